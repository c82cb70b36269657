/*
 * Shows a playback-failure message with a title, one or more tip lines, and a confirm button that
 * closes it. After the dialog is created and its views are bound, callers set the title and call
 * appendContent once per tip. The first tip fills the layout's own tip view, and each later tip
 * adds a new TextView styled like it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35PlayErrorDialog extends CommonDialog {

    @BindView(R2.id.title_tv)
    TextView mTitle;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.tip1_tv)
    TextView mTipView;
    @BindView(R2.id.confirm_tv)
    TextView mConfirm;

    private Context mContext;

    /**
     * Eight is only the initial capacity; any number of tips can be appended.
     */
    private List<String> mContents = new ArrayList<>(8);

    public X35PlayErrorDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window animation is set before the content view, using the shared bottom-dialog
        // style.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(R.layout.main_dialog_play_error_layout_x35);
        ButterKnife.bind(this);

        mConfirm.setText(SrcStringManager.SRC_newbie_guide_text_1);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Needs the views bound in onCreate, which Dialog runs on its first show or create; before
     * that mTipView is null. Example: appending A, B and C puts A in the tip view and adds B and C
     * as new TextViews.
     */
    public void appendContent(String cnt) {
        mContents.add(cnt);
        if (mContents.size() == 1) {
            mTipView.setText(cnt);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTipView.getLayoutParams();
            // This changes the existing tip view's own params in place, so once a second tip
            // arrives the first becomes start-aligned, and every copy made below inherits that
            // gravity.
            if (mContents.size() == 2) {
                lp.gravity = Gravity.START;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lp);
            TextView textView = new TextView(mContext);
            textView.setTextColor(mTipView.getCurrentTextColor());
            // getTextSize returns pixels, so the size is applied in PX units to avoid scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTipView.getTextSize());
            textView.setLayoutParams(params);
            textView.setText(cnt);
            mTipsLl.addView(textView);
        }
    }

    @OnClick(R2.id.confirm_tv)
    public void confirm() {
        dismiss();
    }

}
