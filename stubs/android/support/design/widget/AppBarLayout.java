/*
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90 refresh-layout-kernel 2.1.0) was built against; Maven Central serves no
 * support library. It delegates to its AndroidX successor.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** No layout of this app uses it: it only has to exist for the refresh layout's type checks. */
public class AppBarLayout extends LinearLayout {

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Always 0 in this stub. The support library's AppBarLayout returns the scroll range of its
     * scrolling children.
     */
    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
