/*
 * Checks that the user, habit and setting caches write to shared preferences and that running
 * ApplicationHelper init again, as a restart would, reads every value back. The first test writes
 * through each cache, confirms one value sits in the "user_cache" preference file, runs init, then
 * reads everything back through the same getters the app uses. The second test reads values it
 * never set and clears a temporary key, so its expected defaults hold only while the preference
 * files start empty.
 */
package com.bravora.commonutils.cache;

import android.app.Application;
import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the caches keep lives in the app's shared preferences, so it is read back after the app
 * starts again (the Application sets the caches up anew).
 */
@RunWith(RobolectricTestRunner.class)
public class CachesTest {

    @Test
    public void cachesKeepTheirValuesAcrossARestart() {
        Application app = RuntimeEnvironment.getApplication();
        // The login time set here is the value read back later through getLastTime.
        UserCache.getInstance().setUserName("alice@example.com");
        UserCache.getInstance().setAccessToken("token-1");
        UserCache.getInstance().setLoginTime(1234L);
        HabitCache.setDeviceItemType(2);
        // The device list cache is stored per user name and read back with the same name.
        HabitCache.setDeviceListCache("alice@example.com", "[{\"id\":\"a\"}]");
        DeviceInfoCacheInfo.DeviceDisplayBean display = new DeviceInfoCacheInfo.DeviceDisplayBean();
        display.setDeviceConnectKey("ESEE1");
        display.setChannel(3);
        // The display entry is saved under its connect key and channel, and read back with "ESEE1"
        // and 3.
        HabitCache.saveDeviceDisplayCache(display, 3);
        SettingSharePreferencesManager settings = new SettingSharePreferencesManager(app, "setting");
        settings.addTempKey("ADD_MODE#ESEE1", "pw1");
        // The list is read back in the same order through getPreViewCloudNoTipsList.
        settings.setPreviewCloudNoTips(Arrays.asList("ESEE1", "ESEE2"));
        settings.setPreviewAlarmTipsEnable(false);

        // The values are in the preference files, not only in memory.
        assertEquals("alice@example.com",
                app.getSharedPreferences("user_cache", Context.MODE_PRIVATE).getString("user_name", null));

        // Restart: the Application sets up the helper and the caches again.
        ApplicationHelper.getInstance().init(app);

        // All reads here come after init ran again, so they show what the caches load from the
        // preference files.
        assertEquals("alice@example.com", UserCache.getInstance().getUserName());
        assertEquals("token-1", UserCache.getInstance().getAccessToken());
        assertEquals(1234L, UserCache.getInstance().getLastTime());
        assertEquals(2, HabitCache.deviceItemType());
        assertEquals("[{\"id\":\"a\"}]", HabitCache.getDeviceListCache("alice@example.com"));
        assertEquals(3, HabitCache.getDeviceDisplayCache("ESEE1", 3).getChannel());
        // A new manager on the same "setting" file sees what the first manager wrote.
        SettingSharePreferencesManager again = new SettingSharePreferencesManager(app, "setting");
        assertTrue(again.containTempKey("ADD_MODE#ESEE1"));
        assertEquals("pw1", again.getTempValueWithKey("ADD_MODE#ESEE1"));
        assertEquals(Arrays.asList("ESEE1", "ESEE2"), again.getPreViewCloudNoTipsList());
        assertFalse(again.isPreviewAlarmTipsEnable());
    }

    @Test
    public void clearedTempKeysAndUnsetValuesReadAsDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        SettingSharePreferencesManager settings = new SettingSharePreferencesManager(app, "setting");
        // A temporary key added with a null value still counts as present.
        settings.addTempKey("LAST_ID_ADD#ESEE9", null);
        assertTrue(settings.containTempKey("LAST_ID_ADD#ESEE9"));
        settings.clearTempKey("LAST_ID_ADD#ESEE9");
        assertFalse(settings.containTempKey("LAST_ID_ADD#ESEE9"));
        // Once cleared, the key is gone and its value reads as null.
        assertNull(settings.getTempValueWithKey("LAST_ID_ADD#ESEE9"));
        // Defaults when nothing is stored: -1 for the item type, an empty access token, shock
        // alerts on and no WeChat binding.
        assertEquals(-1, HabitCache.deviceItemType());
        assertEquals("", UserCache.getInstance().getAccessToken());
        assertTrue(UserCache.getInstance().isShockEnabled());
        assertFalse(UserCache.getInstance().isWeChatBinding());
    }
}
