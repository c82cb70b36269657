/*
 * Gets temporary credentials and a log client, then posts log groups with them. The token comes
 * from two chained requests: /secure/nonce returns a request id and a nonce, then /secure/psts
 * returns the token JSON, which is parsed, saved to SharedPreferences and reported through the
 * listener. The constructor restores a saved token, so posting can work right after a restart.
 * getClient is the gate: with no token, or an expired one, it starts the chain and returns null;
 * otherwise it returns a client built from the token. mIsStsInitializing stops a second chain from
 * starting while one is running.
 */
package com.dalvafen.http.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.google.gson.Gson;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLogClientHelper {

    private static final String TAG = "AliLogClient";


    private static final String SP_STS_LOG_INFO = "sts_log_info";
    private static final String SP_STS_LOG_TOKEN_INFO = "sts_log_token_info";

    /**
     * Called after a new token has been stored; the adapter uses it to start resending saved logs.
     */
    protected interface OnStateChangedListener {
        void onReady();
    }

    private OnStateChangedListener mListener;

    protected void setListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Set before the nonce request and cleared on every failure path and when the token response
     * is handled, so a later chain can start.
     */
    private boolean mIsStsInitializing = false;

    private void initStsToken() {
        Request request = new Request.Builder().url(VRCamOpenApi.getHostName() + "/secure/nonce")
                .tag(System.currentTimeMillis())
                .build();
        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request,
                new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mIsStsInitializing = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body missing either field throws and is treated as a failure, the same as
                    // an empty value.
                    JSONObject data = new JSONObject(response.body().string());
                    String requestId = data.getString("request_id");
                    String nonce = data.getString("nonce");
                    if (TextUtils.isEmpty(requestId) || TextUtils.isEmpty(nonce)) {
                        mIsStsInitializing = false;
                    } else {
                        // The flag stays set here; the token request clears it when it finishes.
                        getStsToken(requestId, nonce);
                    }
                } catch (Exception e) {
                    mIsStsInitializing = false;
                }
            }
        });
    }

    private void getStsToken(String requestId, String nonce) {
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(VRCamOpenApi.getHostName())
                .append("/secure/psts?")
                .append("request_id=")
                .append(requestId)
                .append("&sign=")
                .append(EncryptionUtil.encodeWithKey(2, requestId.toUpperCase(), nonce.toUpperCase()))
                .append("&module=kp2p");

        Request request = new Request.Builder().url(urlBuilder.toString())
                .get().tag(System.currentTimeMillis()).build();
        JAHttpManager.getInstance().doCall(JAHttpManager.ClientTag.COMMON, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mIsStsInitializing = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // A body Gson cannot parse throws, so nothing is saved and onReady is not
                    // called.
                    mLogSts = new Gson().fromJson(body, LogStsToken.class);

                    Context context = ModuleHttp.getContext();
                    SharedPreferences stsLogInfo = context.getSharedPreferences(SP_STS_LOG_INFO, 0);
                    SharedPreferences.Editor editor = stsLogInfo.edit();
                    // The raw JSON is saved so the constructor can restore the token on the next
                    // start.
                    editor.putString(SP_STS_LOG_TOKEN_INFO, body);
                    editor.apply();

                    if (mListener != null) {
                        mListener.onReady();
                    }
                } catch (Exception e) {
                } finally {
                    // Cleared in finally so that a failed parse does not block later attempts.
                    mIsStsInitializing = false;
                }
            }
        });
    }

    private boolean isStsTokenExpired() {
        return mLogSts == null || mLogSts.isExpired();
    }

    private LOGClient mLogClient = null;

    private LOGClient getClient() {
        // A missing or expired token starts a refresh and returns null for now; callers treat null
        // as not ready.
        if (isStsTokenExpired()) {
            initStsAndLogClient();
            return null;
        }

        // The client is built on first use and reused after that; postLog drops it after a
        // LogException.
        if (mLogClient == null) {
            initLogClient();
        }

        return mLogClient;
    }

    private LogStsToken mLogSts;

    protected AliLogClientHelper() {
        Context context = ModuleHttp.getContext();
        SharedPreferences stsLogInfo = context.getSharedPreferences(SP_STS_LOG_INFO, 0);
        String logTokenStr = stsLogInfo.getString(SP_STS_LOG_TOKEN_INFO, null);
        // A missing or unparsable saved token leaves mLogSts null, so the first getClient call
        // starts a refresh.
        if (!TextUtils.isEmpty(logTokenStr)) {
            try {
                mLogSts = new Gson().fromJson(logTokenStr, LogStsToken.class);
                Log.d(TAG, "AliLogClientHelper: restore sts token");
            } catch (Exception e) {
            }
        }
    }

    private void initLogClient() {
        ClientConfiguration configuration = new ClientConfiguration();
        // Connect and socket timeouts are 15 seconds each, with at most 5 concurrent requests and
        // 2 retries on error.
        configuration.setConnectionTimeout(15 * 1000);
        configuration.setSocketTimeout(15 * 1000);
        configuration.setMaxConcurrentRequest(5);
        configuration.setMaxErrorRetry(2);

        mLogClient = new LOGClient(mLogSts.getEndpoint(),
                new StsTokenCredentialProvider(mLogSts.getAccessKeyId(), mLogSts.getAccessKeySecret(), mLogSts.getStsToken()),
                configuration);
    }

    private void initStsAndLogClient() {
        if (mIsStsInitializing) {
            return;
        }

        mIsStsInitializing = true;
        initStsToken();
    }

    /**
     * Calling this can start a token refresh as a side effect.
     */
    protected final boolean isReady() {
        return getClient() != null;
    }

    protected final PostLogResult postLog(LogGroup logModel) {
        PostLogResult logResult = null;
        LOGClient logClient = getClient();
        if (logClient != null) {
            // The project and log store names come from the token response.
            PostLogRequest logRequest = new PostLogRequest(mLogSts.getProject(),
                    mLogSts.getLogstore(), logModel);
            try {
                logResult = logClient.syncPostLog(logRequest, null);
                return logResult;
            } catch (LogException e) {
                // After a LogException the token and client are dropped, so this call returns null
                // and the next getClient call asks for a new token.
                mLogSts = null;
                mLogClient = null;
                logResult = null;
            }
        }

        return logResult;
    }

}
