// Stands in for the Alipay SDK's H5PayResultModel (com.alipay.sdk, no registry serves it): the
// result of a pay intercepted from a web page.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String mResultCode;
    private final String mReturnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        mResultCode = resultCode;
        mReturnUrl = returnUrl;
    }

    /** The page to load after paying; empty when the pay did not go through. */
    public String getReturnUrl() {
        return mReturnUrl;
    }
}
