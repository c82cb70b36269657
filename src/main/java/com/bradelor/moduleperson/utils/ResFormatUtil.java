/*
 * getIdentifier returns 0 when the app's package has no string resource of that name, so an
 * unknown key comes back unchanged and is shown as itself.
 */
package com.bradelor.moduleperson.utils;

import android.content.Context;

/**
 * Looks up string resources by name.
 */
public class ResFormatUtil {

    /**
     * The string resource of that name, or the name itself when there is none.
     */
    public static String getResString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
