/*
 * Draws a translucent dark mask in four strips around the frame, then a white border on it, and
 * redraws whenever setFrame is called. Nothing is drawn until a frame is set. Every touch is
 * consumed, and a finger lifted inside the frame is reported with its view coordinates. The
 * preview frame is only stored for others to read.
 */
package com.dalvafen.device.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens the camera preview around the framing rectangle the codes are read in, and reports taps
 * inside the frame.
 */
public class ViewfinderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mFrame;
    /**
     * Stored and returned only; drawing and touch use mFrame.
     */
    private Rect mPreviewFrame;
    private OnFrameTapListener mListener;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFrameTapListener(OnFrameTapListener listener) {
        mListener = listener;
    }

    public void setFrame(Rect frame) {
        mFrame = frame;
        // Invalidating makes the mask redraw around the new frame.
        invalidate();
    }

    public void setPreviewFrame(Rect previewFrame) {
        mPreviewFrame = previewFrame;
    }

    public Rect getPreviewFrame() {
        return mPreviewFrame;
    }

    /**
     * Taps after release reach no listener, because the check in onTouchEvent needs one.
     */
    public void release() {
        mListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, so a tap is placed where the finger lifts, and it must land
        // inside the frame.
        if (event.getAction() == MotionEvent.ACTION_UP && mFrame != null && mListener != null
                && mFrame.contains((int) event.getX(), (int) event.getY())) {
            mListener.onFrameTap(new Point((int) event.getX(), (int) event.getY()));
            return true;
        }
        // Returning true for ACTION_DOWN as well keeps the rest of the gesture, including
        // ACTION_UP, coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFrame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        mPaint.setStyle(Paint.Style.FILL);
        // Black with alpha 0x60 out of 0xFF, so the preview stays visible under the mask.
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, mFrame.top, mPaint);
        // The +1 on the side and bottom strips leaves the frame's right column and bottom row
        // unshaded, under the white border.
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom + 1, mPaint);
        canvas.drawRect(mFrame.right + 1, mFrame.top, width, mFrame.bottom + 1, mPaint);
        canvas.drawRect(0, mFrame.bottom + 1, width, height, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
        canvas.drawRect(mFrame, mPaint);
    }

    public interface OnFrameTapListener {
        void onFrameTap(Point touchPoint);
    }
}
