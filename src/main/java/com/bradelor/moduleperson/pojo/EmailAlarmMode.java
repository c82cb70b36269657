/*
 * Wraps the email-alarm endpoints of the user controller: sending a bind verification code,
 * binding and unbinding an address, reading the bound address, and reading or setting the alarm
 * switch. Each request reads the access token from UserCache and parses baseInfo.toString() as
 * JSON. Results are reported through ICallback, posted to the main looper. Callbacks get 200 on
 * success, the transport code when the request fails, the server's ack when it rejects, or -1 when
 * parsing throws; every failure carries a localized tip. The switch state is cached in isEnable
 * after a successful query or set.
 */
package com.bradelor.moduleperson.pojo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAJsonParser;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The cached switch state lives per instance, so separate instances each query the server once.
 */
public class EmailAlarmMode {

    private Context context;

    /**
     * Caches the switch state after the first successful query or set. null means it is not yet
     * known.
     */
    private Boolean isEnable = null;
    /**
     * Every callback is posted here, so callers receive results on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public EmailAlarmMode(Context context) {
        this.context = context;
    }

    /**
     * Synchronous read of the cache with no request; call isEnable(ICallback) or setEnable first
     * to fill it.
     */
    public Boolean isEnable() {
        return isEnable;
    }

    /**
     * A rejection reports the server's ack with the send-failure tip, not the code-specific tips
     * of handlerErrorCode. Success passes the ack itself, which is 200.
     */
    public void postVerifyCode(String email, final ICallback<Void> callback) {
        OpenAPIManager.getInstance().getUserController().
                getEMailAlarmBindVerifyCode(getAccessToken(), email, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                // The listener's first argument is 1 when the request completed;
                                // any other value goes straight to the callback as the result
                                // code.
                                if (integer != 1) {
                                    callError(callback, integer, context.getString(SrcStringManager.SRC_Update_check_network));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    // A null baseInfo, a body that is not an object, or a missing
                                    // ack throws, and ends in the -1 branch.
                                    JsonObject jObj = JAJsonParser.getInstance().parse(res).getAsJsonObject();
                                    int ack = jObj.get("ack").getAsInt();
                                    if (ack != 200) {
                                        callError(callback, ack, context.getString(SrcStringManager.SRC_send_verify_fail));
                                        return;
                                    } else {
                                        if (null != callback)
                                            mHandler.post(() -> callback.callback(ack, null, null));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    public void isEnable(final ICallback<Boolean> callback) {
        // When the cache is set, the callback returns it without a request.
        if (isEnable != null) {
            if (null != callback) mHandler.post(() -> callback.callback(200, isEnable, null));
            return;
        }
        // On a cache miss the server is queried. Only a successful parse stores the result, so any
        // failure leaves isEnable null and the next call asks the server again.
        OpenAPIManager.getInstance().getUserController().
                getEMailAlarmEnableState(getAccessToken(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer != 1) {
                                    callError(callback, integer, getCheckNetworkErrorTips(context));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    JsonObject jObj = JAJsonParser.getInstance().parse(res).getAsJsonObject();
                                    int ack = jObj.get("ack").getAsInt();
                                    if (ack != 200) {
                                        handlerErrorCode(callback, ack);
                                        return;
                                    }
                                    // alarmSwitch 1 means enabled; any other integer, e.g. 0 or 2,
                                    // caches false. Missing data or a missing alarmSwitch throws
                                    // and reports -1 without caching.
                                    isEnable = jObj.get("data").getAsJsonObject().get("alarmSwitch").getAsInt() == 1;
                                    if (null != callback)
                                        mHandler.post(() -> callback.callback(200, isEnable, null));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    public void bindEmail(String email, final ICallback<Void> callback) {
        OpenAPIManager.getInstance().getUserController().
                bindEMailAlarmEmail(getAccessToken(), email, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer != 1) {
                                    callError(callback, integer, getCheckNetworkErrorTips(context));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    JsonObject jObj = JAJsonParser.getInstance().parse(res).getAsJsonObject();
                                    int ack = jObj.get("ack").getAsInt();
                                    if (ack != 200) {
                                        // Ack 503 gets the verification-code-error tip. Other
                                        // rejections go through handlerErrorCode, e.g. 306 gives
                                        // the email-format tip.
                                        if (ack == 503) {
                                            mHandler.post(() -> callback.callback(ack, null, context.getString(SrcStringManager.SRC_verify_code_error)));
                                            return;
                                        } else {
                                            handlerErrorCode(callback, ack);
                                            return;
                                        }
                                    }
                                    if (null != callback) mHandler.post(() -> callback.callback(200, null, null));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    public void setEnable(boolean enable, final ICallback<Void> callback) {
        OpenAPIManager.getInstance().getUserController().
                setEMailAlarmEnableState(getAccessToken(), enable, BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer != 1) {
                                    callError(callback, integer, getCheckNetworkErrorTips(context));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    int ack = JAJsonParser.getInstance().parse(res).getAsJsonObject().get("ack").getAsInt();
                                    if (ack != 200) {
                                        handlerErrorCode(callback, ack);
                                        return;
                                    }
                                    // The cache takes the requested value without a re-query, so a
                                    // following isEnable(ICallback) returns it at once. Any
                                    // failure leaves the previous cache untouched.
                                    isEnable = enable;
                                    if (null != callback) {
                                        mHandler.post(() -> callback.callback(200, null, null));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    public void getBoundEmail(final ICallback<String> callback) {
        OpenAPIManager.getInstance().getUserController().
                getEMailAlarmBindState(getAccessToken(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer != 1) {
                                    callError(callback, integer, getCheckNetworkErrorTips(context));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    JsonObject jObj = JAJsonParser.getInstance().parse(res).getAsJsonObject();
                                    int ack = jObj.get("ack").getAsInt();
                                    if (ack != 200) {
                                        handlerErrorCode(callback, ack);
                                        return;
                                    }
                                    // data must be an object with an integer status and a string
                                    // userName; the bound address is taken from userName. Nothing
                                    // is parsed when callback is null.
                                    JsonObject jData = jObj.getAsJsonObject("data");
                                    if (callback != null) {
                                        int status = jData.get("status").getAsInt();
                                        String email = jData.get("userName").getAsString();
                                        // An email that is not in status 1 is reported as "". A
                                        // parse failure here is reported as -1.
                                        email = status == 1 ? email : "";
                                        final String tmpEmail = email;
                                        mHandler.post(() ->
                                                callback.callback(200, tmpEmail, null));

                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    /**
     * Leaves isEnable unchanged; only the ack decides the reported result.
     */
    public void unbindEmail(final ICallback<Void> callback) {
        OpenAPIManager.getInstance().getUserController().
                unbindEMailAlarmEmail(getAccessToken(), BaseInfo.class,
                        new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                if (integer != 1) {
                                    callError(callback, integer, getCheckNetworkErrorTips(context));
                                    return;
                                }
                                try {
                                    String res = baseInfo.toString();
                                    int ack = JAJsonParser.getInstance().parse(res).getAsJsonObject().get("ack").getAsInt();
                                    if (ack != 200) {
                                        handlerErrorCode(callback, ack);
                                        return;
                                    }
                                    if (null != callback) {
                                        mHandler.post(() -> callback.callback(200, null, null));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    handlerErrorCode(callback, -1);
                                }
                            }
                        });
    }

    public boolean isEmailFormat(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String regEx = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,}$";
        Pattern MY_PATTERN = Pattern.compile(regEx);
        Matcher m = MY_PATTERN.matcher(email);
        return m.matches();
    }

    /**
     * Passes the given code and tip through unchanged. It serves transport failures and replies
     * that need a fixed tip.
     */
    private <T> void callError(ICallback<T> callback, int code, String tips) {
        if (null != callback) {
            mHandler.post(() -> callback.callback(code, null, tips));
        }
    }

    /**
     * Maps codes to tips: 306 gives the email-format error, 594 the SRC_often tip, and everything
     * else, including -1, the weak-network tip. Only codes outside those three are logged. The
     * code reaches the callback unchanged.
     */
    private <T> void handlerErrorCode(ICallback<T> callback, int code) {
        String tips;
        switch (code) {
            case 306:
                tips = context.getString(SrcStringManager.SRC_person_email_address_format_error);
                break;
            case 594:
                tips = context.getString(SrcStringManager.SRC_often);
                break;
            case -1:
                tips = context.getString(SrcStringManager.SRC_cloud_network_weakness_prompt);
                break;
            default:
                tips = context.getString(SrcStringManager.SRC_cloud_network_weakness_prompt);
                Log.e("ERROR", "handlerErrorCode: " + code);
                break;
        }
        if (null != callback) {
            mHandler.post(() -> callback.callback(code, null, tips));
        }
    }

    private String getCheckNetworkErrorTips(Context context) {
        return context.getString(SrcStringManager.SRC_Update_check_network);
    }

    /**
     * Read on every request, so a token change in UserCache applies from the next call.
     */
    private String getAccessToken() {
        return UserCache.getInstance().getAccessToken();
    }

    /**
     * result is 200 on success or an error code. t is the value (Boolean, String or null). tips is
     * null on success and a localized message on failure.
     */
    public interface ICallback<T> {
        void callback(int result, T t, String tips);
    }

}
