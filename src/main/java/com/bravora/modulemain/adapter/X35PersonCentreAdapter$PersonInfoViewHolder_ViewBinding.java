/*
 * Connects the header row's views to the fields of a PersonInfoViewHolder and sends taps on its
 * two QR images, info text and cloud store text to the holder's methods. The constructor finds
 * each view by id under the given root and fails if one is missing or has the wrong type. It keeps
 * the four clickable views so unbind can remove their listeners later. unbind is meant to run
 * once: it nulls the holder's fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.RollImageView;

public class X35PersonCentreAdapter$PersonInfoViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the binding as already cleared, which is what the
     * check in unbind relies on.
     */
    private X35PersonCentreAdapter.PersonInfoViewHolder target;

    /**
     * These four references exist only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View qrcodeIvView;
    private View qrcode2IvView;
    private View infoTvView;
    private View cloudStoreTvView;

    public X35PersonCentreAdapter$PersonInfoViewHolder_ViewBinding(final X35PersonCentreAdapter.PersonInfoViewHolder target,
                                                                   View source) {
        this.target = target;

        target.mEarthRiv = Utils.findRequiredViewAsType(source, R.id.earth_riv, "field 'mEarthRiv'", RollImageView.class);
        target.mTopAreaLl = Utils.findRequiredViewAsType(source, R.id.top_area_ll, "field 'mTopAreaLl'", LinearLayout.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mMailLl = Utils.findRequiredViewAsType(source, R.id.mail_ll, "field 'mMailLl'", LinearLayout.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailTv'", TextView.class);
        View view;
        // The view is looked up as a plain View first, so the same reference can fill the typed
        // field and also receive the listener below.
        view = Utils.findRequiredView(source, R.id.qrcode_iv, "field 'mQrcodeIv' and method 'clickQrcode'");
        target.mQrcodeIv = Utils.castView(view, R.id.qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
        qrcodeIvView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // clickQrcode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQrcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qrcode_2_iv, "field 'mQrcode2Iv' and method 'clickQrcode'");
        target.mQrcode2Iv = Utils.castView(view, R.id.qrcode_2_iv, "field 'mQrcode2Iv'", ImageView.class);
        qrcode2IvView = view;
        // Both QR images call the same clickQrcode. The holder chooses what to report from its own
        // item data, not from which image was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQrcode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_tv, "field 'mInfoTv' and method 'clickInfo'");
        target.mInfoTv = Utils.castView(view, R.id.info_tv, "field 'mInfoTv'", TextView.class);
        infoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInfo(p0);
            }
        });
        // The cloud card and its texts are bound as plain fields. Only the store text inside the
        // card reacts to taps.
        target.mCloudContentCv = Utils.findRequiredViewAsType(source, R.id.cloud_content_cv, "field 'mCloudContentCv'", CardView.class);
        target.mCloudTitleTv = Utils.findRequiredViewAsType(source, R.id.cloud_title_tv, "field 'mCloudTitleTv'", TextView.class);
        target.mCloudDescTv = Utils.findRequiredViewAsType(source, R.id.cloud_desc_tv, "field 'mCloudDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cloud_store_tv, "field 'mCloudStoreTv' and method 'clickCloudStore'");
        target.mCloudStoreTv = Utils.castView(view, R.id.cloud_store_tv, "field 'mCloudStoreTv'", TextView.class);
        cloudStoreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCloudStore(p0);
            }
        });
        // The rotating text view is bound last. The holder starts and stops it, and the adapter
        // also does so from onResume and onPause.
        target.mAdAvts = Utils.findRequiredViewAsType(source, R.id.ad_avts, "field 'mAdAvts'", AutoVerticalTextSwitcher.class);
    }

    @Override
    public void unbind() {
        X35PersonCentreAdapter.PersonInfoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later call stops at the check
        // above.
        this.target = null;

        target.mEarthRiv = null;
        target.mTopAreaLl = null;
        target.mTimeTv = null;
        target.mNameTv = null;
        target.mMailLl = null;
        target.mEmailTv = null;
        target.mQrcodeIv = null;
        target.mQrcode2Iv = null;
        target.mInfoTv = null;
        target.mCloudContentCv = null;
        target.mCloudTitleTv = null;
        target.mCloudDescTv = null;
        target.mCloudStoreTv = null;
        target.mAdAvts = null;

        // Removing the listeners means the views can no longer call into the holder after
        // unbinding, even if they stay alive in a view pool.
        qrcodeIvView.setOnClickListener(null);
        qrcodeIvView = null;
        qrcode2IvView.setOnClickListener(null);
        qrcode2IvView = null;
        infoTvView.setOnClickListener(null);
        infoTvView = null;
        cloudStoreTvView.setOnClickListener(null);
        cloudStoreTvView = null;
    }
}
