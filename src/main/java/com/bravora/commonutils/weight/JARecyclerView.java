/*
 * Caps the height by replacing the parent's height spec with an AT_MOST spec of the maximum before
 * the normal measure.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that can be capped at a maximum height (0: no cap).
 */
public class JARecyclerView extends RecyclerView {

    private int mMaxHeight;

    public JARecyclerView(Context context) {
        this(context, null);
    }

    public JARecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's spec is dropped entirely, so an exact height from the parent is not
            // kept: the list gets its content height, up to the cap.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
