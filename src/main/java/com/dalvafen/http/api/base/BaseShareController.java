package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;

/**
 * <p>
 * Description: 设备分享
 * </p>
 * Every call returns the tag of its request (JAHttpManager.removeCall cancels it) and answers
 * the listener as BaseAPI describes.
 */
public abstract class BaseShareController extends BaseAPI {

    /**
     * 删除分享（type 2：被分享者删除）
     */
    public abstract <T> long deleteDevice(String access_token, String share_id, int type, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 生成分享二维码
     */
    public abstract <T> long getQRCode(String access_token, String eseeid, int permission, long valid_time, long each_time, Class<? extends T> clazz, JAResultListener<Integer, T> listener);

    /**
     * 扫分享二维码添加设备
     */
    public abstract <T> long useQRCodeNew(String data, String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener);
}
