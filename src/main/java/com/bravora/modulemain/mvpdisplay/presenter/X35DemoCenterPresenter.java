/*
 * Loads the demo video section names from the device-list manager and hands them to the view. It
 * also starts a demo and counts each play. A teaching demo with a URL is played by URL; any other
 * demo gets a bundle holding the device UID and channel. The demo started is kept in mOperateInfo
 * until onNewIntent counts the play, refreshes the item and reports it to the server. The handler
 * from init carries refresh results, and detaching clears it, so late callbacks are dropped.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DemoCenterPresenter extends BasePresenter<X35DemoCenterContact.IView> implements X35DemoCenterContact.Presenter {

    private Handler mHandler;
    /**
     * The demo last started by playDemo. onNewIntent consumes and clears it, so one start is
     * counted at most once.
     */
    private DemosInfo mOperateInfo;

    @Override
    protected void init() {
        DeviceListManager.initialize(getContext());
        // A Handler with no Looper argument binds to the looper of the thread that runs init.
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            // Nulling the handler makes later onRefreshCompleted calls return early instead of
            // posting to a detached presenter.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void getData() {
        if (getContext() == null) {
            return;
        }
        DeviceListManager.getDefault().getDemo().refresh(new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int command, boolean done) {
                if (getView() == null || mHandler == null) {
                    return;
                }
                mHandler.post(() -> {

                    // The view is checked again because it can detach between posting and running.
                    if (getView() == null) {
                        // 视图被销毁
                        return;
                    }
                    // The section list is read fresh from the manager; the command and done
                    // arguments are not used.
                    List<String> demoList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
                    getView().onDataResult(demoList);
                });
            }

            @Override
            public void onDeviceAdded(DeviceWrapper device) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper device) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper device) {

            }

            @Override
            public void onCameraCountChanged(DeviceWrapper device, int cameraCount, int channelCount) {

            }

            @Override
            public void onCommandResult(int result) {

            }
        }, getContext());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mOperateInfo == null) {
            return;
        }
        // The count goes up locally before the server report, so the item shows it at once; a play
        // count of 41 becomes 42.
        mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
        if (getView() != null) {
            getView().refreshItem(mOperateInfo);
        }
        // The listener is null, so the server's answer is ignored and the local count stays as
        // set.
        OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateInfo.getShareid(), BaseInfo.class, null);
        mOperateInfo = null;
    }

    @Override
    public void playDemo(String demoType, DemosInfo demoInfo) {
        // The URL path needs all four conditions. For example, demoType "Teach videos" with
        // ddns_mode 2 and a URL plays by URL; the same demo with ddns_mode 1 falls to the bundle
        // path.
        if (demoInfo.getDdns_mode() == 2 && demoInfo.getUrl() != null && !TextUtils.isEmpty(demoType) && (demoType.contains("教学") || demoType.contains("Teach"))) {
            getView().playDemoWithUrl(demoInfo.getUrl());
            mOperateInfo = demoInfo;
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("from", 11);
            bundle.putString("uid_key", demoInfo.getUID());
            bundle.putInt("channel", demoInfo.getChannelid());

            getView().playDemoWithBundle(bundle);
            mOperateInfo = demoInfo;
            // The mobile-data warning is shown only on the bundle path, after playback has been
            // requested.
            if (NetworkUtil.isMobile(getContext())) {
                getView().showToast(SrcStringManager.SRC_preview_data_consumption);
            }
        }
    }

    @Override
    public Bundle getMoreDemo(String demoType) {
        // The bundle holds only the section name, under "video_type".
        Bundle bundle = new Bundle();
        bundle.putString("video_type", demoType);
        return bundle;
    }


}
