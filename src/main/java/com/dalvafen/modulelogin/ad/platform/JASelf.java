/*
 * Wraps the app's own splash ad as a platform; every instance() call returns a new object, so each
 * one loads its configuration separately from the ODM advert entry of type 0.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.JASplashAD;

import java.util.Map;

/**
 * 自定义广告封装
 */
public class JASelf extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 0;

    private static final String PLATFORM_NAME = "JASelf";
    private static final int PLATFORM_LOG_TYPE = 1;

    public static JASelf instance() {
        return new JASelf();
    }

    private JASelf() {}

    @Override
    public void init(Application application) {}

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public IAD obtainReward(Context context) {
        return null;
    }

    @Override
    protected boolean supportGetConfigurationFromServer() {
        return false;
    }

    @Override
    protected int getODMConfigType() {
        return 0;
    }

    @Override
    public ISplashAD obtainSplash(Context context) {
        // Unlike the other splash factories, this one skips the supportSplash check, so a splash
        // object is returned even when no placement id was loaded.
        return new JASplashAD(context, this);
    }

    @Override
    public IAD obtainInterstitial(Context context) {
        return null;
    }

    @Override
    public IAD obtainNative(Context context) {
        return null;
    }

    @Override
    public Map<String, String> getExtraIds() {
        return getExtras();
    }

    @Override
    public int getExposureType() {
        return PLATFORM_EXPOSURE_TYPE;
    }

    @Override
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }
}
