/*
 * Binds the views of ConfirmScanDeviceV4Activity into its fields and wires the add button to
 * onAddClicked; unbind undoes both. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Each lookup fails at once, naming the quoted
 * field or method, when its id is missing from the layout.
 */
package com.dalvafen.device.activity.common;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;

/**
 * ViewBinding of ConfirmScanDeviceV4Activity (written by hand in the form ButterKnife generates).
 */
public class ConfirmScanDeviceV4Activity_ViewBinding implements Unbinder {
    private ConfirmScanDeviceV4Activity target;

    /**
     * Kept only so unbind can take the click listener off the add button again.
     */
    private View view_add_btn;

    public ConfirmScanDeviceV4Activity_ViewBinding(ConfirmScanDeviceV4Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmScanDeviceV4Activity_ViewBinding(final ConfirmScanDeviceV4Activity target, View source) {
        this.target = target;

        View view;
        target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", Button.class);
        target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mRemindTv'", TextView.class);
        target.mDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'mDeviceIdTv'", TextView.class);
        target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.info_dot_iv, "field 'mDeviceIv'", ImageView.class);
        target.mPrompt1Tv = Utils.findRequiredViewAsType(source, R.id.prompt_1_tv, "field 'mPrompt1Tv'", TextView.class);
        target.mBackFl = Utils.findRequiredViewAsType(source, R.id.back_fl, "field 'mBackFl'", FrameLayout.class);
        target.mNothingV = Utils.findRequiredView(source, R.id.nothing_v, "field 'mNothingV'");
        // The add button is looked up a second time, under the method's name, so a missing view is
        // reported against the click binding too.
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClicked'");
        view_add_btn = view;
        // DebouncingOnClickListener drops clicks that come while one is still being handled, so a
        // quick double tap calls onAddClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmScanDeviceV4Activity target = this.target;
        // A second unbind fails loudly instead of clearing a target that is already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddBtn = null;
        target.mRemindTv = null;
        target.mDeviceIdTv = null;
        target.mDeviceIv = null;
        target.mPrompt1Tv = null;
        target.mBackFl = null;
        target.mNothingV = null;

        // Removing the listener ends the anonymous listener's hold on the activity through the
        // button.
        view_add_btn.setOnClickListener(null);
        view_add_btn = null;
    }
}
