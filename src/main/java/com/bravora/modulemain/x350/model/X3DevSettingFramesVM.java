/*
 * Builds the picture settings list once, after the base initData, and sends each change back to
 * the device. Every row carries a tag so later results find it through getItemByTag. A switch or
 * volume change builds a SetOptionSession with newSession. commit then attaches a listener,
 * commits, and shows loading only when the commit starts. The listener ends the loading and either
 * refreshes or rolls back the row.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 设置 -> 画面: night vision mode, picture reversal, device call volume, privacy area and the
 * human detection border, each listed only when the device reports it.
 */
public class X3DevSettingFramesVM extends X35BaseSettingCommonListVM {

    public X3DevSettingFramesVM(Application application) {
        super(application);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        initSettingItems();
    }

    private void initSettingItems() {
        // The same conditions as the picture settings entry on the single device screen.
        if (mDeviceWrapper.getLightHelper().getLightMode(mCurrentChannel) != 0) {
            // A light mode of 0 adds no row, and updateNightModeRightText then finds nothing to
            // update.
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Night_vision_fill_light), null, getNightModeStr())
                    .withItemTag(DevSettingConst.Frames.ITEM_NIGHT_VISION_MODE);
        }
        Boolean flip = mDeviceOption.isVideoFlipEnabled(false);
        Boolean mirror = mDeviceOption.isVideoMirrorEnabled(false);
        // The row appears when either value is known. Examples: flip true with mirror unknown
        // gives a checked row, flip true with mirror false gives an unchecked one, and flip
        // unknown with any mirror gives an unchecked one.
        if (flip != null || mirror != null) {
            // Reversal turns the picture by 180 degrees: it is on only while both are on.
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_reversal_up_down))
                    .withChecked(Boolean.TRUE.equals(flip) && (mirror == null || mirror))
                    .withItemTag(DevSettingConst.Frames.ITEM_FRAME_REVERSAL);
        }
        Integer volume = mDeviceOption.getOutputVolume(false);
        if (volume != null) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_device_alarm_volume), null, String.valueOf(volume))
                    .withItemTag(DevSettingConst.Frames.ITEM_DEV_CALL_VOLUME);
        }
        if (mDeviceOption.isSupportCoverSetting()) {
            addCommonItem(getString(SrcStringManager.SRC_deviceSetting_Privacy_area))
                    .withItemTag(DevSettingConst.Frames.ITEM_PRIVACY_AREA);
        }
        Boolean drawHuman = mDeviceOption.isDrawHumanRegionEnabled(false);
        // The row needs a reported value and is left out in the isFNKStyle style.
        if (drawHuman != null && !JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            addCheckboxItem(getString(SrcStringManager.SRC_devicesetting_human_figure_prompt))
                    .withChecked(drawHuman)
                    .withItemTag(DevSettingConst.Frames.ITEM_HUMAN_DETECT_BORDER);
        }
        // Rows are posted once, after all of them are added.
        postItems();
    }

    /**
     * The shown text of the device's current IR-cut mode, or an empty string when the helper has
     * no mapping for it.
     */
    private String getNightModeStr() {
        X35LightHelper.LightModeMapping mapping = mDeviceWrapper.getLightHelper()
                .getCurrentModeProperty(mCurrentChannel, mDeviceOption.getIRCutMode(false));
        if (mapping == null) {
            return "";
        }
        return mapping.getShowValue();
    }

    /**
     * Called when the night mode screen reports a change.
     */
    public void updateNightModeRightText() {
        // Only the row's right text changes; nothing is sent to the device.
        X35SettingItem item = getItemByTag(DevSettingConst.Frames.ITEM_NIGHT_VISION_MODE);
        if (item != null) {
            item.setRightText(getNightModeStr());
        }
    }

    public void onFrameReversalChanged(boolean isChecked) {
        SetOptionSession session = newSession();
        // Sets flip and mirror to the same value, the pair the reversal row reads; !isChecked is
        // the state to restore on failure.
        session.enableVideoFlip(isChecked).enableVideoMirror(isChecked);
        commit(session, DevSettingConst.Frames.ITEM_FRAME_REVERSAL, !isChecked);
    }

    public void onFrameHumanDetectChanged(boolean isChecked) {
        SetOptionSession session = newSession();
        session.enableDrawHumanRegion(isChecked);
        commit(session, DevSettingConst.Frames.ITEM_HUMAN_DETECT_BORDER, !isChecked);
    }

    public int getVolume() {
        Integer volume = mDeviceOption.getOutputVolume(false);
        // An unknown volume reads as 0.
        return volume == null ? 0 : volume;
    }

    public void saveVolume(int volume) {
        // Saving the volume the device already has opens no session.
        if (volume == getVolume()) {
            return;
        }
        SetOptionSession session = newSession();
        session.setOutputVolume(volume);
        // false is passed as the old state, but the volume row is never rolled back.
        commit(session, DevSettingConst.Frames.ITEM_DEV_CALL_VOLUME, false);
    }

    private SetOptionSession newSession() {
        SetOptionSession session = mDeviceOption.newSetSession().usePassword().closeAfterFinish().enableCombine(true);
        // Only multi-channel devices name the channel; a single-channel device gets the setting
        // without it.
        if (mDeviceWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mCurrentChannel);
        }
        return session;
    }

    /**
     * On success the row shows the device's value; on failure a switch row goes back to its old
     * state and the error is shown.
     */
    private void commit(SetOptionSession session, String tag, boolean oldChecked) {
        session.addListener((device, result, value, errorInfo) -> {
            dismissLoading();
            X35SettingItem item = getItemByTag(tag);
            // A result of 0 counts as success. Only the volume row shows a value, so only it is
            // refreshed, from what the device option now holds.
            if (result == 0) {
                if (item != null && DevSettingConst.Frames.ITEM_DEV_CALL_VOLUME.equals(tag)) {
                    item.setRightText(String.valueOf(getVolume()));
                }
            } else {
                // A failed switch row goes back to oldChecked; the volume row has no switch, so it
                // keeps its text.
                if (item != null && !DevSettingConst.Frames.ITEM_DEV_CALL_VOLUME.equals(tag)) {
                    item.setChecked(oldChecked);
                }
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
        });
        // Loading is shown only for a commit that returns 0; any other return shows neither
        // loading nor an error here.
        if (session.commit() == 0) {
            showLoading();
        }
    }
}
