/*
 * Looks up the scanner page's views by id in the given source view and stores them in the
 * activity's fields. unbind clears those fields along with the target, so a binding can be cleared
 * only once. findRequiredViewAsType names the field in its message and throws when a view is
 * missing or of the wrong type.
 */
package com.dalvafen.device.zxing.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.view.ViewfinderView;

/**
 * ViewBinding of the code scanner (written by hand in the form ButterKnife generates).
 */
public class CaptureActivity_ViewBinding implements Unbinder {
    private CaptureActivity target;

    public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
        this.target = target;

        target.mRootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'mRootFl'", FrameLayout.class);
        target.mCommonTitlBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitlBgFl'", FrameLayout.class);
        target.mFinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_finder_view, "field 'mFinderView'", ViewfinderView.class);
        target.mFunctionBtnLl = Utils.findRequiredViewAsType(source, R.id.function_btn_ll, "field 'mFunctionBtnLl'", LinearLayout.class);
        target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.capture_prompt_tv, "field 'mPromptTv'", TextView.class);
        target.mLightIv = Utils.findRequiredViewAsType(source, R.id.capture_toggle_flash_iv, "field 'mLightIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a second unbind
        // then finds null and throws.
        CaptureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootFl = null;
        target.mCommonTitlBgFl = null;
        target.mFinderView = null;
        target.mFunctionBtnLl = null;
        target.mPromptTv = null;
        target.mLightIv = null;
    }
}
