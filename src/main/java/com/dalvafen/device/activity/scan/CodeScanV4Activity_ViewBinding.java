/*
 * Extends the scanner binding with three more views: a right-hand title button that calls the
 * album handler, the title background and a tips view. Its constructor first hands the same
 * activity and view tree to the scanner binding, so three levels of binding fill the activity's
 * fields. unbind reverses this order, clearing its own fields and detaching its click listener
 * before the parent levels run.
 */
package com.dalvafen.device.activity.scan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

/**
 * ViewBinding of the add-device scanner (written by hand in the form ButterKnife generates).
 */
public class CodeScanV4Activity_ViewBinding extends CodeScanV2Activity_ViewBinding {
    private CodeScanV4Activity target;

    /**
     * Kept only so unbind can remove the click listener set below; the matching field on the
     * activity is nulled separately.
     */
    private View commonTitleRightFlView;

    public CodeScanV4Activity_ViewBinding(CodeScanV4Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CodeScanV4Activity_ViewBinding(final CodeScanV4Activity target, View source) {
        super(target, source);
        this.target = target;

        target.commonTitleRightIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'commonTitleRightIv'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'commonTitleRightfl' and method 'onAlbumClicked2'");
        target.commonTitleRightfl = Utils.castView(view, R.id.common_title_right_fl, "field 'commonTitleRightfl'", FrameLayout.class);
        commonTitleRightFlView = view;
        // ButterKnife's debouncing listener, so a rapid double tap on the button reaches
        // onAlbumClicked2 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlbumClicked2();
            }
        });
        target.mCommonTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitleBgFl'", FrameLayout.class);
        target.mLongTimeTipsTv = Utils.findRequiredViewAsType(source, R.id.scan_title_bg_ll, "field 'mLongTimeTipsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeScanV4Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitleRightIv = null;
        target.commonTitleRightfl = null;
        target.mCommonTitleBgFl = null;
        target.mLongTimeTipsTv = null;

        // Removing the listener means the view no longer holds the activity through this anonymous
        // class after unbinding.
        commonTitleRightFlView.setOnClickListener(null);
        commonTitleRightFlView = null;

        super.unbind();
    }
}
