/*
 * Fetches one file over HTTP with OkHttp on its own thread and streams it into the apk download
 * folder, passing every state through report(). A caller builds the thread, sets the listener
 * before start() so no report is missed, and may call cancelDownload() at any time. mCancelled and
 * mRunning are volatile, so the caller's thread and the download thread see each other's writes.
 * Every callback runs on the download thread, so a listener that touches views has to hand off to
 * the main thread.
 */
package com.bravora.commonutils.thread;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app's new version (APK) into the download folder as "<app name>.apk" and reports
 * to its listener: state 0 with the progress in percent while it runs, 4 with the file when done,
 * 1 (the server refused), 2 (reading or writing failed) or 3 (the server sent nothing) when it
 * failed. A cancelled download reports nothing more and leaves no file.
 */
public class AppVersionDownloadThread extends Thread {

    public static final int STATE_DOWNLOADING = 0;
    public static final int STATE_FAILED_RESPONSE = 1;
    public static final int STATE_FAILED_IO = 2;
    public static final int STATE_FAILED_EMPTY = 3;
    public static final int STATE_DONE = 4;

    private final String mVersion;
    private final String mUrl;
    private final String mFilePath;
    private volatile boolean mRunning;
    private volatile boolean mCancelled;
    private OnUpdateApkListener mListener;

    /**
     * @param type kind of download (0: the app itself)
     */
    public AppVersionDownloadThread(Context context, String version, String url, int type) {
        mVersion = version;
        mUrl = url;
        // The target path is fixed here from the app label, so each new download overwrites the
        // earlier file of the same name.
        mFilePath = FileUtil.getDownloadApk(AppVersionUtil.getAppName(context) + ".apk");
    }

    public void setOnUpdateApkListener(OnUpdateApkListener listener) {
        mListener = listener;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * The flag is set before the interrupt, so the loop sees the cancel at its next check;
     * report() drops every callback from then on.
     */
    public void cancelDownload() {
        mCancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        mRunning = true;
        File file = new File(mFilePath);
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                report(STATE_FAILED_RESPONSE, 0);
                return;
            }
            ResponseBody body = response.body();
            // OkHttp gives -1 for an unknown length, which passes this check; the loop below then
            // reports progress 0 until the end.
            if (body == null || body.contentLength() == 0) {
                response.close();
                report(STATE_FAILED_EMPTY, 0);
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    done += len;
                    // Integer percent of the bytes so far, e.g. 409,600 of 1,000,000 bytes gives
                    // 40; reporting only on a change keeps it to at most 101 callbacks.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        report(STATE_DOWNLOADING, progress);
                    }
                }
            }
            // A cancelled loop leaves a partial file, which is removed here without a report.
            if (mCancelled) {
                file.delete();
                return;
            }
            report(STATE_DONE, 100);
        } catch (IOException e) {
            // Removes any partial file; the failure is reported only when there was no cancel,
            // since the interrupt from a cancel may itself end in an IOException.
            file.delete();
            if (!mCancelled) {
                report(STATE_FAILED_IO, 0);
            }
        } finally {
            // Cleared on every way out, the early returns included, so isRunning() is false once
            // run() ends.
            mRunning = false;
        }
    }

    /**
     * Silent when there is no listener, and after a cancel.
     */
    private void report(int state, int progress) {
        if (mListener != null && !mCancelled) {
            mListener.onUpdate(state, progress, mFilePath, mVersion);
        }
    }

    /**
     * The system page where the user lets this app install other apps.
     */
    public static Intent startInstallPermissionSettingActivity(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public interface OnUpdateApkListener {
        void onUpdate(int state, int progress, String filePath, String newVersion);
    }
}
