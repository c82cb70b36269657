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
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/cloud/storage.html?access_token="
                + UserCache.getInstance().getAccessToken()));
        assertTrue(url, url.contains("&eseeid=300400900&channel=0&channel_count=1"));

        // the page asks the app to pay an order with WeChat
        CloudStoreActivity03.JSBridge bridge = (CloudStoreActivity03.JSBridge) shadowOf(page)
                .getJavascriptInterface("androidNative");
        bridge.EasyWeChatPayV2("300400900", "0", "30", "1", "1");
        idleMain();
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:exceptionPrompt(")
                && answer.contains(store.getString(SrcStringManager.SRC_network_anomalies)));
    }
}
