// Stands in for the Alipay SDK's PayTask (com.alipay.sdk, no registry serves it). There is no
// Alipay here: a pay page's URL is taken as a pay request and answered unpaid (result 6001, the
// user left the pay), with no page to return to.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static final String UNPAID = "6001";

    /**
     * The activity is ignored in this stub, whereas the SDK's PayTask opens its pay screens from
     * it.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Whether the URL is an Alipay pay request (then it is handled here and the callback hears the
     * result on a worker thread), or not (the page goes on loading it).
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, final H5PayCallback callback) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        boolean payRequest = ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))
                && host != null && host.contains("alipay");
        if (!payRequest) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPayResult(new H5PayResultModel(UNPAID, ""));
                }
            }
        }, "PayTask").start();
        return true;
    }
}
