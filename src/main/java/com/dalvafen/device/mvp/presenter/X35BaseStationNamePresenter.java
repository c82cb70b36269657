/*
 * Renames a base-station device on the server and then refreshes its options from the device.
 * setArguments finds the device by uid and remembers its nickname. modifyDevNick checks the new
 * name for emptiness, emoji and length, and makes it unique among the other devices' nicknames. It
 * then sends modifyDevice. After success, or when the name is unchanged, getOptions opens a device
 * session and tells the view either that there is no TF card or that the rename succeeded. Replies
 * go through the Handler, and mModifying is held from the request until the options reply.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvafen.device.mvp.contact.X35BaseStationNameContact;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class X35BaseStationNamePresenter extends BasePresenter<X35BaseStationNameContact.IView> implements X35BaseStationNameContact.Presenter {

    private final AtomicBoolean mModifying = new AtomicBoolean(false);
    private Handler mHandler;
    private DeviceWrapper mWrapper;
    /**
     * The last name known to be saved; input equal to it skips the server request.
     */
    private String mLastModifyName;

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
    }

    @Override
    public String getDevUID() {
        // Gives an empty string rather than null when no device was found.
        return mWrapper != null ? mWrapper.getUID() : "";
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }

    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        if (DeviceListManager.getDefault() != null) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
            if (mWrapper != null) {
                mLastModifyName = mWrapper.getNickname();
            }
        }
    }

    @Override
    public String getDevNick() {
        return mWrapper != null ? mWrapper.getNickname() : "";
    }

    @Override
    public void modifyDevNick(String nick) {
        if (mWrapper == null) {
            getView().modifyDevNickResult(false, null);
            return;
        }
        if (mLastModifyName == null) mLastModifyName = mWrapper.getNickname();
        // An unchanged name goes straight to the options refresh without a rename request.
        if (mLastModifyName.equals(nick)) {
            getOptions();
            return;
        }
        // Empty names and names containing emoji both get the same "cannot be empty" message.
        if (TextUtils.isEmpty(nick) || NickHandleTool.isContainEmoji(nick)) {
            getView().modifyDevNickResult(false, getContext().getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty));
            return;
        }
        // The limit of 25 is measured by LimitStringTool, not by String.length.
        if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
            getView().modifyDevNickResult(false, getContext().getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15));
            return;
        }
        if (mModifying.get()) return;

        List<String> nicks = new ArrayList<>();
        // Collects every other device's nickname; this device is excluded by UID, so its own
        // current name never counts as a clash.
        for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
            if (mWrapper.getUID().equals(wrapper.getUID())) {
                continue;
            }
            nicks.add(wrapper.getNickname());
        }
        String newNick = nick;
        // The name sent can therefore differ from what the user typed; mLastModifyName stores the
        // sent name.
        if (NickHandleTool.isNickExist(nick, nicks)) {
            newNick = NickHandleTool.genNewNick(nick, nicks);
        }
        final String finalNick = newNick;
        mModifying.set(true);
        // Sends the new name together with the device's existing type, channel count, serial id
        // and temporary flag.
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(
                UserCache.getInstance().getAccessToken(), mWrapper.getInfo().getDevice_id(),
                null, null, null, newNick, mWrapper.getInfo().getDevicetype(),
                mWrapper.getChannelCount(), mWrapper.getInfo().getSerial_id(),
                mWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo result, IOException e) {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) return;
                                // Only result code 1 counts as success; on failure the flag is
                                // cleared here because getOptions is not reached.
                                if (integer == 1) {
                                    mLastModifyName = finalNick;
                                    getOptions();
                                } else {
                                    getView().modifyDevNickResult(false, getContext().getString(SrcStringManager.SRC_devicesetting_setup_fail));
                                    mModifying.set(false);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds a one-off session using the password that closes when finished and fetches TF card,
     * channel status and channel info, connecting if needed. The listener always clears
     * mModifying. It reports devNotHasTfCard only when the fetch returns code 0 and the card
     * status is "no_tfcard"; any other outcome, including a failed fetch, reports the rename as
     * successful.
     */
    private void getOptions() {
        if (mWrapper != null) {
            mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish()
                    .addListener((target, code, device, till) -> {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) return;
                                mModifying.set(false);
                                if (code == 0 && "no_tfcard".equals(target.getOptions().getTFCardStatus())) {
                                    getView().devNotHasTfCard();
                                } else {
                                    getView().modifyDevNickResult(true, null);
                                }
                            });
                        }
                    })
                    .appendTFCardManager(false)
                    .appendChannelStatus()
                    .appendChannelInfo()
                    .autoConnect(true)
                    .commit();
        }
    }

    @Override
    public String getProductPngUrl() {
        // Uses the same cache lookup as the failure screen: the current add id, then that id's
        // product side image.
        String aid = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo addDeviceGuideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(aid);
        String sideImgUrl = null;
        if (addDeviceGuideInfo != null && addDeviceGuideInfo.getProductInfo() != null) {
            sideImgUrl = addDeviceGuideInfo.getProductInfo().getSideImgUrl();
        }
        return sideImgUrl;
    }
}
