/*
 * Adds nothing to RecyclerView: its three constructors pass straight to the base class, so it lays
 * out, scrolls and takes XML attributes exactly as RecyclerView does.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The hour column of the schedule screen (named by its view binding; the first commit gives it no
 * behaviour of its own).
 */
public class DragRecyclerView extends RecyclerView {

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
