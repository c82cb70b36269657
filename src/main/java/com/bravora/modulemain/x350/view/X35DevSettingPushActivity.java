/*
 * Shows push-notification settings and forwards taps and switch changes to the view model. The
 * view model in turn opens and closes three dialogs (time range, time interval and time picker)
 * through observed events. While push is off, a tap on any row except the push switch only shows
 * an error. Each dialog is built lazily on its first request and reused, and selections made in it
 * go straight back to the view model. The time picker labels the end time as the next day whenever
 * the start index is not before the end index.
 */
package com.bravora.modulemain.x350.view;

import android.os.Bundle;
import android.widget.TextView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingPushVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingPushActivity extends X35DevSettingCommonListActivity<X35DevSettingPushVM> {


    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;
    private X35DevSettingBottomCheckboxDialog mTimeIntervalDialog;
    private X35DevSettingSelectTimeDialog mTimePickerDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Push_messages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = mAdapter.getItem(position);
            // Rows of item type 1 never respond to taps.
            if (item.getItemType() == 1){
                return;
            }
            //未开启推送 不可点击其他的
            if (!("push_setting_item_push_on_off".equals(item.getItemTag())) && !(viewModel.isPushEnable())) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_enable_push_alert_first));
                return;
            }
            // Only the interval and range rows open dialogs; other tags, including the push switch
            // row itself, do nothing on tap.
            switch (item.getItemTag()){
                case "push_setting_item_push_time_interval":
                    viewModel.onClickPushInterval();
                    break;
                case "push_setting_item_push_time_range":
                    viewModel.onClickTimeRange();
                    break;
            }
        });
        // Switch changes pass the row position to the view model and skip the push-enabled check
        // that taps go through.
        mAdapter.setSwitchButtonListener((button,position,isChecked)->{
            viewModel.onCheckedChanged(position,isChecked);
        });
    }

    @Override
    protected void initData(X35DevSettingPushVM viewModel) {
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingPushVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // Each observer acts only when getContentInfNotHandled yields a value, and the dismiss
        // observers do nothing before their dialog exists.
        viewModel.getShowTimeRangeDialog().observe(this,(x)->
                Opt.ofNullable(x.getContentInfNotHandled()).ifPresent(this::showTimeRangeDialog));
        viewModel.getDismissTimeRangeDialog().observe(this,(x)-> {
            if (x.getContentInfNotHandled() != null && mTimeRangeDialog != null){
                mTimeRangeDialog.dismiss();
            }
        });
        viewModel.getShowTimePickDialog().observe(this,(x)->
                Opt.ofNullable(x.getContentInfNotHandled()).ifPresent(this::showTimePicker));
        viewModel.getDismissTimePickDialog().observe(this,(x)->{
            if (x.getContentInfNotHandled() != null && mTimePickerDialog != null){
                mTimePickerDialog.dismiss();
            }
        });
        viewModel.getShowTimeIntervalDialog().observe(this,(x)->{
            Opt.ofNullable(x.getContentInfNotHandled()).ifPresent(this::showTimeIntervalDialog);
        });
        viewModel.getDismissTimeIntervalDialog().observe(this,(x)->{
            if (x.getContentInfNotHandled() != null && mTimeIntervalDialog != null){
                mTimeIntervalDialog.dismiss();
            }
        });
    }
    private void showTimeRangeDialog(X35BottomCheckDialogModel model){
        // A request that arrives while the dialog is open is ignored, and the model is set only
        // when the dialog is first built.
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()){
            return;
        }
        if (mTimeRangeDialog == null){
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeRangeDialog.setData(model);
            mTimeRangeDialog.setOnLeftButtonOnClickListener(view -> mTimeRangeDialog.dismiss());
            BaseQuickAdapter adapter = mTimeRangeDialog.getAdapter();
            adapter.setOnItemClickListener((adapter1, view, position) -> viewModel.onClickSchDialogItem(position));
            // Registering tv_right sends taps on it to onClickSchDialogItemChild, while taps
            // elsewhere on a row go to onClickSchDialogItem.
            adapter.addChildClickViewIds(R.id.tv_right);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.tv_right){
                    viewModel.onClickSchDialogItemChild(position);
                }
            });
        }
        mTimeRangeDialog.show();

    }
    private void showTimePicker(Integer[] data) {
        if (mTimePickerDialog == null){
            mTimePickerDialog = new X35DevSettingSelectTimeDialog(this);
            // Shown before its views are configured; the isShowing check below then avoids a
            // second show on first creation.
            mTimePickerDialog.show();
            mTimePickerDialog.getTitleView().setText(SrcStringManager.SRC_deviceSetting_Select_message_push_period);
            mTimePickerDialog.getEndMinutesView().setText("00");
            mTimePickerDialog.getCancelView().setOnClickListener(view -> mTimePickerDialog.dismiss());
            // Sends the raw wheel indices to the view model, then closes the dialog.
            mTimePickerDialog.getConfirmView().setOnClickListener(view -> {
                int left = mTimePickerDialog.getStartWheel().getCurrentItem();
                int right = mTimePickerDialog.getEndWheel().getCurrentItem();
                viewModel.onTimeConfirm(left, right );
                mTimePickerDialog.dismiss();
            });
            // Changing either wheel recomputes the next-day label from both current indices.
            mTimePickerDialog.getStartWheel().setOnItemSelectedListener(index -> {
                int right = mTimePickerDialog.getEndWheel().getCurrentItem();
                calculateDate(mTimePickerDialog.getTextToView(),index,right);
            });

            mTimePickerDialog.getEndWheel().setOnItemSelectedListener(index -> {
                int left = mTimePickerDialog.getStartWheel().getCurrentItem();
                calculateDate(mTimePickerDialog.getTextToView(),left,index);
            });
        }

        // data holds the start index and then the end index, so it needs at least two entries. The
        // indices are applied on every request, so a reused dialog shows the latest values.
        int left = data[0];
        int right = data[1];
        mTimePickerDialog.getStartWheel().setCurrentItem(left);
        mTimePickerDialog.getEndWheel().setCurrentItem(right);

        if(!mTimePickerDialog.isShowing()) {
            mTimePickerDialog.show();
        }
    }
    private void showTimeIntervalDialog(X35BottomCheckDialogModel model){
        if (mTimeIntervalDialog != null && mTimeIntervalDialog.isShowing()){
            return;
        }
        if (mTimeIntervalDialog == null){
            mTimeIntervalDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeIntervalDialog.setData(model);
            mTimeIntervalDialog.setOnLeftButtonOnClickListener(view -> mTimeIntervalDialog.dismiss());
            mTimeIntervalDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onClickIntervalItem(position));

        }
        mTimeIntervalDialog.show();
    }
    /**
     * 开始时间不早于结束时间时为跨天
     */
    private void calculateDate(TextView textView,int left,int right) {
        // For example, start 22 and end 6 give the two-line label with the next-day text, and
        // start 8 with end 8 also counts as the next day. Start 6 and end 22 show only the plain
        // label.
        if (left >= right) {
            textView.setText(getString(SrcStringManager.SRC_Cloud_storage_service_to) + "\n" +
                    getString(SrcStringManager.SRC_devicesetting_Next_day));
        } else {
            textView.setText(SrcStringManager.SRC_Cloud_storage_service_to);
        }
    }
}
