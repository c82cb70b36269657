/*
 * Draws a white filled triangle through three points, each set by its own setter, which redraws
 * the view.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled triangle through three points (view coordinates), the pointer of a guide bubble.
 */
public class TrigonView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();

    /**
     * The x, y pairs of the three points in order; all start at 0, so nothing shows until the
     * points are set.
     */
    private final int[] mPoints = new int[6];

    public TrigonView(Context context) {
        this(context, null);
    }

    public TrigonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setFirstPoint(int x, int y) {
        setPoint(0, x, y);
    }

    public void setSecondPoint(int x, int y) {
        setPoint(1, x, y);
    }

    public void setThirdPoint(int x, int y) {
        setPoint(2, x, y);
    }

    private void setPoint(int index, int x, int y) {
        // Point index n goes in slots 2n and 2n + 1.
        mPoints[index * 2] = x;
        mPoints[index * 2 + 1] = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw from the current points, so each point change shows on the next
        // frame.
        mPath.reset();
        mPath.moveTo(mPoints[0], mPoints[1]);
        mPath.lineTo(mPoints[2], mPoints[3]);
        mPath.lineTo(mPoints[4], mPoints[5]);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
