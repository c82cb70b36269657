/*
 * Holds the shared parts of the refresh header for subclasses, which create the title and the
 * progress views. The refresh layout calls onStartAnimator when refreshing begins and onFinish
 * when it ends. The fluent setters return the subclass type through self, so chained calls keep
 * the subclass's own methods.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Base of the app's pull-to-refresh header: a title and a turning progress image. The progress
 * turns while refreshing; the header stays mFinishDuration ms after the refresh ends.
 */
public abstract class CustomAbstract<T extends CustomAbstract<T>> extends SimpleComponent {

    protected TextView mTitleText;

    protected ImageView mProgressView;

    protected CustomProgressDrawable mProgressDrawable;

    /**
     * Returned from onFinish: how many milliseconds the layout keeps the header shown before
     * closing it.
     */
    protected int mFinishDuration = 500;

    protected CustomAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the header moves down with the content (the header's XML may choose another style)
        mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mProgressDrawable != null) {
            mProgressDrawable.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mProgressDrawable != null) {
            mProgressDrawable.stop();
        }
        return mFinishDuration;
    }

    /** The header's background. */
    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return self();
    }

    /** The colour of the title and the progress. */
    public T setAccentColor(int color) {
        if (mTitleText != null) {
            mTitleText.setTextColor(color);
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(color);
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // Safe only because every subclass names itself as T, as the type bound requires.
        return (T) this;
    }
}
