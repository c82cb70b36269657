/*
 * Shows a title, a text field and cancel and confirm buttons in a CommonDialog whose layout is set
 * in onCreate. Until then the view fields are null, and the button helpers do nothing. Clicks go
 * to onClick, which passes the input text or a cancel to the caller's OnClickListener and then
 * closes the dialog. checkRTL swaps the two buttons' backgrounds under right-to-left locales, and
 * showCancelBtn resets those backgrounds before calling it again.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class X35CommonInputDialog extends CommonDialog implements View.OnClickListener {

    private static final String TAG = "CommonInputDialog";

    public TextView mTitleTv;
    public EditText mInputEt;

    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    public View mDivider;

    private OnClickListener mClickListener;

    public X35CommonInputDialog(@NonNull Context context) {
        super(context);
    }

    public X35CommonInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed after every click, with or without a listener. The text is
        // passed as an empty string when getText returns null, and a view matching neither id only
        // dismisses.
        if (mClickListener != null) {
            int vId = view.getId();
            if (vId == CommonDialog.POSITIVE_ID) {
                mClickListener.onComplete(mInputEt.getText() == null ? "" : mInputEt.getText().toString());

            } else if (vId == CommonDialog.NEGATIVE_ID) {
                mClickListener.onCancel();
            }

        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_input_dialog_layout_x35);
        initView();
    }

    private void initView(){
        mTitleTv = findViewById(R.id.title_tv);
        mInputEt = findViewById(R.id.input_et);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mDivider = findViewById(R.id.dialog_divider);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);

        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        checkRTL();
    }

    private void checkRTL(){
        Locale locale = Locale.getDefault();
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        // The swap exchanges the current drawables, so calling this twice without resetting them
        // would put them back where they were.
        if(direction == 1){//RTL(1)，LTR(0)
            //交换左右按钮
            Drawable cancelDra = mCancelBtn.getBackground();
            Drawable confirmDra = mConfirmBtn.getBackground();

            mCancelBtn.setBackground(confirmDra);
            mConfirmBtn.setBackground(cancelDra);
        }
    }

    public void hideCancelBtn(){
        if(mDivider != null){
            mDivider.setVisibility(View.GONE);
        }
        if(mCancelBtn != null){
            mCancelBtn.setVisibility(View.GONE);
        }
        if(mConfirmBtn != null) {
            // With the cancel button hidden, the remaining confirm button gets the background
            // rounded on both sides.
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15);
        }
    }

    public void showCancelBtn(){
        if(mDivider != null){
            mDivider.setVisibility(View.VISIBLE);
        }
        if(mCancelBtn != null){
            mCancelBtn.setVisibility(View.VISIBLE);
        }

        // Backgrounds are reset to their left-to-right assignment first, so the swap in checkRTL
        // starts from a known state rather than undoing an earlier swap.
        if(mConfirmBtn != null) {
            mConfirmBtn.setBackgroundResource(R.drawable.common_selector_corner_15_right);
        }

        if(mCancelBtn != null){
            mCancelBtn.setBackgroundResource(R.drawable.common_selector_corner_15_left);
        }
        checkRTL();
    }

    public void setTitleTopMargin(float topMargin) {
        if (mTitleTv == null || mTitleTv.getVisibility() == View.GONE) {
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        if (params == null) {
            return;
        }

        // The value is in dp and is converted to pixels; a negative value keeps the current
        // margin.
        if (topMargin >= 0) {
            params.topMargin = (int) DisplayUtil.dip2px(getContext(), topMargin);
        }
        mTitleTv.setLayoutParams(params);
    }

    public void setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public interface OnClickListener {
        void onComplete(String text);

        void onCancel();
    }

}
