package com.bravora.modulemain.x350;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * More device setting screens on a camera of the stand-in: each reads the camera's settings and
 * writes changes back, so that the screen opened again shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingMoreTest extends X35DevSettingTestBase {

    @Test
    public void daylightSavingRegionChosenIsTickedOnReopening() throws Exception {
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"SystemOperation\":{\"DaylightSavingTime\":false}}}");
        readOptions();
        X35DevSettingDayLightTimeActivity screen = Robolectric.buildActivity(X35DevSettingDayLightTimeActivity.class,
                settingIntent(X35DevSettingDayLightTimeActivity.class)).setup().get();
        idleMain();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        showRow(list, rows.indexOf(rowByTag(rows, "adv_setting_summer_time"))).findViewById(R.id.cb_right).performClick();
        idleMain();
        clickRow(list, rows(screen).indexOf(rowByTag(rows(screen), "Poland")));
        screen.onBackPressed();
        await(screen::isFinishing);

        X35DevSettingDayLightTimeActivity again = Robolectric.buildActivity(X35DevSettingDayLightTimeActivity.class,
                settingIntent(X35DevSettingDayLightTimeActivity.class)).setup().get();
        idleMain();
        assertTrue(rowByTag(rows(again), "adv_setting_summer_time").isChecked());
        assertTrue(rowByTag(rows(again), "Poland").isChecked());
        assertTrue(!rowByTag(rows(again), "Germany").isChecked());
    }
}
