/*
 * Fetches a URL asynchronously with one shared OkHttp client and streams the body into a file. It
 * reports whole-percent progress, then success or failure, through the listener.
 */
package com.bravora.modulemain.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file from an address into a path, telling its progress (percent) on the way.
 */
public class DownloadUtil {

    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private final OkHttpClient mClient = new OkHttpClient();

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    public void download(String url, String savePath, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, so a
        // listener that touches views must switch to the UI thread itself.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // An error status or an empty body counts as a failure before any file is created.
                if (!response.isSuccessful() || body == null) {
                    listener.onDownloadFailed();
                    return;
                }
                File file = new File(savePath);
                if (file.getParentFile() != null) {
                    // Creates the missing parent folders, since FileOutputStream cannot create
                    // them.
                    file.getParentFile().mkdirs();
                }
                // contentLength is -1 when the server does not send a length, and then no progress
                // is reported, only success or failure.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // For example, 8192 of 200000 bytes gives 4; done is a long, so done *
                            // 100 does not overflow on large files.
                            int progress = (int) (done * 100 / total);
                            // Reports only when the whole percent changes, so the listener gets at
                            // most about 101 calls, however small the reads.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    out.flush();
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    // Removes the partly written file so a failed download leaves nothing behind
                    // at the path.
                    file.delete();
                    listener.onDownloadFailed();
                }
            }
        });
    }

    public interface OnDownloadListener {

        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
