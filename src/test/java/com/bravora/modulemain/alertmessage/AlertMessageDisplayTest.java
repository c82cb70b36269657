package com.bravora.modulemain.alertmessage;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.EventsDeviceInfo;
import com.bravora.modulemain.MainTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Alarm messages: the display of a device's messages of a day lists them, and the type filter
 * narrows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertMessageDisplayTest extends MainTestBase {

    @Test
    public void messagesListAndFilterByType() throws Exception {
        accountWithDevices("amy", "300400500", "Living room", 1);
        loadDeviceList();
        EventsListManager.initialize();
        EventsDeviceInfo livingRoom = EventsListManager.getDefault().getEventDeviceInfoList().get(0);
        // as the message centre's device adapter opens it
        Intent intent = new Intent(app, AlertMessageDisplayActivity.class)
                .putExtra("event_device_info", livingRoom)
                .putExtra("event_position", 0);
        AlertMessageDisplayActivity activity = Robolectric.buildActivity(AlertMessageDisplayActivity.class, intent)
                .setup().get();
        idleMain();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(6, list.getAdapter().getItemCount());

        // the type filter: person detection keeps the three "pd" messages
        activity.findViewById(R.id.alert_message_type_ll).performClick();
        idleMain();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        clickText(filter.getWindow().getDecorView(), "Person Detection");
        idleMain();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Person Detection", ((TextView) activity.findViewById(R.id.alert_message_type__tv)).getText().toString());
    }

    private static void clickText(android.view.View view, String text) {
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
