/*
 * Drives the home screen's per-device menu against the test server. Each test creates an account,
 * opens X35MainActivity until a device row shows, and picks Edit or Delete from that row's menu.
 * It then checks both the server's copy of the account and the rows on screen. pickFromMenu always
 * takes the latest dialog ShadowDialog recorded, so each step must finish showing its dialog
 * before the next lookup. Every wait polls with idle and fails at its own deadline.
 */
package com.bravora.modulemain.mvpdisplay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bravora.commonutils.cache.HabitCache;
import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.bravora.modulemain.mvpdisplay.X35MainActivityTest.hasText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A device edited from the home list's "more" menu: renamed, or deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class DeviceEditTest extends MainTestBase {

    /**
     * openHomeWith sets this field, and renameFromTheList uses it to deliver the home screen's
     * return intent to the same activity through newIntent.
     */
    private org.robolectric.android.controller.ActivityController<X35MainActivity> mHome;

    /** Edit from the menu: an empty name is refused; a new one is saved and the list shows it. */
    @Test
    public void renameFromTheList() throws Exception {
        accountWithDevices("nora", "300400640", "Porch", 1);
        X35MainActivity home = openHomeWith("Porch");
        View root = home.getWindow().getDecorView();

        Dialog edit = pickFromMenu(root, "Porch", home.getString(SrcStringManager.SRC_edit));
        // The edit box is found by its current text, so it must still hold the old name when the
        // dialog opens.
        EditText name = findEditWith(edit.getWindow().getDecorView(), "Porch");
        // Confirming with an empty name must show the warning toast and leave the server's
        // nickname as it was added.
        name.setText("");
        edit.findViewById(R.id.confirm_tv).performClick();
        idle(100);
        assertTrue(toastShows(home.getString(SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
        // device() reads the account's first device, which is the only one here.
        assertEquals("Porch", device("nora").get("nickname").getAsString());

        name.setText("Front door");
        edit.findViewById(R.id.confirm_tv).performClick();
        // One 15 s deadline covers both waits below: the dialog closing and the list refreshing.
        long end = System.currentTimeMillis() + 15000;
        while (edit.isShowing()) {
            idle(20);
            if (System.currentTimeMillis() > end) {
                fail("still editing");
            }
        }
        assertEquals("Front door", device("nora").get("nickname").getAsString());
        // the dialog returns to the home screen (CLEAR_TOP, from 9), which refreshes the list
        Intent back = shadowOf(home).getNextStartedActivity();
        assertEquals(9, back.getIntExtra("from", 0));
        // Robolectric records the started intent without launching it. Passing the intent to the
        // existing controller plays the return into the same home screen.
        mHome.newIntent(back);
        while (!hasText(root, "Front door")) {
            idle(20);
            if (System.currentTimeMillis() > end) {
                fail("list not refreshed");
            }
        }
        // The cached device list also holds the new name.
        assertTrue(HabitCache.getDeviceListCache().contains("Front door"));
    }

    /** Delete from the menu, confirmed: gone from the server and the list. */
    @Test
    public void deleteFromTheList() throws Exception {
        // With two devices, deleting one leaves a non-empty list, and the server count to wait for
        // is 1.
        accountWithDevices("olaf", "300400650", "Shed", 1, "300400651", "Barn", 1);
        X35MainActivity home = openHomeWith("Shed");
        View root = home.getWindow().getDecorView();

        Dialog confirm = pickFromMenu(root, "Shed", home.getString(SrcStringManager.SRC_delete));
        confirm.findViewById(R.id.dialog_confirm_btn).performClick();
        long end = System.currentTimeMillis() + 15000;
        // The loop continues until the server has dropped one device and no view shows the deleted
        // name.
        while (server.account("olaf").devices.size() != 1 || hasText(root, "Shed")) {
            idle(20);
            if (System.currentTimeMillis() > end) {
                fail("not deleted");
            }
        }
        assertTrue(hasText(root, "Barn"));
        // The cache is searched for the deleted device's id, not its name.
        assertTrue(!HabitCache.getDeviceListCache().contains("300400650"));
    }

    /** A device the server no longer has (deleted elsewhere, error 3301) counts as deleted. */
    @Test
    public void deleteOfADeviceAlreadyGoneCountsAsDone() throws Exception {
        accountWithDevices("pete", "300400660", "Loft", 1, "300400661", "Den", 1);
        X35MainActivity home = openHomeWith("Loft");
        View root = home.getWindow().getDecorView();
        // device() returns the first device added, 300400660. Removing it from the server after
        // the list is shown means the delete below targets a device the server no longer has.
        server.account("pete").devices.remove(device("pete"));

        Dialog confirm = pickFromMenu(root, "Loft", home.getString(SrcStringManager.SRC_delete));
        confirm.findViewById(R.id.dialog_confirm_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (hasText(root, "Loft")) {
            idle(20);
            if (System.currentTimeMillis() > end) {
                fail("not removed from the list");
            }
        }
        // A success toast, not an error, shows that the missing device counted as deleted.
        assertTrue(toastShows(home.getString(SrcStringManager.SRC_delete_success)));
        assertTrue(hasText(root, "Den"));
    }

    private JsonObject device(String user) {
        // Returns the account's first device, in the order the devices were added.
        return server.account(user).devices.get(0);
    }

    private X35MainActivity openHomeWith(String text) throws InterruptedException {
        // The controller is kept in mHome for renameFromTheList's newIntent call.
        mHome = Robolectric.buildActivity(X35MainActivity.class, new Intent(app, X35MainActivity.class));
        X35MainActivity home = mHome.setup().visible().get();
        idleMain();
        // Closing a dialog that shows after the first idle lets taps reach the list. Later
        // getLatestDialog calls then see the dialogs the test opens.
        Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        long end = System.currentTimeMillis() + 15000;
        // Polls until the text shows anywhere in the window, failing after 15 s.
        while (!hasText(home.getWindow().getDecorView(), text)) {
            idle(10);
            if (System.currentTimeMillis() > end) {
                fail("not shown: " + text);
            }
        }
        return home;
    }

    /** Opens the row's "more" menu, taps the item, and returns the dialog that shows then. */
    private static Dialog pickFromMenu(View root, String row, String item) throws InterruptedException {
        View rowView = X35MainActivityTest.findRowWith(root, row);
        // menu_iv opens the row's menu. The menu's items are rows of their own list, so
        // findRowWith locates them like device rows.
        rowView.findViewById(R.id.menu_iv).performClick();
        idle(50);
        Dialog menu = ShadowDialog.getLatestDialog();
        View entry = null;
        // The loop allows up to 200 passes of about 20 ms each, roughly four seconds, for the item
        // to lay out in the menu.
        for (int k = 0; k < 200 && entry == null; k++) {
            idle(20);
            entry = X35MainActivityTest.findRowWith(menu.getWindow().getDecorView(), item);
        }
        entry.findViewById(R.id.menu_ll).performClick();
        idle(50);
        Dialog next = ShadowDialog.getLatestDialog();
        // The item must have opened a new dialog that is showing, and that dialog is returned. If
        // the menu is still the latest dialog, the test fails here.
        assertTrue(next != menu && next.isShowing());
        return next;
    }

    /**
     * Searches depth-first and returns the first EditText whose whole text equals text, or null if
     * none does.
     */
    private static EditText findEditWith(View view, String text) {
        if (view instanceof EditText && ((EditText) view).getText().toString().equals(text)) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean toastShows(String text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // This passes only if a latest toast exists and either its own view shows the text or
        // ShadowToast recorded a toast with that text. Because && binds before ||, the view check
        // applies only when the toast has a view.
        return toast != null && (toast.getView() != null && hasText(toast.getView(), text) || ShadowToast.showedToast(text));
    }
}
