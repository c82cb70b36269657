/*
 * Presenter behind the home screen. It decides which entries the screen offers by reading the ODM
 * configuration, HabitCache and the download folder. It also pushes two live updates to the view:
 * unread counts from the "unread_message" broadcast and cloud-support changes from
 * CloudRefreshEvent. init creates the main-thread Handler that the cloud listener posts through,
 * so init must run before onActivityCreated. onDetach undoes both registrations and drops any
 * update still queued.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.dalvafen.http.api.OpenAPIManager;
import com.bravora.modulemain.mvpdisplay.contact.X35MainContact;

import java.io.File;

/**
 * The home screen: which tabs the ODM configuration offers, the unread message count and the cloud
 * support state, and the routes the screen opens on request.
 */
public class X35MainPresenter extends BasePresenter<X35MainContact.IView> implements X35MainContact.Presenter {

    /**
     * Created on the main looper so cloud-support changes reach the view on the main thread,
     * whatever thread the event fires on.
     */
    private Handler mHandler;

    /**
     * Null means not registered; onActivityCreated checks this so repeated calls register the
     * receiver once.
     */
    private UnreadReceiver mUnreadReceiver;

    /**
     * Held so the same instance can be removed in onDetach; null means not registered.
     */
    private CloudRefreshEvent.OnCloudRefreshListener mCloudListener;

    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(Activity currentActivity, Bundle savedInstanceState) {
        // With no view attached nothing is registered, so a later call can still register both.
        if (getView() == null) {
            return;
        }
        if (mUnreadReceiver == null) {
            mUnreadReceiver = new UnreadReceiver();
            currentActivity.registerReceiver(mUnreadReceiver, new IntentFilter("unread_message"));
        }

        if (mCloudListener == null) {
            mCloudListener = supported -> mHandler.post(() -> {
                // Checked again when the post runs, because the view can be gone by then.
                if (getView() != null) {
                    getView().cloudSupportChange(supported);
                }
            });
            CloudRefreshEvent.getInstance().addOnCloudRefreshListener(mCloudListener);
        }
    }

    @Override
    public void onDetach() {
        // Without a context the receiver is not unregistered, but the field is still cleared.
        if (mUnreadReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(mUnreadReceiver);
        }
        mUnreadReceiver = null;
        if (mCloudListener != null) {
            CloudRefreshEvent.getInstance().removeOnCloudRefreshListener(mCloudListener);
            mCloudListener = null;
        }
        if (mHandler != null) {
            // A null token removes every pending post, so no queued cloud change reaches a
            // detached view.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }

    @Override
    public String getExistApkRout() {
        if (getContext() == null) {
            return null;
        }
        // Example: an app name "Foo" looks for "Foo.apk" in the download folder; null when the
        // file is absent or there is no context.
        String path = FileUtil.getDownloadApk(AppVersionUtil.getAppName(getContext()) + ".apk");
        return new File(path).exists() ? path : null;
    }

    @Override
    public Bundle handleCloudStore() {
        Bundle bundle = new Bundle();
        // Same "from" value handleAdSkip gives a "cloudstore" url.
        bundle.putInt("from", 12);
        return bundle;
    }

    @Override
    public boolean supportCustomStore() {
        // Each ODM check calls initManager before using the static mJAODMManager.
        JAODMManager.initManager();
        // True only when getJaMe exists and its store url is non-empty, the url X35StorePresenter
        // loads.
        return JAODMManager.mJAODMManager.getJaMe() != null
                && !TextUtils.isEmpty(JAODMManager.mJAODMManager.getJaMe().getStoreUrl());
    }

    @Override
    public boolean supportCloudStore() {
        // Either flag alone turns the cloud store on.
        return HabitCache.enableCloudStore() || HabitCache.getIOT4G() == 1;
    }

    @Override
    public boolean supportDemoCenter() {
        JAODMManager.initManager();
        // Without getJaIndex, or outside the X35 list style, the demo centre is always offered.
        if (JAODMManager.mJAODMManager.getJaIndex() != null && JAODMManager.mJAODMManager.getJaIndex().isX35ListODMStyle()) {
            int items = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getBottomAddDeviceItem();
            // Example: items 0 gives false; any other value gives true unless
            // RegularUtil.binaryValue(items, 1) is true.
            return items != 0 && !RegularUtil.binaryValue(items, 1);
        }
        return true;
    }

    @Override
    public boolean supportPhoto() {
        JAODMManager.initManager();
        // True when there is no getJaMe or isShowPicVideo is false.
        return JAODMManager.mJAODMManager.getJaMe() == null || !JAODMManager.mJAODMManager.getJaMe().isShowPicVideo();
    }

    /**
     * The splash ad that opened the app hands its skip url over as "skip_url": the cloud store
     * ("cloudstore") and the IoT store ("iotstore") open with their "from"; in local mode the user
     * is asked to log in instead. Null when there is nothing to open.
     */
    @Override
    public Bundle handleAdSkip(Intent intent) {
        // A null intent is treated like a missing url.
        String skipUrl = intent == null ? null : intent.getStringExtra("skip_url");
        if (TextUtils.isEmpty(skipUrl)) {
            return null;
        }
        int from;
        // The cloud store is tested first, so a url containing both words opens the cloud store.
        if (skipUrl.contains("cloudstore")) {
            from = 12;
        } else if (skipUrl.contains("iotstore")) {
            from = 22;
        } else {
            return null;
        }
        if (OpenAPIManager.getInstance().isLocalMode()) {
            // Local mode prompts for login and returns null, so the caller opens nothing.
            getView().showLoginAccount();
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        return bundle;
    }

    private class UnreadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("unread_message".equals(intent.getAction()) && getView() != null) {
                // A broadcast without the extra shows 0.
                getView().handleUnreadMessage(intent.getIntExtra("unread_count", 0));
            }
        }
    }
}
