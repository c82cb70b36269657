/*
 * Data-binding settings adapter where each row is drawn as its own card. Type 0 rows get the
 * single-card background and all other types get none. Every row also gets an 8.5dp bottom margin.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35LtePackageAdapter extends X35DevSettingDataBindingAdapter {

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        super.convert(helper, item);
        // The cast assumes RecyclerView params; 8.5dp at density 2.0 gives 17 px after the int
        // cast.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        ((RecyclerView.LayoutParams) layoutParams).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.5f, mContext.getResources().getDisplayMetrics());
        helper.itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void setItemBackground(BaseViewHolder helper, X35SettingItem item) {
        // This replaces the parent's neighbour-based logic, so section headers keep their layout's
        // own top margin instead of the computed one.
        switch (item.getItemType()) {
            case 0:
                helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg);
                break;
            default:
                helper.itemView.setBackground(null);
                break;
        }
    }
}
