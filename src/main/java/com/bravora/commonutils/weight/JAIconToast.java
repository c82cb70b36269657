/*
 * Builds an AlertToast with an icon and text from resource ids, gives it the short duration and
 * shows it at once; every call makes a new toast.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;

/**
 * A short toast with an icon above its text.
 */
public class JAIconToast {

    public static void show(Context context, int iconResId, int textResId) {
        AlertToast toast = new AlertToast(context);
        toast.setImageResource(iconResId);
        toast.setImageText(textResId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
