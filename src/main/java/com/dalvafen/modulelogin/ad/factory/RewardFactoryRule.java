/*
 * Records shown reward ads and supplies a creation rule that never vetoes. ADFactory.genReward
 * consults noNeedToProductReward, which returns false in every state. performRewardShown stores
 * the last show time and a running count using the same scheme as the other rules: GlobalCache
 * from Android Q, and reward_num.txt under LoadNum below it. Nothing in this file resets the
 * count, so it keeps growing across days.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.bravora.commonutils.cache.GlobalCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class RewardFactoryRule {

    // <editor-fold defaultstate="collapsed" desc="激励默认规则">
    private static final String FILE_REWARD_NUM = "reward_num.txt";
    /**
     * Returns a constant false, so reward creation is never blocked, whatever the count or time.
     */
    protected static boolean noNeedToProductReward() {
        return false;
    }

    /**
     * Only a loaded ad is counted, and each such call adds one.
     */
    public static void performRewardShown(IAD ad) {
        if (null != ad) {
            if (ad.isLoaded()) {
                updateTimesOfRewardShown(null);
            }
        }
    }

    /**
     * API 29 and later read GlobalCache. Older versions parse the file's first line and write 0
     * when it is missing or empty.
     */
    private static int getTimesOfRewardShown() {
        int times;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            times = GlobalCache.getADSetting().getShownTimesOf(ADTYPE.REWARD.getName());
        } else {
            String bytes = readFiles(FILE_REWARD_NUM);
            if (TextUtils.isEmpty(bytes)) {
                //0不存在为空,记录本地路径，并刷入0，次数置空
                times = 0;
                writeFiles("0", FILE_REWARD_NUM);
            } else {
                times = Integer.parseInt(bytes);
            }
        }
        return times;
    }

    /**
     * Only performRewardShown calls this, and always with null, so the show time is stamped and
     * the count rises by one. The 0 branch is not reached from this file.
     */
    private static void updateTimesOfRewardShown(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.REWARD.getName(), null);
            times = getTimesOfRewardShown() + 1;
        } else if (0 == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.REWARD.getName(), 0L);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GlobalCache.getADSetting().putShownTimesOf(ADTYPE.REWARD.getName(), times);
        } else {
            writeFiles(times + "", FILE_REWARD_NUM);
        }

    }

    /**
     * The folder is shared with the interstitial and native rules.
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
     * Returns null for a missing file or any read error.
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
            // Overwrites the previous value.
            FileOutputStream fs = new FileOutputStream(getNumFile(filename));
            byte[] bytes = address.getBytes();
            fs.write(bytes);
            fs.close();
        } catch (Exception ignored) {

        }
    }
    // </editor-fold>

}
