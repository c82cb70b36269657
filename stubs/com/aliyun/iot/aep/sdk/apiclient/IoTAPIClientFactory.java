// Stands in for Aliyun's IoT API client (com.aliyun.iot.aep.sdk.apiclient, no registry serves it).
// There is no IoT platform here: the client is a small one in this process that keeps the account
// binding ("/account/.../bind") and answers it, as the platform would, on a worker thread.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class IoTAPIClientFactory {
    private static final IoTAPIClient CLIENT = new IoTAPIClient();

    public IoTAPIClient getClient() {
        return CLIENT;
    }

    public static class IoTAPIClient {
        /** The accounts bound so far, by binding path (the platform kind), with their params. */
        private final Map<String, Map<String, Object>> mBindings = new HashMap<>();

        public void send(final IoTRequest request, final IoTCallback callback) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = request.getPath();
                    if (path == null || !path.startsWith("/account/") || !path.endsWith("/bind")) {
                        // Only account bind paths get an answer in this stub; every other path
                        // fails, whereas the real client sends any API path to the platform.
                        callback.onFailure(request, new Exception("unknown API " + path));
                        return;
                    }
                    Map<String, Object> binding = new HashMap<>(request.getParams());
                    synchronized (mBindings) {
                        mBindings.put(path, binding);
                    }
                    Map<String, Object> body = new HashMap<>();
                    body.put("code", 200);
                    body.put("data", binding);
                    byte[] raw = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
                    callback.onResponse(request, new IoTResponse(binding, raw));
                }
            }, "IoTAPIClient").start();
        }
    }
}
