/*
 * Adds the ID page's views to the add-by-IP binding: an other-ways link, a hidden-ID area, an ID
 * description row, the QR, service and tab views, and a click on the not-found text. The parent
 * constructor runs first and binds the title, the confirm text, the form list and the not-found
 * text. By the time these lookups run, confirm is already wired to onCompleteClicked. unbind
 * clears these fields and listeners before handing over to the parent's unbind.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * ViewBinding of the add-by-ID page (written by hand in the form ButterKnife generates); the form
 * itself is bound by the add-by-IP page's binding.
 */
public class AddIDDeviceActivity_ViewBinding extends AddIPDeviceActivity_ViewBinding {
    private AddIDDeviceActivity target;

    private View deviceTvOtherWaysView;
    private View deviceTvNotFoundIdView;

    public AddIDDeviceActivity_ViewBinding(AddIDDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddIDDeviceActivity_ViewBinding(final AddIDDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.device_tv_other_ways, "field 'mOtherTv' and method 'onOtherClicked'");
        target.mOtherTv = Utils.castView(view, R.id.device_tv_other_ways, "field 'mOtherTv'", TextView.class);
        deviceTvOtherWaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherClicked();
            }
        });
        // Looked up as a plain View with no cast, so any view type under this ID is accepted.
        target.mEmptyAreaView = Utils.findRequiredView(source, R.id.device_v_hidden_device_id, "field 'mEmptyAreaView'");
        target.mIdDescriptionLl = Utils.findRequiredViewAsType(source, R.id.device_ll_id_description, "field 'mIdDescriptionLl'", LinearLayout.class);
        target.mQrTv = Utils.findRequiredViewAsType(source, R.id.device_tv_qr_category, "field 'mQrTv'", TextView.class);
        target.mServiceTv = Utils.findRequiredViewAsType(source, R.id.device_tv_service_center, "field 'mServiceTv'", TextView.class);
        target.mTabIv = Utils.findRequiredViewAsType(source, R.id.device_iv_category_icon, "field 'mTabIv'", ImageView.class);
        // The parent has already bound this ID as mNotFoundTv, so here the view only gains a
        // click, and no field is assigned.
        view = Utils.findRequiredView(source, R.id.device_tv_not_found_id, "method 'onNotFoundClicked'");
        deviceTvNotFoundIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotFoundClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddIDDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOtherTv = null;
        target.mEmptyAreaView = null;
        target.mIdDescriptionLl = null;
        target.mQrTv = null;
        target.mServiceTv = null;
        target.mTabIv = null;

        // Both listeners set here are removed; the parent's unbind then removes the confirm
        // listener.
        deviceTvOtherWaysView.setOnClickListener(null);
        deviceTvOtherWaysView = null;
        deviceTvNotFoundIdView.setOnClickListener(null);
        deviceTvNotFoundIdView = null;

        super.unbind();
    }
}
