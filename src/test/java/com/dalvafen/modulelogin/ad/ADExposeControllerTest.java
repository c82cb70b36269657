package com.dalvafen.modulelogin.ad;

import android.app.Activity;

import com.bravora.commonutils.cache.GlobalCache;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnForeignNativeAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The ad platforms and their placements come from the server; the account's switch from its sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ADExposeControllerTest extends HttpTestBase {

    @Test
    public void theServersRatioAndTheAccountsSwitchGiveTheNativeAdAndItsShowIsCounted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signIn("nia", "pw");
        // as at start: the ad manager asks the server which platform each ad type goes to
        new ADManager(app);
        GlobalCache.ADSetting setting = GlobalCache.getADSetting();
        long end = System.currentTimeMillis() + 10000;
        while (setting.getExposePlatformOf(ADTYPE.NATIVE.getName()) != 5) {
            assertTrue("no ad ratio", System.currentTimeMillis() < end);
            idleMain();
            Thread.sleep(5);
        }
        assertEquals("topon-native", setting.getConfiguration4("TopOnForeign")[3]);

        // the account's ads are off: its sign-in answer says so and the rule refuses
        server.account("nia").adswitch = 0;
        signIn("nia", "pw");
        assertNull(ADService.obtainNative(activity));

        server.account("nia").adswitch = 1;
        signIn("nia", "pw");
        IAD nat = ADService.obtainNative(activity);
        assertTrue(nat instanceof TopOnForeignNativeAD);
        nat.load();
        nat.show();
        assertEquals(1, setting.getShownTimesOf(ADTYPE.NATIVE.getName()));
        // within a minute of a show there is none
        assertNull(ADService.obtainNative(activity));
    }
}
