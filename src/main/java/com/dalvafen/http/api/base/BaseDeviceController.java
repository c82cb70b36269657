package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * <p>
 * Description: 设备与分组
 * </p>
 * Every call returns the tag of its request (JAHttpManager.removeCall cancels it) and answers
 * the listener as BaseAPI describes.
 */
public abstract class BaseDeviceController extends BaseAPI {

    /**
     * 设备列表
     */
    public abstract <T> long getDeviceListV3(String access_token, String eseeid, int version, boolean is_login, boolean force_local, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 临时（未登录添加的）设备列表
     */
    public abstract <T> long getTempDeviceList(String access_token, String username, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 添加设备
     */
    public abstract <T> long addDeviceWithType(String access_token, String eseeid, String tutkid, String device_user, String device_password, String nickname, int devicetype, int channel_count, String detail, String serial_id, int add_type, String capabilities, boolean temp, String username, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 修改设备；值为 null（数值为 -1/0）的项不改
     */
    public abstract <T> long modifyDevice(String access_token, long device_id, String eseeid, String device_user, String device_password, String nickname, int devicetype, int channel_count, String serial_id, boolean temp, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 删除设备
     */
    public abstract <T> long deleteDevice(String access_token, long device_id, boolean temp, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 修改通道名
     */
    public abstract <T> long modifyCamera(String access_token, int camera_id, String name, String remark, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 分组列表
     */
    public abstract <T> long getGroupList(String access_token, boolean with_camera, boolean from_cache, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 删除分组
     */
    public abstract <T> long deleteGroup(String access_token, String group_id, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 账户私有存储（设备顺序、IP 设备）
     */
    public abstract <T> long getPrivateStore(String access_token, boolean from_cache, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 保存账户私有存储
     */
    public abstract <T> long setPrivateStore(String access_token, String data, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备静态信息
     */
    public abstract <T> long getDeviceInfo(String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备固件版本（应答为数组）
     */
    public abstract <T> long getDeviceVersion(java.util.List<String> eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 检查固件更新
     */
    public abstract <T> long checkFWVersion(com.dalvafen.http.pojo.device.DeviceFWInfo[] devices, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备的产品信息
     */
    public abstract <T> long getIotPfDevProductInfo(String access_token, String eseeid, int platform, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备的推送节点
     */
    public abstract <T> long getPushNodeServer(String[] eseeids, String mac, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备推送开关
     */
    public abstract <T> long getPushStatus(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 开/关设备推送
     */
    public abstract <T> long enablePush(String access_token, String eseeid, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 配对会话 id
     */
    public abstract <T> long getSessionId(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 演示设备播放次数加一
     */
    public abstract <T> long getShareIdToPlayCount(String shareid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 第三方绑定状态
     */
    public abstract <T> long updateThirdBindStatus(String eseeid, boolean bind, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 演示设备列表
     */
    public abstract <T> long getDemoList(String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备是否在线（应答的 change 为 1 时在线）
     */
    public abstract <T> long getOnlineStatus(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备某天（yyyyMMdd，设备时区）的报警消息
     */
    public abstract <T> long getAlarmMessageList(String access_token, String eseeid, String date, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备的报警消息标为已读
     */
    public abstract <T> long markAlarmMessageRead(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 删除设备的历史报警消息
     */
    public abstract <T> long cleanHistoryWarningMsg(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 报警提示音列表
     */
    public abstract <T> long getAppWarningVoiceList(String access_token, String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 添加设备引导信息
     */
    public abstract <T> long getDeviceGuideInfoPower(String access_token, String eseeid, String language, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 保存手机上的缩略图记录
     */
    public abstract <T> long updateThumb(String key, int channel, String path, long time, boolean panoramaPreload,
                                         int sourceWidth, int sourceHeight, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 保存多个缩略图记录
     */
    public abstract <T> long updateThumbs(com.dalvafen.http.pojo.device.ThumbListInfo thumbs, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 读取设备通道的缩略图记录（channel 为 -1 时全部通道）
     */
    public abstract <T> long getThumb(String key, int channel, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 保存待上传的日志
     */
    public abstract <T> long saveLog(int tag, String topic, String source, String content, int timestamp, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 读取待上传的日志
     */
    public abstract <T> long readLog(Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 删除已上传的日志
     */
    public abstract <T> long removeLog(int tag, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 保存手机上设备的全局信息；值为 null（数值为 0）的项不改
     */
    public abstract void saveGlobalDeviceInfo(String connectKey, String serialId, String model, String fwVersion, int channelCount, String pushNode);

    /**
     * 读取手机上所有设备的全局信息（结果的 toString 为 GlobalDeviceInfo 数组）
     */
    public abstract long readAllGlobalDeviceInfo(JAResultListener<Integer, com.dalvafen.http.pojo.base.BaseInfo> listener);
}
