/*
 * Draws an on/off switch whose state lives in mChecked. A tap reaches performClick through View's
 * own click handling and toggles with fromCode false, while the public setChecked passes fromCode
 * true. Both go through the private setChecked, which redraws and notifies only on a real change.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; the listener
 * hears every change, with a flag telling a change made by code (setChecked) from one made by the
 * user's tap.
 */
public class SwitchButton extends View {

    private static final int CHECKED_COLOR = 0xFF4D94FF;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without being clickable, View.onTouchEvent would never turn a tap into performClick, so
        // the switch would not toggle.
        setClickable(true);
    }

    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Sets the state from code; the listener hears it with fromCode true.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    private void setChecked(boolean checked, boolean fromCode) {
        // Setting the same state does nothing: no redraw and no listener call.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        // Runs after the field is set, so isChecked() inside the listener already returns the new
        // state.
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked, fromCode);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false instead of calling the superclass lets a disabled switch leave the
            // touch unconsumed, so the event can go to its parent.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick, so the checked listener runs before any
        // OnClickListener, and that listener already sees the new state.
        setChecked(!mChecked, false);
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A corner radius of half the inner height makes the track a pill; e.g. h 60 gives radius
        // 30, an inset of 6 and a thumb of radius 24.
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mChecked ? CHECKED_COLOR : UNCHECKED_COLOR);
        // setColor has just set alpha from the colour's own 0xFF; this halves it when disabled,
        // and the white setColor below resets it, so the thumb stays opaque.
        mPaint.setAlpha(isEnabled() ? 255 : 128);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h * 0.1f;
        // The thumb's centre sits one radius in from the right edge when checked, and from the
        // left edge otherwise.
        float cx = mChecked ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }

    public interface OnCheckedChangeListener {
        /**
         * @param fromCode true when setChecked made the change, false when the user tapped
         */
        void onCheckedChanged(SwitchButton view, boolean isChecked, boolean fromCode);
    }
}
