/*
 * Adds the progress row's extra views (progress bar, red dot, cancel image) on top of the
 * setting-row binding it extends, and sends cancel taps to clickCancel. The superclass constructor
 * runs first and binds the shared views, including red_dot_iv into the setting holder's field.
 * This class then binds red_dot_iv again into the progress holder's own field of the same name.
 * unbind clears this level's fields and listener before handing over to super.unbind.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;

public class X35PersonCentreAdapter$PersonProgressViewHolder_ViewBinding extends X35PersonCentreAdapter$PersonSettingViewHolder_ViewBinding {
    /**
     * This is a second, more specific reference to the holder the superclass also stores, so this
     * level can reach the progress-only fields.
     */
    private X35PersonCentreAdapter.PersonProgressViewHolder target;

    private View cancelIvView;

    /**
     * The view tree must contain every id the setting row needs as well as the three ids below, or
     * a lookup throws.
     */
    public X35PersonCentreAdapter$PersonProgressViewHolder_ViewBinding(final X35PersonCentreAdapter.PersonProgressViewHolder target,
                                                                       View source) {
        super(target, source);

        this.target = target;

        target.mProgressHpb = Utils.findRequiredViewAsType(source, R.id.progress_hpb, "field 'mProgressHpb'", HorizontalProgressBar.class);
        target.mRedDotIv = Utils.findRequiredViewAsType(source, R.id.red_dot_iv, "field 'mRedDotIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_iv, "field 'mCancelIv' and method 'clickCancel'");
        target.mCancelIv = Utils.castView(view, R.id.cancel_iv, "field 'mCancelIv'", ImageView.class);
        cancelIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel(p0);
            }
        });
    }

    @Override
    public void unbind() {
        X35PersonCentreAdapter.PersonProgressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressHpb = null;
        target.mRedDotIv = null;
        target.mCancelIv = null;

        cancelIvView.setOnClickListener(null);
        cancelIvView = null;

        // The superclass is called last, after this level has cleared its own fields. A repeated
        // unbind throws at the check above and never reaches this call.
        super.unbind();
    }
}
