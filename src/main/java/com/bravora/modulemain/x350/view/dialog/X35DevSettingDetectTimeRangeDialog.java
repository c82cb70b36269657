/*
 * Builds a bottom-sheet list of detection-time choices: three single-choice rows for all day, day
 * only and night only, then a custom-period row whose tap does nothing. The rows go into the
 * inflated root layout right after its first child. Each selectable row's checkbox is added to
 * checkItems in creation order. A tap on a row turns the row's position in the root back into that
 * list index and checks only that box.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmVM;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class X35DevSettingDetectTimeRangeDialog extends X35BottomSheetDialog {

    /**
     * The number of root children that come before the first inserted row; it converts a child
     * position into a checkItems index.
     */
    private int headerCount;
    private LinearLayout mRootView;
    /**
     * createCheckItem fills this list in creation order, so index 0 is the all-day box, 1 the
     * day-only box and 2 the night-only box.
     */
    private List<CheckBox> checkItems = new ArrayList<>();
    private X35DevSettingDetectionAlarmVM viewModel;

    public X35DevSettingDetectTimeRangeDialog(Context context, X35DevSettingDetectionAlarmVM viewModel) {
        super(context, true);
        this.viewModel = viewModel;
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = (LinearLayout) inflaterView(context, R.layout.x35_main_dev_setting_comon_bottom_dialog, null);
        // Rows are inserted after the single header child, so they land at child positions 1, 2, 3
        // and 4.
        int headIndex = headerCount = 1;
        View itemOne = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_All_day_detection),
                context.getString(SrcStringManager.SRC_devicesetting_All_day_detection_time),
                0xff4d94ff);

        String devicesetting_Detect_only_during_day_time = context.getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day_time);
        View itemTwo = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Detect_only_during_day), devicesetting_Detect_only_during_day_time,
                0xff2a363e);

        String devicesetting_Night_detection_only_time = context.getString(SrcStringManager.SRC_devicesetting_Night_detection_only_time);
        View itemThree = createCheckItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Night_detection_only), devicesetting_Night_detection_only_time,
                0xff2a363e);
        View itemCustom = createNextItem(context, mRootView,
                context.getString(SrcStringManager.SRC_devicesetting_Custom_time_period), context.getString(SrcStringManager.SRC_devicesetting_Custom_detection_period));

        // 自定义时间段点击暂无操作
        itemCustom.setOnClickListener(v -> {
        });


        // The insert order must match the checkItems order. For example, the day-only row sits at
        // child 2, and 2 − 1 gives index 1, its own checkbox.
        mRootView.addView(itemOne, headIndex++);
        mRootView.addView(itemTwo, headIndex++);
        mRootView.addView(itemThree, headIndex++);
        mRootView.addView(itemCustom, headIndex++);

        return mRootView;
    }

    private void bindCheckItemListener(View itemView) {
        itemView.setOnClickListener(v -> {
            // The index is computed when the tap happens, because the row is not yet attached when
            // its listener is bound.
            int itemIndex = mRootView.indexOfChild(itemView) - headerCount;
            setItemCheck(itemIndex);
        });
    }


    /**
     * Checks the box at itemIndex and unchecks every other box. An index outside 0 to size − 1
     * leaves all boxes unchecked.
     */
    public void setItemCheck(int itemIndex) {
        for (int index = 0, size = checkItems.size(); index < size; index++) {
            CheckBox itemCb = checkItems.get(index);
            itemCb.setChecked(itemIndex == index);
        }
    }

    /**
     * 创建一个可选的item
     */
    private View createCheckItem(Context context, ViewGroup rootView, String title, String subtitlt, int titleColor) {
        // The row is inflated with the root's layout params but is not attached; createDialogView
        // adds it at the right position.
        View itemView = inflaterView(context, R.layout.x35_main_item_dev_setting_dialog_select, rootView);
        TextView titleTv = itemView.findViewById(R.id.tv_title);
        TextView subTitleTv = itemView.findViewById(R.id.tv_subtitle);
        titleTv.setText(title);
        titleTv.setTextColor(titleColor);
        subTitleTv.setText(subtitlt);

        // The checkbox is registered at the same moment the row is built, so list positions follow
        // the row order in the layout.
        checkItems.add(itemView.findViewById(R.id.item_checkbox));
        bindCheckItemListener(itemView);
        return itemView;
    }

    private View createNextItem(Context context, ViewGroup rootView, String titleStr, String contentStr) {
        final View itemView = inflaterView(context, R.layout.x35_main_item_device_setting, rootView);
        TextView titleTv = itemView.findViewById(R.id.tv_title);
        TextView subTitleTv = itemView.findViewById(R.id.tv_subtitle);
        titleTv.setText(titleStr);
        subTitleTv.setText(contentStr);

        return itemView;
    }

    private View inflaterView(Context context, int resId, ViewGroup rootView) {
        // Passing false for attachToRoot returns the inflated view itself rather than the parent.
        return LayoutInflater.from(context).inflate(resId, rootView, false);
    }

}
