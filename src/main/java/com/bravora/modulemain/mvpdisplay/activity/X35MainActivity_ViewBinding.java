/*
 * Looks up the main activity's ViewPager2 and TabLayout by id in a source view and assigns them to
 * its fields. unbind nulls both fields and throws if it is called a second time.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public class X35MainActivity_ViewBinding implements Unbinder {

    private X35MainActivity target;

    public X35MainActivity_ViewBinding(X35MainActivity target) {
        // The decor view serves as the source when none is supplied.
        this(target, target.getWindow().getDecorView());
    }

    public X35MainActivity_ViewBinding(X35MainActivity target, View source) {
        this.target = target;

        target.mContentVp2 = Utils.findRequiredViewAsType(source, R.id.content_vp2, "field 'mContentVp2'", ViewPager2.class);
        target.mMenuTl = Utils.findRequiredViewAsType(source, R.id.menu_tl, "field 'mMenuTl'", TabLayout.class);
    }

    @Override
    public void unbind() {
        X35MainActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call ends up here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentVp2 = null;
        target.mMenuTl = null;
    }
}
