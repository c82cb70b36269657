/*
 * Lazily created singleton holding the application context, a stack of Activity references and a
 * WeChat API handle. init must run before getContext or getWXApi is used, since both read
 * mContext. init also clears the stack and sets up HabitCache and JAODMManager. The activity
 * bookkeeping methods are synchronized on the instance, so adds, removes, lookups and
 * finishAllActivity do not interleave across threads.
 */
package com.bravora.commonutils.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Stack;

/**
 * Process-wide helper: the application context, the stack of open activities (each base activity
 * adds itself in onCreate and removes itself in onDestroy), and the WeChat API.
 */
public class ApplicationHelper {

    /**
     * Broadcast sent when a push message asks the app to open something; the uri rides as extra.
     */
    public static final String ACTION_PUSH_HANDLE = "com.bravora.commonutils.ACTION_PUSH_HANDLE";
    public static final String EXTRA_PUSH_URI = "push_uri";

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile ApplicationHelper sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();
    private Context mContext;
    private IWXAPI mWXApi;

    public static ApplicationHelper getInstance() {
        // Checked once without the lock and again inside it, so two threads racing here still
        // create only one instance.
        if (sInstance == null) {
            synchronized (ApplicationHelper.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called once from the Application: keeps its context and sets up the caches and the ODM
     * configuration that the screens read from their first onCreate.
     */
    public void init(Application application) {
        // The application context outlives every activity, so keeping it in this singleton holds
        // no screen in memory.
        mContext = application.getApplicationContext();
        // Any activities added before init are forgotten.
        mActivityStack.clear();
        HabitCache.initialize(mContext);
        JAODMManager.initManager();
    }

    public Context getContext() {
        return mContext;
    }

    public synchronized void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity that is not in the stack leaves the stack
        // unchanged.
        mActivityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public synchronized Activity getCurrentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    public synchronized int getCurrentTaskSize() {
        return mActivityStack.size();
    }

    /**
     * The open activity of this class added last, or null.
     */
    public synchronized Activity findActivity(Class<?> cls) {
        // Walks from the top down so the newest match wins. Comparing classes with equals means
        // subclasses of cls do not match.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * An open activity of this class other than the one given, or null.
     */
    public synchronized Activity findActivity(Class<?> cls, Activity except) {
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            Activity activity = mActivityStack.get(i);
            // Compared by reference, so an activity can find another instance of its own class.
            if (activity != except && activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every open activity and empties the stack.
     */
    public synchronized void finishAllActivity() {
        // Iterates over a copy so the stack can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new java.util.ArrayList<>(mActivityStack)) {
            // Activities that are already finishing are skipped, so finish is not called on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each removeActivity, so getCurrentTaskSize
        // returns 0 right after this call.
        mActivityStack.clear();
    }

    /**
     * Tells the app's receivers (in this package) that a push message asked to open the uri.
     */
    public void sendPushHandleBroadcast(Context context, String uri) {
        Intent intent = new Intent(ACTION_PUSH_HANDLE);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PUSH_URI, uri);
        context.sendBroadcast(intent);
    }

    /**
     * The WeChat API, created on first use (the app registers no WeChat app id of its own here).
     */
    public IWXAPI getWXApi() {
        if (mWXApi == null) {
            // Uses mContext, so init must have run first. null is passed as the app id, and true
            // asks the SDK to check signatures.
            mWXApi = WXAPIFactory.createWXAPI(mContext, null, true);
        }
        return mWXApi;
    }
}
