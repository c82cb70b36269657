/*
 * Decides whether a native ad may be created and records each one that is shown, using a per-day
 * count whose cap depends on the exposure code. ADFactory.genNative calls noNeedToProductNative,
 * where true means skip, and callers report a display through performNativeShown. Storage follows
 * the interstitial rule: the count is in GlobalCache from Android Q and in native_num.txt under
 * LoadNum below it, and the last show time is in GlobalCache.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class NativeFactoryRule {

    // <editor-fold defaultstate="collapsed" desc="自渲染默认规则">

    protected static boolean noNeedToProductNative(int exposure) {
        // <editor-fold defaultstate="collapsed" desc="广告未开启，则不加载">
        if (!UserCache.getInstance().isAdEnabled()) {
            // True means do not create; ads switched off block before any other check.
            return true;
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="有云存，一般为用户已经付过钱了，则不加载">
        if (HabitCache.getAvailableCloudStorage()) {
            // Available cloud storage reported by HabitCache also blocks, before any count or time
            // check.
            return true;
        }
        // </editor-fold>

        return getIntervalOfSatisfaction(exposure);
    }

    /**
     * Returns true to block. Zero history or a new GMT day resets the count and allows the ad.
     * Otherwise a count cap and then a 60-second gap are applied.
     */
    private static boolean getIntervalOfSatisfaction(int exposure) {
        long history = GlobalCache.getADSetting().getShowTimeOf(ADTYPE.NATIVE.getName());
        // <editor-fold defaultstate="collapsed" desc="没有历史信息，则重置记录并加载">
        if (0 == history) {
            updateTimesOfNativeShown(0);
            return false;
        }
        // </editor-fold>

        long timeNow = System.currentTimeMillis();
        // <editor-fold defaultstate="collapsed" desc="对于不在同一天的，清理记录">
        if (!DateUtil.isTheSameDay(history, timeNow, "GMT")) {
            updateTimesOfNativeShown(0);
            return false;
        }
        // </editor-fold>

        int times = getTimesOfNativeShown();
        // <editor-fold defaultstate="collapsed" desc="国内 TopOn 且没有设备列表缓存的用户，特殊对待">
        boolean specialForChina = exposure == 3
                && TextUtils.equals(Locale.CHINA.getCountry(), Locale.getDefault().getCountry());
        // In that case the cap of 4 shows a day applies only while the device list cache is empty.
        // With a cached device list there is no count cap.
        if (specialForChina) {
            if (TextUtils.isEmpty(HabitCache.getDeviceListCache())) {
                if (times >= 4) {
                    return true;
                }
            }
        } else if (exposure != 13 && exposure != 3) {
            if (times > 3) {
                return true;
            }
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="和上次显示间隔需要大于 60 秒">
        long intervalOfLastShow = timeNow - history;
        // Applies to every exposure: a show within the last 60000 ms blocks, but a negative gap
        // does not.
        if (intervalOfLastShow >= 0 && intervalOfLastShow <= 60 * 1000) {
            return true;
        }
        // </editor-fold>

        return false;
    }

    /**
     * Only a loaded ad is counted.
     */
    public static void performNativeShown(IAD ad) {
        if (null != ad) {
            if (ad.isLoaded()) {
                updateTimesOfNativeShown(null);
            }
        }
    }

    private static int getTimesOfNativeShown() {
        int times;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            times = GlobalCache.getADSetting().getShownTimesOf(ADTYPE.NATIVE.getName());
        } else {
            String bytes = readFiles("native_num.txt");
            if (TextUtils.isEmpty(bytes)) {
                //0不存在为空,记录本地路径，并刷入0，次数置空
                times = 0;
                writeFiles("0", "native_num.txt");
            } else {
                times = Integer.parseInt(bytes);
            }
        }
        return times;
    }

    /**
     * null stamps a show by passing null to putShowTimeOf and adds one to the count. 0 resets both
     * to zero, and the zero show time sends the next check down the no-history branch.
     */
    private static void updateTimesOfNativeShown(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.NATIVE.getName(), null);
            times = getTimesOfNativeShown() + 1;
        } else if (0 == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.NATIVE.getName(), 0L);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GlobalCache.getADSetting().putShownTimesOf(ADTYPE.NATIVE.getName(), times);
        } else {
            writeFiles(times + "", "native_num.txt");
        }
    }

    /**
     * Uses the same LoadNum folder as the other rules, with a distinct file name.
     */
    private static File getNumFile(String filename) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        //判断有没有文件夹.
        File dir = new File(path, "LoadNum");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filename);
    }

    /**
     * Returns the first line, or null for a missing file or any error; getTimesOfNativeShown turns
     * null into a written 0.
     */
    private static String readFiles(String filename) {
        String b = null;
        try {
            FileInputStream inputStream = new FileInputStream(getNumFile(filename));
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            String line = bf.readLine();
            b = line;
            inputStream.close();
            bf.close();
        } catch (Exception ignored) {

        }

        return b;
    }

    private static void writeFiles(String address, String filename) {
        try {
            // The write truncates the file, so it holds a single number.
            FileOutputStream fs = new FileOutputStream(getNumFile(filename));
            byte[] bytes = address.getBytes();
            fs.write(bytes);
            fs.close();
        } catch (Exception ignored) {

        }
    }
    // </editor-fold>

}
