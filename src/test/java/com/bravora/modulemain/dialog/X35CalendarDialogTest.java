/*
 * Opens the playback calendar dialog on a plain activity with a fixed selected time. It then
 * checks which view draws the month and which date is reported when confirm is tapped.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.PlayMonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playback calendar: it opens on the day being played, drawn by the playback month view, and
 * confirming reports the day.
 */
@RunWith(RobolectricTestRunner.class)
public class X35CalendarDialogTest {

    @Test
    public void opensOnTheDayAndConfirmReportsIt() {
        // A bare AppCompatActivity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        X35CalendarDialog dialog = new X35CalendarDialog(activity);
        // The array lets the anonymous listener write the picked day out.
        final Calendar[] picked = {null};
        dialog.setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar) {
                picked[0] = calendar;
            }

            @Override
            public void onCalendarSelectTime(long selectTime) {
            }

            @Override
            public void onDismiss() {
            }
        });
        // 2026-03-11 12:00 GMT
        dialog.setSelectedTime(1773230400);
        dialog.show();
        // The main looper is drained so the dialog's views are created and laid out before they
        // are looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        CalendarView calendar = dialog.findViewById(R.id.calendar_cv);
        assertTrue(calendar.getChildAt(0) instanceof PlayMonthView);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Noon GMT keeps the date on the 11th in any default zone from GMT-12 to GMT+11. The month
        // reads 3 for March.
        assertEquals(2026, picked[0].getYear());
        assertEquals(3, picked[0].getMonth());
        assertEquals(11, picked[0].getDay());
    }
}
