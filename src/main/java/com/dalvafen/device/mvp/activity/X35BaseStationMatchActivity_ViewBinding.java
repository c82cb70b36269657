/*
 * Binds the match activity's device icon, status text and three ring image views, the rings as one
 * list in the order one, two, three. It registers no click listeners, so unbind only nulls the
 * three fields, throwing if the binding was already cleared.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationMatchActivity_ViewBinding implements Unbinder {
    private X35BaseStationMatchActivity target;

    public X35BaseStationMatchActivity_ViewBinding(X35BaseStationMatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public X35BaseStationMatchActivity_ViewBinding(X35BaseStationMatchActivity target, View source) {
        this.target = target;

        target.mDevIconIv = Utils.findRequiredViewAsType(source, R.id.dev_icon_iv, "field 'mDevIconIv'", ImageView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
        // listFilteringNull drops null entries, but each required lookup throws first on a missing
        // view, so the list holds all three rings in id order.
        target.mCirCleIvs = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'mCirCleIvs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.two_iv, "field 'mCirCleIvs'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'mCirCleIvs'", ImageView.class));
    }

    @Override
    public void unbind() {
        X35BaseStationMatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDevIconIv = null;
        target.mStatusTv = null;
        target.mCirCleIvs = null;
    }
}
