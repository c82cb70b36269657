/*
 * Checks that the ad settings come from the server and that the account's ad switch comes from its
 * sign-in answer. Building an ADManager fetches which platform serves each ad type, and the test
 * waits until native maps to platform 5. Flipping the account's adswitch and signing in again
 * turns the ADService obtainers off and on. Further checks cover the refusal rules (cloud storage,
 * a recent show, one interstitial a day) and that shows are counted in the shared
 * GlobalCache.ADSetting.
 */
package com.dalvafen.modulelogin.ad;

import android.app.Activity;

import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.eseecloud30.AppStarter;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.modulelogin.ad.placement.interstitial.AdBrightInterstitialAD;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnForeignNativeAD;
import com.dalvafen.modulelogin.ad.placement.reward.TopOnRewardAD;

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
    public void theServersRatioAndTheAccountsSwitchGiveTheAdsAndTheirShowsAreCounted() throws Exception {
        // A real Activity built and set up by Robolectric, passed to every ADService obtainer.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        signIn("nia", "pw");
        // the app's second start: only from then on an interstitial may come
        AppStarter.start(app);
        // as at start: the ad manager asks the server which platform each ad type goes to
        new ADManager(app);
        GlobalCache.ADSetting setting = GlobalCache.getADSetting();
        long end = System.currentTimeMillis() + 10000;
        // Polls until the server's ratio has been applied and native points to platform 5, running
        // idleMain and pausing 5 ms on each pass. Fails after ten seconds.
        while (setting.getExposePlatformOf(ADTYPE.NATIVE.getName()) != 5) {
            assertTrue("no ad ratio", System.currentTimeMillis() < end);
            idleMain();
            Thread.sleep(5);
        }
        // Index 3 of a platform's configuration holds its native placement. In ADManagerTest,
        // put(5, "app5", "key5", null, "native-5", ...) puts "native-5" in the same slot.
        assertEquals("topon-native", setting.getConfiguration4("TopOnForeign")[3]);

        // the account's ads are off: its sign-in answer says so and the rule refuses
        server.account("nia").adswitch = 0;
        // The changed adswitch only reaches the app through a new sign-in answer.
        signIn("nia", "pw");
        assertNull(ADService.obtainNative(activity));
        assertNull(ADService.obtainInterstitial(activity));

        server.account("nia").adswitch = 1;
        signIn("nia", "pw");
        // a user with cloud storage gets no native ad
        HabitCache.setAvailableCloudStorage(true);
        assertNull(ADService.obtainNative(activity));
        // Reset before the next obtain, because while the flag is true the native rule refuses.
        HabitCache.setAvailableCloudStorage(false);
        IAD nat = ADService.obtainNative(activity);
        assertTrue(nat instanceof TopOnForeignNativeAD);
        nat.load();
        nat.show();
        // One load and one show give a count of 1 on the same setting object read earlier.
        assertEquals(1, setting.getShownTimesOf(ADTYPE.NATIVE.getName()));
        // within a minute of a show there is none
        assertNull(ADService.obtainNative(activity));

        // the interstitial on AdBright, which the list only loads, shows when loaded: one a day
        IAD inter = ADService.obtainInterstitial(activity);
        assertTrue(inter instanceof AdBrightInterstitialAD);
        inter.load();
        // For this interstitial the load alone counts as a show: no show call comes before the
        // count is 1.
        assertEquals(1, setting.getShownTimesOf(ADTYPE.INTERSTITIAL.getName()));
        // A second interstitial on the same day is refused.
        assertNull(ADService.obtainInterstitial(activity));
        // the reward on TopOn, its placement from the brand's ad list
        assertTrue(ADService.obtainReward(activity) instanceof TopOnRewardAD);
    }
}
