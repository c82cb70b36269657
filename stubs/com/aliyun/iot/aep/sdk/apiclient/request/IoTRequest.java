// Stands in for Aliyun's IoT API client (com.aliyun.iot.aep.sdk.apiclient, no registry serves it):
// a call to an IoT platform API.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

public class IoTRequest {
    final String authType;
    final String apiVersion;
    final String path;
    final Map<String, Object> params;
    final Scheme scheme;

    IoTRequest(String authType, String apiVersion, String path, Map<String, Object> params, Scheme scheme) {
        this.authType = authType;
        this.apiVersion = apiVersion;
        this.path = path;
        this.params = params;
        this.scheme = scheme;
    }

    public String getPath() {
        return path;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
