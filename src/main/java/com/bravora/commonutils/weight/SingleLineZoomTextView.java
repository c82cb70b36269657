/*
 * Keeps a single-line text inside its width by measuring it at the largest allowed size and
 * stepping down one pixel at a time until it fits. The largest size comes from the layout or the
 * last setTextSize call. Each measure starts again from that size, so a shorter text can grow
 * back.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that shrinks its text size until the text fits its width.
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    private float mMaxTextSize;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // Read after the superclass has applied the layout's attributes, so the starting maximum
        // is the size the XML asked for.
        mMaxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        float current = getTextSize();
        float size = mMaxTextSize;
        getPaint().setTextSize(size);
        // Steps down 1 px at a time, with 1 px as the floor; e.g. a 48 px text that first fits at
        // 41 px loops 7 times.
        while (size > 1 && getPaint().measureText(text, 0, text.length()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // Puts the paint back to the view's size, so the paint still matches when no resize
        // follows.
        getPaint().setTextSize(current);
        if (size != current) {
            // Calls the superclass method, not the override, so the shrunk size does not replace
            // mMaxTextSize; the second measure then uses the new size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mMaxTextSize = Math.max(mMaxTextSize, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
