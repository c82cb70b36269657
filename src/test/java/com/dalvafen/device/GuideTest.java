/*
 * Drives the base station install guide and the add-failed screen inside Robolectric, using clicks
 * and the intents each screen starts. The guide test fills the AddBaseStationCache singleton with
 * a guide under the ID "BS0001". It opens the first guide page through Router and then follows
 * each started intent to the next page. The cache is shared process-wide, so it is reset before it
 * is filled. The failure test builds its intent by hand and checks the started SmartScanActivity.
 */
package com.dalvafen.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.dalvafen.device.activity.common.AddDeviceFailedV2Activity;
import com.dalvafen.device.activity.guide.X35GuideChargeActivity;
import com.dalvafen.device.activity.guide.X35GuideLampStatusActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base station install guide pages through: each page shows its part of the guide the server
 * gave for the base station, and next opens the following page. The failure screen shows why an
 * add failed and starts the add again.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Builds one guide step. The title is always "Guide", so only the content differs between
     * steps.
     */
    private static AddDeviceGuideInfo.Instruction step(String content) {
        AddDeviceGuideInfo.Instruction instruction = new AddDeviceGuideInfo.Instruction();
        instruction.setTitle("Guide");
        instruction.setContent(content);
        return instruction;
    }

    @Test
    public void guidePagesThrough() {
        AddDeviceGuideInfo.Networking_guide guide = new AddDeviceGuideInfo.Networking_guide();
        // The content has two lines, and the assertion below expects the guide view to show only
        // the first. The single list entry makes the page count 1.
        guide.setDevice_pre_instruction(Collections.singletonList(step("Plug in the base station\nWait for the light")));
        guide.setDevice_charging_guide(Collections.singletonList(step("Charge the camera")));
        AddDeviceGuideInfo.Product_networking_guide product = new AddDeviceGuideInfo.Product_networking_guide();
        product.setNetworking_guide(guide);
        AddDeviceGuideInfo.DataBean data = new AddDeviceGuideInfo.DataBean();
        data.setProduct_networking_guide(product);
        AddDeviceGuideInfo info = new AddDeviceGuideInfo();
        info.setData(data);
        // Reset must come first: the cache is a singleton, and entries left by an earlier test
        // would otherwise remain. Calling it after the two calls below would wipe them.
        AddBaseStationCache.getInstance().reset();
        // The key "BS0001" must match the uid_key passed in the intent, or the page would look up
        // a different cache entry.
        AddBaseStationCache.getInstance().setCurrentBaseStationAdd("BS0001");
        AddBaseStationCache.getInstance().addBaseStationInfo("BS0001", info);

        // The activity is named only by its route string. Its class is recovered from the intent's
        // component by intentClass.
        Intent intent = Router.build("com.dalvafen.device.activity.guide.X35GuideAddBaseStationActivity")
                .with("uid_key", "BS0001").getIntent(RuntimeEnvironment.getApplication());
        // getIntent gives null when the route isn't registered. This check makes that a clear
        // failure instead of a NullPointerException.
        assertNotNull(intent);
        Activity first = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        // Runs work the page posted to the main looper, so the adapter is filled and the
        // RecyclerView has a laid-out child before getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = first.findViewById(R.id.rv_guide_page);
        assertEquals(1, page.getAdapter().getItemCount());
        TextView content = page.getChildAt(0).findViewById(R.id.tv_add_base_station_guide_pir);
        assertEquals("Plug in the base station", content.getText().toString());

        first.findViewById(R.id.btn_next).performClick();
        // getNextStartedActivity removes the intent it returns, so each started screen is read
        // once.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(X35GuideChargeActivity.class.getName(), next.getComponent().getClassName());
        // The ID is passed on so the charge page reads the same cache entry.
        assertEquals("BS0001", next.getStringExtra("uid_key"));

        // Starting the charge page from the recorded intent gives it the same extras it would get
        // on a device.
        Activity charge = Robolectric.buildActivity(X35GuideChargeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        charge.findViewById(R.id.btn_next).performClick();
        ShadowActivity shadow = shadowOf(charge);
        assertTrue(shadow.getNextStartedActivity().getComponent().getClassName()
                .equals(X35GuideLampStatusActivity.class.getName()));
    }

    /**
     * The ID set in the DeviceSetupInfo travels in the intent under the key "INTENT_SETUP_INFO".
     * The reason list goes under BUNDLE_EXTRA_DATA.
     */
    @Test
    public void failureScreenTellsWhyAndAddsAgain() {
        DeviceSetupInfo info = new DeviceSetupInfo();
        info.setEseeId("123456789");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceFailedV2Activity.class);
        intent.putExtra("INTENT_SETUP_INFO", info);
        // The first entry is expected in error_tv and the second in error_code_tv.
        intent.putStringArrayListExtra(AddDeviceFailedV2Activity.BUNDLE_EXTRA_DATA,
                new ArrayList<>(Arrays.asList("Password wrong", "Reset the camera")));
        AddDeviceFailedV2Activity page = Robolectric.buildActivity(AddDeviceFailedV2Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Password wrong", ((TextView) page.findViewById(R.id.error_tv)).getText().toString());
        assertEquals("Reset the camera", ((TextView) page.findViewById(R.id.error_code_tv)).getText().toString());

        page.findViewById(R.id.reset_btn).performClick();
        // The click's follow-up work may be posted, so the looper is drained before the page's
        // finishing state and its started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(SmartScanActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Class.forName returns Class<?>, hence the unchecked cast. A missing class becomes an
     * AssertionError, so tests need no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
