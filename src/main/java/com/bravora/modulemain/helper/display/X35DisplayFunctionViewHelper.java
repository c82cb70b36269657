/*
 * Registers the X35 display's function entries with the DisplayFunctionViewHelper base class. It
 * builds one FunctionViewInfo per numeric id and passes each to add2Map. The constructor runs
 * initPortView and then initLandView. Each entry is set up through chained setters: a normal icon,
 * an optional pressed icon, an optional content string resource, a size, and whether the content
 * label is hidden. No id is registered twice across the two methods, so neither method's entries
 * overlap the other's.
 */
package com.bravora.modulemain.helper.display;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulesrc.SrcStringManager;

public class X35DisplayFunctionViewHelper extends DisplayFunctionViewHelper {

    /**
     * Portrait entries are added first and landscape entries second. Because the two id sets are
     * disjoint, swapping the calls would not make one entry take the place of another.
     */
    public X35DisplayFunctionViewHelper() {
        initPortView();
        initLandView();
    }

    /**
     * The first group (camera, storage, light, multi-screen, snapshot, mute, quality, full screen)
     * hides its labels. Event, location, siren, album and more carry a content string. The entries
     * from 118 to 156 use the more_icon_ images and show labels. The method ends with two playback
     * entries.
     */
    private void initPortView() {
        // Entry 0 has no icon and has touch disabled, unlike the button entries that follow.
        FunctionViewInfo cameraView = new FunctionViewInfo(0).setHideContent(true);
        cameraView.setTouchEnable(false);
        add2Map(cameraView);

        FunctionViewInfo storageStatusInfo = new FunctionViewInfo(9)
                .setImageResId(R.mipmap.preview_icon_sd).setSize(0)
                .setHideContent(true);
        add2Map(storageStatusInfo);

        // The light_off image is the normal state and light_on the pressed one. Every entry in
        // this file that calls setSswitch(true) also sets a pressed image, so a new toggle entry
        // should supply both.
        FunctionViewInfo lightSettingInfo = new FunctionViewInfo(149)
                .setImageResId(R.mipmap.preview_icon_light_off).setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(lightSettingInfo);

        FunctionViewInfo cameraDeviceInfo = new FunctionViewInfo(15)
                .setImageResId(R.mipmap.preview_icon_multi_screen).setSize(0)
                .setHideContent(true);
        add2Map(cameraDeviceInfo);

        // Snapshot calls setSswitch(false) and sets no pressed image, since it has only one look.
        FunctionViewInfo snapshotInfo = new FunctionViewInfo(24)
                .setImageResId(R.mipmap.preview_icon_screenshot).setSswitch(false)
                .setSize(0).setHideContent(true);
        add2Map(snapshotInfo);

        FunctionViewInfo muteSettingInfo = new FunctionViewInfo(27)
                .setImageResId(R.mipmap.preview_icon_mute).setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(muteSettingInfo);

        FunctionViewInfo qualitySettingInfo = new FunctionViewInfo(30)
                .setImageResId(R.mipmap.preview_icon_video).setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(qualitySettingInfo);

        // The cloud and event entries leave setHideContent unset and give a content string, so
        // their label text comes from the resource id.
        FunctionViewInfo cloudSettingInfo = new FunctionViewInfo(87)
                .setImageResId(R.mipmap.preview_icon_cloud).setContentResId(SrcStringManager.SRC_preset_storage_simplify)
                .setSize(0);
        add2Map(cloudSettingInfo);

        FunctionViewInfo screenInfo = new FunctionViewInfo(106)
                .setImageResId(R.mipmap.preview_icon_full_screen).setSize(0)
                .setHideContent(true);
        add2Map(screenInfo);

        FunctionViewInfo eventPageInfo = new FunctionViewInfo(109)
                .setImageResId(R.mipmap.preview_icon_alarm).setContentResId(SrcStringManager.SRC_preview_Events)
                .setSize(0);
        add2Map(eventPageInfo);

        FunctionViewInfo locationSettingInfo = new FunctionViewInfo(48)
                .setImageResId(R.mipmap.preview_icon_location).setContentResId(SrcStringManager.SRC_preset_position_simplify)
                .setSize(0);
        add2Map(locationSettingInfo);

        FunctionViewInfo sirenInfo = new FunctionViewInfo(100)
                .setImageResId(R.mipmap.preview_icon_siren).setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0);
        add2Map(sirenInfo);

        FunctionViewInfo photoAlbumInfo = new FunctionViewInfo(112)
                .setImageResId(R.mipmap.preview_icon_photo).setContentResId(SrcStringManager.SRC_photo_album)
                .setSize(0);
        add2Map(photoAlbumInfo);

        FunctionViewInfo moreInfo = new FunctionViewInfo(115)
                .setImageResId(R.mipmap.preview_icon_more).setContentResId(SrcStringManager.SRC_more)
                .setSize(0);
        add2Map(moreInfo);

        // The more-panel toggles: the alarm_off image is normal and alarm_on is pressed, with the
        // label shown.
        FunctionViewInfo motionSettingInfo = new FunctionViewInfo(118)
                .setImageResId(R.mipmap.more_icon_alarm_off).setPressedImageResId(R.mipmap.more_icon_alarm_on)
                .setContentResId(SrcStringManager.preview_Detect_alarm).setSize(0)
                .setSswitch(true);
        add2Map(motionSettingInfo);

        FunctionViewInfo moveTrackInfo = new FunctionViewInfo(121)
                .setImageResId(R.mipmap.more_icon_track_off).setPressedImageResId(R.mipmap.more_icon_track_on)
                .setContentResId(SrcStringManager.SRC_deviceSetting_Mobile_tracking).setSize(0)
                .setSswitch(true);
        add2Map(moveTrackInfo);

        // For cruise, the normal image is cruise_off and the pressed image is more_icon_cruise.
        FunctionViewInfo loopInfo = new FunctionViewInfo(124)
                .setImageResId(R.mipmap.more_icon_cruise_off).setPressedImageResId(R.mipmap.more_icon_cruise)
                .setSize(0).setContentResId(SrcStringManager.SRC_preview_cruise)
                .setSswitch(true);
        add2Map(loopInfo);

        FunctionViewInfo moreAlbumInfo = new FunctionViewInfo(127)
                .setImageResId(R.mipmap.more_icon_album)
                .setSize(0).setContentResId(SrcStringManager.SRC_photo_album);
        add2Map(moreAlbumInfo);

        FunctionViewInfo ptzAdjustInfo = new FunctionViewInfo(130)
                .setImageResId(R.mipmap.more_icon_calibration_off).setPressedImageResId(R.mipmap.more_icon_calibration)
                .setSize(0).setContentResId(SrcStringManager.SRC_preview_ptz_adjustment);
        add2Map(ptzAdjustInfo);

        // Night vision here, and fill light at 136, set a pressed image but never call setSswitch,
        // so that flag keeps whatever value FunctionViewInfo starts with.
        FunctionViewInfo nightVisionInfo = new FunctionViewInfo(133).setImageResId(R.mipmap.more_icon_nightvision_daylight).setPressedImageResId(R.mipmap.more_icon_nightvision_light)
                .setContentResId(SrcStringManager.SRC_preview_night_vision_off).setSize(0);
        add2Map(nightVisionInfo);

        FunctionViewInfo fillLightInfo = new FunctionViewInfo(136)
                .setImageResId(R.mipmap.more_icon_led_off).setPressedImageResId(R.mipmap.more_icon_led_on)
                .setContentResId(SrcStringManager.SRC_preview_Fill_light).setSize(0);
        add2Map(fillLightInfo);

        // Siren control sets only the off icon, so it has no pressed image to switch to.
        FunctionViewInfo sirenControlInfo = new FunctionViewInfo(139)
                .setImageResId(R.mipmap.more_icon_siren_off).setContentResId(SrcStringManager.SRC_preview_Siren)
                .setSize(0);
        add2Map(sirenControlInfo);

        FunctionViewInfo avAlarmInfo = new FunctionViewInfo(156)
                .setImageResId(R.mipmap.more_icon_acousto_optic_off).setPressedImageResId(R.mipmap.more_icon_acousto_optic_on)
                .setContentResId(SrcStringManager.SRC_preview_Audible_and_visual_alarm).setSize(0)
                .setSswitch(true);
        add2Map(avAlarmInfo);

        // The playback download button is stateless. Its neighbour 90, the speed multiplier, is a
        // toggle with a _sel pressed image.
        FunctionViewInfo downloadInfo = new FunctionViewInfo(84)
                .setImageResId(R.mipmap.playback_icon_download)
                .setSize(0).setHideContent(true);
        add2Map(downloadInfo);

        FunctionViewInfo scaleInfo = new FunctionViewInfo(90)
                .setImageResId(R.mipmap.playback_ic_multiplier).setPressedImageResId(R.mipmap.playback_ic_multiplier_sel)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(scaleInfo);

    }

    /**
     * Landscape reuses many portrait icons under different ids: snapshot is 24 in portrait and 25
     * here, mute 27 and 28, quality 30 and 31. Each function is therefore registered once per
     * orientation.
     */
    private void initLandView() {
        // Like entry 0 in portrait, entry 3 has no icon and has touch disabled.
        FunctionViewInfo pAdapterView = new FunctionViewInfo(3).setHideContent(true);
        pAdapterView.setTouchEnable(false);
        add2Map(pAdapterView);

        FunctionViewInfo alarmInfo = new FunctionViewInfo(148)
                .setImageResId(R.mipmap.horizontal_ic_alarm).setPressedImageResId(R.mipmap.horizontal_ic_alarm_sel)
                .setSize(0).setSswitch(true).setHideContent(true);
        add2Map(alarmInfo);


        // The stretching image is the normal state and the adaptation image the pressed state of
        // this toggle.
        FunctionViewInfo adaptInfo = new FunctionViewInfo(145)
                .setImageResId(R.mipmap.horizontal_btn_stretching).setPressedImageResId(R.mipmap.horizontal_btn_adaptation)
                .setSswitch(true)
                .setSize(0).setHideContent(true);
        add2Map(adaptInfo);
        // Registers id 10 with the same SD-card icon as portrait entry 9.
        FunctionViewInfo cloudSettingInfo = new FunctionViewInfo(10)
                .setImageResId(R.mipmap.preview_icon_sd).setSize(0)
                .setHideContent(true);
        add2Map(cloudSettingInfo);

        FunctionViewInfo pCameraDeviceInfo = new FunctionViewInfo(142)
                .setImageResId(R.mipmap.preview_icon_multi_screen).setSize(0)
                .setHideContent(true);
        add2Map(pCameraDeviceInfo);

        FunctionViewInfo pLightSettingInfo = new FunctionViewInfo(153)
                .setImageResId(R.mipmap.preview_icon_light_off).setPressedImageResId(R.mipmap.preview_icon_light_on)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(pLightSettingInfo);

        FunctionViewInfo pTalkbackInfo = new FunctionViewInfo(19)
                .setImageResId(R.mipmap.hp_talkback_normal_icon).setSswitch(false)
                .setSize(0).setHideContent(true);
        add2Map(pTalkbackInfo);

        FunctionViewInfo pSnapshotInfo = new FunctionViewInfo(25)
                .setImageResId(R.mipmap.preview_icon_screenshot).setSswitch(false)
                .setSize(0).setHideContent(true);
        add2Map(pSnapshotInfo);

        FunctionViewInfo pMuteSettingInfo = new FunctionViewInfo(28)
                .setImageResId(R.mipmap.preview_icon_mute).setPressedImageResId(R.mipmap.preview_icon_sound)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(pMuteSettingInfo);

        FunctionViewInfo pQualitySettingInfo = new FunctionViewInfo(31)
                .setImageResId(R.mipmap.preview_icon_video).setPressedImageResId(R.mipmap.preview_icon_video_on)
                .setSswitch(true).setSize(0).setHideContent(true);
        add2Map(pQualitySettingInfo);

        // Hang-up is the only entry in this file given size 1; every other entry that calls
        // setSize passes 0.
        FunctionViewInfo pHangUpInfo = new FunctionViewInfo(34)
                .setImageResId(R.mipmap.no_hangup_icon).setPressedImageResId(R.mipmap.hangup_pressed_icon)
                .setSswitch(false).setSize(1).setHideContent(true);
        add2Map(pHangUpInfo);

        FunctionViewInfo pTalkInfo = new FunctionViewInfo(37)
                .setImageResId(R.mipmap.talkback_no_pressed_icon).setPressedImageResId(R.mipmap.talkback_pressed_icon)
                .setSswitch(false).setSize(0).setHideContent(true);
        add2Map(pTalkInfo);

        // Entries 43 and 97 never call setSize, so they keep FunctionViewInfo's starting size.
        FunctionViewInfo pQJInfo = new FunctionViewInfo(43)
                .setImageResId(R.mipmap.qj_qj_pattern_normal_icon).setHideContent(true);
        add2Map(pQJInfo);

        FunctionViewInfo pFullScreenInfo = new FunctionViewInfo(97)
                .setImageResId(R.mipmap.full_screen_icon).setPressedImageResId(R.mipmap.hold_screen_icon)
                .setHideContent(true).setSswitch(true);
        add2Map(pFullScreenInfo);

        // Id 94 sets both a normal and a pressed image but calls setSswitch(false), unlike the
        // toggles above.
        FunctionViewInfo pHVRecordInfo = new FunctionViewInfo(94)
                .setImageResId(R.mipmap.device_btn_more_nor_land)
                .setPressedImageResId(R.mipmap.device_btn_more_nor_land_press)
                .setHideContent(true).setSswitch(false)
                .setSize(0);
        add2Map(pHVRecordInfo);
    }
}
