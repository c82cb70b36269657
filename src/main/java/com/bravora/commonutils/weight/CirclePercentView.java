/*
 * Draws a ring in onDraw as a full track arc under a second arc that starts at twelve o'clock and
 * whose sweep follows the clamped progress. The stroke width and bounds are recomputed from the
 * view's size on every draw.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to a percentage (0-100).
 */
public class CirclePercentView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so insetting by half of it keeps the ring inside the
        // view: a 100 px square gets a 10 px stroke and an oval from 5 to 95.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(0xFF4D94FF);
        // -90 degrees is twelve o'clock on Canvas; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100f, false, mPaint);
    }
}
