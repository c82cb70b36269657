/*
 * Sends device-sharing requests to the server. Each method copies its arguments into a new map
 * under the same key names and hands it to the inherited post with a path under /api/share/, the
 * result class and the listener. It returns post's value unchanged.
 */
package com.dalvafen.http.api.share;

import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;

/**
 * <p>
 * Description: 设备分享（服务器接口）
 * </p>
 */
public class EseeShareController extends BaseShareController {

    private static final String PATH = "/api/share/";

    @Override
    public <T> long deleteDevice(String access_token, String share_id, int type, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("share_id", share_id);
        params.put("type", type);
        return post(PATH + "deleteDevice", params, clazz, listener);
    }

    /**
     * The int and long arguments are boxed into the map as Integer and Long, so their types reach
     * post as given; no range check is made on them here.
     */
    @Override
    public <T> long getQRCode(String access_token, String eseeid, int permission, long valid_time, long each_time, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("permission", permission);
        params.put("valid_time", valid_time);
        params.put("each_time", each_time);
        return post(PATH + "getQRCode", params, clazz, listener);
    }

    @Override
    public <T> long useQRCodeNew(String data, String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", data);
        params.put("access_token", access_token);
        return post(PATH + "useQRCodeNew", params, clazz, listener);
    }
}
