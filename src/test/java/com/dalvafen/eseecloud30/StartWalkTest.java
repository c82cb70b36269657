/*
 * Walks the way in, from the launcher through the home screen to the smart scan, under
 * Robolectric's native graphics. At each screen it checks every clickable, visible view.
 * checkControls gathers those views with collect, then requires each to have a size and a fully
 * visible rectangle, unless a scrolling parent clips it. It also requires that reached, walking
 * the tree as touches are dispatched, finds the view, an ancestor or a descendant at its centre.
 * touch sends real down and up events through the window's decor view, so a tap counts only if the
 * screen takes it.
 */
package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravora.modulemain.MainTestBase;
import com.bravora.modulemain.mvpdisplay.activity.X35MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: each control on each screen on the
 * way has a size, lies on the screen and is the one a finger on its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest extends MainTestBase {

    /**
     * Each screen is reached from the one before it: the launcher, then home with its guide and
     * every tab, then the smart scan.
     */
    @Test
    public void eachControlOnTheWayInIsSizedOnScreenAndReachedByATouch() throws Exception {
        Activity launcher = Launch.open("", "");
        checkControls(launcher, "launcher");
        // The login control must start the user login screen, which is compared by class name.
        touch(launcher, launcher.findViewById(R.id.login_act));
        assertEquals("com.dalvafen.modulelogin.activity.UserLoginActivity",
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // the login screen holds no content: signed in as it would, the home screen opens
        accountWithDevices("walker", "300400700", "Garden", 1, "300400701", "Yard", 4);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        X35MainActivity home = Robolectric.buildActivity(X35MainActivity.class,
                new Intent(app, X35MainActivity.class)).setup().visible().get();
        // A full second of idling lets the list load and any first-start dialog show before the
        // checks run.
        idle(1000);
        android.app.Dialog guide = ShadowDialog.getLatestDialog();
        if (guide != null && guide.isShowing()) {
            // The guide is checked as a screen of its own before it is closed.
            checkControls(guide.getWindow().getDecorView(), "new-user guide");
            guide.dismiss();
        }
        TabLayout tabs = home.findViewById(R.id.menu_tl);
        // Tabs are touched from the last to the first, so each touch changes the tab and the walk
        // ends on tab 0.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            touch(home, tabs.getTabAt(i).view);
            idle(1000);
            // The selected tab must follow the touch, which proves the tab's view received it.
            assertEquals(i, tabs.getSelectedTabPosition());
            checkControls(home, "tab " + i);
        }

        touch(home, home.findViewById(R.id.add_ib));
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The recorded intent is turned into a running activity of the named class so the scan
        // screen can be checked too. That class must extend Activity, or asSubclass throws.
        Activity smartScan = Robolectric.buildActivity(
                Class.forName(scan.getComponent().getClassName()).asSubclass(Activity.class), scan).setup().visible().get();
        idle(300);
        checkControls(smartScan, "smart scan");
    }

    /** A finger down and up on the centre of the view, through the window as the screen gets it. */
    private static void touch(Activity activity, View view) throws Exception {
        View root = activity.getWindow().getDecorView();
        int[] at = centre(view);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        // dispatchTouchEvent returns whether some view took the event, and both the down and the
        // up must be taken.
        assertTrue(root.dispatchTouchEvent(down) && root.dispatchTouchEvent(up));
        idle(200);
    }

    private static void checkControls(Activity activity, String screen) {
        checkControls(activity.getWindow().getDecorView(), screen);
    }

    private static void checkControls(View root, String screen) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            String name = screen + ": " + control.getClass().getSimpleName()
                    + (control.getId() == View.NO_ID ? "" : " " + control.getResources().getResourceEntryName(control.getId()));
            // A view with no width or no height cannot be touched.
            if (control.getWidth() <= 0 || control.getHeight() <= 0) {
                fail(name + " is 0 px");
            }
            Rect seen = new Rect();
            // Fails if no part of the control shows, or if its width or height is cut off. Because
            // && binds before ||, the scroller exception applies to each cut-off check separately.
            if (!control.getGlobalVisibleRect(seen) || seen.width() < control.getWidth() && !inScroller(control)
                    || seen.height() < control.getHeight() && !inScroller(control)) {
                fail(name + " lies off the screen");
            }
            int[] at = centre(control);
            View reached = reached(root, at[0], at[1]);
            // The touch passes if it reaches the control itself, a view inside it, or a view that
            // contains it, since a clickable child or parent takes the tap for the control.
            if (reached == null || reached != control && !isInside(reached, control) && !isInside(control, reached)) {
                fail(name + " is not reached by a touch: " + (reached == null ? "it lies outside its parent"
                        : reached.getClass().getSimpleName() + " is on top"));
            }
        }
    }

    /** The clickable views that show, within the window and its scrolling lists' visible part. */
    private static void collect(View view, List<View> out) {
        // Hidden views and their subtrees are skipped. So is a view inside a scrolling parent with
        // no part on screen, while one outside any scroller is still collected and fails the
        // on-screen check.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()) && inScroller(view)) {
            return;
        }
        if (view.isClickable()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static boolean inScroller(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            // Any ancestor that can scroll in either direction counts, and so does any
            // RecyclerView, even one that cannot scroll.
            if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)
                    || ((View) parent).canScrollHorizontally(1) || ((View) parent).canScrollHorizontally(-1)
                    || parent instanceof androidx.recyclerview.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View view, View group) {
        // Returns true only for a proper ancestor, so a view is never inside itself.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    /** The centre of the part of the view that shows, in the window. */
    private static int[] centre(View view) {
        Rect seen = new Rect();
        // The boolean result is ignored; collect and checkControls have already required a visible
        // part.
        view.getGlobalVisibleRect(seen);
        return new int[]{seen.centerX(), seen.centerY()};
    }

    /** The topmost clickable view under the point: the one a touch there goes to. */
    private static View reached(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        // The bounds are taken in window coordinates and tested against the centre that came from
        // getGlobalVisibleRect.
        view.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        if (!bounds.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last to the first, the order in which they are drawn on
            // top, as touch dispatch does. A child is only reached where the point also lies
            // within its parent.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = reached(group.getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view that is not clickable and has no reached child returns null, so the search goes
        // on with its lower siblings.
        return view.isClickable() ? view : null;
    }
}
