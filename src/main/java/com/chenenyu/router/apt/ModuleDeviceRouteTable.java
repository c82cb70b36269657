/*
 * Fills a caller-owned map with the device-adding module's screens, each keyed by a dotted string,
 * so that a string key can be turned into a class to launch. The single method, handle, only
 * writes: it calls put once per screen, sixty-eight times in all, and reads nothing back. Because
 * put replaces any value already stored under a key, a table run later on the same map that reuses
 * one of these strings would win over this one, and this table would in turn win over one run
 * earlier.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;

import java.util.Map;

/**
 * Holds no state of its own, so each call to handle repeats the same writes, and calling it twice
 * on one map leaves the map just as one call would.
 */
public class ModuleDeviceRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // Most keys are the exact fully qualified name of the class they map to, so a lookup by
        // getName() works for them; the entries noted further down are the ones where key and
        // class name differ.
        routes.put("com.dalvafen.device.activity.DeviceNotFoundActivity", com.dalvafen.device.activity.DeviceNotFoundActivity.class);
        // ConnectWifiActivityV2 here and ConnectWifiActivityV4 further down are separate classes
        // with separate keys; the caller picks a version only by the string it looks up.
        routes.put("com.dalvafen.device.activity.ConnectWifiActivityV2", com.dalvafen.device.activity.ConnectWifiActivityV2.class);
        routes.put("com.dalvafen.device.activity.common.DeviceHotSpotsActivity", com.dalvafen.device.activity.common.DeviceHotSpotsActivity.class);
        // The plain pairing screen and the ODM variant registered further down have distinct keys,
        // so both stay in the map side by side.
        routes.put("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity", com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.guide.X35GuideChargeActivity", com.dalvafen.device.activity.guide.X35GuideChargeActivity.class);
        // AddIPDeviceV3Activity and the unversioned AddIPDeviceActivity below coexist; nothing in
        // this table redirects one key to the other.
        routes.put("com.dalvafen.device.activity.server.AddIPDeviceV3Activity", com.dalvafen.device.activity.server.AddIPDeviceV3Activity.class);
        routes.put("com.dalvafen.device.activity.CloudPromotionActivity", com.dalvafen.device.activity.CloudPromotionActivity.class);
        // Five scanner screens, CodeScanActivity and V2 through V5, are spread over this table,
        // each under its own key; choosing among them is left to whoever performs the lookup.
        routes.put("com.dalvafen.device.activity.scan.CodeScanV3Activity", com.dalvafen.device.activity.scan.CodeScanV3Activity.class);
        routes.put("com.dalvafen.device.activity.scan.CodeScanActivity", com.dalvafen.device.activity.scan.CodeScanActivity.class);
        routes.put("com.dalvafen.device.activity.discover.AddLanDeviceActivityV2", com.dalvafen.device.activity.discover.AddLanDeviceActivityV2.class);
        // The V2 success screen here and the V3 one further down are both kept, each under its own
        // name.
        routes.put("com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity", com.dalvafen.device.activity.server.AddDeviceSuccessV2Activity.class);
        routes.put("com.dalvafen.device.activity.common.AddDeviceTypeActivityV2", com.dalvafen.device.activity.common.AddDeviceTypeActivityV2.class);
        routes.put("com.dalvafen.device.activity.DeviceCodeActivity", com.dalvafen.device.activity.DeviceCodeActivity.class);
        routes.put("com.dalvafen.device.activity.ConnectDeviceHostActivity", com.dalvafen.device.activity.ConnectDeviceHostActivity.class);
        routes.put("com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity", com.dalvafen.device.activity.server.AddQrPairDeviceSuccessActivity.class);
        routes.put("com.dalvafen.device.activity.AddPrepareActivity", com.dalvafen.device.activity.AddPrepareActivity.class);
        routes.put("com.dalvafen.device.activity.discover.AddLanDeviceActivity", com.dalvafen.device.activity.discover.AddLanDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity", com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity.class);
        routes.put("com.dalvafen.device.activity.scan.CodeScanV2Activity", com.dalvafen.device.activity.scan.CodeScanV2Activity.class);
        // The ID-based add screen appears twice, once as V3 here and once unversioned further
        // down, again under different keys.
        routes.put("com.dalvafen.device.activity.server.AddIDDeviceV3Activity", com.dalvafen.device.activity.server.AddIDDeviceV3Activity.class);
        routes.put("com.dalvafen.device.activity.connect.ConnectQrDeviceHostActivity", com.dalvafen.device.activity.connect.ConnectQrDeviceHostActivity.class);
        routes.put("com.dalvafen.device.activity.PreConnectDeviceActivity", com.dalvafen.device.activity.PreConnectDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.smartlink.SmartLinkActivity", com.dalvafen.device.activity.smartlink.SmartLinkActivity.class);
        routes.put("com.dalvafen.device.activity.SelectWifiActivity", com.dalvafen.device.activity.SelectWifiActivity.class);
        routes.put("com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity", com.dalvafen.device.activity.common.AddDeviceGuideTipVoiceV2Activity.class);
        routes.put("com.dalvafen.device.activity.discover.AddBluetoothDeviceV2Activity", com.dalvafen.device.activity.discover.AddBluetoothDeviceV2Activity.class);
        routes.put("com.dalvafen.device.activity.SearchDeviceHelpV2Activity", com.dalvafen.device.activity.SearchDeviceHelpV2Activity.class);
        routes.put("com.dalvafen.device.activity.server.AddIDDeviceActivity", com.dalvafen.device.activity.server.AddIDDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.DeviceConnectActivity", com.dalvafen.device.activity.DeviceConnectActivity.class);
        routes.put("com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity", com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity.class);
        routes.put("com.dalvafen.device.activity.scan.CodeScanV4Activity", com.dalvafen.device.activity.scan.CodeScanV4Activity.class);
        // The key names the common package but the value is the class from the server package, so
        // looking up by the class's getName() misses this entry; callers must use the key string
        // exactly as written here.
        routes.put("com.dalvafen.device.activity.common.GroupChannelSelectActivity", com.dalvafen.device.activity.server.GroupChannelSelectActivity.class);
        routes.put("com.dalvafen.device.activity.server.AddIPDeviceActivity", com.dalvafen.device.activity.server.AddIPDeviceActivity.class);
        // These base-station screens live in an mvp subpackage, and their keys follow that same
        // package path, so they still match their class names.
        routes.put("com.dalvafen.device.mvp.activity.X35BaseStationMatchActivity", com.dalvafen.device.mvp.activity.X35BaseStationMatchActivity.class);
        routes.put("com.dalvafen.device.mvp.activity.X35BaseStationPreviewActivity", com.dalvafen.device.mvp.activity.X35BaseStationPreviewActivity.class);
        routes.put("com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity", com.dalvafen.device.activity.common.AddQrPairDeviceTypeActivity.class);
        routes.put("com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity", com.dalvafen.device.activity.discover.AddCommonDeviceV4Activity.class);
        routes.put("com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity", com.dalvafen.device.activity.common.ConfirmScanDeviceV4Activity.class);
        routes.put("com.dalvafen.device.activity.ConnectWifiActivityV4", com.dalvafen.device.activity.ConnectWifiActivityV4.class);
        routes.put("com.dalvafen.device.activity.SearchGuidedActivity", com.dalvafen.device.activity.SearchGuidedActivity.class);
        routes.put("com.dalvafen.device.activity.guide.X35GuidePlacementActivity", com.dalvafen.device.activity.guide.X35GuidePlacementActivity.class);
        routes.put("com.dalvafen.device.activity.ResetBleDeviceActivity", com.dalvafen.device.activity.ResetBleDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity", com.dalvafen.device.activity.smartlink.WifiInfoSettingActivity.class);
        routes.put("com.dalvafen.device.activity.guide.X35GuideStoreInstallCheckActivity", com.dalvafen.device.activity.guide.X35GuideStoreInstallCheckActivity.class);
        routes.put("com.dalvafen.device.activity.SelectWifiForQrPairActivity", com.dalvafen.device.activity.SelectWifiForQrPairActivity.class);
        routes.put("com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity", com.dalvafen.device.activity.server.AddDeviceSuccessV3Activity.class);
        routes.put("com.dalvafen.device.mvp.activity.X35BaseStationAddChannelActivity", com.dalvafen.device.mvp.activity.X35BaseStationAddChannelActivity.class);
        routes.put("com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity", com.dalvafen.device.activity.smartlink.SmartLinkDeviceActivity.class);
        // The unversioned type-selection screen is registered separately from
        // AddDeviceTypeActivityV2 and the FengKang variant above, giving three distinct keys for
        // related screens.
        routes.put("com.dalvafen.device.activity.common.AddDeviceTypeActivity", com.dalvafen.device.activity.common.AddDeviceTypeActivity.class);
        routes.put("com.dalvafen.device.activity.ResetDeviceActivity", com.dalvafen.device.activity.ResetDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity", com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity.class);
        routes.put("com.dalvafen.device.activity.smartscan.SmartScanActivity", com.dalvafen.device.activity.smartscan.SmartScanActivity.class);
        routes.put("com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity", com.dalvafen.device.activity.smartlink.SmartLinkConnectFailedActivity.class);
        routes.put("com.dalvafen.device.activity.guide.X35GuideLampStatusActivity", com.dalvafen.device.activity.guide.X35GuideLampStatusActivity.class);
        routes.put("com.dalvafen.device.activity.QrPairCodeActivity", com.dalvafen.device.activity.QrPairCodeActivity.class);
        routes.put("com.dalvafen.device.activity.SelectWifiSetActivity", com.dalvafen.device.activity.SelectWifiSetActivity.class);
        routes.put("com.dalvafen.device.activity.DeviceMatchActivity", com.dalvafen.device.activity.DeviceMatchActivity.class);
        routes.put("com.dalvafen.device.activity.QrPairOperationActivity", com.dalvafen.device.activity.QrPairOperationActivity.class);
        routes.put("com.dalvafen.device.activity.SelectWifiV2Activity", com.dalvafen.device.activity.SelectWifiV2Activity.class);
        // The key places this screen in the discover package while the class sits in the wired
        // package, so only this exact string reaches it.
        routes.put("com.dalvafen.device.activity.discover.SearchWiredDeviceActivity", com.dalvafen.device.activity.wired.SearchWiredDeviceActivity.class);
        // The key ends in X35GuidePIRInfraredEffective without the Activity suffix that the class
        // name carries, so a lookup built from the class name would not match.
        routes.put("com.dalvafen.device.activity.guide.X35GuidePIRInfraredEffective", com.dalvafen.device.activity.guide.X35GuidePIRInfraredEffectiveActivity.class);
        routes.put("com.dalvafen.device.activity.PreViewDeviceVideoActivity", com.dalvafen.device.activity.PreViewDeviceVideoActivity.class);
        // Registered alongside ConnectQrPairDeviceActivity above; a caller reaches this variant
        // only by asking for this key.
        routes.put("com.dalvafen.device.activity.connect.ConnectQrPairDeviceODMActivity", com.dalvafen.device.activity.connect.ConnectQrPairDeviceODMActivity.class);
        routes.put("com.dalvafen.device.activity.QrPairFailedActivity", com.dalvafen.device.activity.QrPairFailedActivity.class);
        routes.put("com.dalvafen.device.activity.ResetQrPairDeviceActivity", com.dalvafen.device.activity.ResetQrPairDeviceActivity.class);
        routes.put("com.dalvafen.device.activity.scan.CodeScanV5Activity", com.dalvafen.device.activity.scan.CodeScanV5Activity.class);
        routes.put("com.dalvafen.device.activity.server.GroupNameInputActivity", com.dalvafen.device.activity.server.GroupNameInputActivity.class);
        // After this line all sixty-eight entries are in the map; handle returns nothing, so the
        // caller sees the result only through the map it passed in.
        routes.put("com.dalvafen.device.activity.AddDeviceHelpActivity", com.dalvafen.device.activity.AddDeviceHelpActivity.class);
    }
}
