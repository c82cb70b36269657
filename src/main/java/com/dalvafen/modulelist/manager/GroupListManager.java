/*
 * Keeps the device groups fetched from the server with the cached access token. Each group is
 * wrapped as a device whose cameras come from devices already held by DeviceListManager. refresh
 * requests the list, and the callback waits until DeviceListManager exists and has finished its
 * own refresh. mergeGroupList then updates mWriteList and mMap, sorts the groups and copies them
 * into mReadList, which the getters read. clear drops all state and turns any pending callback
 * into a no-op until the next refresh; the single instance comes from initialize, and getDefault
 * returns null before that.
 */
package com.dalvafen.modulelist.manager;

import android.text.TextUtils;

import com.app.jagles.realDevice.GroupDevice;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.BaseDevWrapper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.pojo.wrapper.GroupWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupListManager {

    private static final String TAG = "GroupManagerV21";

    /**
     * Created lazily by initialize with double-checked locking; volatile so other threads see the
     * fully built instance.
     */
    private static volatile GroupListManager sManager;

    /**
     * Volatile because clear and refresh write it while the response callback thread reads it.
     */
    private volatile boolean mIsClear = false;

    /**
     * mWriteList is the working list changed during a merge, and mReadList is the sorted snapshot
     * copied from it at the end. mMap indexes the same wrappers by group id as a decimal string.
     */
    private List<DeviceWrapper> mReadList;
    private List<DeviceWrapper> mWriteList;
    private ConcurrentHashMap<String, DeviceWrapper> mMap;

    /**
     * Orders groups by the index set during the merge, which is their position in the reversed
     * server list.
     */
    private Comparator<DeviceWrapper> mComparator = new Comparator<DeviceWrapper>() {
        @Override
        public int compare(DeviceWrapper o1, DeviceWrapper o2) {
            return Integer.compare(o1.getIndex(), o2.getIndex());
        }
    };

    public static GroupListManager initialize() {
        if (null == sManager) {
            synchronized (GroupListManager.class) {
                if (null == sManager) {
                    sManager = new GroupListManager();
                }
            }
        }
        return sManager;
    }

    public static GroupListManager getDefault() {
        return sManager;
    }

    private GroupListManager() {
        this.mReadList = new ArrayList<>();
        this.mWriteList = new ArrayList<>();
        this.mMap = new ConcurrentHashMap<>();
    }

    /**
     * Once cleared, this manager ignores getGroupList callbacks until the next refresh resets
     * mIsClear.
     */
    public void clear() {
        this.mIsClear = true;
        this.mIsRefreshing = false;
        this.mReadList.clear();
        this.mWriteList.clear();
        this.mMap.clear();
    }

    public DeviceWrapper findGroup(String uid) {
        return mMap.get(uid);
    }

    public void delete(DeviceWrapper wrapper, OnListChangedListener listener) {
        deleteGroup(wrapper.getGroupInfo().getGroup_id(), listener);
    }

    /**
     * Asks the server to delete the group. With a listener, code 1, or code -2 with error 3310, is
     * reported as 0, and anything else as -1; with no listener the request is sent without a
     * callback.
     */
    private void deleteGroup(final long groupId, final OnListChangedListener listener) {
        JAResultListener callback = null;
        if (null != listener) {
            callback = new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer code, BaseInfo baseModel, IOException exception) {
                    if (code == 1 || (code == -2 && baseModel != null && baseModel.getError() == 3310)) {
                        listener.onCommandResult(0);
                    } else {
                        listener.onCommandResult(-1);
                    }
                }
            };
        }
        OpenAPIManager.getInstance().getDeviceController().deleteGroup(UserCache.getInstance().getAccessToken(), groupId + "", BaseInfo.class, callback);
    }


    public boolean isListEmpty() {
        return mReadList.isEmpty();
    }

    /**
     * Returns a copy, so changes made by callers do not reach the snapshot.
     */
    public List<DeviceWrapper> getList() {
        return new ArrayList<>(mReadList);
    }

    //===================刷新相关====================

    /**
     * 是否在刷新
     */
    private volatile boolean mIsRefreshing = false;

    /**
     * Ignores calls while a refresh is running. mIsRefreshing is reset only on the paths that
     * reach the listener and by clear, so it stays true if the callback finds no
     * DeviceListManager.
     */
    public void refresh(OnListChangedListener listener) {
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        mIsClear = false;
        getGroupList(false, listener);
    }

    /**
     * 是否已经从缓存中刷新
     */
    private boolean mHasRefreshGroupFromCache = false;

    /**
     * The polling loop blocks the thread that delivers the response, sleeping one second at a time
     * until DeviceListManager exists and is not refreshing, because group cameras are looked up in
     * its devices. An interrupt is only printed, and the wait goes on.
     */
    private void getGroupList(final boolean fromCache, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().getGroupList(
                UserCache.getInstance().getAccessToken(), true, fromCache,
                DeviceGroupListInfo.class, new JAResultListener<Integer, DeviceGroupListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceGroupListInfo deviceGroupListInfo, IOException exception) {
                        if (mIsClear) {
                            return;
                        }
                        if (code == 1) {
                            // 等待设备列表刷新完成
                            while (DeviceListManager.getDefault() == null || DeviceListManager.getDefault().isRefreshing()) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (DeviceListManager.getDefault() == null) {
                                return;
                            }
                            List<DeviceGroupInfo> list = null;
                            if (deviceGroupListInfo != null) {
                                list = deviceGroupListInfo.getList();
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Reversing gives the last server entry index 0; for example, server
                            // order A, B, C ends up sorted as C, B, A.
                            Collections.reverse(list);
                            mergeGroupList(list, fromCache, listener);
                        } else if (!fromCache) {
                            listener.onCommandResult(-1);
                            mIsRefreshing = false;
                        }
                    }
                });
    }

    /**
     * Starts from a copy of mMap and removes every group id it sees, so the keys left afterwards
     * are groups the server no longer returns, and those are dropped.
     */
    private void mergeGroupList(List<DeviceGroupInfo> list, boolean fromCache, OnListChangedListener listener) {
        Map<String, DeviceWrapper> indexMap = new HashMap<>(mMap);
        for (int index = 0; index < list.size(); index++) {
            DeviceGroupInfo info = list.get(index);
            String group_id = "" + info.getGroup_id();
            indexMap.remove(group_id);

            DeviceWrapper wrapper = mMap.get(group_id);
            // Groups with no cameras are deleted on the server without a callback and removed
            // locally. index-- keeps the next entry from being skipped and gives it this index;
            // for example, [X (empty), Y] leaves Y at index 0.
            if (info.getCamera_count() == 0) {
                //组内没有通道，删除该组
                deleteGroup(info.getGroup_id(), null);
                list.remove(index--);
                if (null != wrapper) {
                    mWriteList.remove(wrapper);
                    mMap.remove(group_id);
                }
            } else {
                if (wrapper == null) {
                    wrapper = createGroupWrapper(info);
                    if (wrapper != null) {
                        mMap.put(group_id, wrapper);
                        mWriteList.add(wrapper);
                    } else {
                        //组内通道对应的设备不存在
                        listener.onCommandResult(-2);
                        mIsRefreshing = false;
                        return;
                    }
                } else {
                    updateGroupWrapper(wrapper, info);
                }
                wrapper.setIndex(index);
            }
        }

        if (!indexMap.isEmpty()) {
            for (String key : indexMap.keySet()) {
                DeviceWrapper wrapper = mMap.remove(key);
                mWriteList.remove(wrapper);
            }
        }

        // Every remaining group gets a fresh view type and loses any removing mark set by
        // markDeleteWrapper.
        for (int j = 0; j < mWriteList.size(); j++) {
            DeviceWrapper wrapper = mWriteList.get(j);
            updateDeviceType(wrapper);
            wrapper.setRemoving(false);
        }

        Collections.sort(mWriteList, mComparator);

        this.mReadList.clear();
        this.mReadList.addAll(mWriteList);

        // A cached result is reported only when it holds groups; a live result is always reported,
        // even when empty.
        if (fromCache) {
            if (!mReadList.isEmpty()) {
                listener.onRefreshCompleted(0, fromCache);
            }
        } else {
            listener.onRefreshCompleted(0, fromCache);
        }
        mIsRefreshing = false;
    }


    /**
     * Builds a group device from the cameras of its listed channels, with the group id as the
     * property id and the server info as extra; returns null as soon as any camera lookup yields
     * null.
     */
    private DeviceWrapper createGroupWrapper(DeviceGroupInfo info) {
        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        for (CameraInfo group : info.getCameralist()) {
            MonitorCamera camera = getGroupCamera(group.getEseeid(), group.getChannel());
            if (camera == null) {
                return null;
            }
            builder.add(camera);
        }
        JADevProperty property = new JADevProperty();
        property.eseeId = info.getGroup_id() + "";
        property.setExtra(info);
        builder.setProperty(property);
        DeviceWrapper wrapper = new GroupWrapper(new GroupDevice(builder));
        return wrapper;
    }

    /**
     * Replaces the cameras in place; if one is not found it returns at once, leaving only the
     * cameras added before it and the previous extra info.
     */
    private void updateGroupWrapper(DeviceWrapper wrapper, DeviceGroupInfo info) {
        MonitorDevice device = wrapper.getDevice();
        List<CameraInfo> groupList = info.getCameralist();
        device.removeAllCameras();
        for (int i = 0; i < groupList.size(); i++) {
            CameraInfo groupInfo = groupList.get(i);
            MonitorCamera camera = getGroupCamera(groupInfo.getEseeid(), groupInfo.getChannel());
            if (camera == null) {
                return;
            }
            device.addCamera(camera);
        }
        device.getProperty().setExtra(info);
    }

    /**
     * Relies on DeviceListManager.getDefault() being non-null, which the response callback checks
     * before merging.
     */
    private MonitorCamera getGroupCamera(String eseeId, int channel) {
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeId);
        if (null == wrapper) {
            return null;
        }
        return wrapper.getDevice().getCamera(channel);
    }

    /**
     * One channel gives 0, and a 4-channel gateway (unless gateways are used as NVRs) or a
     * 4-channel touch NVR used as a gateway gives 8. Otherwise up to 4 channels give 1, up to 6
     * give 2, up to 8 give 3, 9 gives 4, up to 12 give 7, and more give 6; for example, 10
     * channels give 7.
     */
    private void updateDeviceType(BaseDevWrapper wrapper) {
        int viewType;

        int channelCount = wrapper.getChannelCount();

        if (channelCount == 1) {
            viewType = 0;
        } else if (wrapper instanceof DeviceWrapper && ((DeviceWrapper) wrapper).isGateway() &&
                !ListConstants.ODM_GW_USE_AS_NVR && channelCount == 4) {
            //四路专用GW
            viewType = 8;
        } else if (wrapper instanceof DeviceWrapper && !((DeviceWrapper) wrapper).isGateway() &&
                ((DeviceWrapper) wrapper).isTouchNVR() && ListConstants.ODM_NVR_USE_AS_GW && channelCount == 4) {
            //NVR当作GW使用
            viewType = 8;
        } else {
            //非1路,也非专用GW
            if (channelCount <= 4) {
                viewType = 1;
            } else if (channelCount <= 6) {
                viewType = 2;
            } else if (channelCount <= 8) {
                viewType = 3;
            } else if (channelCount <= 9) {
                viewType = 4;
            } else if (channelCount <= 12) {
                viewType = 7;
            } else {
                viewType = 6;
            }
        }
        wrapper.setViewType(viewType);
    }

    /**
     * Marks each group in the snapshot that holds a camera of the device with this UID; the mark
     * lasts until the next merge clears it. A camera without a parent device ends the check for
     * that group.
     */
    public void markDeleteWrapper(String deleteUid) {
        if (TextUtils.isEmpty(deleteUid)) {
            return;
        }
        for (DeviceWrapper wrapper : mReadList) {
            for (int i = 0; i < wrapper.getChannelCount(); i++) {
                MonitorCamera camera = wrapper.getDevice().getCamera(i);
                MonitorDevice parentDevice = camera.getParentDevice();
                if (null == parentDevice) {
                    break;
                }
                // The cast requires the parent device's extra to be a DeviceWrapper.
                DeviceWrapper parentWrapper = (DeviceWrapper) parentDevice.getExtra();
                if (deleteUid.equals(parentWrapper.getUID())) {
                    wrapper.setRemoving(true);
                    break;
                }
            }
        }
    }
}
