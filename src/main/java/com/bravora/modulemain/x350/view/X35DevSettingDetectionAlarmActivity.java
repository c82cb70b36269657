/*
 * Shows the smart-detection alarm settings list and turns item taps and switch toggles into
 * view-model calls; while detection is disabled, every non-title row except the on/off switch only
 * shows an error. The view model drives the dialogs through LiveData: a non-null time-range model
 * opens the time-range checkbox sheet and null closes it, an emitted intent opens the schedule
 * editor whose result goes back to the view model, and a help event opens an explanation sheet
 * that links to push settings. The sensitivity sheet is built on first use and reused, and its
 * binding is shared with setLevelTips, which also runs whenever the view model's level changes.
 * The alarm-sound bus channel is observed here and removed again in onDestroy.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBinding;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmAdapter;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 智能检测布防(移动侦测)
 */
public class X35DevSettingDetectionAlarmActivity extends X35DevSettingCommonListActivity<X35DevSettingDetectionAlarmVM> {
    /**
     * Binding of the sensitivity sheet; it stays null until the sheet is first opened, and until
     * then setLevelTips does nothing.
     */
    private X35MainDialogMoveDetectionLevelSettingBinding mLevelDataBinding;

    private X35BottomSheetDialog mLevelDialog;

    /**
     * Created from the first non-null time-range model and then reused for later emissions.
     */
    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;

    private X35DevSettingBottomCheckboxDialog mLightDialog;

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires; the result is passed straight to the view model.
     */
    private ActivityResultLauncher<Intent> goCustomTimeRange = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> viewModel.onCustomTimeRangeActivityResult(result));

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm);
    }

    @Override
    protected void bindListAdapter() {
        super.bindListAdapter();
        // Assigns the alarm-specific adapter after the superclass setup runs, then attaches it to
        // rvContent so later listener calls in initData target this adapter.
        mAdapter = new X35DevSettingAlarmAdapter();
        ((X35MainActivityCommonListBinding) binding).rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData(X35DevSettingDetectionAlarmVM vModel) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = (X35SettingItem) adapter.getItem(position);
            if (settingItem.getItemType() == 1) {
                return;//标题不需要跳转
            }
            //不是设置开关，且移动侦测未开启，提示未开启不可设置
            if (!"detection_setting_item_det_alarm_on_off".equals(settingItem.getItemTag()) && !viewModel.isDetectEnable()) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                return;
            }
            switch (settingItem.getItemTag()) {
                case "detection_setting_item_det_alarm_level":
                    // When the view model has no level yet, the sheet opens at 1, which
                    // setLevelTips shows as medium.
                    showDetectionLevelSettingDialog(position, Opt.ofNullable(viewModel.getDetectLevel().getValue())
                            .orElse(1));
                    break;
                case "detection_setting_item_det_alarm_sound":
                    // The sound and area pages receive this screen's extras unchanged.
                    startActivity(X35DevSettingDetectionAlarmSoundActivity.class, getIntent().getExtras());
                    break;
                case "detection_setting_item_det_alarm_time_range":
                    viewModel.onClickItemTimeRange();
                    break;
                case "detection_setting_item_det_alarm_area":
                    startActivity(X35DevSettingDetectCordonAreaActivity.class, getIntent().getExtras());
                    break;
            }

        });

        // Toggles go to the view model with only the row position and new state; the view model
        // decides which setting that position is.
        mAdapter.setSwitchButtonListener((buttonView, position, isChecked) -> viewModel.onItemCheckedChanged(position, isChecked));
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingDetectionAlarmVM vModel) {
        super.bindViewModelEvent(vModel);

        // Null means the view model wants the sheet closed, so the same LiveData both opens and
        // closes it.
        vModel.getTimeRangData().observe(this, dialogModel -> {//监听智能检测时间段数据源
            if (dialogModel != null) {
                showDetectTimeRangeDialog(dialogModel);
            } else {
                dismissDetectTimeRangeDialog();
            }
        });

        // The view model fills in the intent's extras; only the target class is set here, and null
        // emissions are ignored.
        vModel.getGoCustomTimeRanged().observe(this,intent->{
            if (intent!=null){
                intent.setClass(this,X35DevSettingExcelScheduleActivity.class);
                goCustomTimeRange.launch(intent);
            }
        });

        vModel.getLightAlarmData().observe(this, dialogModel -> {
            if (dialogModel != null) {
                showLightAlarmDialog(dialogModel);
            } else {//已关闭灯光联动功能
                dismissLightAlarmDialog();
            }
        });

        // The emitted value is ignored; every emission builds and shows a new help sheet.
        vModel.getShowTimeRangedExplain().observe(this, empty -> {// 详情说明弹框数据请求
            showTimeRangeHelpDialog();
        });

        // Actions posted on this channel are handed to changeSoundState; the key matches the sound
        // row's tag and is the one removed in onDestroy.
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_sound", DevSettingAction.class).observe(this, vModel::changeSoundState);//监听报警音设置是否需要恢复为默认

        // Keeps the open sensitivity sheet in step with the stored level; before the sheet exists
        // the call returns early.
        vModel.getDetectLevel().observe(this,this::setLevelTips);
    }


    /**
     * 展示调节灵敏度弹框
     */
    private void showDetectionLevelSettingDialog(int position, int level) {
        // The sheet is built once, so the seek-bar callback keeps the position passed on the first
        // opening for every later opening.
        if (mLevelDialog == null) {
            mLevelDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                    R.layout.x35_main_dialog_move_detection_level_setting, null, false);
            mLevelDataBinding.setOnClickCancel(v -> Opt.ofNullable(mLevelDialog).ifPresent(AppCompatDialog::dismiss));
            // Only the final value after the finger lifts is reported, so dragging does not send
            // intermediate levels to the view model.
            mLevelDataBinding.setOnStopTrackingTouch(seekBar -> {
                int progress = seekBar.getProgress();
                setLevelTips(progress);
                viewModel.onDetectLevelChanged(position, progress);
            });
            mLevelDialog = new X35BottomSheetDialog(this, mLevelDataBinding.getRoot());
        }
        // Valid levels are 0 to 2. Out of range, e.g. 3, hides the seek bar while keeping its
        // space, and setLevelTips still shows the medium image and text.
        if (level < 0 || level > 2) {
            mLevelDataBinding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            if (mLevelDataBinding.seekBar.getVisibility() != View.VISIBLE) {
                mLevelDataBinding.seekBar.setVisibility(View.VISIBLE);
            }
        }
        setLevelTips(level);
        mLevelDialog.show();
        ImageView imageView = mLevelDataBinding.imageView;
        // Height is 0 before the first layout, so sizing waits for a posted pass and uses a
        // 646:374 ratio; a measured width of 1000 px gives 1000 × 374 / 646 = 578.95, truncated to
        // 578.
        if (imageView.getHeight() <= 0) {
            imageView.post(() -> {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = imageView.getMeasuredWidth();
                layoutParams.height = (int) (layoutParams.width * 374f / 646f);
                imageView.setLayoutParams(layoutParams);
            });
        }
    }

    /**
     * Called from the seek-bar release, from the sheet opener and from the level observer, so it
     * must tolerate the binding not existing yet.
     */
    private void setLevelTips(int level) {
        if (mLevelDataBinding == null) {
            return;
        }
        // The raw level is bound before clamping, so the layout sees e.g. -1 while the image and
        // text below fall back to the level-1 pair.
        mLevelDataBinding.setLevel(level);
        if (level < 0 || level > 2) {
            level = 1;
        }
        switch (level) {
            case 0:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_high);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_low));
                break;
            case 1:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_middle);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_Medium));
                break;
            case 2:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_low);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high));
                break;
        }
    }

    private void showDetectTimeRangeDialog(X35BottomCheckDialogModel dialogModel) {
        if (dialogModel == null) {
            return;
        }
        // The row click reports only the tapped index; checking and unchecking are handled by the
        // view model.
        if (mTimeRangeDialog == null) {
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            mTimeRangeDialog.setData(dialogModel);
            mTimeRangeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onTimeRangeDialogChecked(position));
            mTimeRangeDialog.setOnLeftButtonOnClickListener(v -> mTimeRangeDialog.dismiss());
        }
        // The view model may emit again while the sheet is visible, so show is skipped in that
        // case.
        if (!mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.show();
        }
    }

    private void dismissDetectTimeRangeDialog() {//关闭智能检测时间段弹框
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.dismiss();
        }
    }

    private void showLightAlarmDialog(X35BottomCheckDialogModel dialogModel) {//显示灯光联动时间段弹框

    }

    private void dismissLightAlarmDialog() {//灯光联动关闭，消除弹框
        if (mLightDialog != null && mLightDialog.isShowing()) {
            mLightDialog.dismiss();
        }
    }

    // 展示时间段说明弹框
    private void showTimeRangeHelpDialog() {
        // Nothing is cached here: each call creates a new text view and a new dialog.
        TextView textView = new TextView(this);
        textView.setTextColor(0xFF2A363E);
        textView.setTextSize(13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses 26 dp side margins and 12 dp of extra line spacing, converted through the inherited
        // dp helper.
        params.setMarginStart(dp(26));
        params.setMarginEnd(dp(26));
        textView.setLayoutParams(params);
        // Without LinkMovementMethod the ClickableSpan receives no taps and the link text would be
        // inert.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLineSpacing(dp(12), 1f);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period_describe));
        SpannableString highLightString = new SpannableString(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings));
        // The span covers the whole push-settings label, from index 0 to its length.
        highLightString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link styling with a blue colour and no underline.
                ds.setColor(0xFF4D94FF);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                startActivity(X35DevSettingPushActivity.class, getIntent().getExtras());
            }
        }, 0, highLightString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//指定点击区域和点击事件
        // The final text is the description, then the clickable label, then the trailing sentence,
        // in that order.
        spannableString.append(highLightString).append(getString(SrcStringManager.SRC_Devicesetting_set_push_time_period_separately));
        textView.setText(spannableString);
        X35DevSettingBaseBottomDialog dialog = new X35DevSettingBaseBottomDialog(this, textView);
        dialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_Intelligent_detection_period);
        dialog.getLeftButton().setVisibility(View.VISIBLE);
        dialog.getLeftButton().setText(SrcStringManager.SRC_deviceSetting_Push_message_settings);
        // Both the inline link and this button open push settings with this screen's extras;
        // neither dismisses the sheet.
        dialog.getLeftButton().setOnClickListener(v -> startActivity(X35DevSettingPushActivity.class, getIntent().getExtras()));//跳转到推送设置页面
        dialog.getRightButton().setVisibility(View.VISIBLE);
        dialog.getRightButton().setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.getRightButton().setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus channel observed in bindViewModelEvent, using the same key string.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound");
    }
}
