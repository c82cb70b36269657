/*
 * Sends form POSTs through JAHttpManager to the host from VRCamOpenApi and parses each answer with
 * a shared Gson. The OkHttp callback turns every outcome into one code and posts it to the
 * listener on the main thread. Some error codes in the answer are also sent to the result handler
 * as message codes. Each request gets a new tag, which is returned so the caller can cancel the
 * call.
 */
package com.dalvafen.http.api.base;

import android.os.Handler;
import android.os.Looper;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <p>
 * Description: API 基类：发送请求，解析应答，在主线程回调
 * </p>
 * The listener gets 1 with the parsed answer when the server reports no error, -2 with the parsed
 * answer when it reports one, -1 with the IOException when the request fails, and 0 when the call
 * was cancelled. The errors that say the sign-in has expired (302, 3003) or is no longer valid
 * (305, 3002) also go to the result handler that OpenAPIManager registers.
 */
public abstract class BaseAPI {

    /**
     * Only stored and read here through updateLocalAPI and isLocalAPI. It is volatile so a change
     * is seen from any thread.
     */
    protected static volatile boolean sLocalAPI = false;
    /**
     * Receives the error code as the message's what value; while unset, errors reach only the
     * listener.
     */
    private static Handler sResultHandler;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seeded with the current time and raised atomically, so tags are unique across threads and
     * unlikely to repeat across runs.
     */
    private static final AtomicLong sTag = new AtomicLong(System.currentTimeMillis());
    /**
     * Fields of type TimeZone are worked out on the phone (e.g. AlertMessageInfo's display zone),
     * never sent: they are left out of parsing.
     */
    protected static final Gson sGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Skips any field whose declared type is TimeZone or a subclass of it.
            return TimeZone.class.isAssignableFrom(f.getDeclaredClass());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static void updateLocalAPI(boolean enabled) {
        sLocalAPI = enabled;
    }

    public static void updateHandler(Handler handler) {
        sResultHandler = handler;
    }

    public static boolean isLocalAPI() {
        return sLocalAPI;
    }

    /**
     * @return 请求的 tag，可用 JAHttpManager.removeCall 取消
     */
    protected static long nextTag() {
        return sTag.incrementAndGet();
    }

    /**
     * 以表单 POST 请求服务器接口；值为 null 的参数不发送
     */
    protected <T> long post(String path, HashMap<String, Object> params, final Class<? extends T> clazz,
                            final JAResultListener<Integer, T> listener) {
        JARequestBuild build = new JARequestBuild();
        long tag = nextTag();
        build.setTag(tag);
        // A new map without null values, so the caller's map is unchanged. Example: {a=1, b=null}
        // sends only a=1.
        HashMap<String, Object> entity = new HashMap<>();
        if (params != null) {
            for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() != null) {
                    entity.put(entry.getKey(), entry.getValue());
                }
            }
        }
        build.setEntity(entity);
        // The path is appended to the host as given, so it has to start with "/".
        build.setUrl(VRCamOpenApi.getHostName() + path);
        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.ESEE, build.build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports 0 and any other failure reports -1, both with no
                // result.
                postResult(listener, call.isCanceled() ? 0 : -1, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read fully here, before the response is closed in finally; a
                    // response with no body reads as an empty string.
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        // A non-2xx status reports -1 with an IOException such as "HTTP 500", and
                        // the body is discarded.
                        postResult(listener, -1, null, new IOException("HTTP " + response.code()));
                        return;
                    }
                    T result = parse(body, clazz);
                    // Results that are not BaseInfo carry no error, so they count as success.
                    int error = result instanceof BaseInfo ? ((BaseInfo) result).getError() : 0;
                    if (error != 0) {
                        // Called on the OkHttp thread; sending to the handler hands the message
                        // over to that handler's own thread.
                        dispatchError(error);
                    }
                    // Example: error 305 is forwarded to the result handler, and the listener gets
                    // -2 with the parsed answer.
                    postResult(listener, error == 0 ? 1 : -2, result, null);
                } catch (IOException e) {
                    // An IOException while reading the body is reported like a network failure, or
                    // as 0 when the call was cancelled.
                    postResult(listener, call.isCanceled() ? 0 : -1, null, e);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON, or a class that cannot be made, is reported as -1 with the
                    // exception wrapped in an IOException.
                    postResult(listener, -1, null, new IOException(e));
                } finally {
                    // Closes the response on every path, the early return for a non-2xx status
                    // included.
                    response.close();
                }
            }
        });
        return tag;
    }

    /**
     * 把应答解析为调用者要的类；不是 JSON 对象的应答（如数组）得到一个空对象，原文可由 toString 读取
     */
    protected static <T> T parse(String body, Class<? extends T> clazz) {
        // With no class the result is null, and post then reports success with a null result.
        if (clazz == null) {
            return null;
        }
        JsonElement element = new JsonParser().parse(body);
        T result;
        if (element.isJsonObject()) {
            result = sGson.fromJson(element, clazz);
        } else {
            try {
                // Needs an accessible no-arg constructor. A failure is rethrown as
                // JsonSyntaxException, so post reports -1.
                result = clazz.newInstance();
            } catch (Exception e) {
                throw new JsonSyntaxException(e);
            }
        }
        // Every BaseInfo result keeps the raw body, which is the only copy of an answer that was
        // not an object.
        if (result instanceof BaseInfo) {
            ((BaseInfo) result).setJson(body);
        }
        return result;
    }

    private static void dispatchError(int error) {
        Handler handler = sResultHandler;
        // Only these four codes are forwarded; any other error reaches only the listener as -2.
        if (handler != null && (error == 302 || error == 3003 || error == 305 || error == 3002)) {
            handler.sendEmptyMessage(error);
        }
    }

    /**
     * 在主线程回调结果
     */
    protected static <T> void postResult(final JAResultListener<Integer, T> listener, final int code,
                                         final T result, final IOException e) {
        // A null listener means the result is dropped and nothing is posted.
        if (listener == null) {
            return;
        }
        // Always posted, even from the main thread, so the listener never runs inside the caller's
        // stack.
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResultBack(code, result, e);
            }
        });
    }
}
