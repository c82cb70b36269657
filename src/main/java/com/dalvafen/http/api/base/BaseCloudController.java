package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * <p>
 * Description: 云存服务、商品、云存储凭证与应用配置
 * </p>
 * Every call returns the tag of its request (JAHttpManager.removeCall cancels it) and answers
 * the listener as BaseAPI describes.
 */
public abstract class BaseCloudController extends BaseAPI {

    /**
     * 账户的云服务（eseeid 为空时全部）
     */
    public abstract <T> long getCloudList(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备各通道的云存状态
     */
    public abstract <T> long getCloudStatus(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备能否试用云存
     */
    public abstract <T> long getCloudTrialStatus(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 开启/关闭通道的云存
     */
    public abstract <T> long operate(String access_token, String eseeid, String channels, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 免费云存商品
     */
    public abstract <T> long getFreeGoods(Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 设备可领取的免费云存
     */
    public abstract <T> long getFreeCloudGoods(String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 领取免费云存
     */
    public abstract <T> long createFreeCloudService(int goods_id, String eseeid, String channels, String model, int promo_type, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 在售云存商品
     */
    public abstract <T> long getOssCloudGoodsList(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 通道云录像的存储凭证
     */
    public abstract <T> long getStsToken(String app_bundle, String access_token, String eseeid, String channels, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 应用的定制配置
     */
    public abstract <T> long customApp(String app_bundle, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 广告配置
     */
    public abstract <T> long ratioControlAd(String type, Class<? extends T> clazz, JAResultListener<Integer, T> listener);
}
