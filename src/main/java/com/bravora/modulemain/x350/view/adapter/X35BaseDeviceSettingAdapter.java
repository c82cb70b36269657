/*
 * Base adapter for settings lists that picks each row's rounded-card background from its
 * neighbours, so consecutive rows between section headers look like one grouped card. View type 1
 * is a section header; types 0 and 2–5 are ordinary rows. Subclasses call super.convert first and
 * then add their own binding. Headers lose their background and get a top margin that is smaller
 * when the header is the very first row. Both margin sizes are computed in
 * onAttachedToRecyclerView, so they stay zero until the adapter is attached.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

import java.util.List;

public class X35BaseDeviceSettingAdapter extends BaseMultiItemQuickAdapter<X35SettingItem, BaseViewHolder> {

    private int firstSectionTop;
    private int otherSectionTop;

    public X35BaseDeviceSettingAdapter() {
        this(null);
    }

    public X35BaseDeviceSettingAdapter(List<X35SettingItem> data) {
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Converts dp to pixels for the current screen; on a density of 3.0, 8dp becomes 24 px and
        // 20dp becomes 60 px.
        firstSectionTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mContext.getResources().getDisplayMetrics());
        otherSectionTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, mContext.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        //修改背景
        setItemBackground(helper, item);
    }

    //修改背景
    protected void setItemBackground(BaseViewHolder helper, X35SettingItem item) {
        // A position of -1 is treated as unknown: both neighbour indexes then stay -1, no
        // neighbour is read, and the row falls through to the middle background.
        int position = getHolderPosition(helper);
        X35SettingItem lastItem = null,nextItem = null;
        switch (helper.getItemViewType()) {
            //普通条目类型
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                int lastIndex = position == -1 ? -1 : position - 1;
                int nextIndex = position == -1 ? -1 : position + 1;

                if (lastIndex >= 0) {
                    lastItem = data.get(lastIndex);
                }
                if (nextIndex != -1 && nextIndex < data.size()) {
                    nextItem = data.get(nextIndex);
                }

                // A row opens a group when it is first in the list or follows a header, and closes
                // it when it is last or precedes a header. For example, in [header, A, B, header,
                // C], A gets the top background, B the bottom one and C (nextIndex 5 equals the
                // size) the single-card one.
                if (position == 0 || (lastItem != null && lastItem.getItemType() == 1)) {
                    if (nextIndex == data.size() || (nextItem != null && nextItem.getItemType() == 1)) {
                        helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_only_one_bg);
                    } else {
                        helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
                    }
                } else {
                    if (nextIndex == data.size() || (nextItem != null && nextItem.getItemType() == 1)) {
                        helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
                    } else {
                        helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
                    }
                }
                break;
            //section
            case 1:
                //去除section自带的背景
                helper.itemView.setBackground(null);
                //修改section的margin
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                // The sum is 0 only when this header is data index 0 and no header views sit above
                // it, so only the list's first row gets the smaller margin.
                layoutParams.topMargin =
                        position + getHeaderLayoutCount() == 0 ? firstSectionTop : otherSectionTop;
                helper.itemView.setLayoutParams(layoutParams);
                break;

        }
    }
}
