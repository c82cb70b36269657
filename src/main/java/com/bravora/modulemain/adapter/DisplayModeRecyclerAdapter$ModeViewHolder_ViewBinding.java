/*
 * Binds a DisplayModeRecyclerAdapter.ModeViewHolder to its row layout. The constructor finds the
 * background, thumbnail and title views by id, stores them in the holder's fields, and sends
 * clicks on the background to the holder's onClickBg. unbind undoes all of this, nulling the
 * fields and removing the click listener.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DisplayModeRecyclerAdapter$ModeViewHolder_ViewBinding implements Unbinder {
    private DisplayModeRecyclerAdapter.ModeViewHolder target;

    private View itemBgLlView;

    public DisplayModeRecyclerAdapter$ModeViewHolder_ViewBinding(DisplayModeRecyclerAdapter.ModeViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_bg_ll, "field 'itemBgLl' and method 'onClickBg'");
        target.itemBgLl = Utils.castView(view, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
        itemBgLlView = view;
        // ButterKnife's debouncing listener ignores a repeat click until the current one has been
        // handled, so a quick double tap reaches onClickBg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBg(p0);
            }
        });
        target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.item_thumb_iv, "field 'itemThumbIv'", ImageView.class);
        target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DisplayModeRecyclerAdapter.ModeViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemBgLl = null;
        target.itemThumbIv = null;
        target.itemTitleTv = null;

        itemBgLlView.setOnClickListener(null);
        itemBgLlView = null;
    }
}
