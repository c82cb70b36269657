// Stands in for Aliyun's IoT API client (com.aliyun.iot.aep.sdk.apiclient, no registry serves it).
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;

public class IoTRequestBuilder {
    private String mAuthType;
    private String mApiVersion;
    private String mPath;
    private Map<String, Object> mParams = new HashMap<>();
    private Scheme mScheme = Scheme.HTTPS;

    public IoTRequestBuilder setAuthType(String authType) {
        mAuthType = authType;
        return this;
    }

    public IoTRequestBuilder setApiVersion(String apiVersion) {
        mApiVersion = apiVersion;
        return this;
    }

    public IoTRequestBuilder setPath(String path) {
        mPath = path;
        return this;
    }

    public IoTRequestBuilder setParams(Map<String, Object> params) {
        mParams = params;
        return this;
    }

    public IoTRequestBuilder setScheme(Scheme scheme) {
        mScheme = scheme;
        return this;
    }

    public IoTRequest build() {
        return new IoTRequest(mAuthType, mApiVersion, mPath, mParams, mScheme);
    }
}
