/*
 * Confirmation screen shown after a device QR code is scanned, which adds the scanned device to
 * the user's account by one of several routes: redeeming a share token, adding by ID, adding
 * through a local direct connection, or opening a guide for a customized base-station device.
 * Intent extras choose the route in initData, and a device-info fetch and an add-mode fetch may be
 * started early. A tap on the add button normally loads the account's device list;
 * performGotDeviceList then rejects duplicates and branches into connection checks, the nickname
 * and password dialogs, and finally execIdAdd or a direct server add. Task callbacks keep
 * replacing the shared mSetupInfo. Page switches wait in mDelayTask while the screen is not
 * focused, and onDestroy releases every task and dialog.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.PreViewDeviceVideoActivity;
import com.dalvafen.device.activity.ResetQrPairDeviceActivity;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity;
import com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.device.dialog.SetDeviceNameDialog;
import com.dalvafen.device.dialog.SetDevicePwdDialog;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskErrorParam;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.dev.TaskBindLinkVisual;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.http.TaskGetAddMode;
import com.dalvafen.device.task.http.TaskGetDeviceInfoOnServerV2;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.LogcatUtil;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.dalvafen.device.dev.DeviceSetupTag.CONNECT_DEVICE_2;
import static com.dalvafen.device.dev.DeviceSetupTag.GET_APP_ADD_MODE;
import static com.dalvafen.device.dev.DeviceSetupTag.GET_DEVICE_INFO_V2;
import static com.dalvafen.device.dev.DeviceSetupTag.GET_DEVICE_LIST;
import static com.dalvafen.device.dev.DeviceSetupTag.LINKVISUAL_BIND;
import static com.dalvafen.device.dev.DeviceSetupTag.SEARCH_DEVICE_1;

/**
 * 扫码添加确认页
 */
public class ConfirmScanDeviceV4Activity extends Add2ServerActivity implements
        SetDeviceNameDialog.OnClickCommitListener,
        DevicePwdDialog.OnClickBtnListener,
        SetDevicePwdDialog.OnClickBtnListener {


    /**
     * Intent extra keys. A non-empty result string turns the page into a read-only result view:
     * preloading is skipped, the add button returns to the main screen, and back navigation is
     * ignored.
     */
    public static final String BUNDLE_SHOW_RESULT_CONTENT = "bundle_show_result_content";
    /**
     * A non-empty share token makes initData return before any setup info is read, so in share
     * mode mSetupInfo is not loaded from this intent and the add button redeems the token instead.
     */
    public static final String BUNDLE_SHARE_DEVICE_TOKEN = "bundle_share_device_token";
    public static final String BUNDLE_SHARE_DEVICE_TOKEN2 = "bundle_share_device_token2";

    /**
     * Key for the serialized DeviceSetupInfo read in initData. The same key carries the setup info
     * forward to most pages this screen opens.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * The local-add flag is read only when ID mode is on, and the hide-background flag only when
     * ID mode is on and local mode is off.
     */
    public static final String BUNDLE_ID_DEVICE_MODE = "bundle_id_device_mode";
    public static final String BUNDLE_ADD_DEVICE_LOCAL = "bundle_add_device_local";
    public static final String BUNDLE_HIDE_BACKGROUND = "bundle_hide_background";
    /**
     * Both customize extras are read in onCreate before super.onCreate, so they are available to
     * getLayoutId and initView.
     */
    public static final String BUNDLE_CUSTOMIZE_STYLE = "bundle_customize_style";
    public static final String BUNDLE_DEV_CUSTOMIZE_PNG = "bundle_customize_png";

    /**
     * Log tag used with LogcatUtil and Log.
     */
    private static final String TAG = ConfirmScanDeviceV4Activity.class.getSimpleName();


    /**
     * Timeout passed to the TaskConnectDevice constructor, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Retry count passed to each connect-task exec.
     */
    private static final int CONNECT_RETRY_COUNT = 1;
    /**
     * Elapsed-time threshold in handleConnectTimeout. Below it, a timeout tick without an error
     * code lets the connect task keep waiting. It is also the timeout for the password-change
     * session.
     */
    private static final int CONNECT_TIME_OUT = 15000;

    /**
     * Views bound through ButterKnife using R2 ids. They are valid only after the base class has
     * bound the layout.
     */
    @BindView(R2.id.add_btn)
    Button mAddBtn;
    @BindView(R2.id.tv_remind)
    TextView mRemindTv;
    @BindView(R2.id.device_id_tv)
    TextView mDeviceIdTv;
    @BindView(R2.id.info_dot_iv)
    ImageView mDeviceIv;
    @BindView(R2.id.prompt_1_tv)
    TextView mPrompt1Tv;
    @BindView(R2.id.back_fl)
    FrameLayout mBackFl;

    /**
     * Blank cover that init makes visible when an ID add starts automatically in local or
     * hidden-background mode, so the confirm content does not show behind the dialogs.
     */
    @BindView(R2.id.nothing_v)
    View mNothingV;

    /**
     * 是否是ID添加模式
     */
    private boolean mIdMode;
    /**
     * 本地直连的临时设备
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * Each dialog is created on first use, reused after that, and dismissed and cleared in
     * onDestroy.
     */
    private SetDeviceNameDialog mNameDialog;// 输入设备昵称对话框
    private DevicePwdDialog mPwdDialog;// 输入设备密码提示对话框
    private SetDevicePwdDialog mSetPwdDialog;// 设置登录密码对话框

    /**
     * Created in initTask. Its callbacks drive the password-retry logic and the fallbacks on
     * connection timeout.
     */
    private BaseTask mConnectTask;// 连接设备任务

    /**
     * The list, info, scan, bind and add-mode tasks are created on demand, except the list task,
     * which initTask creates. Each is released in onDestroy.
     */
    private BaseTask mListTask;// 获取设备列表任务
    private BaseTask mGetDeviceInfoV2Task;// 获取设备信息
    private BaseTask mScanLanTask;// 扫描局域网设备
    private BaseTask mBindLvDevTask;// LINK VISUAL绑定设备
    private BaseTask mTaskGetAppMode;// 获取添加模式

    // 设备密码错误次数
    private int mPwdErrCount = 0;
    // 设备是否已经设置密码
    private boolean mDeviceHasPwd;
    // 是否在检查单路设备状态
    private boolean mCheckSingleDeviceStatus;


    /**
     * When non-empty, shown as the device ID text, and the page acts as a finished result screen.
     */
    private String mShowResult;//展示给用户看的结果

    /**
     * Tip dialogs for password retry, the network prompt, the already-bound warning and the login
     * prompt. Each is built once with fixed texts.
     */
    private CommonTipDialog mTipDialog;
    private CommonTipDialog mNetworkTipDialog;
    private CommonTipDialog mDevBoundDialog;
    private CommonTipDialog mLoginDialog;
    /**
     * Created in initData and set to null in onDestroy. Asynchronous callbacks check it for null
     * before posting, so late results after destruction are dropped.
     */
    private Handler mHandler;

    /**
     * Taken from JAMe.isFNKStyle. When true it turns off local mode, sends hotspot-capable and
     * QR-pairing devices to other pages, and makes execIdAdd go straight to
     * AddQrPairDeviceSuccessActivity.
     */
    private boolean mUseODMConfig;

    private boolean mHideBackground;
    private boolean mLocalMode;
    private boolean mStatusBarColorSet;
    private String mShareToken;

    /**
     * Millisecond timestamps used to log how many whole seconds were spent on the page and in the
     * password-set dialog.
     */
    private long mStartTime;
    private long mEndTime;
    private long mStartSetDialog;
    private long mEndSetDialog;

    /**
     * Set by recordSetDialogTime. From then on onPause skips page-time logging.
     */
    private boolean mIsDialogPage = false;

    private boolean mCustomizeStyle;
    private String mCustomizePng;
    /**
     * Set while a guide-info or product-image request is in flight, so repeated triggers do not
     * start a second request.
     */
    private final AtomicBoolean mRequestCustomizeResources = new AtomicBoolean(false);
    /**
     * Set once the customized guide page has been opened. It blocks a second navigation and is
     * cleared in onResume.
     */
    private boolean mPageCustomizeConfig;
    /**
     * True between onResume and onPause. Navigation helpers start the next page at once only when
     * this is true; otherwise they store the action in mDelayTask.
     */
    private boolean mFocused;

    /**
     * Holds at most one pending navigation. A newer deferred action replaces an older one, and
     * onResume runs it once and clears it.
     */
    private DelayTask mDelayTask;

    /**
     * The customize flags are read from the intent before super.onCreate, so getLayoutId, which
     * picks the layout from mCustomizeStyle, already sees the requested style.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mCustomizeStyle = getIntent().getBooleanExtra(BUNDLE_CUSTOMIZE_STYLE, false);
            mCustomizePng = getIntent().getStringExtra(BUNDLE_DEV_CUSTOMIZE_PNG);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Chooses the customized layout when the customize-style extra was true; otherwise the
        // default confirm layout.
        return mCustomizeStyle ? R.layout.device_activty_x35_confirm_scan_device
                : R.layout.device_activty_confirm_scan_device;
    }

    @Override
    protected void init() {
        // initODM must run before initData because initData reads mUseODMConfig to turn off local
        // mode. initData must run before initView because the view texts depend on mShareToken,
        // mSetupInfo and mShowResult.
        super.init();
        initODM();
        initData();
        initView();

        // Starts an ID add right away, with no tap, when ID mode is on and either local mode or
        // hidden background is set. For example, an ID intent with the local flag goes straight to
        // the nickname dialog through addIDDevice. The status bar colour set here is removed in
        // onDestroy.
        if (mIdMode && (mLocalMode || mIdMode && mHideBackground)) {
            mNothingV.setVisibility(View.VISIBLE);
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c47));
            mStatusBarColorSet = true;
            addIDDevice();
        }
    }

    private void initODM() {
        // mUseODMConfig stays false when the manager or its JAMe is missing.
        if (JAODMManager.mJAODMManager != null) {
            JAMe me = JAODMManager.mJAODMManager.getJaMe();
            if (me != null) {
                mUseODMConfig = me.isFNKStyle();
            }
        }
    }

    private void initData() {
        // The handler is created before initTask and before any early return, so every route has a
        // handler for posting results.
        mHandler = new Handler();
        initTask();

        Intent intent = getIntent();
        if (intent != null) {
            // Share mode returns here, skipping setup info, ID mode and preloading.
            mShareToken = intent.getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN);
            if (!TextUtils.isEmpty(mShareToken)) {
                return;
            }
            mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
            mIdMode = intent.getBooleanExtra(BUNDLE_ID_DEVICE_MODE, false);
            mShowResult = intent.getStringExtra(BUNDLE_SHOW_RESULT_CONTENT);
            if (mIdMode) {
                // The local-add extra is honoured only in ID mode and is then forced off when the
                // ODM style is active.
                mLocalMode = intent.getBooleanExtra(BUNDLE_ADD_DEVICE_LOCAL, false);
                if (mUseODMConfig) {
                    // 使用ODM配置时不使用本地直连的方式
                    mLocalMode = false;
                }

                // Local mode marks the background as hidden and builds a temporary device from the
                // current Wi-Fi connection. If it cannot be built, finish is called, although the
                // remaining steps of this method still run.
                if (mLocalMode) {//本地直连需要构造一个临时设备
                    mHideBackground = true;
                    mDeviceWrapper = createTempDevice();
                    if (mDeviceWrapper == null) {
                        finish();
                    }
                    // The spoken prompt is chosen by substring match on the locale language:
                    // languages containing "zh" or "en" get a clip, and others get none.
                    String localLanStr = LocaleUtil.getInstance().getLocale().getLanguage();
                    if (localLanStr.contains("zh")) {
                        playSound(com.dalvafen.device.R.raw.set_name_and_password);
                    } else if (localLanStr.contains("en")) {
                        playSound(com.dalvafen.device.R.raw.en_set_name_and_password);
                    }
                } else {
                    mHideBackground = intent.getBooleanExtra(BUNDLE_HIDE_BACKGROUND, false);
                }
                // ID-mode intents return after preloading, so the preload call below serves the
                // other non-share intents.
                preloadInterface();
                return;
            }
        }
        preloadInterface();
    }

    private void preloadInterface() {
        // Nothing is preloaded in local mode, on a result page, or while offline.
        if (mLocalMode || !TextUtils.isEmpty(mShowResult) || !NetworkUtil.isNetworkConnected(this)) {
            return;
        }

        // The device-info fetch runs with a null callback, so nothing reacts when it completes
        // here. A later getDeviceInfoV2 call with a listener stops this fetch if it is still
        // running and restarts it after 500 ms.
        if (!checkDevDetailInfoComplete()) {
            LogcatUtil.d(TAG, "预获取设备信息......");
            // 预获取设备信息
            getDeviceInfoV2(null);
        }

        // 预获取设备AddMode信息
        if (!OpenAPIManager.getInstance().isLocalMode() && !DeviceTool.isConnectOnIPC(this)) {
            LogcatUtil.d(TAG, "预获取设备AddMode......");
            getAddModeWithDevice(null);
        }
    }

    /**
     * 初始化任务
     */
    private void initTask() {
        // Connect task for the single-device route. onTaskTimeout hands the decision to
        // handleConnectTimeout, onTaskChanged leads to the nickname dialog or straight to
        // execIdAdd, and onTaskError handles the password and failure codes.
        mConnectTask = new TaskConnectDevice(this, CONNECT_DEVICE_2, CONNECT_TIMEOUT);
        mConnectTask.setCallback(new OnTaskChangedListener() {

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object object, long usage) {
                return handleConnectTimeout(object, usage);
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object object, boolean lastTask) {
                if (object != null) {
                    // Connect results replace the shared setup info. A null result keeps the
                    // previous one.
                    mSetupInfo = (DeviceSetupInfo) object;// 赋值数据
                }

                // Clearing this flag stops later connect timeouts from taking the device-Wi-Fi, 4G
                // or search-guide fallbacks in handleConnectTimeout.
                mCheckSingleDeviceStatus = false;// 去除限制，后面有用到

                // With the ODM style the nickname step is skipped, and mIsFinish is reset so that
                // execIdAdd is not a no-op.
                if (mUseODMConfig) {
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    showNameDialog();// 显示添加昵称对话框
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object object) {
                dismissLoading();
                // The error object is unboxed as an int. Codes other than -25 and -24 only dismiss
                // the loading view.
                int errorCode = (int) object;
                switch (errorCode) {
                    case -25:
                        gotoFailedPage(false);
                        break;
                    case -24:
                        // 设备需要密码
                        mCheckSingleDeviceStatus = false;
                        // A single-channel device whose add mode is non-zero shows the bound tip
                        // when share mode is off. Otherwise the password counter runs: the first
                        // -24 opens the password dialog and sets mDeviceHasPwd, so the next
                        // confirm reconnects; the second shows the re-enter prompt; the third and
                        // later go to the failed page with password-error text.
                        if (!HabitCache.useShareModeWhenAddDev() && mSetupInfo.getAddMode() != 0 && mSetupInfo.getChannelCount() == 1) {
                            //已经分享设备
                            showDeviceBoundTip();
                        } else {
                            mPwdErrCount++;
                            if (mPwdErrCount == 1) {
                                // 显示输入设备密码对话框
                                mDeviceHasPwd = true;
                                showPwdDialog();
                            } else if (mPwdErrCount == 2) {
                                // 显示重新输入密码提示
                                showPwdErrorDialog();
                            } else {
                                // 显示添加设备失败提示框
                                gotoFailedPage(true);
                            }
                        }

                        break;
                }
            }
        });

        // Device-list task. On success it copies the count and list into the setup info's
        // temporary list and stamps the fetch time, which lets getDeviceList reuse the list
        // without another request, then continues in performGotDeviceList. Errors and timeouts are
        // ignored here.
        mListTask = new TaskRequestDeviceList(this, GET_DEVICE_LIST, 0);
        mListTask.setCallback(new OnTaskChangedListener() {
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object object, boolean lastTask) {
                DeviceListInfo listInfo = (DeviceListInfo) object;
                DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
                if (tempListInfo == null) {
                    tempListInfo = new DeviceTempListInfo();
                }
                tempListInfo.setGotTime(System.currentTimeMillis());
                tempListInfo.setCount(listInfo.getCount());
                tempListInfo.setList(listInfo.getList());
                mSetupInfo.setDeviceList(tempListInfo);
                performGotDeviceList();
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object object) {
            }

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object devlist, long usage) {
                return false;
            }
        });
        // Shared listener used by checkCommonDeviceState and the customized flow for the
        // device-info fetch. Success goes to handleGotDeviceInfo. Timeouts and errors dismiss the
        // loading view and either show a toast or fall back to another route.
        mDeviceInfoCallback = new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long more) {
                dismissLoading();
                // For the customized style, a timeout only dismisses the loading view.
                if (mCustomizeStyle) {
                    return true;
                }

                if (data instanceof IOException) {
                    IOException e = (IOException) data;
                    TaskErrorParam param = new TaskErrorParam();
                    // genTaskErrorCode turns the IOException into a code. Only -9998 starts the
                    // fallbacks below; any other code shows the generic add-failure toast.
                    genTaskErrorCode(e, param);
                    int errorCode = param.getCode();
                    if (errorCode == -9998) {
                        if (mSetupInfo.getCodeExtra() != null) {
                            int deviceType = mSetupInfo.getCodeExtra().getDeviceType();
                            boolean ipcType = false;
                            // The fallback is picked by the device type from the QR code extra.
                            // Types 50 and 51 build a prefixed serial and restart as an ID add:
                            // type 50 with ID "123" becomes "JAD123". Type 57 goes to QR
                            // re-pairing. Type 49 goes to BLE reset when the chip and device
                            // support it, else to QR re-pairing when the device can QR-pair.
                            // Anything else continues below.
                            switch (deviceType) {
                                case 50:
                                    mSetupInfo.setSerialId("JAD" + mSetupInfo.getEseeId());
                                    ipcType = true;
                                    break;
                                case 51:
                                    mSetupInfo.setSerialId("JAN" + mSetupInfo.getEseeId());
                                    ipcType = true;
                                    break;
                                case 57:
                                    gotoResetQrPairPage();
                                    return true;
                                case 49:
                                    if (mODMManager.getJaMe().isCChipSupport()
                                            &&
                                            mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
                                        gotoResetBlePage();
                                        return true;
                                    }
                                    if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                                        gotoResetQrPairPage();
                                        return true;
                                    }
                                    break;
                            }
                            if (ipcType) {
                                mIdMode = true;
                                addIDDevice();
                                return true;
                            }
                        }
                        // A serial starting with "JAB" also goes to QR re-pairing.
                        String serialId = mSetupInfo.getSerialId();
                        if (!TextUtils.isEmpty(serialId)) {
                            if (serialId.startsWith("JAB")) {
                                gotoResetQrPairPage();
                                return true;
                            }
                        }
                        // Without a better match, the setup info is reset to a single-channel
                        // device with type 0, user "admin" and an empty password before the search
                        // guide opens.
                        mSetupInfo.setDeviceId(mSetupInfo.getEseeId());
                        mSetupInfo.setDeviceType(0);
                        mSetupInfo.setChannelCount(1);

                        mSetupInfo.setDeviceUser("admin");
                        mSetupInfo.setDevicePassword("");

                        route2Path("com.dalvafen.device.activity.SearchGuidedActivity");
                    } else {
                        showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                    }
                } else if (data instanceof DeviceStaticInfo) {
                    DeviceStaticInfo info = (DeviceStaticInfo) data;
                    // Error 3303 from the server maps to the cloud-ID-not-found message. Other
                    // errors append the server's description to the add-failure text, and
                    // showCustomToast then appends the device ID.
                    if (info.getError() == 3303) {
                        showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                    } else {
                        showCustomToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + info.getError_description() + ")");
                    }
                } else {
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }
                return true;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object data, boolean more) {
                handleGotDeviceInfo();
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object data) {
                dismissLoading();
                if (data instanceof DeviceStaticInfo) {
                    DeviceStaticInfo info = (DeviceStaticInfo) data;
                    if (info.getError() == 3303) {
                        showCustomToast(SrcStringManager.SRC_cloud_id_inexistence);
                    } else {
                        showCustomToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + info.getError_description() + ")");
                    }
                } else {
                    showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                }

            }
        };
    }

    /**
     * Called on every connect-task timeout report. It returns false to keep waiting while elapsed
     * time is under 15000 ms and no Integer error code came back. For example, usage 6000 with a
     * null object returns false, while usage 16000 or any Integer proceeds. An Integer also stops
     * the task. The fallback routes apply only while mCheckSingleDeviceStatus is set; otherwise
     * the failed page opens. Every path past the first check returns true.
     */
    private boolean handleConnectTimeout(Object object, long usage) {
        boolean errorCode = object instanceof Integer;

        if (usage < CONNECT_TIME_OUT && !errorCode) {
            return false;
        }

        if (errorCode && mConnectTask != null) {
            mConnectTask.requestStop();
        }

        if (mCheckSingleDeviceStatus) {
            mCheckSingleDeviceStatus = false;

            // ID mode is turned off first and is turned on again only by the 4G retry below.
            mIdMode = false;
            // 判断当前手机是否连接上了设备的wifi
            if (DeviceTool.isConnectOnIPC(this)) {
                // When the phone is on the device's own Wi-Fi, the device is searched on the LAN
                // instead.
                getDeviceInfoByDeviceWifi();
            } else {
                //如果是4G设备支持ID添加
                if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G()
                        && !mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            mIdMode = true;
                            addIDDevice();
                        }, 500);
                    }
                } else {
                    dismissLoading();
                    // The default route is the hotspot page with the ODM style and the search
                    // guide otherwise. QR-pairing capability, or a serial starting with "JAB",
                    // switches it to the QR Wi-Fi or reset page. BLE-capable devices on C-chip
                    // builds go to BLE reset instead and return early.
                    String targetPath;
                    if (mUseODMConfig) {
                        targetPath = "com.dalvafen.device.activity.common.DeviceHotSpotsActivity";
                    } else {
                        targetPath = "com.dalvafen.device.activity.SearchGuidedActivity";
                    }
                    CodeExtra codeExtra = mSetupInfo.getCodeExtra();
                    if (codeExtra != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                        if (mUseODMConfig) {
                            targetPath = "com.dalvafen.device.activity.SelectWifiForQrPairActivity";
                        } else {
                            targetPath = "com.dalvafen.device.activity.ResetQrPairDeviceActivity";
                        }
                    } else {
                        if (mODMManager.getJaMe().isCChipSupport()
                                && mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
                            gotoResetBlePage();
                            return true;
                        }
                        String serialId = mSetupInfo.getSerialId();
                        if (!TextUtils.isEmpty(serialId)) {
                            if (serialId.startsWith("JAB")) {
                                if (mUseODMConfig) {
                                    targetPath = "com.dalvafen.device.activity.SelectWifiForQrPairActivity";
                                } else {
                                    targetPath = "com.dalvafen.device.activity.ResetQrPairDeviceActivity";
                                }
                            }
                        }
                    }
                    // The hotspot page is opened directly with local_conn false, even when the
                    // screen is not focused. Other targets go through route2Path, which defers
                    // them while unfocused.
                    if (targetPath.contains("DeviceHotSpotsActivity")) {
                        Router.build(targetPath)
                                .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .with("local_conn", false)
                                .go(this);
                    } else {
                        route2Path(targetPath);
                    }
                }
            }
        } else {
            gotoFailedPage(false);
        }

        return true;
    }

    private void handleGotDeviceInfo() {
        // The customized style goes to the guide flow. Multi-channel devices are added by ID in
        // share mode, or fetch info and connect otherwise. Single-channel devices set
        // mCheckSingleDeviceStatus, so a connect timeout takes the fallback routes, and pass the
        // add-mode check before connecting.
        if (mCustomizeStyle) {
            requestDeviceGuideInfo();
        } else if (mSetupInfo.getChannelCount() > 1) {
            if (HabitCache.useShareModeWhenAddDev()) {
                mIdMode = true;
                addIDDevice();
            } else {
                execGetThirdParamTask(this::execConnectDeviceTask);
            }
        } else {
            mCheckSingleDeviceStatus = true;
            checkDeviceMonopolize(() -> execGetThirdParamTask(this::execConnectDeviceTask));
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));

        // Picks the placeholder image that matches the layout style. A custom PNG may replace it
        // below.
        mDeviceIv.setImageResource(mCustomizeStyle ? R.mipmap.search_device_ic_item_custom : R.mipmap.search_device_ic_item);

        // The customized style uses a transparent title bar with dark text and a black back arrow.
        // The status bar is changed only when the helper reports that it can be.
        if (mCustomizeStyle) {
            View rootView = findViewById(R.id.common_title_bg_fl);
            if (rootView != null) {
                rootView.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView titleTv = findViewById(R.id.common_title_tv);
            if (titleTv != null) {
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView backImg = findViewById(R.id.common_title_back_iv);
            if (backImg != null) {
                backImg.setImageTintList(ColorStateList.valueOf(Color.BLACK));

            }

            if (StatusBarUtils.isStatusBarEnable(this)) {
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);//设置根布局参数
                StatusBarUtils.setTranslucentStatus(this);//设置状态栏透明
                StatusBarUtils.setStatusBarColor(this, Color.WHITE);
                StatusBarUtils.setStatusBarDarkTheme(this, true);
            }

            // Glide falls back to the custom placeholder if loading the PNG fails. The reminder
            // text is hidden whenever a PNG URL is given.
            if (!TextUtils.isEmpty(mCustomizePng)) {
                //加载失败时使用默认图片
                Glide.with(this).load(mCustomizePng).apply(new RequestOptions().error(R.mipmap.search_device_ic_item_custom)).into(mDeviceIv);
                mRemindTv.setVisibility(View.GONE);
            }
        }

        // Share mode shows fixed share texts and returns, because mSetupInfo is not loaded in that
        // mode.
        if (!TextUtils.isEmpty(mShareToken)) {
            mAddBtn.setText(SrcStringManager.SRC_adddevice_confirm_add);
            mDeviceIdTv.setText(SrcStringManager.SRC_adddevice_share_device);
            mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_confirm_add);
            return;
        }
        if (mSetupInfo != null) {
            // The result view hides the back button and shows the given result string in place of
            // the ID.
            if (!TextUtils.isEmpty(mShowResult)) {
                setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_result));
                mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_add_device_ID);
                mAddBtn.setText(SrcStringManager.SRC_completion);
                mDeviceIdTv.setText(mShowResult);
                mBackFl.setVisibility(View.GONE);
            } else {
                mPrompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
                mAddBtn.setText(SrcStringManager.SRC_add);
                if (JAODMManager.mJAODMManager != null) {
                    // The ID is shown with the ODM prefix when one is configured. It is not set at
                    // all when the ODM manager is null.
                    String prefix = JAODMManager.mJAODMManager.getJaGeneral().getIDPerfix();
                    if (TextUtils.isEmpty(prefix)) {
                        mDeviceIdTv.setText(String.format("ID: %1$s", mSetupInfo.getEseeId()));
                    } else {
                        mDeviceIdTv.setText(String.format("ID: %1$s", prefix + mSetupInfo.getEseeId()));
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
        // Once the password-set dialog has been answered, page time is no longer logged.
        if (mIsDialogPage) {
            return;
        }

        mEndTime = System.currentTimeMillis();
        // Time on page is logged in whole seconds, so 2500 ms logs 2. The log key is picked by
        // comparing the current title with the add title and the result title. Other titles log
        // nothing.
        long delta = (mEndTime - mStartTime) / 1000;

        String pageTag = ((TextView) findViewById(R.id.common_title_tv)).getText().toString().trim();
        if (pageTag.equals(getSourceString(SrcStringManager.SRC_addDevice))) {
            AddDeviceLogManage.getInstance().setPageTime("1100", delta);
        } else if (pageTag.equals(getSourceString(SrcStringManager.SRC_adddevice_connect_result))) {
            AddDeviceLogManage.getInstance().setPageTime("9300", delta);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
        mFocused = true;
        // A navigation held back while the screen was unfocused runs here once. Clearing
        // mPageCustomizeConfig lets the guide page open again after the user comes back.
        if (mDelayTask != null) {
            mDelayTask.doTask();
            mDelayTask = null;
        }
        mPageCustomizeConfig = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStatusBarColorSet) {
            StatusBarCompatUtil.removeStatusBarView(this);
        }
        if (mHandler != null) {
            // Pending handler callbacks are removed and the handler is set to null, so delayed
            // finishes and posted results no longer run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mConnectTask != null) {
            mConnectTask.release();
            mConnectTask = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        if (mGetDeviceInfoV2Task != null) {
            mGetDeviceInfoV2Task.release();
            mGetDeviceInfoV2Task = null;
        }
        if (mScanLanTask != null) {
            mScanLanTask.release();
            mScanLanTask = null;
        }
        if (mBindLvDevTask != null) {
            mBindLvDevTask.release();
            mBindLvDevTask = null;
        }
        if (mTaskGetAppMode != null) {
            mTaskGetAppMode.release();
            mTaskGetAppMode = null;
        }
        if (mNameDialog != null) {
            if (mNameDialog.isShowing()) {
                mNameDialog.dismiss();
            }
            mNameDialog = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mSetPwdDialog != null) {
            if (mSetPwdDialog.isShowing()) {
                mSetPwdDialog.dismiss();
            }
            mSetPwdDialog = null;
        }
        if (mTipDialog != null) {
            if (mTipDialog.isShowing()) {
                mTipDialog.dismiss();
            }
            mTipDialog = null;
        }
        if (mNetworkTipDialog != null) {
            if (mNetworkTipDialog.isShowing()) {
                mNetworkTipDialog.dismiss();
            }
            mNetworkTipDialog = null;
        }
        if (mDevBoundDialog != null) {
            if (mDevBoundDialog.isShowing()) {
                mDevBoundDialog.dismiss();
            }
            mDevBoundDialog = null;
        }
        if (mLoginDialog != null) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }
        mDeviceWrapper = null;
    }


    /**
     * 点击添加按钮
     */
    @OnClick(R2.id.add_btn)
    public void onAddClicked() {
        // A share token takes priority over all other modes. A result page only returns to the
        // main screen after 500 ms.
        if (!TextUtils.isEmpty(mShareToken)) {
            addShareDevice(mShareToken);
            return;
        }
        if (!TextUtils.isEmpty(mShowResult)) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backToMain(1, true, 0);
                    }
                }, 500);
            }
            return;
        }
        // In API local mode a QR-pairing device cannot be added, so a login prompt appears.
        // Otherwise the customized style is turned off and the normal flow is used.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            if (mSetupInfo.getCodeExtra() != null
                    && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                showLoginDialog();
                return;
            }
            mCustomizeStyle = false;
        }
        // The customized style and non-ID adds both start from the device list. ID mode goes
        // through addIDDevice, which also loads the list unless local mode is on. Nothing happens
        // when no setup info was passed.
        if (mSetupInfo != null) {
            if (mCustomizeStyle) {
                getDeviceList();
            } else if (mIdMode) {
                addIDDevice();
            } else {
                getDeviceList();
            }
        }
    }

    private void showLoginDialog() {
        // The dialog is built on first use. Confirm closes every activity and opens the login page
        // with clear-top and single-top flags. Cancel and dismiss do nothing.
        if (mLoginDialog == null) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();

            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    ApplicationHelper.getInstance().finishAllActivity();
                    Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).go(ConfirmScanDeviceV4Activity.this);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isClick) {
                }
            });
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 添加ID设备
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 根据ID号添加设备
     */
    private void addIDDevice() {
        // 获取设备列表
        if (!mLocalMode) {
            // A local direct add skips the account list and goes straight to the nickname dialog.
            getDeviceList();
        } else {
            showNameDialog();
        }
    }

    /**
     * 添加共享的设备
     */
    private void addShareDevice(final String data) {
        // A non-zero mHttpTag means a share request is already in flight, so repeated taps are
        // ignored. The tag is reset on the main thread when the result arrives.
        if (mHttpTag != 0) {
            return;
        }
        showLoading(false);
        mHttpTag = OpenAPIManager.getInstance().getShareController().useQRCodeNew(data, UserCache.getInstance().getAccessToken(), DeviceInfo.class, new JAResultListener<Integer, DeviceInfo>() {

            @Override
            public void onResultBack(final Integer integer, final DeviceInfo baseInfo, IOException e) {
                Log.d(TAG, "onResultBack() called with: integer = [" + integer + "], baseInfo = [" + baseInfo + "]");
                // Result 1 finishes the share, -1 shows a network-failure toast, and any other
                // value shows the server error through handleError. The add log is recorded even
                // when the handler is gone.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mHttpTag = 0;
                            if (integer == 1) {
                                getIntent().getStringExtra(BUNDLE_SHARE_DEVICE_TOKEN2);
                                dismissLoading();
                                shareQrCodeDevice(baseInfo);
                            } else if (integer == -1) {
                                dismissLoading();
                                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
                            } else {
                                dismissLoading();
                                handleError(baseInfo);
                            }
                        }
                    });
                }
                recordLogAndUpload(integer, baseInfo);
            }
        });
    }


    /**
     * 通过第三方服务添加共享设备
     *
     * @param guid 要加入的设备Guid
     */
    private void useLVQRCode(String guid) {
        // Redeems a share through ThirdServiceManager. Success goes through the same
        // shareQrCodeDevice path with no device info. A failure response adds its result code and
        // message to the failure toast.
        ThirdServiceManager.getInstance().addShareDev(guid, new BindDeviceCallback() {
            @Override
            public void onFailure() {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_network_failure);
            }

            @Override
            public void onResponseSuccess(int resultCode, String msg) {
                dismissLoading();
                shareQrCodeDevice(null);
            }

            @Override
            public void onResponseFail(int resultCode, String msg) {
                dismissLoading();
                showImageToast(R.mipmap.equipment_tip_1, getSourceString(R.string.addDevice_add_failure) + "(" + resultCode + msg + ")");
            }
        });
    }

    /**
     * 处理添加共享设备的错误
     */
    private void handleError(BaseInfo baseInfo) {
        // A null BaseInfo leaves the code at 0, which reaches the default branch and, having no
        // description, shows the generic add-failure toast.
        int errorCode = 0;
        if (baseInfo != null) {
            errorCode = baseInfo.getError();
        }
        switch (errorCode) {
            case 3522:
            case 3523:
                //二维码无效
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            case 3524:
            case 3525:
                //重复添加
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_cannot_repeatedly);
                break;
            case 3526:
                //分享不存在
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_device_share_noExist);
                break;
            case 3004:
                //未知错误
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_an_unknown_error);
                break;
            case 3520:
                //二维码无效
                showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_fails_qrcodeInvalid);
                break;
            default:
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.getError_description())) {
                    showImageToast(R.mipmap.equipment_tip_1, baseInfo.getError_description());
                } else {
                    showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_addDevice_add_failure);
                }
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 任务点击事件触发
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        // The loading view is shown only if it is not already up, so nested calls do not stack it.
        if (!isShowLoading()) {
            // 显示等待对话框
            showLoading(false);
        }

        DeviceTempListInfo tempListInfo = mSetupInfo.getDeviceList();
        // A list stamped with a fetch time above zero is reused without a new request. Otherwise
        // the list task starts unless it is already running, and its callback continues in
        // performGotDeviceList.
        if (tempListInfo != null && tempListInfo.getGotTime() > 0) {
            performGotDeviceList();
        } else if (!mListTask.isRunning()) {
            mListTask.exec(0, mAccessToken, null, true);
        }
    }

    /**
     * 分享QrCode设备设备回调
     */
    private void shareQrCodeDevice(final DeviceInfo deviceInfo) {
        // After 500 ms it sends a local "action_update_list" broadcast whose extra holds the
        // share-success string resource, then returns to the main screen with the same message.
        // Nothing happens if the handler is already gone.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent("action_update_list");
                    Bundle bundle = new Bundle();
                    intent.putExtra("key_add_device_info", SrcStringManager.SRC_add_share_device_success);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(ConfirmScanDeviceV4Activity.this).sendBroadcast(intent);
                    backToMain(1, true, SrcStringManager.SRC_add_share_device_success);
                }
            }, 500);
        }
    }

    /**
     * 扫码添加信息录入日志并上传
     *
     * @param integer
     * @param device
     */
    protected void recordLogAndUpload(int integer, DeviceInfo device) {
        // Restores the pending add-log collector or starts a new one, and marks it as type 5. With
        // device info present, results 1 and -1 are logged as is and anything else logs the server
        // error code. Without device info the raw result is logged.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.type(5);
        if (device != null) {
            collector.deviceId(device.getEseeid());
            if (integer == 1 || integer == -1) {
                collector.result(integer);
            } else {
                collector.result(device.getError());
            }
        } else {
            collector.result(integer);
        }
        collector.upload();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 任务状态回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastTask) {
        // Tags handled here store the returned setup info and continue the chain with doNextTask
        // only when lastTask is true. Unhandled tags go to the base class and return, leaving the
        // next step to it.
        switch (tag) {
            case CHECK_ID_FORMAT: {
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
            }
            break;
            // LAN-scan success. Type 57, or type 49 with QR pairing, or a serial starting with
            // "JAB", goes to QR re-pairing. Any other device opens the live preview.
            case SEARCH_DEVICE_1: {
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                dismissLoading();
                if (mSetupInfo.getCodeExtra() != null &&
                        (mSetupInfo.getCodeExtra().getDeviceType() == 57 ||
                                (mSetupInfo.getCodeExtra().getDeviceType() == 49 && mSetupInfo.getCodeExtra().hasAbilityQrPairing()))) {
                    gotoResetQrPairPage();
                } else {
                    String serialId = mSetupInfo.getSerialId();
                    if (!TextUtils.isEmpty(serialId) && serialId.startsWith("JAB")) {
                        gotoResetQrPairPage();
                    } else {
                        gotoPreviewPage();
                    }
                }
            }
            break;
            case DEVICE_CLOUD_PROMOTION: {
                if (data != null) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
            }
            break;
            case THIRD_DEVICE_PARAMS_V2: {
                // When the third-party step reports an Integer and the device has that ability,
                // the device ID is stored as a temporary key in the "setting" preferences.
                if (data instanceof Integer) {
                    if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityLinkvisual()) {
                        // 临时保存ID
                        new SettingSharePreferencesManager(this, "setting").addTempKey(mSetupInfo.getEseeId(), null);
                    }
                }
            }
            break;
            default: {
                super.onTaskChanged(tag, data, lastTask);
                return;
            }
        }
        if (lastTask) {
            doNextTask();
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CHECK_ID_FORMAT: {
                dismissLoading();
                handleError(data);
            }
            break;
            // A failed LAN scan goes to the BLE, QR re-pairing or search-guide page chosen by
            // handleFail.
            case SEARCH_DEVICE_1: {
                handleFail();
            }
            break;

            default: {
                super.onTaskError(tag, data);
                return;
            }
        }
    }

    @Override
    public boolean onTaskTimeout(final DeviceSetupTag tag, Object data, long usage) {
        switch (tag) {
            // For a direct server add, code -9998 tries addLocalDevice. If that started a request
            // the timeout is handled; otherwise the base class decides.
            case ADD_TO_SERVER: {
                TaskErrorParam param = new TaskErrorParam();
                genTaskErrorCode(data, param);
                if (param.getCode() == -9998) {
                    if (addLocalDevice()) {
                        return true;
                    }
                }
            }
            break;
            case SEARCH_DEVICE_1: {
                // The LAN scan is given twice its task timeout before the fallback routes apply.
                // With the 5000 ms scan task created here that is 10000 ms, so 8000 ms returns
                // false to keep waiting. The routes match handleConnectTimeout without the BLE and
                // "JAB" checks.
                if (usage >= mScanLanTask.getTimeoutDuration() * 2) {
                    dismissLoading();
                    String targetPath;
                    if (mUseODMConfig) {
                        targetPath = "com.dalvafen.device.activity.common.DeviceHotSpotsActivity";
                    } else {
                        targetPath = "com.dalvafen.device.activity.SearchGuidedActivity";
                    }
                    if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                        if (mUseODMConfig) {
                            targetPath = "com.dalvafen.device.activity.SelectWifiForQrPairActivity";
                        } else {
                            targetPath = "com.dalvafen.device.activity.ResetQrPairDeviceActivity";
                        }
                    }
                    if (targetPath.contains("DeviceHotSpotsActivity")) {
                        Router.build(targetPath)
                                .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                                .with("local_conn", false)
                                .go(this);
                    } else {
                        route2Path(targetPath);
                    }
                    return true;
                }
                return false;
            }
        }
        return super.onTaskTimeout(tag, data, usage);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        // A skip check that does not skip goes on to the default handling, so each task is
        // skipped only when its own data is already present.
        switch (tag) {
            // The format check receives the current setup info as its only argument.
            case CHECK_ID_FORMAT: {
                param.objects = new Object[1];
                param.objects[0] = mSetupInfo;
            }
            break;
            case GET_APP_ADD_MODE: {
                // An allowed value other than -1 means the add mode is already known, whether from
                // preloading or an earlier check.
                if (mSetupInfo.getAllowed() != -1) {
                    LogcatUtil.d(TAG, "已经获取过添加模式，跳过 " + tag, true);
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
            }
            case GET_DEVICE_INFO_V2: {
                if (checkDevDetailInfoComplete()) {
                    LogcatUtil.d(TAG, "已经获取到设备信息，跳过 " + tag, true);
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
            }
            case THIRD_DEVICE_PARAMS_V2: {
                // Skipped when third-party info exists and either there is no code extra, the
                // device lacks the ability, or the third parameter is already filled. Otherwise
                // control falls into the default case below.
                if (mSetupInfo.hasThirdDeviceInfo()
                        && (mSetupInfo.getCodeExtra() == null
                        || !mSetupInfo.getCodeExtra().hasAbilityThird()
                        || mSetupInfo.getThirdDeviceInfo().getThirdParam() != null)) {
                    LogcatUtil.d(TAG, "已经获取过三元组信息，跳过 " + tag, true);
                    param.skip = true;
                    break;
                }
            }
            default: {
                super.getTaskParam(tag, param);
            }
            break;
            case CONNECT_DEVICE_2: {
                // A connection already made by the connect helper makes this step unnecessary.
                if (mSetupInfo.getConnectHelper().isPreConnected()) {
                    LogcatUtil.d(TAG, "已经预连接成功，跳过 " + tag, true);
                    param.skip = true;
                    break;
                }
                super.getTaskParam(tag, param);
                break;
            }
        }
    }


    /**
     * Checks run in order: device Wi-Fi goes to the LAN scan; offline returns with no action; type
     * 49 devices that lack BLE matching and QR pairing but have 4G or no station Wi-Fi go through
     * the add-mode check to the nickname dialog or connect. Types 55 and 56 are retyped with a
     * prefixed serial and added by ID, so ID "42" with type 55 becomes "JAG42". Everything else
     * fetches device info with the shared callback.
     */
    private void checkCommonDeviceState() {
        //先判断当前手机是否连接上了设备的wifi
        if (DeviceTool.isConnectOnIPC(this)) {
            showLoading(false);
            getDeviceInfoByDeviceWifi();
            return;
        }
        // 判断是否联网
        if (!NetworkUtil.isNetworkConnected(this)) {
            return;
        }

        boolean isSpecialType = false;
        CodeExtra codeExtra = mSetupInfo.getCodeExtra();
        if (codeExtra != null) {
            switch (codeExtra.getDeviceType()) {
                case 49:
                    if (mODMManager.getJaMe().isCChipSupport() && mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
                        break;
                    }
                    if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                        break;
                    }
                    if (mSetupInfo.getCodeExtra().hasAbility4G() || !mSetupInfo.getCodeExtra().hasAbilityStaWifi()) {
                        checkDeviceMonopolize(() -> {
                            if (HabitCache.useShareModeWhenAddDev()) {
                                showNameDialog();
                            } else {
                                execGetThirdParamTask(ConfirmScanDeviceV4Activity.this::execConnectDeviceTask);
                            }
                        });
                        return;
                    }
                    break;
                case 55:
                    mSetupInfo.setType(DeviceSetupType.GATEWAY);
                    mSetupInfo.setSerialId("JAG" + mSetupInfo.getEseeId());
                    isSpecialType = true;
                    break;
                case 56:
                    mSetupInfo.setType(DeviceSetupType.TABLENVR);
                    mSetupInfo.setSerialId("JAT" + mSetupInfo.getEseeId());
                    isSpecialType = true;
                    break;
            }
        }
        if (isSpecialType) {
            mIdMode = true;
            addIDDevice();
        } else {
            getDeviceInfoV2(mDeviceInfoCallback);
        }
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfoV2(OnTaskChangedListener listener) {
        // When the details are already complete the listener is called at once with the current
        // setup info and lastTask true, and no request is made.
        if (checkDevDetailInfoComplete()) {
            if (listener != null) {
                listener.onTaskChanged(GET_DEVICE_INFO_V2, mSetupInfo, true);
            }
            return;
        }

        // One task instance is reused. A running fetch is stopped and started again after 500 ms,
        // and the new listener replaces the old one, so the earlier caller gets no result.
        if (mGetDeviceInfoV2Task == null) {
            mGetDeviceInfoV2Task = new TaskGetDeviceInfoOnServerV2(this, GET_DEVICE_INFO_V2, 0);
        }
        long delay = 0;
        if (mGetDeviceInfoV2Task.isRunning()) {
            mGetDeviceInfoV2Task.requestStop();
            delay = 500;
        }
        mGetDeviceInfoV2Task.setCallback(listener);
        mGetDeviceInfoV2Task.exec(delay, mSetupInfo);
    }

    /**
     * Assigned in initTask and shared by every caller that passes it to getDeviceInfoV2.
     */
    private OnTaskChangedListener mDeviceInfoCallback;

    @Override
    protected void handleError() {
        super.handleError();
        // After the base error handling, a local or hidden-background page closes itself 1.5 s
        // later, since there is no confirm content to return to. Otherwise only the loading view
        // is dismissed.
        if (mLocalMode || mHideBackground) {
            //开启延迟任务退出当前页面
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1500);
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * 连接设备
     */
    private void execConnectDeviceTask() {
        // Devices whose third-party channel is "3" are checked through a temporary device
        // connection instead of the connect task. Others connect only when handleShouldConnectDev
        // allows it. A running connect is stopped and restarted after 500 ms, with mIsFinish
        // reset.
        if (mSetupInfo.hasThirdDeviceInfo() && "3".equals(mSetupInfo.getThirdDeviceInfo().getThirdChannel())) {
            // One Net
            checkOneNetDeviceStatus(createTempDevice());
        } else if (handleShouldConnectDev() && mConnectTask != null) {
            long delay = 0;
            if (mConnectTask.isRunning()) {
                mConnectTask.requestStop();
                delay = 500;
                mIsFinish = false;
            }
            if (!isShowLoading()) {
                showLoading(false);
            }
            mConnectTask.exec(delay, mSetupInfo, false, true, CONNECT_RETRY_COUNT, true);
        }
    }

    private boolean handleShouldConnectDev() {
        // Only with the ODM style are devices sent elsewhere: QR pairing to re-pairing,
        // station-Wi-Fi capable devices to the hotspot page, and, when there is no code extra,
        // "JAB" serials to re-pairing. Each of these returns false, and every other case returns
        // true.
        if (mUseODMConfig) {
            CodeExtra codeExtra = mSetupInfo.getCodeExtra();
            if (codeExtra != null) {
                if (codeExtra.hasAbilityQrPairing()) {
                    dismissLoading();
                    gotoResetQrPairPage();
                    return false;
                }
                if (codeExtra.hasAbilityStaWifi()) {
                    dismissLoading();
                    Router.build("com.dalvafen.device.activity.common.DeviceHotSpotsActivity")
                            .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .with("local_conn", false)
                            .go(this);
                    return false;
                }
            } else {
                String serialId = mSetupInfo.getSerialId();
                if (serialId != null) {
                    if (serialId.startsWith("JAB")) {
                        dismissLoading();
                        gotoResetQrPairPage();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        // The cloud-promotion step is skipped when the API runs in local mode.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onTaskFinish() {
        // mIsFinish is set before anything else, so a later execIdAdd call does nothing. The
        // private info is cleared before the setup info is passed on, and the success page is
        // chosen by the ODM style. If the screen is unfocused, the page change and finish wait for
        // onResume.
        mIsFinish = true;
        dismissLoading();
        // 完成添加，保存当前添加上的设备号
        saveAddDeviceInfo();
        if (mSetupInfo != null) {
            handleUploadLog(1);
            mSetupInfo.setPrivateInfo(null);

            //进入添加成功后的页面
            if (mFocused) {
                Intent intent;
                if (!mUseODMConfig) {
                    intent = new Intent(this, AddDeviceSuccessV3Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putExtra("bundle_from_id_add", true);
                    if (mLocalMode) {
                        intent.putExtra("bundle_show_guide", true);
                    }
                } else {
                    intent = new Intent(this, AddQrPairDeviceSuccessActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    intent.putExtra("bundle_local_mode", false);
                }
                startActivity(intent);
                finish();
            } else {
                mDelayTask = new DelayTask() {
                    @Override
                    public void doTask() {
                        Intent intent;
                        if (!mUseODMConfig) {
                            intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceSuccessV3Activity.class);
                            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                            intent.putExtra("bundle_from_id_add", true);
                            if (mLocalMode) {
                                intent.putExtra("bundle_show_guide", true);
                            }
                        } else {
                            intent = new Intent(ConfirmScanDeviceV4Activity.this, AddQrPairDeviceSuccessActivity.class);
                            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                            intent.putExtra("bundle_local_mode", false);
                        }
                        startActivity(intent);
                        finish();

                    }
                };
            }
        }
    }


    private void bindLvDev() {
        // Created once with a callback that dismisses the loading view. Integer codes -39 and -38
        // show occupancy toasts, -36, -34 and -33 route through handleFail, and other codes do
        // nothing. A returned setup info replaces the shared one and opens the nickname dialog.
        // The task is not restarted while running.
        if (mBindLvDevTask == null) {
            mBindLvDevTask = new TaskBindLinkVisual(this, LINKVISUAL_BIND, 0);
            mBindLvDevTask.setCallback(new OnTaskChangedListener() {
                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastTask) {
                    dismissLoading();
                    if (data instanceof Integer) {
                        int code = (int) data;
                        switch (code) {
                            case -39:
                                // 设备已被占用
                                showCustomToast(getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied) + "(1000)");
                                break;
                            case -38:
                                showCustomToast(SrcStringManager.SRC_adddevice_linkvisual_device);
                                break;
                            case -36:
                            case -34:
                            case -33:
                                handleFail();
                                break;
                            default:
                                break;
                        }
                    } else if (data instanceof DeviceSetupInfo) {
                        mSetupInfo = (DeviceSetupInfo) data;
                        showNameDialog();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object data) {
                    // Nothing to do.
                }

                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long usedTime) {
                    // Nothing to do.
                    return false;
                }
            });
        }
        if (!mBindLvDevTask.isRunning()) {
            mBindLvDevTask.exec(0, mSetupInfo, false, 0);
        }
    }

    private void handleFail() {
        dismissLoading();
        String targetPath;
        // BLE reset is used only when the chip and the device both support it. Otherwise
        // QR-pairing devices go to re-pairing, and all others, including those without a code
        // extra, go to the search guide.
        if (mSetupInfo.getCodeExtra() != null) {
            if (mODMManager.getJaMe().isCChipSupport()) {
                if (mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
                    gotoResetBlePage();
                    return;
                }
            }
            if (mSetupInfo.getCodeExtra().hasAbilityQrPairing()) {
                targetPath = "com.dalvafen.device.activity.ResetQrPairDeviceActivity";
            } else {
                targetPath = "com.dalvafen.device.activity.SearchGuidedActivity";
            }
        } else {
            targetPath = "com.dalvafen.device.activity.SearchGuidedActivity";
        }

        route2Path(targetPath);
    }

    private void gotoResetQrPairPage() {
        // Private info is removed before the setup info is passed on. The ODM style uses the QR
        // Wi-Fi selection page, and other styles use the reset activity. An unfocused screen
        // defers the switch.
        if (mSetupInfo == null) {
            return;
        }

        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            if (mUseODMConfig) {
                Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                        .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
            } else {
                Intent intent = new Intent(this, ResetQrPairDeviceActivity.class);
                intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                startActivity(intent);
            }
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    if (mUseODMConfig) {
                        Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                                .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(ConfirmScanDeviceV4Activity.this);
                    } else {
                        Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, ResetQrPairDeviceActivity.class);
                        intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                        startActivity(intent);
                    }
                }
            };
        }
    }

    private void gotoPreviewPage() {
        if (mSetupInfo == null) {
            return;
        }

        // Opens the live preview once the LAN scan has found the device, deferring it while the
        // screen is unfocused.
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(this, PreViewDeviceVideoActivity.class);
            intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, PreViewDeviceVideoActivity.class);
                    intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                    startActivity(intent);
                }
            };
        }
    }

    private void gotoFailedPage(final boolean bPwdError) {
        dismissLoading();
        final ArrayList<String> texts = new ArrayList<>();
        // The failed page receives two texts. A password error uses the password title and a
        // message formatted with the device ID, falling back to the unformatted string if
        // formatting throws and to "" if it is null. Single-channel 4G devices get network-setup
        // help, and others get an auth-failure reason.
        if (bPwdError) {
            texts.add(getSourceString(SrcStringManager.SRC_device_password_error));

            String valueStr ;
            try {
                 valueStr = String.format(getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect),mSetupInfo.getEseeId());
            }catch (Exception e){
                valueStr = getSourceString(SrcStringManager.SRC_adddevice_device_password_incorrect);
            }
            valueStr = valueStr == null ? "" : valueStr;
            texts.add(valueStr);
        } else {
            if (mSetupInfo.getCodeExtra() != null &&
                    mSetupInfo.getCodeExtra().hasAbility4G() && mSetupInfo.getChannelCount() == 1) {
                texts.add(getSourceString(SrcStringManager.SRC_adddevice_network_configure_fail));
                texts.add(getSourceString(SrcStringManager.SRC_adddevice_fail_view_help_1)
                        + "\n"
                        + getSourceString(SrcStringManager.SRC_adddevice_fail_view_help_2));
            } else {
                texts.add(getSourceString(SrcStringManager.SRC_myDevice_deviceStatus_authFail));
                texts.add(getSourceString(SrcStringManager.SRC_adddevice_fail_network_cause));
            }
        }
        mSetupInfo.setPrivateInfo(null);
        if (mFocused) {
            Intent intent = new Intent(this, AddDeviceFailedV2Activity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putStringArrayListExtra("bundle_extra_data", texts);
            startActivity(intent);
        } else {
            mDelayTask = new DelayTask() {
                @Override
                public void doTask() {
                    Intent intent = new Intent(ConfirmScanDeviceV4Activity.this, AddDeviceFailedV2Activity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    intent.putStringArrayListExtra("bundle_extra_data", texts);
                    startActivity(intent);
                }
            };
        }
    }

    private void gotoResetBlePage() {
        // Opens the BLE reset page without passing the setup info.
        Router.build("com.dalvafen.device.activity.ResetBleDeviceActivity").go(this);
    }

    /**
     * <p>显示设置昵称的对话框。</p>
     */
    private void showNameDialog() {
        // A default nickname is generated only while none has been set. The dialog start time is
        // recorded once, when the dialog is first created. Dimming is turned off when the
        // background is hidden. The subtitle falls back to the plain string if formatting it with
        // the ID throws.
        if (!DeviceSetupInfo.hasNickSet) {
            genDefaultNick(mSetupInfo);
        }
        if (mNameDialog == null) {
            mStartSetDialog = System.currentTimeMillis();
            // 添加设置设备名称对话框
            mNameDialog = new SetDeviceNameDialog(this);
            mNameDialog.setOnClickCommitListener(this);
        }

        mNameDialog.show();
        if (mLocalMode || mHideBackground) {
            mNameDialog.setDim(0f);
        }

        mNameDialog.setDefaultName(DeviceSetupInfo.defaultNick);
        if (mSetupInfo != null) {
            String strTitle;
            try {
                strTitle = String.format(getSourceString(SrcStringManager.SRC_adddevice_give_device_name), mSetupInfo.getEseeId());
            } catch (Exception e) {
                strTitle = getSourceString(SrcStringManager.SRC_adddevice_give_device_name);
            }
            mNameDialog.setSubTitle(strTitle);
        }
    }

    private void recordSetDialogTime() {
        // Marks the dialog step as answered, so onPause stops logging, and logs the seconds since
        // the nickname dialog was created under key "3060".
        mIsDialogPage = true;
        mEndSetDialog = System.currentTimeMillis();
        long delta = (mEndSetDialog - mStartSetDialog) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("3060", delta);
    }

    /**
     * <p>显示输入设备密码的对话框。</p>
     */
    private void showPwdDialog() {
        // Built once with an empty hint. The ODM style also shows a subtitle and a cancel button
        // that only dismisses the dialog.
        if (mPwdDialog == null) {
            // 添加输入设备密码对话框
            mPwdDialog = new DevicePwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setOnClickBtnListener(this);
            mPwdDialog.mPwdEt.setHint("");
        }
        if (mLocalMode || mHideBackground) {
            mPwdDialog.setDim(0f);
        }

        if (mUseODMConfig) {
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);

            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_adddevice_has_set_password);
            mPwdDialog.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPwdDialog.dismiss();
                }
            });
        }

        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    /**
     * 获取到默认设备名称后更新昵称对话框
     *
     * @param defaultNick {@code String} 获取到的默认名称，可能为空
     */
    @Override
    protected void onDefaultNickSet(String preNick, String defaultNick) {
        // Updates the default name only while the nickname dialog is on screen, so a late result
        // does not reopen it.
        if (mNameDialog != null && mNameDialog.isShowing()) {
            mNameDialog.setDefaultName(defaultNick);
        }
    }

    //////////////////////////////////////////////////////////////////////////

    @Override
    public void OnClickConfirm(String nvrUser, String pwd) {
        // Stores the entered password. Because the -24 handler sets mDeviceHasPwd before showing
        // this dialog, a confirm normally reconnects, going through the add-mode check and the
        // info fetch before connecting again. Only when the flag is false does it add by ID
        // directly.
        if (mSetupInfo != null) {
            mSetupInfo.setDevicePassword(pwd);
            // 判断当前设备是否已经有设备密码
            if (!mDeviceHasPwd) {
                // 添加ID设备
                mIsFinish = false;
                execIdAdd();
            } else {
                // 连接设备，不变状态
                showLoading(false);
                checkDeviceMonopolize(() -> execGetThirdParamTask(this::execConnectDeviceTask));
            }
        }
    }

    @Override
    public void OnCommit(String nick) {
        // Stores the nickname. Outside local mode it adds by ID at once. In local mode an existing
        // password, or a forced password setup, also adds at once. Otherwise the configured
        // password mode decides: user-input modes open the set-password dialog, which can be
        // cancelled only in plain USER_INPUT, and any other mode adds without a password.
        if (mSetupInfo != null) {
            mSetupInfo.setDeviceNick(nick);
            if (mLocalMode) {
                if (!TextUtils.isEmpty(mSetupInfo.getDevicePassword())) {
                    mIsFinish = false;
                    execIdAdd();
                } else {
                    if (mODMManager.getJaMe().isForceSetupPSW()) {
                        mIsFinish = false;
                        execIdAdd();
                        return;
                    }
                    initPasswordConfigWay();
                    if (DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT
                            || DeviceSetupInfo.passwordSetupType == PasswordSetupType.FORCE_USER_INPUT) {
                        showSetPwdDialog(DeviceSetupInfo.passwordSetupType == PasswordSetupType.USER_INPUT);
                    } else {
                        mIsFinish = false;
                        execIdAdd();
                    }
                }
            } else {
                mIsFinish = false;
                execIdAdd();
            }
        }
    }

    private void showPwdErrorDialog() {
        // Built once and cannot be cancelled by back or outside touch. Confirm reopens the
        // password dialog for a last try, and cancel goes to the password-failure page.
        if (mTipDialog == null) {
            mTipDialog = new CommonTipDialog(this);
            mTipDialog.show();
            mTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_re_enter_password);
            mTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTipDialog.setContentMargins(15, 55, 15, 56);
            mTipDialog.setCancelable(false);
            mTipDialog.setCanceledOnTouchOutside(false);
            mTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    showPwdDialog();
                }

                @Override
                public void cancel(View v) {
                    gotoFailedPage(true);
                }

                @Override
                public void dismiss(boolean isClick) {
                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
        if (mLocalMode || mHideBackground) {
            Window currentWindow = mTipDialog.getWindow();
            if (currentWindow == null) {
                return;
            }
            currentWindow.setDimAmount(0f);
        }
    }

    /**
     * Skipping the new password still adds the device by ID.
     */
    @Override
    public void OnClickCancel() {
        recordSetDialogTime();
        mIsFinish = false;
        execIdAdd();
    }

    @Override
    public void OnClickConfirm(String pwd) {
        // A non-empty password is first sent to the temporary local device on channel 0 for the
        // setup user, with a 15000 ms timeout. Result 0 continues to execIdAdd. Result 4 shows a
        // timeout toast and any other result a failure toast, and both close the page after 500
        // ms. The password is stored in the setup info right after the session is committed,
        // before the result arrives.
        recordSetDialogTime();
        showLoading(false);
        if (!TextUtils.isEmpty(pwd)) {
            // 推动设备修改密码
            mDeviceWrapper.getDevice().getOptions(0)
                    .newSetSession()
                    .modifyPassword(mSetupInfo.getDeviceUser(), pwd)
                    .closeAfterFinish()
                    .setTimeout(CONNECT_TIME_OUT)
                    .usePassword()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice device, final int resultCode,
                                                      int param1, int param2) {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (resultCode == 0) {
                                            // 添加ID设备
                                            mIsFinish = false;
                                            execIdAdd();
                                            return;
                                        } else if (resultCode == 4) {
                                            dismissLoading();
                                            showCustomToast(SrcStringManager.SRC_addDevice_settingFail_timeOut);
                                        } else {
                                            dismissLoading();
                                            showCustomToast(SrcStringManager.SRC_password_change_failure);
                                        }

                                        if (mHandler != null) {
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 500);
                                        }
                                    }
                                });
                            }
                        }
                    }).commit();

            // 保存密码
            mSetupInfo.setDevicePassword(pwd);
        } else {
            mIsFinish = false;
            execIdAdd();
        }
    }

    /**
     * 执行ID方式添加设备
     */
    private void execIdAdd() {
        // Switches the task chain and the setup type to ID. When mIsFinish is already true nothing
        // more happens, so callers reset it first. The ODM style skips the chain and opens the
        // success page directly.
        initTask(DeviceSetupType.ID);
        // 初始化ID任务
        mSetupInfo.setType(DeviceSetupType.ID);
        mShowCover = true;

        if (!mIsFinish) {
            if (mUseODMConfig) {
                dismissLoading();

                Intent intent = new Intent(this, AddQrPairDeviceSuccessActivity.class);
                intent.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                intent.putExtra("bundle_local_mode", false);
                startActivity(intent);
                finish();
            } else {
                showLoading(false);
                // In local mode the task chain runs only when addLocalDevice could not start a
                // direct server add.
                if (mLocalMode && !addLocalDevice()) {
                    // 继续执行后面任务
                    doFirstTask();
                } else if (!mLocalMode) {
                    // 继续执行后面任务
                    doFirstTask();
                }
            }
        }
    }

    /**
     * 获取设备的信息
     */
    private void getDeviceInfoByDeviceWifi() {
        // The ODM style goes to the hotspot page. Otherwise the LAN-scan task reports back to this
        // activity's own onTaskChanged, onTaskError and onTaskTimeout. A scan already running is
        // stopped and started again after 1000 ms.
        if (mUseODMConfig) {
            dismissLoading();
            Router.build("com.dalvafen.device.activity.common.DeviceHotSpotsActivity")
                    .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .with("local_conn", false)
                    .go(this);
        } else {
            if (mScanLanTask == null) {
                mScanLanTask = new TaskScanLanDevice(this, SEARCH_DEVICE_1, 5000);
                mScanLanTask.setCallback(this);
            } else if (mScanLanTask.isRunning()) {
                mScanLanTask.requestStop();
                mScanLanTask.exec(1000, mSetupInfo, true, false, false, false);
                return;
            }
            mScanLanTask.exec(0, mSetupInfo, true, false, false, false);
        }
    }

    private void initPasswordConfigWay() {
        // The configured index selects a PasswordSetupType by ordinal. For example, 1 picks
        // values()[1]. A negative or too large index leaves the shared static setting unchanged.
        JAAddDeviceKinds kinds = mODMManager.getJaAddDeviceKinds();
        if (kinds != null) {
            int password_config_way = kinds.getPasswordConfigWay();
            if (password_config_way >= 0 && password_config_way < PasswordSetupType.values().length) {
                DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[password_config_way];
            }
        }
    }

    /**
     * 添加本地直连设备
     */
    private boolean addLocalDevice() {
        // Returns true after sending an add request with the setup fields to the server, and false
        // in API local mode so the caller runs the task chain instead. Result 1 finishes through
        // onTaskFinish. Any other result shows a failure toast and closes the page 500 ms later.
        if (!OpenAPIManager.getInstance().isLocalMode()) {
            BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
            String accessToken = mAccessToken;
            String deviceId = mSetupInfo.getEseeId();
            String deviceUser = mSetupInfo.getDeviceUser();
            String devicePwd = mSetupInfo.getDevicePassword();
            String deviceNick = mSetupInfo.getDeviceNick();
            int deviceType = mSetupInfo.getDeviceType();
            int channelCount = mSetupInfo.getChannelCount();
            String version = mSetupInfo.getDetail();
            String serialId = mSetupInfo.getSerialId();
            String userName = UserCache.getInstance().getUserName();
            JAResultListener<Integer, BaseInfo> callback =
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo,
                                                 IOException exception) {
                            if (integer == 1) {
                                onTaskFinish();
                            } else {
                                dismissLoading();
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            showCustomToast(SrcStringManager.SRC_addDevice_add_failure);
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 500);
                                        }
                                    });
                                }
                            }
                        }
                    };
            controller.addDeviceWithType(accessToken, deviceId, null, deviceUser, devicePwd,
                    deviceNick, deviceType, channelCount, version, serialId, 0, null, true, userName,
                    BaseInfo.class, callback);
            return true;
        }

        return false;
    }

    /**
     * Dimming is always turned off for this dialog. The cancel button is hidden when the user must
     * set a password.
     */
    private void showSetPwdDialog(boolean cancelable) {
        if (mSetPwdDialog == null) {
            mSetPwdDialog = new SetDevicePwdDialog(this);
            mSetPwdDialog.setOnClickBtnListener(this);
        }
        mSetPwdDialog.show();
        Window currentWindow = mSetPwdDialog.getWindow();
        if (currentWindow != null) {
            currentWindow.setDimAmount(0f);
        }
        if (!cancelable) {
            mSetPwdDialog.hideCancelButton();
        }
    }

    @Override
    protected void onIPCWifiConnected() {
        // In local mode the phone is expected to be on the device's Wi-Fi, so the base reaction to
        // that connection is skipped.
        if (mLocalMode) {
            return;
        }
        super.onIPCWifiConnected();
    }


    @Override
    public void onBackPressed() {
        // On a result page the system back key is ignored, and the page can be left only through
        // its button.
        if (TextUtils.isEmpty(mShowResult)) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Returns true when a result is shown, the same condition under which onBackPressed
        // ignores the back key.
        return !TextUtils.isEmpty(mShowResult);
    }

    private void showNetworkTipDialog(CommonTipDialog.ClickListener listener) {
        // Built once and cannot be cancelled. The listener is replaced on every call, so confirm
        // runs the retry of the most recent caller.
        if (mNetworkTipDialog == null) {
            mNetworkTipDialog = new CommonTipDialog(this);
            mNetworkTipDialog.show();
            mNetworkTipDialog.setCancelable(false);
            mNetworkTipDialog.setCanceledOnTouchOutside(false);

            mNetworkTipDialog.mTitleTv.setVisibility(View.GONE);
            mNetworkTipDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_need_network);
            mNetworkTipDialog.hideCancelBtn();
            mNetworkTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_adddevice_ready);
            mNetworkTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNetworkTipDialog.setTitleTopMargin(17);
        }
        mNetworkTipDialog.setClickListener(listener);
        if (!mNetworkTipDialog.isShowing()) {
            mNetworkTipDialog.show();
        }
    }

    private void checkOneNetDeviceStatus(DeviceWrapper wrapper) {
        // Does nothing for a null wrapper or a device the wrapper does not report as this type. A
        // device already connected on channel 0 opens the nickname dialog in ID mode. Otherwise a
        // one-shot event callback is registered before connecting. Status 6 opens the nickname
        // dialog, any other status opens the search guide, and the callback unregisters itself
        // after the first change.
        if (wrapper != null) {
            if (wrapper.isOneNetDevice()) {
                LogcatUtil.d(TAG, "检查OneNet设备是否在线", true);
                if (wrapper.getDevice().isConnected(0)) {
                    LogcatUtil.d(TAG, "OneNet设备已在线", true);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mIdMode = true;
                                showNameDialog();
                            }
                        });
                    }
                } else {
                    DeviceEventCallback callback = new DeviceEventCallback() {

                        @Override
                        public void onConnectChanged(MonitorDevice device, int status, int extra) {
                            super.onConnectChanged(device, status, extra);
                            LogcatUtil.d(TAG, "OneNet设备连接状态：" + status, true);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        if (status == 6) {
                                            mIdMode = true;
                                            showNameDialog();
                                        } else {
                                            route2Path("com.dalvafen.device.activity.SearchGuidedActivity");
                                        }
                                    }
                                });
                            }
                            wrapper.getDevice().unregisterEventCallback(this);
                        }

                        @Override
                        public int onRegisterParamGet() {
                            return 1;
                        }
                    };
                    wrapper.getDevice().registerEventCallback(callback);
                    wrapper.getDevice().connect(0);
                }
            }
        }
    }

    /**
     * A single deferred action, stored in mDelayTask and run by onResume.
     */
    public interface DelayTask {
        void doTask();
    }

    private void route2Path(String targetPath) {
        // An empty path is ignored. The setup info is always attached, and the page opens at once
        // only when the screen is focused.
        if (TextUtils.isEmpty(targetPath)) {
            return;
        }
        if (mFocused) {
            Router.build(targetPath)
                    .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                    .go(this);
        } else {
            mDelayTask = new DelayTask() {

                @Override
                public void doTask() {
                    Router.build(targetPath)
                            .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                            .go(ConfirmScanDeviceV4Activity.this);
                }
            };
        }
    }

    private DeviceWrapper createTempDevice() {
        DeviceInfo info = genDeviceInfo();
        // Initializes the device-list manager if needed before building a temporary device from
        // genDeviceInfo.
        if (DeviceListManager.getDefault() == null) {
            DeviceListManager.initialize(this);
        }
        return DeviceListManager.getDefault().createTemporaryDevice(info);
    }

    private DeviceInfo genDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // In local mode, with current Wi-Fi info available, the device ID comes from the first
        // entry of the connection info and the port is set to "10000". A non-empty port marks that
        // case. Without it the ID comes from the setup info.
        if (mLocalMode) {
            String[] apInfo = NetworkUtil.getCurrentWifiConnectedInfo(this);
            if (apInfo != null) {
                deviceInfo.setEseeid(apInfo[0]);
                deviceInfo.setPort("10000");
            }
        }
        if (TextUtils.isEmpty(deviceInfo.getPort())) {
            deviceInfo.setEseeid(mSetupInfo.getEseeId());
        }
        if (mSetupInfo.getThirdDeviceInfo() != null) {
            deviceInfo.setThirdDeviceInfo(mSetupInfo.getThirdDeviceInfo());
        }
        deviceInfo.setTutkid(mSetupInfo.getTutkId());
        deviceInfo.setSystem(null);
        deviceInfo.setDevice_user(mSetupInfo.getDeviceUser());
        deviceInfo.setDevice_password(mSetupInfo.getDevicePassword());
        deviceInfo.setVerify("");

        // One camera entry is built per channel, so a channel count of 2 gives channels 0 and 1.
        // Each entry copies the local ID and port, or the setup ID when there is no port.
        List<CameraInfo> cameraInfos = new ArrayList<>();
        for (int cameraIndex = 0; cameraIndex < mSetupInfo.getChannelCount(); cameraIndex++) {
            CameraInfo cameraInfo = new CameraInfo();
            cameraInfo.setChannel(cameraIndex);
            if (!TextUtils.isEmpty(deviceInfo.getPort())) {
                cameraInfo.setPort(deviceInfo.getPort());
                cameraInfo.setEseeid(deviceInfo.getEseeid());
            } else {
                cameraInfo.setEseeid(mSetupInfo.getEseeId());
            }
            cameraInfo.setTutkid(mSetupInfo.getTutkId());
            cameraInfo.setVerify("");
            cameraInfos.add(cameraInfo);
        }
        deviceInfo.setCameralist(cameraInfos);
        deviceInfo.setChannel_count(mSetupInfo.getChannelCount());
        return deviceInfo;
    }

    private void execGetThirdParamTask(DelayTask task) {
        // Complete details run the task at once. Otherwise the info fetch runs, and the task runs
        // after either success or error. Timeouts return false so the fetch keeps waiting.
        if (checkDevDetailInfoComplete()) {
            if (task != null) {
                task.doTask();
            }
            return;
        }

        if (task != null && !isShowLoading()) {
            showLoading(false);
        }

        getDeviceInfoV2(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object object, long usage) {
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object data,
                                      boolean isLast) {
                if (task != null) {
                    task.doTask();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object object) {
                if (task != null) {
                    task.doTask();
                }
            }
        });
    }


    /**
     * Details are complete when the serial is non-null and differs from "JA" plus the ID, and
     * either the API is local or third-party info exists. For ID "100", serial "JA100" or a null
     * serial is incomplete, while "JAD100" with third-party info is complete. A null setup info
     * counts as complete.
     */
    private boolean checkDevDetailInfoComplete() {
        boolean isSuccess = true;
        boolean isRemoteApi = true;
        boolean hasSerialId = true;
        if (mSetupInfo != null) {
            String serialId = mSetupInfo.getSerialId();
            String tutkId = mSetupInfo.getEseeId();

            boolean legalSerialId = true;
            if (serialId != null) {
                legalSerialId = serialId.equals("JA" + tutkId);
            }
            hasSerialId = !legalSerialId;

            if (!DeviceSetupInfo.isLocalAPI && !mSetupInfo.hasThirdDeviceInfo()) {
                isRemoteApi = false;
            }

            isSuccess = hasSerialId && isRemoteApi;
        }

        return isSuccess;
    }

    private void requestDeviceGuideInfo() {
        if (mCustomizeStyle) {
            String qrCode = mSetupInfo.getQrCode();
            // The base-station ID is the QR code up to its last underscore, so "ABC_1" gives
            // "ABC".
            String baseStationID = qrCode.substring(0, qrCode.lastIndexOf("_"));

            // If the station is not cached, guide info is requested unless a request is running or
            // the guide page is already open. The language is the part before the first
            // underscore, so "zh_CN" sends "zh".
            if (!AddBaseStationCache.getInstance().isContainBaseStationID(baseStationID)) {
                if (mRequestCustomizeResources.get() || mPageCustomizeConfig) {
                    return;
                }
                mRequestCustomizeResources.set(true);

                String language = LanguageUtil.getCurrentLanguage().split("_")[0];
                OpenAPIManager.getInstance().getDeviceController().getDeviceGuideInfoPower(UserCache.getInstance().getAccessToken(), baseStationID, language, AddDeviceGuideInfo.class, new JAResultListener<Integer, AddDeviceGuideInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final AddDeviceGuideInfo addDeviceGuideInfo, IOException e) {
                        if (isFinishing()) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (isFinishing() || mPageCustomizeConfig) {
                                    return;
                                }
                                dismissLoading();
                                // Success needs result 1, ack "200", data, and a non-empty
                                // pre-instruction list. The guide is then cached and the product
                                // image requested. Any other outcome drops the customized style
                                // and restarts the add through onAddClicked in the normal flow.
                                if (resultCode == 1 && addDeviceGuideInfo != null && addDeviceGuideInfo.getAck().equals("200") && addDeviceGuideInfo.getData() != null && !addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction().isEmpty()) {
                                    AddBaseStationCache.getInstance().addBaseStationInfo(baseStationID, addDeviceGuideInfo);
                                    requestDevicePngInfo();
                                } else {
                                    mRequestCustomizeResources.set(false);
                                    mCustomizeStyle = false;
                                    onAddClicked();
                                }
                            });
                        }
                    }
                });
            } else {
                AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationID);
                // A cached station with product info opens the guide page at once. Without product
                // info only the image request remains.
                if (addDeviceGuideInfo.getProductInfo() != null) {
                    dismissLoading();
                    if (mPageCustomizeConfig) {
                        return;
                    }
                    Router.build("com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity").with("setup_info", mSetupInfo).go(this);
                    mPageCustomizeConfig = true;
                } else {
                    if (mRequestCustomizeResources.get() || mPageCustomizeConfig) {
                        return;
                    }
                    mRequestCustomizeResources.set(true);
                    requestDevicePngInfo();
                }
            }
        }
    }

    private void requestDevicePngInfo() {
        if (mCustomizeStyle) {
            // Without a custom PNG, product info is requested for the device ID with type 6 and
            // attached to the cached guide of the current base station. The guide page opens
            // whether or not that request succeeds. With a custom PNG, a product entry is built
            // from the URL instead.
            if (TextUtils.isEmpty(mCustomizePng)) {
                OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(UserCache.getInstance().getAccessToken(), mSetupInfo.getEseeId(), 6, DevProductInfo.class, new JAResultListener<Integer, DevProductInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, final DevProductInfo devProductInfo, IOException e) {
                        if (isFinishing()) {
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (isFinishing() || mPageCustomizeConfig) {
                                    return;
                                }
                                if (resultCode == 1 && devProductInfo != null) {

                                    String baseStationMac = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();

                                    AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationMac);
                                    if (addDeviceGuideInfo != null) {
                                        addDeviceGuideInfo.setProductInfo(devProductInfo.getData());
                                    }
                                }
                                page2Next();
                            });
                        }
                    }
                });
            } else {
                String baseStationMac = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
                AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationMac);
                if (addDeviceGuideInfo != null) {
                    DevProductInfo.DataBean dataBean = new DevProductInfo.DataBean();
                    dataBean.setSideImgUrl(mCustomizePng);
                    addDeviceGuideInfo.setProductInfo(dataBean);
                }
                page2Next();
            }
        }
    }

    private void page2Next() {
        // Starts image preloading, opens the guide page, then clears the request flag and marks
        // the page as opened.
        if (mCustomizeStyle) {
            dismissLoading();
            preloadCustomizePng();
            Router.build("com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity").with("setup_info", mSetupInfo).go(this);

            mRequestCustomizeResources.set(false);
            mPageCustomizeConfig = true;
        }
    }

    private void preloadCustomizePng() {
        if (mCustomizeStyle) {
            // Preloads the side image and the first two images of each of the four instruction
            // lists at original size; Glide treats Integer.MIN_VALUE as its original-size marker.
            // Missing levels of the guide data are skipped.
            String baseStationMac = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
            AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(baseStationMac);
            if (addDeviceGuideInfo != null) {
                if (addDeviceGuideInfo.getProductInfo() != null) {
                    String sideImgUrl = addDeviceGuideInfo.getProductInfo().getSideImgUrl();
                    if (!TextUtils.isEmpty(sideImgUrl)) {
                        Glide.with(this).load(sideImgUrl).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    }
                }

                if (addDeviceGuideInfo.getData() != null) {
                    if (addDeviceGuideInfo.getData().getProduct_networking_guide() != null) {
                        if (addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null) {
                            AddDeviceGuideInfo.Networking_guide networking_guide = addDeviceGuideInfo.getData().getProduct_networking_guide().getNetworking_guide();

                            ArrayList<List<AddDeviceGuideInfo.Instruction>> list = new ArrayList<>();

                            list.add(networking_guide.getDevice_pairing_instruction());
                            list.add(networking_guide.getDevice_pre_instruction());
                            list.add(networking_guide.getDevice_placement_guide());
                            list.add(networking_guide.getDevice_charging_guide());


                            for (List<AddDeviceGuideInfo.Instruction> instruction : list) {
                                if (instruction != null && !instruction.isEmpty()) {
                                    String png = instruction.get(0).getImg();
                                    if (!TextUtils.isEmpty(png)) {
                                        Glide.with(this).load(png).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                    }
                                    if (instruction.size() > 1) {
                                        String pngT = instruction.get(1).getImg();
                                        if (!TextUtils.isEmpty(pngT)) {
                                            Glide.with(this).load(pngT).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>保存添加的设备信息。</p>
     */
    private void saveAddDeviceInfo() {
        // Stores "LAST_ID_ADD#" plus the device ID as a temporary key in the "setting"
        // preferences.
        if (mSetupInfo == null) {
            return;
        }

        // 临时保存ID到本地
        new SettingSharePreferencesManager(this, "setting")
                .addTempKey("LAST_ID_ADD#" + mSetupInfo.getEseeId(), null);
    }

    @Override
    protected void showCustomToast(String msg, int duration) {
        // Appends the device ID to every custom toast when one is known, and always shows it with
        // LENGTH_LONG, ignoring the requested duration.
        if (mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            //设备ID不为空 显示设备ID
            msg += " ID: " + mSetupInfo.getEseeId();
        }
        super.showCustomToast(msg, Toast.LENGTH_LONG);
    }

    private void checkDeviceMonopolize(DelayTask task) {
        // In local mode or on the device's Wi-Fi the task runs once right away without the add
        // mode check.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            if (task != null) {
                task.doTask();
            }
            return;
        }

        if (DeviceTool.isConnectOnIPC(this)) {
            if (task != null) {
                task.doTask();
            }
            return;
        }

        // An allowed value of -1 means the add mode is unknown, so it is fetched and the task runs
        // in that callback. In share mode an allowed value of 0 shows the bound prompt with code
        // 1000 and stops. Otherwise the task runs at once.
        if (mSetupInfo.getAllowed() == -1) {
            if (task != null && !isShowLoading()) {
                showLoading(false);
            }
            getAddModeWithDevice(task);
        } else {
            if (HabitCache.useShareModeWhenAddDev() && mSetupInfo.getAllowed() == 0) {
                dismissLoading();
                //已经分享设备
                handleDeviceBoundPrompt(1000);
                return;
            }
            if (task != null) {
                task.doTask();
            }
        }
    }

    private void showDeviceBoundTip() {
        // Built once with a single confirm button. The content carries code 1001.
        if (mDevBoundDialog == null) {
            mDevBoundDialog = new CommonTipDialog(this);
            mDevBoundDialog.show();
            mDevBoundDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_be_bound);
            mDevBoundDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_adddevice_share_reset_add) + "(1001)");
            mDevBoundDialog.mTitleTv.setVisibility(View.VISIBLE);
            mDevBoundDialog.setTitleTopMargin(12);
            mDevBoundDialog.setContentMargins(26, 21, 26, 24);
            mDevBoundDialog.hideCancelBtn();
            mDevBoundDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mDevBoundDialog.isShowing()) {
            mDevBoundDialog.show();
        }
    }

    private void getAddModeWithDevice(DelayTask task) {
        if (mTaskGetAppMode == null) {
            mTaskGetAppMode = new TaskGetAddMode(this, GET_APP_ADD_MODE, 0);
        }
        // The callback is replaced on every call, so a fetch already running reports to the newest
        // caller and is not started again. Each result replaces the setup info. With a null task
        // nothing further happens, as in preloading. Errors still run the task, and share mode
        // with allowed 0 shows the bound prompt instead.
        mTaskGetAppMode.setCallback(new OnTaskChangedListener() {
            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long more) {
                return false;
            }

            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object data,
                                      boolean isLast) {
                mSetupInfo = (DeviceSetupInfo) data;
                if (task != null) {
                    int allowed = mSetupInfo.getAllowed();
                    if (HabitCache.useShareModeWhenAddDev() && allowed == 0) {
                        dismissLoading();
                        //已经分享设备
                        handleDeviceBoundPrompt(1000);
                        return;
                    }
                    task.doTask();
                }
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object object) {
                if (task != null) {
                    task.doTask();
                }
            }
        });
        if (!mTaskGetAppMode.isRunning()) {
            mTaskGetAppMode.exec(0, UserCache.getInstance().getAccessToken(), mSetupInfo);
        }
    }

    private void performGotDeviceList() {
        // A device whose ID is already in the account's list stops the flow with an already-exists
        // toast.
        List<DeviceInfo> list = mSetupInfo.getDeviceList().getList();
        if (list != null && !list.isEmpty()) {
            // 查找是否有匹配
            for (DeviceInfo item : list) {
                // 匹配当前的
                if (!TextUtils.isEmpty(item.getEseeid())
                        && item.getEseeid().equals(mSetupInfo.getEseeId())) {
                    dismissLoading();
                    showCustomToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }

        if (!mCustomizeStyle) {
            // ID mode checks the add mode first. In share mode, multi-channel or 4G devices go
            // straight to the nickname dialog, and all others fetch info and connect.
            if (mIdMode) {
                checkDeviceMonopolize(() -> {
                    if (HabitCache.useShareModeWhenAddDev()) {
                        if (mSetupInfo.getChannelCount() > 1 ||
                                (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbility4G())) {
                            dismissLoading();
                            showNameDialog();
                            return;
                        }
                    }
                    execGetThirdParamTask(this::execConnectDeviceTask);
                });
            } else {
                // The non-ID flow needs a network. When offline, the network tip offers a retry
                // that runs the same state check.
                if (NetworkUtil.isNetworkConnected(this)) {
                    checkCommonDeviceState();
                } else {
                    dismissLoading();
                    showNetworkTipDialog(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View v) {
                            checkCommonDeviceState();
                        }

                        @Override
                        public void cancel(View v) {

                        }

                        @Override
                        public void dismiss(boolean isClick) {

                        }
                    });
                }
            }
        } else {
            if (NetworkUtil.isNetworkConnected(this)) {
                // The customized flow continues to the guide only for serials starting with "JAG"
                // or "JAR". Other serials drop the style and restart through onAddClicked in the
                // normal flow. Incomplete details are fetched first with the shared callback,
                // which leads back to the guide through handleGotDeviceInfo.
                if (checkDevDetailInfoComplete()) {
                    String serialId = mSetupInfo.getSerialId();
                    if (serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                        requestDeviceGuideInfo();
                    } else {
                        mCustomizeStyle = false;
                        onAddClicked();
                    }
                } else {
                    getDeviceInfoV2(mDeviceInfoCallback);
                }
            } else {
                dismissLoading();
                // When offline the same choice runs after the user confirms the network tip, with
                // the loading view shown again before the guide request.
                showNetworkTipDialog(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        if (checkDevDetailInfoComplete()) {
                            String serialId = mSetupInfo.getSerialId();
                            if (serialId.startsWith("JAG") || serialId.startsWith("JAR")) {
                                //流程走下去
                                showLoading();
                                requestDeviceGuideInfo();
                            } else {
                                mCustomizeStyle = false;
                                onAddClicked();
                            }
                        } else {
                            getDeviceInfoV2(mDeviceInfoCallback);
                        }
                    }

                    @Override
                    public void cancel(View v) {

                    }

                    @Override
                    public void dismiss(boolean isClick) {

                    }
                });
            }
        }
    }
}
