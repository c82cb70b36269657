/*
 * Drives the device vibrator for short, long and combined patterns, all gated by the user's shock
 * setting in UserCache. getInstance lazily creates one shared instance and stores the vibrator
 * service in a static field, so it must run before any other method can vibrate. Each vibrate
 * method first calls cancelVibrate, then picks an API by SDK level. One Timer per instance runs
 * delayed or repeating tasks, and timerTask holds only the most recently scheduled one.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.Timer;
import java.util.TimerTask;

public class VibrateUtils {

    private final int VIBRATOR_TYPE = 1;
    private TimerTask timerTask;
    private Timer timer = new Timer();

    private final int ONE_VIBRATE_TIME = 70;//单次震动时间

    /**
     * Patterns start with an off time, so with repeat index 0 this loops off 10 ms, on 10 ms until
     * cancelled.
     */
    private final long[] TIMINGS = new long[]{10, 10, 10, 10};//间隔10ms震动10ms
    private final int REPEAT_MODE_YES = 0;//震动模式，0为循环震动，-1为单次震动
    private static VibrateUtils ins = null;
    private static Vibrator vibrator = null;

    //设备没有震动限度调节时，用这两个常量做不间隔震动
    private final int VIBRATE_TIME_WITHOUT_AMPLITUDE_CONTROLLER = 30;//震动30ms
    private final int VIBRATE_PERIOD_WITHOUT_AMPLITUDE_CONTROLLER = 40;//每次震动周期40ms，间隔10ms

    private final int ONE_LONG_VIBRATE_INTERVAL = 500;//长震一次的间隔时间


    public VibrateUtils() {

    }

    /**
     * Not synchronized; the vibrator lookup runs only on the first call and needs
     * ApplicationHelper to already hold a context.
     */
    public static VibrateUtils getInstance() {
        if (ins == null) {
            ins = new VibrateUtils();
            vibrator = (Vibrator) ApplicationHelper.getInstance().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return ins;
    }

    public void mixVibrate() {//混合震动，长震+短震
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        shortVibrate();
        // About 500 ms after the 70 ms short pulse, this task starts the looping long vibration.
        // Cancelling this already-running task inside longVibrate does not stop its current run.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                longVibrate();
            }
        };
        timer.schedule(timerTask, ONE_LONG_VIBRATE_INTERVAL);
    }

    public void longVibrate() {//根据震动方式来长震动
        if (!UserCache.getInstance().isShockEnabled()) {//判断震动开关状态
            return;
        }

        // Stops any earlier looping waveform or repeating task first, so patterns never stack.
        cancelVibrate();
        if (vibrator == null || !vibrator.hasVibrator()) {//判断是否存在震动设备
            return;
        }
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//android 8.0以上
            if (vibrator.hasAmplitudeControl()) {//支持限度调节
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(TIMINGS, REPEAT_MODE_YES);//根据TIMINGS创建情况震动，CAN控制
                vibrator.vibrate(vibrationEffect, audioAttributes);
            } else {
                // Without amplitude control, this repeating task re-issues a 30 ms pulse every 40
                // ms. It is kept in timerTask so cancelVibrate can stop the loop.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        vibrator.cancel();
                        vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME_WITHOUT_AMPLITUDE_CONTROLLER, VibrationEffect.DEFAULT_AMPLITUDE), audioAttributes);//根据单次震动长度创建震动，CAN控制
                    }
                };
                timer.schedule(timerTask, 0, VIBRATE_PERIOD_WITHOUT_AMPLITUDE_CONTROLLER);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android 5.0以上
            vibrator.vibrate(TIMINGS, REPEAT_MODE_YES, audioAttributes);//以循环设定震动长度震动，CAN控制
        } else {
            vibrator.vibrate(TIMINGS, REPEAT_MODE_YES);//以循环设定震动长度震动，无法控制
        }
    }


    public void shortVibrate() {
        if (!UserCache.getInstance().isShockEnabled()) {//判断震动开关状态
            return;
        }

        cancelVibrate();
        if (vibrator == null || !vibrator.hasVibrator()) {//判断是否存在震动设备
            return;
        }
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ONE_VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE), audioAttributes);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vibrator.vibrate(ONE_VIBRATE_TIME, audioAttributes);
        } else {
            vibrator.vibrate(ONE_VIBRATE_TIME);
        }
    }

    /**
     * The Timer itself stays alive, so later calls can still schedule tasks on it.
     */
    public void cancelVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
            if (timerTask != null) {
                timerTask.cancel();
            }
        }
    }

}
