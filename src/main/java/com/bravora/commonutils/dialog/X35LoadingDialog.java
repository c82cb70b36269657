/*
 * Shows a loading dialog with an endlessly rotating image and an optional message, and touches
 * outside it do not close it. The animator is built and started in onCreate, which Dialog runs
 * during the first show. After that, show resumes the animator, and dismiss pauses it and clears
 * and hides the message, so each showing starts without the previous text.
 */
package com.bravora.commonutils.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class X35LoadingDialog extends Dialog {
    private ImageView mLoadingIv;
    private TextView mLoadingTv;
    private ObjectAnimator mAnimator;

    public X35LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_utils_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_x35_layout);
        initView();

    }

    private void initView(){
        mLoadingIv = findViewById(R.id.loading_iv);
        mLoadingTv = findViewById(R.id.loading_tv);

        // One full turn every 3000 ms, repeated indefinitely.
        mAnimator = ObjectAnimator.ofFloat(mLoadingIv, "rotation", 0f, 360f);
        mAnimator.setDuration(3000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();

        setCanceledOnTouchOutside(false);

    }

    public void showWithText(String loadingStr){
        // show is called first because the views exist only after onCreate runs on the first show;
        // before that, mLoadingTv is null and no text is set.
        show();
        if(mLoadingTv != null) {
            mLoadingTv.setText(loadingStr);
            mLoadingTv.setVisibility(View.VISIBLE);
        }
    }

    public String getShowingText(){
        // Returns null whenever the dialog is not showing.
        if(isShowing() && mLoadingTv != null) {
            return mLoadingTv.getText().toString();
        }

        return null;
    }

    @Override
    public void show() {
        super.show();
        if(mAnimator != null){
            mAnimator.resume();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if(mAnimator != null){
            mAnimator.pause();
        }
        if(mLoadingTv != null){
            mLoadingTv.setText("");
            mLoadingTv.setVisibility(View.GONE);
        }
    }
}
