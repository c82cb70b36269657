/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90 refresh-layout-kernel 2.1.0) was built against; Maven Central serves no
 * support library. It delegates to its AndroidX successor.
 */
package android.support.v4.view;

import android.view.ViewGroup;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {

    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
