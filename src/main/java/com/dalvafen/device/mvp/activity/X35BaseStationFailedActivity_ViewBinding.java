/*
 * Binds the failed-screen activity's views to its fields and wires two clickable text views to the
 * activity's clickService and clickRepeat methods. The constructor looks up each id under a root
 * view. It keeps the two clickable views in fields so that unbind can later detach their
 * listeners. unbind then clears every bound field and may run at most once per binding.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationFailedActivity_ViewBinding implements Unbinder {
    private X35BaseStationFailedActivity target;

    /**
     * Kept only so unbind can remove the click listener from the service text view; the repeat
     * view's field below does the same for the repeat view.
     */
    private View view2131428229;
    private View view2131428316;

    public X35BaseStationFailedActivity_ViewBinding(X35BaseStationFailedActivity target) {
        // With no root given, lookups start at the window's decor view, so any view in the
        // activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public X35BaseStationFailedActivity_ViewBinding(final X35BaseStationFailedActivity target, View source) {
        this.target = target;

        View view;
        target.mDevIconIv = Utils.findRequiredViewAsType(source, R.id.device_icon_iv, "field 'mDevIconIv'", ImageView.class);
        target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
        target.mMoreSeasonLl = Utils.findRequiredViewAsType(source, R.id.more_season_ll, "field 'mMoreSeasonLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.service_tv, "field 'mServiceTv' and method 'clickService'");
        target.mServiceTv = Utils.castView(view, R.id.service_tv, "field 'mServiceTv'", TextView.class);
        view2131428229 = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another one, so
        // a fast double tap calls clickService only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickService(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.repeat_tv, "field 'mRepeatTv' and method 'clickRepeat'");
        target.mRepeatTv = Utils.castView(view, R.id.repeat_tv, "field 'mRepeatTv'", TextView.class);
        view2131428316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRepeat(p0);
            }
        });
    }

    @Override
    public void unbind() {
        X35BaseStationFailedActivity target = this.target;
        // Nulling target first makes a second unbind fail here instead of clearing fields on an
        // activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDevIconIv = null;
        target.mIdTv = null;
        target.mResultTv = null;
        target.mMoreSeasonLl = null;
        target.mServiceTv = null;
        target.mRepeatTv = null;

        view2131428229.setOnClickListener(null);
        view2131428229 = null;
        view2131428316.setOnClickListener(null);
        view2131428316 = null;
    }
}
