/*
 * Bottom sheet explaining preset and guard points. It inflates its own layout and binds the two
 * text views and the confirm button. It then fills the texts from two string resources, tinting
 * with color src_c1 each text's part up to and including the first colon; confirm only dismisses.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 预置点、警戒点助记提示
 */
public class X35PresetHelpDialog extends X35BottomSheetDialog {

    @BindView(R2.id.preset_text_tv1)
    TextView presetTextTv1;

    @BindView(R2.id.preset_text_tv2)
    TextView presetTextTv2;

    /**
     * Kept for the string and color lookups in init, which the constructor runs.
     */
    private Context context;

    public X35PresetHelpDialog(Context context) {
        super(context);
        this.context = context;
        // init writes to presetTextTv1 and presetTextTv2, so createDialogView must already have
        // bound them when this line runs.
        init();
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.preview_preset_help_pop, null);
        // Binds the annotated fields and the confirm click against the inflated root rather than
        // the window.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    public void init(){
        // Outside taps do not close the sheet, and the window behind is not dimmed.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setDimAmount(0.0f);

        String tempString = context.getString(SrcStringManager.SRC_preview_Preset_position_describe);
        String dese1 = context.getString(SrcStringManager.SRC_preview_Guard_position_describe);
        SpannableString spannableString = new SpannableString(tempString);
        SpannableString spannableString1 = new SpannableString(dese1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.src_c1));
        // The ASCII colon is tried first, then the full-width one. For "Preset: tap" the colon is
        // at index 6, so characters 0 up to 7 exclusive, "Preset:", are tinted; with no colon the
        // text stays plain.
        int index = tempString.indexOf(":");
        if (index == -1)
            index = tempString.indexOf("：");

        if (index != -1) {
            spannableString.setSpan(foregroundColorSpan, 0, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        index = dese1.indexOf(":");
        if (index == -1)
            index = dese1.indexOf("：");

        if (index != -1) {
            spannableString1.setSpan(foregroundColorSpan, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        presetTextTv1.setText(spannableString);
        presetTextTv2.setText(spannableString1);

    }
    /**
     * 确定
     */
    @OnClick(R2.id.confirm_btn)
    public final void onConfirmClicked() {
        dismiss();
    }



}
