/*
 * Holds one row's view and a cache of its child views keyed by id, so each findViewById runs once
 * per holder. The setters find the view through getView, change one property and return the
 * holder, so calls can be chained.
 */
package com.bravora.commonutils.adapter.quick;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the quick adapters: finds the item's child views once and caches them by id,
 * with setters for the usual view properties.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only views that were found are stored; an id missing from the layout is searched again on
     * every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getViewOrNull(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // result is assigned, as when setText is given the id of a view that is no TextView.
        return (T) view;
    }

    /**
     * Throws when the item layout has no view with this id.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        T view = getViewOrNull(viewId);
        if (view == null) {
            throw new IllegalStateException("No view found with id " + viewId);
        }
        return view;
    }

    /**
     * The holder's position in the adapter that bound it (RecyclerView 1.1 calls it the adapter
     * position).
     */
    public int getBindingAdapterPosition() {
        return getAdapterPosition();
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Shown, or invisible keeping its space.
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean isVisible) {
        getView(viewId).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

}
