/*
 * Decides whether an interstitial ad may be created and records each one that is shown, keeping a
 * per-day count and a last show time. ADFactory.genInterstitial calls noNeedToProductInterstitial,
 * where true means skip. Callers report a display through performInterstitialShown, which raises
 * the count. From Android Q the count lives in GlobalCache's ad settings; below Q it lives in a
 * text file under a LoadNum folder on external storage. The last show time is kept in GlobalCache
 * on every version.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DateUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class InterstitialFactoryRule {

    // <editor-fold defaultstate="collapsed" desc="插屏默认规则">

    protected static boolean noNeedToProductInterstitial() {

        // <editor-fold defaultstate="collapsed" desc="广告未开启或用户尚未登录，则不加载">
        UserCache userCache = UserCache.getInstance();
        // A true return means do not create: ads switched off, or an empty user name, each block
        // at once.
        if (!userCache.isAdEnabled()) {
            return true;
        }
        if (TextUtils.isEmpty(userCache.getUserName())) {
            return true;
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="App 开屏之后大于 1 次才加载">
        int times = GlobalCache.getADSetting().getEnterAppTimes();
        // The app-launch count comes from GlobalCache, and a count of 1 or 0 blocks the
        // interstitial.
        if (times <= 1) {
            return true;
        }
        // </editor-fold>

        return getIntervalOfSatisfaction();
    }

    /**
     * Returns true to block. A zero show time or a new GMT day resets the count and allows the ad.
     * Otherwise one show already made today blocks, and so does a last show 0 to 60000 ms ago.
     * Example: with count 0 and a last show 30 s earlier on the same GMT day, 30000 ≤ 60000, so
     * the ad is blocked; at 61 s it is allowed.
     */
    private static boolean getIntervalOfSatisfaction() {
        // <editor-fold defaultstate="collapsed" desc="没有历史信息，则重置记录并加载">
        long history = GlobalCache.getADSetting().getShowTimeOf(ADTYPE.INTERSTITIAL.getName());
        if (0 == history) {
            // 如果没有插屏经历，则置零
            updateTimesOfInterstitialShown(0);
            return false;
        }
        // </editor-fold>

        long timeNow = System.currentTimeMillis();
        // <editor-fold defaultstate="collapsed" desc="对于不在同一天的，清理记录">
        if (!DateUtil.isTheSameDay(history, timeNow, "GMT")) {
            // The reset also writes 0L as the show time, so the next call takes the zero-history
            // branch above.
            updateTimesOfInterstitialShown(0);
            return false;
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="一天一次">
        if (getTimesOfInterstitialShown() >= 1) {
            return true;
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="和上次显示间隔需要大于 60 秒">
        long interval = timeNow - history;
        // A negative interval, as after the clock moves back, is not treated as recent and allows
        // the ad.
        if (interval >= 0 && interval <= 60 * 1000) {
            return true;
        }
        // </editor-fold>

        return false;
    }

    /**
     * Only a loaded ad counts; a null or unloaded ad changes nothing.
     */
    public static void performInterstitialShown(IAD ad) {
        if (null != ad) {
            if (ad.isLoaded()) {
                updateTimesOfInterstitialShown(null);
            }
        }
    }

    private static int getTimesOfInterstitialShown() {
        int times;
        // From API 29 the count is read from GlobalCache. Older versions read the first line of
        // interstitial_num.txt and seed the file with 0 when it is missing or empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            times = GlobalCache.getADSetting().getShownTimesOf(ADTYPE.INTERSTITIAL.getName());
        } else {
            String bytes = readFiles("interstitial_num.txt");
            if (TextUtils.isEmpty(bytes)) {
                //0不存在为空,记录本地路径，并刷入0，次数置空
                times = 0;
                writeFiles("0", "interstitial_num.txt");
            } else {
                times = Integer.parseInt(bytes);
            }
        }
        return times;
    }

    /**
     * null records a show: it passes null as the show time to putShowTimeOf and stores the count
     * plus one. 0 resets the show time to 0L and the count to 0. Any other value only stores the
     * count.
     */
    private static void updateTimesOfInterstitialShown(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.INTERSTITIAL.getName(), null);
            times = getTimesOfInterstitialShown() + 1;
        } else if (0 == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.INTERSTITIAL.getName(), 0L);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GlobalCache.getADSetting().putShownTimesOf(ADTYPE.INTERSTITIAL.getName(), times);
        } else {
            writeFiles(times + "", "interstitial_num.txt");
        }
    }

    /**
     * Returns a file in the LoadNum folder at the external storage root, creating the folder on
     * demand. Each ad type uses its own file name.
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
     * Returns the first line, or null when the file is absent or any read error occurs.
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
            // Opening without append truncates the file, so it holds only the latest value.
            FileOutputStream fs = new FileOutputStream(getNumFile(filename));
            byte[] bytes = address.getBytes();
            fs.write(bytes);
            fs.close();
        } catch (Exception ignored) {

        }
    }
    // </editor-fold>

}
