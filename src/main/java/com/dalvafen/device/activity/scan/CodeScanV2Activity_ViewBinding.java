/*
 * Binds the scanner page's title text, prompt row and not-found text onto its activity, after the
 * capture page's binding has bound the fields it knows. Construction runs parent first and child
 * second. Teardown runs the other way: unbind clears these three fields and then lets the parent
 * binding clear its own.
 */
package com.dalvafen.device.activity.scan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.android.CaptureActivity_ViewBinding;

/**
 * ViewBinding of the code scanner page (written by hand in the form ButterKnife generates).
 */
public class CodeScanV2Activity_ViewBinding extends CaptureActivity_ViewBinding {
    private CodeScanV2Activity target;

    public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CodeScanV2Activity_ViewBinding(CodeScanV2Activity target, View source) {
        // The parent binds its shared capture fields on the same view tree before these three
        // lookups run.
        super(target, source);
        this.target = target;

        target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
        target.mPromptLl = Utils.findRequiredViewAsType(source, R.id.scan_prompt_ll, "field 'mPromptLl'", LinearLayout.class);
        target.mNotFoundTv = Utils.findRequiredViewAsType(source, R.id.scan_not_found_tv, "field 'mNotFoundTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeScanV2Activity target = this.target;
        // target is nulled on the first call, so a second unbind throws here instead of clearing
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCommonTitleTv = null;
        target.mPromptLl = null;
        target.mNotFoundTv = null;

        super.unbind();
    }
}
