/*
 * Keeps one rectangle in view coordinates as an offset plus a size, bounded by an area that starts
 * at the minimum offsets and spans maxWidth by maxHeight. In edit status, a press within
 * mHandleSize of the bottom-right corner starts a resize, and any other press starts a drag. Each
 * move applies its delta, then resetRect clamps the rectangle and notifies the listener. Limits
 * set through the setters take effect at the next resetRect or move.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * One privacy mask over the picture: a filled rectangle with a number, laid over the whole
 * picture area. In edit status (1) it can be dragged, and resized by its bottom-right corner,
 * within the picture (from minOffset, maxWidth x maxHeight in size, and not smaller than minWidth
 * x minHeight); in saved status (2) it stays put. Its fill colour is the view's background colour;
 * the view itself paints no background.
 */
public class ShadowRectView extends View {

    public static final int STATUS_EDIT = 1;
    public static final int STATUS_SAVED = 2;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of the square corner zone that starts a resize.
     */
    private final float mHandleSize;

    private float mMaxWidth;
    private float mMaxHeight;
    private float mMinWidth;
    private float mMinHeight;
    private float mMinOffsetX;
    private float mMinOffsetY;
    /**
     * Top-left of the mask in view pixels, measured from the view's origin, not from the allowed
     * area.
     */
    private float mOffsetX;
    private float mOffsetY;
    private float mRectWidth;
    private float mRectHeight;
    /**
     * Starts saved, so a new mask ignores drags until it is switched to STATUS_EDIT.
     */
    private int mStatus = STATUS_SAVED;
    private String mContent = "";
    private OnTouchEventListener mListener;

    /**
     * At ACTION_DOWN exactly one of these is set when an edit starts; both are cleared at UP or
     * CANCEL.
     */
    private boolean mResizing;
    private boolean mDragging;
    /**
     * Last touch point; each move takes its delta from here, so it adds only its own step.
     */
    private float mLastX;
    private float mLastY;

    public ShadowRectView(Context context) {
        this(context, null);
    }

    public ShadowRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(0x80000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mHandleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    /**
     * The mask's fill colour (the view paints no background of its own).
     */
    @Override
    public void setBackgroundColor(int color) {
        // View's own version is not called, so any background drawable set by other means stays
        // unchanged.
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setContent(String content) {
        // Null becomes empty, so onDraw always has a string to draw.
        mContent = content == null ? "" : content;
        invalidate();
    }

    public void setListener(OnTouchEventListener listener) {
        mListener = listener;
    }

    /**
     * 1: editable (moves and resizes), 2: saved (fixed).
     */
    public void switchStatus(int status) {
        // Any int is stored. Only 1 enables editing and the border; every other value behaves like
        // saved.
        mStatus = status;
        invalidate();
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        // Not re-clamped here; the new bound applies at the next resetRect or move.
        mMaxWidth = maxWidth;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        mMaxHeight = maxHeight;
    }

    public float getMinWidth() {
        return mMinWidth;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
        // Grows the current width to the new minimum at once, but never shrinks it.
        mRectWidth = Math.max(mRectWidth, minWidth);
    }

    public float getMinHeight() {
        return mMinHeight;
    }

    public void setMinHeight(float minHeight) {
        mMinHeight = minHeight;
        mRectHeight = Math.max(mRectHeight, minHeight);
    }

    public float getMinOffsetX() {
        return mMinOffsetX;
    }

    public void setMinOffsetX(float minOffsetX) {
        mMinOffsetX = minOffsetX;
        // Pushes the current offset up to the new minimum at once; the upper bound waits for
        // resetRect.
        mOffsetX = Math.max(mOffsetX, minOffsetX);
    }

    public float getMinOffsetY() {
        return mMinOffsetY;
    }

    public void setMinOffsetY(float minOffsetY) {
        mMinOffsetY = minOffsetY;
        mOffsetY = Math.max(mOffsetY, minOffsetY);
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public void setOffsetX(float offsetX) {
        mOffsetX = offsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setOffsetY(float offsetY) {
        mOffsetY = offsetY;
    }

    public void setRectWidth(float rectWidth) {
        mRectWidth = rectWidth;
    }

    public void setRectHeight(float rectHeight) {
        mRectHeight = rectHeight;
    }

    /**
     * The mask's width as a fraction of the picture's.
     */
    public float getRectScaleX() {
        // Returns 0 while the area has no width, instead of an infinite or NaN ratio. Example: 100
        // of 400 gives 0.25.
        return mMaxWidth == 0 ? 0 : mRectWidth / mMaxWidth;
    }

    public float getRectScaleY() {
        return mMaxHeight == 0 ? 0 : mRectHeight / mMaxHeight;
    }

    /**
     * Brings the mask back within the picture and its size within the limits, redraws it and
     * reports the mask as it now is.
     */
    public void resetRect() {
        // Size comes first, because the allowed offset range depends on the clamped size.
        mRectWidth = clamp(mRectWidth, mMinWidth, mMaxWidth);
        mRectHeight = clamp(mRectHeight, mMinHeight, mMaxHeight);
        // Example: an area from 10 that is 400 wide, with a mask 100 wide, allows offsets 10 to
        // 310.
        mOffsetX = clamp(mOffsetX, mMinOffsetX, mMinOffsetX + mMaxWidth - mRectWidth);
        mOffsetY = clamp(mOffsetY, mMinOffsetY, mMinOffsetY + mMaxHeight - mRectHeight);
        invalidate();
        if (mListener != null) {
            mListener.onRectChange(this);
        }
    }

    private static float clamp(float value, float min, float max) {
        // When min exceeds max, min wins; for example, a minimum width larger than the area.
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Edges count as inside. Presses elsewhere return false, so the gesture can go to
                // views behind this one.
                boolean inRect = x >= mOffsetX && x <= mOffsetX + mRectWidth && y >= mOffsetY && y <= mOffsetY + mRectHeight;
                if (!inRect) {
                    return false;
                }
                if (mStatus != STATUS_EDIT) {
                    if (mListener != null) {
                        mListener.onClickEdit(this);
                    }
                    // Returning false after the callback means no further events of this gesture
                    // come here.
                    return false;
                }
                // Example: a mask at 0,0 sized 200 x 150, with a 48 px handle, resizes on a press
                // at 170,120 and drags on one at 100,60.
                mResizing = x >= mOffsetX + mRectWidth - mHandleSize && y >= mOffsetY + mRectHeight - mHandleSize;
                mDragging = !mResizing;
                mLastX = x;
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                if (mResizing) {
                    mRectWidth += dx;
                    mRectHeight += dy;
                    // The top-left corner stays fixed, so the width may only grow to the area's
                    // right edge. An area from 10 that is 400 wide, with offset 60, allows at most
                    // 350.
                    mRectWidth = clamp(mRectWidth, mMinWidth, mMinOffsetX + mMaxWidth - mOffsetX);
                    mRectHeight = clamp(mRectHeight, mMinHeight, mMinOffsetY + mMaxHeight - mOffsetY);
                } else if (mDragging) {
                    // A drag may push the mask out of the area here; resetRect then pulls it back
                    // to the nearest allowed offset.
                    mOffsetX += dx;
                    mOffsetY += dy;
                }
                // This reports onRectChange on every move, not only at the end of the gesture.
                resetRect();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A final report at release, in addition to the ones sent from each move.
                if ((mResizing || mDragging) && mListener != null) {
                    mListener.onRectChange(this);
                }
                mResizing = false;
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative size draws nothing, so a mask stays invisible until its size is set.
        if (mRectWidth <= 0 || mRectHeight <= 0) {
            return;
        }
        float right = mOffsetX + mRectWidth;
        float bottom = mOffsetY + mRectHeight;
        canvas.drawRect(mOffsetX, mOffsetY, right, bottom, mFillPaint);
        if (mStatus == STATUS_EDIT) {
            // The border is stroked on the fill's bounds, so half of its width falls outside the
            // rectangle.
            canvas.drawRect(mOffsetX, mOffsetY, right, bottom, mBorderPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs vertically. Ascent is
        // negative, so with ascent -30 and descent 8 the baseline sits 11 px below the centre.
        canvas.drawText(mContent, mOffsetX + mRectWidth / 2, mOffsetY + mRectHeight / 2 - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    /**
     * onRectChange fires on every move, on each resetRect and at release. onClickEdit fires only
     * for a press on the mask outside edit status.
     */
    public interface OnTouchEventListener {
        void onRectChange(ShadowRectView shadowRectView);

        void onClickEdit(ShadowRectView shadowRectView);
    }
}
