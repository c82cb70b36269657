/*
 * Presents the NVR device settings list and routes its rows. The zoom-and-focus row has a switch
 * and a help dialog. The PTZ speed row makes the view model publish data for a bottom checkbox
 * dialog. The night-vision row opens the night mode screen for a result. While the view model
 * reports loading, a skeleton layout is inflated from a view stub and its leaf views pulse in
 * alpha until it is hidden. A wrong user name or password error is shown as an image toast and
 * closes the screen two seconds later.
 */
package com.bravora.modulemain.x350.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.mvvmbase.Event;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.X35PtzProHelpDialog;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingNvrViewModel;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingNvrActivity extends X35DevSettingCommonListActivity<X35DevSettingNvrViewModel> {

    /**
     * 跳转至夜间模式界面
     */
    private ActivityResultLauncher<Intent> mLauncher;

    /**
     * Created on first use and then reused. Its data and item listener are set only when it is
     * built.
     */
    private X35DevSettingBottomCheckboxDialog mSpeedDialog;

    /**
     * The root of the inflated skeleton stub. It stays null until the skeleton is first shown,
     * which is how hideSkeletonUI knows there is nothing to hide.
     */
    private View mStubView;
    private NestedScrollView mSkeletonView;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_setting);
    }

    @Override
    protected void initData(X35DevSettingNvrViewModel viewModel) {
        // The view model is stored on the inherited field so the speed dialog's item listener,
        // created later, reaches the same instance.
        this.viewModel = viewModel;
        // registerForActivityResult has to be called before the activity reaches STARTED, so
        // initData must run during creation. The night-mode text is refreshed only when the night
        // mode screen returns RESULT_OK.
        mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                viewModel.updateNightModeRightText();
            }
        });
        mAdapter.setSwitchButtonListener(((switchButton, position, newStatus) -> {
            X35SettingItem x35SettingItem = mAdapter.getItem(position);
            // Only the zoom-and-focus switch is acted on; toggles of any other switch row are
            // ignored here.
            if ("nvr_setting_zoom_and_focus".equals(x35SettingItem.getItemTag())) {
                viewModel.onFocusCheckedChanged(newStatus);
            }
        }));
        mAdapter.setHelpButtonClickListener((id, position) -> {
            X35SettingItem x35SettingItem = mAdapter.getItem(position);
            if ("nvr_setting_zoom_and_focus".equals(x35SettingItem.getItemTag())) {
                new X35PtzProHelpDialog(this).show();
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem x35SettingItem = mAdapter.getItem(position);
            if ("nvr_setting_ptz_seed".equals(x35SettingItem.getItemTag())) {
                //点击切换速度
                viewModel.onClickSpeed();
            } else if ("nvr_setting_night_vision".equals(x35SettingItem.getItemTag())) {
                //点击夜间模式
                Intent intent = new Intent(this, X35DevSettingNightModeActivity.class);
                // The night mode screen receives all of this screen's extras, and it builds its
                // view model from that intent.
                intent.putExtras(getIntent().getExtras());
                mLauncher.launch(intent);
            }
        });

        // A null value tells this screen to close the dialog; any non-null model opens it or shows
        // it again.
        viewModel.getSpeedData().observe(this, data -> {
            if (data != null) {
                showSpeedDialog(data);
            } else {
                dismissSpeedDialog();
            }
        });
        viewModel.getShowSkeleton().observe(this, new Observer<Event<Boolean>>() {
            @Override
            public void onChanged(Event<Boolean> event) {
                Boolean contentInfNotHandled = event.getContentInfNotHandled();
                // A null content is ignored, so the skeleton keeps whatever state it is in.
                if (contentInfNotHandled == null) {
                    return;
                }
                if (contentInfNotHandled) {
                    showSkeletonUI();
                } else {
                    hideSkeletonUI();
                }
            }
        });
    }

    @Override
    protected void showErrorMsg(String msg) {
        // Matching is done on the localized message text, so only this exact string takes the
        // auto-closing path; every other message goes to the default handling.
        if (getString(SrcStringManager.SRC_devicelist_wrong_user_name_password).equals(msg)) {
            AlertToast alert = new AlertToast(this);
            alert.setImageResource(R.mipmap.equipment_tip_1);
            alert.setDuration(1);
            alert.setImageText(msg);
            alert.show();
            // The screen closes 2000 ms after the toast appears.
            new Handler().postDelayed(this::finish, 2000);
        } else {
            super.showErrorMsg(msg);
        }
    }

    /**
     * 弹出转速选择弹框
     *
     * @param data 数据
     */
    private void showSpeedDialog(X35BottomCheckDialogModel data) {
        if (data == null) {
            return;
        }
        // setData is called only when the dialog is first built, so a later model is not passed to
        // an existing dialog; it is simply shown again.
        if (mSpeedDialog == null) {
            mSpeedDialog = new X35DevSettingBottomCheckboxDialog(this);
            mSpeedDialog.setData(data);
            // A row selection reports only its position to the view model.
            mSpeedDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> viewModel.onSpeedDialogChecked(position));
        }
        // The left button only dismisses the dialog; no selection is reported.
        mSpeedDialog.setOnLeftButtonOnClickListener(v -> mSpeedDialog.dismiss());
        mSpeedDialog.show();
    }


    /**
     * 关闭转速选择弹框
     */
    private void dismissSpeedDialog() {
        if (mSpeedDialog != null && mSpeedDialog.isShowing()) {
            mSpeedDialog.dismiss();
        }
    }

    /**
     * 创建提示性富文本
     *
     * @param first  第一个字符串
     * @param second 第二个字符串
     * @param third  第三个字符串
     * @return 返回富文本
     */
    private SpannableString createTipRichText(String first, String second, String third) {
        String wrapContent = String.format("%1$s + %2$s = %3$s", first, second, third);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString spannableString = new SpannableString(wrapContent);

        //第一个
        int firstIndex = wrapContent.indexOf(first);
        spannableString.setSpan(span, firstIndex, firstIndex + first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //第二个
        span = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        int secondIndex = wrapContent.indexOf(second);
        spannableString.setSpan(span, secondIndex, secondIndex + second.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        //第三个不变色

        return spannableString;
    }


    // StubView部分
    private void inflateViewStub() {
        // The stub is inflated at most once, because the isInflated check stops repeated shows
        // from inflating again.
        if (!binding.viewStub.isInflated()) {
            ViewStub viewStub = binding.viewStub.getViewStub();
            viewStub.setLayoutResource(R.layout.x35_main_layout_dev_setting_loading_skeleton);
            mStubView = viewStub.inflate();
            //设置状态栏状态
            binding.viewStub.setOnInflateListener((stub, inflated) -> {
                if (StatusBarUtils.isStatusBarEnable(X35DevSettingNvrActivity.this)) {
                    StatusBarUtils.setRootViewFitsSystemWindows(X35DevSettingNvrActivity.this, true);
                }
            });
        }
    }

    private void showSkeletonUI() {
        // The skeleton root is looked up only on the first inflation and kept for later shows and
        // hides.
        if (!binding.viewStub.isInflated()) {
            inflateViewStub();
            mSkeletonView = mStubView.findViewById(R.id.root_layout);
        }
        if (mSkeletonView != null) {
            recursionView(mSkeletonView, true);
        }
    }

    /**
     * Walks the view tree depth-first and animates only leaf views. Containers are recursed into
     * but never animated themselves.
     */
    public void recursionView(View view, boolean start) {
        if (view instanceof ViewGroup) {
            ViewGroup vGroup = (ViewGroup) view;
            for (int i = 0, len = vGroup.getChildCount(); i < len; i++) {
                recursionView(vGroup.getChildAt(i), start);
            }
        } else {
            animate(view, start);
        }
    }

    private void animate(View view, boolean start) {
        if (start) {
            // Each leaf fades its alpha from 0.7 to 0.4 and back over 2000 ms and repeats forever.
            // The animator is kept so it can be cancelled later.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.7f, 0.4f, 0.7f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.start();
            mSkeletonAnimators.add(animator);
        } else {
            // clearAnimation does not stop an ObjectAnimator started with start(), so the stored
            // animators are cancelled as well.
            view.clearAnimation();
            cancelSkeletonAnimators();
        }
    }

    private void hideSkeletonUI() {
        // mStubView being null means the skeleton was never shown, so hiding is skipped.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
            recursionView(mSkeletonView, false);
        }
    }
}
