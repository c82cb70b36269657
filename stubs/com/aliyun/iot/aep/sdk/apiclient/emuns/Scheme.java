// Stands in for Aliyun's IoT API client (com.aliyun.iot.aep.sdk.apiclient, no registry serves it).
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Scheme {
    HTTPS
}
