/*
 * Runs the app on the host for a look at one screen. open builds the launcher intent, or a Router
 * intent whose extras are parsed by value, then starts that activity in a visible window and
 * drains the looper. start draws the activity's decor view into a PNG with screenshot and walks
 * the view tree with printTexts. The cloud server is started once before the test, so the app's
 * first requests have somewhere to go.
 */
package com.dalvafen.eseecloud30;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.dalvafen.standin.cloud.CloudServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on the Robolectric host (test scope, run by the README's start command):
 * the cloud server stand-in starts on the address the app's setting names (127.0.0.1:8380), the
 * Application starts, then the launcher activity, or the screen of the route given as
 * -Droute=PATH with -Dextras=key=value;key=value as Router hands them on (a value is a String;
 * true/false a boolean, int:N an int). The screen is saved as a PNG under target/ and its visible
 * texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @BeforeClass
    public static void startCloudServer() throws Exception {
        // Runs once for the class, before the test opens any screen.
        new CloudServer().start(8380);
    }

    @Test
    public void start() throws Exception {
        // Empty defaults make open use the launcher intent.
        Activity activity = open(System.getProperty("route", ""), System.getProperty("extras", ""));
        if (activity == null) {
            // An unknown route returns null. The test then ends without a screenshot, and the
            // Router log lines have already been printed.
            return;
        }
        // The file is named after the activity's simple class name: a class Foo gives
        // target/screen-Foo.png.
        File png = new File("target", "screen-" + activity.getClass().getSimpleName() + ".png");
        screenshot(activity, png);
        System.out.println("screen: " + activity.getClass().getName() + " (" + png.getPath() + ")");
        printTexts(activity.getWindow().getDecorView());
    }

    /** Starts the launcher activity, or the screen of the route; null when the route is not found. */
    static Activity open(String route, String extras) throws ClassNotFoundException {
        Intent intent;
        if (route.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        } else {
            Router.IRouter request = Router.build(route);
            // Pairs are separated by ';' and split at their first '=', so a value may contain '='.
            // An empty extras string gives one empty pair, which is skipped because eq is -1. A
            // pair like "=x" is skipped too, since eq must be above 0. For example,
            // "a=b;on=true;n=int:3" passes "b", true and 3.
            for (String pair : extras.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.with(pair.substring(0, eq), value(pair.substring(eq + 1)));
                }
            }
            intent = request.getIntent(RuntimeEnvironment.getApplication());
            // Router gives a null intent when it can't resolve the route. Its log lines, captured
            // by ShadowLog under the tag "Router", are printed to show why.
            if (intent == null) {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
                    System.out.println(item.msg);
                }
                return null;
            }
        }
        // asSubclass throws ClassCastException if the resolved class isn't an Activity.
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view is measured and drawn, and isShown can
        // be true in printTexts.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Object value(String text) {
        // Only lowercase "true" and "false" become booleans. "True" stays a String.
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        if (text.startsWith("int:")) {
            // "int:7" gives 7. A non-numeric rest such as "int:x" throws NumberFormatException.
            return Integer.valueOf(text.substring(4));
        }
        return text;
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor that was never measured has width or height 0, so a 1080×1920 canvas is used
        // instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/ if it doesn't exist, so the stream can open.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // isShown is false for a view whose parent is hidden, so a hidden subtree is skipped as a
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView, so their texts are printed too. Empty texts are
        // left out.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
