/*
 * Reads the preview-and-playback block of the ODM configuration once, in initialize, into a static
 * field. Every other method reads it through null-checked helpers and falls back on a built-in
 * default wherever a branch is absent. initPanorama turns the ceiling and wall DisplayMode masks
 * into static fields, and the two item-list methods filter the mode arrays with them. It must run
 * after initialize: before that the configuration is null, both masks stay 0, and every mode is
 * listed. The ratio methods pick the NVR, gateway or single-device branch by the wrapper's kind.
 */
package com.bravora.modulemain.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.DisplayItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the ODM configuration (preview and playback) sets for the display: the video ratios and
 * clarity by device kind, the panorama display modes for ceiling and wall mounting, and the colours
 * of the video border and the record blocks. Read after initialize.
 */
public class DisplayODMUtil {

    /** The ceiling (360) display modes, in the order of the bits of the ODM's DisplayMode. */
    private static final int[] CEIL_MODES = {0, 1, 2, 3, 4};

    /** The wall (180) display modes, likewise. */
    private static final int[] WALL_MODES = {0, 1, 3};

    /**
     * Null until initialize runs, and while it is null every getter gives its default.
     */
    private static JAPreviewPlayback sConfig;

    /**
     * The DisplayMode bit masks set by initPanorama; 0 means the configuration gave none, and
     * items then keeps every mode.
     */
    private static int sCeilModeMask;

    private static int sWallModeMask;

    public static void initialize(Context context) {
        JAODMManager.initManager();
        sConfig = JAODMManager.mJAODMManager.getJaPreviewPlayback();
    }

    /** Reads which panorama display modes the configuration enables (all when it sets none). */
    public static void initPanorama() {
        // Reset first so that a configuration lacking a branch does not keep masks from an earlier
        // call.
        sCeilModeMask = 0;
        sWallModeMask = 0;
        JAPreviewPlayback.DeviceOptionBean.SingleDeviceBean.PanoramaBean panorama = panorama();
        if (panorama == null) {
            return;
        }
        // Any missing level of the 360 branch leaves the ceiling mask at 0, which lists all
        // ceiling modes.
        if (panorama.get_$360() != null && panorama.get_$360().getInstallMode() != null
                && panorama.get_$360().getInstallMode().getCeil() != null) {
            sCeilModeMask = panorama.get_$360().getInstallMode().getCeil().getDisplayMode();
        }
        if (panorama.get_$180() != null && panorama.get_$180().getInstallMode() != null
                && panorama.get_$180().getInstallMode().getWall() != null) {
            sWallModeMask = panorama.get_$180().getInstallMode().getWall().getDisplayMode();
        }
    }

    public static List<DisplayItemInfo> getPortDisplayModeItemsCeil() {
        return items(CEIL_MODES, sCeilModeMask);
    }

    public static List<DisplayItemInfo> getDisplayModeItemsOfWall() {
        return items(WALL_MODES, sWallModeMask);
    }

    /**
     * Bit i of the mask keeps modes[i]; for example, a wall mask of 0b110 keeps WALL_MODES[1] and
     * WALL_MODES[2], giving modes 1 and 3.
     */
    private static List<DisplayItemInfo> items(int[] modes, int mask) {
        List<DisplayItemInfo> list = new ArrayList<>();
        for (int i = 0; i < modes.length; i++) {
            if (mask == 0 || (mask & (1 << i)) != 0) {
                // Every item carries the same icon in all four icon slots.
                list.add(new DisplayItemInfo(modes[i], R.mipmap.preview_icon_multi_screen, R.mipmap.preview_icon_multi_screen,
                        R.mipmap.preview_icon_multi_screen, R.mipmap.preview_icon_multi_screen));
            }
        }
        return list;
    }

    /** Whether the live view shows the channel's last picture before the video comes. */
    public static boolean isShowPreviewEnabled() {
        JAPreviewPlayback.DeviceOptionBean option = deviceOption();
        return option != null && option.isShowPreviewEnable();
    }

    /** "HD" or "SD", the clarity the live view starts with. */
    public static String getVideoClarity(DeviceWrapper wrapper) {
        JAPreviewPlayback.DeviceOptionBean option = deviceOption();
        // Only an enabled block with a non-empty clarity string is used; anything else gives "HD".
        if (option != null && option.getSingleDevice() != null && option.getSingleDevice().getGeneral() != null
                && option.getSingleDevice().getGeneral().getVideoClarity() != null
                && option.getSingleDevice().getGeneral().getVideoClarity().isEnable()
                && !TextUtils.isEmpty(option.getSingleDevice().getGeneral().getVideoClarity().getVideoClarity())) {
            return option.getSingleDevice().getGeneral().getVideoClarity().getVideoClarity();
        }
        return "HD";
    }

    public static boolean isODMSupportDisplayAspectSetup(DeviceWrapper wrapper) {
        JAPreviewPlayback.VideoRatioBean ratio = videoRatio(wrapper);
        // With no ratio block the setup is allowed; when a block is present, it is allowed only if
        // enabled.
        return ratio == null || ratio.isEnable();
    }

    /** The ratios the user may choose ("4:3", "16:9", ...); null when the configuration sets none. */
    public static List<String> getODMDisplayAspectOptions(DeviceWrapper wrapper) {
        JAPreviewPlayback.VideoRatioBean ratio = videoRatio(wrapper);
        return ratio == null ? null : ratio.getVideoRatioOptions();
    }

    public static String getODMDefaultDisplayAspect(DeviceWrapper wrapper) {
        JAPreviewPlayback.VideoRatioBean ratio = videoRatio(wrapper);
        return ratio == null ? null : ratio.getVideoRatio();
    }

    public static boolean isODMSupportAspectMode(DeviceWrapper wrapper, int mode) {
        List<String> options = getODMDisplayAspectOptions(wrapper);
        // No options counts as allowing every mode, the same default
        // isODMSupportDisplayAspectSetup uses.
        if (options == null || options.isEmpty()) {
            return true;
        }
        for (String option : options) {
            // For example, options ["4:3", "16:9"] map to modes 1 and 2, so mode 3 gives false.
            if (convertAspectStringToAspectMode(option) == mode) {
                return true;
            }
        }
        return false;
    }

    /** "4:3" is mode 1, "16:9" mode 2, any other ratio (the device's own) mode 3; -1 for none. */
    public static int convertAspectStringToAspectMode(String aspect) {
        if (TextUtils.isEmpty(aspect)) {
            return -1;
        }
        // Trimmed, so " 16:9 " gives 2; any other text, such as "1:1", gives 3.
        switch (aspect.trim()) {
            case "4:3":
                return 1;
            case "16:9":
                return 2;
            default:
                return 3;
        }
    }

    public static int getVideoBorderColor() {
        // Falls back on the fixed colour when there is no configuration or colour block, or when
        // the value is empty or does not parse.
        return color(sConfig == null || sConfig.getColor() == null ? null : sConfig.getColor().getVideoBorderColor(), Color.parseColor("#1E88E5"));
    }

    public static int getTimingRecordColor() {
        return color(sConfig == null || sConfig.getColor() == null ? null : sConfig.getColor().getTimingRecordColor(), Color.parseColor("#4CAF50"));
    }

    public static int getMotionRecordColor() {
        return color(sConfig == null || sConfig.getColor() == null ? null : sConfig.getColor().getMoveRecordColor(), Color.parseColor("#FF9800"));
    }

    private static int color(String value, int defaultColor) {
        if (TextUtils.isEmpty(value)) {
            return defaultColor;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // configured value gives the default instead of a crash.
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private static JAPreviewPlayback.DeviceOptionBean deviceOption() {
        return sConfig == null ? null : sConfig.getDeviceOption();
    }

    private static JAPreviewPlayback.DeviceOptionBean.SingleDeviceBean.PanoramaBean panorama() {
        JAPreviewPlayback.DeviceOptionBean option = deviceOption();
        return option == null || option.getSingleDevice() == null ? null : option.getSingleDevice().getPanorama();
    }

    private static JAPreviewPlayback.VideoRatioBean videoRatio(DeviceWrapper wrapper) {
        JAPreviewPlayback.DeviceOptionBean option = deviceOption();
        if (option == null) {
            return null;
        }
        // NVR is checked before gateway; a kind whose branch is absent falls through to the
        // single-device general ratio, so an NVR with no NVR branch uses the general one.
        if (wrapper != null && wrapper.isNVR() && option.getNVR() != null) {
            return option.getNVR().getVideoRatio();
        }
        if (wrapper != null && wrapper.isGateway() && option.getGateway() != null) {
            return option.getGateway().getVideoRatio();
        }
        if (option.getSingleDevice() != null && option.getSingleDevice().getGeneral() != null) {
            return option.getSingleDevice().getGeneral().getVideoRatio();
        }
        return null;
    }
}
