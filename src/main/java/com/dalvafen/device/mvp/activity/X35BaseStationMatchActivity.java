/*
 * Shows pairing progress while the presenter adds a base station, then hands off to either the
 * naming screen or the failure screen and closes itself. The presenter receives the starting
 * intent and is then asked to add the device. It calls back through remindInputDevPwd when a
 * device password is needed and through addResult with the outcome. Three ring images pulse with
 * looping scale and fade animations only between onResume and onPause. Both the back key and the
 * toolbar back action lead to performBack's exit confirmation.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.dialog.X35InputDevPwdDialog;
import com.dalvafen.device.mvp.contact.X35BaseStationMatchContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationMatchPresenter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35BaseStationMatchActivity extends X35BaseMvpActivity implements X35BaseStationMatchContact.IView {

    private static final String TAG = "X35BaseStationMatchActivity";

    private final X35BaseStationMatchContact.Presenter mPresenter = new X35BaseStationMatchPresenter();

    @BindView(R2.id.dev_icon_iv)
    ImageView mDevIconIv;
    @BindView(R2.id.status_tv)
    TextView mStatusTv;

    /**
     * The three rings are matched by index to the three animation sets built in initAnimator, so
     * this list and mAnimationSets must keep the same length and order.
     */
    @BindViews({R2.id.one_iv, R2.id.two_iv, R2.id.three_iv})
    List<ImageView> mCirCleIvs;

    /**
     * Both dialogs are created on first need, reused afterwards, and dismissed and dropped in
     * onDestroy.
     */
    private CommonTipDialog mBackDialog;
    private X35InputDevPwdDialog mPwdDialog;

    private List<AnimationSet> mAnimationSets;


    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_match;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        // The presenter is handed the starting intent before addDevice is called with this
        // activity.
        mPresenter.setArgument(getIntent());
        mPresenter.addDevice(this);
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
    }

    private void initData(){

    }

    private void initView(){
        ButterKnife.bind(this);
        setTitle(getString(SrcStringManager.SRC_addDevice_Pairing_progress));
        mStatusTv.setText(SrcStringManager.SRC_addDevice_Base_station_paired_wait);
        backClick(view -> performBack());

        // With no product image URL, the default base station image is loaded directly. With a
        // URL, that default still appears if the load fails. Both paths load at original size and
        // crop to a circle.
        String url = mPresenter.getDevProductPngUrl();
        if (!TextUtils.isEmpty(url)){
            Glide.with(X35BaseStationMatchActivity.this)
                    .load(url)
                    .apply(new RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .error(R.mipmap.base_station_default)
                            .circleCrop())
                    .into(mDevIconIv);
        } else {
            Glide.with(X35BaseStationMatchActivity.this)
                    .load(R.mipmap.base_station_default)
                    .apply(new RequestOptions()
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .circleCrop())
                    .into(mDevIconIv);
        }

        initAnimator();
    }

    private void initAnimator(){
        mAnimationSets = new ArrayList<>();
        // Each set scales its ring about its center and fades it, repeating forever, with the
        // set's 1500 ms duration applied to both children. In list order the rings grow to 2.06,
        // 1.51 and 1.02 times their size while fading to alpha 0.25, 0.5 and 0.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 206 / 100f, 1f, 206 / 100f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.25f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        set.setDuration(1500);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        mAnimationSets.add(set);

        set = new AnimationSet(true);
        scaleAnimation = new ScaleAnimation(
                1f, 151 / 100f, 1f, 151 / 100f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation = new AlphaAnimation(1, 0.5f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        set.setDuration(1500);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        mAnimationSets.add(set);

        set = new AnimationSet(true);
        scaleAnimation = new ScaleAnimation(
                1f, 102 / 100f, 1f, 102 / 100f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation = new AlphaAnimation(1, 0);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        set.setDuration(1500);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        mAnimationSets.add(set);
    }

    private void initEvent(){

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Animations are attached again each time the screen comes to the front and are cancelled
        // in onPause, so they stop while the activity is paused.
        startAnimate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnimate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps either dialog window from outliving the activity.
        if (mPwdDialog != null){
            if (mPwdDialog.isShowing())
                mPwdDialog.dismiss();
            mPwdDialog = null;
        }

        if (mBackDialog != null){
            if (mBackDialog.isShowing())
                mBackDialog.dismiss();
            mBackDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        performBack();
    }

    private void startAnimate(){
        for (int i = 0; i < mCirCleIvs.size(); i++){
            AnimationSet set = mAnimationSets.get(i);
            // reset rewinds a set that was cancelled in onPause, so it plays from the beginning
            // once it is attached again.
            set.reset();
            mCirCleIvs.get(i).setAnimation(set);
        }
    }

    private void stopAnimate(){
        for (int i = 0; i < mCirCleIvs.size(); i++){
            mAnimationSets.get(i).cancel();
            mCirCleIvs.get(i).clearAnimation();
        }
    }

    private void performBack(){
        // On first use the dialog is shown before its listener and texts are set. Confirm abandons
        // pairing through backToMain, while cancel and dismiss have empty handlers. The check at
        // the end shows the same dialog again on later back presses.
        if (mBackDialog == null){
            mBackDialog = new CommonTipDialog(this);
            mBackDialog.show();
            mBackDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToMain(1, true);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isByUser) {

                }
            });
            mBackDialog.mContentTv.setText(SrcStringManager.SRc_Addevice_pairing_exit);
            mBackDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mBackDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
        }
        if (!mBackDialog.isShowing())
            mBackDialog.show();
    }

    @Override
    public void remindInputDevPwd() {
        // A pending exit confirmation is closed first so the password dialog is not left stacked
        // over it.
        if (mBackDialog != null && mBackDialog.isShowing()){
            mBackDialog.dismiss();
        }
        if (mPwdDialog == null){
            mPwdDialog = new X35InputDevPwdDialog(this);
            mPwdDialog.show();
            mPwdDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The view handed to confirm is read as a TextView, and its text is passed
                    // unchanged to the presenter as the password.
                    String pwd = ((TextView)view).getText().toString();
                    mPresenter.connectDevWithPwd(pwd);
                }

                @Override
                public void cancel(View view) {
                    // Cancelling the password prompt is treated as a failed pairing: three hint
                    // strings about a forgotten password and resetting the base station are passed
                    // to addResult as the failure reasons.
                    ArrayList<String> reasonList = new ArrayList<>();
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_forget_password));
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_reset_basestation));
                    reasonList.add(getString(SrcStringManager.SRC_Addevice_reset_3s));
                    addResult(false, reasonList);
                }

                @Override
                public void dismiss(boolean isByUser) {

                }
            });
        }
        if (!mPwdDialog.isShowing())
            mPwdDialog.show();
    }

    @Override
    public void addResult(boolean resultOk, ArrayList<String> reasonList) {
        if (mBackDialog != null && mBackDialog.isShowing()){
            mBackDialog.dismiss();
        }
        // Both outcomes forward the presenter's extra bundle, so the next screen receives the same
        // extras; on failure the reasons are first added under the key reason_list.
        Bundle bundle = mPresenter.getExtraBundle();
        if (resultOk){
            /*成功*/
            Intent intent = new Intent(this, X35BaseStationNameActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            /*失败*/
            bundle.putStringArrayList("reason_list", reasonList);
            Intent intent = new Intent(this, X35BaseStationFailedActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // The match screen finishes in both cases, so going back from the next screen does not
        // return to pairing.
        X35BaseStationMatchActivity.this.finish();
    }
}
