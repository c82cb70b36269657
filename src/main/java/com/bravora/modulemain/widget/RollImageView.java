/*
 * A ValueAnimator runs an offset from 0 to 1 over 30 s, linearly and forever, and each tick
 * redraws. onDraw draws the picture twice, side by side, shifted left by offset times the width.
 * The offset at 1 matches the offset at 0, so each loop joins without a jump. stopRoll, also
 * called on detach, ends the animator.
 */
package com.bravora.modulemain.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that rolls sideways without end while started (the earth behind the personal centre's
 * header): the picture is drawn twice side by side and shifted left by its own width each cycle.
 */
public class RollImageView extends AppCompatImageView {

    private static final long ROLL_DURATION = 30000;

    private ValueAnimator mAnimator;

    private float mOffset;

    public RollImageView(Context context) {
        this(context, null);
    }

    public RollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRoll() {
        // Keeps a second call from starting a second animator alongside the first.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(ROLL_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopRoll() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Dropped so that the next startRoll builds a fresh animator.
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator when the view leaves the window, so it does not keep ticking.
        stopRoll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no picture or no width yet, the image draws as a plain ImageView.
        if (drawable == null || getWidth() == 0) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        // The bounds stretch the picture to the view's own size, so each copy is exactly one view
        // wide.
        drawable.setBounds(0, 0, width, getHeight());
        // At offset 0.25 and width 400, dx is -100: the copies span -100..300 and 300..700, which
        // covers the whole 0..400 view.
        float dx = -mOffset * width;
        canvas.save();
        canvas.translate(dx, 0);
        drawable.draw(canvas);
        canvas.translate(width, 0);
        drawable.draw(canvas);
        canvas.restore();
    }
}
