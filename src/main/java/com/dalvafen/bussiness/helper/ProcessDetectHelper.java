/*
 * Watches how long the app stays in the background, behind the lock screen or after the home key,
 * and reports timeouts to a listener as event codes. Each Rule posts delayed messages with its own
 * what key to one main-thread Handler. Every message is handed to the registered rules, and each
 * rule acts only on its own key. init must come first because it creates the rule list and stores
 * the Context that rules use. The host then forwards its lifecycle callbacks here to reset or
 * start the rules' scores, and a static DetectInterceptor shared by all rules can veto scoring.
 */
package com.dalvafen.bussiness.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.AppVersionUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Describe: 检测相关的帮助类，内部包含多种检测规则的实现，需要通过管理类管理
 * 1：长时间处于后台检测
 * 2：长时间处于锁屏检测
 * 3：长时间处于HOME键检测
 * 4：首页长时间处于后台检测
 */
public class ProcessDetectHelper {
    /**
     * Event codes sent to DetectionEventListener; code 1 comes from both BackgroundDetectRule and
     * MainBackgroundDetectRule.
     */
    public static int KEY_BACKGROUND_TIMEOUT = 1;
    public static int KEY_LOCK_SCREEN_TIMEOUT = 2;
    public static int KEY_HOME_KET_TIMEOUT = 3;

    //规则列表
    private List<Rule> mRule;

    /**
     * Used by the rules for foreground checks, PowerManager lookup and receiver registration; set
     * by init.
     */
    private Context mContext;

    /**
     * 唯一处理消息的handler
     */
    private Handler mTickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProcessDetectHelper.this.dispatchMessage(msg);
        }
    };

    /**
     * Replaces the rule list, so rules added before a repeated init no longer get dispatch or
     * lifecycle calls.
     */
    public void init(Context context) {
        mRule = new ArrayList<>();
        mContext = context;
    }

    /**
     * 添加规则
     *
     * @param rule 规则
     */
    public void addRule(Rule rule) {
        mRule.add(rule);
        // Sorted ascending by priority on every add; Collections.sort is stable, so equal
        // priorities keep insertion order.
        Collections.sort(mRule, new Comparator<Rule>() {
            @Override
            public int compare(Rule o1, Rule o2) {
                return Integer.compare(o1.getPriority(), o2.getPriority());
            }
        });
        // Posting the first tick here means a rule starts timing as soon as it is added, before
        // any lifecycle call.
        rule.sendMsg(mTickHandler);
    }

    /**
     * 拦截检测，由外部决定是否应该需要拦截
     */
    private static DetectInterceptor sInterceptor;

    public static void setDetectInterceptor(DetectInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static DetectInterceptor getInterceptor() {
        return sInterceptor;
    }

    /**
     * Forwards to each rule in list order; every rule here resets its score, and HomeKeyDetectRule
     * also clears its home-key flag.
     */
    public void onResume() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onResume();
        }
    }

    private void dispatchMessage(Message msg) {
        if (mRule.size() == 0) {
            return;
        }
        // The first rule has the lowest priority, because addRule keeps the list ascending. Each
        // later rule's priority is therefore at least as high, and the loop hands the message to
        // every rule while priorities stay as sorted. Each rule then ignores what keys that are
        // not its own.
        Rule rule = mRule.get(0);
        for (int i = 0; i < mRule.size(); i++) {
            if (mRule.get(i).getPriority() >= rule.getPriority()) {
                mRule.get(i).handleMessage(msg);
            } else {
                break;
            }
        }
    }

    public void onPause() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onPause();
        }
    }

    public void onStop() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onStop();
        }
    }

    public void onDestroy() {
        if (mRule.size() == 0) {
            return;
        }
        for (int i = 0; i < mRule.size(); i++) {
            mRule.get(i).onDestroy();
        }
        // Clearing the handler after the rules' onDestroy drops every pending tick.
        // BackgroundDetectRule reschedules on each tick, so without this it would keep running.
        mTickHandler.removeCallbacksAndMessages(null);
    }

    //规则1：长时间处于后台
    public class BackgroundDetectRule implements Rule {
        private int mKey;
        private int mDelay;
        private int mScore, mMaxScore;
        private DetectionEventListener mListener;

        /**
         * Uses what 10, ticks every 3000 ms and fires at a score of 10: ten counted background
         * ticks in a row, about 30 s.
         */
        public BackgroundDetectRule(DetectionEventListener listener) {
            mKey = 10;
            mDelay = 3000;
            mScore = 0;
            mMaxScore = 10;
            mListener = listener;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void sendMsg(Handler tickHandler) {
            tickHandler.removeMessages(mKey);
            tickHandler.sendEmptyMessageDelayed(mKey, mDelay);
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != mKey) {
                return;
            }
            // Foreground resets the score. In background the score only changes when a current
            // activity is known, so a null top leaves it as it was.
            if (AppVersionUtil.isForeground(mContext)) {
                //处于前台，应该重置分数
                mScore = 0;
            } else {
                Activity top = ApplicationHelper.getInstance().getCurrentActivity();
                if (null != top) {
                    String className = top.getClass().getName();
                    // Activities whose class names start with these prefixes reset the score
                    // instead of counting.
                    if (className.startsWith("com.dalvafen.device") || className.startsWith("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity")
                            || className.startsWith("com.bravora.modulemain.activity.networkmap.ServiceProviderRegestActivity")) {
                        //位于这些页面时不计分
                        mScore = 0;
                    } else {

                        //处于后台状态，需要判断拦截
                        if (null != sInterceptor && sInterceptor.shouldIntercept()) {
                            mScore = 0;
                        } else {
                            mScore += 1;
                        }
                    }
                }
            }

            // Rescheduled on every tick whatever the state, so this rule keeps ticking until
            // onDestroy clears the handler.
            sendMsg(mTickHandler);

            // The score is not reset after firing, so from 10 on the listener is called again
            // every 3 s until foreground, an excluded page, the interceptor or onResume resets it.
            if (mScore >= mMaxScore) {
                if (null != mListener) {
                    mListener.onEventLister(KEY_BACKGROUND_TIMEOUT);
                }
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }
    }

    //规则2：长时间处于锁屏
    public class LockScreenDetectRule extends BroadcastReceiver implements Rule {
        private int mKey;
        private int mDelay;
        private int mScore, mMaxScore;
        private DetectionEventListener mListener;

        /**
         * Registers itself for screen-on, screen-off and user-present broadcasts through the
         * helper's mContext, so init must precede construction and onDestroy must run to
         * unregister. Uses what 11, a 1000 ms delay and a max score of 1.
         */
        public LockScreenDetectRule(DetectionEventListener listener) {
            mKey = 11;
            mDelay = 1000;
            mScore = 0;
            mMaxScore = 1;
            mListener = listener;

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            mContext.registerReceiver(this, filter);
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void sendMsg(Handler tickHandler) {
            tickHandler.removeMessages(mKey);
            tickHandler.sendEmptyMessageDelayed(mKey, mDelay);
        }

        @Override
        public void onDestroy() {
            mContext.unregisterReceiver(this);
        }

        /**
         * Does not reschedule itself: a tick follows addRule and each screen-off broadcast. With a
         * max score of 1, one tick with the screen off and the main page on top fires the event
         * about 1 s after the screen goes off.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != mKey) {
                return;
            }
            if (!getScreenState() && homeAtTop()) {
                //锁屏并且首页处于顶部
                mScore += 1;
                if (mScore >= mMaxScore) {
                    if (null != mListener) {
                        mListener.onEventLister(KEY_LOCK_SCREEN_TIMEOUT);
                    }
                }
            } else {
                mScore = 0;
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }

        /**
         * Runs on the main thread, like handleMessage, so the score is not changed from two
         * threads.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                //亮屏，需要重置分数
                mScore = 0;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //锁屏，需要自动启动计时
                sendMsg(mTickHandler);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                //用户操作，需要重置分数
                mScore = 0;
            }
        }

        private boolean getScreenState() {
            PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            return manager.isScreenOn();
        }

        /**
         * Compares the exact class name, so only that one activity class counts as the main page.
         */
        private boolean homeAtTop() {
            Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
            return null != currentActivity && "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(currentActivity.getClass().getName());
        }
    }

    //规则3：长时间处于HOME键
    public class HomeKeyDetectRule implements Rule {
        private int mKey;
        private int mDelay;
        private int mScore, mMaxScore;
        private boolean mTaskTopGoBack;
        private int mActivityNum;
        private DetectionEventListener mListener;

        /**
         * Uses what 12, ticks every 1000 ms and fires at a score of 1. mTaskTopGoBack gates all
         * counting and is set only in onStop.
         */
        public HomeKeyDetectRule(DetectionEventListener listener) {
            mKey = 12;
            mDelay = 1000;
            mScore = 0;
            mMaxScore = 1;
            mTaskTopGoBack = false;
            mActivityNum = 0;
            mListener = listener;
        }

        @Override
        public void onPause() {
            // Recorded so onStop can compare the task size across the pause-stop pair.
            mActivityNum = ApplicationHelper.getInstance().getCurrentTaskSize();
        }

        @Override
        public void onStop() {
            //说明当前可能是home键检测
            int stopActivity = ApplicationHelper.getInstance().getCurrentTaskSize();
            // An unchanged task size between pause and stop is treated as leaving by the home key;
            // a changed size starts no counting.
            if (mActivityNum == stopActivity) {
                mTaskTopGoBack = true;
                sendMsg(mTickHandler);
            }
        }

        @Override
        public void onResume() {
            mScore = 0;
            mTaskTopGoBack = false;
        }

        @Override
        public void sendMsg(Handler tickHandler) {
            tickHandler.removeMessages(mKey);
            tickHandler.sendEmptyMessageDelayed(mKey, mDelay);
        }

        @Override
        public void onDestroy() {
            mTaskTopGoBack = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != mKey) {
                return;
            }
            // Ticks arriving while the flag is false, such as the one posted by addRule, are
            // dropped without rescheduling.
            if (!mTaskTopGoBack) {
                //不是HOME键
                return;
            }
            // Foreground or an active interceptor resets the score and returns before
            // rescheduling, so counting stops until the next matching onStop.
            if (AppVersionUtil.isForeground(mContext)) {
                //处于前台，应该重置分数
                mScore = 0;
                return;
            } else {
                //处于后台状态，需要判断拦截
                if (null != sInterceptor && sInterceptor.shouldIntercept()) {
                    mScore = 0;
                    return;
                } else {
                    mScore += 1;
                }
            }
            // Only the counting path reschedules, so after the first firing the listener is called
            // again every second in background until onResume clears the flag.
            sendMsg(mTickHandler);

            if (mScore >= mMaxScore) {
                if (null != mListener) {
                    mListener.onEventLister(KEY_HOME_KET_TIMEOUT);
                }
            }
        }

        @Override
        public int getPriority() {
            return 0;
        }
    }

    /**
     * 监听事件
     */
    public interface DetectionEventListener {
        void onEventLister(int event);
    }

    /**
     * 规则接口
     */
    public interface Rule {
        /**
         * 生命周期
         */
        void onPause();

        void onStop();

        void onResume();

        /**
         * Called by ProcessDetectHelper.onDestroy before it clears the handler; a rule holding a
         * receiver unregisters it here.
         */
        void onDestroy();

        /**
         * 发送消息
         *
         * @param handler handler
         */
        void sendMsg(Handler handler);

        /**
         * 处理消息
         *
         * @param msg 消息
         */
        void handleMessage(Message msg);

        /**
         * 获取当前检测规则的优先级
         *
         * @return 优先级
         */
        int getPriority();
    }

    /**
     * 拦截者，由外部决定是否拦截。
     */
    public interface DetectInterceptor {
        /**
         * Source-only marker for the priority argument of setInterceptFlag; the three constants
         * below are its values.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface PRIORITY_MODE {
        }

        int PRIORITY_NONE = -1;
        int PRIORITY_LOW = 0;
        int PRIORITY_HIGH = 1;

        /**
         * The rules here only read shouldIntercept; how the flag and priority combine is up to the
         * implementation.
         */
        void setInterceptFlag(boolean flag, @PRIORITY_MODE int priority);

        boolean shouldIntercept();
    }

    /**
     * 规则4：首页长时间处于后台检测
     */
    public class MainBackgroundDetectRule implements Rule {
        private int mKey;
        private int mDelay;
        private int mScore, mMaxScore;
        private DetectionEventListener mListener;

        /**
         * Uses what 13, 1000 ms ticks and fires at a score of 1, reporting KEY_BACKGROUND_TIMEOUT,
         * the same code as BackgroundDetectRule.
         */
        public MainBackgroundDetectRule(DetectionEventListener listener) {
            mKey = 13;
            mDelay = 1000;
            mScore = 0;
            mMaxScore = 1;
            mListener = listener;
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onResume() {
            mScore = 0;
        }

        @Override
        public void sendMsg(Handler tickHandler) {
            tickHandler.removeMessages(mKey);
            tickHandler.sendEmptyMessageDelayed(mKey, mDelay);
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != mKey) {
                return;
            }
            // Only the main page in the background counts; foreground, another page on top or an
            // active interceptor resets the score.
            if (AppVersionUtil.isForeground(mContext)) {
                //处于前台，应该重置分数
                mScore = 0;
            } else {
                //处于后台状态，需要判断是否处于home页面
                if (homeAtTop()) {
                    if (null != sInterceptor && sInterceptor.shouldIntercept()) {
                        mScore = 0;
                    } else {
                        mScore += 1;
                    }
                } else {
                    mScore = 0;
                }
            }

            // Reschedules only below the max score, so after the first firing this rule stops
            // ticking. onResume resets the score but posts no tick; within this class only addRule
            // posts one.
            if (mScore >= mMaxScore) {
                if (null != mListener) {
                    mListener.onEventLister(KEY_BACKGROUND_TIMEOUT);
                }
            } else {
                sendMsg(mTickHandler);
            }
        }

        private boolean homeAtTop() {
            Activity currentActivity = ApplicationHelper.getInstance().getCurrentActivity();
            return null != currentActivity && "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity".equals(currentActivity.getClass().getName());
        }

        @Override
        public int getPriority() {
            return 0;
        }
    }
}
