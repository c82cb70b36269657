/*
 * Keeps the last toast in a static field and cancels it before making and showing the next one.
 * The toast is always built from the application context, so the field holds no activity.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;

/**
 * Shows the app's text toasts, one at a time: a new one replaces the one still showing.
 */
public class JAToast {

    private static Toast sToast;

    public static void show(Context context, String text) {
        show(context, text, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text, int gravity, int duration) {
        // A null context or null text shows nothing and leaves any current toast showing.
        if (context == null || text == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = AlertToast.makeText(context.getApplicationContext(), text, duration);
        sToast.setGravity(gravity, 0, 0);
        sToast.show();
    }
}
