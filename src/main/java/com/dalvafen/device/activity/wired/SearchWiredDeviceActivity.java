/*
 * Searches the local network for cable-connected devices while scanning nearby WiFi access points,
 * building on the gateway-add screen it extends. execTask first requests the account's device
 * list, and only a successful reply starts the parent's search. This lets devices found on the LAN
 * be checked against devices already added and shown disabled. The access-point scan runs
 * alongside and fills mWifiList, which a single-device tap needs before it can open WiFi setup.
 * The confirm button instead sends all checked devices on to batch LAN adding.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.SelectWifiSetActivity;
import com.dalvafen.device.activity.discover.AddGatewayDeviceActivity;
import com.dalvafen.device.activity.server.AddLanDevicesActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class SearchWiredDeviceActivity extends AddGatewayDeviceActivity {

    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;

    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;

    /**
     * Holds the scanned networks split into 2.4G user networks and 5G networks, and is passed
     * whole to the WiFi setup screen.
     */
    protected WifiListInfo mWifiList;

    /**
     * Set only by a successful device-list reply; search results read it to flag devices already
     * on the account.
     */
    private DeviceListInfo mDeviceList = null;

    private WifiManager mWifiManager;
    private BaseTask mListTask;
    private BaseTask mAPTask;

    @Override
    protected void init() {
        super.init();
        initData();
        initView();

    }

    /**
     * Records add type 4 on the restored log collector, or on a new AddDeviceLog when none is
     * restored.
     */
    @Override
    protected void recordAddType() {
        AddDeviceLogCollector logCollector;
        logCollector = AddDeviceLogCollector.restore();
        (logCollector == null ? new AddDeviceLog() : logCollector).type(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are created in initData, so this relies on init having run.
        mListTask.release();
        mAPTask.release();
    }

    @Override
    protected void execTask() {
        // The device-list request starts first; the LAN search itself is started later, from
        // onTaskChanged, once the list arrives.
        mListTask.exec(0, mAccessToken, null,true);
        // The access-point scan runs in parallel, with the negation of forceOpenWifi() as its
        // flag.
        mAPTask.exec(0,!forceOpenWifi());
    }

    @Override
    protected void stopTask() {
        super.stopTask();
        mListTask.requestStop();
        mAPTask.requestStop();
    }

    private void initData() {
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiList = new WifiListInfo();
        mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mAPTask.setCallback(this);
    }

    private void initView() {
        mCommonTitleRightTv.setText(getSourceString(SrcStringManager.SRC_confirm));
    }

    @OnClick(R2.id.common_title_right_tv)
    public void onNextClicked() {
        // Does nothing when no item is checked. Each checked LanDeviceInfo becomes one
        // DeviceSetupInfo, and items of any other type are skipped.
        List<Object> checkedList = mAdapter.getCheckedItem();
        if (checkedList == null || checkedList.size() == 0) {
            return;
        }

        List<DeviceSetupInfo> infoList = new ArrayList<>();
        for (Object obj : checkedList) {
            if (!(obj instanceof LanDeviceInfo)) {
                continue;
            }

            LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) obj;
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setEseeId(lanDeviceInfo.getEseeId());
            setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
            setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
            setupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
            setupInfo.setTutkIdWritten(lanDeviceInfo.getUID());
            setupInfo.setCorseeVersion(lanDeviceInfo.getVersion());

            infoList.add(setupInfo);
        }

        Intent intent = new Intent(SearchWiredDeviceActivity.this, AddLanDevicesActivity.class);
        // The cast to ArrayList lets the list go in as a Serializable extra.
        intent.putExtra("intent_devices_info", (ArrayList) infoList);
        startActivity(intent);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object info,boolean enable) {

        // The serial id prefix depends on the model. TABLENVR gives "JAT" plus the tapped eseeId,
        // GATEWAY gives "JA" plus the device id, and NVR gives "JAN" plus the device's own eseeId;
        // any other model leaves it unset. With no model, "JA" plus the device id is used if an id
        // exists. For example, model NVR with eseeId 123 gives "JAN123".
        LanDeviceInfo lanDeviceInfo = (LanDeviceInfo) info;
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);
        setupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        setupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        setupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        setupInfo.setTutkIdWritten(lanDeviceInfo.getUID());
        setupInfo.setCorseeVersion(lanDeviceInfo.getVersion());
        if (lanDeviceInfo.getModel()!= null){
            if (lanDeviceInfo.getModel().equals(DeviceType.TABLENVR.getName())){
                setupInfo.setSerialId("JAT" +eseeId);
            }else if (lanDeviceInfo.getModel().equals(DeviceType.GATEWAY.getName())){
                setupInfo.setSerialId("JA" +lanDeviceInfo.getDeviceID());
            }else if (lanDeviceInfo.getModel().equals(DeviceType.NVR.getName())){
                setupInfo.setSerialId("JAN" + lanDeviceInfo.getEseeId());
            }
        }else {
            if (lanDeviceInfo.getDeviceID()!= null){
                setupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());
            }
        }

        // Opens WiFi setup only after the scan has found at least one 2.4G network; until then, a
        // tap does nothing.
        if (mWifiList != null && mWifiList.getUserWifiList().size() > 0) {
            Intent intent = new Intent(SearchWiredDeviceActivity.this, SelectWifiSetActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            intent.putExtra("INTENT_WIFI_LIST", mWifiList);
            startActivity(intent);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag setupTag, Object data, boolean isSuccess) {
        switch (setupTag) {
            // The parent's execTask, which is the LAN search, begins only after a successful list
            // reply; a failed request leaves the search unstarted.
            case GET_DEVICE_LIST:// 获取设备列表
                if (isSuccess) {
                    mDeviceList = (DeviceListInfo) data;
                    super.execTask();
                }
                break;
            case SEARCH_DEVICE_2:// 扫描LAN下设备 和 NVR下设备
                // Items that fail to convert, or that addData refuses with a negative position,
                // are dropped.
                LanDeviceInfo lanDeviceInfo = convertToLanDeviceInfo(data);
                if (lanDeviceInfo == null){
                    return;
                }

                int position = mAdapter.addData(lanDeviceInfo);
                if (position < 0) {
                    return;
                }

                lanDeviceInfo.setWired(1);//LAN的设备 都是连的网线
                // Each found device is compared by eseeid with every device on the account; a
                // match disables the item and refreshes only its row.
                List<DeviceInfo> list = mDeviceList.getList();
                if (list != null) {
                    for (DeviceInfo deviceInfo : list) {
                        if (deviceInfo.getEseeid().equals(lanDeviceInfo.getEseeId())) {
                            lanDeviceInfo.setEnabled(false);//当该eseeId添加过了之后 把设备设置为不可点击
                            mAdapter.notifyItemChanged(position);
                            break;
                        }
                    }
                }

                break;
            case SCAN_AP_DEVICE:// 扫描AP下设备
                updateWifiList(data);
                break;
            default:
                // Any other tag goes to the parent's handling.
                super.onTaskChanged(setupTag, data, isSuccess);
                break;
        }
    }

    private void updateWifiList(Object result) {
        // The 5G list is rebuilt on each scan, while the 2.4G list only grows. SSIDs for which
        // DeviceTool.isEseeDevice is true are kept out of both stored lists.
        List<ScanResult> scanResultList = (List<ScanResult>) result;
        List<ScanResult> eseeWifiList = new ArrayList<>();
        List<ScanResult> userWifiList = mWifiList.getUserWifiList();
        List<ScanResult> fiveGWifiList = mWifiList.getFiveGWifiList();

        fiveGWifiList.clear();
        for (ScanResult result2 : scanResultList) {
            // Entries with an empty SSID are skipped.
            if (TextUtils.isEmpty(result2.SSID)) {
                continue;
            }

            if (DeviceTool.isEseeDevice(result2.SSID)) {
                eseeWifiList.add(result2);
                continue;
            }

            // below 5000 MHz counts as 2.4G
            if (result2.frequency < 5000) {
                boolean ignore = false;

                // A BSSID already stored is not added again, so a network seen in two scans
                // appears once.
                for (ScanResult result3 : userWifiList) {
                    if (result3.BSSID.equals(result2.BSSID)) {
                        ignore = true;
                        break;
                    }
                }

                if (ignore) {
                    continue;
                }
                userWifiList.add(result2);
                continue;
            }
            // Anything at 5000 MHz or above lands in the 5G list.
            fiveGWifiList.add(result2);
        }
    }

    @Override
    protected boolean needToScanNVR() {
        //搜索NVR下 LAN设备
        return true;
    }
}
