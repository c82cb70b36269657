/*
 * Presents the night-vision modes a camera channel supports and applies the one the user picks.
 * initData reads the channel's light mode and fills a list of X35DevNightMode entries, each
 * carrying the IR-cut key to send. It then posts the list and the index of the current mode
 * through LiveData. onItemClick sends the chosen key in a set session: on success it moves the
 * checked position, broadcasts the change locally and marks the screen as modified, and on failure
 * it shows an error. The loading dialog's cancel only hides the dialog.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35DevSettingNightModeVM extends X35BaseSettingVM {
    private static final String TAG = "X35DevSettingNightModeVM";


    /**
     * Entry layouts: image with description, and two title-only variants used for the final pair
     * of entries in light mode 4.
     */
    public static final int ITEM_TYPE_TITLE_IMG = 0;
    public static final int ITEM_TYPE_TITLE_LEFT = 1;
    public static final int ITEM_TYPE_TITLE_RIGHT = 2;

    public static final int OPERATION_DIALOG_CANCEL = 1;


    private int mLightMode;
    /**
     * Set after any successful change and exposed through isModify().
     */
    private boolean isModify;

    private MutableLiveData<Event<List<X35DevNightMode>>> _items = new MutableLiveData<>();
    /**
     * Backing list for _items; its order defines the positions passed to onItemClick and posted
     * through checkedPosition.
     */
    private List<X35DevNightMode> _mSettingItems = new ArrayList<>();

    private MutableLiveData<Event<Integer>> checkedPosition = new MutableLiveData<>();

    public X35DevSettingNightModeVM(Application application) {super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mIntent = intent;
        mLightMode = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel);
        X35DevNightMode item;
        // 4: 智能夜视；1、2: 自动夜视；3: 全彩/红外夜视
        if (mLightMode == 4) {
            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_preview_smart_night_vision),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_smart_night_vision_describe),
                R.mipmap.setting_pic_smart,
                "smart");
            // Flags the first entry as recommended; in modes 1 and 2 the automatic entry gets the
            // same flag.
            item.setRecommendShow(true);
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision_describe),
                R.mipmap.setting_pic_fullcolor,
                "light");
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision_describe),
                R.mipmap.setting_pic_infrared,
                "ir");
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_LEFT,
                getApplication().getString(SrcStringManager.SRC_preview_infrared_always_on),
                "night");
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_RIGHT,
                getApplication().getString(SrcStringManager.SRC_preview_night_vision_off),
                "daylight");
            _mSettingItems.add(item);
        } else if (mLightMode == 1 || mLightMode == 2) {
            // The last constructor argument is the IR-cut key sent on selection; the automatic
            // entry sends "auto" in mode 1 and "ir" in mode 2.
            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_dpreview_automatic_night_vision),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_automatic_night_vision_describe),
                R.mipmap.setting_pic_auto,
                mLightMode == 1 ? "auto" : "ir");
            item.setRecommendShow(true);
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_preview_night_vision_off),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_night_vision_off_describe),
                R.mipmap.setting_pic_off,
                "daylight");
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_preview_Night_vision_always_on),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_Night_vision_always_on_describe),
                R.mipmap.setting_pic_infrared,
                "night");
            _mSettingItems.add(item);
        } else if (mLightMode == 3) {
            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                    getApplication().getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision),
                    getApplication().getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision_describe),
                    R.mipmap.setting_pic_fullcolor,
                    "light");
            _mSettingItems.add(item);

            item = new X35DevNightMode(ITEM_TYPE_TITLE_IMG,
                getApplication().getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision),
                getApplication().getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision_describe),
                R.mipmap.setting_pic_infrared,
                "ir");
            _mSettingItems.add(item);
        }
        // The list is posted even when empty, which happens for any light mode outside 1 to 4;
        // then no entry matches and no checked position is posted.
        _items.postValue(new Event<>(_mSettingItems));

        int checkPosition = getNightModeCheckIndex();

        if (checkPosition != -1) {
            checkedPosition.postValue(new Event<>(checkPosition));
        }
    }

    /**
     * Matches by display text: an entry is current when its title equals the label from
     * getNightModeStr, so titles and LightModeMapping show values must agree exactly; returns -1
     * when none match.
     */
    private int getNightModeCheckIndex() {
        int position = -1;
        for (int i = 0; i < _mSettingItems.size(); i++) {
            if (TextUtils.equals(_mSettingItems.get(i).getTitle(), getNightModeStr())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Maps the channel's light mode and the IR-cut mode held by mDeviceOption to a display label;
     * a combination with no mapping yields an empty string.
     */
    public String getNightModeStr() {
        X35LightHelper.LightModeMapping mapping = mDeviceWrapper.getLightHelper()
                .getCurrentModeProperty(mCurrentChannel, mDeviceOption.getIRCutMode(false));
        if (mapping == null) {
            return "";
        }
        return mapping.getShowValue();
    }

    public MutableLiveData<Event<List<X35DevNightMode>>> getItems() {return _items;}

    public MutableLiveData<Event<Integer>> getCheckedPosition() {return checkedPosition;}

    public void onItemClick(int position) {

        // The position indexes _mSettingItems directly, so it must come from the list posted
        // through getItems.
        final String value = _mSettingItems.get(position).getKey();

        // The request carries a 10-second timeout, and dismissLoading runs in both branches of the
        // listener.
        SetOptionSession session = mDevice.getOptions()
                .newSetSession()
                .usePassword()
                .setIRCutMode(value)
                .enableCombine(true)
                .setTimeout(10 * 1000)
                .addListener((option, errCode, errType, errParam) -> {
                    if (errCode == 0) {
                        checkedPosition.postValue(new Event<Integer>(position));
                        notifyIfLightModeChange();
                        isModify = true;
                    } else {
                        showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
                    }
                    dismissLoading();
                });
        // The channel is added to the request only when the device has more than one channel.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        int ret = session.commit();
        // The loading dialog appears only when commit returns 0; a non-zero result shows nothing
        // here.
        if (ret == 0) {
            showLoading(
                    getString(SrcStringManager.SRC_devicesetting_Setting_up),
                    getString(SrcStringManager.SRC_cancel),
                    OPERATION_DIALOG_CANCEL);
        }
    }

    public boolean isModify() {
        return isModify;
    }

    /**
     * Sends the DEVICE_OPTION_CHANGED local broadcast with option type 9 and the device UID;
     * LocalBroadcastManager delivers it only to receivers in this app process.
     */
    private void notifyIfLightModeChange() {
        // 使用本地广播，通知其他页面：灯光模式变化
        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
        intent.putExtra("OPTION_TYPE", 9);
        intent.putExtra("uid_key", mDeviceWrapper.getUID());
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(intent);
    }

    @Override
    protected void onLoadingOperation(int operationType) {
        super.onLoadingOperation(operationType);
        // Nothing here stops the set session, so its listener may still update the selection after
        // the dialog is gone.
        if (operationType == OPERATION_DIALOG_CANCEL) {
            dismissLoading();
        }
    }
}
