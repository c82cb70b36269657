/*
 * Fills a caller-supplied map from route strings to activity classes, so that a router can later
 * turn a string key into a Class it can open. The single method writes one entry per activity and
 * returns nothing. It keeps no state of its own, so every result lives in the map the caller
 * passes in. Most keys equal the class's fully qualified name, but the four video-backup keys drop
 * a package segment and must be looked up exactly as written. Until handle has run on a map, none
 * of these routes can be found in it.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.activity.backup.VideoBackupConfigActivity;
import com.bravora.modulemain.activity.backup.VideoBackupExploreActivity;
import com.bravora.modulemain.activity.backup.VideoBackupExploreByDeviceActivity;
import com.bravora.modulemain.activity.backup.VideoRecordSearchActivity;
import com.bravora.modulemain.activity.democenter.DemoCenterActivityV2;
import com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity;
import com.bravora.modulemain.activity.guide.BindWeChatActivity;
import com.bravora.modulemain.activity.home.ChangingHomeActivity;
import com.bravora.modulemain.activity.lte.LTEManagerActivity;
import com.bravora.modulemain.activity.lte.LtePackageActivity;
import com.bravora.modulemain.activity.lte.LteRechargeActivity;
import com.bravora.modulemain.activity.lte.SimCardStatusActivity;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulemain.activity.preset.PresetUsageActivity;
import com.bravora.modulemain.activity.setting.AddToneActivity;
import com.bravora.modulemain.activity.setting.AdjustCoordinateActivity;
import com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity;
import com.bravora.modulemain.activity.setting.AudioVolumeActivity;
import com.bravora.modulemain.activity.setting.CordonHelpActivity;
import com.bravora.modulemain.activity.setting.CordonSettingActivity;
import com.bravora.modulemain.activity.setting.DeviceAPInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity;
import com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity;
import com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity;
import com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity;
import com.bravora.modulemain.activity.setting.DeviceVideoOSDSettingActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity;
import com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2;
import com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2;
import com.bravora.modulemain.activity.setting.GatewaySettingActivityV2;
import com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity;
import com.bravora.modulemain.activity.setting.MotionDetectionToneActivity;
import com.bravora.modulemain.activity.setting.PIRScheduleActivity;
import com.bravora.modulemain.activity.setting.PrivacyMaskActivity;
import com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity;
import com.bravora.modulemain.activity.setting.RecordScheduleActivity;
import com.bravora.modulemain.activity.setting.RecordToneActivity;
import com.bravora.modulemain.activity.setting.RecordTypeActivity;
import com.bravora.modulemain.activity.setting.ScheduleSettingActivity;
import com.bravora.modulemain.activity.setting.ShutDownActivity;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.activity.setting.TFCardSettingActivity;
import com.bravora.modulemain.activity.setting.TalkModeActivity;
import com.bravora.modulemain.activity.setting.TimeZoneActivity;
import com.bravora.modulemain.activity.setting.TimerScheduleActivity;
import com.bravora.modulemain.activity.setting.WorkModeActivity;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.activity.share.DeviceShareActivity;
import com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity;
import com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity;
import com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity;
import com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity;
import com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity;
import com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.AddToneActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3;
import com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDownloadChanelActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNightModeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;

import java.util.Map;

/**
 * Implements the RouteTable contract with no fields, so one instance can fill any number of maps
 * and writes the same entries each time.
 */
public class ModuleMainRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> table) {
        // No key repeats within this method, so the order of the puts has no effect on lookups.
        // Entries can be reordered, or new ones inserted anywhere, without changing which class
        // any key resolves to.
        table.put("com.bravora.modulemain.activity.home.ChangingHomeActivity", ChangingHomeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.MotionDetectionToneActivity", MotionDetectionToneActivity.class);
        // The key names package com.bravora.modulemain.activity, while the class is imported from
        // activity.backup. A lookup built from VideoBackupExploreByDeviceActivity.class.getName()
        // would not match this entry, so callers must pass this literal string.
        table.put("com.bravora.modulemain.activity.VideoBackupExploreByDeviceActivity", VideoBackupExploreByDeviceActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivityV2", DeviceWifiInfoActivityV2.class);
        table.put("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity", ShowDemoCenterActivity.class);
        // Each key is a plain string literal, separate from the import. If this class moved to
        // another package, the import would have to follow the move, but this key would keep the
        // old package name until it is edited by hand.
        table.put("com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity", X35DemoCentreActivity.class);
        table.put("com.bravora.modulemain.activity.setting.TFCardSettingActivity", TFCardSettingActivity.class);
        // Versioned classes such as CommonDisplayActivityV3 get keys that include the suffix. No
        // entry here matches the same name without V3 or with another version number.
        table.put("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3", CommonDisplayActivityV3.class);
        table.put("com.bravora.modulemain.activity.setting.ShutDownActivity", ShutDownActivity.class);
        table.put("com.bravora.modulemain.activity.setting.RecordScheduleActivity", RecordScheduleActivity.class);
        table.put("com.bravora.modulemain.activity.setting.GateWayFirmwareUpgradeActivity", GateWayFirmwareUpgradeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.WorkModeActivity", WorkModeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.GatewaySettingActivityV2", GatewaySettingActivityV2.class);
        table.put("com.bravora.modulemain.activity.setting.AudioVolumeActivity", AudioVolumeActivity.class);
        // The alertmessage classes sit outside the activity package, and their keys follow that
        // package too. Keys are not forced under one shared prefix, so each must be copied from
        // its own class.
        table.put("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity", PushAlertMessageDisplayActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceSettingLightAlarmActivity", DeviceSettingLightAlarmActivity.class);
        table.put("com.bravora.modulemain.activity.setting.RecordAlarmVoiceActivity", RecordAlarmVoiceActivity.class);
        table.put("com.bravora.modulemain.activity.lte.LtePackageActivity", LtePackageActivity.class);
        table.put("com.bravora.modulemain.activity.videodownload.VideoDownloadProgressActivity", VideoDownloadProgressActivity.class);
        table.put("com.bravora.modulemain.activity.lte.SimCardStatusActivity", SimCardStatusActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceMotionSettingManagerActivity", DeviceMotionSettingManagerActivity.class);
        // This key differs from the GateWayFirmwareUpgradeActivity key only by the X35 prefix on
        // the simple name. A slip in that prefix therefore selects the other upgrade screen rather
        // than failing to find a route.
        table.put("com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity", X35GateWayFirmwareUpgradeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceVideoOSDSettingActivity", DeviceVideoOSDSettingActivity.class);
        table.put("com.bravora.modulemain.activity.guide.BindWeChatActivity", BindWeChatActivity.class);
        table.put("com.bravora.modulemain.activity.preset.PresetUsageActivity", PresetUsageActivity.class);
        table.put("com.bravora.modulemain.activity.setting.RecordToneActivity", RecordToneActivity.class);
        table.put("com.bravora.modulemain.activity.setting.SingleSettingActivityV2", SingleSettingActivityV2.class);
        table.put("com.bravora.modulemain.activity.setting.CordonSettingActivity", CordonSettingActivity.class);
        table.put("com.bravora.modulemain.activity.setting.ScheduleSettingActivity", ScheduleSettingActivity.class);
        table.put("com.bravora.modulemain.activity.setting.CordonHelpActivity", CordonHelpActivity.class);
        table.put("com.bravora.modulemain.activity.lte.SimCardUnlockActivity", SimCardUnlockActivity.class);
        table.put("com.bravora.modulemain.x350.view.X35DevSettingNightModeActivity", X35DevSettingNightModeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceInfoActivity", DeviceInfoActivity.class);
        table.put("com.bravora.modulemain.activity.setting.AddToneActivity", AddToneActivity.class);
        table.put("com.bravora.modulemain.activity.setting.TalkModeActivity", TalkModeActivity.class);
        // Follows the same pattern as the explore-by-device entry: the key lacks the backup
        // segment that the imported class's package has, so
        // VideoBackupConfigActivity.class.getName() is not equal to this key.
        table.put("com.bravora.modulemain.activity.VideoBackupConfigActivity", VideoBackupConfigActivity.class);
        table.put("com.bravora.modulemain.activity.lte.LTEManagerActivity", LTEManagerActivity.class);
        // Here the key matches the class's full name, com.bravora.modulemain.activity.MainActivity.
        // It is separate from the X35MainActivity entry, which has its own key.
        table.put("com.bravora.modulemain.activity.MainActivity", MainActivity.class);
        // Keys are compared as case-sensitive strings. Gateway here and GateWay in the
        // firmware-upgrade keys therefore form different keys, and a lookup must match the case of
        // each one.
        table.put("com.bravora.modulemain.activity.setting.GatewayChannelSettingActivityV2", GatewayChannelSettingActivityV2.class);
        table.put("com.bravora.modulemain.x350.view.X35DevSettingDownloadChanelActivity", X35DevSettingDownloadChanelActivity.class);
        table.put("com.bravora.modulemain.alertmessage.AlertMessageHeadGalleryActivity", AlertMessageHeadGalleryActivity.class);
        // Only the Class object is stored. No instance of CloudStoreActivity03 is created and
        // nothing is launched while the table is filled.
        table.put("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03", CloudStoreActivity03.class);
        table.put("com.bravora.modulemain.activity.setting.AdjustCoordinateActivity", AdjustCoordinateActivity.class);
        table.put("com.bravora.modulemain.activity.setting.TimerScheduleActivity", TimerScheduleActivity.class);
        table.put("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity", AlertMessageDisplayActivity.class);
        // The map's value type is Class<?>, so the compiler accepts any class here. Nothing in
        // this method checks that a value is an activity.
        table.put("com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity", X35DevSetting4gCardManagerActivity.class);
        table.put("com.bravora.modulemain.activity.setting.MessagePushBitScheduleActivity", MessagePushBitScheduleActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceModifyPasswordActivity", DeviceModifyPasswordActivity.class);
        table.put("com.bravora.modulemain.activity.lte.LteRechargeActivity", LteRechargeActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceSettingManagerActivity", DeviceSettingManagerActivity.class);
        table.put("com.bravora.modulemain.activity.setting.RecordTypeActivity", RecordTypeActivity.class);
        table.put("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity", X35CommonDisplayActivity.class);
        // This is the third backup entry whose key omits the backup segment.
        // VideoRecordSearchActivity follows the same pattern further down.
        table.put("com.bravora.modulemain.activity.VideoBackupExploreActivity", VideoBackupExploreActivity.class);
        table.put("com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity", CloudVideoDownloadActivity.class);
        // CloudServiceActivityV2 and CloudStoreActivity03 mark their versions in different styles,
        // and each key copies its class's style exactly. A key cannot be derived by a fixed rule
        // such as appending V2.
        table.put("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2", CloudServiceActivityV2.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceAPInfoActivity", DeviceAPInfoActivity.class);
        table.put("com.bravora.modulemain.activity.democenter.DemoCenterActivityV2", DemoCenterActivityV2.class);
        table.put("com.bravora.modulemain.activity.setting.PrivacyMaskActivity", PrivacyMaskActivity.class);
        table.put("com.bravora.modulemain.activity.setting.DeviceWifiInfoActivity", DeviceWifiInfoActivity.class);
        table.put("com.bravora.modulemain.mvpdisplay.activity.AddToneActivityV2", AddToneActivityV2.class);
        table.put("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity", X35MainActivity.class);
        table.put("com.bravora.modulemain.mvpdisplay.activity.DoorbellDisplayActivity", DoorbellDisplayActivity.class);
        table.put("com.bravora.modulemain.mvpdisplay.activity.AlarmDisplayActivity", AlarmDisplayActivity.class);
        table.put("com.bravora.modulemain.activity.setting.AlarmVoiceCustomActivity", AlarmVoiceCustomActivity.class);
        table.put("com.bravora.modulemain.activity.setting.TimeZoneActivity", TimeZoneActivity.class);
        // This is the last of the backup-group keys without the backup segment. With the other
        // three, these are the only entries whose key differs from the imported class's fully
        // qualified name.
        table.put("com.bravora.modulemain.activity.VideoRecordSearchActivity", VideoRecordSearchActivity.class);
        table.put("com.bravora.modulemain.activity.share.DeviceShareActivity", DeviceShareActivity.class);
        table.put("com.bravora.modulemain.activity.setting.PIRScheduleActivity", PIRScheduleActivity.class);
        table.put("com.bravora.modulemain.x350.view.X35DevSettingStorageActivity", X35DevSettingStorageActivity.class);
        // Within this file, a new route needs one import and one put. The method returns no count
        // or list, so nothing else here has to change for the map to hold the new key.
        table.put("com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity", TFCardVideoDownloadActivity.class);
    }
}
