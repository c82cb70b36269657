package com.dalvafen.modulelogin.ad;

import android.app.Activity;
import android.content.Context;

import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnForeignNativeAD;
import com.dalvafen.modulelogin.ad.placement.reward.TopOnRewardAD;
import com.dalvafen.modulelogin.ad.placement.splash.JASplashAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {

    @Test
    public void theAppsOwnSplashIsMadeByTheFactoryAndItsShowIsCounted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADFactory.edit().put(0, ADTYPE.SPLASH);
        GlobalCache.ADSetting setting = GlobalCache.getADSetting();
        int shownBefore = setting.getShownTimesOf(ADTYPE.SPLASH.getName());

        // ADService goes to the ad manager the app set up at start.
        ISplashAD splash = ADService.obtainSplash(activity);
        assertTrue(splash instanceof JASplashAD);
        assertEquals(0, splash.getType());
        // Not yet shown: the factory hands out the same one.
        assertSame(splash, ADService.obtainSplash(activity));

        splash.onCreate(activity, null);
        splash.show();
        assertTrue(splash.isLoaded());
        assertEquals(shownBefore + 1, setting.getShownTimesOf(ADTYPE.SPLASH.getName()));
        assertTrue(setting.getShowTimeOf(ADTYPE.SPLASH.getName()) > 0);
        // Shown: the next one is a new ad.
        assertNotSame(splash, ADService.obtainSplash(activity));
    }

    @Test
    public void nativeRewardAndInterstitialFollowTheExposedPlatformsAndTheRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the expose controller commits a server answer: native on TopOn abroad (5), reward on
        // TopOn (3), interstitial on the app's own ads (0).
        ADFactory.edit()
                .put(5, ADTYPE.NATIVE)
                .put(3, ADTYPE.REWARD)
                .put(0, ADTYPE.INTERSTITIAL)
                .put(5, "app5", "key5", null, "native-5", null, null, null, null)
                .put(3, null, null, null, null, null, null, null, "reward-3")
                .commit();

        // The user may see no ads: the native rule refuses, the reward rule never does.
        adsEnabled(activity, false);
        assertNull(ADService.obtainNative(activity));
        IAD reward = ADService.obtainReward(activity);
        assertTrue(reward instanceof TopOnRewardAD);
        assertEquals(3, reward.getType());

        adsEnabled(activity, true);
        IAD nat = ADService.obtainNative(activity);
        assertTrue(nat instanceof TopOnForeignNativeAD);
        assertEquals(5, nat.getType());
        assertFalse(nat.isLoaded());
        // The app's own ads offer no interstitial.
        assertNull(ADService.obtainInterstitial(activity));
    }

    @Test
    public void theNativeLogAfterAnUploadStillCarriesTheAdType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADFactory.edit().put(5, ADTYPE.NATIVE).put(5, "app5", "key5", null, "native-5", null, null, null, null).commit();
        adsEnabled(activity, true);
        IAD nat = ADService.obtainNative(activity);
        // the load is logged and uploaded; the next event's log is a new one
        nat.load();
        Field collector = BaseAD.class.getDeclaredField("mADLogCollector");
        collector.setAccessible(true);
        assertEquals(IADPlatform.AdType.NATIVE.getAdType(),
                ((ADLogger) collector.get(nat)).getContent().get("AdType"));
    }

    /** The account's ad switch, as a sign-in answer gives it. */
    private static void adsEnabled(Context context, boolean enabled) {
        UserCache.getInstance().setAdEnabled(enabled);
    }
}
