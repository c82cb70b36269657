/*
 * Sends requests to the device platform's HTTP API through one shared OkHttp client. Each public
 * method builds a URL from the base address, a path and query parameters, and adds the master key
 * as the api-key header, with null sent as an empty value. It then hands the request to call,
 * which enqueues it, so the caller never blocks. The listener gets either the failure or the
 * status code and body text.
 */
package com.dalvafen.onenet.moduleonenet.api;

import com.dalvafen.http.http.response.JAResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The OneNet platform's HTTP API. Its address is the setting "onenet.api.base" (a base url).
 */
public class OneNetAPIManager {

    public static final String BASE_URL_PROPERTY = "onenet.api.base";

    private static final OneNetAPIManager sInstance = new OneNetAPIManager();

    private final OkHttpClient mClient = new OkHttpClient();

    public static OneNetAPIManager getInstance() {
        return sInstance;
    }

    private HttpUrl.Builder url(String path) {
        // The property is read on every request, so a change applies to the next call, and the
        // loopback default is used when it is unset. With the default base, the path
        // "devices/status" ends up as /onenet/devices/status, because the base's trailing slash
        // keeps /onenet in the path.
        HttpUrl base = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8090/onenet/"));
        return base.newBuilder().addPathSegments(path);
    }

    private void call(Request request, final JAResponseListener listener) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole on OkHttp's worker thread, so the listener runs there and
                // not on the main thread. A missing body is passed on as an empty string.
                String body = response.body() == null ? "" : response.body().string();
                listener.onResponse(call, response.code(), body);
            }
        });
    }

    public void queryDeviceStatus(String masterKey, String deviceId, JAResponseListener listener) {
        call(new Request.Builder().url(url("devices/status").addQueryParameter("devIds", deviceId).build())
                .header("api-key", masterKey == null ? "" : masterKey).build(), listener);
    }

    public void getVideoList(String masterKey, String deviceId, int type, String beginDate, String endDate, int page,
                             int count, JAResponseListener listener) {
        call(new Request.Builder().url(url("ipc/video/list").addQueryParameter("device_id", deviceId)
                .addQueryParameter("type", String.valueOf(type)).addQueryParameter("start_time", beginDate)
                .addQueryParameter("end_time", endDate).addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("per_page", String.valueOf(count)).build())
                .header("api-key", masterKey == null ? "" : masterKey).build(), listener);
    }

    public void sendSettingCommand(String masterKey, String deviceId, String data, JAResponseListener listener) {
        call(new Request.Builder().url(url("cmds").addQueryParameter("device_id", deviceId).build())
                .header("api-key", masterKey == null ? "" : masterKey)
                .post(RequestBody.create(MediaType.get("application/json"), data == null ? "" : data)).build(), listener);
    }
}
