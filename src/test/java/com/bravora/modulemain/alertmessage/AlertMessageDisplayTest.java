package com.bravora.modulemain.alertmessage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.AlertMessageAdapter;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarm messages: the message centre lists the messages by device; one opens in the display, whose
 * list the type filter narrows; a message shows its picture and the heads seen in it, which open
 * full screen; a pushed message opens its display by its route.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the lists lay their rows out
@Config(qualifiers = "w400dp-h4000dp")
public class AlertMessageDisplayTest extends MainTestBase {

    /** Each test signs in anew: the list of the one before is cleared, as at sign-out. */
    @Before
    public void clearDeviceList() {
        DeviceListManager.initialize(app).clear();
    }

    @Test
    public void messageCentreListsByDeviceOpensOneAndFiltersByType() throws Exception {
        accountWithDevices("amy", "300400500", "Living room", 1);
        loadDeviceList();
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        idleMain();
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        ((TabLayout) home.findViewById(R.id.menu_tl)).getTabAt(1).select();
        idleMain();
        Fragment centre = home.getSupportFragmentManager().findFragmentByTag("f1");
        Fragment alerts = centre.getChildFragmentManager().findFragmentByTag("alert_message");
        RecyclerView devices = alerts.getView().findViewById(R.id.devices_recyclerview);
        assertEquals(5, devices.getAdapter().getItemCount());
        View first = devices.getChildAt(0);
        assertEquals("Camera-Living room", ((TextView) first.findViewById(R.id.device_name_tv)).getText().toString());
        assertEquals("6 Events", ((TextView) first.findViewById(R.id.num_events_tv)).getText().toString());

        // the second message of the first device opens the display of that device's messages
        RecyclerView messages = first.findViewById(R.id.msg_recyclerview);
        messages.getChildAt(1).findViewById(R.id.item_bg_ll).performClick();
        idleMain();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AlertMessageDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("event_position", -1));
        AlertMessageDisplayActivity activity = Robolectric.buildActivity(AlertMessageDisplayActivity.class, opened)
                .setup().get();
        idleMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Camera-Living room", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());

        // the type filter: person detection keeps the three "pd" messages
        activity.findViewById(R.id.alert_message_type_ll).performClick();
        idleMain();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        clickText(filter.getWindow().getDecorView(), "Person Detection");
        idleMain();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Person Detection", ((TextView) activity.findViewById(R.id.alert_message_type__tv)).getText().toString());
    }

    @Test
    public void messageShowsItsPictureAndItsHeadsOpenFullScreen() throws Exception {
        accountWithDevices("bea", "300400501", "Hall", 1);
        loadDeviceList();
        Intent intent = displayIntent();
        AlertMessageDisplayActivity activity = Robolectric.buildActivity(AlertMessageDisplayActivity.class, intent)
                .setup().visible().get();
        idleMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the 12:53 person detection: its picture, and the one head seen in it
        View row = list.getChildAt(1);
        assertEquals("12:53", ((TextView) row.findViewById(R.id.item_time_tv)).getText().toString());
        assertEquals(R.mipmap.event_img_002, shadowOf(((ImageView) row.findViewById(R.id.item_image_iv)).getDrawable())
                .getCreatedFromResId());
        RecyclerView heads = row.findViewById(R.id.head_list_rv);
        assertEquals(1, heads.getAdapter().getItemCount());
        heads.getChildAt(0).findViewById(R.id.person_head_sv).performClick();
        idleMain();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlertMessageHeadGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(0, gallery.getIntExtra("INTENT_FILE_INDEX", -1));
        assertEquals(R.mipmap.event_head_001, (int) AlertMessageHeadGalleryActivity.photoList.get(0));
        AlertMessageHeadGalleryActivity full = Robolectric.buildActivity(AlertMessageHeadGalleryActivity.class, gallery)
                .setup().get();
        androidx.viewpager2.widget.ViewPager2 pages = (androidx.viewpager2.widget.ViewPager2)
                ((android.view.ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getItemCount());
    }

    @Test
    public void pushedMessageOpensItsDisplay() throws Exception {
        accountWithDevices("cleo", "300400502", "Porch", 1);
        loadDeviceList();
        // as the push code hands a tapped alarm to the app: by the display's route
        Intent intent = Router.build("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity").getIntent(app);
        assertNotNull(intent);
        PushAlertMessageDisplayActivity activity = Robolectric.buildActivity(PushAlertMessageDisplayActivity.class, intent)
                .setup().get();
        idleMain();
        assertEquals("Camera-Living room", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("14:32", ((TextView) activity.findViewById(R.id.item_time_tv)).getText().toString());
        assertEquals("18s", ((TextView) activity.findViewById(R.id.item_video_time_tv)).getText().toString());
        assertEquals(R.mipmap.event_img_001, shadowOf(((ImageView) activity.findViewById(R.id.item_image_iv))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.alert_message_pet_detection, shadowOf(((ImageView) activity.findViewById(R.id.item_push_type_iv))
                .getDrawable()).getCreatedFromResId());
    }

    /** The display's list given no events while its rows show: the rows go. */
    @Test
    public void emptyEventsClearTheShownRows() throws Exception {
        accountWithDevices("dora", "300400503", "Attic", 1);
        loadDeviceList();
        Intent intent = displayIntent();
        AlertMessageDisplayActivity activity = Robolectric.buildActivity(AlertMessageDisplayActivity.class, intent)
                .setup().visible().get();
        idleMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(6, list.getChildCount());
        ((AlertMessageAdapter) list.getAdapter()).addData(new java.util.ArrayList<>());
        idle(100);
        assertEquals(0, list.getChildCount());
    }

    /** With no device in the list (none added, or not loaded yet), a message's display opens and closes without a crash. */
    @Test
    public void displayOpensWithNoDeviceInTheList() throws Exception {
        Intent intent = displayIntent();
        Robolectric.buildActivity(AlertMessageDisplayActivity.class, intent).setup().visible().pause().stop().destroy();
    }

    /** A pushed message tapped before the device list is loaded: its display opens and closes without a crash. */
    @Test
    public void pushedMessageOpensWithNoDeviceInTheList() throws Exception {
        Intent intent = Router.build("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity").getIntent(app);
        Robolectric.buildActivity(PushAlertMessageDisplayActivity.class, intent).setup().visible().pause().stop().destroy();
    }

    /** Either display opened with no device hands off to the full video when its button is tapped. */
    @Test
    public void fullVideoOfADisplayWithNoDeviceLeaves() throws Exception {
        Intent intent = displayIntent();
        AlertMessageDisplayActivity display = Robolectric.buildActivity(AlertMessageDisplayActivity.class, intent).setup().visible().get();
        display.findViewById(R.id.complete_video_ll).performClick();
        idleMain();
        assertTrue(display.isFinishing());
        PushAlertMessageDisplayActivity pushed = Robolectric.buildActivity(PushAlertMessageDisplayActivity.class,
                Router.build("com.bravora.modulemain.alertmessage.PushAlertMessageDisplayActivity").getIntent(app)).setup().visible().get();
        pushed.findViewById(R.id.alert_message_complete_video_ll).performClick();
        idleMain();
        assertTrue(pushed.isFinishing());
    }

    /** The display of the first device's demo events, as the message centre opens it. */
    private Intent displayIntent() {
        EventsListManager.initialize();
        return new Intent(app, AlertMessageDisplayActivity.class)
                .putExtra("event_device_info", EventsListManager.getDefault().getEventDeviceInfoList().get(0));
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }
}
