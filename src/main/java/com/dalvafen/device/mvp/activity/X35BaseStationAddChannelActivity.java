/*
 * Runs a camera-to-base-station pairing screen whose state is which child of mPairRootFl is
 * visible: the one tagged matching, config or failed. afterPresenterInited shows matching and
 * starts pairing. The presenter answers through configResult, which opens the naming layout on
 * success or the failed layout with reasons, and through configEnd, which returns to the main
 * screen or finishes. From naming, the edited name is saved with modifyChannelName under a loading
 * dialog before leaving or pairing the next camera. The back button, back key, animation and title
 * all branch on the visible layout.
 */
package com.dalvafen.device.mvp.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.mvp.contact.X35BaseStationAddChannelContact;
import com.dalvafen.device.mvp.presenter.X35BaseStationAddChannelPresenter;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 配对基站摄像头
 */
public class X35BaseStationAddChannelActivity extends X35BaseMvpActivity implements X35BaseStationAddChannelContact.IView {
    private static final String TAG = "X35BaseStationAddChannel";

    @BindView(R.id.pair_root_fl)
    FrameLayout mPairRootFl;

    @BindView(R.id.pair_status_tv)
    TextView mStatusTv;
    @BindViews({R.id.pair_circle_one_iv, R.id.pair_circle_two_iv, R.id.pair_circle_three_iv})
    List<ImageView> mCirCleIvs;
    @BindView(R.id.failed_common_ll)
    LinearLayout mFailedCommonLl;
    @BindView(R.id.failed_common_tv1)
    TextView mFailedCommonTv1;
    @BindView(R.id.failed_common_tv2)
    TextView mFailedCommonTv2;
    @BindView(R.id.failed_common_tv3)
    TextView mFailedCommonTv3;
    @BindView(R.id.failed_common_tv4)
    TextView mFailedCommonTv4;
    @BindView(R.id.failed_common_tv5)
    TextView mFailedCommonTv5;
    @BindView(R.id.failed_reason_ll)
    LinearLayout mFailedReasonLl;
    @BindView(R.id.failed_reason_tv)
    TextView mFailedReasonTv;
    @BindView(R.id.failed_reason_content_ll)
    LinearLayout mFailedReasonContentLl;

    @BindView(R.id.pair_result_tv)
    TextView mResultTv;

    @BindView(R.id.config_id_tv)
    TextView mConfigIdTv;
    @BindView(R.id.config_name_tv)
    TextView mConfigNameTv;
    @BindView(R.id.config_complete_tv)
    TextView mConfigCompleteTv;
    @BindView(R.id.config_continue_tv)
    TextView mConfigContinueTv;

    private List<AnimationSet> mAnimationSets;
    private CommonTipDialog mBackDialog;
    private X35LoadingDialog mLoadingDialog;

    private final X35BaseStationAddChannelContact.Presenter mPresenter = new X35BaseStationAddChannelPresenter();

    /**
     * Registered as a field initializer because AndroidX requires registration before the activity
     * is started. The name returns under input_content, and only an OK result carrying data
     * replaces it; a cancelled edit keeps the current name.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String channelName = result.getData().getStringExtra("input_content");
                    mConfigNameTv.setText(channelName);
                }
            });

    /**
     * Each value matches the view tag on one child of mPairRootFl; switchLayoutWithTag and
     * isLayoutShowWithTag compare against these strings.
     */
    private static final String TAG_MATCHING = "matching";
    private static final String TAG_CONFIG = "config";
    private static final String TAG_FAILED = "failed";

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_x35_base_station_add_channel;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();
        initView();
    }

    private void initData() {
        mPresenter.setArgument(getIntent());

        // Not cancellable, so the user cannot dismiss it while modifyChannelName runs; each save
        // callback dismisses it instead.
        mLoadingDialog = new X35LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    private void initView() {
        ButterKnife.bind(this);

        // Follows the same three branches as onBackPressed: ask before abandoning a running
        // pairing, save the name and leave from naming, or stop pairing from the failed layout.
        // From naming it leaves with configEnd(true) even when the save fails, after showing a
        // toast.
        backClick(v -> {
            if (isLayoutShowWithTag(TAG_MATCHING)) {
                showStopMatchDialog();
            } else if (isLayoutShowWithTag(TAG_CONFIG)) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.show();
                }

                mPresenter.modifyChannelName(mConfigNameTv.getText().toString(), success -> {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    if (!success) {
                        JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail),
                                Gravity.CENTER, Toast.LENGTH_SHORT);
                    }
                    configEnd(true);
                });
            } else {
                mPresenter.stopPairChannel();
            }
        });

        initAnimator();

        mStatusTv.setText(SrcStringManager.SRC_Addevice_Pairing_camera_patient);
        mFailedCommonTv1.setText(SrcStringManager.SRC_Addevice_Camera_not_found);

        mFailedCommonTv2.setText(SrcStringManager.SRC_Addevice_Please_check_following);

        mFailedCommonTv3.setText(SrcStringManager.SRC_Addevice_Please_check_following_1);
        mFailedCommonTv4.setText(SrcStringManager.SRC_Addevice_Please_check_following_2);

        String serviceText = getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service);
        String string = getString(SrcStringManager.SRC_Addevice_Please_check_following_3);
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(mPresenter.getHelpPageIntent());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.src_c1));
                ds.setUnderlineText(true);
            }
        };

        // The customer-service phrase is looked up inside the translated sentence and only that
        // range becomes a link to the presenter's help page. If a translation lacks the phrase,
        // the sentence shows as plain text. LinkMovementMethod is what lets a ClickableSpan
        // receive taps.
        int startIndex = string.indexOf(serviceText);
        if (startIndex >= 0) {
            spannableString.setSpan(clickableSpan, startIndex, (startIndex + serviceText.length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mFailedCommonTv5.setMovementMethod(new LinkMovementMethod());
        }
        mFailedCommonTv5.setText(spannableString);

        mFailedReasonTv.setText(SrcStringManager.SRC_Addevice_Camera_pairing_failed);

        // The count shown is fixed at one camera. If the translated text's placeholder does not
        // accept a string, String.format throws and the unformatted text is shown instead.
        String num = "1";
        String resultDesc = null;
        try {
            resultDesc = String.format(getString(SrcStringManager.SRC_addDevice_successfully_paired_cameras), num);
        } catch (Exception e) {
            e.printStackTrace();
            resultDesc = getString(SrcStringManager.SRC_addDevice_successfully_paired_cameras);
        }
        mResultTv.setText(resultDesc);
    }

    private void initAnimator() {
        // Builds three pulse sets matched by index to the three circle images in startAnimate. The
        // first grows to 2x and fades to 25%, the second to 1.44x and 50%, and the third to 1.02x
        // and fully out. Each scales about its centre over 1.5 s and repeats forever. The list
        // must hold at least as many sets as mCirCleIvs has views.
        mAnimationSets = new ArrayList<>();
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.25f);
        scaleAnimation.setDuration(1500L);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        // Setting the duration on the set also gives it to the alpha animations, which have none
        // of their own.
        animationSet.setDuration(1500L);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        mAnimationSets.add(animationSet);

        AnimationSet animationSet1 = new AnimationSet(true);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(
                1f, 1.44f, 1f, 1.44f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0f, 0.5f);
        scaleAnimation1.setDuration(1500L);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        animationSet1.setDuration(1500L);
        animationSet1.addAnimation(scaleAnimation1);
        animationSet1.addAnimation(alphaAnimation1);
        mAnimationSets.add(animationSet1);

        AnimationSet animationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(
                1f, 1.02f, 1f, 1.02f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
        scaleAnimation2.setDuration(1500L);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        animationSet2.setDuration(1500L);
        animationSet2.addAnimation(scaleAnimation2);
        animationSet2.addAnimation(alphaAnimation2);
        mAnimationSets.add(animationSet2);
    }

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        // Pairing starts only once the presenter is ready; switching to matching also starts the
        // pulse and sets the title.
        switchLayoutWithTag(TAG_MATCHING);
        mPresenter.startPairChannel();
    }

    /**
     * Cleared on the first onResume so that call does nothing; the animation starts through
     * switchLayoutWithTag, and each later resume restarts the pulse that onPause stopped.
     */
    private boolean mFirstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (mFirstResume) {// 跳过初次进入调用
            mFirstResume = false;
            return;
        }
        if (isLayoutShowWithTag(TAG_MATCHING)) {
            startAnimate();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLayoutShowWithTag(TAG_MATCHING)) {
            stopAnimate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the list turns startAnimate and stopAnimate into no-ops from here on.
        if (mAnimationSets != null) {
            mAnimationSets.clear();
            mAnimationSets = null;
        }
        // Dialogs that are still showing are dismissed so they are not left attached to the
        // destroyed window.
        if (mBackDialog != null) {
            if (mBackDialog.isShowing()) {
                mBackDialog.dismiss();
            }
            mBackDialog = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // From the failed layout the presenter is asked to stop pairing rather than the activity
        // finishing directly.
        if (isLayoutShowWithTag(TAG_MATCHING)) {
            showStopMatchDialog();
        } else if (isLayoutShowWithTag(TAG_CONFIG)) {

            if (mLoadingDialog != null) {
                mLoadingDialog.show();
            }
            mPresenter.modifyChannelName(mConfigNameTv.getText().toString(), success -> {

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (!success) {
                    JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail),
                            Gravity.CENTER, Toast.LENGTH_SHORT);
                }
                configEnd(true);
            });
        } else {
            mPresenter.stopPairChannel();
        }
    }

    @OnClick(R.id.failed_complete_btn)
    public void clickFailedComplete(View view) {
        // Leaving from the failed layout still goes through backToMain, passing the presenter's
        // match result.
        configEnd(true);
    }

    @OnClick(R.id.failed_repair_btn)
    public void clickFailedRePair(View view) {
        // Retrying switches back to the matching layout before pairing starts, which also restarts
        // the pulse and resets the title.
        switchLayoutWithTag(TAG_MATCHING);
        mPresenter.startPairChannel();
    }

    @OnClick(R.id.config_name_tv)
    public void clickChannelName(View view) {
        TextView textView = (TextView) view;
        String curContent = textView.getText().toString();
        // The current name goes out as hint_text, and the edited one comes back through mLauncher.
        Intent intent = new Intent(X35BaseStationAddChannelActivity.this, X35BaseStationInputActivity.class);
        intent.putExtra("hint_text", curContent);
        mLauncher.launch(intent);
    }

    @OnClick(R.id.config_complete_tv)
    public void clickConfigComplete(View view) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Unlike the back paths, a failed save keeps the user on the naming layout so they can try
        // again.
        mPresenter.modifyChannelName(mConfigNameTv.getText().toString(), success -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (!success) {
                JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail),
                        Gravity.CENTER, Toast.LENGTH_SHORT);
            } else {
                configEnd(true);
            }
        });
    }

    @OnClick(R.id.config_continue_tv)
    public void clickConfigContinue(View view) {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // Pairing the next camera starts only after this one's name is saved; on failure the
        // naming layout stays.
        mPresenter.modifyChannelName(mConfigNameTv.getText().toString(), success -> {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            if (!success) {
                JAToast.show(this, getString(SrcStringManager.SRC_devicesetting_setup_fail),
                        Gravity.CENTER, Toast.LENGTH_SHORT);
            } else {
                switchLayoutWithTag(TAG_MATCHING);
                mPresenter.startPairChannel();
            }
        });
    }

    private void startAnimate() {
        if (mAnimationSets == null) {
            return;
        }
        // reset() rewinds each set so that a resume restarts the pulse from its first frame. i
        // indexes both lists, so a fourth circle would need a fourth set.
        for (int i = 0; i < mCirCleIvs.size(); i++) {
            AnimationSet animationSet = mAnimationSets.get(i);
            animationSet.reset();
            mCirCleIvs.get(i).setAnimation(animationSet);
        }
    }

    private void stopAnimate() {
        if (mAnimationSets == null) {
            return;
        }

        // Each set is cancelled and its view cleared, so no pulse keeps running while the layout
        // is hidden or the screen is paused.
        for (int i = 0; i < mCirCleIvs.size(); i++) {
            AnimationSet animationSet = mAnimationSets.get(i);
            animationSet.cancel();
            mCirCleIvs.get(i).clearAnimation();
        }
    }

    @Override
    public void configEnd(boolean result) {
        if (result) {
            // true returns to the main screen with source 25 and the presenter's match result;
            // false just closes this screen.
            backToMain(25, mPresenter.getMatchResult());
        } else {
            finish();
        }
    }

    @Override
    public void configResult(boolean show, List<String> reasonList) {
        // show true means pairing succeeded and the naming layout opens. Otherwise the failed
        // layout shows either the presenter's own reasons or, for a null or empty list, the
        // generic checklist.
        if (show) {
            switchLayoutWithTag(TAG_CONFIG);
        } else {
            // Old reasons are removed first so that a retried pairing which fails again does not
            // stack lines.
            mFailedReasonContentLl.removeAllViews();
            if (reasonList != null && !reasonList.isEmpty()) {
                mFailedCommonLl.setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 16.73f);
                for (String reason : reasonList) {
                    TextView textView = new TextView(this);
                    textView.setText(reason);
                    textView.setTextColor(getResources().getColor(R.color.src_c103));
                    textView.setTextSize(14.63f);
                    textView.setGravity(Gravity.CENTER);
                    mFailedReasonContentLl.addView(textView, layoutParams);
                }

                mFailedReasonLl.setVisibility(View.VISIBLE);
            } else {
                mFailedCommonLl.setVisibility(View.VISIBLE);
                mFailedReasonLl.setVisibility(View.GONE);
            }
            switchLayoutWithTag(TAG_FAILED);
        }
    }

    private void showStopMatchDialog() {
        // Built once and then reused. Only confirm has an effect, stopping pairing, while cancel
        // and dismiss leave pairing running.
        if (mBackDialog == null) {
            mBackDialog = new CommonTipDialog(this);
            mBackDialog.show();
            mBackDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mPresenter.stopPairChannel();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancelClick) {

                }
            });
            mBackDialog.mContentTv.setText(SrcStringManager.SRc_Addevice_pairing_exit);
            mBackDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_error_tips_drop);
            mBackDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c32));
        }
        // On first creation the dialog was already shown above, so this check avoids a second show
        // call.
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    /**
     * 切换提示界面
     *
     * @param tag tag类别
     */
    private void switchLayoutWithTag(String tag) {
        // Children whose tag differs, untagged ones included, are hidden, so only children
        // carrying this tag stay visible.
        for (int i = 0; i < mPairRootFl.getChildCount(); i++) {
            View childAt = mPairRootFl.getChildAt(i);
            childAt.setVisibility(tag.equals((String) childAt.getTag()) ? View.VISIBLE : View.GONE);
        }

        // 布局状态变更时
        handleLayoutChange(tag);
    }

    /**
     * 布局变更UI联动
     *
     * @param tag tag类别
     */
    private void handleLayoutChange(String tag) {
        // A stop-pairing prompt left open is closed on every layout change, because its question
        // no longer applies.
        if (mBackDialog != null && mBackDialog.isShowing()) {
            mBackDialog.dismiss();
        }
        switch (tag) {
            case TAG_MATCHING:
                startAnimate();
                setTitle(getString(SrcStringManager.SRC_addDevice_Pairing_progress));
                break;
            case TAG_CONFIG:
                stopAnimate();
                setTitle(getString(SrcStringManager.SRC_addDevice_Camera_naming));

                // One is added to the presenter's index, so index 0 shows as 1. For example, index
                // 0 with id A1 gives an id line of the channel word, 1, then the ID label followed
                // by A1, and a default name of the channel word and 1. With no id, the id part is
                // empty.
                int addChannelIndex = mPresenter.getPairChannelIndex() + 1;
                String channelId = mPresenter.getMatchChannelId();
                channelId = channelId == null ? "" : channelId;
                channelId = !TextUtils.isEmpty(channelId) ? getString(SrcStringManager.SRC_text_ID_1) + channelId : channelId;

                String defaultName = getString(SrcStringManager.SRC_channel) + " %1$s";
                String defaultIdFormat = defaultName + " %2$s";
                mConfigIdTv.setText(String.format(defaultIdFormat, addChannelIndex, channelId));
                mConfigNameTv.setText(String.format(defaultName, addChannelIndex));

                // When the presenter allows no further pairing, the continue button is hidden and
                // complete takes the primary style, with white text and a 32 dp bottom margin.
                if (!mPresenter.canKeepOnPair()) {
                    mConfigContinueTv.setVisibility(View.GONE);
                    mConfigCompleteTv.setBackgroundResource(R.drawable.device_selector_x35_button_common);
                    ((ViewGroup.MarginLayoutParams) mConfigCompleteTv.getLayoutParams()).bottomMargin = (int) DisplayUtil.dip2px(this, 32);
                    mConfigCompleteTv.setTextColor(getResources().getColor(R.color.src_white));
                }

                break;
            case TAG_FAILED:
                stopAnimate();
                setTitle(getString(SrcStringManager.SRC_Addevice_pairing_fail));
                break;
            default:
                break;
        }
    }

    /**
     * 判断指定tag的布局是否展示
     *
     * @return true -> 展示 / false -> 不展示
     */
    private boolean isLayoutShowWithTag(String tag) {
        // The first child with the tag decides. If none carries it, the answer is false, so the
        // back paths then fall through to stopping pairing.
        for (int i = 0; i < mPairRootFl.getChildCount(); i++) {
            View childAt = mPairRootFl.getChildAt(i);
            if (tag.equals((String) childAt.getTag())) {
                return childAt.getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }
}
