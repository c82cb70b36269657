/*
 * A bottom sheet that runs a wireless signal and bandwidth test on one channel of a device and
 * shows the outcome. After show(), setArguments looks up the device by uid and channel, and if it
 * can be tested, startDetect locks the dialog, starts the wave and frame animations and commits a
 * device option session. The session's listener posts the result through mHandler to
 * handleDetectResult, which rates the signal, shows bandwidth and offers a retry that calls
 * startDetect again. dismiss closes any open session, drops pending posts and stops the
 * animations; the isShowing checks make late results be ignored.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDetectSignalDialog extends X35BottomSheetDialog {

    @BindView(R2.id.tv_title)
    TextView mTitleTv;
    @BindView(R2.id.tv_status)
    TextView mStatusTv;
    @BindView(R2.id.iv_icon)
    ImageView mIconIv;
    @BindView(R2.id.tv_result)
    TextView mResultTv;
    @BindView(R2.id.tv_suggest)
    TextView mSuggestTv;
    @BindView(R2.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R2.id.tv_cancel)
    TextView mCancelTv;

    /**
     * 测试波形
     **/
    @BindView(R2.id.iv_wave1)
    ImageView mWaveIv1;
    @BindView(R2.id.iv_wave2)
    ImageView mWaveIv2;
    @BindView(R2.id.iv_wave3)
    ImageView mWaveIv3;

    /**
     * 设备
     **/
    private DeviceWrapper mWrapper;
    /**
     * Channel under test, read from the arguments with 0 as default; used for both the support
     * check and the session.
     */
    private int mCurrentChannel;
    /**
     * 服务操作用
     **/
    private Handler mHandler;
    /**
     * Open test session; null before a test, after its listener fires and after dismiss.
     */
    private GetOptionSession mSession;

    /**
     * 定义波形动画
     **/
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;
    /**
     * 备用
     **/
    private boolean mUseDefaultIcon = true;
    /**
     * Four-frame looping icon shown while a test runs; built in the constructor through
     * createDialogView.
     */
    private AnimationDrawable mAnimationDrawable;

    public X35DevSettingDetectSignalDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(final Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.x35_main_dev_setting_signal_detect_dialog, null);
        // Runs from the superclass constructor, before this class's field initializers; fields set
        // here, such as the bound views and the animations, keep their values only because they
        // have no initializer.
        ButterKnife.bind(this, dialogView);
        initView();
        return dialogView;
    }

    private void initView() {
        mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Signal_strength_detection);
        initAnimate();
        initDefaultAnimationDrawable();
    }

    @Override
    public void dismiss() {
        // The dialog is hidden first; the session is then closed and its listener cleared so no
        // result arrives, and mHandler's pending posts are removed before it is nulled.
        super.dismiss();
        if (mSession != null) {
            mSession.close();
            mSession.addListener(null);
            mSession = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        stopAnimate();

        if (mUseDefaultIcon) {
            stopDefaultAnimationDrawable();
        }
    }

    public void setArguments(Bundle arguments) {
        // Works only while the dialog is showing, so show() must be called first; otherwise the
        // arguments are ignored.
        if (!isShowing()) {
            return;
        }

        if (DeviceListManager.getDefault() == null) {
            dismiss();
            return;
        }

        String uid = arguments.getString("uid_key");
        // An empty or missing uid skips the lookup, keeping any device an earlier call found.
        if (!TextUtils.isEmpty(uid)) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mWrapper == null) {
            dismiss();
            return;
        }
        mCurrentChannel = arguments.getInt("channel", 0);
        // A channel without wireless-check support closes the dialog, just like a missing manager
        // or device.
        if (!mWrapper.getDevice().getOptions(mCurrentChannel).isSupportWirelessCheck()) {
            dismiss();
            return;
        }
        if (mHandler == null) {
            // The Handler is tied to the looper of the thread calling setArguments, where results
            // are later posted; dismiss sets it back to null, so a later run makes a new one.
            mHandler = new Handler();
        }
        startDetect();
    }

    @OnClick(R2.id.tv_confirm)
    protected void clickConfirm(View view) {
        dismiss();
    }

    private void startDetect() {
        // Back press and outside touches are blocked while the test runs; handleDetectResult
        // re-enables both.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (mUseDefaultIcon) {
            startDefaultAnimationDrawable();
        }
        mStatusTv.setText(SrcStringManager.SRC_Devicesetting_check_network_bandwidth);
        mResultTv.setVisibility(View.INVISIBLE);
        mSuggestTv.setVisibility(View.INVISIBLE);
        mConfirmTv.setVisibility(View.GONE);
        mCancelTv.setText(SrcStringManager.SRC_cancel);
        // During a test the cancel button ends it by dismissing the dialog; after a result it is
        // rewired to retry.
        mCancelTv.setOnClickListener(view -> dismiss());
        // 启动检测任务
        mSession = mWrapper.getDevice().getOptions().newGetSession().closeAfterFinish().usePassword().setTimeout(30 * 1000).testChannelManager(mCurrentChannel).appendWirelessCheck().addListener((sourceDevice, result, stage, total) -> {
            // The session, set to time out after 30 000 ms, reports through this listener; a
            // dismissed dialog discards the report.
            if (!isShowing()) {
                return;
            }
            // The session has finished, so it is dropped here and dismiss will not close it again.
            mSession = null;
            if (mHandler != null) {
                // The result is handed to mHandler's thread and isShowing is checked again there,
                // since the dialog may be dismissed between the post and its run.
                mHandler.post(() -> {
                    if (!isShowing()) {
                        return;
                    }
                    handleDetectResult(result);
                });
            }
        });
        mSession.commit();

        startAnimate();
    }

    private void handleDetectResult(int result) {
        if (getContext() == null) {
            return;
        }
        // Any result, success or failure, makes the dialog cancelable again.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        stopAnimate();
        if (mUseDefaultIcon) {
            stopDefaultAnimationDrawable();
        }

        // 解析结果
        Integer signal = mWrapper.getDevice().getOptions().getChannelSignal(mCurrentChannel);
        // Both values are read from the device options after the session ends, not taken from the
        // result code.
        Integer wireless = mWrapper.getDevice().getOptions().getWirelessThroughput();
        if (result == 4
                || signal == null || wireless == null) {
            // 结果码为 4 或未获取到有效数据，显示测试失败
            mStatusTv.setText(SrcStringManager.SRC_devicesetting_Device_signal_Test_results_failed);
            mResultTv.setVisibility(View.INVISIBLE);
            mSuggestTv.setVisibility(View.INVISIBLE);
            if (mUseDefaultIcon) {
                mIconIv.setImageResource(R.mipmap.setting_signal_results_fail);
            }
        } else {
            // 显示信号强度等级
            mStatusTv.setText(String.format("%1$s%2$s", getContext().getString(SrcStringManager.SRC_deviceSetting_Signal_strength_1), SettingUtil.getDeviceSignal(getContext(), signal)));

            // A signal of 30 or less rates bad and shows a suggestion, 50 or more rates good, and
            // 31 to 49 rates normal; for example 40 gets the normal icon and no suggestion.
            if (signal <= 30) {
                // 提示建议
                mSuggestTv.setText(String.format("%1$s%2$s", getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Suggest), getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Change)));
                mSuggestTv.setVisibility(View.VISIBLE);
                if (mUseDefaultIcon) {
                    mIconIv.setImageResource(R.mipmap.setting_signal_results_bad);
                }
            } else if (signal >= 50) {
                mSuggestTv.setVisibility(View.INVISIBLE);
                if (mUseDefaultIcon) {
                    mIconIv.setImageResource(R.mipmap.setting_signal_results_good);
                }
            } else {
                mSuggestTv.setVisibility(View.INVISIBLE);
                if (mUseDefaultIcon) {
                    mIconIv.setImageResource(R.mipmap.setting_signal_results_normal);
                }
            }

            // Bandwidth is the absolute value divided by 1024 and rounded: 204800 gives 200KB/s,
            // and -3000 gives 2.93, shown as 3KB/s.
            String desc = Math.round(Math.abs(wireless) / 1024f) + "KB/s";
            mResultTv.setText(String.format("%1$s%2$s", getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Network_bandwidth), desc));
            mResultTv.setVisibility(View.VISIBLE);
        }

        mConfirmTv.setVisibility(View.VISIBLE);
        // The cancel button becomes a retry that runs startDetect again with the same device and
        // channel.
        mCancelTv.setText(SrcStringManager.SRC_devicesetting_Device_signal_test_again);
        mCancelTv.setOnClickListener(view -> startDetect());
    }

    private void initAnimate() {
        // 第一个波形。缩小放大，透明度变化
        mAnimationSet1 = new AnimationSet(true);
        // Each wave grows around its centre from full size to 1.14, 1.21 or 1.22 times, repeating
        // without end; the set's 800 ms duration applies to its child animations.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.14f, 1.0f, 1.14f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1f, 0.5f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setRepeatCount(Animation.INFINITE);
        alphaAnimation1.setRepeatCount(Animation.INFINITE);
        mAnimationSet1.setDuration(800);
        mAnimationSet1.addAnimation(scaleAnimation1);
        mAnimationSet1.addAnimation(alphaAnimation1);

        // 第二个波形。缩小放大，透明度变化
        mAnimationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.21f, 1.0f, 1.21f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1f, 1.4f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(Animation.INFINITE);
        alphaAnimation2.setRepeatCount(Animation.INFINITE);
        mAnimationSet2.setDuration(800);
        mAnimationSet2.addAnimation(scaleAnimation2);
        mAnimationSet2.addAnimation(alphaAnimation2);

        // 第三个波形。缩小放大，透明度变化
        mAnimationSet3 = new AnimationSet(true);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.22f, 1.0f, 1.22f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(1f, 0f);
        scaleAnimation3.setDuration(800);
        scaleAnimation3.setRepeatCount(Animation.INFINITE);
        alphaAnimation3.setRepeatCount(Animation.INFINITE);
        mAnimationSet3.setDuration(800);
        mAnimationSet3.addAnimation(scaleAnimation3);
        mAnimationSet3.addAnimation(alphaAnimation3);
    }

    private void startAnimate() {
        if (mAnimationSet1 != null && mWaveIv1 != null) {
            // reset rewinds the set so a retry starts the waves from their first frame.
            mAnimationSet1.reset();
            mWaveIv1.startAnimation(mAnimationSet1);
        }
        if (mAnimationSet2 != null && mWaveIv2 != null) {
            mAnimationSet2.reset();
            mWaveIv2.startAnimation(mAnimationSet2);
        }
        if (mAnimationSet3 != null && mWaveIv3 != null) {
            mAnimationSet3.reset();
            mWaveIv3.startAnimation(mAnimationSet3);
        }
    }

    private void stopAnimate() {
        if (mAnimationSet1 != null) {
            // cancel ends the set and clearAnimation detaches it from the view, so the wave is
            // drawn without the animation's transform.
            mAnimationSet1.cancel();
            if (mWaveIv1 != null) {
                mWaveIv1.clearAnimation();
            }
        }
        if (mAnimationSet2 != null) {
            mAnimationSet2.cancel();
            if (mWaveIv2 != null) {
                mWaveIv2.clearAnimation();
            }
        }
        if (mAnimationSet3 != null) {
            mAnimationSet3.cancel();
            if (mWaveIv3 != null) {
                mWaveIv3.clearAnimation();
            }
        }
    }

    private void initDefaultAnimationDrawable() {
        mAnimationDrawable = new AnimationDrawable();
        // Four frames of 600 ms each make one 2400 ms cycle, looped because setOneShot is false.
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process1, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process2, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process3, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process4, null), 600);
        mAnimationDrawable.setOneShot(false);
    }

    private void startDefaultAnimationDrawable() {
        if (mAnimationDrawable != null && mIconIv != null) {
            // 17 dp of padding on all sides, converted to pixels, insets the animated frames
            // inside the icon view.
            int padding = (int) DisplayUtil.dip2px(getContext(), 17);
            mIconIv.setPaddingRelative(padding, padding, padding, padding);
            mIconIv.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
        }
    }

    private void stopDefaultAnimationDrawable() {
        if (mAnimationDrawable != null) {
            // Only stops the frames; the icon image is replaced by handleDetectResult, not here.
            mAnimationDrawable.stop();
        }
    }
}
