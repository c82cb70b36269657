/*
 * Backend that ADService forwards every call to; each obtain method builds one kind of ad for a
 * context, and destroy releases ads by ADTYPE.
 */
package com.dalvafen.bussiness.ad;

import android.content.Context;

public interface IADManagerAdapter {


    ISplashAD obtainSplash(Context pContext);

    /**
     * 销毁广告对象
     * @param pType 广告类型
     */
    void destroy(ADTYPE pType);

    IAD obtainNative(Context pContext, boolean pSplashNative);

    IAD obtainInterstitial(Context pContext);

    IAD obtainReward(Context pContext);
}
