/*
 * Builds the settings list for one NVR channel. The list has a camera row, a night-vision row when
 * the channel supports light control V2, the PTZ speed row and, for some devices, a zoom-and-focus
 * switch. On entry it shows a skeleton. With network and firmware at or above "0208090c", it then
 * runs a queue of get sessions one after another through a shared callback: capability set,
 * per-channel capability set V2, then IR-cut mode. When the queue empties or a step fails, it
 * hides the skeleton and builds the list. The speed dialog's checked item follows the speed row's
 * text, and a failed speed change reverts the check.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class X35DevSettingNvrViewModel extends X35BaseSettingCommonListVM {

    /**
     * Operation codes handed to showLoading and checked in onLoadingOperation; both just dismiss
     * the loading dialog.
     */
    public static final int OPERATION_SPEED_LEVEL_CANCEL = 1;
    public static final int OPERATION_DIALOG_CANCEL = 2;

    // 显示对话框
    public static final int ACTION_SHOW_TIPS_DIALOG = 3;          // 显示提示对话框

    public static final int ACTION_SHOW_NIGHT_MODE_TIPS_DIALOG = 4;

    private final MutableLiveData<X35BottomCheckDialogModel> _speedData = new MutableLiveData<>();
    private final MutableLiveData<X35BottomCheckDialogModel> _nightModeData = new MutableLiveData<>();
    private final MutableLiveData<X35BottomCheckDialogModel> _ledLightData = new MutableLiveData<>();

    /**
     * Speed dialog model, built on first open and reused afterwards, so its checked item persists
     * between openings.
     */
    private X35BottomCheckDialogModel mSpeedData = null;
    private X35BottomCheckDialogModel mNightModeData = null;
    private X35BottomCheckDialogModel mLedLightData = null;

    /**
     * One callback shared by every queued session; the queue advances only through it, by
     * committing the next session on success.
     */
    private OptionSessionCallback mCallback;
    private List<GetOptionSession> mSessions;   // 远程的获取的任务列表

    private int mLightMode;     // 灯光模式

    private final MutableLiveData<Event<Boolean>> showSkeleton = new MutableLiveData<>();

    public X35DevSettingNvrViewModel(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The callback must exist before initOptionList runs, because each queued session is given
        // mCallback when it is built.
        initData();
        // 默认先显示骨架屏，再获取数据
        showHideSkeleton(true);
        initOptionList();
        getOptions();
    }

    private void getOptions() {
        // No queue exists without network, and on older firmware it stays empty or null, so both
        // cases build the list directly; on older firmware initOptionList has already built it
        // once, and the rebuild clears the list first.
        if (null != mSessions &&!mSessions.isEmpty()) {
            // Starts the chain with the capability-set session; every later step is started from
            // mCallback.
            mSessions.remove(0).commit();
        } else {
            handleRemoteInfo();
        }
    }

    private void initData() {
        if (null == mCallback) {
            mCallback = (option, errCode, errType, errParam) -> {
                if (errCode == 0) {
                    if (mSessions.isEmpty()) {
                        handleRemoteInfo();
                    } else {
                        // Trace: after the first step the queue is [V2, IR-cut]. Without channel
                        // V2 support the V2 request is removed unsent and IR-cut is committed;
                        // with support, V2 runs and IR-cut follows on its success. The IR-cut
                        // success then finds the queue empty and builds the list.
                        GetOptionSession gosession = mSessions.remove(0);
                        if (!mDeviceOption.isSupportChannelV2()) {
                            gosession = mSessions.remove(0);
                        }
                        gosession.commit();
                    }
                } else if (errCode == 2) {
                    // 用户名或密码错误
                    dismissLoading();
                    showHideSkeleton(false);
                    showErrorMsg(getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                    // Clearing the queue stops the chain; the list is not built in this branch, so
                    // only the error is shown.
                    mSessions.clear();
                } else {
                    // Any other error abandons the remaining requests and builds the list from the
                    // data already loaded.
                    mSessions.clear();
                    handleRemoteInfo();
                }
            };
        }
    }

    private void initOptionList() {
        // 没网则不初始化
        if (!NetworkUtil.isNetworkConnected(getApplication())) return;
        // Devices below version "0208090c" are not queried; their list is built immediately.
        if (mDeviceWrapper.isGreaterOrEqualVersion("0208090c")) {
            // Reusing and clearing the list drops any requests left over from an earlier call.
            if (null == mSessions) {
                mSessions = new ArrayList<>();
            } else {
                mSessions.clear();
            }

            // 获取支持的功能集
            GetOptionSession gos = mDeviceOption.newGetSession()
                    .usePassword().closeAfterFinish()
                    .autoConnect(true)
                    .appendChnCapabilitySet().addListener(mCallback);
            mSessions.add(gos);

            // 获取多通道能力集
            gos = mDeviceOption.newGetSession()
                    .usePassword().closeAfterFinish()
                    .appendChnCapabilitySetV2Req(mCurrentChannel)
                    .addListener(mCallback);
            mSessions.add(gos);

            // 获取ir灯的状态
            gos = mDeviceOption.newGetSession().usePassword().closeAfterFinish()
                    .appendModeSettingWithIRCutMode()
                    .addListener(mCallback)
                    .appendChannelManager(mCurrentChannel);
            mSessions.add(gos);
        } else {
            handleRemoteInfo();
        }
    }

    /**
     * Ends a load: hides loading and skeleton, then builds the list.
     */
    private void handleRemoteInfo() {
        dismissLoading();
        showHideSkeleton(false);
        initSettingItems();
    }

    private void initSettingItems() {
        // Clearing first lets this run more than once without duplicating rows.
        if (!getSettingItemsData().isEmpty()) {
            getSettingItemsData().clear();
        }

        //基础设置
        addSection(getString(SrcStringManager.SRC_Camera));
        addCommonItem(String.format(Locale.getDefault(), "%1$s %2$d", getString(SrcStringManager.SRC_channel), mCurrentChannel + 1))
                .withShowNext(false);

        // 图像设置
        if (mDeviceOption.isChannelSupportLightControlV2(mCurrentChannel)) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Picture_settings));

            //暗光一体灯灯模式设置
            mLightMode = mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel);
            // With light mode 0, only the section header is added, without the night-vision row.
            if (mLightMode != 0) {
                addCommonItem(getString(SrcStringManager.SRC_devicesetting_Night_vision_fill_light),
                        null,
                        getNightModeStr())
                        .withItemTag("nvr_setting_night_vision");
            }
        }

        // 云台设置
        addSection(getString(SrcStringManager.SRC_devicesetting_Gimbal_settings));
        PTZ ptz = mDevice.getCamera(mCurrentChannel).getPTZ();
        int speed = ptz.getSpeed();
        int level;
        // Maps the PTZ speed to a label: up to 3 is low, 4 to 6 centre, 7 to 8 high, and anything
        // above 8 low again; for example, speed 5 gives centre. The dialog keys 8, 6 and 3 fall
        // into high, centre and low.
        if (speed <= 3) {
            level = SrcStringManager.SRC_low;
        } else if (speed <= 6) {
            level = SrcStringManager.SRC_centre;
        } else if (speed <= 8) {
            level = SrcStringManager.SRC_high;
        } else {
            level = SrcStringManager.SRC_low;
        }
        addCommonItem(getString(SrcStringManager.SRC_deviceSetting_PTZ_speed),
                "",
                getString(level))
                .withItemTag("nvr_setting_ptz_seed");

        // 变倍变焦
        if (!mDeviceWrapper.isLvDevice()
                && mDevice.getOptions().isChannelSupportAfV2(mCurrentChannel) == null) {
            addSection(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus));
            addCheckboxItem(getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button),
                    getString(SrcStringManager.SRC_deviceSetting_Zoom_and_focus_button_describe))
                    .withItemTag("nvr_setting_zoom_and_focus").withHelpIcon(true)
                    .withChecked(ptz.isFocusZoomShow());
        }
        postItems();

        // mLightMode is only reassigned when the channel supports light control V2, so otherwise
        // this test uses the last value read.
        if (mLightMode == 4) {
            // 智能夜视模式下显示夜视提示对话框
            postAction(() -> ACTION_SHOW_NIGHT_MODE_TIPS_DIALOG);
        }
    }

    /**
     * Applies the switch to the channel's PTZ, then posts a DevSettingAction with the UID and new
     * state on the LiveDataBus key so the playback page stays in sync; device, camera or PTZ being
     * null returns before either step.
     */
    public void onFocusCheckedChanged(boolean isChecked) {
        if (null == mDevice) return;
        MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
        if (null == camera) return;
        PTZ ptz = camera.getPTZ();
        if (null == ptz) return;
        ptz.ptzFocusZoomShow(isChecked);

        // 同步播放页
        LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class)
                .postValue(new DevSettingAction(mDeviceWrapper.getUID(), isChecked));
    }

    public void onClickSpeed() {
        setSpeedDialogData();
    }

    public MutableLiveData<X35BottomCheckDialogModel> getSpeedData() {
        return _speedData;
    }

    public MutableLiveData<Event<Boolean>> getShowSkeleton() {
        return showSkeleton;
    }

    public void onSpeedDialogChecked(int position) {
        // Both items come from the same list, so the identity check detects re-picking the current
        // level and sends nothing.
        X35BottomCheckDialogModel.Item newItem = mSpeedData.listData.get(position);
        X35BottomCheckDialogModel.Item oldItem = mSpeedData.listData.get(getSpeedCheckIndex());
        if (oldItem == newItem) {
            return;
        }

        if (oldItem != null) {
            setItemCheck(oldItem, false);
        }
        setItemCheck(newItem, true);
        // Posting null clears the dialog data for observers before the request is sent.
        _speedData.postValue(null);

        // The item key is the speed sent to the PTZ (picking centre sends 6); on success the row
        // text changes, which moves getSpeedCheckIndex to the new item.
        int ret = mDevice.getCamera(mCurrentChannel).getPTZ().setSpeed(Integer.parseInt(newItem.key.get()), (device, errCode, errType, errMsg) -> {
            if (errCode == 0) {
                // 更新视图
                X35SettingItem item = getItemByTag("nvr_setting_ptz_seed");
                item.setRightText(newItem.titleName.get());
            } else {
                // 如果设置失败则回退状态
                if (oldItem != null) {
                    setItemCheck(oldItem, true);
                }
                setItemCheck(newItem, false);
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
            dismissLoading();
        });
        if (ret == 0) {
            // 调用请求成功后显示加载对话框
            showLoading(getString(SrcStringManager.SRC_devicesetting_Setting_up), getString(SrcStringManager.SRC_cancel), OPERATION_SPEED_LEVEL_CANCEL);
        }
    }

    private void setSpeedDialogData() {
        // Built only once; later opens reuse this model, whose checks onSpeedDialogChecked keeps
        // updated.
        if (mSpeedData == null) {
            mSpeedData = new X35BottomCheckDialogModel(getString(SrcStringManager.SRC_deviceSetting_PTZ_rotation_speed));
            mSpeedData.rightBtnGone.set(true);
            List<X35BottomCheckDialogModel.Item> listData = new ArrayList<>();
            listData.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_high), "", "8"));
            listData.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_centre), "", "6"));
            listData.add(new X35BottomCheckDialogModel.Item(1, getString(SrcStringManager.SRC_low), "", "3"));
            mSpeedData.listData.addAll(listData);

            // The initial check follows the row text; for example, a row showing centre checks
            // index 1.
            setItemCheck(listData.get(getSpeedCheckIndex()), true);
        }
        _speedData.postValue(mSpeedData);
    }

    /**
     * Checked items show the checkbox with ARGB title color 0xff4d94ff; unchecked items hide it
     * and use 0xff2a363e.
     */
    private void setItemCheck(X35BottomCheckDialogModel.Item item, boolean isShow) {
        if (isShow) {
            item.checkboxShow.set(true);
            item.isChecked.set(true);
            item.titleColor.set(0xff4d94ff);
        } else {
            item.checkboxShow.set(false);
            item.isChecked.set(false);
            item.titleColor.set(0xff2a363e);
        }
    }

    /**
     * Reads the speed row's label, so the list must have been built first; any label other than
     * high or centre, including low, gives index 2.
     */
    private int getSpeedCheckIndex() {
        X35SettingItem item = getItemByTag("nvr_setting_ptz_seed");
        if (getString(SrcStringManager.SRC_high).equals(item.getRightText().toString())) {
            return 0;
        } else if (getString(SrcStringManager.SRC_centre).equals(item.getRightText().toString())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void onLoadingOperation(int operationType) {
        super.onLoadingOperation(operationType);
        if(operationType == OPERATION_SPEED_LEVEL_CANCEL || operationType == OPERATION_DIALOG_CANCEL) {
            dismissLoading();
        }
    }

    /**
     * 获取夜视设置的显示文案
     */
    public String getNightModeStr() {
        X35LightHelper.LightModeMapping mapping = mDeviceWrapper.getLightHelper()
                .getCurrentModeProperty(mCurrentChannel, mDeviceOption.getIRCutMode(false));
        if (mapping == null) {
            return "";
        }
        return mapping.getShowValue();
    }

    /**
     * 更新夜视设置右侧文案信息
     */
    public void updateNightModeRightText() {
        // The row from getItemByTag is used directly, so call this only when it was added, that is
        // when the channel supports light control V2 and its light mode is not 0.
        X35SettingItem item = getItemByTag("nvr_setting_night_vision");
        item.setRightText(getNightModeStr());
    }

    private void showHideSkeleton(boolean isShow) {
        // Uses postValue, so this can be called from session callback threads as well as the main
        // thread.
        showSkeleton.postValue(new Event<>(isShow));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the shared session callback when the view model is cleared.
        mCallback = null;
    }
}
