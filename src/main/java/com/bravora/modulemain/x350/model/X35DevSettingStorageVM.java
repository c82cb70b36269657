/*
 * Backs a device storage settings screen with two parts: an optional cloud-storage header and a
 * local memory-card section built from device option data. initData reads the gateway flags and
 * then starts a held get-session; every successful result runs updateUI, which maps the card
 * status string onto the observable fields and builds the list items on the first call only.
 * doFormat sends a format command, and on success a background thread re-commits the same
 * get-session about every 5 s until updateUI sees "ok" or a failure timeout passes, then reports
 * through a ViewAction. Network, session and polling callbacks do their UI work through the
 * main-thread Handler, and onCleared closes the session and interrupts the polling thread.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.google.gson.JsonObject;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * @Description：UI2.0 存储设备设置界面ViewModel类
 */

public class X35DevSettingStorageVM extends X35BaseSettingCommonListVM {


    /**
     * Intent extra key read in initData; when true the cloud header is not added and downloads
     * route to the channel list page.
     */
    public static final String IS_GATEWAY_ENTER      = "is_gateway_enter";
    //网关子设备入口(多通道网关设备进入通道列表后的类型,或者单通道网关设备的类型)
    public static final String IS_GATEWAY_CHANNEL_ENTER = "is_gateway_channel_enter";
    /**
     * Set from IS_GATEWAY_ENTER; checked by initCloudData and gotoDownloadPage.
     */
    private boolean isGatewayEnter;
    /**
     * Set from IS_GATEWAY_CHANNEL_ENTER; when true updateUI leaves out the format item.
     */
    private boolean isGatewayChannelEnter;

    /**
     * Never reset, so it counts failed get-session results over the whole ViewModel lifetime,
     * including those from the format polling; after the third failure, later failures no longer
     * re-commit.
     */
    private int mRetryCount = 0;    //有TF卡，调用获取存储空间接口，最大重试次数 3 次
    /**
     * 当前TF卡状态
     */
    private String       mCurrentTFStatus = null;
    /**
     * 存储设备维护 结果返回
     */
    public static final int ACTION_FORMAT_RESULT = 35;
    /**
     * 修复
     */
    public static final int ACTION_REPAIR_RESULT = 36;
    /**
     * 子线程 查询
     */
    private              Thread mQueryThread     = null;
    /**
     * 是否格式化完成
     */
    private              boolean mIsFormatOver;
    /**
     * UI
     */
    public  final        ObservableField<String> usedSpace = new ObservableField<>();
    public  final        ObservableField<String> desc      = new ObservableField<>();
    public  final        ObservableField<String> status    = new ObservableField<>();
    public  final        ObservableField<String> statusStr = new ObservableField<>();
    /**
     * Used percentage from 0 to 100 as computed by getUsedProgress, or 0 for statuses that have no
     * capacity to show.
     */
    public  final        ObservableField<Integer> progress  = new ObservableField<>();
    private static final String                                                          TAG        = "TFCardSetting";


    /**
     * Stays null until updateUI first sees a non-empty status, so it also marks whether the
     * storage section has been built; after that only its subtitle and right text change.
     */
    private X35SettingItem spaceItemInfo;
    /**
     * Lets the first terminal session result, either a success or the failure that ends retrying,
     * call dismissLoading exactly once; later results leave other loading dialogs, such as the one
     * from doFormat, alone.
     */
    private boolean mInitShowLoading;
    /**
     * 获取内置储存器空间
     */
    private GetOptionSession mGetSession;
    /**
     * Bound to the main looper; callbacks from network requests, the option session and the
     * polling thread post their UI updates here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public X35DevSettingStorageVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        // The gateway flags must be set before initTFCardData, because the first updateUI call
        // that builds items reads isGatewayChannelEnter.
        super.initData(intent);
        isGatewayEnter = intent.getBooleanExtra(IS_GATEWAY_ENTER,false);
        isGatewayChannelEnter = intent.getBooleanExtra(IS_GATEWAY_CHANNEL_ENTER,false);
        initTFCardData();
    }


    /**
     * Adds the section header and the cloud header to the adapter only when cloud is supported and
     * the screen was not opened from a gateway; otherwise nothing in the bindings is touched.
     */
    public void initCloudData(X35DevSettingDataBindingAdapter listAdapter,
                              X35MainDeviceSettingSectionBinding settingSectionBinding,
                              X35MainDeviceSettingHeaderCloudStorageBinding binding) {
        if (isSupportCloud() && !isGatewayEnter) {
            // 用来增加header的
            listAdapter.addHeaderView(settingSectionBinding.getRoot());
            listAdapter.addHeaderView(binding.getRoot());

            X35SettingItem sectionItem = new X35SettingItem(1, getString(SrcStringManager.SRC_cloud_storage));
            settingSectionBinding.setItem(sectionItem);

            // Records whether a cached snapshot could be shown; if not, the default image is set
            // instead so the view is never left without a drawable.
            boolean isLoadPic = false;
            // 先check是否覆写了快照，如果有则直接显示
            ThumbInfo thumb = ThumbManager.getInstance().getThumb(mDeviceWrapper.isIPDDNSDev() ? String.valueOf(mDeviceWrapper.getInfo().getDevice_id()) : mDeviceWrapper.getUID(), mCurrentChannel);
            if (null != thumb && null != thumb.getPath()) {
                // Each bitmap step can yield null; any null along the way leaves isLoadPic false
                // and falls back to the default image.
                Bitmap bitmap = BitmapUtil.loadBitmap(thumb.getPath(), 2, 640);
                if (null != bitmap) bitmap = BitmapUtil.crop4To3Bitmap(bitmap);
                if (null != bitmap) {
                    bitmap = BitmapUtil.roundBitmap(bitmap, DisplayUtil.dip2px(getApplication(), 1.2f));
                    Drawable drawable = new BitmapDrawable(null, bitmap);
                    binding.ivCameraAvatar.setImageDrawable(drawable);
                    isLoadPic = true;
                }
            }
            if (!isLoadPic) {
                Drawable drawable =
                        ResourcesCompat.getDrawable(getApplication().getResources(),
                                R.mipmap.setting_battery_img_default, null);
                binding.ivCameraAvatar.setImageDrawable(drawable);
            }

            // Runs after a local image is set, because a failed remote load keeps the view's
            // current drawable as its error image.
            loadDevicePicture(binding.ivCameraAvatar);
            binding.setDevName(mDeviceInfo.getNickname());
            binding.setDevId(getString(SrcStringManager.SRC_text_ID_1) + mDeviceInfo.getEseeid());

            // hasBought is evaluated again inside the click listener, so the click follows the
            // purchase state at click time, not at setup time.
            binding.setHasBought(hasBought());
            if (hasBought()) {
                binding.setBtnAction(getString(SrcStringManager.SRC_cloud_cloud_service_management));
                // A purchased channel shows its service name and end date; an unpurchased one
                // shows a fixed status and the asynchronous price.
                checkCloudStatus(binding);
            } else {
                binding.setBtnAction(getString(SrcStringManager.SRC_deviceSetting_Open_now));
                binding.setStorageStatus(getString(SrcStringManager.SRC_cloud_no_cloud_purchased));
                getCloudServicePrice(binding);
            }

            binding.tvCloudService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A wrong device password blocks both cloud pages and shows a tip instead.
                    if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
                        showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
                    } else if (hasBought()) {
                        gotoCloudService();
                    } else {
                        gotoCloudStoreIfCan();
                    }
                }
            });
            binding.rlCloudVideoDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoDownloadPage(true);
                }
            });
        }
    }

    /**
     * Clears the status and time texts; touches the binding directly, so callers post it to the
     * main thread.
     */
    private void showEmpty(X35MainDeviceSettingHeaderCloudStorageBinding binding) {
        binding.setStorageStatus("");
        binding.tvTime.setText("");
    }

    /**
     * 获取服务器价格
     *
     * @param binding 云存储Item的布局
     */
    private void getCloudServicePrice(X35MainDeviceSettingHeaderCloudStorageBinding binding) {
        // Writes the price into the binding only when data is non-null; service_ceil 1 appends one
        // unit string and any other value appends the other. For example price 9.9, length 30,
        // ceil 2 gives "9.9元/30" followed by the second unit string.
        mDeviceWrapper.getCloud().getCloudServicePrice(new JAResultListener<Integer, GoodsInfo>() {
            @Override
            public void onResultBack(Integer what, GoodsInfo data, IOException e) {
                if (null != data) {
                    String dayType = data.getService_ceil() == 1 ?
                            data.getService_length() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM)
                            : data.getService_length() + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD);
                    binding.setTime(data.getPrice() + "元/" + dayType);
                }
            }
        });
    }

    /**
     * 获取云存储服务状态
     *
     * @param binding 云存储Item的布局
     */
    private void checkCloudStatus(X35MainDeviceSettingHeaderCloudStorageBinding binding) {
        // Devices for which isLvDevice is true query a separate service list; the return keeps the
        // regular loadServices request from being sent as well.
        if (mDeviceWrapper.isLvDevice()) {
            mDeviceWrapper.getCloud().loadLvServices(new JAResultListener<Integer, LvCloudServiceInfoList>() {
                @Override
                public void onResultBack(Integer integer, LvCloudServiceInfoList lvCloudServiceInfoList, IOException e) {
                    // Only result code 1 with a non-empty list fills the status; any other result
                    // clears the header.
                    if (integer == 1 && lvCloudServiceInfoList != null && lvCloudServiceInfoList.getData().getCount() > 0) {
                        updateCloudServiceStatus(binding);
                    } else {
                        mHandler.post(() -> showEmpty(binding));
                    }
                }
            });
            return;
        }

        // Same rule as the other branch: code 1 and a count above zero update the header, anything
        // else clears it.
        mDeviceWrapper.getCloud().loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                if (integer == 1 && cloudServiceInfoList != null && cloudServiceInfoList.getCount() > 0) {
                    updateCloudServiceStatus(binding);
                } else {
                    mHandler.post(() -> showEmpty(binding));
                }
            }
        });
    }

    private void updateCloudServiceStatus(X35MainDeviceSettingHeaderCloudStorageBinding binding) {
        List<CloudServiceInfo> channelServices = mDeviceWrapper.getCloud().getChannelServices(mCurrentChannel);
        // This may run on a callback thread, so every UI update is posted to the main thread.
        if (channelServices == null) {
            mHandler.post(() -> showEmpty(binding));
            return;
        }
        // Service times arrive in seconds and are scaled by 1000L to compare with the millisecond
        // clock.
        long now = System.currentTimeMillis();
        long setEndTime = 0;
        CloudServiceInfo desInfo = null;
        // desInfo ends up as the last service in list order that has already started, even one
        // that has since expired, while setEndTime is the latest end over all services, including
        // future ones. Example: services starting at 100 s and ending at 200 s, and starting at
        // 300 s and ending at 400 s, with now at 250 s, pick the first service's name and show the
        // 400 s end date.
        for (CloudServiceInfo info : channelServices) {
            long startTime = info.getCloud_starttime() * 1000L;
            long endTime = info.getCloud_endtime() * 1000L;
            if (startTime <= now) {
                desInfo = info;
            }
            setEndTime = Math.max(setEndTime, endTime);
        }

        // Copied into final locals so the posted Runnable can read them.
        final CloudServiceInfo finalCloudServiceInfo = desInfo;
        final long endTimeMs = setEndTime;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (finalCloudServiceInfo != null) {
                    binding.setStorageStatus(finalCloudServiceInfo.getCloud_name());
                    // Locale.ENGLISH keeps the digits and separators in the yyyy/MM/dd pattern
                    // fixed whatever the device language; format accepts the long as a Number.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
                    binding.setTime(sdf.format(endTimeMs));
                } else {
                    showEmpty(binding);
                }
            }
        });
    }

    /**
     * 购买云存储
     * 先查询是否可以购买云存储
     */
    public void gotoCloudStoreIfCan() {
        // Checks the device password before showing loading, then again after the asynchronous
        // answer, because the connection state can change while the request runs.
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
            return;
        }
        showLoading();
        mDeviceWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer result, Object data, IOException e) {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
                            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
                        } else if (result == 1) {
                            // When the result is 1, the data is expected to be a Boolean, which
                            // this cast unboxes; true opens the purchase flow and false shows the
                            // unbind message.
                            if ((boolean) data) {
                                gotoCloudStore();
                            } else {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_device_bound_unbindAndRetry));
                            }
                        } else {
                            showErrorMsg(getApplication().getString(SrcStringManager.SRC_cloud_network_anomalies));
                        }
                    }
                });
            }
        });
    }

    /**
     * 进入 购买云存储流程
     */
    private void gotoCloudStore() {
        // Opens the purchase activity by class name through Router, passing the device UID and the
        // current channel.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with("from", 14)
                .with("uid_key", mDeviceWrapper.getUID())
                .with("channel", mCurrentChannel)
                .go(getApplication());
    }

    /**
     * 跳转到云服务页面
     */
    private void gotoCloudService() {
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mDeviceWrapper.getConnectDescription()) {
            showTipsMsg(getString(SrcStringManager.SRC_devicelist_device_password_error));
        } else {
            // Opens the cloud service management page for this device and channel.
            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                    .with("uid_key", mDeviceWrapper.getUID())
                    .with("channel", mCurrentChannel)
                    .go(getApplication());
        }
    }

    /**
     * =============================以下为TF卡数据等========================================
     */

    private void initTFCardData() {
        // Shows any status already cached in mDeviceOption first; updateUI returns early if it is
        // empty.
        updateUI();
        mInitShowLoading = true;
        // The session is held so it can be committed again by retries and by the format polling
        // thread; onCleared closes it.
        mGetSession = mDeviceOption.newGetSession().usePassword().appendTFCardManager(false).holdSession().addListener(((device, result, what, protocol) -> {
            if (result == 0) {
                if (mInitShowLoading) {
                    mInitShowLoading = false;
                    dismissLoading();
                }
                updateUI();
            } else {
                if (mRetryCount < 3) {
                    mRetryCount++;
                    // Retries immediately with the same session and no delay.
                    mGetSession.commit();
                } else {
                    if (mInitShowLoading) {
                        mInitShowLoading = false;
                        dismissLoading();
                    }
                }
            }
        }));
        mGetSession.commit();
    }

    /**
     * 更新UI
     */
    private synchronized void updateUI() {
        String state = mDeviceOption.getTFCardStatus();
        if (TextUtils.isEmpty(state)) {
            return;
        }
        mCurrentTFStatus = state;
        status.set(mCurrentTFStatus);

        String tipsText = "";//列表处存储卡状态
        String useTips = "";
        // Each status sets all four observable fields plus the two list texts; "exception" and
        // "abnormal" share a branch, and any status not listed is shown like "ok" without setting
        // mIsFormatOver.
        if ("no_tfcard".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_tfCard_nothing));
            desc.set("");
            progress.set(0);
            statusStr.set("");
            tipsText = "";
            useTips = getString(SrcStringManager.SRC_devicesetting_TF_card_not_detected);

        } else if ("ok".equals(mCurrentTFStatus)) {
            // The only place the flag becomes true; the format polling thread treats it as the
            // sign that the card reports "ok" again.
            mIsFormatOver = true;
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_normal));
            tipsText = getString(SrcStringManager.SRC_deviceSetting_good_condition);
            useTips = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        } else if ("exception".equals(mCurrentTFStatus) || "abnormal".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_cloud_unknow));
            desc.set("");
            progress.set(0);
            statusStr.set(getString(SrcStringManager.SRC_tfCard_exception));
            tipsText = getString(SrcStringManager.SRC_tfCard_exception);
            useTips = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": --";
        } else if ("no_format".equals(mCurrentTFStatus)) {
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_noFormat));
            tipsText = getString(SrcStringManager.SRC_tfCard_noFormat);
            useTips = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        } else if ("formatting".equals(mCurrentTFStatus)) {
            usedSpace.set(getString(SrcStringManager.SRC_cloud_unknow));
            desc.set("");
            progress.set(0);
            statusStr.set(getString(SrcStringManager.SRC_formatting));
            tipsText = getString(SrcStringManager.SRC_formatting);
            useTips = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + "--";
        } else {
            progress.set(getUsedProgress(mDeviceOption.getTFCardTotalSpace(), mDeviceOption.getTFCardLeaveSpace()));
            usedSpace.set(progress.get() + "%");
            desc.set(getString(SrcStringManager.SRC_Devicesetting_Used_capacity));
            statusStr.set(getString(SrcStringManager.SRC_tfCard_normal));
            tipsText = getString(SrcStringManager.SRC_deviceSetting_good_condition);
            useTips = getString(SrcStringManager.SRC_Devicesetting_Used_capacity) + ": " + usedSpace.get();
        }

        // Item colours depend on the status at build time only; later calls change the storage
        // texts but do not re-colour the download or format items.
        if (spaceItemInfo == null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Local_storage));
            spaceItemInfo = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Local_storage_space), useTips, tipsText).withItemTag("storage_setting_item_native_storage_space");
            // The video download item is left out for devices for which isLvDevice is true, and is
            // greyed when the card is not "ok".
            if (!mDeviceWrapper.isLvDevice()) {
                X35SettingItem moveLocalVideoItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Download_local_video_files)).withItemTag("storage_setting_item_load_native_video_file");
                if (!"ok".equals(mCurrentTFStatus)) {
                    moveLocalVideoItem.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c3));
                }
            }
            // NVRs and gateway channel entries get no format item; it is greyed while no card is
            // present or formatting is underway.
            if (!mDeviceWrapper.isNVR() && !isGatewayChannelEnter) {
                X35SettingItem formatItem = addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Format_memory_card)).withItemTag("storage_setting_item_format_native_storage");
                if ("no_tfcard".equals(mCurrentTFStatus) || "formatting".equals(mCurrentTFStatus)) {
                    formatItem.setTitleColor(getApplication().getResources().getColor(R.color.src_text_c3));
                }
            }
            // Publishes the newly added section and items to the list in one step.
            postItems();
        } else {
            spaceItemInfo.setSubTitle(useTips);
            spaceItemInfo.setRightText(tipsText);
        }
    }

    /**
     * 获取使用进度
     *
     * @param total 存储总空间
     * @param left  剩余存储空间
     * @return <code>int</code>使用进度
     */
    private int getUsedProgress(String total, String left) {
        // A missing, empty, non-numeric or unparsable value is shown as 100% used, not as 0.
        if (TextUtils.isEmpty(total) || TextUtils.isEmpty(left) || !TextUtils.isDigitsOnly(total) || !TextUtils.isDigitsOnly(left)) {
            return 100;
        }

        long intTotal;
        long intLeft;
        try {
            intTotal = Long.parseLong(total);
            intLeft = Long.parseLong(left);
        } catch (NumberFormatException e) {
            return 100;
        }
        if (intTotal == 0) {
            return 100;
        } else {
            return 100 - Math.round(intLeft * 1.0f / intTotal * 100);
        }
    }

    /**
     * 格式化TF卡
     *
     * @param repair 是否为修复异常TF卡
     */
    public void doFormat(final boolean repair) {
        // A one-shot set-session that closes itself after finishing; a success callback starts
        // status polling, and any other result only dismisses loading.
        int result = mDeviceOption.newSetSession().closeAfterFinish().usePassword().formatTFCard().addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, int result, int what, int protocol) {
                if (result == 0) {
                    checkTFCardStatus(repair);
                } else {
                    dismissLoading();
                }
            }
        }).commit();
        // The loading dialog is shown only when commit returns 0; its text depends on whether this
        // is a repair or a format.
        if (result == 0) {
            showLoading(getString(repair ? SrcStringManager.SRC_devicesetting_repairing : SrcStringManager.SRC_Devicesetting_Formatting), false, false);
        }
    }

    /**
     * 定时向设备查询TF卡状态
     * 或者5秒一次
     */
    private void checkTFCardStatus(boolean repair) {
        // Clears the flag so that success needs a fresh "ok" from updateUI after this point; if a
        // polling thread is already running, no second thread is started.
        mIsFormatOver = false;
        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                @Override
                public void run() {
                    long now = System.currentTimeMillis();
                    long query = now;
                    // Wakes roughly every second; the failure check runs on every pass, while
                    // success checks and refreshes happen only after more than 5 s since the last
                    // query. A status that stays "formatting" keeps the loop running until "ok"
                    // arrives or the thread is interrupted.
                    while (!isInterrupted()) {
                        long now1 = System.currentTimeMillis();
                        // The timeout is counted from when the thread starts, not from the last
                        // query. A card that still reads "no_tfcard", "exception", "abnormal" or
                        // "no_format" 10 s after the format was accepted is reported as a failed
                        // format.
                        if (("no_tfcard".equals(mCurrentTFStatus) || "exception".equals(mCurrentTFStatus) || "abnormal".equals(mCurrentTFStatus) || "no_format".equals(mCurrentTFStatus)) && (now1 - now) > 10000) {
                            mHandler.post(() -> {
                                dismissLoading();
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_tfCard_format_fail));
                                // The action code tells the view whether a repair or a format
                                // finished, and the false payload marks failure.
                                getAction().postValue(new ViewAction<>(repair ? ACTION_REPAIR_RESULT : ACTION_FORMAT_RESULT, false));
                            });
                            // Clearing the field lets the next doFormat start a new polling
                            // thread.
                            mQueryThread = null;
                            return;
                        }

                        if (now1 - query > 5000) {
                            if (mIsFormatOver) {
                                mHandler.post(() -> {
                                    dismissLoading();
                                    showSuccessMsg(repair ? getString(SrcStringManager.SRC_devicesetting_repair_success) : getString(SrcStringManager.SRC_Devicesetting_Format_succeeded));
                                    getAction().postValue(new ViewAction<>(repair ? ACTION_REPAIR_RESULT : ACTION_FORMAT_RESULT, true));
                                    if (repair) {
                                        // After a successful repair, a local broadcast carrying
                                        // this device's UID is also sent, for any receiver
                                        // registered with LocalBroadcastManager for that action.
                                        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                                        intent.putExtra("OPTION_TYPE", 8);
                                        intent.putExtra("uid_key", mDeviceWrapper.getUID());
                                        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
                                    }
                                });
                                mQueryThread = null;
                                return;
                            } else {
                                // Restarts the 5 s interval and asks the device again; the result
                                // flows back through the initTFCardData listener into updateUI.
                                query = now1;
                                mGetSession.commit();
                            }
                        }
                        try {
                            // An interrupt during the sleep, as sent from onCleared, ends the
                            // thread at once.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "run: Interrupted");
                            mQueryThread = null;
                            return;
                        }
                    }
                    // Reached only when the interrupt flag is seen at the top of the loop.
                    Log.d(TAG, "run: Interrupted");
                    mQueryThread = null;
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * 进入首页下载页面
     */
    public void gotoDownloadPage(boolean isCloud) {
        // The download type is 0 for cloud and 1 for the memory card; the request time is the
        // moment of the call.
        Bundle bundle = new Bundle();
        bundle.putInt("key_download_type", isCloud ? 0 : 1);
        bundle.putString("uid_key", mDeviceWrapper.getUID());
        bundle.putInt("channel", mCurrentChannel);
        bundle.putLong("key_select_info_time", System.currentTimeMillis());
        bundle.putInt("from", 2);
        //网关入口进入通道下载页面
        if (isGatewayEnter){
            Router.build("com.bravora.modulemain.x350.view.X35DevSettingDownloadChanelActivity").with(bundle).go(getApplication());
        }else {
            Router.build(isCloud ? "com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity" : "com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
                    .with(bundle).go(getApplication());
        }
    }

    private boolean isSupportCloud() {
        // Groups and devices shared from another account never get the cloud header.
        return !mDeviceWrapper.isGroup() && mDeviceWrapper.getCloud().isSupport() && !mDeviceWrapper.isFromShare();
    }

    private boolean hasBought() {
        // Purchase state is checked per channel, so channels of one device can differ.
        return mDeviceWrapper.getCloud().hasBought(mCurrentChannel);
    }

    private void loadDevicePicture(ImageView view) {
        // Skipped in local mode or without an access token; single-channel devices that are not
        // touch NVRs are looked up by UID, all others by the current channel's serial number, and
        // an empty id ends the request.
        if (!OpenAPIManager.getInstance().isLocalMode() && mAccessToken != null) {
            String guid = (mDeviceWrapper.getChannelCount() <= 1 && !mDeviceWrapper.isTouchNVR()) ? mDeviceWrapper.getUID() : mDeviceOption.getChannelSerialNum(mCurrentChannel);
            if (TextUtils.isEmpty(guid)) {
                return;
            }
            OpenAPIManager.getInstance().getDeviceController().getIotPfDevProductInfo(mAccessToken, guid, 6, BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer what, BaseInfo result, IOException e) {
                            if (what == 1 && result != null) {
                                // The response is parsed from its string form; only an "ack" of
                                // "200" goes on to read data.sideImgUrl.
                                JsonObject code = JAJsonParser.getInstance().parse(result.toString()).getAsJsonObject();
                                if (!"200".equals(code.get("ack").getAsString())) {
                                    return;
                                }

                                String url = code.getAsJsonObject("data").get("sideImgUrl").getAsString();
                                if (!TextUtils.isEmpty(url)) {
                                    mHandler.post(() -> {
                                        // Loaded on the main thread; the view's current drawable
                                        // serves as the error image, so a failed load keeps the
                                        // snapshot or default already shown.
                                        Glide.with(view).load(url)
                                                .apply(new RequestOptions().error(view.getDrawable()))
                                                .into(view);
                                    });
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCleared() {
        // Closes the held get-session and interrupts a live polling thread, then clears both
        // references so neither is reused.
        super.onCleared();
        if (mGetSession != null) {
            mGetSession.close();
            mGetSession = null;
        }

        if (mQueryThread != null) {
            if (mQueryThread.isAlive()) {
                mQueryThread.interrupt();
            }
            mQueryThread = null;
        }
    }

    public interface OnFormatSuccessListener {

        void onSuccess();
    }
}
