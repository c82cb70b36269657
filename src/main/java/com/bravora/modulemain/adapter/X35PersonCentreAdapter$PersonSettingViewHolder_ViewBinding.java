/*
 * Binds the setting row's views into a PersonSettingViewHolder and makes a tap on the row root
 * call the holder's clickItem. Each lookup throws if the id is missing or the view has another
 * type. Every layout inflated for this holder or its subclass therefore needs all seven ids. The
 * root view is kept so unbind can remove its listener. unbind nulls the fields and throws
 * IllegalStateException if it is called again.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35PersonCentreAdapter$PersonSettingViewHolder_ViewBinding implements Unbinder {
    private X35PersonCentreAdapter.PersonSettingViewHolder target;

    private View itemRootLlView;

    public X35PersonCentreAdapter$PersonSettingViewHolder_ViewBinding(final X35PersonCentreAdapter.PersonSettingViewHolder target,
                                                                      View source) {
        this.target = target;

        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'mContainerFl'", FrameLayout.class);
        View view;
        // The row root is the only clickable view here. The progress holder overrides clickItem,
        // and because the call is virtual, a tap on its row reaches that override through this
        // same listener.
        view = Utils.findRequiredView(source, R.id.item_root_ll, "field 'mItemRootLl' and method 'clickItem'");
        target.mItemRootLl = Utils.castView(view, R.id.item_root_ll, "field 'mItemRootLl'", LinearLayout.class);
        itemRootLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });
        target.mItemPicIv = Utils.findRequiredViewAsType(source, R.id.item_pic_iv, "field 'mItemPicIv'", ImageView.class);
        target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mItemTitleTv'", TextView.class);
        target.mItemSubTitleTv = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'mItemSubTitleTv'", TextView.class);
        target.mItemArrowIv = Utils.findRequiredViewAsType(source, R.id.item_arrow_iv, "field 'mItemArrowIv'", ImageView.class);
        // The red dot is bound into the setting holder's own field. The progress binding fills its
        // same-named field separately.
        target.mRedDotIv = Utils.findRequiredViewAsType(source, R.id.red_dot_iv, "field 'mRedDotIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        X35PersonCentreAdapter.PersonSettingViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerFl = null;
        target.mItemRootLl = null;
        target.mItemPicIv = null;
        target.mItemTitleTv = null;
        target.mItemSubTitleTv = null;
        target.mItemArrowIv = null;
        target.mRedDotIv = null;

        // The listener is removed so a detached row can no longer reach the holder.
        itemRootLlView.setOnClickListener(null);
        itemRootLlView = null;
    }
}
