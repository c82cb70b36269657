/*
 * Checks for new crash files in the "jni" and "native" folders under the crash directory and
 * reports how many appeared since the last check. Each folder's count is compared with the count
 * kept in the crash_file SharedPreferences, and any increase is sent through one CrashLogger
 * upload. The first check after the IS_FIRST flag is absent deletes both folders' contents and
 * records no counts. A folder that reaches MAX_CRASH_CAPACITY files is trimmed to its newest half,
 * and the stored count is set to what remains.
 */
package com.dalvafen.eseecloud30.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.http.log.collector.CrashLogCollector;
import com.dalvafen.http.log.collector.CrashLogger;
import com.bravora.commonutils.thread.ThreadManager;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * <p>
 * Description: crash日志工具
 * </p>
 */
public class CrashLogUtil {
    private static final String CRASH_FILE = "crash_file";
    private static final String NATIVE_NUM = "native_num";
    private static final String JNI_NUM = "jni_num";
    private static final String IS_FIRST = "is_first";

    /**
     * Trim threshold per folder; removeFile keeps MAX_CRASH_CAPACITY / 2 = 10 newest files once a
     * folder holds 20 or more.
     */
    private static final int MAX_CRASH_CAPACITY = 20;

    /**
     * 处理crash
     *
     * @param context
     */
    public static void handleCrash(final Context context) {
        // The check is handed to ThreadManager as a Runnable, so context is captured as a final
        // parameter for the anonymous class.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handleCheckCrash(context);
            }
        });
    }

    /**
     * handle crash
     *
     * @param context
     */
    private static void handleCheckCrash(Context context) {
        boolean isFirst;
        boolean jniCrash = false;
        boolean nativeCrash = false;

        int oldJniNum;
        int newJniNum;
        int oldNativeNum;
        int newNativeNum;

        boolean cleanJni = false;
        boolean cleanNative = false;

        SharedPreferences preferences = context.getSharedPreferences(CRASH_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        String jniPath = FileUtil.getCrashDir("") + "/jni";
        String nativePath = FileUtil.getCrashDir("") + "/native";

        // IS_FIRST defaults to true when absent, so the first check wipes both folders and stores
        // false; counts stay unset, so the next check reads 0 and treats every file written since
        // as new.
        isFirst = preferences.getBoolean(IS_FIRST, true);
        if (isFirst) {
            removeAllFile(jniPath);
            removeAllFile(nativePath);

            editor.putBoolean(IS_FIRST, false).apply();
        } else {
            oldNativeNum = preferences.getInt(NATIVE_NUM, 0);
            oldJniNum = preferences.getInt(JNI_NUM, 0);

            newJniNum = countFiles(jniPath);
            // Only a strict increase counts as a crash; a lower count than stored is ignored and
            // leaves the stored value as it was.
            if (newJniNum > oldJniNum) {
                jniCrash = true;
            }

            newNativeNum = countFiles(nativePath);
            if (newNativeNum > oldNativeNum) {
                nativeCrash = true;
            }

            if (jniCrash || nativeCrash) {
                // 发现新crash信息，上传统计
                CrashLogCollector logCollector = new CrashLogger();
                if (nativeCrash) {
                    // The difference is reported, e.g. stored 3 and found 5 reports
                    // nativeCrash(2).
                    logCollector.nativeCrash(newNativeNum - oldNativeNum);
                }
                if (jniCrash) {
                    logCollector.jniCrash(newJniNum - oldJniNum);
                }
                // A single upload covers both kinds when both increased.
                logCollector.upload();
            }

            // Trimming uses the count taken before the upload, so 20 or more files triggers it
            // even without a new crash.
            if (newJniNum >= MAX_CRASH_CAPACITY) {
                cleanJni = true;
                removeFile(jniPath);
            }

            if (newNativeNum >= MAX_CRASH_CAPACITY) {
                cleanNative = true;
                removeFile(nativePath);
            }

            // After a trim the folder is recounted, e.g. 23 files trimmed to 10 stores 10;
            // otherwise the fresh count is stored. With neither a crash nor a trim the stored
            // value is left untouched.
            if (cleanNative || nativeCrash) {
                editor.putInt(NATIVE_NUM, cleanNative ? countFiles(nativePath) : newNativeNum).apply();
            }
            if (cleanJni || jniCrash) {
                editor.putInt(JNI_NUM, cleanJni ? countFiles(jniPath) : newJniNum).apply();
            }
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件的目录
     */
    private static void removeAllFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            try {
                // Deletes the folder's entries but not the folder itself; each delete result is
                // ignored.
                for (File singleFile : files) {
                    singleFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件的目录
     */
    private static void removeFile(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                final int length = files.length;
                // Sorts newest first by lastModified, so low indexes hold the most recent files.
                Arrays.sort(files, 0, length, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });
                try {
                    for (int i = 0; i < length; i++) {
                        // Indexes from 10 upward are deleted, e.g. 23 sorted files leave indexes 0
                        // to 9.
                        if (i >= MAX_CRASH_CAPACITY / 2) {
                            files[i].delete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 统计文件个数
     *
     * @param path
     * @return
     */
    private static int countFiles(String path) {
        File crashFile = new File(path);
        // A missing path, a non-directory or a null listing all count as 0; subdirectories count
        // as entries.
        if (crashFile.exists() && crashFile.isDirectory()) {
            File[] files = crashFile.listFiles();
            if (files != null) {
                return files.length;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
