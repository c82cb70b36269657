/*
 * Sends the cloud-storage service, goods, storage-credential and app-configuration requests to the
 * server. Every method builds a fresh parameter map keyed by the server's field names and adds its
 * arguments unchanged. It then calls post with PATH plus the endpoint name and returns post's tag
 * as its own. Nothing is cached or kept between calls, and no method has a local fallback, so each
 * answer reaches the listener only through post.
 */
package com.dalvafen.http.api.cloud;

import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;

/**
 * <p>
 * Description: 云存服务、商品、云存储凭证与应用配置（服务器接口）
 * </p>
 */
public class EseeCloudController extends BaseCloudController {

    /**
     * Ends with a slash because each method appends the bare endpoint name, so getCloudList posts
     * to /api/cloud/getCloudList.
     */
    private static final String PATH = "/api/cloud/";

    @Override
    public <T> long getCloudList(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // A new map per call keeps requests from sharing parameters. eseeid is put even when null,
        // and how a null value is sent is left to post.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        return post(PATH + "getCloudList", params, clazz, listener);
    }

    @Override
    public <T> long getCloudStatus(String access_token, String eseeid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        return post(PATH + "getCloudStatus", params, clazz, listener);
    }

    @Override
    public <T> long getCloudTrialStatus(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        // eseeids is one string sent as is; no list is serialized here, unlike the device calls
        // that take arrays.
        params.put("eseeids", eseeids);
        return post(PATH + "getCloudTrialStatus", params, clazz, listener);
    }

    @Override
    public <T> long operate(String access_token, String eseeid, String channels, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("channels", channels);
        // enable goes in as a Boolean object; this method does not turn it into a number or a
        // string.
        params.put("enable", enable);
        return post(PATH + "operate", params, clazz, listener);
    }

    @Override
    public <T> long getFreeGoods(Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // The map stays empty, yet post still gets a map rather than null.
        HashMap<String, Object> params = new HashMap<>();
        return post(PATH + "getFreeGoods", params, clazz, listener);
    }

    @Override
    public <T> long getFreeCloudGoods(String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eseeids", eseeids);
        return post(PATH + "getFreeCloudGoods", params, clazz, listener);
    }

    @Override
    public <T> long createFreeCloudService(int goods_id, String eseeid, String channels, String model, int promo_type, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        // No access_token is sent with this call; goods_id and promo_type are boxed to Integer
        // when put.
        HashMap<String, Object> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("eseeid", eseeid);
        params.put("channels", channels);
        params.put("model", model);
        params.put("promo_type", promo_type);
        return post(PATH + "createFreeCloudService", params, clazz, listener);
    }

    @Override
    public <T> long getOssCloudGoodsList(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "getOssCloudGoodsList", params, clazz, listener);
    }

    @Override
    public <T> long getStsToken(String app_bundle, String access_token, String eseeid, String channels, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // getStsToken is the only call here that sends app_bundle together with access_token and
        // the device and channel fields.
        params.put("app_bundle", app_bundle);
        params.put("access_token", access_token);
        params.put("eseeid", eseeid);
        params.put("channels", channels);
        return post(PATH + "getStsToken", params, clazz, listener);
    }

    @Override
    public <T> long customApp(String app_bundle, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_bundle", app_bundle);
        return post(PATH + "customApp", params, clazz, listener);
    }

    @Override
    public <T> long ratioControlAd(String type, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // type is sent as given, with no check on its value.
        params.put("type", type);
        return post(PATH + "ratioControlAd", params, clazz, listener);
    }
}
