/*
 * Base fragment for the MVP screens. Its onCreateView inflates the layout, binds views with
 * ButterKnife, collects presenters, attaches them to this fragment and its context, and then calls
 * init. onDestroyView reverses these steps: it detaches the presenters, unbinds the views, and
 * drops the loading dialog. Every lifecycle callback logs through Log.e only when mDebug is true.
 * The loading-dialog methods post their work to the host activity's UI thread and check again that
 * the fragment is still attached before touching the dialog.
 */
package com.bravora.commonutils.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravora.commonutils.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMVPFragment extends Fragment implements IBaseView {

    /**
     * This prefix is put in front of each lifecycle log message, so the messages can be filtered
     * together.
     */
    private static final String DEBUG_FILTER_TAG = "Fragment lifecycle - ";
    private LoadingDialog mLoadingDialog;
    /**
     * addToPresenters keeps nulls and duplicates out of this list.
     */
    private final List<IBasePresenter> mPresenters = new ArrayList<IBasePresenter>();
    private Unbinder mUnbinder;
    /**
     * Starts as false and nothing in this class changes it, so the lifecycle logging stays off
     * unless this line is edited.
     */
    private boolean mDebug = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onAttach");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDebug) {
            // The logged boolean is true when savedInstanceState is null, which marks a fresh
            // creation rather than a restore.
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onCreate: " + (savedInstanceState == null));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onCreateView: " + (savedInstanceState == null));
        }

        // attachToRoot is false, so the container only provides layout params and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        // Unlike the activity base, presenters are collected and attached before init runs, so
        // init can already use them.
        addPresenters();

        for (IBasePresenter presenter : mPresenters) {
            if (presenter != null)
                presenter.onAttach(this, getContext());
        }
        init();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void addPresenters();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onViewCreated: " + (savedInstanceState == null));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onActivityCreated: " + (savedInstanceState == null));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onStart");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onResume");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onPause");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onStop");
        }
    }

    @Override
    public void onDestroyView() {
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDestroyView");
        }
        // Presenters are detached every time the view is destroyed; a re-created view calls
        // addPresenters again, and the contains check in addToPresenters stops the same instance
        // from being listed twice.
        for (IBasePresenter presenter : mPresenters) {
            presenter.onDetach();
        }
        mUnbinder.unbind();
        // The dialog goes away with the view; the next show request builds a new one for whichever
        // activity is current.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDestroy");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onDetach");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onSaveInstanceState");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mDebug) {
            Log.e(getClass().getSimpleName(), DEBUG_FILTER_TAG + "onViewStateRestored: " + (savedInstanceState == null));
        }
    }

    /**
     * Ignores null and any presenter already present, using List.contains with equals.
     */
    protected void addToPresenters(IBasePresenter presenter) {
        if (presenter != null && !mPresenters.contains(presenter)) {
            mPresenters.add(presenter);
        }
    }

    /**
     * Uses getContext(), so it must be called only while the fragment is attached.
     */
    protected final String getSourceString(int resId) {
        return getContext().getResources().getString(resId);
    }


    @Override
    public void showLoadingDialog() {
        // Returns silently when there is no host activity to post the work to.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the fragment may detach between the
                // post and the run.
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(getActivity());
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    mLoadingDialog.defaultLayout();
                }
            }
        });
    }

    @Override
    public void showLoadingDialogWithText(final int resId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingDialog(getActivity());
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                    // The text is set only when the dialog is newly shown; if it is already
                    // visible, the earlier text stays.
                    mLoadingDialog.setLoadText(getSourceString(resId));
                }
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || isDetached()) {
                    return;
                }
                if (mLoadingDialog != null) {
                    if (mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Empty by default, and nothing in this class calls it.
     */
    public void onNewIntent(Intent intent) {

    }


    /**
     * Only stored and returned by the accessors below; this class never reads it itself.
     */
    private String mCustomTag;

    public String getCustomTag() {
        return mCustomTag;
    }

    public void setCustomTag(String customTag) {
        mCustomTag = customTag;
    }
}
