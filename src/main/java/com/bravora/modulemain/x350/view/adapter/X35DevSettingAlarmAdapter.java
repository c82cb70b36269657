/*
 * Adds link-tap handling to the title of the row tagged
 * "detection_setting_item_det_alarm_time_range", on top of the data-binding rendering done by the
 * parent.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bravora.commonutils.adapter.quick.BaseViewHolder;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public class X35DevSettingAlarmAdapter extends X35DevSettingDataBindingAdapter {

    @Override
    protected void convert(BaseViewHolder helper, X35SettingItem item) {
        super.convert(helper, item);
        switch (item.getItemType()) {
            case 0:
                TextView tvTitle = helper.getView(R.id.tv_title);
                if ("detection_setting_item_det_alarm_time_range".equals(item.getItemTag())) {
                    tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Holders are recycled, so the movement method is reset here; otherwise a
                    // holder that last showed the time-range row would keep link handling on
                    // another title.
                    tvTitle.setMovementMethod(null);
                }
                break;
        }
    }
}
