/*
 * Builds the "more" bottom sheet for a live preview: a four-column grid of function buttons for
 * one device or group, plus setup and share icons. Clicks go to onFunctionViewClicked, which
 * dispatches on each entry's integer key to the live-control, PTZ and siren presenters or commits
 * a device option session; replies are posted to the main thread and repaint buttons through
 * DisplayFunctionViewHelper. Siren state is shared with other bridge members through ContactBridge
 * bundles under "alarm_action" and "call_status". A local "DEVICE_OPTION_CHANGED" receiver
 * refreshes the night-vision button. onShow registers these listeners after layout and onDestroy
 * must be called to unregister them.
 */
package com.bravora.modulemain.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.JAIconToast;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.X35LoadingDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.SirenControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.SirenControlPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Collections;
import java.util.List;

public class LiveMoreDialog extends X35BottomSheetDialog implements DisplayFunctionRecyclerAdapter.FunctionViewStateListener, PTZControlContact.IView, SirenControlContact.IView, ContactBridge.Bridge {

    @BindView(R2.id.more_set_up_iv)
    ImageView moreSetUpIv;

    @BindView(R2.id.more_share_iv)
    ImageView moreShareIv;

    /**
     * 更多功能列表
     */
    @BindView(R2.id.more_rv)
    RecyclerView MoreRv;

    /**
     * Entries shown in the grid. This list is sorted in place by position, so the caller's list is
     * reordered too. It is also the list checked with contains() to decide which keys this sheet
     * currently owns.
     */
    private List<FunctionViewInfo> mMoreFunctionList;
    private DeviceWrapper mWrapper;
    /**
     * Device taken from mWrapper. Option reads and set sessions go through it.
     */
    private MonitorDevice mDevice;
    private DisplayFunctionRecyclerAdapter mMoreFunctionAdapter;
    private LiveControlPresenter liveControlPresenter;
    private Context mContext;
    private CountDownTimer mAlarmCountdownTimer;
    /**
     * Stays -1 until setChannel is first called. It is passed as the channel for light-mode
     * lookups and per-channel option sessions.
     */
    private int mCurrentChannel = -1;
    private SirenControlPresenter sirenControlPresenter = new SirenControlPresenter();
    private X35LoadingDialog mLoadingDialog;
    /**
     * Holds the most recent option session. Each option click replaces it.
     */
    protected SetOptionSession mSetSession;
    private Handler mHandler;
    private X35BottomSheetDialog mAdjustDialog;
    private CommonTipDialog mAlarmTipsDialog;
    private PTZControlPresenter ptzControlPresenter;
    private SelfCheckDialog mSelfCheckDialog;
    private X35SurfaceConfigContact.IView mIDisplayView;
    private String currentNightVision;
    private OptionBroadcast mBroadcast;
    /**
     * The next three fields are the siren item's icon, label and countdown views. alarmCountdown
     * resolves them from the RecyclerView on first use and keeps them after that.
     */
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    private TextView mTvAlarmNum;
    /**
     * Last call status received over the bridge. Only -1 lets the siren button start or cancel an
     * alarm.
     */
    private int mCallStatus = -1;
    /**
     * True while the siren countdown runs, or while another bridge member reports an active alarm.
     */
    private boolean mIsAlarm = false;
    private AnimationSet mSirenAnimationSet;
    private DisplayFunctionViewHelper mViewHelper;

    /**
     * Resolves the wrapper from "uid_key", looking in the device list first and then in the group
     * list. If neither list holds the uid, mWrapper is null and getDevice throws. The siren
     * presenter is attached before init so that init can pass it the device.
     */
    public LiveMoreDialog(@NonNull Context context, Bundle params, LiveControlPresenter presenter,
                          List<FunctionViewInfo> functionViewInfos, DisplayFunctionViewHelper helper) {
        super(context);
        mContext = context;
        String uid = params.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
        liveControlPresenter = presenter;
        mMoreFunctionList = functionViewInfos;
        mViewHelper = helper;
        sirenControlPresenter.onAttach(this, mContext);
        init();
    }

    /**
     * Re-attaches the PTZ presenter on every show. The cruise button is then synced to the
     * presenter's actual cruising state, but only when the grid holds the key 130 or key 124
     * entry.
     */
    @Override
    public void show() {
        super.show();
        if (ptzControlPresenter != null) {
            // 重新绑定PTZ控制视图
            if (mContext != null) {
                ptzControlPresenter.onAttach(this, mContext);
            }
            if (mMoreFunctionList != null && mViewHelper != null) {
                if (mMoreFunctionList.contains(mViewHelper.getFunctionView(130))
                        || mMoreFunctionList.contains(mViewHelper.getFunctionView(124))) {
                    setCruiseStatus(ptzControlPresenter.isCruising());
                }
            }
        }
    }

    @Override
    protected View createDialogView(Context context) {
        mRootView = LayoutInflater.from(context).inflate(R.layout.preview_more_pop, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * 设置当前通道号
     *
     * @param channel 当前显示通道号
     */
    public void setChannel(int channel) {
        // Repeated calls with the same channel do nothing. The first call always passes, because
        // mCurrentChannel starts at -1 and channels are not negative.
        if (channel == mCurrentChannel) {
            return;
        }
        mCurrentChannel = channel;
        sirenControlPresenter.setChannel(mCurrentChannel);

        // Only single-channel devices refresh the night-vision button here. For them the
        // device-level IR cut mode already describes the one channel shown.
        if (mDevice.getChannelCount() == 1) {
            FunctionViewInfo info = mViewHelper.getFunctionView(133);
            if (mMoreFunctionList.contains(info)) {
                setIrCutMode(info);
            }
        }
    }

    public int getCurrentChannel() {
        return mCurrentChannel;
    }

    /**
     * 设置预览显示视图
     *
     * @param view
     */
    public void setDisplayView(X35SurfaceConfigContact.IView view) {
        mIDisplayView = view;
    }

    /**
     * Replaces the grid data with a new list, sorted ascending by getPosition. For example,
     * positions 3, 1, 2 end up as 1, 2, 3. A null or empty list is passed to the adapter unsorted.
     */
    public void updateMoreList(List<FunctionViewInfo> functionViewInfos) {
        mMoreFunctionList = functionViewInfos;
        if (mMoreFunctionList != null && !mMoreFunctionList.isEmpty()) {
            Collections.sort(mMoreFunctionList, (o1, o2) -> (o1.getPosition() > o2.getPosition() ? 1 : -1));
        }
        if (mMoreFunctionAdapter != null) {
            mMoreFunctionAdapter.setData(mMoreFunctionList);
            mMoreFunctionAdapter.notifyDataSetChanged();
        }
        // The 200 ms delay lets the rebind from notifyDataSetChanged happen first. The siren-on
        // icon and blinking animation are then reapplied on top of the rebound item while an alarm
        // is active.
        if (mIsAlarm && mIvAlarmIcon != null) {
            mIvAlarmIcon.postDelayed(() -> {
                mIvAlarmIcon.setImageResource(R.mipmap.more_icon_siren_on);
                mIvAlarmIcon.startAnimation(mSirenAnimationSet);
            }, 200);
        }
    }

    /**
     * 设置PTZ控制类
     *
     * @param controlPresenter
     */
    public void setPtzControlPresenter(PTZControlPresenter controlPresenter) {
        ptzControlPresenter = controlPresenter;
        if (ptzControlPresenter != null) {
            ptzControlPresenter.onAttach(this, mContext);
            setCruiseStatus(ptzControlPresenter.isCruising());
        }
    }

    /**
     * Uses views bound by ButterKnife in createDialogView, so they must already be bound when the
     * constructor calls this. The share icon is hidden for shared and temporary devices. The setup
     * icon is always shown.
     */
    public void init() {
        initAdapter();
        mHandler = new Handler(Looper.getMainLooper());
        sirenControlPresenter.setDevice(mDevice);
        initAnimation();
        moreSetUpIv.setVisibility(View.VISIBLE);
        moreShareIv.setVisibility((mWrapper.isFromShare() || mWrapper.isTemporaryDev()) ? View.GONE : View.VISIBLE);
    }

    private void initAnimation() {
        // Blinking effect for the active siren icon: alpha goes from 0.3 to fully opaque and
        // repeats without end for as long as it runs. Duration is set on the set.
        mSirenAnimationSet = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0.3f, 1f);
        alpha.setRepeatCount(Animation.INFINITE);
        mSirenAnimationSet.setDuration(500);
        mSirenAnimationSet.addAnimation(alpha);
    }

    private void initAdapter() {
        // mMoreFunctionList must not be null here; unlike updateMoreList, this sort has no null
        // guard.
        Collections.sort(mMoreFunctionList, (o1, o2) -> (o1.getPosition() > o2.getPosition() ? 1 : -1));
        mMoreFunctionAdapter = new DisplayFunctionRecyclerAdapter(mContext);
        // The grid uses view type 6 and four columns. bindAdapter2View lets the helper's
        // setPressStatus, setImageResId and setContent calls reach this adapter's items.
        mMoreFunctionAdapter.setViewType(6);
        mMoreFunctionAdapter.setFunctionViewStateListener(this);
        mMoreFunctionAdapter.setData(mMoreFunctionList);
        MoreRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        MoreRv.setAdapter(mMoreFunctionAdapter);
        mViewHelper.bindAdapter2View(mMoreFunctionAdapter);
    }

    public DisplayFunctionRecyclerAdapter getFunctionAdapter() {
        return mMoreFunctionAdapter;
    }

    /**
     * 设置夜视模式
     *
     * @param data 功能按钮具体标识含义
     */
    public void setIrCutMode(FunctionViewInfo data) {
        currentNightVision = mDevice.getOptions().getIRCutMode(true);
        // 如果是NVR且未能获取到灯光状态，使用默认值
        if (mWrapper.isNVR() && TextUtils.isEmpty(currentNightVision)) {
            currentNightVision = "ir";
        }
        X35LightHelper.LightModeMapping lightMode = mWrapper.getLightHelper().getCurrentModeProperty(mCurrentChannel, currentNightVision);
        // With no mapping for this channel and mode, the button keeps its current look.
        if (lightMode == null) {
            return;
        }

        mViewHelper.setImageResId(data.getKey(), false, lightMode.getShowImgId());
        // Empty mapping text leaves the button's existing label unchanged.
        if (!TextUtils.isEmpty(lightMode.getShowValue())) {
            mViewHelper.setContent(data.getKey(), false, lightMode.getShowValue());
        }
    }

    /**
     * Requires mContext to be an Activity, or the cast throws. It sets the window alpha to 1.0
     * when isShow is true and 0.7 when it is false.
     */
    protected void setLayoutParamsBackground(boolean isShow) {
        WindowManager.LayoutParams lp = (((Activity) mContext).getWindow()).getAttributes();
        lp.alpha = isShow ? 1.0f : 0.7f;
        (((Activity) mContext).getWindow()).setAttributes(lp);
    }

    /**
     * Registration is posted to the RecyclerView's queue, so it runs after the pending layout
     * pass. Each call creates and registers a new receiver.
     */
    public void onShow() {
        MoreRv.post(() -> {
            ContactBridge.register(this);
            IntentFilter filter = new IntentFilter("DEVICE_OPTION_CHANGED");
            mBroadcast = new OptionBroadcast();
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcast, filter);
        });
    }

    /**
     * The null check covers onDestroy running before the posted registration in onShow has
     * happened.
     */
    public void onDestroy() {
        ContactBridge.unregister(this);
        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }
    }

    @OnClick(R2.id.more_share_iv)
    public final void onShareClicked() {
        if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
            dismiss();
            return;
        }

        if (mWrapper != null && mWrapper.isIPDDNSDev()) {
            // 域名解析设备暂不支持该功能
            JAToast.show(mContext, SrcStringManager.SRC_Devicesetting_feature_not_currently_supported);
            return;
        }
        liveControlPresenter.handleShare(false);
    }

    @OnClick(R2.id.more_set_up_iv)
    public final void onSetUpClicked() {
        if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
            dismiss();
            return;
        }

        if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
            JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
            return;
        }
        liveControlPresenter.goSetting();
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo data, int pos) {
        switch (data.getKey()) {
            case 124:
                // The pressed flag holds the state before this click: not pressed starts cruising
                // and logs 1; pressed stops it and logs 0.
                if (!data.isPressed()) {
                    liveControlPresenter.startCruise();
                    mIDisplayView.getLogger().criuseOn(1);
                } else {
                    liveControlPresenter.stopCruise();
                    mIDisplayView.getLogger().criuseOn(0);
                }
                break;
            case 127:
                if (!liveControlPresenter.checkRecording(mContext.getString(SrcStringManager.SRC_preview_close_recording_operate))) {
                    dismiss();
                    return true;
                }
                liveControlPresenter.gotoAlbum();
                // 上报事件埋点日志
                mIDisplayView.getLogger().albumCnt();
                break;
            case 133:
                if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }

                // 上报常用操作埋点
                mIDisplayView.getLogger().lightCtrl();

                // The target is the light helper's next mode after the cached currentNightVision
                // for this channel. An empty result skips the request.
                String targetMode = mWrapper.getLightHelper().getNextModeValue(mCurrentChannel, currentNightVision);
                if (TextUtils.isEmpty(targetMode)) {
                    break;
                }

                mSetSession = mDevice.getOptions()
                        .newSetSession()
                        .usePassword()
                        .setTimeout(20000)
                        .addListener((device, code, value, extra) -> mHandler.post(() -> {
                            hideLoadingDialog();
                            setIrCutMode(data);
                        }));

                mSetSession.setIRCutMode(targetMode);
                mSetSession.enableCombine(true);

                // Multi-channel wrappers scope the setting to the current channel. NVRs also skip
                // matching against already-fetched fields.
                if (mWrapper.getChannelCount() > 1) {
                    mSetSession.enableChannelSetting(mCurrentChannel);
                    if (mWrapper.isNVR()) {
                        mSetSession.skipMatchExistsGettingField();
                    }
                }

                int ret = mSetSession.commit();
                if (ret == -5008) {
                    // 提交失败，恢复按钮状态
                    setIrCutMode(data);
                } else if (ret == 0) {
                    // 显示菊花loading
                    showLoadingDialog();
                }
                break;
            case 130:
                showAdjustDialog();
                break;
            case 118:
                // Because && binds tighter than ||, this rejects every NVR plus any shared device
                // lacking permission 8.
                if (mWrapper.isNVR() || mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                mSetSession = mDevice.getOptions()
                        .newSetSession()
                        .usePassword()
                        .setTimeout(20000)
                        .addListener((device, code, value, extra) -> {
                            hideLoadingDialog();
                            mHandler.post(() -> {
                                // Codes 0 and 1 take the first branch, but only 0 logs the new
                                // detection state. Every other code reverts the button.
                                if (code == 0 || code == 1) {
                                    if (code != 0) {
                                        // 异常情况，则转换回原来的状态
                                        mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                                    } else {
                                        // 上报常用操作埋点
                                        mIDisplayView.getLogger().detectStatus(data.isPressed() ? 1 : 0);
                                    }
                                } else {
                                    // 异常情况，则转换回原来的状态
                                    mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                                }
                            });
                        });
                // Devices that report a V2 alarm-enable value get the V2 request. All others get
                // plain motion detection. Both send the inverse of the current pressed flag.
                if (mDevice.getOptions().getAlarmEnableV2() != null) {
                    mSetSession.enableAlarmV2(!data.isPressed());
                } else {
                    mSetSession.enableMotionDetection(!data.isPressed());
                }
                mSetSession.enableCombine(true);

                int alarmRet = mSetSession.commit();
                if (alarmRet == -5008) {
                    // 提交失败，转换回原来的按钮状态
                    mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                } else if (alarmRet == 0) {
                    // 显示菊花loading
                    showLoadingDialog();
                }
                break;
            case 121:
                // NVRs and shared devices without permission 8 get the same no-permission toast.
                if (mWrapper.isNVR()) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                if (mWrapper.isFromShare() && !mWrapper.getShare().isAllow(8)) {
                    JAToast.show(mContext, SrcStringManager.SRC_Preview_no_set_permission);
                    return true;
                }
                mSetSession = mDevice.getOptions()
                        .newSetSession()
                        .usePassword()
                        .setTimeout(20000)
                        .addListener((device, code, value, extra) -> {
                            hideLoadingDialog();
                            mHandler.post(() -> {
                                if (code == 0 || code == 1) {
                                    if (code != 0) {
                                        // 异常情况，则转换回原来的状态
                                        mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                                    } else {
                                        // 上报常用操作埋点
                                        mIDisplayView.getLogger().trackStatus(data.isPressed() ? 1 : 0);
                                    }
                                } else {
                                    // 异常情况，则转换回原来的状态
                                    mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                                }
                            });
                        });
                mSetSession.enableMotionTrack(!data.isPressed());
                mSetSession.enableCombine(true);

                int motionRet = mSetSession.commit();
                if (motionRet == -5008) {
                    // 提交失败，转换回原来的按钮状态
                    mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                } else if (motionRet == 0) {
                    // 显示菊花loading
                    showLoadingDialog();
                }
                break;
            case 139:
                // Any status other than -1 means a call is active. The siren is refused with a
                // hang-up hint, and false is returned to the adapter.
                if (mCallStatus != -1) {
                    JAToast2.makeText(mContext, mContext.getString(SrcStringManager.SRC_Preview_call_hangup_using_siren)).show();
                    return false;
                }

                if (mIsAlarm) {
                    // 取消告警
                    sirenControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    // 开启告警
                    if (sirenControlPresenter.isShowPreviewAlarmTips()) {
                        // 弹窗提示，让用户手动点击确认后手动告警
                        showAlarmDialog();
                    } else {
                        sendAlarm();
                    }
                }
                break;
            case 156:
                // 移动报警铃声开关
                mSetSession = mDevice.getOptions().newSetSession();
                if (mWrapper.getChannelCount() > 1) {
                    mSetSession.enableChannelSetting(mCurrentChannel);
                }
                int ringRet = mSetSession.usePassword()
                        .closeAfterFinish()
                        .enableMotionRing(!data.isPressed(), false)
                        .enableCombine(true)
                        .setTimeout(20000)
                        .addListener((device, code, value, extra) -> {
                            hideLoadingDialog();
                            if (code != 0) {
                                // 异常情况，则转换回原来的状态
                                mHandler.post(() -> mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false));
                            }
                        })
                        .commit();
                if (ringRet == -5008) {
                    // 提交失败，转换回原来的按钮状态
                    mViewHelper.setPressStatus(data.getKey(), !data.isPressed(), false);
                } else if (ringRet == 0) {
                    // 显示菊花loading
                    showLoadingDialog();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Builds the calibration confirmation sheet once and reuses it. Confirming logs the event and
     * starts a PTZ self check if a PTZ presenter has been set.
     */
    private void showAdjustDialog() {
        if (mAdjustDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.x35_main_dialog_ptz_adjust, null, false);
            mAdjustDialog = new X35BottomSheetDialog(mContext, view);

            ((TextView) view.findViewById(R.id.tv_content))
                    .setText(SrcStringManager.SRC_deviceSetting_Cameragimbal_calibration_seconds_nooperation_continue);
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mAdjustDialog.dismiss());
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                mAdjustDialog.dismiss();
                //上报自检埋点数据
                mIDisplayView.getLogger().selfCheck();

                if (ptzControlPresenter != null) {
                    ptzControlPresenter.selfCheck();
                }
            });
        }
        mAdjustDialog.show();
    }

    /**
     * 取消告警状态显示
     */
    @Override
    public void cancelAlarmStateShow() {
        // Already idle: nothing to reset and no status broadcast is sent.
        if (!mIsAlarm) {
            return;
        }
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.more_icon_siren_off);
            mIvAlarmIcon.clearAnimation();
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.src_text_c2, null));
        }
        if (mTvAlarmNum != null) {
            mTvAlarmNum.setVisibility(View.GONE);
        }
        mIsAlarm = false;
        // Tells the other bridge members the siren is now off.
        notifyAlarmStatusChange();
    }

    /**
     * 告警状态倒计时
     *
     * @param sync 标记是否需要发送同步状态
     */
    private void alarmCountdown(boolean sync) {
        if (mIvAlarmIcon == null || mTvAlarm == null || mTvAlarmNum == null) {
            int pos = mMoreFunctionList.indexOf(mViewHelper.getFunctionView(139));
            if (pos == -1) {
                return;
            }
            // Takes the RecyclerView child at the same index as the entry in mMoreFunctionList.
            View itemView = MoreRv.getChildAt(pos);
            if (itemView == null) {
                return;
            }
            mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
            mTvAlarm = itemView.findViewById(R.id.item_func_tv);
            mTvAlarmNum = itemView.findViewById(R.id.item_func_num_tv);
        }
        int colorSelect = ResourcesCompat.getColor(mContext.getResources(), R.color.src_c11, null);
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            // Built once and reused. Every later start() restarts it from 15 s, and the sync flag
            // captured here is the one from the first call.
            mAlarmCountdownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds rounded up. For example, 14999 ms shows 15 and 999 ms
                    // shows 1, so the label counts down from 15 to 1.
                    mTvAlarmNum.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    // When time runs out, the item is reset, the live-control presenter cancels
                    // the alarm, and the off state is broadcast only if sync was true.
                    mIvAlarmIcon.setImageResource(R.mipmap.more_icon_siren_off);
                    mIvAlarmIcon.clearAnimation();
                    mTvAlarm.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.src_text_c2, null));
                    mTvAlarmNum.setVisibility(View.GONE);
                    liveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                    if (sync) {
                        notifyAlarmStatusChange();
                    }
                }
            };
        }
        mIvAlarmIcon.setImageResource(R.mipmap.more_icon_siren_on);
        mIvAlarmIcon.startAnimation(mSirenAnimationSet);
        mTvAlarm.setTextColor(colorSelect);
        mTvAlarmNum.setVisibility(View.VISIBLE);
        mAlarmCountdownTimer.start();
        // sync is false when the alarm state came in from the bridge, so a received state is not
        // sent back.
        if (sync) {
            notifyAlarmStatusChange();
        }
    }

    /**
     * Sends the current siren state under "alarm_action", the same key onContactAvailable reads
     * from other members.
     */
    private void notifyAlarmStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, data);
    }

    /**
     * Built once, with outside cancel disabled. Later calls just show it again. Both confirm and
     * cancel call disablePreviewAlarmTips; only confirm sends the alarm.
     */
    private void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(mContext);
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            mAlarmTipsDialog.mContentTv.setText(mContext.getString(SrcStringManager.SRC_Preview_open_alarm));
            mAlarmTipsDialog.mConfirmBtn.setText(mContext.getString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(mContext.getString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    sendAlarm();
                    sirenControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void cancel(View v) {
                    sirenControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean force) {
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    /**
     * Only asks the siren presenter to alarm. The countdown UI starts later, when the presenter
     * calls showCountdown.
     */
    private void sendAlarm() {
        sirenControlPresenter.alarm();
        // 上报常用操作事件日志
        mIDisplayView.getLogger().alarmCnt();
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mIDisplayView.getGLSurfaceView();
    }

    @Override
    public void showHideSelfCheck(boolean isShow) {
        if (isShow) {
            if (mSelfCheckDialog == null) {
                mSelfCheckDialog = new SelfCheckDialog(mContext);
            }
            mSelfCheckDialog.show();
        } else {
            if (mHandler == null) {
                return;
            }
            long delay = NetworkUtil.isNetworkConnected(mContext) ? 500 : 0;
            mHandler.postDelayed(() -> {
                if (mSelfCheckDialog != null && mSelfCheckDialog.isShowing()) {
                    mSelfCheckDialog.dismiss();
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        JAIconToast.show(mContext, R.mipmap.yt_success_icon, SrcStringManager.SRC_devicesetting_camera_calibration);
                    } else {
                        JAToast.show(mContext, SrcStringManager.SRC_myDevice_networkAlert);
                    }
                }
            }, delay);
        }
    }

    /**
     * Left empty: this sheet shows no preset, speed, gesture, orientation or toast UI of its own
     * for the PTZ presenter.
     */
    @Override
    public void showNewPresetCapture(boolean success, String checksum) {
    }

    @Override
    public void showSpeedLevelDialog() {
    }

    @Override
    public void updatePtzGuard(int mode, boolean hideItem) {
    }

    @Override
    public void updatePtzGesture(boolean supportGesture) {
    }

    @Override
    public void updateSpeedDialog(int level) {
    }

    @Override
    public void configHorizontalPTZ() {
    }

    @Override
    public void unbindPTZAdjustFunction() {
    }

    @Override
    public void configVerticalPTZ() {
    }

    @Override
    public void showPresetResult(List<PTZPreset> presets, String result) {
    }

    @Override
    public void notSupportPTZAF() {
    }

    @Override
    public void showToast(String toast, boolean success) {
    }

    @Override
    public void showToast(String toast) {
    }

    @Override
    public void showToast(int toast) {
    }

    @Override
    public void showToast(String toast, boolean success, int icon) {
    }

    @Override
    public void showToast(int toast, boolean success) {
    }

    @Override
    public void switchCruise(boolean ctrl) {
        // 巡航
        setCruiseStatus(ctrl);
    }

    @Override
    public void showCountdown() {
        // Countdowns started by the siren presenter are always broadcast to the bridge.
        alarmCountdown(true);
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialogWithText(0);
    }

    @Override
    public void showLoadingDialogWithText(int msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new X35LoadingDialog(mContext);
        if (msg != 0) {
            mLoadingDialog.setMsg(mContext.getString(msg));
        }
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Clearing the field means the next show always builds a new dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Changes the cruise button only when it is in the grid and its pressed state differs from
     * isCruising. This avoids redundant repaints.
     */
    private void setCruiseStatus(boolean isCruising) {
        FunctionViewInfo info = mViewHelper.getFunctionView(124);
        if (mMoreFunctionList.contains(info) && isCruising != info.isPressed()) {
            mViewHelper.setPressStatus(info.getKey(), isCruising, false);
        }
    }

    /**
     * 获取真实DeviceWrapper
     *
     * @return 真实DeviceWrapper
     */
    protected final DeviceWrapper getRealWrapper(int channel) {
        // For a group, the per-channel wrapper is the one stored as the extra of the camera's
        // parent device. For a single device it is mWrapper.
        if (mWrapper.isGroup()) {
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }
        return mWrapper;
    }

    @Override
    public Object onContactAvailable(Bundle params) {
        if (params == null) {
            return null;
        }
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(139))) {
            return null;
        }
        if (params.containsKey("call_status")) {
            int status = params.getInt("call_status");
            if (mCallStatus != status) {
                mCallStatus = status;
            }
        }
        if (params.containsKey("alarm_action")) {
            boolean isAlarm = params.getBoolean("alarm_action");
            if (isAlarm) {
                alarmCountdown(false);
            } else {
                // An off message while idle needs no reset.
                if (!mIsAlarm) {
                    return null;
                }
                sirenControlPresenter.cancelAlarm();
                if (mAlarmCountdownTimer != null) {
                    mAlarmCountdownTimer.cancel();
                }
                if (mIvAlarmIcon != null) {
                    mIvAlarmIcon.setImageResource(R.mipmap.more_icon_siren_off);
                    mIvAlarmIcon.clearAnimation();
                }
                if (mTvAlarm != null) {
                    mTvAlarm.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.src_text_c2, null));
                }
                if (mTvAlarmNum != null) {
                    mTvAlarmNum.setVisibility(View.GONE);
                }
                mIsAlarm = false;
            }
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        // Tag identifying this dialog to ContactBridge.
        return "Live";
    }

    @Override
    public void onFunctionViewLayout(View convertView, FunctionViewInfo data, int pos) {
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo item, int position, MotionEvent event) {
        return false;
    }

    /**
     * Refreshes the night-vision button when an option change arrives for this wrapper's uid with
     * OPTION_TYPE 9. A missing type defaults to 1 and is ignored.
     */
    private class OptionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                String uid = intent.getStringExtra("uid_key");
                int type = intent.getIntExtra("OPTION_TYPE", 1);
                if (!TextUtils.isEmpty(uid)
                        && mWrapper != null
                        && uid.equals(mWrapper.getUID())
                        && type == 9) {
                    FunctionViewInfo info = mViewHelper.getFunctionView(133);
                    setIrCutMode(info);
                }
            }
        }
    }

}
