/*
 * Registers two activity classes, each under its own fully qualified name as key, into the route
 * map the caller passes to handle.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;

import java.util.Map;

public class AppRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> routes) {
        routes.put("com.generalcomp.smonetc.wxapi.WXEntryActivity", com.generalcomp.smonetc.wxapi.WXEntryActivity.class);
        routes.put("com.dalvafen.EseeNetProj.wxapi.WXEntryActivity", com.dalvafen.EseeNetProj.wxapi.WXEntryActivity.class);
    }
}
