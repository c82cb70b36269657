/*
 * Builds server requests for the 4G card endpoints. Every method packs its arguments into a fresh
 * map under fixed key names. It then passes the map to the inherited post, along with the endpoint
 * path, the result class and the listener, and returns whatever long post returns. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.dalvafen.http.api.iot;

import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;

/**
 * <p>
 * Description: 4G 卡（服务器接口）
 * </p>
 */
public class EseeIOTController extends BaseIOTController {

    /**
     * Prefix for every endpoint here; each method appends a name equal to its own, e.g.
     * getCardTraffic posts to /api/iot/getCardTraffic.
     */
    private static final String PATH = "/api/iot/";

    @Override
    public <T> long getOtherCardImg(String action, String app_bundle, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("app_bundle", app_bundle);
        return post(PATH + "getOtherCardImg", params, clazz, listener);
    }

    @Override
    public <T> long unLockCard(String iccid, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("eseeid", eseeid);
        return post(PATH + "unLockCard", params, clazz, listener);
    }

    @Override
    public <T> long getCardTraffic(String iccid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        return post(PATH + "getCardTraffic", params, clazz, listener);
    }

    @Override
    public <T> long getCardPackageList(String iccid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("iccid", iccid);
        return post(PATH + "getCardPackageList", params, clazz, listener);
    }
}
