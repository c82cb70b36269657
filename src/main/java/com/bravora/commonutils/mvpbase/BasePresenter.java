/*
 * onAttach stores the view in a WeakReference and the context both strongly and weakly, then calls
 * the subclass's init. onDetach clears only the view reference. After that, getView returns null
 * and isViewAttached returns false, while getContext keeps returning the attached context.
 */
package com.bravora.commonutils.mvpbase;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds the view weakly between onAttach and onDetach, and the context.
 */
public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private WeakReference<V> mViewRef;
    private Context mContext;
    /** The context the presenter was attached with, for work that may outlive the screen. */
    protected WeakReference<Context> mContextRef;

    @Override
    public void onAttach(V view, Context context) {
        // Weak, so a presenter that outlives its screen does not keep the view in memory; the view
        // can also be collected before onDetach, and getView then returns null.
        mViewRef = new WeakReference<>(view);
        mContext = context;
        mContextRef = new WeakReference<>(context);
        // Called last, so init can already use getView and getContext.
        init();
    }

    /**
     * Runs once the view and context are set, when the presenter is attached.
     */
    protected abstract void init();

    @Override
    public void onDetach() {
        // The null check makes a call before onAttach, or a second onDetach, do nothing.
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * The attached view, or null once detached.
     */
    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected boolean isViewAttached() {
        return getView() != null;
    }

    protected Context getContext() {
        return mContext;
    }
}
