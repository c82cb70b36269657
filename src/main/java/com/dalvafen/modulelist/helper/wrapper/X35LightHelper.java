/*
 * Maps a device's light-control options to one of five mode codes and supplies, for each code, an
 * ordered list of selectable night-vision modes with a label and an icon. init fills the shared
 * static lists from localized strings and registers a locale-change receiver once, and that
 * receiver rebuilds the lists. init must therefore run before any lookup. An instance wraps one
 * DeviceWrapper: getLightMode reads its Options to pick the code, and getCurrentModeProperty and
 * getNextModeValue use that code to choose which list to search or cycle through.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.R;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35LightHelper {

    /**
     * 灯控模式：
     * 0:不支持
     * 1:支持单路灯
     * 2:对接老GW单路灯
     * 3:支持红外灯和全彩灯控制
     * 4:双灯并行
     */
    private DeviceWrapper mWrapper;

    /**
     * Shared by every instance and filled only by init; each list's order is the cycle order used
     * by getNextModeValue, and each entry's value is compared with the device's IR-cut mode
     * string.
     */
    private static List<LightModeMapping> singleNightModeList = new ArrayList<>();
    private static List<LightModeMapping> oldGWSingleNightModeList = new ArrayList<>();
    private static List<LightModeMapping> nightLedModeList = new ArrayList<>();
    private static List<LightModeMapping> doubleNightModeList = new ArrayList<>();
    /**
     * Held statically so the locale receiver is created and registered once, on the context passed
     * to the first init call.
     */
    private static BroadcastReceiver mReceiver;

    /**
     * IR-cut mode strings; getLightMode compares them with the modes the device reports, and the
     * lists use them as entry values.
     */
    public static final String MODE_LIGHT_AUTO = "auto";
    public static final String MODE_LIGHT_NIGHT = "night";
    public static final String MODE_LIGHT_DAY_LIGHT = "daylight";

    public static final String MODE_LIGHT_IR = "ir";
    public static final String MODE_LIGHT_LIGHT = "light";
    public static final String MODE_LIGHT_SMART = "smart";

    /**
     * Codes returned by getLightMode, each selecting one list in the lookup methods.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE_LIGHT = 1;
    /**
     * 老NVR 支持三种灯控模式：自动，常亮，关灯 这三种模式是修改 IRCutMode实现
     */
    public static final int MODE_OLD_GW_SINGLE_LIGHT = 2;
    public static final int MODE_NIGHT_LED = 3;
    public static final int MODE_DOUBLE_LIGHT = 4;


    public X35LightHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    /**
     * Rebuilds all four lists; clearing each one first keeps repeated calls, such as the one from
     * the locale receiver, from duplicating entries.
     */
    public static void init(Context context) {
        String automatic_night_vision = context.getString(SrcStringManager.SRC_dpreview_automatic_night_vision);
        String always_on = context.getString(SrcStringManager.SRC_preview_Night_vision_always_on);
        String off = context.getString(SrcStringManager.SRC_preview_night_vision_off);
        String smart_night_vision = context.getString(SrcStringManager.SRC_preview_smart_night_vision);
        String full_color_night_vision = context.getString(SrcStringManager.SRC_deviceSetting_full_color_night_vision);
        String infrared_night_vision = context.getString(SrcStringManager.SRC_deviceSetting_infrared_night_vision);
        String daylight = context.getString(SrcStringManager.SRC_preview_night_vision_off);
        String night = context.getString(SrcStringManager.SRC_preview_infrared_always_on);
        singleNightModeList.clear();
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_AUTO, automatic_night_vision, R.mipmap.more_icon_nightvision_auto));
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, always_on, R.mipmap.more_icon_nightvision_on));
        singleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, off, R.mipmap.more_icon_nightvision_off));


        oldGWSingleNightModeList.clear();
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_IR, automatic_night_vision, R.mipmap.more_icon_nightvision_auto));
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, always_on, R.mipmap.more_icon_nightvision_on));
        oldGWSingleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, off, R.mipmap.more_icon_nightvision_off));

        nightLedModeList.clear();
        nightLedModeList.add(new LightModeMapping(MODE_LIGHT_IR, infrared_night_vision, R.mipmap.more_icon_nightvision_ir));
        nightLedModeList.add(new LightModeMapping(MODE_LIGHT_LIGHT, full_color_night_vision, R.mipmap.more_icon_nightvision_light));

        doubleNightModeList.clear();
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_SMART, smart_night_vision, R.mipmap.more_icon_nightvision_smart));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_LIGHT, full_color_night_vision, R.mipmap.more_icon_nightvision_light));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_IR, infrared_night_vision, R.mipmap.more_icon_nightvision_ir));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_NIGHT, night, R.mipmap.more_icon_nightvision_night));
        doubleNightModeList.add(new LightModeMapping(MODE_LIGHT_DAY_LIGHT, daylight, R.mipmap.more_icon_nightvision_daylight));

        // After the first call the receiver already exists, so later calls only refresh the lists;
        // onReceive passes the application context, so the labels are read again in the new
        // locale.
        if (null == mReceiver) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                        init(context.getApplicationContext());
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            context.registerReceiver(mReceiver, filter);
        }
    }


    /**
     * One selectable mode: the value matched against the IR-cut mode, the label shown for it, and
     * the drawable resource id of its icon.
     */
    public static class LightModeMapping {
        String value;
        String showValue;
        int showImgId;

        public LightModeMapping(String value, String showValue, int showImgId) {
            this.value = value;
            this.showValue = showValue;
            this.showImgId = showImgId;
        }

        public String getValue() {
            return value;
        }

        public String getShowValue() {
            return showValue;
        }

        public int getShowImgId() {
            return showImgId;
        }
    }

    /**
     * Checks in order: the forced flag, an explicit lack of IR control, the channel light-control
     * value, then the shape of the reported IR-cut mode list. Example: modes [ir, daylight, night]
     * give MODE_OLD_GW_SINGLE_LIGHT, while [auto, night, daylight] with current mode auto fall
     * through to MODE_SINGLE_LIGHT.
     */
    public int getLightMode(int channel) {
        // The forced flag overrides every device option.
        if(JAODMManager.mJAODMManager.getJaPreviewPlayback().isForceLightCtrl()){
            return MODE_DOUBLE_LIGHT;
        }
        Options options = mWrapper.getDevice().getOptions();
        // A single-channel device is queried with channel -1 instead of the given index.
        Boolean supportIrControl = options.isChannelSupportIrControlV2(mWrapper.getChannelCount() == 1 ? -1 : channel);
        Integer channelLight = options.getChannelLightControlV2(mWrapper.getChannelCount() == 1 ? -1 : channel);
        List<String> irCutModes = options.getIRCutModes();
        String irCutMode = options.getIRCutMode(false);

        // Only an explicit false disables control; null means the option is absent, and the checks
        // continue.
        if (supportIrControl != null && !supportIrControl) {
            return MODE_NONE;
        } else if (channelLight == null || channelLight == 2) {
            if (irCutMode != null) {
                return MODE_SINGLE_LIGHT;
            } else {
                return MODE_NONE;
            }
        } else {
            if (irCutMode == null) {
                return MODE_NONE;
            }
            // Channel light control 0 on a multi-channel device without channel V2 support yields
            // no control.
            if (mWrapper.getChannelCount() != 1 && channelLight == 0 && !options.isSupportChannelV2()) {
                return MODE_NONE;
            }


            // The rules are tried in order, so a list of exactly ir and light is night-LED even
            // though the current mode may be ir.
            if (irCutModes != null && irCutModes.size() > 0) {
                if (irCutModes.size() == 2 && irCutModes.contains(MODE_LIGHT_IR) && irCutModes.contains(MODE_LIGHT_LIGHT))
                    return MODE_NIGHT_LED;
                // More than three modes without smart, on a multi-channel device lacking channel
                // V2, also counts as night-LED.
                if (irCutModes.size() > 3 && !irCutModes.contains(MODE_LIGHT_SMART) && mWrapper.getChannelCount() != 1 && !options.isSupportChannelV2())
                    return MODE_NIGHT_LED;
                if (irCutModes.size() == 3 && irCutModes.contains(MODE_LIGHT_IR) && irCutModes.contains(MODE_LIGHT_DAY_LIGHT) && irCutModes.contains(MODE_LIGHT_NIGHT)) {
                    return MODE_OLD_GW_SINGLE_LIGHT;
                }
                // Any smart entry, or a current mode of ir, smart or light, means double light;
                // every other non-empty list means single light.
                if (irCutModes.contains(MODE_LIGHT_SMART) || MODE_LIGHT_IR.equals(irCutMode) || MODE_LIGHT_SMART.equals(irCutMode) || MODE_LIGHT_LIGHT.equals(irCutMode))
                    return MODE_DOUBLE_LIGHT;
                return MODE_SINGLE_LIGHT;
            } else {
                // With no mode list, channel light control 1 alone is enough for double light.
                if (channelLight == 1 || irCutMode.equals(MODE_LIGHT_IR) || irCutMode.equals(MODE_LIGHT_SMART) || irCutMode.equals(MODE_LIGHT_LIGHT)) {
                    return MODE_DOUBLE_LIGHT;
                }
                return MODE_SINGLE_LIGHT;
            }
        }
    }

    /**
     * Returns the entry whose value equals irCutMode in the list chosen by getLightMode, or null
     * when none matches, including for a null irCutMode. MODE_NONE and MODE_DOUBLE_LIGHT both
     * search the double-light list. getLightMode runs again for each branch test, so the options
     * are read up to three times.
     */
    public LightModeMapping getCurrentModeProperty(int channel, String irCutMode) {
        if (getLightMode(channel) == MODE_SINGLE_LIGHT) {
            for (int i = 0; i < singleNightModeList.size(); i++) {
                if (singleNightModeList.get(i).value.equals(irCutMode)) {
                    return singleNightModeList.get(i);
                }
            }
        } else if (getLightMode(channel) == MODE_OLD_GW_SINGLE_LIGHT) {
            for (int i = 0; i < oldGWSingleNightModeList.size(); i++) {
                if (oldGWSingleNightModeList.get(i).value.equals(irCutMode)) {
                    return oldGWSingleNightModeList.get(i);
                }
            }
        } else if (getLightMode(channel) == MODE_NIGHT_LED) {
            for (int i = 0; i < nightLedModeList.size(); i++) {
                if (nightLedModeList.get(i).value.equals(irCutMode)) {
                    return nightLedModeList.get(i);
                }
            }
        } else {
            for (int i = 0; i < doubleNightModeList.size(); i++) {
                if (doubleNightModeList.get(i).value.equals(irCutMode)) {
                    return doubleNightModeList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the value after irCutMode in the chosen list, wrapping to the start: in the
     * single-light list, daylight at index 2 gives (2 + 1) % 3 = 0, which is auto. An unknown or
     * null irCutMode gives the first entry. init must have filled the lists, because get(0) on an
     * empty list throws IndexOutOfBoundsException.
     */
    public String getNextModeValue(int channel, String irCutMode) {
        if (getLightMode(channel) == MODE_SINGLE_LIGHT) {
            for (int i = 0; i < singleNightModeList.size(); i++) {
                if (singleNightModeList.get(i).value.equals(irCutMode)) {
                    return singleNightModeList.get((i + 1) % singleNightModeList.size()).getValue();
                }
            }
            return singleNightModeList.get(0).getValue();

        } else if (getLightMode(channel) == MODE_OLD_GW_SINGLE_LIGHT) {
            for (int i = 0; i < oldGWSingleNightModeList.size(); i++) {
                if (oldGWSingleNightModeList.get(i).value.equals(irCutMode)) {
                    return oldGWSingleNightModeList.get((i + 1) % oldGWSingleNightModeList.size()).getValue();
                }
            }
            return oldGWSingleNightModeList.get(0).getValue();

        } else if (getLightMode(channel) == MODE_NIGHT_LED) {
            for (int i = 0; i < nightLedModeList.size(); i++) {
                if (nightLedModeList.get(i).value.equals(irCutMode)) {
                    return nightLedModeList.get((i + 1) % nightLedModeList.size()).getValue();
                }
            }
            return nightLedModeList.get(0).getValue();

        } else {
            //双灯并行 只在前三种模式（智能，全彩，红外）间切换，去掉日夜模式
            List<X35LightHelper.LightModeMapping> mldifiedModeList = doubleNightModeList.subList(0, 3);
            for (int i = 0; i < mldifiedModeList.size(); i++) {
                if (mldifiedModeList.get(i).value.equals(irCutMode)) {
                    return mldifiedModeList.get((i + 1) % mldifiedModeList.size()).getValue();
                }
            }
            return mldifiedModeList.get(0).getValue();
        }
    }


}
