/*
 * Keeps one process-wide manager holding OkHttp clients keyed by ClientTag. initialize must run
 * before getInstance, which otherwise returns null. createNewClient sets each tag's client, and
 * getClient falls back to one shared default client for tags never set. Requests go out through
 * doCall, and removeCall cancels queued and running calls whose request tag is the given number,
 * across every client currently held.
 */
package com.dalvafen.http.http;

import android.content.Context;

import com.dalvafen.http.api.VRCamOpenApi;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * <p>
 * Description: OkHttp 客户端管理，每类服务器一个客户端；请求以 tag 标记，可按 tag 取消
 * </p>
 */
public class JAHttpManager {

    /**
     * 客户端类别：ESEE 自家服务器，THIRD_PART 第三方登录，COMMON 其余
     */
    public enum ClientTag {
        ESEE, THIRD_PART, COMMON
    }

    /**
     * volatile so that the double-checked initialize publishes a fully built manager to other
     * threads.
     */
    private static volatile JAHttpManager sManager;

    private final Context mContext;
    private final Map<ClientTag, OkHttpClient> mClients = new EnumMap<>(ClientTag.class);
    private OkHttpClient mDefaultClient;

    public static JAHttpManager initialize(Context context) {
        if (sManager == null) {
            synchronized (JAHttpManager.class) {
                if (sManager == null) {
                    sManager = new JAHttpManager(context);
                }
            }
        }
        return sManager;
    }

    public static JAHttpManager getInstance() {
        return sManager;
    }

    private JAHttpManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 服务器地址（设置）
        VRCamOpenApi.loadHostName(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 创建客户端
     *
     * @param tag      客户端类别
     * @param certName assets 中的服务器证书，null 或读不到时用系统信任的证书
     * @param connect  连接超时（秒）
     * @param read     读超时（秒）
     * @param write    写超时（秒）
     */
    public synchronized void createNewClient(ClientTag tag, String certName, int connect, int read, int write) {
        // Replaces any earlier client for the same tag. Calls already made on the old client keep
        // it, but removeCall can no longer reach them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(write, TimeUnit.SECONDS);
        if (certName != null) {
            X509TrustManager trustManager = loadTrustManager(certName);
            // If the certificate cannot be loaded or TLS setup throws, the builder keeps OkHttp's
            // default system trust.
            if (trustManager != null) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mClients.put(tag, builder.build());
    }

    /**
     * 信任 assets 中的证书；没有该证书文件时返回 null
     */
    private X509TrustManager loadTrustManager(String certName) {
        // The key store holds only this certificate, so the returned trust manager accepts only
        // servers whose chain leads to it. Any error, such as a missing asset, returns null.
        try (InputStream in = mContext.getAssets().open(certName)) {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store before the certificate entry is added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("server", certificate);
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // 无证书：使用系统证书
        }
        return null;
    }

    public synchronized OkHttpClient getClient(ClientTag tag) {
        OkHttpClient client = mClients.get(tag);
        // Tags without their own client share one default client, built on first need with
        // 15-second connect, read and write timeouts.
        if (client == null) {
            if (mDefaultClient == null) {
                mDefaultClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(15, TimeUnit.SECONDS)
                        .build();
            }
            client = mDefaultClient;
        }
        return client;
    }

    /**
     * 异步执行请求
     */
    public Call doCall(ClientTag tag, Request request, Callback callback) {
        // The call is queued asynchronously; the returned Call lets the caller cancel it directly.
        Call call = getClient(tag).newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * 取消 tag 对应的请求（排队中与执行中的）
     */
    public void removeCall(long tag) {
        // Boxing to Long means only requests tagged with a Long object match; a tag set as an
        // Integer or a String with the same digits is not equal.
        Long target = tag;
        for (OkHttpClient client : clients()) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (target.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (target.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * Copies the clients under the lock so that removeCall can iterate without racing
     * createNewClient or getClient.
     */
    private synchronized OkHttpClient[] clients() {
        java.util.List<OkHttpClient> list = new java.util.ArrayList<>(mClients.values());
        if (mDefaultClient != null) {
            list.add(mDefaultClient);
        }
        return list.toArray(new OkHttpClient[0]);
    }
}
