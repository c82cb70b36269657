// Stands in for Aliyun's SLS Android SDK (com.aliyun.sls.android.sdk, no registry serves it): an
// STS credential (access key id, secret, security token).
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider {
    private final String mAccessKeyId;
    private final String mSecretKeyId;
    private final String mSecurityToken;

    public StsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        mAccessKeyId = accessKeyId;
        mSecretKeyId = secretKeyId;
        mSecurityToken = securityToken;
    }
}
