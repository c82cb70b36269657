/*
 * Renames the cameras on a base station's channels through the server, one request at a time.
 * setArguments finds the device by the uid in the bundle and records each channel's current name.
 * modifyChannelName takes a map of channel index to new name and works through it entry by entry.
 * It skips out-of-range, unpaired and unchanged channels and sends a modifyCamera request for the
 * rest. Each reply is posted to the Handler made in init; success moves on to the next entry, and
 * failure reports the channel and stops. onDetach clears the Handler and both maps, so replies
 * that arrive late are dropped.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.mvp.contact.X35BaseStationChannelNameContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class X35BaseStationChannelNamePresenter extends BasePresenter<X35BaseStationChannelNameContact.IView> implements X35BaseStationChannelNameContact.Presenter {

    /**
     * Blocks a second rename run while one is in progress; it is set when a run starts and cleared
     * when the queue empties or a request fails.
     */
    private final AtomicBoolean mModifying = new AtomicBoolean(false);
    private Handler mHandler;
    private DeviceWrapper mWrapper;
    /**
     * mChannelNames is the pending queue and is the caller's own map object, so entries are
     * removed from it as they are handled; mLastChannelNames holds the last known name per channel
     * index.
     */
    private Map<Integer, String> mChannelNames, mLastChannelNames;
    private Options mOptions;

    @Override
    protected void init() {
        // Uses the Looper of the thread that calls init, so server replies posted here run on that
        // thread.
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            // Drops replies already posted; the null Handler also makes later onResultBack calls
            // skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mChannelNames != null) {
            mChannelNames.clear();
            mChannelNames = null;
        }
        if (mLastChannelNames != null) {
            mLastChannelNames.clear();
            mLastChannelNames = null;
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        String uid = bundle.getString("uid_key");
        if (DeviceListManager.getDefault() != null) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
            if (mWrapper != null) {
                mOptions = mWrapper.getDevice().getOptions();
                // Reuses the map when setArguments is called again, so the snapshot always matches
                // the device found last.
                if (mLastChannelNames == null) {
                    mLastChannelNames = new HashMap<>();
                } else mLastChannelNames.clear();
                for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                    mLastChannelNames.put(i, mWrapper.getCameraInfo(i).getName());
                }
            }
        }
    }

    @Override
    public boolean[] getChannelMatchStatus() {
        // Gives a zero-length array when no device was found.
        int cameraSize = (mWrapper != null) ? mWrapper.getChannelCount() : 0;
        boolean[] isMatched = new boolean[cameraSize];
        if (mWrapper != null) {
            for (int i = 0; i < isMatched.length; i++) {
                // Gateways count a channel as paired when its status is non-zero; other devices
                // need an enabled flag of true. For example, status null or 0 gives false and
                // status 2 gives true.
                if (mWrapper.isGateway()) {
                    Integer status = mOptions.getChannelStatus(i);
                    isMatched[i] = (status != null && status != 0);
                } else {
                    Boolean match = mOptions.isChannelEnabled(i);
                    isMatched[i] = (match != null && match);
                }
            }
        }
        return isMatched;
    }

    @Override
    public void modifyChannelName(Map<Integer, String> names) {
        // An empty map or an unknown device finishes at once without any request.
        if (names.isEmpty() || mWrapper == null) {
            getView().modifyNameFinish();
            return;
        }
        // A call made during a run is ignored, and its names are not added to the queue.
        if (mModifying.get()) return;
        mChannelNames = names;
        mModifying.set(true);
        modifyChannelName();
    }

    @Override
    public String getChannelMatchId(int index) {
        return mOptions != null ? mOptions.getChannelSerialNum(index) : null;
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }

    /**
     * Handles at most one queue entry per call. Skipped entries recurse straight away, while a
     * sent request ends the call and the reply continues the run. Example: with {0:"A",1:"B"} and
     * channel 0 unpaired, entry 0 is removed and skipped and a request for 1 is sent. On success
     * channel 1 is recorded as "B", and the next call finds the map empty, calls modifyNameFinish
     * and clears the flag.
     */
    private void modifyChannelName() {
        if (getView() == null) return;
        if (mChannelNames == null || mChannelNames.isEmpty()) {
            if (getView() != null) getView().modifyNameFinish();
            mModifying.set(false);
            return;
        }
        Iterator<Integer> iterator = mChannelNames.keySet().iterator();
        if (iterator.hasNext()) {
            int index = iterator.next();
            // Removing the entry before the request means each entry is tried only once.
            String name = mChannelNames.remove(index);
            if (index < 0 || index >= mWrapper.getChannelCount()) {
                modifyChannelName();
                return;
            }
            boolean matched = false;
            if (mWrapper.isGateway()) {
                Integer status = mOptions.getChannelStatus(index);
                matched = (status != null && status != 0);
            } else {
                Boolean match = mOptions.isChannelEnabled(index);
                matched = (match != null && match);
            }
            if (!matched) {
                modifyChannelName();
                return;
            }
            // Falls back to the device's camera info when there is no snapshot for this channel.
            String lastName = (mLastChannelNames != null) ? mLastChannelNames.get(index) : null;
            if (lastName == null) lastName = mWrapper.getCameraInfo(index).getName();
            if (lastName.equals(name)) {
                modifyChannelName();
                return;
            }
            final String finalName = name;
            // Keeps the camera's existing remark, so only the name changes; the camera id is
            // narrowed to int for the call.
            OpenAPIManager.getInstance().getDeviceController().modifyCamera(UserCache.getInstance().getAccessToken(), (int) mWrapper.getCameraInfo(index).getCamera_id(), name, mWrapper.getCameraInfo(index).getRemark(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) return;
                            // Only a result code of 1 counts as success.
                            if (integer != 1) {
                                getView().modifyNameFailed(index);
                                // On failure the rest of the queue is dropped and mModifying is
                                // cleared, so a later modifyChannelName call can start a new run.
                                mChannelNames.clear();
                                mModifying.set(false);
                            } else {
                                if (mLastChannelNames != null) {
                                    // Records the saved name, so sending the same name again is
                                    // skipped as unchanged.
                                    mLastChannelNames.put(index, finalName);
                                }
                                modifyChannelName();
                            }
                        });
                    }
                }
            });
        } else modifyChannelName();
    }
}
