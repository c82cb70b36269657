/*
 * Adds the six login-module screens to the caller's route map, one put per screen, each under a
 * dotted-name key.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;

import java.util.Map;

public class ModuleLoginRouteTable implements RouteTable {
    @Override
    public void handle(Map<String, Class<?>> routes) {
        routes.put("com.dalvafen.modulelogin.activity.UserLoginActivity", com.dalvafen.modulelogin.activity.UserLoginActivity.class);
        routes.put("com.dalvafen.modulelogin.activity.RegisterActivity", com.dalvafen.modulelogin.activity.RegisterActivity.class);
        // The key says MySplashActivity but the value is SplashActivity, so a lookup by the
        // class's own name misses; callers must use this key.
        routes.put("com.dalvafen.modulelogin.activity.MySplashActivity", com.dalvafen.modulelogin.activity.SplashActivity.class);
        routes.put("com.dalvafen.modulelogin.activity.ThirdLoginActivity", com.dalvafen.modulelogin.activity.ThirdLoginActivity.class);
        routes.put("com.dalvafen.modulelogin.activity.VerifyCodeActivity", com.dalvafen.modulelogin.activity.VerifyCodeActivity.class);
        routes.put("com.dalvafen.modulelogin.activity.ProtocalActivity", com.dalvafen.modulelogin.activity.ProtocalActivity.class);
    }
}
