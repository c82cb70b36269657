/*
 * Shows the result screen after adding a device fails. It picks the icon, texts and visible
 * buttons either from an error list handed over by the previous screen or from the setup task's
 * error code. init first reads the setup info from the intent, then fills the views through
 * initView and getPromptView, and finally may play a voice prompt, so mSetupInfo must be set
 * before initView runs. The mHasExtra flag set while filling the views later decides both the
 * sound and where the re-add button leads. The buttons lead to a new scan or type-selection flow,
 * a help article, a device help screen or the online support chat.
 */
package com.dalvafen.device.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.AddDeviceHelpActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.DeviceTaskManager;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.odm.JAHelp;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.SmartScanUtil;

import java.util.ArrayList;
import java.util.List;

import static com.bravora.modulesrc.SrcStringManager.*;

public class AddDeviceFailedV2Activity extends DeviceTaskActivity {

    /**
     * Intent extra key for a string list: element 0 becomes the error title, element 1 the error
     * detail, and further elements are ignored.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    /**
     * True only when BUNDLE_EXTRA_DATA held a non-empty list; set in getPromptView and read by
     * init, the SDK help callback and onResetClicked.
     */
    private boolean mHasExtra;
    /**
     * Set to true only inside the SDK help check callback in initView; the default branch of
     * getPromptView reads it to choose the two-line help text and to show the online service
     * button.
     */
    private boolean mShouldShowOnlineService = false;

    private static final int RES_SETUP_FAILED = R.mipmap.device_icon_add_failed_2;
    private static final int RES_CONNECT_FAILED = R.mipmap.device_icon_add_failed;

    //标题栏
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    @BindView(R2.id.error_iv)
    ImageView mErrorIv;
    @BindView(R2.id.error_tv)
    TextView mErrorTv;
    @BindView(R2.id.error_code_tv)
    TextView mErrorCodeTv;
    @BindView(R2.id.promp_fail_tv)
    TextView mPropFailYTv;
    @BindView(R2.id.reset_btn)
    TextView mRestBtn;
    @BindView(R2.id.help_btn)
    TextView mHelpBtn;

    @BindView(R2.id.online_service_btn)
    TextView mOnlineServiceBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_device_failed_v2;
    }

    @Override
    protected void init() {
        super.init();
        initData();
        initView();

        // The voice prompt plays only in union-entrance mode and only when no error list came from
        // the previous screen; a language code containing neither "zh" nor "en" plays nothing.
        if (DisplayUtil.USE_UNION_ENTRANCE && !mHasExtra) {
            //播放语音提示
            String language = LocaleUtil.getInstance().getLocale().getLanguage();
            if (language.contains("zh")) {
                playSound(R.raw.setup_failed);
            } else if (language.contains("en")) {
                playSound(R.raw.en_setup_failed);
            }
        }
    }

    private void initData() {
        // getExtras() must return a bundle here, so the caller has to put the setup info under
        // "INTENT_SETUP_INFO"; with no extras at all this line throws.
        mSetupInfo = (DeviceSetupInfo) getIntent().getExtras().getSerializable("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        // The title back arrow is hidden, so leaving goes through onBackPressed, which returns to
        // the first activity.
        mBackFl.setVisibility(View.GONE);
        mCommonTitleTv.setText(SRC_adddevice_connect_result);
        mPropFailYTv.setText(SRC_adddevice_connect_fail_reason);
        mOnlineServiceBtn.setText(SRC_person_online_service);
        // Runs after the default title and texts are set so its branches can override them, e.g.
        // the single-channel 4G case replaces the title.
        getPromptView();
        //统一入口下隐藏失败原因入口
        if (DisplayUtil.USE_UNION_ENTRANCE) {
            mPropFailYTv.setVisibility(View.INVISIBLE);
        }

        //非单通道4G设备才检测是否显示在线客服按钮
        if ((mSetupInfo.getCodeExtra() == null || !mSetupInfo.getCodeExtra().hasAbility4G()
                || mSetupInfo.getChannelCount() != 1)) {
            //检测是否支持SDK帮助文档
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(this, mSetupInfo.getEseeId(), enable -> {
                // Reached only when the code extra is null, lacks 4G ability, or the channel count
                // is not 1; on support the online service button appears and, if no error list
                // came in, the detail becomes the two-line help hint.
                if (enable) {
                    mShouldShowOnlineService = true;
                    mOnlineServiceBtn.setVisibility(View.VISIBLE);
                    if (!mHasExtra) {
                        mErrorCodeTv.setText(String.format("%1$s\n%2$s",
                                getSourceString(SRC_adddevice_fail_view_help_1), getSourceString(SRC_adddevice_fail_view_help_2)));
                    }
                }
            });

        }
    }

    private void getPromptView() {
        // With a non-empty list the previous screen's message is shown; otherwise the text is
        // derived from the setup code's error info.
        ArrayList<String> extraData = getIntent().getStringArrayListExtra(BUNDLE_EXTRA_DATA);
        if (extraData != null && !extraData.isEmpty()) {
            // Set before init checks it for the voice prompt and before the SDK help callback
            // checks it.
            mHasExtra = true;
            // 展示之前页面的错误提示信息
            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
            if (extraData.size() > 0) {
                mErrorTv.setText(extraData.get(0));
            }
            if (extraData.size() > 1) {
                mErrorCodeTv.setText(extraData.get(1));
            }
            mRestBtn.setText(SRC_adddevice_re_add);

            // For a single-channel 4G device the title changes, the help button shows the offline
            // help text and the online service button is hidden; every other device gets no help
            // button.
            if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()
                    && mSetupInfo.getChannelCount() == 1) {
                mCommonTitleTv.setText(SRC_addDevice_add_failure);
                mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                mHelpBtn.setVisibility(View.VISIBLE);
                mOnlineServiceBtn.setVisibility(View.GONE);
            } else {
                mHelpBtn.setVisibility(View.GONE);
            }
        } else {
            // 获取错误信息
            TaskErrorInfo taskErrorInfo = DeviceTaskManager.convertErrorInfo(mSetupInfo.getCode());
            if (taskErrorInfo == null || taskErrorInfo.getErrCode() == null) {
                return;
            }

            DeviceSetupTag tag = taskErrorInfo.getErrCode();
            switch (tag) {
                case CONNECT_DEVICE_1:
                // The two connect tags get their own texts only outside union-entrance mode; in
                // union-entrance mode control falls through to default.
                case CONNECT_DEVICE_2:
                    if (!DisplayUtil.USE_UNION_ENTRANCE) {
                        // No-network and auth-failed are checked first and each returns early, so
                        // the timeout icon below is never applied to them.
                        if (taskErrorInfo.getConnectCode() == TaskStateHelper.COMMON.NO_NETWORK) {
                            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                            mErrorTv.setText(SRC_myDevice_deviceStatus_authFail);
                            mErrorCodeTv.setText(SRC_adddevice_connect_fail_other_reason);
                            mRestBtn.setText(SRC_adddevice_re_add);

                            mHelpBtn.setVisibility(View.VISIBLE);
                            mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                            return;
                        } else if (taskErrorInfo.getConnectCode() == TaskStateHelper.CONNECT.AUTH_FAILED) {
                            mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                            mErrorTv.setText(SRC_myDevice_deviceStatus_authFail);
                            mErrorCodeTv.setText(SRC_adddevice_connect_fail_password_fail);
                            mRestBtn.setText(SRC_adddevice_re_add);

                            mHelpBtn.setVisibility(View.GONE);
                            mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                            return;
                        }

                        // Remaining connect errors: a timeout offers re-add plus help, anything
                        // else shows the retry label, which onResetClicked matches to return
                        // RESULT_OK instead of starting a new add flow.
                        mErrorIv.setImageResource(R.mipmap.icon_add_time_out);
                        if (taskErrorInfo.isTimeout()) {
                            mErrorTv.setText(SRC_connection_timeout);
                            mErrorCodeTv.setText(SRC_adddevice_connect_fail_reason_2);
                            mRestBtn.setText(SRC_adddevice_re_add);

                            mHelpBtn.setVisibility(View.VISIBLE);
                            mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                        } else {
                            mErrorTv.setText(SRC_connection_timeout);
                            mErrorCodeTv.setText(SRC_adddevice_connect_fail_reason_1);
                            mRestBtn.setText(SRC_retry);

                            mHelpBtn.setVisibility(View.GONE);
                            mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                        }
                        return;
                    }
                default:
                    mErrorIv.setImageResource(R.mipmap.icon_add_fail);
                    // Union-entrance mode reports a network configuration failure and shows the
                    // two-line hint only if the online service flag is already true when this
                    // runs.
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        mErrorTv.setText(SRC_adddevice_network_configure_fail);
                        if (mShouldShowOnlineService) {
                            mErrorCodeTv.setText(String.format("%1$s\n%2$s",
                                    getSourceString(SRC_adddevice_fail_view_help_1), getSourceString(SRC_adddevice_fail_view_help_2)));
                        } else {
                            mErrorCodeTv.setText(SRC_adddevice_fail_view_help);
                        }
                    } else {
                        mErrorTv.setText(SRC_myDevice_deviceStatus_authFail);
                        mErrorCodeTv.setText(SRC_adddevice_connect_fail_other_reason);
                    }
                    mRestBtn.setText(SRC_adddevice_re_add);

                    mHelpBtn.setVisibility(View.VISIBLE);
                    mHelpBtn.setText(SRC_devicelist_Offline_help_view);
                    if (mShouldShowOnlineService) {
                        mOnlineServiceBtn.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // System back and the title back action both return to the first activity with the same
        // argument.
        backToFirstActivity(true);
    }

    @Override
    protected boolean onBackClicked() {
        backToFirstActivity(true);
        return true;
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onRetryClicked() {
        // RESULT_OK reaches the caller only if it started this screen for a result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R2.id.reset_btn)
    public void onResetClicked() {
        // FNK style comes from the ODM configuration; a null JAMe counts as not FNK.
        JAMe jaMe = mODMManager.getJaMe();
        boolean showFNKDevice = false;
        if (jaMe != null) {
            showFNKDevice = jaMe.isFNKStyle();
        }
        // With an error list the flow always restarts at FNK type selection or the scan screen,
        // the latter chosen by routeHelper's smart-config answer.
        if (mHasExtra) {
            if (showFNKDevice) {
                Router.build("com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity").addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK).go(this);
            } else {
                SmartScanUtil.routeHelper(this, alwaysSmartConfig -> {
                    if (alwaysSmartConfig) {
                        Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity").addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
                    } else {
                        Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity").addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
                    }
                });
            }
        } else if (mRestBtn.getText().equals(getSourceString(SRC_retry))) {
            // Matches the displayed label against the retry string, so this branch depends on the
            // non-timeout connect case having set that exact text.
            setResult(Activity.RESULT_OK);
        } else {
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                if (showFNKDevice) {
                    Router.build("com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity").addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK).go(this);
                } else {
                    SmartScanUtil.routeHelper(this, alwaysSmartConfig -> {
                        if (alwaysSmartConfig) {
                            Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity").addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
                        } else {
                            Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity").addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
                        }
                    });
                }
            } else {
                // Outside union-entrance mode re-adding restarts from the guide screen.
                startActivity(new Intent(this, AddDeviceGuideV22Activity.class));
            }
        }
        // Runs on every path, including right after routeHelper is called.
        finish();
    }

    @OnClick(R2.id.help_btn)
    public void onHelpClicked() {
        //跳转对应的帮助中心
        if (mSetupInfo != null && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()
                && mSetupInfo.getChannelCount() == 1) {
            // Single-channel 4G devices open the device help screen with the setup info; all
            // others look up a help entry by name.
            Intent intent = new Intent(this, AddDeviceHelpActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
            return;
        }
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        JAHelp.HelpsBean helpInfo;
        for (JAHelp.HelpsBean helpsBean : helpsBeans) {
            // The first entry with this name opens the help screen; if none matches, the click
            // does nothing.
            if (helpsBean.getName().equals("devicelist_Offline_help_view")) {
                helpInfo = helpsBean;
                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
                        .with("INTENT_HELP_INFO", helpInfo)
                        .go(this);
                return;
            }
        }
    }

    @OnClick(R2.id.online_service_btn)
    public void onOnlineServiceClicked() {
        Bundle bundle = new Bundle();
        // The id may be null when no setup info exists; it is passed as esee_id unchanged.
        String sn = mSetupInfo != null ? mSetupInfo.getEseeId() : null;
        // A fixed message plus a flag asking to send device info travel together under
        // "extra_bundle".
        bundle.putString("extra_msg", "当前设备配置网络失败");
        bundle.putBoolean("is_send_device_info", true);

        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                .with("go_uri", "HelpCenter_Chat")
                .with("esee_id", sn)
                .with("is_on_line_service", true)
                .with("extra_bundle", bundle)
                .go(this);
    }


    @OnClick(R2.id.promp_fail_tv)
    public void onPrompClicked() {
        List<JAHelp.HelpsBean> helpsBeans = JAODMManager.mJAODMManager.getJaHelp().getHelps();
        JAHelp.HelpsBean helpInfo;
        for (JAHelp.HelpsBean helpsBean : helpsBeans) {
            // Same name lookup as onHelpClicked, for the failure-reason entry; break ends the
            // method just as return would.
            if (helpsBean.getName().equals("adddevice_connect_fail_reason_3")) {
                helpInfo = helpsBean;

                Router.build("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity")
                        .with("INTENT_HELP_INFO", helpInfo)
                        .go(this);
                break;
            }
        }

    }
}
