/*
 * handle fills the router's shared map with eleven person module screens, each keyed by the exact
 * string of its class name. A caller that builds a route from that string, as other screens do
 * with Router.build, gets the class back. A string that differs in any character finds nothing
 * here.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;

import java.util.Map;

/**
 * Registers the routes for the person module in the shared map, each screen under its fully
 * qualified class name.
 */
public class ModulePersonRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // Map.put replaces any class already under the same key, so if another table puts the same
        // name, whichever handle runs last wins.
        routes.put("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity", com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity", com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.X35OfflineHelpActivity", com.bradelor.moduleperson.activity.help.X35OfflineHelpActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.PersonalInformationActivity", com.bradelor.moduleperson.activity.information.PersonalInformationActivity.class);
        routes.put("com.bradelor.moduleperson.activity.order.MyOrderActivity", com.bradelor.moduleperson.activity.order.MyOrderActivity.class);
        routes.put("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity", com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity.class);
        // The key keeps the trailing 02 of the class name, so callers must use it too.
        routes.put("com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02", com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02.class);
        routes.put("com.bradelor.moduleperson.activity.setting.SettingActivity", com.bradelor.moduleperson.activity.setting.SettingActivity.class);
        routes.put("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity", com.bradelor.moduleperson.activity.share.DeviceShareManageActivity.class);
        routes.put("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity", com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity.class);
        routes.put("com.bradelor.moduleperson.activity.systemmessage.SystemMessageActivity", com.bradelor.moduleperson.activity.systemmessage.SystemMessageActivity.class);
    }
}
