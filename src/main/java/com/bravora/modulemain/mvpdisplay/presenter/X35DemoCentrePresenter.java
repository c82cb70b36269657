/*
 * Builds an ordered map from each demo section name to its icon and gives it to the view. A
 * teaching demo with a URL is played through the system player; any other demo is played through a
 * bundle unless a V3 activity is on top. A play is counted when a result with request code 1234
 * comes back for the demo kept in mOperateInfo. A result with code 1235 and RESULT_OK reloads the
 * sections. Detaching drops pending posts and forgets the pending demo.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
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
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCentreContact;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class X35DemoCentrePresenter extends BasePresenter<X35DemoCentreContact.IView> implements X35DemoCentreContact.Presenter{
    private static final String TAG = "X35DemoCentrePresenter";

    private Handler mHandler;
    /**
     * Set only when playback was actually requested; onActivityResult with code 1234 consumes it,
     * and onDetach clears it.
     */
    private DemosInfo mOperateInfo;

    @Override
    protected void init() {
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Forgetting the pending demo stops a result that arrives after detaching from counting a
        // play.
        mOperateInfo = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1235 reloads only with RESULT_OK, while code 1234 counts a play whatever the result
        // code is.
        if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (requestCode == 1234 && mOperateInfo != null) {
            OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(
                    mOperateInfo.getShareid(), BaseInfo.class, null);

            // The local count is raised after the server report; a play count of 7 becomes 8 in
            // the refreshed item.
            mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
            getView().refreshItem(mOperateInfo);

            mOperateInfo = null;
        }
    }

    /*******************************************视频示范功能**********************************************/
    @Override
    public void refreshData() {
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
                    // If the view or context is gone, the presenter was detached while this post
                    // was pending.
                    if (getView() == null || getContext() == null) {
                        // 视图被销毁
                        return;
                    }
                    //获取视频类型
                    List<String> demoList = DeviceListManager.getDefault().getDemo().getVideoSectionList();

                    // A LinkedHashMap keeps the sections in list order; a repeated section name
                    // keeps its first position but takes the icon looked up last.
                    Map<String, String> demoTypeList = new LinkedHashMap<>();

                    // A null list still sends an empty map to the view.
                    if (demoList != null) {
                        for (int i = 0; i < demoList.size(); i++) {
                            String hmAdjustDemoType = demoList.get(i);
                            String adjustDemoTypeIcon = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(hmAdjustDemoType);
                            demoTypeList.put(hmAdjustDemoType, adjustDemoTypeIcon);
                        }
                    }

                    getView().onNewDataCome(demoTypeList);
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
    public void playDemoWithSection(String section, DemosInfo info) {
        if (info.getDdns_mode() == 2 && info.getUrl() != null && !TextUtils.isEmpty(section) && (section.contains("教学") || section.contains("Teach"))) {
            // mOperateInfo is recorded only if the view reports that the system player was
            // launched, so a failed launch is never counted.
            if (getView().playVideoWithUrlUseSysPlayer(info.getUrl())) {
                mOperateInfo = info;
            }
        } else {
            // 当前页面为V3页面时，放弃播放
            Activity topActivity = ApplicationHelper.getInstance().getCurrentActivity();
            // Matches on the class simple-name suffix: a top activity named "PlayerActivityV3"
            // returns here without playing or recording mOperateInfo.
            if (topActivity != null && topActivity.getClass().getSimpleName().endsWith("V3")) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("from", 11);
            bundle.putString("uid_key", info.getUID());
            bundle.putInt("channel", info.getChannelid());
            // 标记播放结束后返回上一页
            bundle.putBoolean("return_pre_page", true);
            getView().playVideoWithBundle(bundle);

            mOperateInfo = info;
        }
    }
}
