/*
 * Puts a night-mode settings adapter in a RecyclerView that is measured and laid out by hand. It
 * registers item, long, child and child-long listeners that record events in order. It then checks
 * the layout each type gets, the check mark after a click and the exact event sequence.
 */
package com.bravora.commonutils.adapter.quick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingNightModeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A multi-type quick adapter of the settings (night mode list) in a RecyclerView: each type gets
 * its layout, and clicks and long clicks on items and their registered children reach the
 * listeners with the item's position.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAdapterTest {

    @Test
    public void multiTypeListWithClicksOnItemsAndChildren() {
        X35CommonActivity activity = Robolectric.buildActivity(X35CommonActivity.class).setup().get();
        // The list is never attached to a window, so rows exist only after layout measures and
        // lays it out.
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        X35DevSettingNightModeAdapter adapter = new X35DevSettingNightModeAdapter();
        List<String> events = new ArrayList<>();
        // Besides recording the event, the click listener checks the clicked item, and the later
        // check-mark asserts rely on that.
        adapter.setOnItemClickListener((a, view, position) -> {
            events.add("click " + position);
            ((X35DevSettingNightModeAdapter) a).checkedItem(position);
        });
        adapter.setOnItemLongClickListener((a, view, position) -> events.add("long " + position));
        // The child listeners hear only from views whose ids are registered here: iv_check for
        // clicks and tv_title for long clicks.
        adapter.addChildClickViewIds(R.id.iv_check);
        adapter.setOnItemChildClickListener((a, view, position) -> events.add("child " + position));
        adapter.addChildLongClickViewIds(R.id.tv_title);
        adapter.setOnItemChildLongClickListener((a, view, position) -> events.add("childLong " + position));
        rv.setAdapter(adapter);
        // The first entry, built with a sub title and an image, is type 0; the other two use the
        // shorter constructor.
        adapter.setList(Arrays.asList(
                new X35DevNightMode(0, "Full color", "Color at night", R.mipmap.arrow_left, "color"),
                new X35DevNightMode(1, "Black and white", "bw"),
                new X35DevNightMode(2, "Smart", "smart")));
        layout(rv);

        assertEquals(3, rv.getChildCount());
        // Type 0 has the picture layout (with a sub title), the others the text layouts.
        assertNotNull(rv.getChildAt(0).findViewById(R.id.tv_sub_title));
        assertNull(rv.getChildAt(1).findViewById(R.id.tv_sub_title));
        assertEquals("Black and white", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        // Clicking row 1 runs the item listener, which records click 1 and checks item 1.
        rv.getChildAt(1).performClick();
        // Laying out again lets the changed rows rebind before their views are read.
        layout(rv);
        assertTrue(adapter.getItem(1).isChecked());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
        // Unchecked rows keep their check view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rv.getChildAt(2).findViewById(R.id.iv_check).getVisibility());

        rv.getChildAt(2).performLongClick();
        rv.getChildAt(0).findViewById(R.id.iv_check).performClick();
        rv.getChildAt(2).findViewById(R.id.tv_title).performLongClick();
        // Each gesture records exactly one event. The check-icon click on row 0 gives child 0 and
        // no click 0, and the long click on row 2's title gives childLong 2 and no long 2.
        assertEquals("[click 1, long 2, child 0, childLong 2]", events.toString());
    }

    private static void layout(RecyclerView rv) {
        // Exact 1080 by 1920 specs give all three rows room, so getChildCount sees them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
