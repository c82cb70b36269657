/*
 * Holds one temporary storage credential for a channel's recordings: the access key pair and
 * security token, the bucket and endpoint to reach, the prefix under which the recordings lie, and
 * the time at which the credential stops being valid. Every value goes in and comes out unchanged.
 * Nothing here checks expiry or renews the token.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * A temporary storage credential of one channel's cloud recordings.
 */
public class StsChannelInfo implements Serializable {
    private String prefix;
    private int type;
    /**
     * Only stored. A caller must compare it with the current time before using the keys, and this
     * class does not set its unit.
     */
    private long expiration;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String endpoint;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

}

