/*
 * Shows a row of labelled CheckedTextView toggles whose states come from a parallel Boolean list
 * supplied through setWeekData. changedItem edits that list in place, and getCheckedList hands
 * back the same list object.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.widget.CheckedTextView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingScheduleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<Boolean> checkedList;

    public X35DevSettingScheduleAdapter(List<String> data) {
        super(R.layout.x35_main_item_dev_setting_sch, data);
        // Only capacity is reserved, so the list starts empty and convert skips setChecked until
        // setWeekData supplies states; data must be non-null here.
        this.checkedList = new ArrayList<>(data.size());
    }

    public void setWeekData(List<Boolean> data) {
        // Stores the caller's list itself, so later edits by either side show up in both.
        this.checkedList = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The header count is subtracted so the index matches both data and checkedList; a
        // non-empty checkedList must be at least as long as data.
        int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
        ((CheckedTextView) helper.itemView).setText(item);
        if (!checkedList.isEmpty()) {
            ((CheckedTextView) helper.itemView).setChecked(checkedList.get(position));
        }
    }

    //更新某项的选中状态
    public void changedItem(int position, boolean isChecked) {
        if (position == -1 || checkedList.isEmpty()) {
            return;
        }
        // Only the list changes, with no refresh, so the view is expected to already show the new
        // state or be refreshed by the caller.
        if (checkedList.get(position) != isChecked) {
            checkedList.set(position, isChecked);
        }
    }

    public List<Boolean> getCheckedList() {
        return checkedList;
    }
}
