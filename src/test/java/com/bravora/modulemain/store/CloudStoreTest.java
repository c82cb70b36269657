package com.bravora.modulemain.store;

import android.content.Intent;
import android.webkit.WebView;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.commonutils.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud store opens the store's page for the device and the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class CloudStoreTest extends MainTestBase {

    @Test
    public void storeOpensTheStorePageOfTheAccount() throws Exception {
        accountWithDevices("olga", "300400900", "Gate", 1);
        loadDeviceList();
        Intent intent = new Intent(app, CloudStoreActivity03.class)
                .putExtra("uid_key", "300400900")
                .putExtra("channel", 0);
        CloudStoreActivity03 store = Robolectric.buildActivity(CloudStoreActivity03.class, intent)
                .setup().visible().get();
        idleMain();
        WebView page = store.findViewById(R.id.wv_specification);
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull("no store page loaded", url);
        assertTrue(url, url.contains("access_token=" + UserCache.getInstance().getAccessToken()));
    }
}
