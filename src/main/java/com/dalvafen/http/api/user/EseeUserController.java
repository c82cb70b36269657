/*
 * Sends user-account requests: password and OAuth login, WeChat info lookup, account options, push
 * binding, e-mail alarm binding and switching, app update checks, advertisement URLs and
 * support-centre info. Every method is stateless and has the same shape. It fills a new HashMap
 * from its arguments with keys spelled exactly as the server fields. It then calls the inherited
 * post with PATH plus the method's own name, the class to parse the reply into and the listener
 * for the outcome. No method here depends on another having run first.
 */
package com.dalvafen.http.api.user;

import com.dalvafen.http.api.base.BaseUserController;
import com.dalvafen.http.http.response.JAResultListener;

import java.util.HashMap;

/**
 * <p>
 * Description: 用户：登录、第三方登录、账户选项、推送绑定、邮件报警、应用更新与广告（服务器接口）
 * </p>
 */
public class EseeUserController extends BaseUserController {

    /**
     * Prefix for all user endpoints; the name appended to it always equals the method name, e.g.
     * login posts to /api/user/login.
     */
    private static final String PATH = "/api/user/";

    /**
     * Username and password go into the map exactly as given; nothing in this method hashes or
     * trims them.
     */
    @Override
    public <T> long login(String username, String password, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        return post(PATH + "login", params, clazz, listener);
    }

    /**
     * All four tokens are put even when null, since HashMap accepts null values; this method does
     * not check any of them.
     */
    @Override
    public <T> long loginByOAuth(String access_token, String refresh_token, String unionid, String openid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("refresh_token", refresh_token);
        params.put("unionid", unionid);
        params.put("openid", openid);
        return post(PATH + "loginByOAuth", params, clazz, listener);
    }

    /**
     * Sends only the code argument; unlike the account methods below, no access_token is included.
     */
    @Override
    public <T> long getWeChatInfo(String code, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        return post(PATH + "getWeChatInfo", params, clazz, listener);
    }

    @Override
    public <T> long getBindInformation(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "getBindInformation", params, clazz, listener);
    }

    /**
     * Both flags are boxed to Boolean and always sent together; this method forwards set without
     * interpreting it.
     */
    @Override
    public <T> long optionOperation(String access_token, boolean set, boolean alarmswitch, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("set", set);
        params.put("alarmswitch", alarmswitch);
        return post(PATH + "optionOperation", params, clazz, listener);
    }

    /**
     * The update check and the advertisement lookup carry version but take no access_token.
     */
    @Override
    public <T> long checkAppUpdate(String version, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", version);
        return post(PATH + "checkAppUpdate", params, clazz, listener);
    }

    @Override
    public <T> long getAdvertisementUrl(String version, String position, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", version);
        params.put("position", position);
        return post(PATH + "getAdvertisementUrl", params, clazz, listener);
    }

    /**
     * The same endpoint is used whatever bind is; the flag is the only thing that separates the
     * two cases in the request.
     */
    @Override
    public <T> long pushOperation(String access_token, boolean bind, String platform, String regid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("bind", bind);
        params.put("platform", platform);
        params.put("regid", regid);
        return post(PATH + "pushOperation", params, clazz, listener);
    }

    /**
     * service_type is an int boxed to Integer; unBindPushFromService sends the same key but no
     * regid.
     */
    @Override
    public <T> long bindPushToService(String access_token, int service_type, String regid, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("service_type", service_type);
        params.put("regid", regid);
        return post(PATH + "bindPushToService", params, clazz, listener);
    }

    @Override
    public <T> long unBindPushFromService(String access_token, int service_type, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("service_type", service_type);
        return post(PATH + "unBindPushFromService", params, clazz, listener);
    }

    @Override
    public <T> long getEMailAlarmBindState(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "getEMailAlarmBindState", params, clazz, listener);
    }

    /**
     * The email is sent as given together with the token; the code later passed to
     * bindEMailAlarmEmail is a separate argument, and this class does not link the two calls.
     */
    @Override
    public <T> long getEMailAlarmBindVerifyCode(String access_token, String email, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("email", email);
        return post(PATH + "getEMailAlarmBindVerifyCode", params, clazz, listener);
    }

    @Override
    public <T> long bindEMailAlarmEmail(String access_token, String code, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("code", code);
        return post(PATH + "bindEMailAlarmEmail", params, clazz, listener);
    }

    @Override
    public <T> long unbindEMailAlarmEmail(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "unbindEMailAlarmEmail", params, clazz, listener);
    }

    @Override
    public <T> long getEMailAlarmEnableState(String access_token, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        return post(PATH + "getEMailAlarmEnableState", params, clazz, listener);
    }

    /**
     * eseeids is sent as one string exactly as given, with no splitting or checking.
     */
    @Override
    public <T> long getSupportCenterInfo(String access_token, String eseeids, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("eseeids", eseeids);
        return post(PATH + "getSupportCenterInfo", params, clazz, listener);
    }

    /**
     * enable is sent as a Boolean; getEMailAlarmEnableState, the matching read, takes only the
     * token.
     */
    @Override
    public <T> long setEMailAlarmEnableState(String access_token, boolean enable, Class<? extends T> clazz, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);
        params.put("enable", enable);
        return post(PATH + "setEMailAlarmEnableState", params, clazz, listener);
    }
}
