/*
 * Holds temporary log-service credentials, with getters only, and tells whether they are still
 * usable.
 */
package com.dalvafen.http.log;

/**
 * <p>
 * Description: 日志服务的临时凭证：服务地址、项目与日志库，过期时间（秒）
 * </p>
 */
public class LogStsToken {

    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String endpoint;
    private String project;
    private String logstore;
    private long expiration;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogstore() {
        return logstore;
    }

    /**
     * 提前一分钟视为过期
     */
    public boolean isExpired() {
        // expiration is in seconds. For example, 1000 gives 1,000,000 ms, less 60,000, so the
        // token counts as expired once the clock passes 940,000 ms. An unset 0 is always expired.
        return expiration * 1000L - 60 * 1000L < System.currentTimeMillis();
    }
}
