/*
 * Each call builds a fresh AlertToast with the short duration and CENTER gravity at zero offsets;
 * nothing cancels earlier toasts.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bravora.commonutils.dialog.AlertToast;

/**
 * The X35 style text toast: short, centred; the caller shows it.
 */
public class JAToast2 {

    public static Toast makeText(Context context, String text) {
        Toast toast = AlertToast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
