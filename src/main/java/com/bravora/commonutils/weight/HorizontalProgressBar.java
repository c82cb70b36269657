/*
 * Draws a pill-shaped track over the whole view, then a second rounded rectangle of the same
 * height whose right edge follows the clamped value.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled from the start to a value (0-100).
 */
public class HorizontalProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        // Reset on every draw because the fill step below moves right.
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Only right moves: at width 200 and progress 30, the fill spans 0 to 60.
        mRect.right = getWidth() * mProgress / 100f;
        mPaint.setColor(0xFF4D94FF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
