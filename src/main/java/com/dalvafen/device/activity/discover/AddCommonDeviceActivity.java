/*
 * Lists the devices a LAN search finds and opens the ID add page for the one tapped. init builds
 * the list and a search task that reports back to this page. onResume starts the task, onPause
 * asks it to stop and onDestroy releases it, so the search runs only while the page is shown. Each
 * SEARCH_DEVICE_2 answer is parsed by convertToLanDeviceInfo and appended to the adapter; other
 * task events go on to Add2ServerActivity. Subclasses change what is searched through
 * needToScanNVR.
 */
package com.dalvafen.device.activity.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.Add2ServerActivity;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.adapter.LanDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.bravora.modulesrc.SrcStringManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the LAN for devices and lists them while the page is shown; a device clicked is added by
 * its ID. The wired and gateway pages build on it.
 */
public class AddCommonDeviceActivity extends Add2ServerActivity implements LanDeviceRecyclerAdapter.OnLanDeviceClickListener {

    TextView mCommonTitleTv;
    RecyclerView mListRv;

    protected LanDeviceRecyclerAdapter mAdapter;
    private BaseTask mLanScanTask;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_common;
    }

    @Override
    protected void init() {
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mAdapter = new LanDeviceRecyclerAdapter(this);
        mAdapter.setListener(this);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(mAdapter);
        // The task reports under SEARCH_DEVICE_2, the tag onTaskChanged checks for, and this page
        // is its callback.
        mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, 0);
        mLanScanTask.setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the page starts the search again.
        execTask();
    }

    @Override
    protected void onPause() {
        // Asks the search to stop whenever the page leaves the screen; execTask starts it again on
        // resume.
        stopTask();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLanScanTask != null) {
            mLanScanTask.release();
        }
    }

    /**
     * Starts the page's search.
     */
    protected void execTask() {
        // Skipped while the task still reports running, so resuming before a stop has taken effect
        // does not start a second search. needToScanNVR decides whether devices behind NVRs are
        // included.
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(0, null, needToScanNVR());
        }
    }

    protected void stopTask() {
        if (mLanScanTask != null) {
            mLanScanTask.requestStop();
        }
    }

    /**
     * Whether the user has to turn Wi-Fi on (else the page may turn it on itself).
     */
    protected boolean forceOpenWifi() {
        return false;
    }

    /**
     * Whether the devices behind NVRs are searched too.
     */
    protected boolean needToScanNVR() {
        return false;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean lastDo) {
        // Search answers are consumed here and never reach the superclass; answers that are not
        // devices are dropped.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            LanDeviceInfo info = convertToLanDeviceInfo(data);
            if (info != null) {
                mAdapter.addData(info);
            }
            return;
        }
        super.onTaskChanged(tag, data, lastDo);
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object info, boolean enable) {
        // Disabled rows and rows without an ID do nothing.
        if (!enable || TextUtils.isEmpty(eseeId)) {
            return;
        }
        Intent intent = new Intent(this, AddIDDeviceActivity.class);
        // The ID goes under the same key the code scanner uses for a scanned ID.
        intent.putExtra("key_content_data", eseeId);
        startActivity(intent);
    }

    /**
     * A LAN search answer (the JSON text a device answered with) as a device; null when it is not
     * one.
     */
    public static LanDeviceInfo convertToLanDeviceInfo(Object data) {
        if (data == null) {
            return null;
        }
        try {
            // The answer's toString must be a JSON object; anything else throws JSONException and
            // yields null. Example: {"id":"A1","port":80} gives device ID and ESEE ID both A1,
            // port 80, one channel and device type 0, with null UID, model, version and IP.
            JSONObject json = new JSONObject(data.toString());
            String id = json.optString("id");
            // A missing or empty id means the answer is not a device.
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            LanDeviceInfo info = new LanDeviceInfo();
            info.setDeviceID(id);
            info.setEseeId(json.optString("eseeid", id));
            info.setUID(json.optString("uid", null));
            info.setModel(json.optString("model", null));
            info.setVersion(json.optString("version", null));
            info.setIp(json.optString("ip", null));
            info.setPort(json.optInt("port"));
            info.setChannelCount(json.optInt("channel", 1));
            info.setDeviceType(json.optInt("devicetype"));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
