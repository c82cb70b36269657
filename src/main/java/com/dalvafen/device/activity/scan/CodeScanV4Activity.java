/*
 * Runs a code-scanning screen on top of CodeScanV2Activity. While the screen is visible it keeps a
 * LAN device search running and caches each reported device in a map under its ID strings, so a
 * scanned ID can be matched to a device already seen on the network. Each scan result goes through
 * parseResult, which first tries share links and help links and then passes the rest to the
 * superclass. The overridden hooks handleIDScan and handleIDResult then check location
 * prerequisites and build a DeviceSetupInfo, which is sent to the confirm screen, in some cases
 * after a product image request with a 5 second timeout. One main-thread Handler runs map updates,
 * delayed re-parses and tip hiding, and the mCanScanCode flag holds off scanning while dialogs or
 * pending actions are active.
 */
package com.dalvafen.device.activity.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chenenyu.router.Router;
import com.google.zxing.Result;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.CodeExtra;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DevProductInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 代码扫码页
 */

public class CodeScanV4Activity extends CodeScanV2Activity {

    /**
     * Extra key for the DeviceSetupInfo handed to ConfirmScanDeviceV4Activity and to the Wi-Fi
     * selection route.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    private static final String TAG = "CodeScanV4Activity";

    /**
     * Handler message carrying one LanDeviceInfo to add to mLanDeviceInfoMaps.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1101;
    /**
     * Handler message that empties the LAN device map after a connectivity change.
     */
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1111;
    /**
     * 0x1111 << 4 is 0x11110, so this code cannot collide with MESSAGE_CLEAR_LAN_DEVICE_LIST.
     */
    private static final int MESSAGE_GONE_LONG_TIME_VIEW = 0x1111 << 4;

    /**
     * Window after the LAN search first starts during which the first cached scan result is
     * deferred, and also the length of that deferral.
     */
    private static final long FIRST_DELAY_TIME_MS = 1500;

    /**
     * Only the very first parseResult call is a candidate for the first-scan deferral.
     */
    private boolean mFirstScanCode = true;

    /**
     * mStartTime is set on each resume and mEndTime on each pause, and their difference is logged
     * as the page time.
     */
    protected long mStartTime;
    protected long mEndTime;

    @BindView(R2.id.common_title_right_iv)
    ImageView commonTitleRightIv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout commonTitleRightfl;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mCommonTitleBgFl;
    /**
     * Tip view that becomes visible 30 s after creation and is hidden again 5 s later.
     */
    @BindView(R2.id.scan_title_bg_ll)
    TextView mLongTimeTipsTv;
    private Handler longTimeHandler;
    /**
     * Posted by longTimeHandler 30 s after initData; it shows the tip and schedules the hide
     * message.
     */
    private Runnable showTipsRunnable = new Runnable() {
        @Override
        public void run() {
            mLongTimeTipsTv.setVisibility(View.VISIBLE);
            // The hide goes through mHandler rather than longTimeHandler, so
            // removeCallbacksAndMessages in onDestroy also drops a pending hide.
            Message message = mHandler.obtainMessage(MESSAGE_GONE_LONG_TIME_VIEW);
            mHandler.sendMessageDelayed(message, 5000);
        }
    };

    /**
     * While false, cached decode results are dropped and several paths re-enable scanning after a
     * delay or when a dialog closes.
     */
    protected boolean mCanScanCode = true;

    /**
     * Maps device ID, the ID derived from it by DeviceTool.getEseeIdFromSSID, and the eseeId to
     * the same LanDeviceInfo, so a scan of any of these strings finds the device.
     */
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;
    private Handler mHandler;
    private BaseTask mLanScanTask;
    private WifiManager mWifiManager;

    /**
     * Last setup info built for the confirm page; requestDevPng reads its eseeId for the product
     * lookup.
     */
    private DeviceSetupInfo mSetupInfo;

    /**
     * Countdown racing the product-image request; whichever finishes first runs the confirm task,
     * and the other sees the field null and stops.
     */
    private RequestTimer mRequestTimer;

    /**
     * Scan result saved when a prerequisite dialog interrupted handling, so it can be parsed again
     * after the dialog or on resume; null when nothing is pending.
     */
    private String mTempResult;
    /**
     * Extra data parsed from the current result when DeviceTool.isExtraEseeId accepts it;
     * setCodeExtra consumes and clears it.
     */
    private CodeExtra mExtra;

    private boolean mForceWifi;

    /**
     * Starts at 7 with all three bits of the handleIDScan comment set; each check clears its bit,
     * so every check runs at most once per activity instance.
     */
    private byte mToggleState = 7;

    /**
     * Read only in initView during onCreate, so changing it later has no effect on the startup
     * prompt.
     */
    protected boolean mPlaySound = true;

    private CommonTipDialog mWifiDialog;
    private CommonTipDialog mCameraDialog;
    private CommonTipDialog mGpsDialog;

    /**
     * Time the LAN search was first started, left at 0 until then; later resumes do not overwrite
     * it.
     */
    private long mLanScanFirstRunTime;

    /**
     * False between onPause and onResume; onTaskChanged uses it to stop the LAN search while the
     * screen is in the background.
     */
    private boolean mResume = true;

    /**
     * Raw result of the last parse that reached the superclass; copied into each setup info as its
     * QR code.
     */
    private String mScanQrCodeResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These inherited flags are cleared before super.onCreate runs, so they already hold false
        // during the base class's creation.
        mExecScanLanTask = false;
        mCheckConnectWifi = false;
        super.onCreate(savedInstanceState);
        // initData must come first because it creates mHandler and the LAN task that later steps
        // and lifecycle callbacks use.
        initData();
        initView();
        // The grant or denial is delivered to onRequestPermissionsResult.
        PermissionUtil.requestCameraPermission(this);
    }

    /**
     * Makes the title bar transparent, lays the content under the status bar, and shifts the title
     * and prompt down by the status bar height.
     */
    private void initView() {
        findViewById(R.id.common_title_bottom_line).setVisibility(View.GONE);
        mCommonTitleTv.setText("");
        mCommonTitleBgFl.setBackgroundColor(0);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        int mStatusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams mCommonTitleBgFlLp = (ViewGroup.MarginLayoutParams) mCommonTitleBgFl.getLayoutParams();
        if (mCommonTitleBgFlLp != null){
            // The title's top margin is replaced by the status bar height, while the prompt's
            // margin is increased by it, keeping the prompt's own offset from the layout.
            mCommonTitleBgFlLp.topMargin = mStatusBarHeight;
            mCommonTitleBgFl.setLayoutParams(mCommonTitleBgFlLp);
        }
        ViewGroup.MarginLayoutParams mPromptLlLp = (ViewGroup.MarginLayoutParams) mPromptLl.getLayoutParams();
        if (mPromptLlLp != null){
            mPromptLlLp.topMargin += mStatusBarHeight;
            mPromptLl.setLayoutParams(mPromptLlLp);
        }

        StatusBarCompatUtil.setStatusBarFullTransparent(this);
        mNotFoundTv.setText(getSourceString(SrcStringManager.SRC_adddevice_not_find_other));
        mNotFoundTv.setBackground(getResources().getDrawable(R.drawable.device_qr_code_not_found_shape));
        // Posted so the sound starts after the view is attached; a Chinese or English locale picks
        // the matching recording, and any other language plays nothing.
        if (mPlaySound) {
            mCommonTitleTv.post(new Runnable() {
                @Override
                public void run() {
                    String languageStr = LocaleUtil.getInstance().getLocale().getLanguage();
                    if (languageStr.contains("zh")) {
                        playSound(R.raw.scan_code_after_device_startup);
                    } else if (languageStr.contains("en")) {
                        playSound(R.raw.en_scan_code_after_device_startup);
                    }
                }
            });
        }
    }

    private void initData() {
        mLanDeviceInfoMaps = new HashMap<>();
        // Created on the main thread during onCreate, so all map updates and delayed callbacks run
        // on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        // A null map after onDestroy or an object of another type is ignored; a
                        // failed cast is swallowed by the catch.
                        if (msg.obj != null && mLanDeviceInfoMaps != null) {
                            try {
                                LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) msg.obj;
                                if (!TextUtils.isEmpty(lanDeviceInfo.getDeviceID())) {
                                    // A device is stored under its device ID and, when
                                    // getEseeIdFromSSID yields a non-empty string, under that
                                    // derived ID too; a later report for the same key replaces the
                                    // earlier one.
                                    mLanDeviceInfoMaps.put(lanDeviceInfo.getDeviceID(), lanDeviceInfo);
                                    String eseeIdFromSSID = DeviceTool.getEseeIdFromSSID(lanDeviceInfo.getDeviceID());
                                    if (!TextUtils.isEmpty(eseeIdFromSSID)) {
                                        mLanDeviceInfoMaps.put(eseeIdFromSSID, lanDeviceInfo);
                                    }
                                }

                                if (!TextUtils.isEmpty(lanDeviceInfo.getEseeId())) {
                                    mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                                }
                            } catch (Exception e) {
                            }
                        }
                        break;
                    // Clearing on connectivity change keeps devices found on the previous network
                    // from matching later scans.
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
        longTimeHandler = new Handler();
        // Schedules the long-scan tip 30 s after start; onDestroy removes it if the screen closes
        // first.
        longTimeHandler.postDelayed(showTipsRunnable,30 * 1000);
        mWifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SEARCH_DEVICE_2 tag routes this task's reports to the matching case in
        // onTaskChanged.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onDestroy; only CONNECTIVITY_ACTION is acted on in
        // onReceive.
        registerReceiver(mNetworkStateReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResume = true;
        // Restarted on every resume, so each visible stretch is logged separately by recordPage.
        mStartTime = System.currentTimeMillis();
        // The search is stopped in onPause and restarted here on resume only if it is not already
        // running.
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(1000, null, true, true, true, false);
            if (mLanScanFirstRunTime == 0) {
                mLanScanFirstRunTime = System.currentTimeMillis();
            }
        }

        // A result saved before leaving (for example to open location settings) is parsed again 3
        // s after returning, and direct scanning stays blocked for the same 3 s so a new scan does
        // not overlap it.
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            if (delayReparseResult(3000)) {
                if (mHandler == null) {
                    return;
                }
                mCanScanCode = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanScanCode = true;
                    }
                }, 3000);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Makes onTaskChanged stop the search if the task keeps reporting after the pause.
        mResume = false;
        recordPage();
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    private void recordPage() {
        mEndTime = System.currentTimeMillis();
        // Integer division truncates, so 2500 ms on screen is logged as 2 seconds.
        long duration = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("1000", duration);
    }

    @Override
    protected void onDestroy() {
        // Teardown dismisses dialogs, drops pending messages, unregisters the receiver, and
        // releases the task and timer.
        super.onDestroy();

        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }

        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }

        mWifiManager = null;

        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }

        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }

        if (mHandler != null) {
            // Dropping all callbacks cancels pending re-parses, scan re-enables and the tip hide;
            // the null handler also makes late network responses return early.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (longTimeHandler!=null){
            longTimeHandler.removeCallbacks(showTipsRunnable);
            longTimeHandler = null;
        }

        unregisterReceiver(mNetworkStateReceiver);

        if (mLanScanTask != null) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        // Cancelling keeps RequestTimer.onFinish from opening the confirm page after the activity
        // is gone.
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
            mRequestTimer = null;
        }
        mSetupInfo = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // For request 103, a grant restarts the preview and on Android Q and later also asks for
        // location permission if it is missing; a denial shows the camera dialog.
        if (requestCode == 103 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                restartPreviewAndDecode();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!PermissionUtil.isHasLocationPermission(this)) {
                        PermissionUtil.requestLocationPermission(this);
                    }
                }
            } else {
                showNoCameraPermissionDialog();
            }
        } else if (requestCode != 102 || grantResults.length <= 0) {
            // a non-empty result for request 102 is consumed here without further action
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the 655 album pick reaches the superclass, and only when no
        // loading is shown; scanning is blocked first so camera frames do not compete with the
        // picked image.
        if (requestCode == 655 && resultCode == RESULT_OK) {
            if (!isShowLoading()) {
                mCanScanCode = false;
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void handleDecodeResult(final Result result, final boolean fromCache) {
        // After the base handling, if scanning is blocked and the result came from the camera
        // rather than the cache, scanning is re-enabled and decoding restarted 1.5 s later.
        super.handleDecodeResult(result, fromCache);

        if (!mCanScanCode) {
            if (mHandler != null && !fromCache) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanScanCode = true;
                        restartPreviewAndDecode();
                    }
                }, 1500);
            }
        }
    }


    @OnClick(R2.id.common_title_right_fl)
    public void onAlbumClicked2() {
        if (!mIsFinish) {
            if (PermissionUtil.isHasSDCardWritePermission(this)) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                try {
                    startActivityForResult(intent, 655);
                } catch (Exception e) {

                }
            } else {
                PermissionUtil.requestSDCardWrite(this);
            }
        }
    }

    /**
     * Any connectivity change posts a clear of the LAN device map through mHandler.
     */
    private final BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
                    .getAction())) {
                if (mHandler != null) {
                    final Message msg = Message.obtain();
                    msg.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Builds the Wi-Fi prompt once and reuses it; confirm opens Wi-Fi settings, and closing the
     * dialog re-enables scanning and replays any saved result after 500 ms.
     */
    private void showNoWifiPermissionDialog() {
        mCanScanCode = false;
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View view) {
                    delayReparseResult(500);
                }

                @Override
                public void dismiss(boolean withCancel) {
                    // Cancel already scheduled a re-parse, so a dismiss caused by cancel skips it
                    // to avoid parsing the same result twice.
                    if (!withCancel) {
                        delayReparseResult(500);
                    }
                    mCanScanCode = true;
                    restartPreviewAndDecode();
                }
            });
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    /**
     * Blocks scanning and offers the app permission page; only dismissing the dialog re-enables
     * scanning.
     */
    protected void showNoCameraPermissionDialog() {
        mCanScanCode = false;
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
        }
        // The listener is set on every call, although the dialog itself is created only once.
        mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean withCancel) {
                mCanScanCode = true;

            }
        });
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }


    /**
     * gps true asks the user to turn on the location service; false asks for the location
     * permission, with confirm opening the matching settings page.
     */
    protected void showNoGpsPermissionDialog(final boolean gps) {
        mCanScanCode = false;
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (gps) {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS);
        } else {
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_access_GPS_need);
        }

        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (gps) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(CodeScanV4Activity.this);
                }

            }

            @Override
            public void cancel(View view) {
                delayReparseResult(500);
            }

            @Override
            public void dismiss(boolean withCancel) {
                // As with the Wi-Fi dialog, a cancel has already scheduled the re-parse, so only a
                // non-cancel dismiss schedules one here.
                if (!withCancel) {
                    delayReparseResult(500);
                }
                restartPreviewAndDecode();
                mCanScanCode = true;
            }
        });
        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Returns true only when Wi-Fi is on; a missing manager returns false without a dialog, while
     * Wi-Fi being off shows the Wi-Fi dialog.
     */
    private boolean checkWifiPermission() {
        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                showNoWifiPermissionDialog();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void parseResult(final String result, final boolean fromCache) {
        // Cached results are dropped while scanning is blocked; direct re-parses pass fromCache
        // false and so are not affected.
        if (fromCache && !mCanScanCode) {
            return;
        }

        if (handleShareScan(result, fromCache)) {
            return;
        }

        if (handleHelpScan(result)) {
            dismissLoading();
            return;
        }

        if (mFirstScanCode) {
            mFirstScanCode = false;
            // Example: the LAN search started at t=0 and a cached result arrives at t=600 ms; 600
            // < 1500, so loading is shown and the result is parsed again at t=2100 ms, giving the
            // search time to fill the map. If the search never started, the start time is 0, the
            // difference is large, and nothing is deferred.
            if (fromCache && (System.currentTimeMillis() - mLanScanFirstRunTime < FIRST_DELAY_TIME_MS)) {
                showLoading(false);
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // mFirstScanCode is already false, so this replay cannot be deferred a
                            // second time.
                            parseResult(result, true);
                        }
                    }, FIRST_DELAY_TIME_MS);
                }
                return;
            }
        }

        // Reset on every parse so extra data from an earlier code does not attach to this one.
        mExtra = null;
        if (DeviceTool.isExtraEseeId(result)) {
            mExtra = new CodeExtra(result);
        }
        mScanQrCodeResult = result;
        super.parseResult(result, fromCache);

    }

    @Override
    protected void useShareQRCode(String shareToken, String shareToken2, boolean isSupportAddV) {
        dismissLoading();
        Intent confirmScanDeviceActivity = new Intent(this, ConfirmScanDeviceV4Activity.class);
        confirmScanDeviceActivity.putExtra("bundle_share_device_token", shareToken);
        confirmScanDeviceActivity.putExtra("bundle_share_device_token2", shareToken2);
        startActivity(confirmScanDeviceActivity);
    }

    @Override
    protected int handleIDResult(String scanCode) {
        LanDeviceInfo lanDeviceInfo = null;
        if (mLanDeviceInfoMaps != null) {
            lanDeviceInfo = mLanDeviceInfoMaps.get(scanCode);
        }

        boolean connectDeviceApWifi = DeviceTool.isConnectOnIPC(this);
        if (lanDeviceInfo != null) {
            if (TextUtils.isEmpty(lanDeviceInfo.getEseeId())) {
                // The device reported no eseeId, so the scanned code fills it; this changes the
                // shared object that stays in the map.
                lanDeviceInfo.setEseeId(scanCode);
            }
            if (isSupportAddViaID) {
                if (lanDeviceInfo.getChannelCount() > 1) {
                    addIDDevice(lanDeviceInfo);
                } else if (!connectDeviceApWifi) {
                    addIDDevice(lanDeviceInfo);
                } else {
                    addCommonDevice(lanDeviceInfo);
                }
            } else {
                return -1;
            }
        } else if (isSupportAddViaID) {
            addCommonDevice(scanCode);
        } else {
            return -1;
        }
        return 1;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean exeFunResult) {
        switch (tag) {
            case SEARCH_DEVICE_2:
                // getCurrentActivity is compared by equals, so a null current activity would throw
                // here; otherwise any foreground screen other than this one stops the search.
                if (!mResume || !ApplicationHelper.getInstance().getCurrentActivity().equals(CodeScanV4Activity.this)) {
                    if (mLanScanTask != null) {
                        mLanScanTask.requestStop();
                    }
                    return;
                }

                if (mHandler != null) {
                    if (isFinishing() || mResume && ApplicationHelper.getInstance().getCurrentActivity().equals(CodeScanV4Activity.this)) {
                        try {
                            // Reports that cannot be converted are dropped; conversion errors are
                            // printed and ignored.
                            LanDeviceInfo lanDeviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                            if (lanDeviceInfo == null) {
                                return;
                            }
                            final Message message = Message.obtain();
                            message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                            message.obj = lanDeviceInfo;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mLanScanTask != null) {
                            mLanScanTask.requestStop();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            default:
                break;
        }
    }

    /**
     * Builds setup info from a LAN-found device, applying default credentials and a model-specific
     * serial prefix: gateway and table NVR use the device ID, and other NVR models, matched by
     * substring, use the eseeId.
     */
    private void addIDDevice(LanDeviceInfo lanDeviceInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);

        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);

        if (DeviceType.GATEWAY.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.GATEWAY);
            mSetupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
            // For gateways the multicast data is applied a second time, after the type and serial
            // are set.
            DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(lanDeviceInfo.getModel())) {
            mSetupInfo.setType(DeviceSetupType.TABLENVR);
            mSetupInfo.setSerialId("JAT" + lanDeviceInfo.getDeviceID());
        } else if (!TextUtils.isEmpty(lanDeviceInfo.getModel()) && lanDeviceInfo.getModel().contains(DeviceType.NVR.getName())) {
            mSetupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
        }

        // setCodeExtra runs after the serial is built, so any eseeId it overrides does not change
        // the serial.
        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, true);
    }

    /**
     * Records base-station details for new-style extra codes and opens the confirm page, fetching
     * a product image first only for those codes.
     */
    private void gotoAddDevicePage(final DeviceSetupInfo mSetupInfo, final boolean isIDDevice) {
        if (mSetupInfo == null) {
            return;
        }

        boolean isMaybeExtra = false;
        if (mSetupInfo.getQrCode() != null && DeviceTool.isMaybeNewExtraEseeId(mSetupInfo.getQrCode())) {
            AddBaseStationCache.getInstance().reset();
            AddBaseStationCache.getInstance().setCurrentBaseStationNew(true);
            String qrCode = mSetupInfo.getQrCode();
            // The base station ID is the QR code up to its last underscore, so "A_B_C" gives
            // "A_B".
            String baseStationId = qrCode.substring(0, qrCode.lastIndexOf("_"));
            AddBaseStationCache.getInstance().setCurrentBaseStationAdd(baseStationId);
            isMaybeExtra = true;
        }

        HandleTask confirmTask = new HandleTask() {
            @Override
            public void doTask(Context context, Object... params) {
                String devicePng = "";
                // params[0] is the image URL (empty when none); params[1] turns on the custom
                // style only when ListConstants.X35_STYLE_ENABLED is also set.
                if (params.length > 0) {
                    devicePng = (String) params[0];
                }

                boolean customizeStyle = ListConstants.X35_STYLE_ENABLED && params.length > 1 && (Boolean) params[1];
                Intent confirmScanDeviceActivity = new Intent(CodeScanV4Activity.this, ConfirmScanDeviceV4Activity.class);
                confirmScanDeviceActivity.putExtra(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
                confirmScanDeviceActivity.putExtra("bundle_id_device_mode", isIDDevice);
                confirmScanDeviceActivity.putExtra("bundle_customize_style", customizeStyle);
                confirmScanDeviceActivity.putExtra("bundle_customize_png", devicePng);
                startActivity(confirmScanDeviceActivity);
            }
        };

        if (isMaybeExtra) {
            requestDevPng(this, confirmTask);
        } else {
            // Other codes go straight to the confirm page with no image and the default style.
            confirmTask.doTask(this, "", false);
        }
    }

    /**
     * Used when the scanned ID matched no LAN device: the ID serves as both eseeId and device ID,
     * and type 0 with 4 channels is assumed.
     */
    private void addCommonDevice(String eseeID) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(eseeID);
        mSetupInfo.setDeviceId(eseeID);
        mSetupInfo.setSerialId("JA" + eseeID);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setChannelCount(4);

        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    /**
     * Used when a matching device was found but the ID-device path was not chosen; the serial is
     * built from the reported device ID before the multicast data is applied.
     */
    private void addCommonDevice(LanDeviceInfo lanDeviceInfo) {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        mSetupInfo.setSerialId("JA" + mSetupInfo.getDeviceId());
        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);

        setCodeExtra(mSetupInfo);
        mSetupInfo.setQrCode(mScanQrCodeResult);
        gotoAddDevicePage(mSetupInfo, false);
    }

    @Override
    protected void onCameraError() {
    }

    /**
     * Does nothing once finishing, when there is no first activity, or when
     * AddCommonDeviceV4Activity is first; otherwise routes to the device type selection page.
     */
    @Override
    public void onQRCodeNotFound() {
        if (mIsFinish) {
            return;
        }

        if (getFirstActivity() == null || (getFirstActivity().getClass() == AddCommonDeviceV4Activity.class)) {
            return;
        }

        String path = "com.dalvafen.device.activity.common.AddDeviceTypeActivityV2";
        Router.build(path).go(this);
    }

    /**
     * Returns true when a saved result exists and a re-parse was scheduled; the runnable reads
     * mTempResult when it runs, so clearing it in the meantime yields an empty parse.
     */
    private boolean delayReparseResult(long delay) {
        if (!TextUtils.isEmpty(mTempResult) && mHandler != null) {
            showLoading(false);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    // fromCache false lets the replay pass the cache gate in parseResult even
                    // while scanning is blocked.
                    parseResult(mTempResult, false);
                }
            }, delay);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tracing from 7: the Wi-Fi bit is cleared first (7 & 6 = 6), then the permission check leaves
     * 4 (6 & 5), then the service check leaves 0 (4 & 3). A failed check saves the result, or the
     * extra's origin string when one was parsed, and returns true to stop handling until the
     * dialog closes.
     */
    @Override
    protected boolean handleIDScan(String result) {
        // bit 1: wifi state, bit 2: location permission, bit 4: location service
        if ((mToggleState & 1) == 1) {
            // The Wi-Fi bit is cleared here without any Wi-Fi check being made.
            mToggleState &= 6;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ((mToggleState & 2) == 2) {
                mToggleState &= 5;
                if (!PermissionUtil.isHasLocationPermission(this)) {
                    showNoGpsPermissionDialog(false);
                    mTempResult = result;
                    if (mExtra != null) {
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
            if ((mToggleState & 4) == 4) {
                mToggleState &= 3;
                if (!GPSUtil.isEnabled(this)) {
                    showNoGpsPermissionDialog(true);
                    mTempResult = result;
                    if (mExtra != null) {
                        mTempResult = mExtra.getOriginVerifyStr();
                    }
                    return true;
                }
            }
        }
        // Once all checks have passed or been used up, nothing is left to replay, so later resumes
        // and dialogs do not parse this result again.
        mTempResult = null;
        return super.handleIDScan(result);
    }

    /**
     * Applies the parsed extra only if it carries a non-empty eseeId, overriding the eseeId; type
     * 49 forces one channel and, with the fisheye ability, device type 46. The extra is cleared in
     * every case.
     */
    private void setCodeExtra(DeviceSetupInfo mSetupInfo) {
        if (mExtra != null) {
            if (!TextUtils.isEmpty(mExtra.getEseeId())) {
                mSetupInfo.setEseeId(mExtra.getEseeId());
                mSetupInfo.setCodeExtra(mExtra);
                if (mExtra.getDeviceType() == 49) {
                    mSetupInfo.setChannelCount(1);
                    if (mExtra.hasAbilityFisheye()) {
                        mSetupInfo.setDeviceType(46);
                    }
                }
            }
            mExtra = null;
        }
    }

    @Override
    protected FrameLayout.LayoutParams reSizeNotFoundLayout(FrameLayout.LayoutParams lp, Rect cropRect) {
        if (lp != null) {
            lp.leftMargin = cropRect.left;
            lp.rightMargin = cropRect.left;
            lp.topMargin = (int) DisplayUtil.dip2px(this, 30);
            return lp;
        }
        return lp;
    }

    /**
     * Starts the Wi-Fi selection route with a single-channel setup info that has an empty eseeId,
     * default credentials and the temp flag off.
     */
    private void goToSelectWifi() {
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId("");
        mSetupInfo.setChannelCount(1);
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setDeviceUser(defaultUser);
        mSetupInfo.setDevicePassword(defaultPwd);
        mSetupInfo.setTemp(false);
        Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo)
                .go(this);
    }

    /**
     * In local mode, on the device's own Wi-Fi, or without a network, the task runs at once with
     * no image and the custom style flag. Otherwise loading is shown and a 5 s RequestTimer races
     * the product query, so the task runs once, from whichever finishes first.
     */
    private void requestDevPng(final Context mContext, final HandleTask task) {
        if (OpenAPIManager.getInstance().isLocalMode() || DeviceTool.isConnectOnIPC(mContext) || !NetworkUtil.isNetworkConnected(mContext)) {
            if (task != null) {
                task.doTask(mContext, "", true);
            }
            return;
        }
        showLoading(false);
        if (mRequestTimer != null) {
            mRequestTimer.cancel();
        }
        mRequestTimer = new RequestTimer(5000, 1000, task);
        mRequestTimer.start();
        OpenAPIManager.getInstance().getDeviceController()
                .getIotPfDevProductInfo(UserCache.getInstance().getAccessToken(),
                        mSetupInfo.getEseeId(),
                        6, DevProductInfo.class, new JAResultListener<Integer, DevProductInfo>() {
                    @Override
                    public void onResultBack(Integer errCode, DevProductInfo devProductInfo, IOException e) {

                        // A null timer means the timeout already fired and ran the task, so a late
                        // response is ignored.
                        if (isFinishing() || mRequestTimer == null) {
                            return;
                        }
                        if (mHandler == null) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the main thread because the timer may have
                                // finished between the callback and this post.
                                if (isFinishing() || mRequestTimer == null) {
                                    return;
                                }
                                mRequestTimer.cancel();
                                mRequestTimer = null;
                                dismissLoading();
                                String url = null;
                                // An error code of 1 with data counts as success; the side image
                                // is preloaded at full size through Glide before the confirm page
                                // opens.
                                if (errCode == 1 && devProductInfo != null && devProductInfo.getData() != null) {
                                    url = devProductInfo.getData().getSideImgUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        Glide.with(CodeScanV4Activity.this).load(url).preload(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                    }
                                }
                                if (url == null) {
                                    url = "";
                                }
                                if (task != null) {
                                    task.doTask(mContext, url, true);
                                }
                            }
                        });
                    }
                });
    }

    private boolean handleHelpScan(String result) {
        //判断eseecloud协议:
        if (!result.startsWith("eseecloud://")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(result);
            String key = uri.getPath();
            if (key.equals("/help")){
                int ctype = Integer.parseInt(uri.getQueryParameter("ctype"));
                if (ctype != 1){
                    return false;
                }
                String deviceId = uri.getQueryParameter("deviceId");
                if (TextUtils.isEmpty(deviceId)){
                    return false;
                }
                String eseeId = DeviceTool.getEseeIdFromSSID(deviceId);
                if (TextUtils.isEmpty(eseeId)){
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_scan_to_help",true);
                bundle.putString("extra_action","send_ask_reset_nvr");
                String Activityurl = "com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity";
                Router.build(Activityurl)
                        .with("is_scan_to_help",true)
                        .with("go_uri", "HelpCenter_Chat")
                        .with("esee_id",eseeId)
                        .with("is_on_line_service",true)
                        .with("extra_bundle",bundle)
                        .go(this);
                finish();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Counts down 5000 ms with ignored ticks; if it is not cancelled first, onFinish opens the
     * confirm page with no image and the custom style flag.
     */
    private class RequestTimer extends CountDownTimer {
        private final HandleTask mTask;

        public RequestTimer(long millisInFuture, long countDownInterval, HandleTask task) {
            super(millisInFuture, countDownInterval);
            this.mTask = task;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismissLoading();
            // Clearing the field tells the pending network callback that the timeout already
            // handled the task.
            mRequestTimer = null;
            if (mTask != null) {
                mTask.doTask(CodeScanV4Activity.this, "", true);
            }
        }
    }

    /**
     * Confirm step run by requestDevPng or directly: params[0] is the image URL string and
     * params[1] is the Boolean custom-style flag.
     */
    private interface HandleTask {
        void doTask(Context context, Object... params);
    }
}
