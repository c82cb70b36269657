package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * <p>
 * Description: 4G 卡
 * </p>
 * Every call returns the tag of its request (JAHttpManager.removeCall cancels it) and answers
 * the listener as BaseAPI describes.
 */
public abstract class BaseIOTController extends BaseAPI {

    /**
     * 其他卡的图片
     */
    public abstract <T> long getOtherCardImg(String action, String app_bundle, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 解锁 4G 卡
     */
    public abstract <T> long unLockCard(String iccid, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 4G 卡的流量（套餐总量、已用、期限）与卡的状态
     */
    public abstract <T> long getCardTraffic(String iccid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 4G 卡的套餐列表
     */
    public abstract <T> long getCardPackageList(String iccid, Class<? extends T> clazz, JAResultListener<Integer, T> listener);
}
