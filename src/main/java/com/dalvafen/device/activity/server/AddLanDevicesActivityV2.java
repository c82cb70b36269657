/*
 * Extends the LAN device-adding screen with a link to manual IP adding, a completion button that
 * submits the selected devices and records time spent on the page, and add-failure dialogs. A
 * page-time entry is recorded whenever the screen pauses or devices are submitted, using the start
 * time set on each resume. When ListConstants.X35_STYLE_ENABLED is set, two specific error
 * messages and the bound-by-other-accounts prompt are shown in one reused dialog instead of the
 * parent's handling. Confirming that dialog opens online support, which first checks
 * asynchronously whether the device's id is supported.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulesrc.SrcStringManager;

public class AddLanDevicesActivityV2 extends AddLanDevicesActivity {

    private static final String TAG = "AddLanDevicesActivityV2";

    /**
     * Hidden in init, so the link to manual IP adding is never visible unless other code shows it
     * again.
     */
    @BindView(2131428045)
    TextView mOtherTv;

    /**
     * Set on every resume and read by recordPage, so each recorded interval covers only the latest
     * visible stretch.
     */
    protected long mStartTime;
    protected long mEndTime;

    /**
     * Created on first use and then reused for every failure prompt, so at most one such dialog
     * exists; released in onDestroy.
     */
    private CommonTipDialog mAddFailedDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan_v2;
    }

    @Override
    protected void init() {
        super.init();
        // Underline and antialiasing are set on the paint so the text reads as a link even while
        // hidden.
        mOtherTv.setVisibility(View.GONE);
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
        mOtherTv.getPaint().setUnderlineText(true);
        mOtherTv.getPaint().setAntiAlias(true);
        mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
        // A view holds one click listener, so this replaces any listener set on the title's right
        // button before, such as one attached during view binding.
        mCommonTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses are ignored while the parent reports the screen as finished.
                if (mIsFinish) {
                    return;
                }
                // Submission and the page-time record happen only when
                // handleDevicesToServer(false) reports success; a false result leaves the screen
                // as it is.
                if (handleDevicesToServer(false)) {
                    doFirstTask();
                    recordPage();
                }
            }
        });
    }

    @OnClick(2131428045)
    public void onOtherClicked() {
        // Manual IP adding is opened only while the screen is not finished.
        if (!mIsFinish) {
            Intent intent = new Intent(this, AddIPDeviceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the page timer on each resume, including after returning from the IP adding
        // screen.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records time on every pause, so a completion press followed by leaving the screen
        // records two intervals.
        recordPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog so it does not outlive the activity's window, then drops the
        // reference.
        if (null != mAddFailedDialog) {
            if (mAddFailedDialog.isShowing()) {
                mAddFailedDialog.dismiss();
            }
            mAddFailedDialog = null;
        }
    }

    /**
     * <p>功能：</p>
     * <p>记录上报埋点</p>
     */
    private void recordPage() {
        // Integer division truncates to whole seconds: 2,500 ms between resume and this call gives
        // 2.
        mEndTime = System.currentTimeMillis();
        long interval = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4080", interval);
    }

    /**
     * <p>功能：</p>
     * <p>打开在线客服</p>
     */
    private void openOnlineService() {
        // With no setup info, an empty id or an id that DeviceTool rejects, support chat opens at
        // once with an empty extra bundle and no device id.
        if (null == mSetupInfo || TextUtils.isEmpty(mSetupInfo.getEseeId()) || !DeviceTool.isEseeId(mSetupInfo.getEseeId())) {
            Bundle bundle = new Bundle();
            Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                    .with("go_uri", "HelpCenter_Chat")
                    .with("is_on_line_service", true)
                    .with("extra_bundle", bundle)
                    .go(AddLanDevicesActivityV2.this);
        } else {
            // The loading indicator stays up until the async support check calls back.
            showLoading();
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(), new HelpCenterUtils.OnCheckAddressListener() {
                @Override
                public void finishCheck(boolean support) {
                    // Skips the UI hop when the activity is already finishing; the check is
                    // repeated on the UI thread because finishing may start in between.
                    if (isFinishing()) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            dismissLoading();
                            // Supported ids open support chat carrying the id both as an extra and
                            // inside the bundle; otherwise the help and feedback screen opens.
                            if (support) {
                                Bundle bundle = new Bundle();
                                bundle.putString("esee_id", mSetupInfo.getEseeId());
                                Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                                        .with("go_uri", "HelpCenter_Chat")
                                        .with("esee_id", mSetupInfo.getEseeId())
                                        .with("is_on_line_service", true)
                                        .with("extra_bundle", bundle)
                                        .go(AddLanDevicesActivityV2.this);
                            } else {
                                Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
                                        .with("newhelpandfeedback", false).go(AddLanDevicesActivityV2.this);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses START gravity for the message text.
     */
    private void showAddFailedDialog(String title, String message, CommonTipDialog.ClickListener listener) {
        showAddFailedDialog(title, message, Gravity.START, listener);
    }

    private void showAddFailedDialog(String title, String message, int gravity, CommonTipDialog.ClickListener listener) {
        // The dialog is shown and its fixed styling applied only on first creation; later calls
        // just update text, margins and listener.
        if (null == mAddFailedDialog) {
            mAddFailedDialog = new CommonTipDialog(this);
            mAddFailedDialog.show();
            mAddFailedDialog.setCancelable(false);
            mAddFailedDialog.setCanceledOnTouchOutside(false);
            mAddFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAddFailedDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mAddFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_help);
        }
        mAddFailedDialog.mContentTv.setGravity(gravity);
        mAddFailedDialog.mTitleTv.setText(title);
        // An empty or null message clears the content and uses a larger title margin, so a
        // title-only dialog keeps its spacing.
        if (TextUtils.isEmpty(message)) {
            mAddFailedDialog.mContentTv.setText("");
            mAddFailedDialog.setTitleTopMargin(40);
            mAddFailedDialog.setContentMargins(-1, 12.7f, -1, 0);
        } else {
            mAddFailedDialog.mContentTv.setText(message);
            mAddFailedDialog.setTitleTopMargin(29.3f);
            mAddFailedDialog.setContentMargins(15, 12.6f, 15, 29.3f);
        }
        // Replaces the previous listener, so the confirm action always belongs to the latest
        // prompt.
        mAddFailedDialog.setClickListener(listener);
        // Shows only if hidden, so a repeated failure updates the open dialog instead of stacking
        // a new one.
        if (!mAddFailedDialog.isShowing()) {
            mAddFailedDialog.show();
        }
    }

    @Override
    protected void showCustomToast(String msg, int type) {
        // Without the X35 style every message keeps the parent's toast behaviour.
        if (!ListConstants.X35_STYLE_ENABLED) {
            super.showCustomToast(msg, type);
            return;
        }
        // Matches by exact text, so the message must equal the localized string for that resource.
        if (getSourceString(SrcStringManager.SRC_cloud_id_inexistence).equals(msg)) {
            // Joins two help lines with a newline; the incoming message itself becomes the dialog
            // title.
            String message = String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_1), getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_2));
            showAddFailedDialog(msg, message, new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    openOnlineService();
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean byUser) {
                }
            });
        } else if ((getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)").equals(msg)) {
            String message = String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_1), getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_2));
            showAddFailedDialog(getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound), message, new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    openOnlineService();
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean byUser) {
                }
            });
        } else {
            // Messages matching neither case fall back to the parent's toast.
            super.showCustomToast(msg, type);
        }
    }

    @Override
    protected void handleDeviceBoundPrompt(int bindCount) {
        if (!ListConstants.X35_STYLE_ENABLED) {
            super.handleDeviceBoundPrompt(bindCount);
            return;
        }
        // With a bindCount of 3 the title reads as the localized text followed by "(3)".
        String title = String.format("%1$s(%2$s)", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts), bindCount);
        String message = String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_1), getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_2));
        showAddFailedDialog(title, message, new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                openOnlineService();
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean byUser) {
            }
        });
    }
}
