// Stands in for the help-desk module com.junanvision.zendeskmodel (no registry serves it).
package com.junanvision.zendeskmodel.util;

import android.text.TextUtils;
import android.util.Patterns;

public class Utils {
    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
