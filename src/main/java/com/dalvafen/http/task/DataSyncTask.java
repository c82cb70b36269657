/*
 * Background housekeeping run as an AsyncTask. doInBackground first deletes shared QR-code images
 * from the download directory. On API 28 and lower it then copies the app folder on external
 * storage to FileUtil.getSDCardPath(). Finally it asks ThumbManager to sync thumbnails and returns
 * null, so there is no result to handle.
 */
package com.dalvafen.http.task;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.dalvafen.http.manager.ThumbManager;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;

public class DataSyncTask extends AsyncTask<Object, Object, Object> {

    private static final String TAG = "DataSyncTask";
    private static final String QRCODE_NAME = "qrcode";

    @Override
    protected Object doInBackground(Object[] objects) {
        deleteShareQRCodePictures();
        if (Build.VERSION.SDK_INT <= 28) {
            FileUtil.copyFolder(Environment.getExternalStorageDirectory().getPath() + "/" + FileUtil.APP_FILE_PATH,
                    FileUtil.getSDCardPath(), true);
        }

        ThumbManager.getInstance().syncThumb();
        return null;
    }

    private void deleteShareQRCodePictures() {
        File dir = new File(FileUtil.getDownloadDir(""));
        if (dir.exists()) {
            File[] fpic = dir.listFiles();
            if (fpic != null) {
                for (int index = 0; index < fpic.length; index++) {
                    // Case-sensitive substring match on the file name. Only the directory's direct
                    // entries are checked, and the results of delete() are ignored.
                    if (fpic[index].getName().contains(QRCODE_NAME)) {
                        fpic[index].delete();
                    }
                }
            }
        }
    }
}
