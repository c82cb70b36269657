/*
 * Reserves a strip of mDividerHeight pixels below each list item except the adapter's last one,
 * and paints that strip in a single colour. getItemOffsets makes the room for one item at a time.
 * onDraw then fills the room; ItemDecoration.onDraw runs before the children are drawn, so the
 * strips sit beneath them.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the items of a vertical list, of a height and colour given as resources, painted
 * under each item except the last.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultItemDecoration(Context context, int dimenResId, int colorResId) {
        // Converted once to whole pixels for the current density, and both overrides read this one
        // value.
        mDividerHeight = context.getResources().getDimensionPixelSize(dimenResId);
        mPaint.setColor(ContextCompat.getColor(context, colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A view that is being removed or is not yet bound reports NO_POSITION and gets no gap.
        // Comparing with the count minus one leaves out the last item: with 5 items, positions 0
        // to 3 get the gap and position 4 gets none.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The loop skips the last attached child. Each rect runs from the child's bottom down by
        // mDividerHeight, across the width inside the padding, so it fills the room that
        // getItemOffsets reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + mDividerHeight, mPaint);
        }
    }
}
