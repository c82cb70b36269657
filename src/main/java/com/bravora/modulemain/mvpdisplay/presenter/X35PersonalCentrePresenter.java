package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.junanvision.zendeskmodel.helper.ZendeskMessageUnreadHelper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulemain.event.CloudRefreshEvent;
import com.bravora.modulemain.mvpdisplay.contact.X35PersonalCentreContact;
import com.bravora.modulemain.utils.CustomSwitchManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class X35PersonalCentrePresenter extends BasePresenter<X35PersonalCentreContact.IView> implements
        X35PersonalCentreContact.Presenter {

    private static final String TAG = "X35CentrePresenter";

    private DownloadReceiver mDownloadReceiver;
    private DownloadManager mDownloadManager;
    private NetworkBroadcastReceiver mNetworkReceiver;
    private UnreadReceiver mUnreadReceiver;
    private long mHttpTag;
    private LoginUserInfo mLoginUserInfo;
    private final static int DOWNLOAD_APK_MAX_RETRY_COUNT = 10;
    private boolean mIsUiDownloading;
    private Runnable mQueryRunnable;

    private boolean mHasDownloadNewVersion;
    private boolean mIsCheckVersion;
    private Handler mHandler;
    private boolean mUseDownLoadManager;
    private boolean mCancelDownload;
    private AppVersionDownloadThread mDownloadThread;
    private boolean mFocus = true;
    private int mDownloadRetryCount;
    private CloudRefreshEvent.OnCloudRefreshListener mListener;

    private boolean mFirstFocus = true;

    @Override
    protected void init() {
        mHandler = new Handler();


        mUseDownLoadManager = checkDownloadManagerCanUse();

        checkDownStatus();

        checkVersionUpgrade(false);

        mNetworkReceiver = new NetworkBroadcastReceiver();
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(mNetworkReceiver, networkFilter);

        mUnreadReceiver = new UnreadReceiver();
        IntentFilter unreadFilter = new IntentFilter("unread_message");
        getContext().registerReceiver(mUnreadReceiver, unreadFilter);

        if (!HabitCache.enableCloudStore()) {
            mListener = supported -> {
                if (mHandler != null && getView() != null){
                    mHandler.post(() -> {
                        if (getView() == null){
                            return;
                        }
                        getView().cloudSupportChange(supported);
                    });
                }
            };
            CloudRefreshEvent.getInstance().addOnCloudRefreshListener(mListener);
            CustomSwitchManager.getInstance().controlCustom(1);
        }
    }

    @Override
    public void onDetach() {
        // 取消网络状态广播
        if (mNetworkReceiver != null) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkReceiver = null;
        }
        if (mUnreadReceiver != null) {
            getContext().unregisterReceiver(mUnreadReceiver);
            mUnreadReceiver = null;
        }

        unregisterDownloadManagerListener();

        super.onDetach();

        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mHandler != null) {
            if (mQueryRunnable != null) {
                mHandler.removeCallbacks(mQueryRunnable);
                mQueryRunnable = null;
            }
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mLoginUserInfo = null;
        mDownloadManager = null;
        if (mDownloadThread != null) {
            if (mDownloadThread.isRunning()) {
                mDownloadThread.cancelDownload();
            }
            mDownloadThread = null;
        }

        if (mListener != null){
            CloudRefreshEvent.getInstance().removeOnCloudRefreshListener(mListener);
            mListener = null;
        }
    }

    @Override
    public boolean checkShouldLogin() {
        return OpenAPIManager.getInstance().isLocalMode();
    }

    @Override
    public boolean supportCloudStore(boolean isLocal) {
        if (isLocal) {
            return HabitCache.enableCloudStore() && HabitCache.getIOT4G() == 1;
        }
        return HabitCache.enableCloudStore() || HabitCache.getIOT4G() == 1;
    }

    @Override
    public String getTuyaShareCode() {
        return null;
    }

    @Override
    public boolean supportTuyaQrcode() {
        return false;
    }

    public int supportIOT4G() {
        return HabitCache.getIOT4G();
    }

    @Override
    public void checkVersionUpgrade(boolean checkNow) {
        if (getContext() == null || getView() == null) {
            return;
        }

        // 有网络请求时直接返回
        if (mHttpTag != 0) return;

        // 非操作触发且已经判断过最新版本 直接返回
        if ((mIsCheckVersion && !checkNow)) {
            return;
        }

        // 已经判断过最新版本且为操作触发 直接显示结果
        if (mIsCheckVersion) {
            if (mLoginUserInfo != null) {

                if (mHasDownloadNewVersion && checkApkIsExist()) {
                    getView().newVersionIsReadyInstall(getExistApkPath(), mLoginUserInfo.getForce() == 1);
                } else {
                    getView().hasNewVersionCanDownload(mLoginUserInfo.getVersion(),
                            mLoginUserInfo.getDes(), mLoginUserInfo.getForce() == 1);
                }
                return;
            }
            // 没有最新版本 若为操作触发，显示已经是最新版本
            if (checkNow) {
                getView().versionAlreadyNewly();
            }
            return;
        }

        String appVersion = AppVersionUtil.getAppVersionName(getContext());
        OpenAPIManager.getInstance().getUserController()
                .checkAppUpdate(appVersion, LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                                mHttpTag = 0;
                                if (getView() == null || mHandler == null) {
                                    return;
                                }
                                if (integer == 1) {
                                    if (loginUserInfo != null && TextUtils.isEmpty(loginUserInfo.getError_description())) {
                                        if (!mIsCheckVersion){
                                            mIsCheckVersion = true;
                                        }
                                        if (loginUserInfo.getUpgrade() == 1) {
                                            mLoginUserInfo = loginUserInfo;
                                            boolean md5Match = false;
                                            try {
                                                String fileMd5 = EncryptionUtil.getMD5Sum(getExistApkPath());
                                                String urlName = loginUserInfo.getUrl().substring(loginUserInfo.getUrl().lastIndexOf("/") + 1);
                                                String urlMd5 = urlName.split("_")[0];
                                                md5Match = TextUtils.equals(fileMd5, urlMd5);
                                                if (!md5Match && !mIsUiDownloading) {
                                                    FileUtil.deleteFile(getExistApkPath());
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }

                                            if (md5Match) {
                                                mHasDownloadNewVersion = true;
                                                mHandler.post(() -> {
                                                    if (getView() != null) {
                                                        getView().newVersionIsReadyInstall(getExistApkPath(),
                                                                loginUserInfo.getForce() == 1);
                                                    }
                                                });
                                            } else {
                                                mHandler.post(() -> {
                                                    if (getView() != null) {
                                                        getView().hasNewVersionCanDownload(loginUserInfo.getVersion(),
                                                                loginUserInfo.getDes(), loginUserInfo.getForce() == 1);
                                                    }
                                                });
                                            }
                                        } else {
                                            if (checkNow) {
                                                mHandler.post(() -> {
                                                    if (getView() != null) {
                                                        getView().versionAlreadyNewly();
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        if (checkNow) {
                                            mHandler.post(() -> {
                                                if (getView() != null) {
                                                    getView().checkVersionFailed(loginUserInfo != null ? loginUserInfo.getError_description() : null);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    if (checkNow) {
                                        mHandler.post(() -> {
                                            if (getView() != null) {
                                                getView().checkVersionFailed(null);
                                            }
                                        });
                                    }
                                }
                            }
                        });
    }

    @Override
    public Intent getInstallAPKIntent() {
        Intent intent;
        if (getContext() != null && mLoginUserInfo != null && mLoginUserInfo.getVersion() != null) {
            String filePath = FileUtil.getDownloadApk(AppVersionUtil.getAppName(getContext())
                    + "_" + mLoginUserInfo.getVersion() + ".apk");
            File file = new File(filePath);
            intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri fileUri = FileProvider.getUriForFile(getContext(),
                        AppVersionUtil.getAppPackageName(getContext()) + ".fileProvider",
                        file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        }
        return null;
    }

    @Override
    public boolean startDownloadNewVersion() {
        if (mLoginUserInfo == null
                || TextUtils.isEmpty(mLoginUserInfo.getUrl())
                || TextUtils.isEmpty(mLoginUserInfo.getVersion())) {
            return false;
        }
        if (mUseDownLoadManager) {
            downloadAPKWithDownloadManager(mLoginUserInfo.getUrl(), mLoginUserInfo.getVersion());
        } else {
            mDownloadThread = new AppVersionDownloadThread(getContext(), mLoginUserInfo.getVersion(), mLoginUserInfo.getUrl(), 0);
            mDownloadThread.setOnUpdateApkListener((state, progress, filePath, newVersion) -> {
                if (getView() == null || mHandler == null) {
                    return;
                }
                mHandler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    // 0: 下载中, 1/2/3: 下载失败, 4: 下载完成
                    switch (state) {
                        case 0:
                            getView().versionDownloadProgress(progress);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            getView().downloadNewVersionFailed(mLoginUserInfo.getForce() == 1);
                            break;
                        case 4:
                            mHasDownloadNewVersion = true;
                            getView().newVersionIsReadyInstall(getExistApkPath(), mLoginUserInfo.getForce() == 1);
                            break;
                    }
                });
            });
            mDownloadThread.start();
        }
        return true;
    }

    @Override
    public boolean cancelDownloadNewVersion() {
        if (mUseDownLoadManager) {
            long downloadId = HabitCache.getCacheApkDownloadId();
            boolean result = cancelDownloadWithDownloadManager(downloadId);
            if (result) {
                mCancelDownload = true;
                unregisterDownloadManagerListener();
                HabitCache.cacheApkDownloadId(0);
            }
            return result;
        } else {
            if (mDownloadThread != null) {
                if (mDownloadThread.isRunning()) {
                    mDownloadThread.cancelDownload();
                }
                mDownloadThread = null;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean showNotificationWithDownload() {
        return !mUseDownLoadManager;
    }

    @Override
    public void setFocus(boolean focused) {
        if (focused && mFirstFocus) {
            mFirstFocus = false;
            if (mHandler != null) {
                mHandler.postDelayed(this::checkSupportHelpUnread, 3000);
            }
        }else if (focused){
            checkSupportHelpUnread();
        }
        mFocus = focused;
    }

    @Override
    public boolean supportPhoto() {
        JAODMManager.initManager();
        return JAODMManager.mJAODMManager.getJaMe() == null || !JAODMManager.mJAODMManager.getJaMe().isShowPicVideo();
    }

    @Override
    public boolean supportDemoCenter() {
        JAODMManager.initManager();
        boolean isShow = true;
        if (JAODMManager.mJAODMManager.getJaIndex() != null && JAODMManager.mJAODMManager.getJaIndex().isX35ListODMStyle()) {
            int items = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getBottomAddDeviceItem();
            if (items == 0 || RegularUtil.binaryValue(items, 1)) {
                isShow = false;
            }
        }
        return isShow;
    }

    private String getExistApkPath() {
        return FileUtil.getDownloadApk(AppVersionUtil.getAppName(getContext()) + ".apk");
    }

    private boolean checkApkIsExist() {
        return new File(getExistApkPath()).exists();
    }

    private boolean checkDownloadManagerCanUse() {
        try {
            int state = getContext().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean downloadAPKWithDownloadManager(String url, String version) {
        if (TextUtils.isEmpty(url) || getContext() == null) {
            return false;
        }
        boolean isNetworkConnected = NetworkUtil.isNetworkConnected(getContext());
        if (!isNetworkConnected) {
            getView().downloadNewVersionFailed(mLoginUserInfo.getForce() == 1);
            return false;
        }
        long downloadId = HabitCache.getCacheApkDownloadId();
        if (downloadId > 0) {
            if (mDownloadManager == null) {
                mDownloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            }
            mDownloadManager.remove(downloadId);
        }
        if (checkApkIsExist()) {
            FileUtil.deleteFile(getExistApkPath());
        }
        mDownloadRetryCount = 0;

        String title = AppVersionUtil.getAppName(getContext());
        if (version != null) {
            if (version.toUpperCase().startsWith("V")) {
                title = title + " " + version;
            } else {
                title = title + " V" + version;
            }
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(getContext().getString(SrcStringManager.SRC_Playback_downloading_prompt))
                .setDestinationInExternalFilesDir(getContext(),
                        null,
                        "/downloads/apk/" + AppVersionUtil.getAppName(getContext()) + ".apk")
                .setMimeType("application/vnd.android.package-archive");
        long id = mDownloadManager.enqueue(request);
        HabitCache.cacheApkDownloadId(id);
        Map<Long, LoginUserInfo> mapInfo = new HashMap<>(1);
        mapInfo.put(id, mLoginUserInfo);
        HabitCache.cacheApkDownloadInfo(JAGson.getInstance().toJson(mapInfo));
        registerDownloadManagerListener();
        listenerToDownloadStatus();
        return true;
    }

    private boolean cancelDownloadWithDownloadManager(long downloadId) {
        return mDownloadManager != null && mDownloadManager.remove(downloadId) > 0;
    }

    private void listenerToDownloadStatus() {
        if (mHandler == null) {
            return;
        }
        if (mQueryRunnable != null) {
            mHandler.removeCallbacks(mQueryRunnable);
        } else {
            mQueryRunnable = () -> {
                if (mHandler == null || getView() == null) {
                    return;
                }
                long downloadId = HabitCache.getCacheApkDownloadId();
                int status = queryDownloadStatus(downloadId);
                if (status == DownloadManager.STATUS_RUNNING) {
                    int progress = queryDownloadProgress(downloadId);
                    getView().versionDownloadProgress(progress);
                    if (progress < 100) {
                        mHandler.postDelayed(mQueryRunnable, 100);
                    }
                    mDownloadRetryCount = 0;
                } else if (status == -1 && !isDownloadRunning(downloadId)) {
                    unregisterDownloadManagerListener();
                    HabitCache.cacheApkDownloadId(0);
                    if (mCancelDownload) {
                        mCancelDownload = false;
                        return;
                    }
                    boolean exist = new File(getExistApkPath()).exists();
                    if (exist) {
                        String fileMd5 = EncryptionUtil.getMD5Sum(getExistApkPath());
                        String urlName = mLoginUserInfo.getUrl().substring(mLoginUserInfo.getUrl().lastIndexOf("/") + 1);
                        String urlMd5 = urlName.split("_")[0];
                        exist = TextUtils.equals(fileMd5, urlMd5);
                    }

                    if (exist) {
                        HabitCache.cacheApkDownloadId(0);
                        mHasDownloadNewVersion = true;
                        getView().newVersionIsReadyInstall(getExistApkPath(), mLoginUserInfo.getForce() == 1);
                    } else {
                        getView().downloadNewVersionFailed(mLoginUserInfo.getForce() == 1);
                    }
                } else if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                    // 长时间等待网络时取消下载
                    if (status == DownloadManager.STATUS_PAUSED
                            && queryReasonWhenDownloadFailedOrPaused(downloadId) == DownloadManager.PAUSED_WAITING_FOR_NETWORK) {
                        if (mDownloadRetryCount++ == DOWNLOAD_APK_MAX_RETRY_COUNT) {
                            mDownloadRetryCount = 0;
                            if (cancelDownloadWithDownloadManager(downloadId)) {
                                unregisterDownloadManagerListener();
                                HabitCache.cacheApkDownloadId(0);
                                getView().downloadNewVersionFailed(mLoginUserInfo.getForce() == 1);
                                return;
                            }
                        }
                    }
                    mHandler.postDelayed(mQueryRunnable, 1000);
                }
            };
        }
        mHandler.postDelayed(mQueryRunnable, 100);
    }

    private void registerDownloadManagerListener() {
        if (getContext() != null && mDownloadReceiver == null) {
            mDownloadReceiver = new DownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            getContext().registerReceiver(mDownloadReceiver, filter);
        }
    }

    private void unregisterDownloadManagerListener() {
        if (getContext() != null && mDownloadReceiver != null) {
            getContext().unregisterReceiver(mDownloadReceiver);
            mDownloadReceiver = null;
        }
    }

    private int queryDownloadStatus(long downloadId) {
        Cursor cursor = null;
        int status = -1;
        if (mDownloadManager != null) {
            try {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return status;
    }

    private int queryDownloadProgress(long downloadId) {
        Cursor cursor = null;
        int progress = 0;
        if (mDownloadManager != null) {
            try {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (total > 0) {
                        progress = (int) (((long) cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100) / total);
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return progress;
    }

    private int queryReasonWhenDownloadFailedOrPaused(long downloadId) {
        Cursor cursor = null;
        int reason = -1;
        if (mDownloadManager != null) {
            try {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return reason;
    }

    private boolean isDownloadRunning(long downloadId) {
        if (mDownloadManager != null) {
            Cursor cursor = null;
            boolean state = false;
            try {
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    state = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return state;
        }
        return false;
    }

    private void checkDownStatus() {
        if (!mUseDownLoadManager || getContext() == null) {
            return;
        }
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        long downloadId = HabitCache.getCacheApkDownloadId();
        if (downloadId > 0) {
            if (isDownloadRunning(downloadId)) {
                int status = queryDownloadStatus(downloadId);
                if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                        || status == DownloadManager.STATUS_PAUSED) {
                    if (mLoginUserInfo == null) {
                        String cacheJson = HabitCache.getCacheApkDownloadInfo();
                        if (!TextUtils.isEmpty(cacheJson)) {
                            Map<Long, LoginUserInfo> map = JAGson.getInstance().fromJson(cacheJson, (new TypeToken<Map<Long, LoginUserInfo>>() {
                            }).getType());
                            if (map != null && map.containsKey(downloadId)) {
                                mLoginUserInfo = map.get(downloadId);
                            }
                        }
                    }
                    int progress = queryDownloadProgress(downloadId);
                    getView().versionDownloadProgress(progress);

                    registerDownloadManagerListener();
                    listenerToDownloadStatus();
                    mIsUiDownloading = true;
                } else if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_SUCCESSFUL) {
                    HabitCache.cacheApkDownloadId(0);
                }
            } else {
                HabitCache.cacheApkDownloadId(0);
            }
        }
    }

    private void checkSupportHelpUnread(){
        ZendeskMessageUnreadHelper.getInstance().getRequestUnread(60000, callBack -> {
            getView().handleUnreadMessage(callBack.size());

            // 发送未读数广播
            Intent intent = new Intent("unread_message");
            intent.putExtra("unread_count", callBack.size());
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    checkDownStatus();
                    checkVersionUpgrade(false);
                }
            }
        }
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDownloadManager == null) {
                return;
            }
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                if (mLoginUserInfo == null) {
                    return;
                }
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId == HabitCache.getCacheApkDownloadId()) {
                    int status = queryDownloadStatus(downloadId);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        unregisterDownloadManagerListener();
                        HabitCache.cacheApkDownloadId(0);
                        mHasDownloadNewVersion = true;
                        getView().newVersionIsReadyInstall(getExistApkPath(), mLoginUserInfo.getForce() == 1);
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        unregisterDownloadManagerListener();
                        HabitCache.cacheApkDownloadId(0);
                        getView().downloadNewVersionFailed(mLoginUserInfo.getForce() == 1);
                    }
                }
            }
        }
    }

    private class UnreadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("unread_message".equals(action)) {
                int unreadCount = intent.getIntExtra("unread_count", 0);
                getView().handleUnreadMessage(unreadCount);
            }
        }
    }
}
