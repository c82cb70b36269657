/*
 * Common base for ad placements: it holds the context, the platform, the listener and the loaded
 * flag, and builds the log collector that subclasses report through. The constructor asks the
 * subclass for its position and ad type to set up the collector. Lifecycle calls pass on to the
 * platform: attachBaseContext goes to attachBase and onApplicationCreate goes to init.
 */
package com.dalvafen.modulelogin.ad.placement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;

public abstract class BaseAD implements IAD {
    protected Context mContext;
    protected final IADPlatform mPlatform;

    protected AdListener mListener;
    private Handler mHandler;

    protected boolean isLoaded = false;

    protected ADLogCollector mADLogCollector;

    public BaseAD(Context context, IADPlatform platform) {
        this.mContext = context;
        this.mPlatform = platform;

        // This runs during construction, before subclass fields are set, so getPosition and
        // getAdType must not rely on them; the shown base subclasses return constants.
        mADLogCollector = new ADLogger(getPosition());
        mADLogCollector.adType(getAdType());
        mADLogCollector.type(mPlatform.getLogTye());
        mADLogCollector.Area(0);
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        updateContext(context);
    }

    protected final void updateContext(Context context) {
        // A null context keeps the previous one.
        if (context != null) {
            mContext = context;
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        mPlatform.attachBase(context);
    }

    @Override
    public void onApplicationCreate(Application applicationContext) {
        mPlatform.init(applicationContext);
    }

    @Override
    public final void setAdListener(AdListener l) {
        mListener = l;
    }

    @Override
    public int getType() {
        return mPlatform.getExposureType();
    }

    @Override
    public final boolean isLoaded() {
        return isLoaded;
    }

    protected abstract int getAdType();

    protected abstract int getPosition();

    protected final Handler getHandler() {
        // Created on first use and bound to the main looper, so work posted to it runs on the UI
        // thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }
}
