package com.bravora.commonutils.weight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravora.modulemain.widget.X35JARemoteSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vertical text switcher rolls its texts one after the other; the frame image view draws its
 * frame lines on the sides its gravity names; the PTZ stick holds one base and one knob and turns
 * the way it is dragged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    @Test
    public void verticalTextSwitcherRollsItsTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoVerticalTextSwitcher switcher = new AutoVerticalTextSwitcher(activity);
        switcher.setTextSource(new String[]{"Cloud storage", "Ad free", "Speed playback"});
        activity.setContentView(switcher);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[, Cloud storage]", texts(switcher));
        assertTrue(switcher.isSwitching());

        // One text every 3 s (the default delay), round and round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(texts(switcher).contains("Cloud storage"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(switcher).contains("Ad free"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(texts(switcher).contains("Speed playback"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(texts(switcher).contains("Cloud storage"));

        switcher.stopSwitch();
        assertFalse(switcher.isSwitching());
        String stopped = texts(switcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(stopped, texts(switcher));
    }

    /**
     * The texts of the switcher's two text views (the shown one and the one rolled in next).
     */
    private static String texts(AutoVerticalTextSwitcher switcher) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < switcher.getChildCount(); i++) {
            texts.add(((TextView) switcher.getChildAt(i)).getText().toString());
        }
        java.util.Collections.sort(texts);
        return texts.toString();
    }

    /** The PTZ stick inflated from a layout (the two-argument constructor) holds one base and one knob. */
    @Test
    public void remoteSensorFromLayoutHoldsOneStick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        X35JARemoteSensor sensor = new X35JARemoteSensor(activity, Robolectric.buildAttributeSet().build());
        assertEquals(2, sensor.getChildCount());
    }

    /** In a right-to-left locale, the PTZ knob dragged to the right turns the camera right (action 3). */
    @Test
    public void remoteSensorDraggedRightTurnsRightInRtl() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ar"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            X35JARemoteSensor sensor = new X35JARemoteSensor(activity);
            java.util.List<Integer> actions = new java.util.ArrayList<>();
            sensor.setListener(actions::add);
            sensor.setEnabled(true);
            sensor.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            sensor.layout(0, 0, 200, 200);
            long t = SystemClock.uptimeMillis();
            sensor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 190, 100, 0));
            assertEquals("[3]", actions.toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void frameImageViewDrawsItsFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JAFrameImageView view = new JAFrameImageView(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams(100, 100));
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Default gravity: bottom and end lines only.
        assertTrue(Color.alpha(bitmap.getPixel(99, 50)) > 0);
        assertTrue(Color.alpha(bitmap.getPixel(50, 99)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 50)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
    }

}
