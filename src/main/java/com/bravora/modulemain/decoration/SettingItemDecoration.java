/*
 * Draws a thin grey line under each visible row of a RecyclerView that the listener allows. The
 * line spans the parent's width less its padding, and its start is pushed in by 16dp when the
 * listener asks for padding. With a null listener no line is drawn at all.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The lines between the rows of a settings list: a row asks (through the listener) whether a line
 * follows it and whether that line starts indented.
 */
public class SettingItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    private final int mDividerHeight;

    private final int mPaddingStart;

    private final OnPaddingListener mListener;

    public SettingItemDecoration(Context context, OnPaddingListener listener) {
        mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        // 0.5dp rounded down, but at least one pixel: density 1 gives 0, so 1; density 3 gives
        // 1.5, so 1.
        mDividerHeight = Math.max(1, (int) (0.5f * density));
        mPaddingStart = (int) (16 * density);
        mPaint.setColor(Color.parseColor("#1A000000"));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child that is being removed or is not yet bound has position -1 and is skipped.
            if (position < 0 || mListener == null || !mListener.enableDivider(position)) {
                continue;
            }
            int left = parent.getPaddingLeft() + (mListener.enablePadding(position) ? mPaddingStart : 0);
            int top = child.getBottom();
            c.drawRect(left, top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
        }
    }

    public interface OnPaddingListener {

        boolean enablePadding(int position);

        boolean enableDivider(int position);
    }
}
