/*
 * Keeps an in-memory index of thumbnail files, keyed by device key and channel, and deletes any
 * file that loses to a newer one for the same slot. syncThumb rebuilds that index from names in
 * the cache thumbnail directory, and putThumb adds to it later. Both report the losing path so
 * that file can be removed. Thumbnails flagged as panorama preload never enter the index. They go
 * to the device controller of OpenAPIManager, and getThumb with a callback reads them back from
 * there asynchronously.
 */
package com.dalvafen.http.manager;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.pojo.device.ThumbListInfo;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbManager {

    private static final String TAG = "ThumbManager";

    private static ThumbManager mThumbManager;

    public static ThumbManager instance() {
        if (mThumbManager == null) {
            mThumbManager = new ThumbManager();
        }
        return mThumbManager;
    }

    /**
     * Returns the shared instance without creating it, so it gives null until instance() has run
     * once.
     */
    public static ThumbManager getInstance() {
        return mThumbManager;
    }

    /**
     * Each instance built through this public constructor owns its own empty index, separate from
     * the one instance() returns.
     */
    public ThumbManager() {
        mTotalThumbInfo = new TotalThumbInfo();
    }

    /**
     * Two levels: device key to DeviceThumbInfo, then channel to ThumbInfo holding a path and a
     * time. syncThumb and the three-argument putThumb write it.
     */
    private TotalThumbInfo mTotalThumbInfo;

    /**
     * Returns without work when the directory is missing, or when listFiles gives null or an empty
     * array.
     */
    public void syncThumb() {
        File file = new File(FileUtil.getCacheThumbDir());
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        List<ThumbInfo> preloads = new ArrayList<>();
        for (File f : files) {
            if (f.length() <= 0) {
                f.delete();
            }
            // file name: time_channel_key[_panoramaPreload].ext
            String name = f.getName();
            // For example "12345_3_abc.jpg" splits into "12345", "3" and "abc.jpg"; a name with
            // fewer than three parts is skipped.
            String[] infos = name.split("_");
            if (infos == null || infos.length < 3) {
                continue;
            }

            // The -1 defaults survive a parse failure, and the range check below then rejects the
            // file; channel is parsed first, so its failure leaves time at -1 as well.
            int channel = -1;
            long time = -1;
            try {
                channel = Integer.parseInt(infos[1]);
                time = Long.parseLong(infos[0]);
            } catch (NumberFormatException e) {
                // not a thumb file, skipped below
            }
            // Accepts only channels 0 to 35 inclusive and positive times, so "12345_40_abc.jpg" or
            // "0_3_abc.jpg" is skipped.
            if (channel < 0 || channel > 35 || time <= 0) {
                continue;
            }

            String key = infos[2];
            // Cuts at the first dot, so a three-part name yields "abc" from "abc.jpg"; with a
            // fourth part the key has no extension to cut.
            int index = key.indexOf('.');
            if (index != -1) {
                key = key.substring(0, index);
            }

            boolean panoramaPreload = false;
            // A fourth part of "1.jpg" becomes "1" and marks a preload; any other number or
            // unparsable text leaves the flag false.
            if (infos.length >= 4) {
                String p = infos[3];
                index = p.indexOf('.');
                if (index != -1) {
                    p = p.substring(0, index);
                }
                try {
                    panoramaPreload = Integer.parseInt(p) == 1;
                } catch (NumberFormatException e) {
                    // treated as not preloaded
                }
            }

            // Preload files are gathered for one batch upload and stay out of the local index.
            if (panoramaPreload) {
                ThumbInfo thumbInfo = new ThumbInfo();
                thumbInfo.setKey(key);
                thumbInfo.setChannel(channel);
                thumbInfo.setPath(f.getAbsolutePath());
                thumbInfo.setTime(time);
                thumbInfo.setPanoramaPreload(panoramaPreload);

                preloads.add(thumbInfo);
            } else {
                // The returned path is the loser for this slot. Say the index holds A with time
                // 100: file B with time 200 returns A, and A is deleted; B with time 100 or 50
                // returns B, and B itself is deleted.
                String path = mTotalThumbInfo.putThumb(key, channel, f.getAbsolutePath(), time);
                if (!TextUtils.isEmpty(path)) {
                    if (!path.equals(f.getAbsolutePath())) {
                        f = new File(path);
                    }
                    Log.d(TAG, "syncThumb: delete " + f.getAbsolutePath());
                    try {
                        f.delete();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
        }

        // All preload entries go in one ThumbListInfo whose count equals the list size; the
        // listener ignores the response and any IOException.
        if (preloads.size() > 0) {
            ThumbListInfo thumbListInfo = new ThumbListInfo();
            thumbListInfo.setList(preloads);
            thumbListInfo.setCount(preloads.size());
            OpenAPIManager.getInstance().getDeviceController().updateThumbs(thumbListInfo,
                    ThumbInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer responseCode, BaseInfo baseInfo, IOException e) {

                        }
                    });
        }
    }

    /**
     * Also deletes the indexed file; returns false when nothing is indexed for that device and
     * channel.
     */
    public boolean deleteThumb(String devId, int channel) {
        return mTotalThumbInfo.deleteThumb(devId, channel);
    }

    public ThumbInfo getThumb(String devId, int channel) {
        return getThumb(devId, channel, null);
    }

    /**
     * A null callback gives the locally indexed entry at once. Otherwise the method always returns
     * null, and the device controller's answer reaches the callback without touching the local
     * index.
     */
    public ThumbInfo getThumb(String devId, int channel, final OnThumbCallback callback) {
        if (callback == null) {
            return mTotalThumbInfo.getThumb(devId, channel);
        } else {
            OpenAPIManager.getInstance().getDeviceController().getThumb(devId, channel, ThumbListInfo.class,
                    new JAResultListener<Integer, ThumbListInfo>() {
                        @Override
                        public void onResultBack(Integer responseCode, ThumbListInfo thumbListInfo, IOException e) {
                            // A failed request or a missing list still reaches the callback, with
                            // null. Otherwise the first entry flagged as panorama preload is
                            // passed on.
                            ThumbInfo thumbInfo = null;
                            if (thumbListInfo != null && thumbListInfo.getList() != null) {
                                for (ThumbInfo info : thumbListInfo.getList()) {
                                    if (info.isPanoramaPreload()) {
                                        thumbInfo = info;
                                        break;
                                    }
                                }
                            }
                            callback.onThumb(thumbInfo);
                        }
                    });
            return null;
        }
    }

    public void putThumb(final ThumbInfo info) {
        // Preload thumbnails go to the device controller with their time and source size and no
        // listener. Any other thumbnail goes into the local index.
        if (info.isPanoramaPreload()) {
            OpenAPIManager.getInstance().getDeviceController().updateThumb(info.getKey(),
                    info.getChannel(),
                    info.getPath(),
                    info.getTime(),
                    true,
                    info.getSourceWidth(),
                    info.getSourceHeight(),
                    null,
                    null);
        } else {
            putThumb(info.getKey(), info.getChannel(), info.getPath());
        }
    }

    public void putThumb(String devId, int channel, String path) {
        // Time 0 always wins in DeviceThumbInfo.putThumb, so the returned path is the file
        // previously indexed for this slot. An empty path stores nothing and returns null.
        path = mTotalThumbInfo.putThumb(devId, channel, path, 0);
        if (!TextUtils.isEmpty(path)) {
            Log.d(TAG, "putThumb: delete " + path);
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Channel-to-thumbnail table for one device; entries it creates carry only a path and a time.
     */
    private static class DeviceThumbInfo {
        private final SparseArray<ThumbInfo> thumbMap = new SparseArray<>();

        public ThumbInfo getThumb(int channel) {
            // A negative channel or empty table gives null; SparseArray.get also returns null for
            // a channel never stored.
            if (thumbMap.size() <= 0 || channel < 0) {
                return null;
            } else {
                return thumbMap.get(channel);
            }
        }

        /**
         * Returns the path of the file that is no longer needed, or null.
         */
        public String putThumb(int channel, String path, long time) {
            if (!TextUtils.isEmpty(path)) {
                ThumbInfo thumb = getThumb(channel);
                if (thumb != null) {
                    String oldPath;
                    // The new path replaces the stored one when either time is 0 or it is strictly
                    // newer: stored 100 against new 200 returns the stored path, while new 100 or
                    // 50 returns the new path unchanged.
                    if (time == 0 || thumb.getTime() == 0 || time > thumb.getTime()) {
                        oldPath = thumb.getPath();
                        thumb.setPath(path);
                        thumb.setTime(time);
                    } else {
                        oldPath = path;
                    }
                    return oldPath;
                } else {
                    ThumbInfo ti = new ThumbInfo();
                    ti.setPath(path);
                    ti.setTime(time);
                    thumbMap.put(channel, ti);
                }
            }
            return null;
        }

        /**
         * The file is deleted through FileUtil before the entry is removed; the result says
         * whether an entry existed.
         */
        public boolean deleteThumb(int channel) {
            ThumbInfo thumbInfo = getThumb(channel);
            if (thumbInfo != null) {
                FileUtil.deleteFile(thumbInfo.getPath());
                thumbMap.remove(channel);
            }
            return thumbInfo != null;
        }

        public int getThumbSize() {
            return thumbMap.size();
        }
    }

    private static class TotalThumbInfo {
        private Map<String, DeviceThumbInfo> deviceMap;

        public TotalThumbInfo() {
            deviceMap = new HashMap<>();
        }

        public ThumbInfo getThumb(String devId, int channel) {
            DeviceThumbInfo deviceThumbInfo = deviceMap.get(devId);
            if (deviceThumbInfo != null) {
                return deviceThumbInfo.getThumb(channel);
            }
            return null;
        }

        /**
         * A table is created on the first write for a device even when the path is empty and
         * nothing ends up stored.
         */
        public String putThumb(String devId, int channel, String path, long time) {
            DeviceThumbInfo deviceThumbInfo = deviceMap.get(devId);
            if (deviceThumbInfo == null) {
                deviceThumbInfo = new DeviceThumbInfo();
                deviceMap.put(devId, deviceThumbInfo);
            }
            return deviceThumbInfo.putThumb(channel, path, time);
        }

        public boolean deleteThumb(String devId, int channel) {
            boolean isDeleted = false;
            DeviceThumbInfo deviceThumbInfo = deviceMap.get(devId);
            if (deviceThumbInfo != null) {
                isDeleted = deviceThumbInfo.deleteThumb(channel);
                // A device's table is dropped only after a successful delete leaves it with no
                // channels.
                if (isDeleted && deviceThumbInfo.getThumbSize() == 0) {
                    deviceMap.remove(devId);
                }
            }
            return isDeleted;
        }
    }

    /**
     * Called once per asynchronous getThumb request, with null when no preload thumbnail came
     * back.
     */
    public interface OnThumbCallback {
        void onThumb(ThumbInfo info);
    }
}
