/*
 * Wires the activity's views. The constructor looks up each view in the source, stores it in the
 * target's fields and sets the click handler, and unbind undoes all of it once. The one-argument
 * form uses the window's decor view, so it must run after setContentView.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvafen.device.R;

/**
 * ViewBinding of AddPrepareActivity (written by hand in the form ButterKnife generates).
 */
public class AddPrepareActivity_ViewBinding implements Unbinder {
    private AddPrepareActivity target;

    private View view_add_prepare_tv;

    public AddPrepareActivity_ViewBinding(AddPrepareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddPrepareActivity_ViewBinding(final AddPrepareActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of another type, makes ButterKnife throw here, with the field
        // named in the message.
        target.mAddPrepareTv = Utils.findRequiredViewAsType(source, R.id.add_prepare_tv, "field 'mAddPrepareTv'", TextView.class);
        target.mAddTip1Tv = Utils.findRequiredViewAsType(source, R.id.add_tip_1_tv, "field 'mAddTip1Tv'", TextView.class);
        target.mAddTip2Tv = Utils.findRequiredViewAsType(source, R.id.add_tip_2_tv, "field 'mAddTip2Tv'", TextView.class);
        target.mAddTip3Tv = Utils.findRequiredViewAsType(source, R.id.add_tip_3_tv, "field 'mAddTip3Tv'", TextView.class);
        target.mAddPic1Iv = Utils.findRequiredViewAsType(source, R.id.add_pic_1_iv, "field 'mAddPic1Iv'", ImageView.class);
        target.mAddPic2Iv = Utils.findRequiredViewAsType(source, R.id.add_pic_2_iv, "field 'mAddPic2Iv'", ImageView.class);
        // The same add_prepare_tv view is looked up again for its click and kept, so that unbind
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.add_prepare_tv, "method 'onPrepareClicked'");
        view_add_prepare_tv = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run onPrepareClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrepareClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddPrepareActivity target = this.target;
        if (target == null) {
            // A second unbind fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAddPrepareTv = null;
        target.mAddTip1Tv = null;
        target.mAddTip2Tv = null;
        target.mAddTip3Tv = null;
        target.mAddPic1Iv = null;
        target.mAddPic2Iv = null;

        // Removing the listener drops its hold on the target.
        view_add_prepare_tv.setOnClickListener(null);
        view_add_prepare_tv = null;
    }
}
