/*
 * Presenter for a light-control screen on one device channel, running in one of two modes: a
 * single lamp driven by LED options, or a "double light" driven by an IR-cut mode string.
 * setArguments must run first, because it resolves the device wrapper, channel and mode that every
 * other method reads. init and setEnabled fill the view from cached device options, and some
 * double-light devices also refresh through a get session whose listener posts results to the
 * main-thread handler. The user actions write through set sessions and update the view straight
 * away, without waiting on any session result. The mSwitchByHand flag is shared between those
 * actions and the async channel refresh, so that a late refresh cannot overwrite a mode the user
 * just picked; onDetach drops the handler so pending posts are discarded.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.modulemain.mvpdisplay.contact.LightControlContact;

import java.util.List;

public class LightControlPresenter extends BasePresenter<LightControlContact.IView> implements LightControlContact.Presenter {

    /**
     * IR-cut mode strings written by setIRCutMode and echoed to showDoubleLight; "smart" is also
     * looked up in the device's reported mode list.
     */
    public static final String DOUBLE_LIGHT_IR = "ir";
    public static final String DOUBLE_LIGHT_SMART = "smart";
    public static final String DOUBLE_LIGHT_LIGHT = "light";

    /**
     * "auto" is the LED product value written by both auto() and intelligent(); "intelligent" is
     * only ever handed to the view.
     */
    public static final String LIGHT_AUTO = "auto";
    public static final String LIGHT_INTELLIGENT = "intelligent";
    public static final String LIGHT_STANDARD = "standard";

    public static final String BRIDGE_TAG = "Light";
    public static final String BRIDGE_VALUE_TAG = "Light_Value";

    /**
     * Set only in setArguments and dereferenced with no null check everywhere else, so
     * setArguments has to come before init and every action.
     */
    private DeviceWrapper mWrapper;
    /**
     * Main-looper handler that exists between init and onDetach; listeners copy it into a local
     * first, so a concurrent onDetach cannot null it mid-use.
     */
    private Handler mHandler;

    /**
     * Channel index, defaulting to 0, that is used for the channel-scoped mode writes and the
     * channel manager query; selectChannel replaces it.
     */
    private int mChannel;
    private boolean mIsDoubleLight = false;
    /**
     * Last value given to setEnabled; the async channel refresh discards its result while this is
     * false.
     */
    private boolean mEnabled;

    /**
     * Volatile because the session listener reads it as well. It is set when the user changes the
     * mode on the channel-capable path and cleared only by setEnabled(false), so channel refresh
     * results are ignored until the screen is disabled.
     */
    private volatile boolean mSwitchByHand;

    @Override
    public void setArguments(Bundle args) {
        // A missing "uid_key" leaves dsn null; the two flags fall back to single lamp and channel
        // 0.
        String dsn = args.getString("uid_key");
        mIsDoubleLight = args.getBoolean("double_light", false);
        mChannel = args.getInt("channel", 0);

        mWrapper = DeviceListManager.getDefault().findDevice(dsn);
    }

    @Override
    protected void init() {
        // Created here so session callbacks can marshal view updates onto the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        Options options = mWrapper.getDevice().getOptions();

        if (!mIsDoubleLight) {
            Integer channelCount = options.getLedChannelCount();
            Integer project = options.getLedProject();
            boolean isStandardLightOn = options.isLedEnabled();
            String product = options.getLedProduct();
            Integer value = null;
            // Takes the first non-null value among LED channels 1 to 3. For example, if channel 1
            // is null and channel 2 is 40, value is 40 and channel 3 is never read.
            for (int i = 1; i < 4; i++) {
                value = options.getLedChannelValue(i);
                if (null != value) {
                    break;
                }
            }

            // Missing options are replaced with 0 or "" so that initLampLight always gets non-null
            // arguments.
            if (channelCount == null) {
                channelCount = 0;
            }

            if (project == null) {
                project = 0;
            }

            if (product == null) {
                product = "";
            }

            if (value == null) {
                value = 0;
            }
            getView().initLampLight(channelCount, project, product, isStandardLightOn, value);
        } else {
            //判断当前设备属性
            String defaultMode  = options.getIRCutMode(false);
            // This condition, repeated in every double-light method, selects the channel-capable
            // path: NVRs at or above version "0208090c", or gateways and touch NVRs when their
            // build flags allow it. On this path IR support is always reported as true.
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) ||
                    (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                boolean supportSmart = true;
                //NVR以外的设备(网关和触摸NVR)需要单独判断
                if (!mWrapper.isNVR()) {
                    // Gateways and touch NVRs take the smart capability from their options, while
                    // NVRs on this path always get true.
                    supportSmart = isDoubleLightSupportSmart(options);
                }

                // An empty cached mode falls back to "ir" so the view always has a selection.
                if (!TextUtils.isEmpty(defaultMode)) {
                    getView().initDoubleLight(defaultMode, supportSmart, true);
                } else {
                    getView().initDoubleLight(DOUBLE_LIGHT_IR, supportSmart, true);
                }
            } else {
                // Other double-light devices pass the cached mode through even when it is empty,
                // along with both capability checks.
                getView().initDoubleLight(defaultMode, isDoubleLightSupportSmart(options), isDoubleLightSupportIR(options));
            }

        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;

        // Disabling only records the state and resets the manual flag; no device query is made.
        if(!enabled) {
            //未启用时重置手动切换标志位
            mSwitchByHand = false;
            return;
        }

        Options options = mWrapper.getDevice().getOptions();

        if (mIsDoubleLight) {
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) ||
                    (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                Integer currentChannel = options.getChannelManagerChannel();
                // A query is sent only when the cached channel manager channel is unknown or
                // differs from mChannel. For example, cached 2 with mChannel 3 triggers a fetch,
                // while cached 3 relies on the options already held.
                if (currentChannel == null || currentChannel != mChannel) {
                    getCurrentChannelLightMode(options);
                }
            } else {
                // Non-channel devices fetch device info, mode setting and capability set in a
                // single session, then rebuild the double-light view from the refreshed options.
                options.newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .appendDeviceInfo()
                        .appendModeSetting()
                        .appendCapabilitySet()
                        .addListener((device, resultCode, getter, setter) -> {
                            // The view is checked both before and inside the post, because it can
                            // detach between the callback and the main-thread run.
                            if(getView() == null) {
                                return;
                            }

                            Handler handler = mHandler;
                            if(handler == null) {
                                return;
                            }

                            handler.post(() -> {
                                if(getView() == null) {
                                    return;
                                }

                                String defaultMode = device.getOptions().getIRCutMode(false);
                                boolean supportSmart = isDoubleLightSupportSmart(device.getOptions());
                                boolean supportIR = isDoubleLightSupportIR(device.getOptions());
                                getView().initDoubleLight(defaultMode, supportSmart, supportIR);
                            });
                        })
                        .commit();
            }
        } else {
            // The single-lamp path refreshes only from cached options and never queries the
            // device.
            Integer channelCount = options.getLedChannelCount();
            boolean isStandardLightOn = options.isLedEnabled();
            String product = options.getLedProduct();
            if (channelCount == null) {
                channelCount = 0;
            }

            if (product == null) {
                product = "";
            }

            if(getView() == null) {
                return;
            }

            // The last argument is true only when the LED channel count is non-zero.
            getView().showLampLight(product, isStandardLightOn, channelCount != 0);
        }
    }

    /**
     * Fetches the IR-cut mode and channel manager data for mChannel, then reinitialises the
     * double-light view if the result still applies.
     */
    private void getCurrentChannelLightMode(Options options) {
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendModeSettingWithIRCutMode()
                .appendChannelManager(mChannel)
                .addListener((device, resultCode, getter, setter) -> {
                    // The result is dropped if the view is gone, the screen was disabled, or the
                    // user switched modes by hand after the query started.
                    if(getView() == null || !mEnabled || mSwitchByHand) {
                        return;
                    }

                    Handler handler = mHandler;
                    if(handler == null) {
                        return;
                    }

                    handler.post(() -> {
                        //只有成功时才刷新UI
                        if(resultCode == 0) {
                            if(getView() == null) {
                                return;
                            }

                            String defaultMode = device.getOptions().getIRCutMode(false);
                            if(!TextUtils.isEmpty(defaultMode)) {
                                boolean supportSmart = true;
                                //NVR以外的设备(网关和触摸NVR)需要单独判断
                                if (!mWrapper.isNVR()) {
                                    supportSmart = isDoubleLightSupportSmart(device.getOptions());
                                }
                                getView().initDoubleLight(defaultMode, supportSmart, true);
                            }
                        }
                    });
                }).commit();
    }

    @Override
    public void turnOn() {
        Options options = mWrapper.getDevice().getOptions();

        if (mIsDoubleLight) {
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) ||
                    (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                // Set before the write so that any channel refresh still in flight discards its
                // result instead of reverting the choice.
                mSwitchByHand = true;
                // Writes the "ir" mode scoped to mChannel.
                options.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enableCombine(true)
                        .skipMatchExistsGettingField()
                        .setIRCutMode(DOUBLE_LIGHT_IR)
                        .enableChannelSetting(mChannel)
                        .commit();
            } else {
                options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setIRCutMode(DOUBLE_LIGHT_IR)
                .commit();
            }
            // The view shows "ir" right away, whatever the outcome of the commit.
            getView().showDoubleLight(DOUBLE_LIGHT_IR);
        } else {
            String product = options.getLedProduct();
            if (product == null) {
                product = "";
            }

            // Turns the lamp and the infrared lamp on, and resends the current product only when
            // one is known.
            SetOptionSession session = options.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .enableLamp(true)
                    .enableInfraredLamp(true);
            if (!TextUtils.isEmpty(product)) {
                session.setLedProduct(product);
            }
            session.commit();

            // Unlike setEnabled, the count is not defaulted here, so null is tested explicitly.
            Integer channelCount = options.getLedChannelCount();
            getView().showLampLight(product, true, channelCount != null && channelCount != 0);
        }
    }

    @Override
    public void turnOff() {
        Options options = mWrapper.getDevice().getOptions();

        if (mIsDoubleLight) {
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) ||
                    (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                // Same manual-switch guard as turnOn, this time writing "light" for the channel.
                mSwitchByHand = true;
                options.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enableCombine(true)
                        .skipMatchExistsGettingField()
                        .setIRCutMode(DOUBLE_LIGHT_LIGHT)
                        .enableChannelSetting(mChannel)
                        .commit();
            } else {
                options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setIRCutMode(DOUBLE_LIGHT_LIGHT)
                .commit();
            }
            getView().showDoubleLight(DOUBLE_LIGHT_LIGHT);
        } else {
            String product = options.getLedProduct();
            if (product == null) {
                product = "";
            }

            // Turns the lamp off but leaves the infrared lamp on.
            SetOptionSession session = options.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .enableLamp(false)
                    .enableInfraredLamp(true);
            if (!TextUtils.isEmpty(product)) {
                session.setLedProduct(product);
            }
            session.commit();

            Integer channelCount = options.getLedChannelCount();
            getView().showLampLight(product, false, channelCount != null && channelCount != 0);
        }
    }

    @Override
    public void auto() {
        Options options = mWrapper.getDevice().getOptions();

        if (mIsDoubleLight) {
            if ((mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c")) ||
                    (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway()) ||
                    (ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR())) {
                // Same manual-switch guard, writing "smart" for the channel.
                mSwitchByHand = true;
                options.newSetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .enableCombine(true)
                        .skipMatchExistsGettingField()
                        .setIRCutMode(DOUBLE_LIGHT_SMART)
                        .enableChannelSetting(mChannel)
                        .commit();
            } else {
                options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableCombine(true)
                .setIRCutMode(DOUBLE_LIGHT_SMART)
                .commit();
            }
            getView().showDoubleLight(DOUBLE_LIGHT_SMART);
        } else {
            // Sets product "auto" with the lamp on and the infrared lamp off.
            options.newSetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .enableCombine(true)
                    .setLedProduct(LIGHT_AUTO)
                    .enableLamp(true)
                    .enableInfraredLamp(false)
                    .commit();

            Integer channelCount = options.getLedChannelCount();
            getView().showLampLight(LIGHT_AUTO, true, channelCount != null && channelCount != 0);
        }
    }

    @Override
    public void intelligent() {
        Options options = mWrapper.getDevice().getOptions();

        // Writes product "auto" with the lamp off and the infrared lamp on, without enableCombine;
        // the view is told "intelligent".
        options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setLedProduct(LIGHT_AUTO)
                .enableLamp(false)
                .enableInfraredLamp(true)
                .commit();

        Integer channelCount = options.getLedChannelCount();
        getView().showLampLight(LIGHT_INTELLIGENT, true, channelCount != null && channelCount != 0);
    }

    @Override
    public void adjust(int progress) {
        Options options = mWrapper.getDevice().getOptions();

        // Sends progress to LED channel 1 only, with no range check, and does not update the view.
        options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setLedChannelValue(1, progress)
                .commit();
    }

    @Override
    public boolean isDoubleLight() {
        return mIsDoubleLight;
    }

    @Override
    public void selectChannel(int channel) {
        // A negative channel is ignored and the previous one kept; changing the channel does not
        // trigger a refresh by itself.
        if (channel >= 0) {
            mChannel = channel;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes pending posts and clears the field, so listeners that fire later return early.
        Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Returns false for single-lamp mode, and for single, battery or standalone devices whose
     * options explicitly deny IR control. Otherwise it returns true when no mode list is known, or
     * when the list contains "smart". For example, ["ir","light"] gives false, and null options
     * give true.
     */
    private boolean isDoubleLightSupportSmart(Options options) {
        if(!isDoubleLight()) {
            return false;
        }

        if (options != null) {
            //单路设备,电池设备,独立设备
            if (mWrapper.isSingleDev()
                    || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
                Boolean support = options.supportIrControl();
                if(support != null && !support.booleanValue()) {
                    return false;
                }
            }
            List<String> modeList = options.getIRCutModes();
            if (modeList != null && !modeList.isEmpty()) {
                return modeList.contains(DOUBLE_LIGHT_SMART);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Returns false only in single-lamp mode, or for single, battery or standalone devices whose
     * supportIrControl is explicitly false; an unknown (null) answer counts as supported.
     */
    private boolean isDoubleLightSupportIR(Options options) {
        if(!isDoubleLight()) {
            return false;
        }

        //单路设备,电池设备,独立设备
        if (options != null && (mWrapper.isSingleDev()
                || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe())) {
            Boolean support = options.supportIrControl();
            return support == null || support.booleanValue();
        }
        return true;
    }
}
