/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90 refresh-layout-kernel 2.1.0) was built against; Maven Central serves no
 * support library. It delegates to its AndroidX successor.
 */
package android.support.v4.content;

import android.content.Context;

/**
 * Offers only getColor, unlike the real class.
 */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
