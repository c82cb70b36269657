/*
 * Keeps an ordered list of pinned device connect keys for one account at a time, stored in shared
 * preferences as a comma-joined string under "local" in local mode or "user_" plus the user name.
 * getSettingTopList must load the account before pinning or unpinning, because those save the
 * in-memory list under the key passed to them. Methods are synchronized on the single instance.
 */
package com.dalvafen.modulelist.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvafen.modulelist.ModuleList;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 设备置顶：每个账户（本地模式另算）保存置顶设备的顺序，最后置顶的优先级最高
 * </p>
 */
public class SettingTopHelper {

    private static final String SP_NAME = "setting_top";
    private static volatile SettingTopHelper sHelper;

    /**
     * 置顶设备，先置顶的在前
     */
    private final List<String> mTopList = new ArrayList<>();

    public static SettingTopHelper getInstance() {
        // Double-checked locking; the volatile field lets other threads see a fully built
        // instance.
        if (sHelper == null) {
            synchronized (SettingTopHelper.class) {
                if (sHelper == null) {
                    sHelper = new SettingTopHelper();
                }
            }
        }
        return sHelper;
    }

    private static SharedPreferences prefs() {
        return ModuleList.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String key(boolean localMode, String userName) {
        return localMode ? "local" : "user_" + userName;
    }

    /**
     * 读取保存的置顶列表
     */
    public synchronized void getSettingTopList(boolean localMode, String userName) {
        mTopList.clear();
        String saved = prefs().getString(key(localMode, userName), "");
        // Empty pieces, from an empty string or doubled commas, are skipped.
        if (!TextUtils.isEmpty(saved)) {
            for (String item : saved.split(",")) {
                if (!item.isEmpty()) {
                    mTopList.add(item);
                }
            }
        }
    }

    public synchronized void settingTop(boolean localMode, String userName, String connectKey) {
        // Removing first moves an already pinned key to the end, so pinning twice never duplicates
        // it and the latest pin gets the highest index.
        mTopList.remove(connectKey);
        mTopList.add(connectKey);
        save(localMode, userName);
    }

    public synchronized void cancelSettingTop(boolean localMode, String userName, String connectKey) {
        // Nothing is written when the key was not pinned.
        if (mTopList.remove(connectKey)) {
            save(localMode, userName);
        }
    }

    /**
     * @return 置顶优先级，越大越靠前；未置顶为 -1
     */
    public synchronized int getSettingTopPriority(String connectKey) {
        // The index is the priority: with [a, b], b gives 1 and a gives 0.
        return mTopList.indexOf(connectKey);
    }

    public synchronized void clearData() {
        mTopList.clear();
    }

    private void save(boolean localMode, String userName) {
        prefs().edit().putString(key(localMode, userName), TextUtils.join(",", mTopList)).apply();
    }
}
