/*
 * Lets the user pick the Wi-Fi network a device should join, then sends that SSID and password to
 * the device. On init it connects to the device as admin with an empty password. A connection
 * receiver turns connect states into handler messages, and once the device is online the handler
 * queries its capabilities while a background timer re-queries and finally gives up. Replies come
 * back through the vcon dispatch entry as message 5 and go to handleReceiveData, which confirms
 * support, reports failure, or, after Next has sent the Wi-Fi setting, hands the setup info to
 * ConnectWireDeviceActivity. A polling task, run from onResume and stopped in onPause, reports the
 * phone's current Wi-Fi so its SSID can prefill the form.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.activity.utils.protocol.DeviceProtocolUtil;
import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnectorV2;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventReceiver;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.wired.ConnectWireDeviceActivity;
import com.dalvafen.device.adapter.WifiListRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dialog.InputAlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskWait4ConnectAuto;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives Wi-Fi list taps from the adapter and the confirm click of the password input dialog.
 */
public class SelectWifiSetActivity extends DeviceTaskActivity implements WifiListRecyclerAdapter.OnWifiItemClickListener, InputAlertDialog.OnDialogClickedListener {
    private static final String TAG = "SelectWifiActivity";

    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";
    public static final String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";

    /**
     * Request code passed to startActivityForResult when handing off to ConnectWireDeviceActivity.
     */
    private static final int REQUEST_DEVICE_SETUP = 0x80;

    private Context mContext;

    @BindView(R2.id.device_wifi_notice_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.device_wifi_notice_content_tv)
    TextView mWifiNoticeTv;
    @BindView(R2.id.device_wifi_list_layout)
    LinearLayout mWifiListLl;
    @BindView(R2.id.device_wifi_ssid_edt)
    EditText mSSIDEdt;
    @BindView(R2.id.device_wifi_pass_edt)
    EditText mPasswordEdt;
    @BindView(R2.id.device_wifi_eye_iv)
    ImageView mEyeIv;
    @BindView(R2.id.device_wifi_list_rv)
    JARecyclerView mRecyclerView;

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    protected WifiListRecyclerAdapter mAdapter;
    private BaseTask mWifiTask;
    private DeviceEventReceiver mEventReceiver;
    private VconEventDispatchEntry mDispatchEntry;

    private WifiListInfo mWifiList;

    /**
     * SSID last reported by the Wi-Fi task, without quotes, so a repeated report is skipped; null
     * once the phone reports no Wi-Fi.
     */
    private String mLastSSID;
    /**
     * Set before each query or setting command is sent and cleared by the first non-null reply, so
     * each request has only one reply acted on.
     */
    private boolean mIsSendingData;
    private LoadingDialog mLoadingDialog;

    private InputAlertDialog mInputDialog;
    private AlertDialog mAlertDialog;
    /**
     * Index (0 or 1) that the current alert dialog was built for; -1 before any dialog exists.
     */
    private int mAlertDialogIndex = -1;

    /**
     * Replaced on every initDevice call; the event receiver and the handler always read whichever
     * instance is current.
     */
    DeviceInfo deviceInfo = null;
    /**
     * True while the startTime timer thread loops; handler messages 3 and 4 clear it to end that
     * loop.
     */
    boolean isWifi = false;
    /**
     * Seconds counted by the timer thread since the last startTime or message 3.
     */
    int timeIndex = 0;
    /**
     * Set when the device reports online; decides whether Next sends the Wi-Fi setting or only
     * reconnects.
     */
    private boolean isConn = false;
    private ExecutorService mCachedThreadPool = Executors.newCachedThreadPool();

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_set_wifi;
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        initData();
        //先用空密码连接设备
        initDevice("");
        initView();
        // The loading dialog stays up until handler message 0, 2 or 3 dismisses it.
        showLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so no handler case can run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mEventReceiver != null) {
            JAConnectorV2.getInstance().unregister(mSetupInfo.getEseeId(), mEventReceiver, null);
            mEventReceiver = null;
        }
        if (mDispatchEntry != null) {
            JAConnectorV2.getInstance().unregisterVcon(mSetupInfo.getEseeId(), mDispatchEntry);
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onDestroy();
        //停止wifitask
        mWifiTask.release();
    }

    private void initData() {
        mLastSSID = null;

        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(INTENT_SETUP_INFO);
        mWifiList = getIntent().getParcelableExtra(INTENT_WIFI_LIST);

        // The task's results reach onTaskChanged and onTaskTimeout under
        // WAIT_FOR_CONNECT_WIFI_AUTO.
        mWifiTask = new TaskWait4ConnectAuto(this, DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 18000);
        mWifiTask.setCallback(this);
        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);
        if (mWifiList != null) {
            mAdapter.setData(mWifiList.getUserWifiList());
        }
        mEventReceiver = new DeviceEventReceiver(null) {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public void dispatchConnectEvent(String connectKey, int parameter, int extra) {
                // Events with a non-zero extra are ignored.
                if (extra != 0) {
                    return;
                }
                // States 13 to 15 are only logged and never reach the stored connect state.
                switch (parameter) {
                    case 13:
                    case 14:
                    case 15:
                        Log.d(TAG, "onReceive: --->current parameter:" + parameter);
                        return;
                }
                Log.i(TAG, "run: ------>设备昵称：" + deviceInfo.getDeviceName() + " 设备标识：" + deviceInfo.getDeviceConnectKey() + " 设备状态：" + parameter + " 当前线程名称：" + Thread.currentThread().getName());
                String connectStr = "";
                // 6 (online) sends message 1, 9, 11 and 2 (offline) send message 2, 10 (wrong
                // password) sends message 0, and 0 or 1 (connecting) only set the description.
                switch (parameter) {
                    case 6:
                        connectStr = getResources().getString(SrcStringManager.SRC_myDevice_online);
                        deviceInfo.refreshOfflineTime();
                        handler.sendEmptyMessage(1);
                        break;
                    case 9:
                    case 11:
                        connectStr = getResources().getString(SrcStringManager.SRC_myDevice_offline);
                        handler.sendEmptyMessage(2);
                        break;
                    case 10:
                        connectStr = getResources().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password);
                        handler.sendEmptyMessage(0);
                        break;
                    case 0:
                    case 1:
                        //正在连接
                        connectStr = getResources().getString(SrcStringManager.SRC_myDevice_connection);
                        break;
                    case 2:
                        connectStr = getResources().getString(SrcStringManager.SRC_myDevice_offline);
                        handler.sendEmptyMessage(2);
                        break;
                }
                // Once wrong-password state 10 is stored, a following state 12 does not overwrite
                // it, so the password failure stays visible.
                if (deviceInfo.getConnectParameter() == 10 && parameter == 12) {
                    return;
                } else {
                    deviceInfo.setConnectParameter(parameter);
                    deviceInfo.setConnectDescription(connectStr);
                }

            }
        };
        // Registered under the device's esee id; unregistered in onDestroy.
        JAConnectorV2.getInstance().register(mSetupInfo.getEseeId(), mEventReceiver, null);
        mDispatchEntry = new VconEventDispatchEntry() {
            @Override
            public void dispatchVconEvent(String param, int extra) {
                // Forwards each reply to the handler as message 5, so handleReceiveData runs on
                // the handler's thread.
                handler.sendMessage(handler.obtainMessage(5, param));
            }

            @Override
            public void dispatchVconResendEvent(int currentPacketIndex, int totalPacketCount,
                                                int beginPacketIndexOfSendCache, int endPacketIndexOfSendCache,
                                                int beginPacketIndexOfRecvCache, int endPacketIndexOfRecvCache) {

            }
        };


    }

    /**
     * Builds a fresh DeviceInfo for one channel with user admin and the given password, copies the
     * credentials into mSetupInfo, and opens the connection; results come back through
     * mEventReceiver.
     */
    void initDevice(String pass) {
        deviceInfo = new DeviceInfo();
        deviceInfo.setChannelCount(1);
        deviceInfo.setDeviceType(mSetupInfo.getDeviceType());
        deviceInfo.setDeviceEseeId(mSetupInfo.getEseeId());
        deviceInfo.setDeviceConnectKey(mSetupInfo.getEseeId());
        deviceInfo.setDeviceUser("admin");
        deviceInfo.setDevicePwd(pass);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword(pass);
        mSetupInfo.setTutkIdWritten(mSetupInfo.getEseeId());
        // The verify string is current Unix seconds, user and password joined by "&" with a
        // trailing "&"; with an empty password it ends in "&admin&&".
        deviceInfo.setVerify(EncryptionUtil.encryptVerify((System.currentTimeMillis() / 1000) + "&" + "admin" + "&" + pass + "&"));
        JAConnectorV2.getInstance().connect(deviceInfo.getDeviceConnectKey(), deviceInfo.getVerify(), deviceInfo.getChannelCount(), 0, null);

    }

    private void initView() {
        mCommonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_next);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);

        mSSIDEdt.setHint(getSourceString(SrcStringManager.SRC_addDevice_WIFI));
        mPasswordEdt.setHint(getSourceString(SrcStringManager.SRC_password));
        mWifiNoticeTv.setText(getSourceString(SrcStringManager.SRC_addDevice_update_network));
        String titleStr = getSourceString(SrcStringManager.SRC_addDevice_connection_WIFI);
        try {
            // The title template takes the esee id; if formatting throws, the bare id is shown.
            titleStr = String.format(titleStr, mSetupInfo.getEseeId());
        } catch (Exception e) {
            e.printStackTrace();
            titleStr = mSetupInfo.getEseeId();
        }
        mTitleTv.setText(titleStr);

        //请求输入密码焦点
        mPasswordEdt.requestFocus();

        //列表设置
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this,
                getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));
        mRecyclerView.setAdapter(mAdapter);

        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Starts the Wi-Fi polling task immediately with no arguments.
     */
    protected void doTask() {
        mWifiTask.exec(0L, (Object[]) null);
    }

    protected void stopTask() {
        mWifiTask.requestStop();
    }

    private void showView(String ssid) {
        // An empty SSID leaves the field untouched while the Wi-Fi list is visible; otherwise the
        // field is set and any list selection is cleared.
        if(TextUtils.isEmpty(ssid) && mWifiListLl.getVisibility() == View.VISIBLE){
            return;
        }
        mSSIDEdt.setText(ssid);
        mAdapter.cancelSelect();
    }

    @OnClick(R2.id.device_wifi_eye_iv)
    public void onEyeClicked() {
        // Toggles between plain and masked password text and swaps the eye icon to match.
        if (mPasswordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            mPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        // Keeps the cursor at the end of the text after the transformation change.
        mPasswordEdt.setSelection(mPasswordEdt.getText().length());
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onNextClicked() {
        // 保存配置
        if (isConn) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            // Command 211 carries the SSID and password Base64-encoded, authenticated with the
            // credentials of the current connection.
            String cmd = SetDeviceProtocolUtil.getString(211,
                    EncryptionUtil.encodeBase64(mSSIDEdt.getText().toString().trim()),
                    EncryptionUtil.encodeBase64(mPasswordEdt.getText().toString()),
                    "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
            JAConnectorV2.getInstance().sendSettingData(deviceInfo.getDeviceConnectKey(), cmd, deviceInfo.getCurrentChannel(),
                    mDispatchEntry, null);
            // Marks the request so the reply, arriving as message 5, is handled.
            mIsSendingData = true;
        } else {
            // Without a connection, Next only retries connecting with an empty password.
            initDevice("");
        }
    }

    /**
     * Reads only the first non-null reply after a send. A reply with option and success means the
     * setting was accepted. A capability reply leads to message 3 or 4. Anything else shows a
     * save-failed toast and the connect-failed alert.
     */
    private void handleReceiveData(String data) {
        Log.d(TAG, "handleReceiveData: data = " + data);
        // 是否能建立链接,,
        if (mIsSendingData && data != null) {
            mIsSendingData = false;

            if (hasOptionState(data)) {
                // 能支持，则设置wifi
                startSetupDevice();
            } else {
                if (data.contains("\"wifiStationCanSet\"")) {
                    // If parsing yields null, nothing is sent and the loading dialog stays up.
                    RemoteInfo stateInfo = JAGson.getInstance().fromJson(data, RemoteInfo.class);
                    if (stateInfo != null) {
                        // A missing capability set counts the same as wifiStationCanSet being
                        // false, and shows the unsupported alert.
                        if (stateInfo.getCapabilitySet() == null || !stateInfo.getCapabilitySet().isWifiStationCanSet()) {
                            //连接无效
                            handler.sendEmptyMessage(4);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }
                } else {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    Toast.makeText(this, SrcStringManager.SRC_setting_save_failed, Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    /**
     * Both checks are plain substring tests on the raw reply text; an empty type needs "option"
     * and "success", any other type needs "option" and "failed".
     */
    protected boolean hasOptionState(String data, String type) {
        if (TextUtils.isEmpty(type)) {
            // 无指定，代表只要option含有success即可
            return data.contains("\"option\"") && data.contains("\"success\"");
        } else {
            // 有指定类型时，判断option是否含有failed
            return data.contains("\"option\"") && data.contains("\"failed\"");
        }
    }

    protected boolean hasOptionState(String data) {
        return hasOptionState(data, "");
    }

    @Override
    public void OnWifiItemClick(View view, Object data) {
        ScanResult result = (ScanResult) data;
        mSSIDEdt.setText(result.SSID);
        // Choosing a network while not connected also retries the connection with an empty
        // password.
        if (!isConn) {
            initDevice("");
        }
    }

    private void startSetupDevice() {
        String ssid = mSSIDEdt.getText().toString().trim();
        String password = mPasswordEdt.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        //查找ssid对应的ScanResult
        ScanResult result = mAdapter.getResult(ssid);
        if (result != null) {
            mSetupInfo.getUserWifi().setCapabilities(result.capabilities);
            // The BSSID is not copied on a device whose brand is "360" and whose model is
            // "QK1505_A01".
            if (!(Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))) {
                mSetupInfo.getUserWifi().setBSSID(result.BSSID);
            }
        }

        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);
        // With no capabilities known, they are derived from the password: "abc" gives
        // "[ESS][WPA-PSK-CCMP][WPA2-PSK-CCMP]", an empty password gives "[ESS]".
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            String capabilities = "[ESS]";
            if (password.length() >= 1) {
                capabilities += "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            }
            mSetupInfo.getUserWifi().setCapabilities(capabilities);
        }

        Intent intent = new Intent(this, ConnectWireDeviceActivity.class);
        intent.putExtra(INTENT_SETUP_INFO, mSetupInfo);
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
        // This screen closes once the handoff activity starts.
        finish();
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long startTime) {
        switch (tag) {
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                // On timeout the last WifiInfo the task held is still used to refresh the form.
                updateView((WifiInfo) data);
                return false;
        }
        return super.onTaskTimeout(tag, data, startTime);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean isSuccess) {
        switch (tag) {
            case WAIT_FOR_CONNECT_WIFI_AUTO:
                updateView((WifiInfo) data);
                break;
            default:
                super.onTaskChanged(tag, data, isSuccess);
        }
    }

    /**
     * Confirm reconnects with the typed password, or an empty one if nothing was typed, then shows
     * loading again. Every click returns true.
     */
    @Override
    public boolean onDialogClicked(View v) {
        if (v.getId() == CommonDialog.POSITIVE_ID) {
            if (TextUtils.isEmpty(mInputDialog.getEditText())) {
                initDevice("");
            } else {
                initDevice(mInputDialog.getEditText());
            }
            dismissInputDialog();
            showLoading();
            return true;
        }
        return true;
    }

    private void updateView(WifiInfo info) {
        // When the phone leaves Wi-Fi, an SSID shown earlier is cleared once and the last SSID is
        // reset.
        if (info == null) {
            if (mLastSSID != null) {
                showView("");
            }
            mLastSSID = null;
        } else {
            String ssid = info.getSSID();
            // WifiInfo returns the SSID in quotes, so the first and last characters are removed,
            // for example "\"Home\"" becomes "Home".
            ssid = ssid.substring(1, ssid.length() - 1);
            if (ssid.equals(mLastSSID)) {
                return;
            }
            mLastSSID = ssid;
            //如果当前wifi是5G网络，不填入ssid
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, a frequency above 5000 MHz marks a 5 GHz network, and its
                // SSID is not filled in.
                if (info.getFrequency() > 5000) {
                    showView("");
                    return;
                }
            }else {
                // Older versions have no frequency, so the SSID is matched against the 5 GHz scan
                // list instead.
                List<ScanResult> results = mWifiList.getFiveGWifiList();
                boolean isFiveG = false;
                for (ScanResult result : results) {
                    if (info.getSSID().contains(result.SSID)) {
                        isFiveG = true;
                        break;
                    }
                }
                if (isFiveG) {
                    showView("");
                    return;
                }
            }
            // SSIDs starting with "IPC" are not filled in.
            if (ssid.startsWith("IPC")) {
                showView("");
                return;
            }
            showView(ssid);
        }
    }

    private void showInputDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (mInputDialog == null && !isFinishing()) {
            mInputDialog = new InputAlertDialog(mContext);
            mInputDialog.setOnClickListener(this);
            mInputDialog.setCancelable(false);
            mInputDialog.setCanceledOnTouchOutside(true);
            mInputDialog.show();
            mInputDialog.setTitle(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mInputDialog.setEditHint(SrcStringManager.SRC_enter_your_password);
            mInputDialog.setNegativeButtonVisibility(View.GONE);
            mInputDialog.setPositiveButton(SrcStringManager.SRC_confirm,
                    mContext.getResources().getColor(R.color.src_c1));
        }
        if (!mInputDialog.isShowing() && !isFinishing()) {
            mInputDialog.show();
        }
    }

    private void dismissInputDialog() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }
    }

    /**
     * Index 0 is a connection failure: confirm retries with the stored password and cancel
     * finishes. Index 1 is unsupported: only confirm is shown, and it finishes. The dialog is
     * reused while the index stays the same, and rebuilt when a different index is given.
     */
    private void showAlertDialog(final int index) {
        if (mContext != null && !isDestroyed() && !isFinishing()) {
            if (mAlertDialog != null && mAlertDialogIndex != index) {
                if (mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                mAlertDialog = null;
            }
            if (mAlertDialog == null && !isFinishing()) {
                mAlertDialog = new AlertDialog(this);
                mAlertDialogIndex = index;
                // The shown dialog is then filled in: index 1 gets the unsupported text and hides
                // cancel.
                mAlertDialog.show();
                mAlertDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
                mAlertDialog.confirmBtn.setText(SrcStringManager.SRC_confirm);
                if (index == 1) {
                    mAlertDialog.contentTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_not_support);
                    mAlertDialog.cancelBtn.setVisibility(View.GONE);
                } else {
                    mAlertDialog.contentTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_connect_failed);
                }
                mAlertDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                    @Override
                    public void onAlertDialogClick(View view) {
                        if (view.getId() == R.id.dialog_cancel_btn) {
                            finish();
                        } else {
                            if (index == 0) {
                                showLoading();
                                // Retries with the password last passed to initDevice, which
                                // initDevice stored in mSetupInfo.
                                initDevice(mSetupInfo.getDevicePassword());
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
            if (!mAlertDialog.isShowing() && !isFinishing()) {
                mAlertDialog.show();
            }
        }
    }

    /**
     * Created without a looper argument on the activity's thread, so every case runs there even
     * when posted from the receiver or timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    // Wrong password: the loading dialog gives way to the password input dialog.
                    dismissLoading();
                    showInputDialog();
                    break;
                case 1:
                    // Device online: requests capabilities with command 117 and marks the reply
                    // for handleReceiveData.
                    mIsSendingData = true;
                    isConn = true;
                    String cmd = DeviceProtocolUtil.getString(117, "", deviceInfo.getDeviceUser(), deviceInfo.getDevicePwd());
                    JAConnectorV2.getInstance().sendGettingData(deviceInfo.getDeviceConnectKey(), cmd, 0,
                            mDispatchEntry, null);
                    // The timer starts only if it is not already running, so repeated online
                    // events and the timer's own resends never start a second thread.
                    if (!isWifi) {
                        startTime();
                    }
                    break;
                case 2:
                    dismissLoading();
                    // Offline or failed save: the connect-failed alert offers a retry.
                    showAlertDialog(0);
                    break;
                case 3:
                    // Capability confirmed: the timer stops and the form is usable.
                    isWifi = false;
                    timeIndex = 0;
                    dismissLoading();
                    break;
                case 4:
                    // Unsupported or no answer: the timer stops and the unsupported alert closes
                    // the screen on confirm.
                    isWifi = false;
                    showAlertDialog(1);
                    break;
                case 5:
                    handleReceiveData((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Background loop that ticks once a second while isWifi is true. At timeIndex 5 and 10 it
     * sends message 1, which resends the capability query, so retries go out after about 5 and 10
     * seconds. From timeIndex 16 it sends message 4, about 16 seconds after start, and message 4
     * clears isWifi to end the loop. Message 3 also resets timeIndex and clears isWifi.
     */
    private void startTime() {
        timeIndex = 0;
        isWifi = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isWifi) {
                    try {
                        if (timeIndex > 15) {
                            handler.sendEmptyMessage(4);
                        }
                        if (timeIndex == 5 || timeIndex == 10) {
                            handler.sendEmptyMessage(1);
                        }
                        timeIndex++;
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
