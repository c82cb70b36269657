/*
 * Builds the standard two-button tip dialog: onCreate inflates getLayoutId, which subclasses
 * override, binds title, content, cancel and confirm views, sets the button labels and swaps
 * button backgrounds for right-to-left locales. Button clicks go to a ClickListener's cancel or
 * confirm; then, unless click-dismiss is off, the dialog closes and the listener's dismiss
 * callback learns whether a button caused it. Dim amount, margins and button visibility are
 * adjusted through public setters that act on the bound views.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public class CommonTipDialog extends CommonDialog implements View.OnClickListener {
    private static final String TAG = CommonTipDialog.class.getSimpleName();
    public TextView mTitleTv;
    public TextView mContentTv;
    public TextView mCancelBtn;
    public TextView mConfirmBtn;
    private View mDivider;
    private ClickListener mListener;
    /**
     * -1 means leave the window's dim untouched; setDim only stores values in 0..1.
     */
    private float mDim = -1f;
    private boolean mClickDismiss = true;

    /**
     * Set just before a button-triggered dismiss and cleared after the dismiss callback, so other
     * dismissals report false.
     */
    private boolean mClicked; //是否点击了按钮
    private String mSign;

    public CommonTipDialog(Context context) {
        super(context);
    }

    public CommonTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Subclasses override this to have this onCreate inflate their own layout.
     */
    protected int getLayoutId() {
        return R.layout.common_tip_dialog_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        intView();
    }

    private void intView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        mCancelBtn = (TextView) findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = (TextView) findViewById(R.id.dialog_confirm_btn);

        mDivider = findViewById(R.id.dialog_divider);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        checkRTL();
    }

    /**
     * In a right-to-left locale the two buttons exchange their current backgrounds; a second call
     * would swap them back, which is why showCancelBtn resets both backgrounds before calling it.
     */
    private void checkRTL(){
        //针对阿拉伯适配
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            Drawable cancelEndsBg = mCancelBtn.getBackground();
            Drawable confirmStartBg = mConfirmBtn.getBackground();
            mCancelBtn.setBackground(confirmStartBg);
            mConfirmBtn.setBackground(cancelEndsBg);
        }
    }

    public void hideCancelBtn() {
        if(mDivider!=null){
            mDivider.setVisibility(View.GONE);
        }
        if(mCancelBtn!=null){
            mCancelBtn.setVisibility(View.GONE);
        }
        if(mConfirmBtn!=null){
            // With the cancel button gone, confirm takes a single background in place of its half
            // of the pair.
            mConfirmBtn.setBackgroundResource(com.bravora.commonutils.R.drawable.common_selector_corner_15);
        }
    }

    public void showCancelBtn() {
        if(mDivider!=null){
            mDivider.setVisibility(View.VISIBLE);
        }
        if(mCancelBtn!=null){
            mCancelBtn.setVisibility(View.VISIBLE);
        }
        if(mConfirmBtn!=null){
            mConfirmBtn.setBackgroundResource(com.bravora.commonutils.R.drawable.common_selector_corner_15_right);
        }
        if (mCancelBtn != null){
            mCancelBtn.setBackgroundResource(R.drawable.common_selector_corner_15_left);
        }

        checkRTL();
    }


    /**
     * @param marginStart 单位 dp
     * @param marginTop   单位 dp
     * @param marginEnd   单位 dp
     * @param bottom      单位 dp
     */
    public void setContentMargins(float marginStart, float marginTop, float marginEnd, float bottom) {
        if (mContentTv == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentTv.getLayoutParams();
        if (layoutParams == null)
            return;
        if (marginStart >= 0)
            layoutParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), marginStart));
        if (marginTop >= 0)
            layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), marginTop);
        if (marginEnd >= 0)
            layoutParams.setMarginEnd((int) DisplayUtil.dip2px(getContext(), marginEnd));
        if (bottom >= 0)
            layoutParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), bottom);
        mContentTv.setLayoutParams(layoutParams);
    }

    /**
     * @param top 单位 dp
     */
    public void setTitleTopMargin(float top) {
        if(mTitleTv==null||mTitleTv.getVisibility()==View.GONE) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitleTv.getLayoutParams();
        if (layoutParams == null)
            return;
        if (top >= 0)
            layoutParams.topMargin = (int) DisplayUtil.dip2px(getContext(), top);
        mTitleTv.setLayoutParams(layoutParams);
    }

    /**
     * 设置外部阴影的透明度,范围0-1
     *
     * @param dim
     */
    public void setDim(float dim) {
        // Rejects values outside 0..1, including NaN, since every comparison with it is false.
        if (!(dim >= 0 && dim <= 1)) return;
        this.mDim = dim;
    }

    public void setClickDismiss(boolean clickDismiss) {
        mClickDismiss = clickDismiss;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied in onStart, so a value set before show takes effect, while one set later waits
        // for the next start; FLAG_DIM_BEHIND is added so the amount is used.
        if (mDim != -1f) {
            Window window = getWindow();
            if (window == null) return;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = mDim;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
        }
    }

    @Override
    public void dismiss() {
        // The callback fires after the window closes on every dismissal, including back press or
        // caller code, with sureClicked false for those.
        super.dismiss();
        if (mListener != null) mListener.dismiss(mClicked);
        mClicked = false;

    }

    public void setClickListener(ClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public void onClick(View v) {
        if(null != mListener) {
            // NEGATIVE_ID and POSITIVE_ID are compared with the clicked view's id; any other id
            // calls neither callback.
            if (v.getId() == NEGATIVE_ID) {
                mListener.cancel(v);
            } else if (v.getId() == POSITIVE_ID) {
                mListener.confirm(v);
            }
        }
        // Any button click counts as clicked, cancel as well as confirm, so sureClicked alone does
        // not tell which was pressed; with click-dismiss off the dialog stays open and mClicked
        // stays unset.
        if (mClickDismiss) {
            mClicked = true;
            dismiss();
        }
    }

    public String getSign() {
        return mSign;
    }

    /**
     * A tag stored for callers; the dialog never reads it itself.
     */
    public void setSign(String sign) {
        this.mSign = sign;
    }

    public interface ClickListener {
        void confirm(View v);

        void cancel(View v);

        void dismiss(boolean sureClicked);
    }

}
