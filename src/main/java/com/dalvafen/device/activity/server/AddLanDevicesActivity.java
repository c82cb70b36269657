/*
 * Takes the setup records passed in the intent, shows one name row per device keyed by its ID, and
 * on confirm adds the devices in order. mNext is the only cursor. handleDevicesToServer loads the
 * record at mNext into mSetupInfo, doFirstTask runs the add tasks for it, and onTaskFinish
 * advances mNext and starts the next one. When the cursor passes the end, the base class's finish
 * handling runs.
 */
package com.dalvafen.device.activity.server;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the devices picked from a LAN search ("intent_devices_info", a list of setup infos) one
 * after the other, each with the name typed for it.
 */
public class AddLanDevicesActivity extends Add2ServerActivity {

    TextView mCommonTitleTv;
    TextView mCommonTitleRightTv;
    FrameLayout mCommonTitleRightFl;
    JARecyclerView mListRv;

    private final List<DeviceSetupInfo> mDevices = new ArrayList<>();
    private DeviceAddItemRecyclerAdapter mAdapter;
    /**
     * Index of the device being added; it only increases, so each record is taken once.
     */
    private int mNext;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_lan_v2;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initPriData() {
        List<DeviceSetupInfo> devices = (List<DeviceSetupInfo>) getIntent().getSerializableExtra("intent_devices_info");
        // A missing extra leaves the list empty; then there are no rows and confirm starts
        // nothing.
        if (devices != null) {
            mDevices.addAll(devices);
        }
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        for (DeviceSetupInfo info : mDevices) {
            // The row key and hint are both the device's ID, so handleDevicesToServer can find a
            // device's row from its record.
            mAdapter.addData(new DeviceAddItemInfo(info.getEseeId(), SrcStringManager.SRC_addDevice_name, "", info.getEseeId(), true));
        }
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        initTask(DeviceSetupType.ID);
        mCommonTitleRightTv.setText(SrcStringManager.SRC_confirm);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(mAdapter);
    }

    public void onCompleteClicked() {
        // With an empty list, or with every device already taken, handleDevicesToServer returns
        // false and no task starts.
        if (!mIsFinish && handleDevicesToServer(false)) {
            doFirstTask();
        }
    }

    /**
     * Takes the next device to add, with the name typed for it (its ID when none).
     *
     * @return false when every device has been added
     */
    protected boolean handleDevicesToServer(boolean edit) {
        if (mNext >= mDevices.size()) {
            return false;
        }
        hideInputMethod();
        // The list element itself becomes mSetupInfo, so the type and nick set below change that
        // element.
        mSetupInfo = mDevices.get(mNext);
        mSetupInfo.setType(DeviceSetupType.ID);
        DeviceAddItemInfo item = mAdapter.getData(mSetupInfo.getEseeId());
        String nick = item != null ? item.getContent() : null;
        // A blank name row falls back to the ID, so a device left unnamed is named by its ID.
        mSetupInfo.setDeviceNick(TextUtils.isEmpty(nick) ? mSetupInfo.getEseeId() : nick);
        return true;
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam param) {
        if (tag == DeviceSetupTag.CHECK_ID_FORMAT) {
            // The ID format check gets the current record directly; every other tag takes the base
            // class's parameters.
            param.objects = new Object[]{mSetupInfo};
        } else {
            super.getTaskParam(tag, param);
        }
    }

    @Override
    protected void onTaskFinish() {
        // Trace with three devices: the first confirm adds index 0, and each finish moves on to 1,
        // then 2. After the third finish mNext is 3, handleDevicesToServer returns false and
        // super.onTaskFinish runs.
        mNext++;
        if (handleDevicesToServer(false)) {
            doFirstTask();
        } else {
            super.onTaskFinish();
        }
    }
}
