/*
 * Provides an OpenGL ES 2.0 surface view that sizes itself from a width/height aspect during
 * measurement and passes touch events to a listener it keeps itself. The aspect setters store a
 * value and can trigger a relayout, and onMeasure reads mViewAspect to pick a square, portrait or
 * landscape size. The view also holds an ILoadingMask reference for callers to set and read back.
 */
package com.app.jagles.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravora.commonutils.weight.GLSurfaceViewOrg;

/**
 * JAGLSurfaceView is SurfaceView that extends GLSurfaceView which can set aspect.
 */
public class JAGLSurfaceView extends GLSurfaceViewOrg {

    /**
     * The default of 1 selects the square branch in onMeasure.
     */
    private float mViewAspect = 1.0f;           //The aspect ration ,width/height。
    private float mSuggestViewAspect = 0.0f;
    private OnTouchListener mTouchListener;
    private ILoadingMask mILoadingMask;

    public JAGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public JAGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Both constructors request a GLES 2.0 context here, so every instance is configured the
        // same way.
        setEGLContextClientVersion(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Resizing only happens when both dimensions are EXACTLY; otherwise the size computed by
        // super is kept.
        if (widthSpecMode != MeasureSpec.EXACTLY
                || heightSpecMode != MeasureSpec.EXACTLY) {
            return;
        }

        int width = 0;
        int height = 0;

        // With aspect 1, a taller-than-wide spec becomes a square of the width, e.g. 1080x1920
        // becomes 1080x1080; a wider spec keeps super's size.
        if (mViewAspect == 1f) {
            if (heightSpecSize > widthSpecSize)
                setMeasuredDimension(widthSpecSize, widthSpecSize);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = widthSpecSize;
                // Height comes from the width and is truncated, e.g. width 1080 with aspect 1.7778
                // gives 607.
                height = (int) (width / mViewAspect);
                setMeasuredDimension(width, height);
            } else {
                // In landscape the aspect is ignored and the display size is used, swapped when
                // needed so the larger side becomes the width.
                width = getDisplay().getWidth();
                height = getDisplay().getHeight();

                if (height > width)
                    setMeasuredDimension(height, width);
                else
                    setMeasuredDimension(width, height);
            }
        }
    }

    public float getViewAspect() {
        return mViewAspect;
    }

    /**
     * @param aspect   :The aspect ration ,width/height。
     * @param relayout :{@link #requestLayout()}
     * @return Whether the aspect set is success.
     */
    public boolean setViewAspect(float aspect, boolean... relayout) {
        // Aspects below 1 and unchanged values are rejected with false, and a relayout is
        // requested only when the first vararg is true.
        if (aspect >= 1f && mViewAspect != aspect) {
            mViewAspect = aspect;
            if (relayout.length > 0 && relayout[0])
                requestLayout();
            return true;
        } else
            return false;
    }

    public void setNewViewAspect(float aspect) {
        // Unlike setViewAspect, there is no range check and no relayout here.
        mViewAspect = aspect;
    }

    /**
     * @param aspect   :The aspect ration ,width/height。
     * @param relayout :{@link #requestLayout()}
     * @return Whether the aspect set is success.
     */
    public boolean setSuggestViewAspect(float aspect, boolean... relayout) {
        if (aspect >= 1f && mSuggestViewAspect != aspect) {
            mSuggestViewAspect = aspect;
            if (relayout.length > 0 && relayout[0])
                requestLayout();
            return true;
        } else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's return value is ignored, so it cannot stop the default handling.
        if (null != mTouchListener) {
            mTouchListener.onTouch(this, event);
        }
        // Consuming ACTION_DOWN ensures the view keeps receiving the later events of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Because super is not called, the listener is reached only through onTouchEvent above.
        mTouchListener = l;
    }

    public void setILoadingMask(ILoadingMask ILoadingMask) {
        mILoadingMask = ILoadingMask;
    }

    public ILoadingMask getILoadingMask() {
        return mILoadingMask;
    }
}
