/*
 * Decides whether the splash screen should fetch an ad, and keeps the count of splash shows for
 * the day. A caller asks noNeedToProductSplash before fetching. It checks login, ad permission,
 * cloud storage, the device list, install age, the day's show count and the gap since the last
 * show. After a loaded ad is shown, performASplashShown records the show and raises the count. The
 * count lives in GlobalCache on Android 10 (Q) and later; below that it lives in num.txt in a
 * LoadNum folder on external storage.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DeviceIdUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SplashFactoryRule {
    /**
     * Minimum number of seconds between splash shows. The value -1 means it has not been read yet,
     * and once set it is shared by every later check in the process.
     */
    public static long intervalSec = -1;

    /**
     * 开屏展示判断是否需要拉取开屏广告的控制策略方法
     *
     * @return 为true时不需要拉取开屏
     */
    protected static boolean noNeedToProductSplash(int enterType) {
        // Returns true to skip fetching. The checks run in order and the first match wins; some
        // false paths also reset the stored count and show time.
        if (intervalSec == -1) {
            JAGeneral.AdSetting adSetting = JAODMManager.mJAODMManager.getJaGeneral().getAdSetting();
            if (adSetting != null) {
                JAGeneral.AdSetting.Splash splash = adSetting.getSplash();
                if (splash != null) {
                    intervalSec = splash.getIntervalSec();
                }
            }
            // A missing setting or a value under 60 ends as 60. For example, 30 from the server
            // becomes 60, so the window is at least 60,000 ms.
            if (intervalSec < 60) {
                intervalSec = 60;
            }
        }

        UserCache userCache = UserCache.getInstance();
        //用户名为空，那么属于无登录情况
        if (TextUtils.isEmpty(userCache.getUserName())) {
            return true;
        }

        //用户没有看广告的权限
        if (!userCache.isAdEnabled()) {
            return true;
        }

        // True only for entry type 3 when the device's default country matches China's. Such
        // launches are not blocked by an empty device list below, and they get their own cap of 4.
        boolean unUseWeChat = enterType == 3
                && TextUtils.equals(Locale.CHINA.getCountry(), Locale.getDefault().getCountry());

        String devList = HabitCache.getDeviceListCache();
        //拥有可用的云存储容量则无广告
        if (HabitCache.getAvailableCloudStorage()) {
            return true;
        }

        //当设备列表为空的时候，开屏不拉取广告，微信启动应用时优先弹出，因此添加特殊处理
        if (!unUseWeChat && TextUtils.isEmpty(devList)) {
            return true;
        }

        // Entry types 9 to 12 and 15 to 17 are blocked for the first 604,800,000 ms after install;
        // that product still fits in an int.
        long currentTime = System.currentTimeMillis();
        //特定启动类型下，应用安装未满7天时不拉取广告
        if (((enterType >= 9 && enterType <= 12) || (enterType >= 15 && enterType <= 17))
                && (currentTime - DeviceIdUtils.getAppInstallTime()) < 7 * 24 * 60 * 60 * 1000) {
            return true;
        }

        //查看用户上次展示广告的时间
        long lastShowAdTime = GlobalCache.getADSetting().getShowTimeOf(ADTYPE.SPLASH.getName());
        //当开屏页从未展示过时，不会拦截此次的拉取广告请求
        if (lastShowAdTime == 0) {
            updateTimesOfSplashShown(0);
            return false;
        }

        //查看上次展示广告的和此刻是否是在同一天
        if (DateUtil.isTheSameDay(lastShowAdTime, currentTime, "GMT")) {
            // Reached only when the last show falls on the same GMT day as now, so the daily count
            // rolls over at midnight GMT, not at local midnight.
            int times = getTimesOfSplashShown();
            int maxTimes = GlobalCache.getADSetting().getDisplayTimesOfSplash();
            // When maxTimes is -1, an entry-3 launch in a China locale with an empty device list
            // is capped at 4, and entry types other than 13 and 3 are capped at 10. Types 13 and 3
            // with a device list have no count cap, only the interval check.
            if (-1 == maxTimes) {
                //顺延规则外，是微信启动应用时，没有展示过广告的情况，展示次数调整为4，与微信无冲突
                if (unUseWeChat && TextUtils.isEmpty(devList)) {
                    if (times >= 4) {
                        return true;
                    }
                //未读取到服务器下发的配置的时候，默认的展示次数调整为10
                } else if (enterType != 13 && enterType != 3 && times >= 10) {
                    return true;
                }
            //当服务器下发广告配置的时候，按照配置来
            } else if (times >= maxTimes) {
                return true;
            }

            // A negative difference, as when the clock has moved back, does not block. With
            // intervalSec 60, a show 45 s ago gives 45,000 ≤ 60,000, so the fetch is skipped.
            long timeInterval = currentTime - lastShowAdTime;
            //距上次展示未超过间隔时间则不拉取
            if (timeInterval >= 0 && timeInterval <= intervalSec * 1000) {
                return true;
            }
        } else {
            // A new GMT day: the count goes back to 0 and 0 is stored as the show time.
            updateTimesOfSplashShown(0);
        }
        return false;
    }

    /**
     * Counts a show only when the ad reports it is loaded; a null or unloaded ad changes nothing.
     */
    public static void performASplashShown(ISplashAD ad) {
        if (ad != null && ad.isLoaded()) {
            updateTimesOfSplashShown(null);
        }
    }

    private static int getTimesOfSplashShown() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return GlobalCache.getADSetting().getShownTimesOf(ADTYPE.SPLASH.getName());
        } else {
            String targetNum = readFiles("num.txt");
            // A missing or empty file (readFiles then gives null) starts the count at 0 and writes
            // "0" so later reads find a number.
            if (TextUtils.isEmpty(targetNum)) {
                writeFiles("0", "num.txt");
                return 0;
            } else {
                return Integer.parseInt(targetNum);
            }
        }
    }

    /**
     * 保存当次开屏展示时间并更新当日开屏广告展示次数
     *
     * @param atTimes 值为空时展示次数加一，为0时重置当日展示次数
     */
    private static void updateTimesOfSplashShown(Integer atTimes) {
        // With null, a show time is stored through putShowTimeOf and the count becomes the current
        // count plus one. With 0, the show time is stored as 0L and the count resets. Any other
        // value is written as the count and the show time is left alone.
        if (atTimes == null) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.SPLASH.getName(), null);
            atTimes = getTimesOfSplashShown() + 1;
        } else if (atTimes == 0) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.SPLASH.getName(), 0L);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GlobalCache.getADSetting().putShownTimesOf(ADTYPE.SPLASH.getName(), atTimes);
        } else {
            writeFiles(atTimes + "", "num.txt");
        }
    }

    @SuppressWarnings("deprecation")
    private static File getNumFile(String fileName) {
        // The count file sits at external storage/LoadNum/fileName, and the folder is created
        // first when it is absent.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(filePath, "LoadNum");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, fileName);
    }

    private static String readFiles(String fileName) {
        String data = null;
        try {
            FileInputStream fis = new FileInputStream(getNumFile(fileName));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            // Only the first line is read; any failure, such as a missing file, leaves the result
            // null.
            data = reader.readLine();
            fis.close();
            reader.close();
        } catch (Exception e) {
            // no-op
        }
        return data;
    }

    private static void writeFiles(String content, String fileName) {
        try {
            // Replaces the whole file with the new content; write errors are ignored.
            FileOutputStream fis = new FileOutputStream(getNumFile(fileName));
            fis.write(content.getBytes());
            fis.close();
        } catch (Exception e) {
            // no-op
        }
    }
}
