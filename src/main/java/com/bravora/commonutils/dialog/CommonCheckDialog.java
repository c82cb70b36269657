/*
 * Extends the tip dialog with a check row of icon plus label. Overriding getLayoutId makes the
 * parent's onCreate inflate the check layout, after which initView binds the row and wires its
 * click to flip mIsChecked. Icon drawables and label colors come from fields callers set through
 * setChecked and setCheckTextColor, which touch the views only once onCreate has run. The layout
 * helpers take dp values and skip any negative argument, leaving that margin or size unchanged.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class CommonCheckDialog extends CommonTipDialog {
    private static final String TAG = "CommonCheckDialog";

    public LinearLayout mCheckLl;
    private ImageView mCheckIv;
    public TextView mCheckTv;
    private boolean mIsChecked;
    /**
     * Both drawable ids stay 0 until the three-argument setChecked supplies them, so toggling
     * before that passes resource 0 to the icon.
     */
    private int mCheckedResource;
    private int mUncheckedResource;
    /**
     * Both defaults are src_text_c2, so the label color only differs by state after
     * setCheckTextColor.
     */
    private int mCheckTextColor = R.color.src_text_c2;
    private int mUnCheckTextColor = R.color.src_text_c2;

    public CommonCheckDialog(Context context) {
        super(context);
    }

    public CommonCheckDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_check_dialog_layout;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which inflates the layout; before it the lookups find
        // nothing.
        initView();
    }

    private void initView() {
        mCheckLl = findViewById(R.id.check_ll);
        mCheckIv = findViewById(R.id.check_iv);
        mCheckTv = findViewById(R.id.check_tv);
        // Each click flips the state, then swaps icon and label color; an exception, such as from
        // a missing color resource, is printed and the flipped state is kept.
        mCheckLl.setOnClickListener((View v) -> {
            try {
                mIsChecked = !mIsChecked;
                mCheckIv.setImageResource(mIsChecked ? mCheckedResource : mUncheckedResource);
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(mIsChecked ? mCheckTextColor : mUnCheckTextColor));
            }catch (Exception e){
                e.printStackTrace();
            }

        });
        // Applies the color for the current state once at creation.
        mCheckTv.setTextColor(mCheckTv.getResources().getColor(mIsChecked ? mCheckTextColor : mUnCheckTextColor));
    }


    /**
     * Applies the dp margins first, then overwrites width, height and gravity with raw values not
     * converted from dp; the cast requires the row's parameters to be LinearLayout ones.
     */
    public void setCheckMargins(float marginStart, float marginEnd, float marginBottom, int width, int height, int layoutGravity) {
        setCheckMargins(marginStart, marginEnd, marginBottom);
        if (mCheckLl == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCheckLl.getLayoutParams();
        if (layoutParams == null)
            return;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = layoutGravity;
        mCheckLl.setLayoutParams(layoutParams);
    }


    /**
     * @param marginStart 单位 dp
     * @param marginEnd   单位 dp
     * @param bottom      单位 dp
     */
    public void setCheckMargins(float marginStart, float marginEnd, float bottom) {
        if (mCheckLl == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mCheckLl.getLayoutParams();
        if (layoutParams == null)
            return;
        // Passing -1 for any argument keeps that margin as it is.
        if (marginStart >= 0)
            layoutParams.setMarginStart((int) DisplayUtil.dip2px(getContext(), marginStart));
        if (marginEnd >= 0)
            layoutParams.setMarginEnd((int) DisplayUtil.dip2px(getContext(), marginEnd));
        if (bottom >= 0)
            layoutParams.bottomMargin = (int) DisplayUtil.dip2px(getContext(), bottom);
        mCheckLl.setLayoutParams(layoutParams);
    }

    public void setCheckImageSize(float width, float height) {
        if (mCheckIv == null) return;
        ViewGroup.LayoutParams layoutParams = mCheckIv.getLayoutParams();
        if (layoutParams == null)
            return;
        if (width >= 0)
            layoutParams.width = (int) DisplayUtil.dip2px(getContext(), width);
        if (height >= 0)
            layoutParams.height = (int) DisplayUtil.dip2px(getContext(), height);
        mCheckIv.setLayoutParams(layoutParams);
    }

    /**
     * 是否显示选择框
     * @param visibility
     * @param checked
     */
    public void switchCheckLayout(boolean visibility,boolean checked){
        // setChecked runs even when the row is hidden, so the state and icon update regardless of
        // visibility.
        setChecked(checked);
        if (mCheckLl != null){
            mCheckLl.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public void setChecked(boolean isChecked, int checkedRes, int uncheckedRes) {
        if(mCheckIv!=null){
            mIsChecked = isChecked;
            mCheckedResource = checkedRes;
            mUncheckedResource = uncheckedRes;
            mCheckIv.setImageResource(isChecked ? checkedRes : uncheckedRes);
            // Unlike the one-argument setChecked, this also recolors the label.
            mCheckTv.setTextColor(mCheckTv.getResources().getColor(mIsChecked ? mCheckTextColor : mUnCheckTextColor));
        }

    }

    public void setCheckTextColor(int checkTextColorId,int unCheckTextColorId){
        mCheckTextColor = checkTextColorId;
        mUnCheckTextColor = unCheckTextColorId;
        if (mCheckTv!=null){
            if (mIsChecked){
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(checkTextColorId));
            }else {
                mCheckTv.setTextColor(mCheckTv.getResources().getColor(unCheckTextColorId));
            }
        }
    }


    public boolean getChecked(){
        return mIsChecked;
    }
    /**
     * Reuses the stored drawables and leaves the label color as it was.
     */
    public void setChecked(boolean isChecked){
        if(mCheckIv == null) return;
        mIsChecked = isChecked;
        mCheckIv.setImageResource(isChecked ? mCheckedResource : mUncheckedResource);
    }

}
