/*
 * Shows the gateway time settings list and forwards item clicks to the view model, which replies
 * with intents and action codes. A daylight-saving intent is started directly, and a time-zone
 * intent goes through an activity-result launcher whose result returns to
 * viewModel.onTimeZoneChange. Action 33 opens a bottom dialog asking whether to sync the device
 * clock to the phone; confirming shows loading and calls synchronizationLocalTimeToDev. Action 34
 * ends the loading and shows either a success dialog or a failure toast.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingGwTimeSettingVM;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingGwTimeSettingActivity extends X35DevSettingCommonListActivity<X35DevSettingGwTimeSettingVM> {

    private CommonTipDialog mTimeSyncDoneDialog;            // 时间同步完成提示
    private X35DevSettingBaseBottomDialog mTimeSyncDialog;  // 是否时间同步

    /**
     * The launcher is registered as a field initializer because AndroidX requires registration
     * before the activity is started; viewModel is only read later, when a result arrives.
     */
    private final ActivityResultLauncher<Intent> mTimeZone = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> viewModel.onTimeZoneChange(result));

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_devicesetting_time_set);
    }

    @Override
    protected void initData(X35DevSettingGwTimeSettingVM viewModel) {
        viewModel.getAction().observe(this, action -> {
            // 33: ask whether to sync time, 34: sync result
            if (action.getAction() == 33) {
                handleTimeSync();
            } else if (action.getAction() == 34) {
                dismissLoading();
                // 34 carries a Boolean sync result; the loading shown when the sync was confirmed
                // is hidden first in either case.
                boolean result = (Boolean) ((ViewAction) action).getData();
                if (result) {
                    showTimeSyncSuccess();
                } else {
                    JAToast.show(this, SrcStringManager.SRC_deviceSetting_setupFail);
                }
            }
        });

        viewModel.getDayLightTime().observe(this, dst -> startActivity(dst));

        viewModel.getTimeZone().observe(this, intent -> mTimeZone.launch(intent));

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.itemClick(position, (com.bravora.modulemain.pojo.X35SettingItem) adapter.getItem(position));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeSyncDoneDialog != null) {
            if (mTimeSyncDoneDialog.isShowing()) mTimeSyncDoneDialog.dismiss();
            mTimeSyncDoneDialog = null;
        }
        if (mTimeSyncDialog != null) {
            if (mTimeSyncDialog.isShowing()) mTimeSyncDialog.dismiss();
            mTimeSyncDialog = null;
        }
    }

    private void showTimeSyncSuccess() {
        if (mTimeSyncDoneDialog == null) {
            mTimeSyncDoneDialog = new CommonTipDialog(this);
            mTimeSyncDoneDialog.show();
            // The success notice has only one button, since there is nothing to cancel.
            mTimeSyncDoneDialog.hideCancelBtn();
            mTimeSyncDoneDialog.mContentTv.setText(SrcStringManager.SRC_synchronous_time_success);
        }
        if (!mTimeSyncDoneDialog.isShowing()) mTimeSyncDoneDialog.show();
    }

    private void handleTimeSync() {
        if (mTimeSyncDialog == null) {
            TextView tv = new TextView(this);
            tv.setText(SrcStringManager.SRC_deviceSetting_camera_time_adjusted_match_phone);
            // The size is given in pixels converted from 12 dp, so it follows screen density but
            // is not scaled by the user's font size setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(this, 12));
            tv.setTextColor(getResources().getColor(R.color.src_text_c40));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);
            // The margins are set on the same params object after it is attached, so they still
            // apply: 24 dp above the text and 32 dp on each side.
            params.topMargin = (int) DisplayUtil.dip2px(this, 24);
            params.leftMargin = params.rightMargin = (int) DisplayUtil.dip2px(this, 32);
            mTimeSyncDialog = new X35DevSettingBaseBottomDialog(this, tv);
            mTimeSyncDialog.show();
            mTimeSyncDialog.getTitleView().setText(SrcStringManager.SRC_synchronous_time);
            mTimeSyncDialog.getLeftButton().setOnClickListener(v -> mTimeSyncDialog.dismiss());
            // Confirming closes the dialog, shows loading and starts the sync; the loading is
            // hidden when action 34 arrives.
            mTimeSyncDialog.getRightButton().setOnClickListener(v -> {
                mTimeSyncDialog.dismiss();
                showLoading();
                viewModel.synchronizationLocalTimeToDev();
            });
        }
        if (!mTimeSyncDialog.isShowing()) mTimeSyncDialog.show();
    }
}
