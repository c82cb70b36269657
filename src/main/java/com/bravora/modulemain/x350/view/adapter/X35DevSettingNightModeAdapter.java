/*
 * Single-choice list of night-mode options in three layouts. Type 0 rows show a title, subtitle,
 * image and optional recommend badge; types 1 and 2 show only a title. Each type colours the title
 * and shows the check mark based on the item's checked flag. checkedItem moves that flag and
 * refreshes the two rows it affects.
 */
package com.bravora.modulemain.x350.view.adapter;

import com.bravora.commonutils.adapter.quick.BaseMultiItemQuickAdapter;
import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;

public class X35DevSettingNightModeAdapter extends BaseMultiItemQuickAdapter<X35DevNightMode, BaseViewHolder> {

    public X35DevSettingNightModeAdapter() {
        addItemType(0, R.layout.x35_main_item_dev_setting_night_mode_img);
        addItemType(1, R.layout.x35_main_item_dev_setting_night_mode_text);
        addItemType(2, R.layout.x35_main_item_dev_setting_night_mode_text2);
    }

    @Override
    protected void convert(BaseViewHolder helper, X35DevNightMode item) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                // Opaque ARGB colour literals: the first is used for the checked title, the second
                // otherwise.
                helper.setTextColor(R.id.tv_title, item.isChecked() ? 0xFF4D94FF : 0xFF2A363E);
                helper.setText(R.id.tv_sub_title, item.getSubTitle());
                helper.setImageResource(R.id.iv_img, item.getImgId());
                helper.setVisible(R.id.tv_recommend, item.isRecommendShow());
                helper.setVisible(R.id.iv_check, item.isChecked());
                break;
            case 1:
            case 2:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setTextColor(R.id.tv_title, item.isChecked() ? 0xFF4D94FF : 0xFF2A363E);
                helper.setVisible(R.id.iv_check, item.isChecked());
                break;
        }
    }

    //某项是否已被选中
    public void checkedItem(int position) {
        //没有变化
        int lastPosition = getLastCheckedPosition();
        // Picking the already-checked row is a no-op. Otherwise the previous row, if any, is
        // unchecked and redrawn before the new row is checked.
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
        // Returns the first checked index, or -1 when none is checked.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }
}
