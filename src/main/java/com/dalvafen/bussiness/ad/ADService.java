/*
 * Static front that forwards ad requests to one IADManagerAdapter installed through initialize.
 * Before an adapter is installed, every obtain method returns null and destroy does nothing.
 * getAvailableAdWidth works without an adapter and gives the screen width less a 12 dp margin on
 * each side.
 */
package com.dalvafen.bussiness.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bravora.commonutils.utils.DisplayUtil;

public class ADService {

    /**
     * The first non-null adapter passed to initialize stays for the process; later calls are
     * ignored.
     */
    private static IADManagerAdapter sAdapter;

    //初始化
    public static void initialize(IADManagerAdapter adapter) {
        if (sAdapter == null) {
            sAdapter = adapter;
        }
    }

    public static ISplashAD obtainSplash(Context context) {
        ISplashAD adSplash = null;
        if (sAdapter != null) {
            return sAdapter.obtainSplash(context);
        }
        return adSplash;
    }

    /**
     * 销毁广告对象
     * @param pType 广告类型
     */
    public static void destroy(ADTYPE pType) {
        if (sAdapter != null) {
            sAdapter.destroy(pType);
        }
    }

    /**
     * 获取原生广告
     */
    public static IAD obtainNative(Context pContext) {
        // Same as the two-argument form with pSplashNative false.
        return obtainNative(pContext, false);
    }

    /**
     * 获取原生广告
     */
    public static IAD obtainNative(Context pContext, boolean pSplashNative) {
        IAD ad = null;
        if (sAdapter != null) {
            ad = sAdapter.obtainNative(pContext, pSplashNative);
        }
        return ad;
    }

    /**
     * 获取插屏广告
     */
    public static IAD obtainInterstitial(Context pContext) {
        IAD ad = null;
        if (sAdapter != null) {
            ad = sAdapter.obtainInterstitial(pContext);
        }
        return ad;
    }

    /**
     * 获取激励广告
     */
    public static IAD obtainReward(Context pContext) {
        IAD ad = null;
        if (sAdapter != null) {
            ad = sAdapter.obtainReward(pContext);
        }
        return ad;
    }

    public static int getAvailableAdWidth(Context pContext) {
        DisplayMetrics metrics = DisplayUtil.getDisplayMetrics(pContext);
        // Subtracts the 12 dp margin twice, so if 12 dp converts to 36 px, a 1080 px wide screen
        // gives 1080 - 72 = 1008.
        return metrics.widthPixels - 2 * (int)DisplayUtil.dip2px(pContext, 12);
    }
}
