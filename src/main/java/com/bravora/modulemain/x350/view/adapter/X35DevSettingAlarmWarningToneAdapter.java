/*
 * Single-choice list of alarm warning tones. Type 0 rows show a name and a checkbox that is
 * visible only while checked; type 1 rows show just the name. Row backgrounds mark the first, last
 * and middle rows of one card. checkedItem moves the checked flag and refreshes only the two rows
 * it affects.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;

public class X35DevSettingAlarmWarningToneAdapter extends
        BaseMultiItemQuickAdapter<X35DevAlarmWarningTone, BaseViewHolder> {

    public X35DevSettingAlarmWarningToneAdapter() {
        addItemType(0, R.layout.x35_main_item_dev_setting_select_simple);
        addItemType(1, R.layout.x35_main_item_device_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, X35DevAlarmWarningTone item) {
        int position = getItemPosition(item);
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getName());
                CheckBox checkBox = helper.getView(R.id.item_checkbox);
                checkBox.setChecked(item.isChecked());
                checkBox.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getName());
                break;
        }
        // The position 0 test comes first, so a one-item list gets the top background, not a
        // single-card one.
        if (position == 0) {
            helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_top);
        } else {
            if (position == getData().size() - 1) {
                helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_bg_bottom);
            } else {
                helper.itemView.setBackgroundResource(R.drawable.x35_dev_setting_item_middle_bg);
            }
        }
    }

    //某项是否已被选中
    public void checkedItem(int position) {
        //没有变化
        int lastPosition = getLastCheckedPosition();
        // Choosing the already-checked row does nothing. Otherwise the old row is cleared and
        // refreshed first, and when nothing was checked (-1) only the new row is set.
        if (position == lastPosition) {
            return;
        } else if (lastPosition != -1) {
            getItem(lastPosition).setChecked(false);
            notifyItemChanged(lastPosition);
        }
        getItem(position).setChecked(true);
        notifyItemChanged(position);
    }

    //获取已被选中项
    private int getLastCheckedPosition() {
        // A linear scan returns the first checked index, so if several items were flagged,
        // checkedItem clears only the first of them.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
