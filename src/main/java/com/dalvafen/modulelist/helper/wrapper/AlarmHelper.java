/*
 * Holds a device's push node and timestamp and counts its unread alarm messages for the current
 * day, fetched from the server with the cached access token. The count lives in a volatile field
 * written from the result callback and read elsewhere, and is reset locally when the alarms are
 * viewed.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.message.AlarmMessageListInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Description: 设备的报警：推送节点与当天未读报警消息数
 * </p>
 */
public class AlarmHelper {

    private final DeviceWrapper mWrapper;
    private volatile int mUnreadCount;
    private String mPMNode;
    private long mPMTimestamp;

    public AlarmHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /**
     * 报警推送只对云端设备（非 IP/DDNS、TUTK、Demo、分组、临时设备）
     */
    public boolean isSupport() {
        return !mWrapper.isIPDDNSDev() && !mWrapper.isTutkDev() && !mWrapper.isDemo()
                && !mWrapper.isGroup() && !mWrapper.isTemporaryDev();
    }

    public String getPMNode() {
        return mPMNode;
    }

    public void setPMNode(String pmNode) {
        mPMNode = pmNode;
    }

    public long getPMTimestamp() {
        return mPMTimestamp;
    }

    public void setPMTimestamp(long timestamp) {
        mPMTimestamp = timestamp;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * @return 角标文字，超过 99 显示 99+
     */
    public String getUnreadCountString() {
        // For example, 100 gives "99+" and 99 gives "99".
        return mUnreadCount > 99 ? "99+" : String.valueOf(mUnreadCount);
    }

    /**
     * 取设备当天的报警消息，统计未读数；listener 的结果为 1 成功，0 失败
     */
    public void checkUnreadCount(final CommandResultListener listener) {
        // Today is formatted as yyyyMMdd in the phone's default time zone, so only messages of
        // that date are counted.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        OpenAPIManager.getInstance().getDeviceController().getAlarmMessageList(UserCache.getInstance().getAccessToken(),
                mWrapper.getUID(), today, AlarmMessageListInfo.class, new JAResultListener<Integer, AlarmMessageListInfo>() {
                    @Override
                    public void onResultBack(Integer code, AlarmMessageListInfo result, IOException e) {
                        // On failure the previous count is kept; a null list counts as 0 unread.
                        if (code == 1 && result != null) {
                            int unread = 0;
                            if (result.getList() != null) {
                                for (AlertMessageInfo info : result.getList()) {
                                    if (!info.isRead()) {
                                        unread++;
                                    }
                                }
                            }
                            mUnreadCount = unread;
                        }
                        if (listener != null) {
                            // The third argument carries the failing code, and 0 on success.
                            listener.onCommandResult(mWrapper.getUID(), code == 1 ? 1 : 0, code == 1 ? 0 : code);
                        }
                    }
                });
    }

    /**
     * 查看了报警：未读消息标为已读
     */
    public void updateUnreadCount() {
        // The count is cleared before the request and regardless of the server's answer, since no
        // listener is passed; a later checkUnreadCount overwrites it with the server's count.
        mUnreadCount = 0;
        OpenAPIManager.getInstance().getDeviceController().markAlarmMessageRead(UserCache.getInstance().getAccessToken(),
                mWrapper.getUID(), BaseInfo.class, null);
    }
}
