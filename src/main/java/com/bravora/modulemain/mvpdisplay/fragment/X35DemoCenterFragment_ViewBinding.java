/*
 * Binds the title text, title background, back frame, demo list and refresh layout of an
 * X35DemoCenterFragment from its inflated layout, and nulls them again on unbind. Each lookup
 * fails with an exception naming the field if its id is missing or the view has another type.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DemoCenterFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which marks the bindings as cleared.
     */
    private X35DemoCenterFragment target;

    public X35DemoCenterFragment_ViewBinding(X35DemoCenterFragment target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        target.mDemoRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mDemoRecycler'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        X35DemoCenterFragment target = this.target;
        // Only one unbind is allowed; the second one finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTitleBgFl = null;
        target.mTitleBackFl = null;
        target.mDemoRecycler = null;
        target.mSwipeRefreshLayout = null;
    }
}
