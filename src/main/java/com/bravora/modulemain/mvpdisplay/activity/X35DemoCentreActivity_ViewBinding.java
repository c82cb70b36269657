/*
 * Binds the demo centre activity's views by id from a source view, filling four fields and routing
 * clicks on the back frame to clickBack. unbind nulls those fields and removes the click listener.
 * Because target is nulled on the first unbind, a second call throws.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DemoCentreActivity_ViewBinding implements Unbinder {

    private X35DemoCentreActivity target;

    public X35DemoCentreActivity_ViewBinding(X35DemoCentreActivity target) {
        // With no source given, the views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public X35DemoCentreActivity_ViewBinding(X35DemoCentreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
        // quoted string names the field in that error.
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mDemoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDemoRecycler'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        View view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'clickBack'");
        backView = view;
        // The debouncing listener drops rapid repeat taps so that clickBack is not called several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickBack(clickedView);
            }
        });
    }

    /**
     * The back view is kept so that unbind can detach its listener.
     */
    private View backView;

    @Override
    public void unbind() {
        X35DemoCentreActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as used, so any later unbind takes the throw
        // path above.
        this.target = null;

        target.mTitleBgFl = null;
        target.mTitleTv = null;
        target.mDemoRecycler = null;
        target.mSwipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
