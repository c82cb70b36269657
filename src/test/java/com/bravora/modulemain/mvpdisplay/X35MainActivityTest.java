package com.bravora.modulemain.mvpdisplay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.R;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The home screen: it opens on its device list with its tabs, and the list shows the account's
 * devices.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so the list lays its rows out
@Config(qualifiers = "w400dp-h4000dp")
public class X35MainActivityTest extends MainTestBase {

    @Test
    public void homeOpensWithTabsAndListsTheDevices() throws Exception {
        accountWithDevices("hana", "300400500", "Garden", 1, "300400501", "Hall", 1);
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();

        TabLayout tabs = home.findViewById(R.id.menu_tl);
        assertTrue(tabs.getTabCount() >= 3);
        assertEquals(home.getString(R.string.main_tab_device), tabs.getTabAt(0).getText().toString());

        // a first start shows the new-user guide over the list; the user closes it
        idleMain();
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        waitForText(home.getWindow().getDecorView(), "Garden");
        assertTrue(hasText(home.getWindow().getDecorView(), "Hall"));
    }

    /** Devices, messages, demo centre and "me": each tab shows its page. */
    @Test
    public void eachTabOpensItsPage() throws Exception {
        accountWithDevices("ida", "300400800", "Shed", 1);
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        idleMain();
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            guide.dismiss();
        }
        TabLayout tabs = home.findViewById(R.id.menu_tl);
        androidx.viewpager2.widget.ViewPager2 pages = home.findViewById(R.id.content_vp2);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            for (int k = 0; k < 20; k++) {
                idleMain();
                Thread.sleep(5);
            }
            assertEquals(i, pages.getCurrentItem());
            // ViewPager2 tags its pages "f" + position
            androidx.fragment.app.Fragment page = home.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue("page " + i, page != null && page.isResumed() && page.getView() != null);
        }
    }

    private static void waitForText(View root, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!hasText(root, text)) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail("not shown: " + text);
            }
        }
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
