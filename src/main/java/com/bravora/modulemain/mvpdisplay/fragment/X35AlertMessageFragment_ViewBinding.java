/*
 * Binds the date tab layout and the device list of an X35AlertMessageFragment from its inflated
 * layout, and nulls both again on unbind. Either lookup fails with an exception if its id is
 * missing or the view has another type.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bravora.modulemain.R;

public class X35AlertMessageFragment_ViewBinding implements Unbinder {
    private X35AlertMessageFragment target;

    public X35AlertMessageFragment_ViewBinding(X35AlertMessageFragment target, View source) {
        this.target = target;

        target.mDateTl = Utils.findRequiredViewAsType(source, R.id.date_tl, "field 'mDateTl'", TabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.devices_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        X35AlertMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind hit the guard above.
        this.target = null;

        target.mDateTl = null;
        target.mRecyclerView = null;
    }
}
