package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * <p>
 * Description: 用户：登录、第三方登录、账户选项、推送绑定、邮件报警、应用更新与广告
 * </p>
 * Every call returns the tag of its request (JAHttpManager.removeCall cancels it) and answers
 * the listener as BaseAPI describes.
 */
public abstract class BaseUserController extends BaseAPI {

    /**
     * 账号密码登录
     */
    public abstract <T> long login(String username, String password, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 微信授权登录
     */
    public abstract <T> long loginByOAuth(String access_token, String refresh_token, String unionid, String openid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 用授权码换取微信令牌与用户信息
     */
    public abstract <T> long getWeChatInfo(String code, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 账户绑定的信息（邮箱、手机、微信）
     */
    public abstract <T> long getBindInformation(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 读取（set 为 false）或设置账户选项（报警推送开关）
     */
    public abstract <T> long optionOperation(String access_token, boolean set, boolean alarmswitch, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 检查应用新版本
     */
    public abstract <T> long checkAppUpdate(String version, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 某位置的广告图片与链接
     */
    public abstract <T> long getAdvertisementUrl(String version, String position, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 绑定/解绑推送平台
     */
    public abstract <T> long pushOperation(String access_token, boolean bind, String platform, String regid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 推送注册到某服务
     */
    public abstract <T> long bindPushToService(String access_token, int service_type, String regid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 从服务解绑推送
     */
    public abstract <T> long unBindPushFromService(String access_token, int service_type, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 邮件报警绑定的邮箱
     */
    public abstract <T> long getEMailAlarmBindState(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 发送绑定邮箱的验证码
     */
    public abstract <T> long getEMailAlarmBindVerifyCode(String access_token, String email, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 绑定邮件报警邮箱
     */
    public abstract <T> long bindEMailAlarmEmail(String access_token, String code, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 解绑邮件报警邮箱
     */
    public abstract <T> long unbindEMailAlarmEmail(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 邮件报警是否开启
     */
    public abstract <T> long getEMailAlarmEnableState(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备所属的服务商（客服中心用）
     */
    public abstract <T> long getSupportCenterInfo(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 开启/关闭邮件报警
     */
    public abstract <T> long setEMailAlarmEnableState(String access_token, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener);
}
