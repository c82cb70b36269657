/*
 * Talks to one HTTP service through a single shared OkHttp client. addShareDev posts the share
 * guid as a form and reports back through BindDeviceCallback from OkHttp's background thread, not
 * the main thread.
 */
package com.dalvafen.bussiness.thirdService;

import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The third-party device platform's service. Its address is the setting "thirdservice.api.base".
 */
public class ThirdServiceManager {

    public static final String BASE_URL_PROPERTY = "thirdservice.api.base";

    /**
     * The instance is created eagerly, so every call shares the one client.
     */
    private static final ThirdServiceManager sInstance = new ThirdServiceManager();

    private final OkHttpClient mClient = new OkHttpClient();

    public static ThirdServiceManager getInstance() {
        return sInstance;
    }

    /**
     * Binds a device shared by its QR code (the share's guid) to this account. A reply
     * {"code": 200} is success; other codes fail with the reply's message.
     */
    public void addShareDev(String guid, final BindDeviceCallback callback) {
        // The base is read from the system property on every call, with a built-in default; a
        // malformed value makes HttpUrl.get throw before any request is sent.
        HttpUrl url = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8090/third/"))
                .newBuilder().addPathSegments("share/bind").build();
        // A null guid is sent as an empty field.
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("guid", guid == null ? "" : guid).build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as empty text; string() reads the whole body once.
                String body = response.body() == null ? "" : response.body().string();
                int code = response.code();
                String msg = body;
                try {
                    JSONObject obj = new JSONObject(body);
                    // A JSON code overrides the HTTP status: status 200 with a code of 401 in the
                    // JSON fails with 401, while a plain text reply keeps its status, so a text
                    // reply with status 200 succeeds and uses the text as its message.
                    code = obj.optInt("code", code);
                    msg = obj.optString("message", body);
                } catch (JSONException e) {
                    // a plain text reply keeps the http status
                }
                if (code == 200) {
                    callback.onResponseSuccess(code, msg);
                } else {
                    callback.onResponseFail(code, msg);
                }
            }
        });
    }
}
