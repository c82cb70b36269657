/*
 * Tests the cloud store screen. Each test opens CloudStoreActivity03 with a different "from" value
 * and reads back the URL its WebView loaded through the shadow. That URL is then fetched over HTTP
 * from the test server, since the shadow WebView renders nothing, to check what the page offers.
 * The first test also calls the registered bridge object directly, as the page's script would, and
 * reads the app's answer as the next loaded URL.
 */
package com.bravora.modulemain.store;

import android.content.Intent;
import android.webkit.WebView;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cloud store is the cloud server's web page (it lists the packages and places the order);
 * the app opens it for the device and the signed-in account, and answers the page's payment
 * requests: this build has no payment client, so an order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest extends MainTestBase {

    @Test
    public void storeOpensForTheDeviceAndPaymentStaysUnpaid() throws Exception {
        accountWithDevices("olga", "300400900", "Gate", 1);
        loadDeviceList();
        // as the device list opens it to buy cloud storage for a channel (from 14)
        Intent intent = new Intent(app, CloudStoreActivity03.class)
                .putExtra("from", 14)
                .putExtra("uid_key", "300400900")
                .putExtra("channel", 0);
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class, intent)
                .setup().visible().get();
        idleMain();
        WebView page = store.findViewById(R.id.wv_specification);
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull("no store page loaded", url);
        // The URL must start with the server's base, the page path and the access token that
        // UserCache holds for the signed-in account.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/cloud/storage.html?access_token="
                + UserCache.getInstance().getAccessToken()));
        // channel_count=1 matches the single channel that Gate was given.
        assertTrue(url, url.contains("&eseeid=300400900&channel=0&channel_count=1"));
        // the server's page offers its goods for the channel, each bought through the page bridge
        String html = get(url);
        assertTrue(html, html.contains("300400900 CH1") && html.contains("Cloud 30 days")
                && html.contains("Cloud 7 days free") && html.contains("androidNative.EasyWeChatPayV2("));

        // the page asks the app to pay an order with WeChat
        CloudStoreActivity03.JSBridge bridge = (CloudStoreActivity03.JSBridge) shadowOf(page)
                .getJavascriptInterface("androidNative");
        bridge.EasyWeChatPayV2("300400900", "0", "30", "1", "1");
        idleMain();
        // The app answers with a javascript: URL, so the answer shows up as the last loaded URL.
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:exceptionPrompt(")
                && answer.contains(store.getString(SrcStringManager.SRC_network_anomalies)));
    }

    /** "My order" (from 31) opens the page's order list: the account's orders, unpaid. */
    @Test
    public void orderListShowsTheAccountsOrders() throws Exception {
        String token = accountWithDevices("otto", "300400901", "Shed", 1);
        // the order the store page places for a package
        get(server.getBaseUrl() + "/api/cloud/createOrder?access_token=" + token + "&goods_id=1&eseeid=300400901&channel=0");
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class,
                new Intent(app, CloudStoreActivity03.class).putExtra("from", 31)).setup().get();
        String url = shadowOf((WebView) store.findViewById(R.id.wv_specification)).getLastLoadedUrl();
        String html = get(url);
        assertTrue(url, url.contains("&toCloudOrderList=true"));
        assertTrue(html, html.contains("Cloud 30 days, 300400901 CH1, unpaid"));
    }

    /**
     * Reads the whole response as UTF-8; try-with-resources closes the stream even when reading
     * fails.
     */
    private static String get(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
