/*
 * Runs a QR-code scanning screen for adding devices. Codes come from the live camera view or from
 * an image picked in the gallery, and both paths end in handleDecodeResult and then parseResult.
 * parseResult routes each code, by mode and content, to one of several outcomes: a result returned
 * to the caller, a share-token confirm page, a support chat, an ID-device add flow or a JSON code
 * handler. In the default mode a LAN search task feeds found devices through mHandler into
 * mLanDeviceInfoMaps, which the ID flow looks up. mCanScanCode gates decoding so only one code is
 * handled at a time, and the lifecycle callbacks pause, resume and release the camera view,
 * animation, search task and receiver.
 */
package com.dalvafen.device.activity.smartscan;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.Router;
import com.google.gson.JsonSyntaxException;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.tencent.scanlib.ui.ScanCodeDetectView;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫描二维码页面
 */
public class SmartScanActivity extends BaseActivity {

    private static final String TAG = "SmartScanActivity";
    /**
     * What codes for mHandler messages; the values only need to differ from one another.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 4353;
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 4369;
    /**
     * Sent to hide mLongTimeTipsTv in three cases: five seconds after the tip is shown, on every
     * decode callback and on each accepted album result.
     */
    private static final int MESSAGE_GONE_LONG_TIME_VIEW = 69904;// 消失长时间提示

    /**
     * 扫描结果及设备用户名、密码
     */
    public static final String KEY_CONTENT_DATA = "key_content_data";
    public static final String KEY_CONTENT_USER = "key_content_user";
    public static final String KEY_CONTENT_PWD = "key_code_pwd";

    /**
     * TUTK二维码信息
     */
    public static final String KEY_CODE_DATA = "key_code_data";

    /**
     * Boolean extra read in initData. When true, ID and JSON codes go back to the caller through
     * setResult instead of opening an add page, and no LAN search is started.
     */
    public static final String KEY_FORM_ID = "key_from_id";

    /**
     * 涂鸦扫描
     */
    public static final String BUNDLE_CLOUD_EXCHANGE = "cloudExchange";
    /**
     * 涂鸦分享
     */
    public static final String BUNDLE_KEY_DEVICE_ID = "tuyaDeviceID";
    /**
     * 是否显示其它添加方式入口
     */
    public static final String BUNDLE_OTHER_ADD_WAY = "otherAddWay";
    /**
     * Camera scan view; this activity forwards its create, resume, pause, stop and destroy steps
     * to it, and decode results arrive through setScanCallBack.
     */
    @BindView(R2.id.smart_scan_code_view)
    ScanCodeDetectView mScanCodeView;
    /**
     * Moved by mAnimator from its start translation down to the bottom edge of mScanMarkFl.
     */
    @BindView(R2.id.smart_scan_line_iv)
    ImageView mScanLineIv;
    @BindView(R2.id.smart_scan_mark_fl)
    FrameLayout mScanMarkFl;
    @BindView(R2.id.smart_scan_not_found_tv)
    TextView mNotFoundTv;
    @BindView(R2.id.smart_scan_prompt_ll)
    LinearLayout mPromptLl;
    @BindView(R2.id.smart_scan_clip_iv)
    ImageView mPromptIv;
    @BindView(R2.id.smart_scan_prompt_tv)
    TextView mPromptTv;
    @BindView(R2.id.smart_scan_service_tv)
    TextView mOnlineServiceTv;
    /**
     * Icon that follows the flash state in OnFlashLight and is reset to the off icon in onPause.
     */
    @BindView(R2.id.smart_scan_flash_iv)
    ImageView mFlashLightIv;
    @BindView(R2.id.smart_scan_album_iv)
    ImageView mAlbumIv;

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mCommonTitleBgFl;
    /**
     * Shown 30 seconds after creation in search mode and hidden again by
     * MESSAGE_GONE_LONG_TIME_VIEW.
     */
    @BindView(R2.id.smart_scan_long_time_tips_tv)
    TextView mLongTimeTipsTv;

    /**
     * Dialogs that onDestroy dismisses if still showing and then clears.
     */
    private CommonTipDialog mSDWriteDialog;
    private CommonTipDialog mCameraDialog;
    private CommonTipDialog mGpsDialog;

    /**
     * Request code for the image picker; onActivityResult scans an image only when this code comes
     * back with RESULT_OK.
     */
    private final static int REQUEST_CODE_SCAN_ALBUM = 0x28F;
    /**
     * Code held back in handleIDScan while location permission or GPS is missing. onResume
     * reparses it after three seconds, and handleIDScan clears it once the checks pass.
     */
    private String mTempResult;
    /**
     * Set only when the code starts with http, and consumed by handleShareScan when it writes the
     * add-device log.
     */
    private String mOriginScanResult;//原始的扫描结果
    /**
     * Copied into each DeviceSetupInfo through setQrCode, so the setup keeps the full code even
     * after parseResult trims an ID suffix from its local copy.
     */
    private String mScanQrCodeResult;//实际要解析的二维码结果
    /**
     * Built in parseResult when DeviceTool.isExtraEseeId accepts the code; setCodeExtra applies it
     * to the setup info and then clears it.
     */
    private CodeExtra mExtra;

    /**
     * Maps the device ID, the ID that DeviceTool.getEseeIdFromSSID derives from it, and the
     * device's own EseeId to the same LanDeviceInfo, so a scanned ID in any of these forms finds
     * the device in handleIDResult.
     */
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;
    private Handler mHandler;
    private BroadcastReceiver mNetworkStateReceiver;
    /**
     * Created only when mScanLanDev is true; it is started in onResume, stopped in onPause and
     * released in onDestroy.
     */
    private BaseTask mLanScanTask; // 设备搜索的任务
    /**
     * True only when none of mIsFromID, mCloudExchange or mIsTuYaDevice is set. It gates the
     * search task, the network receiver, the not-found link and the first-scan wait.
     */
    private boolean mScanLanDev;

    /**
     * Voice prompt flag; it is cleared in cloud-exchange mode and when a device ID extra is
     * passed.
     */
    private boolean mPlaySound = true;
    /**
     * Blocks a second decode while one is in progress. It is set false when handling starts and
     * set back to true by the paths that return to scanning or open another page; the support,
     * not-found and album buttons also check it.
     */
    private boolean mCanScanCode = true;
    private boolean mIsFromID;
    private boolean mIsTuYaDevice;
    private boolean mCloudExchange;// 是否是涂鸦云扫描
    private String mTuyaDeviceID; // 涂鸦设备 ID，如果从涂鸦扫描跳转则有此值，无则为空

    private DeviceSetupInfo mSetupInfo;
    /**
     * Lets only the first parsed code wait for the LAN search; it starts false when no search
     * runs.
     */
    private boolean mFirstScanCode = true;
    /**
     * Wall-clock time of the first search start, set once; parseResult compares the first scan
     * against it.
     */
    private long mLanScanFirstRunTime;
    /**
     * Set by initODM when any configured add kind uses config way 3 or 4. Without it,
     * handleIDResult returns -1 and an ID code is reported as invalid.
     */
    private boolean isSupportAddViaID = false;

    /**
     * Used both as the wait before the first code is reparsed and as the delay before the camera
     * view resumes after a decode callback.
     */
    private static final long FIRST_DELAY_TIME_MS = 1500;

    /**
     * Callback that opens the confirm page. In gotoAddDevicePage, extra[0] is read as an image URL
     * string and extra[1] as a boolean style flag.
     */
    private interface HandleTask {
        void doTask(Context context, Object... extra);
    }

    /**
     * Timeout for requestDevPng. Ticks do nothing, and onFinish runs the task with an empty URL so
     * the add flow continues without an image.
     */
    private class RequestTimer extends CountDownTimer {
        private final HandleTask mTask;

        public RequestTimer(long millisInFuture, long countDownInterval, HandleTask task) {
            super(millisInFuture, countDownInterval);
            mTask = task;
        }

        @Override
        public void onTick(long l) {
            // Do nothing
        }

        @Override
        public void onFinish() {
            dismissLoading();
            // A null field tells the pending network callback that the timeout already ran, so
            // that callback returns without running the task a second time.
            mRequestTimer = null;

            if (mTask != null) {
                mTask.doTask(SmartScanActivity.this, "", true);
            }
        }
    }

    /**
     * Non-null only while a product-info request is waiting for its answer or its timeout.
     */
    private RequestTimer mRequestTimer;
    /**
     * Reset to admin and an empty password at the start of each parseResult, then replaced by any
     * u and p values found in the code.
     */
    private String defaultUser = "admin";
    private String defaultPwd = "";
    private ObjectAnimator mAnimator;
    private long mStartTime;// 进入页面的时间
    private long mEndTime;// 退出页面的时间
    /**
     * Starts true and tracks onResume and onPause; the search callbacks stop the task while it is
     * false.
     */
    private boolean mResume = true;
    /**
     * Pending camera-view resume. It is kept so onResume and onPause can cancel it, and it clears
     * itself after it runs.
     */
    private Runnable mDelayResumeRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_smart_scan);
        // Views must be bound before the init steps, because initData posts work that touches
        // mLongTimeTipsTv and initView configures the bound views.
        ButterKnife.bind(this);

        initODM();
        // initData must run before initView, because initView reads mIsTuYaDevice, mCloudExchange
        // and mScanLanDev, which initData sets from the intent.
        initData();
        initView();
        initEvent();
    }

    /**
     * Walks the configured add-device kinds and sets isSupportAddViaID at the first one whose
     * config way is 3 or 4. A null kinds object or null list leaves the flag false.
     */
    private void initODM() {
        JAAddDeviceKinds addDeviceKinds = mODMManager.getJaAddDeviceKinds();
        if (addDeviceKinds == null) {
            return;
        }

        List<JAAddDeviceKinds.KindsBean> kindsBeans = addDeviceKinds.getKinds();
        if (kindsBeans == null) {
            return;
        }

        for (JAAddDeviceKinds.KindsBean kindBean : kindsBeans) {
            if (kindBean.getConfigWay() == 3 || kindBean.getConfigWay() == 4) {
                isSupportAddViaID = true;
                break;
            }
        }
    }

    /**
     * Creates the handler and the LAN map, asks for camera permission, reads the mode extras and,
     * in the default mode, prepares the LAN search task and the 30-second tip.
     */
    private void initData() {
        mLanDeviceInfoMaps = new HashMap<>();
        // Built with the no-argument constructor, so the handler binds to the looper of the thread
        // running onCreate, and every map change made through it happens on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // One device can be stored under up to three keys. Example: device ID X, whose
                    // getEseeIdFromSSID result is E, with EseeId F, gives entries X, E and F that
                    // all point to it. A later message for the same key replaces the entry.
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        if (msg.obj != null && mLanDeviceInfoMaps != null) {
                            try {
                                LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) msg.obj;
                                if (!TextUtils.isEmpty(lanDeviceInfo.getDeviceID())) {
                                    mLanDeviceInfoMaps.put(lanDeviceInfo.getDeviceID(), lanDeviceInfo);
                                    String eseeId = DeviceTool.getEseeIdFromSSID(lanDeviceInfo.getDeviceID());
                                    if (!TextUtils.isEmpty(eseeId)) {
                                        mLanDeviceInfoMaps.put(eseeId, lanDeviceInfo);
                                    }
                                }
                                if (!TextUtils.isEmpty(lanDeviceInfo.getEseeId())) {
                                    mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                                }
                            } catch (Exception ignore) {
                            }
                        }
                        break;
                    // Sent on connectivity changes so lookups do not match devices found before
                    // the network changed.
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        if (mLanDeviceInfoMaps != null) {
                            mLanDeviceInfoMaps.clear();
                        }
                        break;
                    case MESSAGE_GONE_LONG_TIME_VIEW:
                        mLongTimeTipsTv.setVisibility(View.GONE);
                        break;
                }
            }
        };
        PermissionUtil.requestCameraPermission(this);
        // 涂鸦扫描二维码特殊处理
        mCloudExchange = getIntent().getBooleanExtra(BUNDLE_CLOUD_EXCHANGE, false);
        // Cloud-exchange mode hands the raw code back to the caller, so the voice prompt is turned
        // off.
        if (mCloudExchange) {
            mPlaySound = false;
        }
        mTuyaDeviceID = getIntent().getStringExtra(BUNDLE_KEY_DEVICE_ID);
        // A non-empty device ID extra switches on mIsTuYaDevice, which sends every code to
        // tuyaShareDevice and changes the title and prompt in initView.
        if (!TextUtils.isEmpty(mTuyaDeviceID)) {
            mIsTuYaDevice = true;
            mPlaySound = false;
        }
        mIsFromID = getIntent().getBooleanExtra(KEY_FORM_ID, false);
        //前面是否是IP设备，如果是则不用触发搜索设备了,不利于体验
        mScanLanDev = !(mIsFromID || mCloudExchange || mIsTuYaDevice);
        // With no search running there is nothing to wait for, so the first-scan delay in
        // parseResult is turned off.
        if (!mScanLanDev) {
            mFirstScanCode = false;
        } else {
            // The task reports devices through the listener below; it is only started in onResume.
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
            mLanScanTask.setCallback(new OnTaskChangedListener() {
                @Override
                public boolean onTaskTimeout(DeviceSetupTag tag, Object oParam, long param) {
                    // Reports true while the page is paused or is not the current activity.
                    return !mResume || !ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this);
                }

                @Override
                public void onTaskChanged(DeviceSetupTag tag, Object oParam, boolean param) {
                    // Results are accepted only while this page is resumed and current; otherwise
                    // the task is asked to stop.
                    if (mResume && ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this)) {
                        if (isFinishing() || mHandler == null) {
                            return;
                        }
                        if (mResume && ApplicationHelper.getInstance().getCurrentActivity().equals(SmartScanActivity.this)) {
                            try {
                                // The raw result is converted to LanDeviceInfo and null results
                                // are dropped. The map itself changes only when the handler
                                // processes MESSAGE_UPDATE_LAN_DEVICE_LIST.
                                LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(oParam);
                                if (info == null) {
                                    return;
                                }
                                Message msg = Message.obtain();
                                msg.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                                msg.obj = info;
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (mLanScanTask != null) {// 如果意外加载了数据并且页面当前为不可见状态
                            mLanScanTask.requestStop();
                        }
                    } else if (mLanScanTask != null) {
                        mLanScanTask.requestStop();
                    }
                }

                @Override
                public void onTaskError(DeviceSetupTag tag, Object oParam) {
                }
            });

            // Shows the tip 30 s after creation whether or not a code was scanned, then hides it 5
            // s later; onDestroy removes both if the page ends first.
            mHandler.postDelayed(() -> {
                // 显示长时间没有扫描到设备时的提示
                mLongTimeTipsTv.setVisibility(View.VISIBLE);
                // 发送消失提示消息
                Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                mHandler.sendMessageDelayed(msg, 5 * 1000);
            }, 30 * 1000);
        }
    }

    /**
     * Sets up the camera view, a transparent title bar placed under the status bar, the
     * mode-specific prompts and links, the scan-line animation and a touch guard.
     */
    private void initView() {

        // Starts the camera view's lifecycle; onDestroy calls its matching onDestroy.
        mScanCodeView.onCreate();

        // 设置 title
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
        mCommonTitleBgFl.setBackgroundColor(Color.TRANSPARENT);

        if (ListConstants.ODM_STYLE) {
            TextView titleTextView = findViewById(R.id.common_title_tv);
            if (titleTextView != null) {
                titleTextView.setTextColor(Color.WHITE);
            }

            View titleBottomLine = findViewById(R.id.common_title_bottom_line);
            if (titleBottomLine != null) {
                titleBottomLine.setVisibility(View.GONE);
            }
        }

        bindBack();

        // 顶部设置状态栏偏移
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        // The content now draws under a transparent status bar. The title bar's top margin is set
        // to the status bar height, while the scan frame adds that height to its own margin.
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(SmartScanActivity.this);
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) mCommonTitleBgFl.getLayoutParams();

        if (titleLayoutParams != null) {
            titleLayoutParams.topMargin = statusBarHeight;
            mCommonTitleBgFl.setLayoutParams(titleLayoutParams);
        }

        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) mScanMarkFl.getLayoutParams();

        if (contentLayoutParams != null) {
            // Using += keeps the layout's own margin. Example: a 40 px margin and a 24 px status
            // bar give 64 px.
            contentLayoutParams.topMargin += statusBarHeight;
            mScanMarkFl.setLayoutParams(contentLayoutParams);
        }

        StatusBarCompatUtil.setStatusBarFullTransparent(SmartScanActivity.this);

        // Defaults to true, so a caller must pass false to hide the link to other ways of adding a
        // device.
        boolean showOtherAddWay = getIntent().getBooleanExtra(BUNDLE_OTHER_ADD_WAY, true);
        mNotFoundTv.setVisibility(showOtherAddWay ? View.VISIBLE : View.INVISIBLE);
        mPromptTv.setText(SrcStringManager.SRC_addDevice_point);

        SpannableString content = new SpannableString(getText(SrcStringManager.SRC_person_online_service));
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mOnlineServiceTv.setText(content);

        // The FNK block runs first, and the mIsTuYaDevice and mCloudExchange blocks run after it,
        // so for title, prompt and link visibility the last matching block wins.
        if (mODMManager.getJaMe().isFNKStyle()) {

            mOnlineServiceTv.setVisibility(View.GONE);
            setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice));
            mNotFoundTv.setVisibility(View.INVISIBLE);
            mPromptTv.setText(SrcStringManager.SRC_adddevice_align_device_body);
        }
        if (mIsTuYaDevice) {
            // 涂鸦二维码扫描
            setBaseTitle("");
            mNotFoundTv.setVisibility(View.INVISIBLE);
            mPromptTv.setText(SrcStringManager.SRC_share_device_scan_code);
            mPromptIv.setImageResource(R.mipmap.scan_code_clip_tuya);
            mOnlineServiceTv.setVisibility(View.GONE);
        }
        if (mCloudExchange) {
            setBaseTitle(getSourceString(SrcStringManager.SRC_cloud_scan_code));
            mPromptLl.setVisibility(View.GONE);
            mNotFoundTv.setVisibility(View.INVISIBLE);
        }
        // Text and underline are set in every mode; only the link's visibility differs between
        // modes.
        mNotFoundTv.setText(getSourceString(SrcStringManager.SRC_adddevice_not_find_other));
        mNotFoundTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mNotFoundTv.getPaint().setAntiAlias(true);//抗锯齿
        if (!mScanLanDev) {
            // 如果IP设备或者云端扫描或者涂鸦设备等，不显示
            mNotFoundTv.setVisibility(View.INVISIBLE);
        }
        // Posted so the frame and the line are measured first, because getHeight returns 0 before
        // layout. Example: a 600 px frame and a 4 px line animate translationY from its current
        // value (0 here) to 596 every 2.5 s, restarting from the start each cycle.
        mScanMarkFl.post(() -> {
            float startValue = mScanLineIv.getTranslationY();
            float endValue = mScanMarkFl.getHeight() - mScanLineIv.getHeight();
            mAnimator = ObjectAnimator.ofFloat(mScanLineIv, "translationY", startValue, endValue);
            mAnimator.setDuration(2500);
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.setInterpolator(new AccelerateInterpolator());
            mAnimator.start();
        });
        // Captured once, so the touch window is measured from view setup and not from each resume.
        long lastTimeMills = SystemClock.uptimeMillis();
        // Touches are consumed when there is no camera permission and during the first 3000 ms;
        // after that, returning false lets the view handle them.
        mScanCodeView.setOnTouchListener((v, event) -> {
            if (!PermissionUtil.isHasCameraPermission(SmartScanActivity.this)) {
                return true;
            }

            long currentTimeMills = SystemClock.uptimeMillis();

            // 页面创建后 3s 内的触摸事件被拦截
            return currentTimeMills - lastTimeMills <= 3000;
        });

        setODMColor(null);
    }

    /**
     * Acts only in X35 style. The window draws under a transparent navigation bar, the buttons
     * turn dark on O and later, and the not-found link's bottom margin is set to the navigation
     * bar height.
     */
    @Override
    public void setODMColor(View titleBar) {
        if (ListConstants.X35_STYLE_ENABLED) {
            // 设置内容区域延伸到虚拟按键底部（底部虚拟键默认会占用内容区域）
            int option = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            // 设置导航栏背景为透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // setNavigationBarContrastEnforced exists only from Q on, hence the version check;
                // passing false stops the system from adding a scrim behind the transparent bar.
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            // 虚拟按键黑色风格
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(option);
            int navHeight = StatusBarCompatUtil.getNavigationBarHeight(SmartScanActivity.this);

            // 修改提示文字的 margin
            if (mNotFoundTv != null && navHeight > 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNotFoundTv.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = navHeight;
                }
            }
        }
    }

    /**
     * Starts the voice prompt and installs the decode callback; in search mode it also registers
     * the network receiver.
     */
    private void initEvent() {

        if (mPlaySound) {//开启声音提示
            // Posted to run after the current setup work. Only a language containing zh or en gets
            // a clip; any other language plays nothing.
            mCommonTitleBgFl.post(() -> {
                String includeLanguage = LocaleUtil.getInstance().getLocale().getLanguage();
                if (includeLanguage.contains("zh")) {
                    playSound(R.raw.scan_code_after_device_startup);
                } else if (includeLanguage.contains("en")) {
                    playSound(R.raw.en_scan_code_after_device_startup);
                }
            });
        }
        // Every callback hides the tip and schedules a camera resume 1.5 s later. Only a callback
        // that finds mCanScanCode true and non-empty data starts handling; all others are dropped.
        mScanCodeView.setScanCallBack(decodeResult -> {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                mHandler.sendMessage(msg);
            }
            if (mCanScanCode && decodeResult != null && !TextUtils.isEmpty(decodeResult.getData())) {//扫描成功
                //数据去重,防止同时回调
                mCanScanCode = false;
                // Loading stays on screen until a routing path dismisses it.
                showLoading();
                handleDecodeResult(decodeResult.getData(), true);
            }
            if (mHandler != null) {
                // An already pending runnable is reused, so repeated callbacks post the same
                // object, and removeCallbacks in onResume or onPause cancels every queued copy.
                if (mDelayResumeRunnable == null) {
                    mDelayResumeRunnable = () -> {
                        mScanCodeView.onResume();
                        mDelayResumeRunnable = null;
                    };
                }
                mHandler.postDelayed(mDelayResumeRunnable, FIRST_DELAY_TIME_MS);
            }
        });

        // The receiver exists only in search mode, and onDestroy unregisters it under the same
        // condition.
        if (mScanLanDev) {
            // 监听网络变化广播
            mNetworkStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only CONNECTIVITY_ACTION broadcasts clear the map.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        if (mHandler != null) {
                            Message msg = Message.obtain();
                            msg.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                            mHandler.sendMessage(msg);
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(mNetworkStateReceiver, filter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        mStartTime = System.currentTimeMillis();
        // 延时恢复扫描预览
        if (mHandler != null) {
            // Any pending resume is cancelled before a new one is posted, so only one resume is
            // queued; the camera view resumes 350 ms after the activity.
            if (mDelayResumeRunnable != null) {
                mHandler.removeCallbacks(mDelayResumeRunnable);
                mDelayResumeRunnable = null;
            }
            mDelayResumeRunnable = () -> {
                mScanCodeView.onResume();
                mDelayResumeRunnable = null;
            };
            mHandler.postDelayed(mDelayResumeRunnable, 350);
        }

        if (mAnimator != null) {
            mAnimator.start();
        }
        if (mScanLanDev) {
            // Starts the search only if it is not already running. mLanScanFirstRunTime keeps the
            // first start time and ignores later restarts.
            if (mLanScanTask != null && !mLanScanTask.isRunning()) {
                Object[] extras = {null, true, true, true, false};
                mLanScanTask.exec(1000, extras);

                if (mLanScanFirstRunTime == 0) {
                    mLanScanFirstRunTime = System.currentTimeMillis();
                }
            }
        }
        // A code held back for missing location permission or GPS is reparsed 3 s after the page
        // returns. mCanScanCode stays false for those 3 s so a new camera decode does not race the
        // reparse.
        if (!TextUtils.isEmpty(mTempResult)) {
            if (mHandler != null) {
                if (delayReparseResult(3000)) {
                    if (mHandler != null) {
                        mCanScanCode = false;
                        mHandler.postDelayed(() -> {
                            mCanScanCode = true;
                        }, 3000);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Records the time spent on the page, pauses the camera, cancels a pending resume, resets
        // the flash icon, stops the animation and stops the search; onResume undoes each step
        // except the icon reset.
        super.onPause();
        mResume = false;
        // 记录页面停留时长
        recordPage();
        mScanCodeView.onPause();
        if (mHandler != null) {
            if (mDelayResumeRunnable != null) {
                mHandler.removeCallbacks(mDelayResumeRunnable);
                mDelayResumeRunnable = null;
            }
        }
        mFlashLightIv.setImageResource(R.mipmap.icon_scan_flashlight);

        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mScanLanDev) {
            if (mLanScanTask != null && mLanScanTask.isRunning()) {
                mLanScanTask.requestStop();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScanCodeView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera view is destroyed only when findActivity returns null for this class and this
        // instance.
        if (ApplicationHelper.getInstance().findActivity(getClass(), this) == null) {
            mScanCodeView.onDestroy();
        }

        if (mHandler != null) {
            // Passing null removes every pending runnable and message, including delayed reparses,
            // the tip timers and the resume runnable.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        mAnimator = null;
        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        mSetupInfo = null;
        // Unregistered under the same mScanLanDev condition under which it was registered.
        if (mScanLanDev) {
            if (mNetworkStateReceiver != null) {
                unregisterReceiver(mNetworkStateReceiver);
                mNetworkStateReceiver = null;
            }
        }
        mDelayResumeRunnable = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SCAN_ALBUM && resultCode == RESULT_OK) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
                mHandler.sendMessage(msg);
            }
            //数据去重,防止同时回调
            mCanScanCode = false;
            showLoading();
            Uri uri = data.getData();
            scanningImage(uri);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0) {
            if (requestCode == 101) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    innerIntent.setType("image/*");
                    startActivityForResult(innerIntent, REQUEST_CODE_SCAN_ALBUM);
                } else {
                    showNoSDWriteDialog();
                }
            } else if (requestCode == 103) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showNoCameraPermissionDialog();
                } else {
                    // 相机权限已授予，Android 10 及以上再申请定位权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (!PermissionUtil.isHasLocationPermission(SmartScanActivity.this)) {
                            PermissionUtil.requestLocationPermission(SmartScanActivity.this);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        if (mHttpTag != 0L) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0L;
        }
    }

    @OnClick(R2.id.smart_scan_service_tv)
    public void onService(View v) {
        if (!mCanScanCode) {
            return;
        }
        Bundle bundle = new Bundle();
        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                .with("go_uri", "HelpCenter_Chat")
                .with("is_on_line_service", true).with("extra_bundle", bundle).go(this);
    }

    @OnClick(R2.id.smart_scan_not_found_tv)
    public void onQRCodeNotFound(View v) {
        if (!mCanScanCode) {
            return;
        }
        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2").go(this);
    }

    @OnClick(R2.id.smart_scan_flash_iv)
    public void OnFlashLight(View v) {
        mScanCodeView.openOrCloseFlash();
        if (mScanCodeView.isFlash()) {
            mFlashLightIv.setImageResource(R.mipmap.prefer_flashlight_icon);
        } else {
            mFlashLightIv.setImageResource(R.mipmap.icon_scan_flashlight);
        }
    }

    @OnClick(R2.id.smart_scan_album_iv)
    public void OnAlbum(View v) {
        if (!mCanScanCode) {
            return;
        }
        if (PermissionUtil.isHasSDCardWritePermission(this)) {
            Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
            innerIntent.setType("image/*");
            try {
                startActivityForResult(innerIntent, REQUEST_CODE_SCAN_ALBUM);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            PermissionUtil.requestSDCardWrite(this);
        }
    }

    /**
     * 获取图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex != -1) {
                    path = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取图片的路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private String getImagePathOnKitKat(Uri data) {
        String imagePath = null;
        if (DocumentsContract.isDocumentUri(this, data)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(data);
            if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                // Example: the document ID image:42 splits to 42, and the selection becomes
                // _id=42.
                String id = docId.split(":")[1];// 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                try {
                    // A download document ID that is not numeric throws NumberFormatException,
                    // which leaves the path null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(data.getScheme())) {
            // 如果是content类型的Uri
            imagePath = getImagePath(data, null);
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            // 如果是file类型的Uri,直接获取图片路径即可
            imagePath = data.getPath();
        }
        return imagePath;
    }

    /**
     * 从指定路径创建Bitmap
     */
    private Bitmap decodeFileToBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只量取尺寸
        BitmapFactory.decodeFile(imagePath, options);

        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;//缩小1/4
        } else if (options.outWidth > 1300 || options.outHeight > 1300) {
            options.inSampleSize = 2;//缩小1/2
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Uses the same two-pass sizing as decodeFileToBitmap, but reads through a file descriptor
     * from the content resolver, so no file path is needed. The descriptor is closed after
     * decoding, and errors from opening are thrown to the caller.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        if (options.outWidth > 2800 || options.outHeight > 2800) {
            options.inSampleSize = 4;//缩小1/4
        } else if (options.outWidth > 1300 || options.outHeight > 1300) {
            options.inSampleSize = 2;//缩小1/2
        } else {
            options.inSampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        parcelFileDescriptor.close();
        return image;
    }

    /**
     * 从相册 Uri 加载图片并识别
     */
    private class LoadDataSource extends AsyncTask<Uri, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Uri... uris) {
            Uri uri = uris[0];
            Bitmap bitmap = null;
            try {
                bitmap = getBitmapFromUri(uri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (isFinishing()) {
                return;
            }
            handleScanBitmap(bitmap);
        }

    }

    /**
     * Above API 28 the Uri is decoded through a descriptor in the background. Older versions
     * resolve a file path and decode it on the calling thread. When no path can be resolved,
     * loading and the scan gate are reset.
     */
    private void scanningImage(Uri data) {
        if (Build.VERSION.SDK_INT > 28) {
            new LoadDataSource().execute(data);
            return;
        }
        String imagePath = null;
        if (Build.VERSION.SDK_INT >= 19) {
            // 4.4及以上系统使用这个方法处理图片
            imagePath = getImagePathOnKitKat(data);
        } else {
            imagePath = getImagePath(data, null);
        }

        if (TextUtils.isEmpty(imagePath)) {
            //没有扫到图片,重置
            dismissLoading();
            mCanScanCode = true;
            return;
        }
        // 先缩小原图再识别
        handleScanBitmap(decodeFileToBitmap(imagePath));
    }

    /**
     * A found code goes through handleDecodeResult with fromCamera false, which skips the
     * first-scan wait. An image with no code reopens the gate and shows the invalid-code toast.
     */
    private void handleScanBitmap(Bitmap bitmap) {
        // When the QBar kit is unavailable the loading state and mCanScanCode are reset.
        if (SmartScanUtil.qBarCodeKitCanUse()) {
            SmartScanUtil.getQBarCodeFromBitmap(this, bitmap, decodeResult -> {
                if (decodeResult != null && !TextUtils.isEmpty(decodeResult.getData())) {
                    handleDecodeResult(decodeResult.getData(), false);
                } else {
                    mCanScanCode = true;
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
                }
            });
        } else {
            mCanScanCode = true;
            dismissLoading();
        }
    }

    /**
     * A code starting with http is treated as a link. Its p query value, if present, replaces the
     * code, and the whole link is kept in mOriginScanResult. Example: a link whose p value is ABC
     * is parsed as ABC, and a link without p is parsed whole. Empty input resets loading and the
     * gate.
     */
    private void handleDecodeResult(String result, boolean fromCamera) {
        if (!TextUtils.isEmpty(result)) {
            if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
                mOriginScanResult = result;
                String newResult = null;
                try {
                    Uri uri = Uri.parse(result);
                    newResult = uri.getQueryParameter("p");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!TextUtils.isEmpty(newResult)) {
                    result = newResult;
                }
            }
            mScanQrCodeResult = result;
            parseResult(result, fromCamera);
        } else {
            dismissLoading();
            mCanScanCode = true;
        }
    }

    /**
     * Routing order is: mIsTuYaDevice mode, cloud-exchange mode, share token, help link, then ID
     * or JSON device codes; the first one that claims the code wins. canDelay is true for camera
     * scans and for the reparse scheduled below, and false for album images and
     * delayReparseResult.
     */
    private void parseResult(String result, boolean canDelay) {
        defaultUser = "admin";
        defaultPwd = "";

        if (mIsTuYaDevice) {
            // 如果是涂鸦分享设备进行结果处理
            tuyaShareDevice(result);
        } else if (mCloudExchange) {
            // 如果是涂鸦扫描结果进行处理
            if (!TextUtils.isEmpty(result)) {
                dismissLoading();
                Intent data = new Intent();
                data.putExtra("ExchangeResult", result);
                setResult(RESULT_OK, data);
                finish();
                mCanScanCode = true;
            } else {
                dismissLoading();
                showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
                mCanScanCode = true;
                return;
            }
        } else if (handleShareScan(result)) {// 处理分享扫描结果
            dismissLoading();
        } else if (handleHelpScan(result)) {
            dismissLoading();
        } else {
            // Only the first code can wait. If the LAN search started less than 1500 ms ago,
            // parsing is retried after 1500 ms. Example: search at t=0 and code at t=400 ms give a
            // reparse at t=1900 ms. If the search never started, mLanScanFirstRunTime is 0, the
            // difference is far above the limit and there is no wait.
            if (mFirstScanCode) {
                mFirstScanCode = false;
                if (canDelay && (System.currentTimeMillis() - mLanScanFirstRunTime) < FIRST_DELAY_TIME_MS) {
                    // 局域网搜索刚开始不久，延时再解析
                    showLoading(false);
                    if (mHandler != null) {
                        String stringParam = result;
                        mHandler.postDelayed(() -> {
                            parseResult(stringParam, true);
                        }, FIRST_DELAY_TIME_MS);
                    }
                    return;
                }
            }
            mExtra = null;
            boolean isEseeId;
            // The extra is built from the full code, before any suffix is stripped below.
            if (DeviceTool.isExtraEseeId(result)) {
                //是新二维码，设置到传递参数code中
                mExtra = new CodeExtra(result);
            }
            // For a code that is not a plain ID, the u and p values from DeviceTool.getExtraPwd
            // replace the default credentials. If getEseeIdFromSSID finds an ID inside the code,
            // that ID replaces the code for the lookup; a code with no such ID goes to the JSON
            // handler.
            if (!DeviceTool.isEseeId(result)) {
                HashMap<String, String> params = DeviceTool.getExtraPwd(result);

                if (!TextUtils.isEmpty(params.get("u"))) {
                    defaultUser = params.get("u");
                }
                if (!TextUtils.isEmpty(params.get("p"))) {
                    defaultPwd = params.get("p");
                }

                //如果结尾带有其它特征码，去掉特征码部分,以查找对应设备信息
                String eseeId = DeviceTool.getEseeIdFromSSID(result);
                isEseeId = (eseeId != null);
                if (isEseeId) {
                    result = eseeId;
                }
            } else {
                isEseeId = true;
            }

            // A handler that returns true has opened a page, returned a result, shown a dialog or
            // started a request. Otherwise the code is reported invalid and scanning resumes.
            if (isEseeId) {
                if (handleIDScan(result)) {
                    dismissLoading();
                    return;
                }
            } else {
                if (handleTutkQRCodeInfo(result)) {
                    dismissLoading();
                    return;
                }
            }

            dismissLoading();
            showToast(SrcStringManager.SRC_addDevice_error_qrcodeInvalid);
            mCanScanCode = true;

        }
    }

    /**
     * Three one-shot bits. Bit 0 is cleared on the first ID scan, bit 1 allows one
     * location-permission check and bit 2 allows one GPS check. From 7, a first ID scan on Q or
     * later with permission and GPS on ends at 0. If permission is missing, the state stops at 4,
     * and the reparse checks only GPS.
     */
    private byte mToggleState = 0x0007;

    /**
     * In mIsFromID mode the ID goes back to the caller. Otherwise, on Q and later, location
     * permission and GPS are each checked once, and handleIDResult's sign decides the outcome:
     * positive means handled, negative means rejected, and zero falls through to the server lookup
     * in getDeviceInfo.
     */
    private boolean handleIDScan(String result) {
        if (mIsFromID) {
            // The calling intent is reused as the result data, so the extras it arrived with are
            // returned as well.
            Intent data = getIntent();
            data.putExtra(SmartScanActivity.KEY_CONTENT_DATA, result);
            data.putExtra(SmartScanActivity.KEY_CONTENT_USER, defaultUser);
            data.putExtra(SmartScanActivity.KEY_CONTENT_PWD, defaultPwd);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        if ((mToggleState & 0x0001) == 0x0001) {
            mToggleState = (byte) (mToggleState & 0x0006);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ((mToggleState & 0x0002) == 0x0002) {
                mToggleState = (byte) (mToggleState & 0x0005);
                // Returning true makes parseResult treat the code as handled, while mTempResult
                // keeps the code for onResume to reparse after the user leaves the dialog.
                if (!PermissionUtil.isHasLocationPermission(SmartScanActivity.this)) {

                    dismissLoading();
                    showNoGpsPermissionDialog(false);
                    mTempResult = result;
                    if (mExtra != null) {
                        //因为result可能被修改，保存源字符串
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
            if ((mToggleState & 0x0004) == 0x0004) {
                mToggleState = (byte) (mToggleState & 0x0003);
                if (!GPSUtil.isEnabled(SmartScanActivity.this)) {
                    dismissLoading();
                    showNoGpsPermissionDialog(true);
                    mTempResult = result;
                    if (mExtra != null) {
                        //因为result可能被修改，保存源字符串
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
        }
        // Clearing the field stops onResume from reparsing a code that has now passed the checks.
        mTempResult = null;


        int ret = handleIDResult(result);
        if (ret > 0) {
            return true;
        } else if (ret < 0) {
            return false;
        }

        getDeviceInfo(result);
        return true;
    }

    /**
     * 延时重新解析暂存的扫描结果
     */
    private boolean delayReparseResult(long millis) {
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                parseResult(mTempResult, false);
            }, millis);
            return true;
        }
        return false;
    }

    /**
     * Returns 1 when an add page is opened or requested and -1 when add-via-ID is unsupported. A
     * LAN hit with several channels uses the ID flow. A single-channel hit uses the ID flow unless
     * DeviceTool.isConnectOnIPC reports direct-connect mode, which uses the common flow. A miss
     * builds a common setup from the code alone.
     */
    private int handleIDResult(String result) {
        LanDeviceInfo item = null;
        if (mLanDeviceInfoMaps != null) {
            item = mLanDeviceInfoMaps.get(result);
        }

        boolean isIPCMode = DeviceTool.isConnectOnIPC(this);
        if (item != null) {
            // A device found under a derived key may lack an EseeId; the scanned ID fills it in.
            if (TextUtils.isEmpty(item.getEseeId())) {
                item.setEseeId(result);
            }
            if (isSupportAddViaID) {
                if (item.getChannelCount() > 1) {
                    addIDDevice(item);
                } else {
                    if (!isIPCMode) {
                        addIDDevice(item);
                    } else {// IPC 直连模式执行普通添加
                        addCommonDevice(item);
                    }
                }
                return 1;
            } else {
                return -1;
            }
        } else {
            if (isSupportAddViaID) {
                addCommonDevice(result);
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * Copies the LAN device's identity into a new setup and lets DeviceHelper.handleMulticastData
     * add its data. It then applies the parsed credentials, sets type and serial by model, applies
     * any code extra and opens the confirm page in ID mode. Example: device ID 123 on a gateway
     * model gives JA123, on a table NVR JAT123, and an NVR model uses JAN plus the EseeId.
     */
    private void addIDDevice(LanDeviceInfo deviceInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());

        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);

        // Set after handleMulticastData, so the credentials parsed from the code are the ones
        // kept.
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);

        if (DeviceType.GATEWAY.getName().equals(deviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            mSetupInfo.setSerialId("JA" + deviceInfo.getDeviceID());
            DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(deviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + deviceInfo.getDeviceID());
        } else {
            // 设置 V4 serial_id
            if (!TextUtils.isEmpty(deviceInfo.getModel()) && deviceInfo.getModel().contains(DeviceType.NVR.getName())) {
                mSetupInfo.setSerialId("JAN" + deviceInfo.getEseeId());
            }
        }
        // setCodeExtra may replace the EseeId, channel count and type, so it runs after the LAN
        // values are set.
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, true);
    }

    /**
     * Opens ConfirmScanDeviceV4Activity for the setup. For a code that
     * DeviceTool.isMaybeNewExtraEseeId accepts, the base-station cache is first reset and named,
     * and the page opens only after requestDevPng gets a side image or times out.
     */
    private void gotoAddDevicePage(final DeviceSetupInfo setupInfo, final boolean idDevice) {
        if (setupInfo == null) {
            return;
        }

        boolean isNewCode = false;
        if (setupInfo.getQrCode() != null && DeviceTool.isMaybeNewExtraEseeId(setupInfo.getQrCode())) {
            // 是新二维码，先设置好添加 baseName
            AddBaseStationCache.getInstance().reset();
            AddBaseStationCache.getInstance().setCurrentBaseStationNew(true);
            String qrCode = mSetupInfo.getQrCode();
            // The base-station name is the code up to its last underscore; example: ABC_123 gives
            // ABC.
            String name = qrCode.substring(0, qrCode.lastIndexOf("_"));
            AddBaseStationCache.getInstance().setCurrentBaseStationAdd(name);
            isNewCode = true;
        }

        // params[0] is the image URL, empty when there is none. params[1] is false only on the
        // direct path below, so the customized style applies only to codes that went through
        // requestDevPng, and only in X35 style. The scan gate reopens once the page is started.
        final HandleTask task = (context, params) -> {
            Intent confirmScan = new Intent(context, ConfirmScanDeviceV4Activity.class);
            confirmScan.putExtra("bundle_device_setup_info", setupInfo);
            confirmScan.putExtra("bundle_id_device_mode", idDevice);
            confirmScan.putExtra("bundle_customize_style",
                    ListConstants.X35_STYLE_ENABLED && params.length > 1 && (boolean) params[1]);
            confirmScan.putExtra("bundle_customize_png", params.length > 0 ? (String) params[0] : "");
            startActivity(confirmScan);
            mCanScanCode = true;
        };

        // 如果不是新格式的二维码
        if (!isNewCode) {
            task.doTask(this, "", false);
        } else {
            // 新格式的二维码，获取设备图片信息
            requestDevPng(task);
        }
    }

    /**
     * Builds a setup from the scanned ID alone: serial JA plus the ID, device type 0 and 4
     * channels, which setCodeExtra may then override. Example: ID 123 yields serial JA123.
     */
    private void addCommonDevice(String result) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(result);
        mSetupInfo.setDeviceId(result);
        mSetupInfo.setSerialId("JA" + result);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setChannelCount(4);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Works like the String version, but takes identity and channel data from the LAN result; the
     * serial is JA plus the device ID, whichever key found the device.
     */
    private void addCommonDevice(LanDeviceInfo deviceInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(deviceInfo.getEseeId());
        mSetupInfo.setChannelCount(deviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(deviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(deviceInfo.getDeviceID());
        mSetupInfo.setSerialId("JA" + mSetupInfo.getDeviceId());
        DeviceHelper.handleMulticastData(deviceInfo, mSetupInfo);

        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Applies mExtra only when it carries an EseeId; device type 49 forces one channel, and with
     * the fisheye ability it also sets device type 46. mExtra is cleared whenever it is non-null,
     * so a later code cannot reuse it.
     */
    private void setCodeExtra(DeviceSetupInfo deviceSetupInfo) {
        if (mExtra != null) {
            if (!TextUtils.isEmpty(mExtra.getEseeId())) {
                deviceSetupInfo.setEseeId(mExtra.getEseeId());

                deviceSetupInfo.setCodeExtra(mExtra);
                if (mExtra.getDeviceType() == 49) {
                    //单路摄像机
                    deviceSetupInfo.setChannelCount(1);
                    if (mExtra.hasAbilityFisheye()) {
                        deviceSetupInfo.setDeviceType(46);
                    }
                }
            }
            mExtra = null;
        }
    }

    /**
     * Asks the server for the ID's static info; the callback clears mHttpTag and posts to the main
     * thread. Result code 1 with info opens ConfirmScanDeviceActivity with the serial for one
     * channel, or the ID page for more. A failure shows a toast, adding the server's error text
     * when present, and reopens the gate.
     */
    private void getDeviceInfo(String result) {
        // 从服务器获取设备信息
        final String deviceId = result;
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceInfo(result, DeviceStaticInfo.class,
                new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(final Integer requestCode, final DeviceStaticInfo deviceStaticInfo, IOException e) {
                        mHttpTag = 0L;
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                if (requestCode == 1) {
                                    if (deviceStaticInfo != null) {
                                        if (deviceStaticInfo.getChannel_count() == 1) {
                                            String deviceSN = deviceStaticInfo.getSn();
                                            goToAdd(false, deviceSN);
                                        } else {
                                            goToAdd(true, deviceId);
                                        }
                                    } else {
                                        dismissLoading();
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                        mCanScanCode = true;
                                    }
                                } else {
                                    dismissLoading();
                                    if (deviceStaticInfo != null) {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) +
                                                "(" + deviceStaticInfo.getError_description() + ")");
                                    } else {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                    mCanScanCode = true;
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Passes the ID or serial, with the parsed credentials, to the ID page when idDevice is true
     * and to the confirm page otherwise.
     */
    private void goToAdd(boolean idDevice, String sn) {
        Intent intent;
        if (idDevice) {
            intent = new Intent(this, AddIDDeviceActivity.class);
        } else {
            intent = new Intent(this, ConfirmScanDeviceActivity.class);
        }
        intent.putExtra(SmartScanActivity.KEY_CONTENT_DATA, sn);
        intent.putExtra(SmartScanActivity.KEY_CONTENT_USER, defaultUser);
        intent.putExtra(SmartScanActivity.KEY_CONTENT_PWD, defaultPwd);
        startActivity(intent);
    }

    /**
     * In local mode, direct-connect mode or offline, the task runs at once with no image.
     * Otherwise a 5-second RequestTimer races the product-info request: whichever finishes first
     * clears mRequestTimer and runs the task, and the other sees the null field and does nothing.
     */
    private void requestDevPng(final HandleTask task) {
        if (OpenAPIManager.getInstance().isLocalMode()
                || DeviceTool.isConnectOnIPC(this)
                || !NetworkUtil.isNetworkConnected(this)) {
            if (task != null) {
                task.doTask(this, "", true);
            }
            return;
        }

        showLoading(false);
        // Any earlier timer is cancelled, so only the newest request can time out.
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
        }
        mRequestTimer = new RequestTimer(5 * 1000, 1000, task);
        mRequestTimer.start();
        String token = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(
                token, mSetupInfo.getEseeId(), 6, DevProductInfo.class, new JAResultListener<Integer, DevProductInfo>() {
                    @Override
                    public void onResultBack(Integer reason, DevProductInfo result, IOException e) {
                        // Checked both before and after posting, because the timer can fire
                        // between the network callback and the main-thread run.
                        if (isFinishing() || mRequestTimer == null || mHandler == null) {
                            return;
                        }
                        mHandler.post(() -> {
                            if (isFinishing() || mRequestTimer == null) {
                                return;
                            }
                            mRequestTimer.cancel();
                            mRequestTimer = null;

                            dismissLoading();
                            String remoteUrl = null;
                            if (reason == 1
                                    && result != null && result.getData() != null) {
                                remoteUrl = result.getData().getSideImgUrl();
                                if (!TextUtils.isEmpty(remoteUrl)) {
                                    // The side image is preloaded at its original size into
                                    // Glide's cache before the confirm page opens.
                                    Glide.with(SmartScanActivity.this).load(remoteUrl)
                                            .preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                }
                            }

                            // Null becomes an empty string, so the task always receives a string.
                            if (remoteUrl == null) {
                                remoteUrl = "";
                            }

                            if (task != null) {
                                task.doTask(SmartScanActivity.this, remoteUrl, true);
                            }
                        });
                    }
                });
    }

    /**
     * Stores the whole seconds since the last onResume under page key 1020; example: 12,500 ms
     * gives 12.
     */
    private void recordPage() {
        mEndTime = System.currentTimeMillis();
        long second = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("1020", second);
    }

    private boolean handleHelpScan(String content) {
        if (!content.startsWith("eseecloud://")) {
            return false;
        }
        try {
            Uri resultUri = Uri.parse(content);
            if (resultUri.getPath().equals("/help")) {
                int ctype = Integer.parseInt(resultUri.getQueryParameter("ctype"));
                if (ctype != 1) return false;
                String deviceId = resultUri.getQueryParameter("deviceId");
                if (TextUtils.isEmpty(deviceId)) return false;
                String eseeId = DeviceTool.getEseeIdFromSSID(deviceId);
                if (TextUtils.isEmpty(eseeId)) return false;
                Bundle data = new Bundle();
                data.putBoolean("is_scan_to_help", true);
                data.putString("extra_action", "send_ask_reset_nvr");
                Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                        .with("is_scan_to_help", true)
                        .with("go_uri", "HelpCenter_Chat")
                        .with("esee_id", eseeId)
                        .with("is_on_line_service", true)
                        .with("extra_bundle", data)
                        .go(this);
                SmartScanActivity.this.finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the token query parameter first. JSON is tried only when that read throws, as
     * getQueryParameter does for non-hierarchical Uris: a code field holds a link with the token
     * and an optional qrKey, or an es field holds the token with an optional lv. A token starts
     * the share flow; otherwise the code is logged and false is returned.
     */
    private boolean handleShareScan(String result) {
        String qrData = null;
        String authCode = null;
        try {
            Uri uri = Uri.parse(result);
            qrData = uri.getQueryParameter("token");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JSONObject qrCode = new JSONObject(result);
                if (!qrCode.isNull("code")) {
                    String ret = qrCode.getString("code");
                    Uri uri = Uri.parse(ret);
                    qrData = uri.getQueryParameter("token");
                    if (!qrCode.isNull("qrKey")) {
                        authCode = qrCode.optString("qrKey");
                    }
                } else if (!qrCode.isNull("es")) {
                    // es/lv 格式的分享二维码
                    qrData = qrCode.getString("es");
                    if (!qrCode.isNull("lv")) {
                        authCode = qrCode.getString("lv");
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(qrData)) {
            addSharedDevice(qrData, authCode);
            return true;
        } else {
            // restore may return null, in which case a fresh AddDeviceLog receives the code.
            AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
            if (collector == null) {
                collector = new AddDeviceLog();
            }
            if (mOriginScanResult != null) {
                collector.code(mOriginScanResult);
                // Cleared after use so a later scan does not log an old link.
                mOriginScanResult = null;
            } else {
                collector.code(result);
            }
        }
        return false;
    }

    /**
     * Local mode cannot use share tokens, so it shows a notice and reopens the gate; otherwise the
     * token goes to the confirm page.
     */
    private void addSharedDevice(String token, String authCode) {
        // 如果是局域网模式,提示不支持设备共享功能
        if (OpenAPIManager.getInstance().isLocalMode()) {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_local_does_not_support_share);
            mCanScanCode = true;
        } else {
            // 利用二维码凭证添加设备
            useShareQRCode(token, authCode);
        }
    }

    /**
     * Opens the confirm page with the token and the optional second code; this page stays open and
     * scanning resumes.
     */
    private void useShareQRCode(String qrData, String authCode) {
        Intent confirmScan = new Intent(SmartScanActivity.this, ConfirmScanDeviceV4Activity.class);
        confirmScan.putExtra("bundle_share_device_token", qrData);
        confirmScan.putExtra("bundle_share_device_token2", authCode);
        startActivity(confirmScan);
        mCanScanCode = true;
    }

    private void tuyaShareDevice(String result) {
    }

    /**
     * Reads the code as JSON into TutkQRCodeInfo; malformed JSON or an object whose isEmpty() is
     * true leaves the code unclaimed. A claimed code is returned to the caller in mIsFromID mode
     * or otherwise opens AddIDDeviceActivity, and this page finishes in both cases.
     */
    private boolean handleTutkQRCodeInfo(String content) {
        TutkQRCodeInfo qrCodeInfo = null;
        try {
            qrCodeInfo = JAGson.getInstance().fromJson(content, TutkQRCodeInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (qrCodeInfo != null) {
            if (qrCodeInfo.isEmpty()) {
                return false;
            }

            if (mIsFromID) {
                Intent data = getIntent();
                data.putExtra(KEY_CODE_DATA, qrCodeInfo);
                setResult(RESULT_OK, data);
            } else {
                Intent cgIDDevice = new Intent(SmartScanActivity.this, AddIDDeviceActivity.class);
                cgIDDevice.putExtra(KEY_CODE_DATA, qrCodeInfo);
                startActivity(cgIDDevice);
            }
            SmartScanActivity.this.finish();
            return true;
        }
        return false;
    }
}
