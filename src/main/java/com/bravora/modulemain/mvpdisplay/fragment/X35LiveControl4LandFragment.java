/*
 * Drives the landscape live-view controls for one camera channel: a row of function buttons, a
 * push-to-talk or two-way call button, a PTZ remote sensor, an alarm toggle, and the split-mode
 * and stream-quality popups. Clicks and touches are turned into calls on up to three presenters,
 * and the presenters report back through the IView callbacks here, which insert or remove buttons,
 * update pressed state and show prompts. Call, alarm and panel state are kept in fields such as
 * mCallStatus and mIsAlarm and mirrored to other ContactBridge bridges as Bundles, while incoming
 * Bundles update the same fields. Arguments must reach the presenters before init builds the list,
 * and init must build the list before the bind callbacks insert into it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfig4LandPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the live-config and live-control view, the listener for the function adapter and the PTZ
 * sensor, and a ContactBridge bridge tagged "Live", so one instance both sends and receives bridge
 * Bundles.
 */
public class X35LiveControl4LandFragment extends X35DisplayFragment implements X35LiveConfig4LandContact.IView, LiveControlContact.IView, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener {

    /**
     * Returned as the callback id of the talking animation manager created in init.
     */
    private final static String TAG = X35LiveControl4LandFragment.class.getSimpleName();

    /**
     * Side of the talk button in dp, applied by reSizeCallView: the larger size once a call or
     * talk connects, the smaller one again after hang-up.
     */
    private static final int CALL_SIZE_TALKING = 70;
    private static final int CALL_SIZE_NORMAL  = 60;

    /**
     * Horizontal list of the top function buttons, filled from mTopFunctionList through
     * mTopFunctionAdapter.
     */
    @BindView(R2.id.main_display_function_land_top_rv)
    JARecyclerView                     mDisplayFunctionControlTopRv;
    @BindView(R2.id.main_title_back_fl)
    FrameLayout                        mTitleBackFl;

    @BindView(R2.id.main_ptz_sensor_csl)
    X35JARemoteSensor mDisplayPTZControlSensor;
    @BindView(R2.id.main_iv_play_back_land)
    ImageView                          mPlayBackIv;

    /**
     * Wraps the PTZ sensor so that mViewHelper's enable state reaches it; it is created in init
     * and set to null in onDestroyView, so callers check it for null.
     */
    private ViewHelper        mPTZSensorHelper;

    @BindView(R2.id.main_iv_display_call_talk)
    ImageView                      mTalkIv;
    @BindView(R2.id.main_iv_display_call_talk_wave)
    ImageView                      mTalkWaveIv;
    @BindView(R2.id.main_iv_display_call_handup)
    ImageView                      mTalkHandUpIv;
    private ViewHelper             mTalkViewHelper;

    /**
     * Ordered backing list of the adapter; bind callbacks insert keys at positions found by
     * indexOf on other keys, so the order of this list decides where new buttons land.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    /**
     * Zero-based indexes of channels that reported error -30 on a multi-channel device, kept
     * without duplicates so the toast can list every failed channel at once.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();
    /**
     * Both presenters are created with the fragment so setArguments can pass them the Bundle
     * before any view exists.
     */
    private final X35LiveConfig4LandContact.Presenter mLiveConfigPresenter = new X35LiveConfig4LandPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    /**
     * Created only by bindPTZFunction and only when arguments exist, so it stays null on devices
     * without PTZ; it is not added through addPresenters, so onDestroyView and unbindPTZFunction
     * call onDetach on it directly.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private Controller mScreenGuide;
    private RenderPipe mRenderPipe;
    private CommonCheckDialog mWhiteLightDialog;
    /**
     * Set by bindPTZFunction, cleared by unbindPTZFunction; init and togglePlayViewVisibility read
     * it to decide whether the sensor is shown.
     */
    private boolean mIsPTZShow;
    private X35LoadingDialog mLoadingDialog;
    /**
     * True only when the view is rebuilt from saved state; it is consumed once, either in init or
     * in onSelectScreenChanged, so the landscape orientation change is replayed a single time.
     */
    private boolean mRestore;
    /**
     * Visibility hint saved before recreation; with mRestore it decides whether the restored
     * fragment tells the presenter it is in landscape.
     */
    private boolean mIsVisible;
    /**
     * The four support flags are written to and read back from the saved Bundle so they survive
     * recreation.
     */
    private boolean mSupportPanorama;
    private boolean mSupportDefinition;
    private boolean mSupportPtz;
    private boolean mSupportPlayback;
    /**
     * Call state: -1 no call, 0 connecting (set in call), 1 connected without two-way talk so the
     * button works as push-to-talk, 2 connected two-way call; the value is also sent to other
     * bridges under "call_status".
     */
    private int mCallStatus = -1;

    /**
     * Last split mode actually applied by setDisplaySplitMode, reapplied when setEnabled runs with
     * onUI true.
     */
    private int mPreviousSplitMode;
    /**
     * Set from outside through setTotalOperation before init; when true, init also starts playing
     * the channel and then resets it to false so it only takes effect once.
     */
    private boolean totalOperation;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a recreated fragment has a Bundle here; each flag falls back to false when its key
        // is missing.
        if (savedInstanceState != null) {
            mRestore = true;
            mSupportPanorama = savedInstanceState.getBoolean("SUPPORT_PANORAMA", false);
            mSupportDefinition = savedInstanceState.getBoolean("SUPPORT_DEFINITION", false);
            mSupportPtz = savedInstanceState.getBoolean("SUPPORT_PTZ", false);
            mSupportPlayback = savedInstanceState.getBoolean("SUPPORT_PLAYBACK", false);

            mIsVisible = savedInstanceState.getBoolean("IS_VISIBLE", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("SUPPORT_PANORAMA", mSupportPanorama);
        outState.putBoolean("SUPPORT_DEFINITION", mSupportDefinition);
        outState.putBoolean("SUPPORT_PTZ", mSupportPtz);
        outState.putBoolean("SUPPORT_PLAYBACK", mSupportPlayback);

        // Stores the current visibility hint, not mIsVisible, so the value reflects the state at
        // save time.
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        // Only a non-null Bundle is forwarded; the PTZ presenter is not given it here but reads
        // getArguments later in bindPTZFunction.
        super.setArguments(args);
        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_ctrl_4_land_layout_x35;
    }

    @Override
    protected void addPresenters() {
        // Only these two presenters follow the base lifecycle through addToPresenters; the PTZ
        // presenter is handled by hand.
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Kept because setDisplaySplitMode, showSplitWindow and the float bridge's reconnect path
        // use mRenderPipe without a null check, so this must run before any of them.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    protected void init() {

        // The screen height is handed to the adapter's auto layout below.
        Size screenSize = getScreenSize();

        //生成顶部功能视图
        mTopFunctionList.add(mViewHelper.getFunctionView(145));//全屏
        mTopFunctionList.add(mViewHelper.getFunctionView(31));//录像
        mTopFunctionList.add(mViewHelper.getFunctionView(25));//截图
        FunctionViewInfo muteOff = mViewHelper.getFunctionView(28);// 声音
        // Keys 27 and 28 both get the current sound state before the list is shown, so the first
        // render already matches the display's sound setting.
        if (mIDisplayView != null) {
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }
        mTopFunctionList.add(muteOff);
        // Key 148 is only added when the config presenter reports canSwitchDefinition;
        // onFunctionViewClicked handles a click on it as the alarm toggle.
        if (mLiveConfigPresenter.canSwitchDefinition()) {
            mTopFunctionList.add(mViewHelper.getFunctionView(148));//报警
        }


        //适配器
        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // Width argument 0 with the screen height; the adapter sizes its items from these values.
        mTopFunctionAdapter.setAutoLayout(0, screenSize.getHeight());
        mTopFunctionAdapter.setViewType(7);
        mTopFunctionAdapter.setFunctionViewStateListener(X35LiveControl4LandFragment.this);
        mTopFunctionAdapter.setData(mTopFunctionList);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);


        //布局视图
        mDisplayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mDisplayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);

        // Runs after the adapter is attached, because bind callbacks such as
        // bindDefinitionFunction pass mTopFunctionAdapter to mViewHelper.bindView and insert into
        // the list it shows.
        mLiveConfigPresenter.configFunction();

        //选中通道
        onSelectScreenChanged(false, 0, getChannel());
        if (totalOperation) {
            initPlayChannel(getChannel());
        }
        // Passes totalOperation as onUI, so only a fresh operation reconfigures the render and
        // reapplies the split mode.
        setEnabled(true, totalOperation);
        totalOperation = false;

        //通话处理
        mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);

        // Both callbacks post to mTalkWaveIv so the animation starts on that view's thread, and
        // each checks the view first because it may already be unbound.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mTalkWaveIv != null)
                    mTalkWaveIv.post(() -> talkingAnimation(startDefaultAnimation()));
            }

            @Override
            public void show(int currentRange, float scale, float divisor) {
                if (mTalkWaveIv != null)
                    mTalkWaveIv.post(() -> talkingAnimation(transformAnimation(divisor, scale, currentRange)));
            }
        };

        // Registered with false here; onContactAvailable registers again with true when another
        // bridge reports a connected call.
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        mTalkViewHelper = new ViewHelper(getActivity(), mTalkIv);
        mViewHelper.bindView(mTalkViewHelper);
        // The talk button starts with the same enable state as the rest of the panel.
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        //注册监听
        ContactBridge.register(X35LiveControl4LandFragment.this);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        //ptz 遥控判断
        mPTZSensorHelper = new ViewHelper(getActivity(), mDisplayPTZControlSensor);
        mViewHelper.bindView(mPTZSensorHelper);

        // bindPTZFunction may run before mPTZSensorHelper exists, in which case it only sets
        // mIsPTZShow; this block shows the sensor once the helper is built.
        if (mIsPTZShow) {
            mPTZSensorHelper.showOnUI();
            mPTZSensorHelper.setEnable(mViewHelper.isSetEnable());
        }

        //阿拉伯语系左右调整
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackFl.setRotationY(180);
        }

        // A restored fragment that was visible replays the landscape orientation change; one that
        // was hidden drops the restore flag; a fresh fragment configures the render state instead.
        if (mRestore) {
            if (mIsVisible) {
                mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                mRestore = false;
            }
        } else {
            mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback only resumes when this page is visible and its surface exists; prompts are
        // reset with null before play starts so an old error does not remain.
        if (getUserVisibleHint() && isSurfaceCreated()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveControlPresenter.onResume();
            mLiveControlPresenter.startPlay();

            mLiveConfigPresenter.refreshWitheLight();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The PTZ gesture state is only refreshed when the page becomes visible and a PTZ
        // presenter exists.
        if (isVisibleToUser && mPTZControlPresenter != null) {
            updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
        }
    }

    @Override
    public void onPause() {
        // Reverses onResume for the visible page: stop play and every recording, turn sound off
        // and hide all panels, before super.onPause.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);

            showPanelState(false);// 生命周期变化直接隐藏所有视图
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The three bridges registered in init are removed, so later bridge Bundles no longer
        // reach this view.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mPtzChangeBridge);
        ContactBridge.unregister(mFloatBridge);

        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
        }

        if (mRecordDialog != null) {
            if (mRecordDialog.isShowing()) {
                mRecordDialog.dismiss();
            }
            mRecordDialog = null;
        }

        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }

        // Both lists are final fields that init appends to, so they are cleared here to keep the
        // next init from adding duplicate buttons.
        mMultiChannelOpenFailedList.clear();
        mTopFunctionList.clear();
        mPTZSensorHelper = null;
        mTalkViewHelper = null;

        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }

        // Released with the view; init creates a new manager.
        mTalkingAnimationManager = null;

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mWhiteLightDialog != null) {
            if (mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            mWhiteLightDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Leaving landscape: broadcast the call state, close every popup and dialog, and if full
        // screen is on, clear its pressed state and switch full screen off through the presenter.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            notifyCallStatusChange();
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }

            if (mSplitWindow != null && mSplitWindow.isShowing()) {
                mSplitWindow.dismiss();
            }
            if (mWhiteLightDialog != null && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            dismissDisplayModeWindow();

            if (mScreenGuide != null) {
                mScreenGuide.remove();
            }

            FunctionViewInfo fullScreen = mViewHelper.getFunctionView(145);

            if (fullScreen != null && fullScreen.isPressed()) {
                mViewHelper.setPressStatus(fullScreen, false, false);
                mLiveControlPresenter.switchFullScreen();
            }
        }
        // Every orientation change is forwarded to the presenter, but only while this page is
        // visible.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and a negative value means denied; request 104 is the
        // record permission asked in call, and 101 leads to the storage dialog. Granted results do
        // nothing here, so the user taps again.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 104) {
                if (grantResults[0] < 0) {
                    showRecordDialog();
                }
            } else if (requestCode == 101) {
                if (grantResults[0] < 0) {
                    showSDWriteDialog();
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean onUI) {
        super.setEnabled(enable, onUI);

        // With onUI true the render status is reconfigured and the previous split mode is
        // reapplied; event pre-search runs only when neither playback variant has been created.
        if (enable) {
            if (onUI) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }
            if (!mIDisplayView.isPlaybackCreated(true, false) &&
                    !mIDisplayView.isPlaybackCreated(true, true)) {
                mLiveControlPresenter.tryEventPreSearch();
            }
            if (mIDisplayView != null) {
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
        }
        // Both presenters always receive the new state, for enable and disable alike.
        mLiveControlPresenter.setEnabled(enable, onUI);
        mLiveConfigPresenter.setEnable(enable, onUI);
    }

    @Override
    public boolean back(boolean onUI) {
        // Requests portrait and then unspecified, which rotates the screen to portrait and then
        // releases the lock so the sensor can rotate it again; when visible it returns false
        // without calling super.
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return super.back(onUI);
    }

    @Override
    public boolean leave() {
        // checkRecording returns whether leaving is allowed; an active call is hung up only when
        // it is, while the alarm is always cancelled.
        boolean permit = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));

        if (permit && mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return permit;
    }

    @Override
    public void onScroll(int clockwise) {

        // Gestures drive PTZ only when the page is visible and the PTZ presenter allows gestures;
        // cases 1 and 2 are skipped while the sensor is in mode 1, cases 3 and 4 while it is in
        // mode 2, and any other value stops motion.
        if (getUserVisibleHint() && mPTZControlPresenter != null && mPTZControlPresenter.isPtzGestureEnable(false)) {
            if (mIDisplayView != null && mIDisplayView.getLogger() != null)
                mIDisplayView.getLogger().gestureOn(1);

            switch (clockwise) {
                case 1: {
                    if (mDisplayPTZControlSensor.getCurrentMode() == 1) {
                        return;
                    }
                    mPTZControlPresenter.moveLeft();
                    break;
                }
                case 2:
                    if (mDisplayPTZControlSensor.getCurrentMode() == 1) {
                        return;
                    }
                    mPTZControlPresenter.moveRight();
                    break;
                case 3:
                    if (mDisplayPTZControlSensor.getCurrentMode() == 2) {
                        return;
                    }
                    mPTZControlPresenter.moveUp();
                    break;
                case 4: {
                    if (mDisplayPTZControlSensor.getCurrentMode() == 2) {
                        return;
                    }
                    mPTZControlPresenter.moveDown();
                    break;
                }
                default:
                    mPTZControlPresenter.stop();
                    break;
            }
        }
    }

    @Override
    public void initPlayChannel(int channel) {
        // Marks only the given channel as visible through the presenter; the other two arguments
        // are null.
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{channel}, null);
    }

    @Override
    public void onSelectScreenChanged(boolean display, int selectScreen, int selectChannel) {
        mLiveControlPresenter.selectChannel(selectChannel);
        mLiveConfigPresenter.selectChannel(selectChannel);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(selectChannel);
        }

        // Consumes mRestore on the first channel selection after recreation when the page was
        // visible, so the landscape orientation change is sent once.
        if (mRestore && mIsVisible) {
            mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mRestore = false;
        }
        // Switching channels always stops the talk wave animation.
        talkingAnimation(false);
    }

    @Override
    public void bindPlaybackFunction() {
        mSupportPlayback = true;
        mPlayBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindDefinitionFunction() {
        mSupportDefinition = true;
        FunctionViewInfo switchStream = mViewHelper.getFunctionView(10);
        // The stream button goes right after key 142, else after 153, else after 28, else at the
        // end; with the list [145, 31, 25, 28] and neither 142 nor 153 present, anchor is 3 and
        // key 10 is inserted at index 4.
        if (!mTopFunctionList.contains(switchStream)) {
            int anchor = mTopFunctionList.indexOf(mViewHelper.getFunctionView(142));
            if (anchor < 0) {
                anchor = mTopFunctionList.indexOf(mViewHelper.getFunctionView(153));
            }
            if (anchor < 0) {
                anchor = mTopFunctionList.indexOf(mViewHelper.getFunctionView(28));
            }

            if (anchor >= 0) {
                mViewHelper.bindView(10, mTopFunctionList, anchor + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(10, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mSupportDefinition = false;
        mViewHelper.unbindView(10, mTopFunctionList);
    }

    @Override
    public void bindPanoramaFunction() {
        mSupportPanorama = true;
        FunctionViewInfo panoramaOn = mViewHelper.getFunctionView(43);
        // The contains check keeps repeated bind calls from adding the button twice; panorama is
        // always appended at the end.
        if (!mTopFunctionList.contains(panoramaOn)) {
            mViewHelper.bindView(43, mTopFunctionList, mTopFunctionAdapter);
        }
    }

    @Override
    public void unbindPanoramaFunction() {
        mSupportPanorama = false;
        mViewHelper.unbindView(43, mTopFunctionList);
    }

    @Override
    public void bindCallFunction() {
        // init call
        mTalkIv.setImageResource(R.mipmap.horizontal_button_talk);
    }

    @Override
    public void bindCommunicationFunction() {
        // init talk
        mTalkIv.setImageResource(R.mipmap.horizontal_button_call);
    }

    @Override
    public void bindPTZFunction() {
        mSupportPtz = true;
        mIsPTZShow = true;
        // The presenter is created once, and only when arguments exist, then pointed at the
        // current channel so its first command goes to the right one.
        if (mPTZControlPresenter == null && getArguments() != null) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
        // If the helper does not exist yet, init shows the sensor later because mIsPTZShow is
        // already true.
        if (mPTZSensorHelper != null) {
            mPTZSensorHelper.showOnUI();
        }
        // The sensor's action callbacks reach onActionChange only after this point.
        mDisplayPTZControlSensor.setListener(this);

        mLiveConfigPresenter.configPTZOrientation();
    }

    @Override
    public void unbindPTZFunction() {
        // A callback after the fragment has left its activity is ignored and the PTZ flags stay
        // unchanged.
        if (getActivity() == null) {
            return;
        }
        mSupportPtz = false;
        mIsPTZShow = false;
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter = null;
        }
        if (mPTZSensorHelper != null) {
            mPTZSensorHelper.goneOnUI();
        }
        if (mDisplayPTZControlSensor != null) {
            mDisplayPTZControlSensor.setListener(null);
        }
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo splitMode = mViewHelper.getFunctionView(142);
        // The split button goes right after key 28 when present, else at the end, and is added
        // only once.
        if (!mTopFunctionList.contains(splitMode)) {
            int anchor = mTopFunctionList.indexOf(mViewHelper.getFunctionView(28));
            if (anchor >= 0) {
                mViewHelper.bindView(142, mTopFunctionList, anchor + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(142, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo item, int position) {
        //do nothing
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo item, int position) {
        boolean intercept = false;
        // Every button click first sends a float action with true, before the key is handled.
        setFloatViewTimeAction(true);

        // The return value tells the adapter whether the click was intercepted; keys 31, 153, 10
        // and 148 return false, every other key returns true, including keys with no case.
        switch (item.getKey()) {
            case 145:
                mLiveControlPresenter.switchFullScreen();
                // item.isPressed is read before any toggle, so the cache stores the opposite of
                // the current pressed state as the new full-screen preference.
                HabitCache.setEnableLandFullScreen(!item.isPressed());
                intercept = true;
                break;
            case 142:
                showSplitWindow(v);
                intercept = true;
                break;
            case 28:
                // Sound follows the opposite of key 28's pressed state, and key 27 is set to match
                // so both stay in step.
                if (mIDisplayView != null)
                    mIDisplayView.updateSoundStatus(!item.isPressed());
                mLiveControlPresenter.enableSound(!item.isPressed(), false, true);
                mViewHelper.setPressStatus(27, !item.isPressed(), false);
                intercept = true;
                break;
            case 31:
                record(!item.isPressed());
                break;
            case 25:
                capture();
                intercept = true;
                break;
            case 153:
                // Turning the light off while it is pressed shows the warning dialog unless the
                // user chose to hide it; otherwise the loading dialog covers the toggle until
                // bindWitheLight hides it.
                if (item.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                break;
            case 34:
                mLiveControlPresenter.hangup();
                intercept = true;
                break;
            case 10:
                // The stream popup opens only when the presenter allows switching.
                if (!mLiveConfigPresenter.canSwitchDefinition()) {
                    break;
                }
                showDefinitionWindow(v);
                break;
            case 148:
                // The alarm cannot start or stop during any call state other than -1; a running
                // alarm is cancelled, otherwise sendAlarm is tried, and the device vibrates either
                // way.
                if (mCallStatus != -1) {
                    showToast(SrcStringManager.SRC_Preview_call_hangup_using_siren);
                    break;
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
                VibrateUtils.getInstance().shortVibrate();
                break;
            default:
                intercept = true;
                break;
        }
        return intercept;
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo item, int position, MotionEvent event) {
        return false;
    }

    @OnClick(R2.id.main_title_back_fl)
    public final void onBackClicked(View view) {
        talkingAnimation(false);
        back(true);
    }

    @OnClick(R2.id.main_iv_play_back_land)
    public final void onPlayBackClicked(View view) {
        // Playback opens only if leave permits it, so an unconfirmed recording blocks the switch.
        if (!leave()) {
            return;
        }

        // A synthetic ACTION_CANCEL, timed 100 ms after now, is sent to the visible sensor so any
        // press in progress ends before the view switches.
        if (mPTZSensorHelper != null && mPTZSensorHelper.isVisible()) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mDisplayPTZControlSensor.onTouch(mDisplayPTZControlSensor, cancel);
        }
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        // Sound is switched off before the display changes to landscape playback.
        mLiveControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandPlayback();
    }

    @OnTouch(R2.id.main_iv_display_call_talk)
    public boolean onTouch(View view, MotionEvent event) {
        // Push-to-talk runs only in call state 1. A down press is accepted only 500 ms or more
        // after the last accepted one: accepted at 1000 ms, a press at 1300 ms is ignored and one
        // at 1600 ms is accepted. Up and cancel always release.
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mLiveControlPresenter.talk(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    talkingAnimation(false);
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        // Returning false lets the view's normal click handling run too, so onTalkClicked still
        // fires; in state 1 it does nothing.
        return false;
    }

    /**
     * Showing restarts the default animation and sets isShowTalkingAnimation; hiding clears the
     * animation and the flag, so later callbacks from the manager are dropped.
     */
    private void talkingAnimation(boolean show) {
        if (mTalkWaveIv == null) {
            return;
        }
        if (show) {
            mTalkWaveIv.setVisibility(View.VISIBLE);
            mTalkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mTalkWaveIv.setVisibility(View.GONE);
            mTalkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    private void talkingAnimation(AnimationSet animationSet) {
        // Animations from the manager run only while the flag is set and the wave view is visible,
        // so callbacks that arrive after talking stops have no effect.
        if (isShowTalkingAnimation && mTalkWaveIv != null && mTalkWaveIv.getVisibility() == View.VISIBLE) {
            mTalkWaveIv.startAnimation(animationSet);
        }
    }

    @OnClick(R2.id.main_iv_display_call_handup)
    public final void onHandUpClicked(View view) {
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        talkingAnimation(false);
    }

    private MultiItemWrapperWindow mSplitWindow;
    private MultiItemWrapperWindow mDefinitionWindow;

    private void showSplitWindow(View anchor) {
        // The popup is built once; configSplitOption runs after it exists because
        // updateSplitDialog returns early when mSplitWindow is null.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData multiItemData, int identifier) {

                    // A chosen item is applied and then saved through the presenter, using its
                    // value as the split mode.
                    setDisplaySplitMode(multiItemData.getValue());
                    mLiveConfigPresenter.saveSplitOption(multiItemData.getValue());
                    return false;
                }
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(0));
            mSplitWindow.setSelectedBackgroundColor(0);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));

            mLiveConfigPresenter.configSplitOption();
        }
        // The highlight follows the render pipe's current split mode, and the popup opens 10 dp
        // below the anchor at the anchor's window position.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        int margin = (int) DisplayUtil.dip2px(getContext(), 10);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        mSplitWindow.showAtLocation(anchor, location[0], location[1] + anchor.getHeight() + margin);
    }

    private void capture() {
        // Without write permission the request is made and nothing is captured; the user taps
        // again afterwards.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        // 50 * 1024 * 1024 is 52,428,800 bytes that must be free before a capture is attempted;
        // otherwise the capture-failed toast shows.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {//保证存储空间大于50M再截图
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mLiveControlPresenter.capture();
    }

    private void record(boolean need) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        // need comes from the opposite of key 31's pressed state; stopping passes the panel enable
        // state to the presenter.
        if (need) {
            mLiveControlPresenter.startRecord();
        } else {
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        // Any display mode above 0 blocks split changes, and mPreviousSplitMode is not updated in
        // that case.
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> results) {
        if (mSplitWindow == null) {
            return;
        }
        // Each map key becomes an item value and its mapped number becomes the title; the list is
        // then reversed, so keys met in the order 1, 4, 9 are shown as 9, 4, 1.
        if (results != null) {//更新分割模式分割窗口

            List<MultiItemData> splitModeList = new ArrayList<>();
            for (int items : results.keySet()) {
                MultiItemData multiItemData = new MultiItemData();
                multiItemData.setValue(items);
                multiItemData.setTitle(results.get(items) + "");
                splitModeList.add(multiItemData);
            }
            Collections.reverse(splitModeList);
            mSplitWindow.setData(splitModeList);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    @Override
    public void configHorizontalPTZ() {
        mDisplayPTZControlSensor.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mDisplayPTZControlSensor.useAsUpAndDown();
    }

    @Override
    public void bindWitheLight(boolean allow) {
        // A white-light state arriving here ends the loading dialog shown by the toggle.
        hideLoadingDialog();
        FunctionViewInfo lightCtrl = mViewHelper.getFunctionView(153);
        if (!mTopFunctionList.contains(lightCtrl)) {
            // Key 153 goes right after key 28 when present, else at the end; keys 149 and 153 both
            // get the same pressed state.
            int anchor = mTopFunctionList.indexOf(mViewHelper.getFunctionView(28));
            if (anchor >= 0) {
                mViewHelper.bindView(153, mTopFunctionList, anchor + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(153, mTopFunctionList, mTopFunctionAdapter);
            }
        }

        mViewHelper.setPressStatus(149, allow, false);
        mViewHelper.setPressStatus(153, allow, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo light = mViewHelper.getFunctionView(153);
        if (mTopFunctionList.contains(light)) {
            mViewHelper.unbindView(153, mTopFunctionList);
        }
    }

    @Override
    public void showStreamState(int type) {
        updateSteamIcon(type);
    }

    @Override
    public void showCallResult(boolean success, boolean onRender) {

        // Results that arrive while the fragment is not resumed are dropped, so neither
        // mCallStatus nor the talk button changes.
        if (!isResumed()) {
            return;
        }

        // Two-way devices start talking at once and enter state 2; others enter state 1 and use
        // push-to-talk. On failure the button resets, a toast is shown and the state returns to
        // -1.
        if (success) {
            handleCallResult(onRender);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }
        // The talk button was disabled in call, so it is enabled again whatever the result.
        notifyCallStatusChange();
        mTalkViewHelper.setEnable(true);
    }

    private Animation mCallConnectAnimation;
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Starts true; talkingAnimation(boolean) sets and clears it.
     */
    private boolean isShowTalkingAnimation = true;//是否显示播放动画

    /**
     * Swaps in the loading icon with the spinning animation and disables the button until
     * showCallResult runs.
     */
    private void showCallConnecting() {
        mTalkIv.setImageResource(R.mipmap.horizontal_talk_loading);
        mTalkIv.startAnimation(mCallConnectAnimation);
        mTalkViewHelper.setEnable(false);
    }

    private void resetNormalStatus() {
        //call initial status
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mTalkIv.setImageResource(R.mipmap.horizontal_button_call);
        } else {
            mTalkHandUpIv.setVisibility(View.GONE);
            mTalkIv.setImageResource(R.mipmap.horizontal_button_talk);
        }

        mTalkIv.clearAnimation();
        mTalkViewHelper.setEnable(true);
        togglePlayViewVisibility(false);
    }

    /**
     * 处理对讲、通话结果
     */
    private void handleCallResult(boolean openSound) {
        // Enlarges the button first, then clears the connecting spin before the icon changes.
        reSizeCallView(CALL_SIZE_TALKING);
        mTalkIv.clearAnimation();

        // Two-way calls start the wave animation at once; push-to-talk devices show the hand-up
        // button and wait for a press in onTouch.
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mTalkIv.setImageResource(R.mipmap.horizontal_button_handup_big);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            mTalkIv.setImageResource(R.mipmap.horizontal_button_talking);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            mTalkHandUpIv.setVisibility(View.VISIBLE);
        }

        // When asked, sound is switched on and keys 27 and 28 are pressed to match.
        if (openSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    @Override
    public void showHangupResult(boolean onRender) {
        // A two-way call in state 2 releases talk; otherwise, while the wave is still visible, a
        // synthetic cancel goes to the button and onTouch. onTouch still sees state 1 here because
        // mCallStatus is reset only after this.
        if (mLiveConfigPresenter.isSupportTwoWayTalk()
                && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
            talkingAnimation(false);
        } else if (mTalkWaveIv.getVisibility() == View.VISIBLE) {
            long now = SystemClock.uptimeMillis();
            MotionEvent cancel = MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mTalkIv.onTouchEvent(cancel);
            onTouch(mTalkIv, cancel);
        }
        mCallStatus = -1;
        // The orientation locked in call for non-two-way devices is released.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        handleHangupResult(onRender);
        notifyCallStatusChange();
    }

    /**
     * Shrinks the button and resets it; when onRender is true, sound is switched off and keys 27
     * and 28 are released.
     */
    public void handleHangupResult(boolean onRender) {
        reSizeCallView(CALL_SIZE_NORMAL);
        resetNormalStatus();
        if (onRender) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }

            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    private void reSizeCallView(int size) {
        FrameLayout.LayoutParams callParams = (FrameLayout.LayoutParams) mTalkIv.getLayoutParams();
        // The dp size is turned into pixels through DisplayUtil.dip2px, and width and height are
        // set equal.
        callParams.width = (int) (DisplayUtil.dip2px(getActivity(), size));
        callParams.height = (int) (DisplayUtil.dip2px(getActivity(), size));
        mTalkIv.setLayoutParams(callParams);
    }

    @Override
    public void showPlayError(int resultValue, int channel) {
        String error = null;

        // Maps a play result code to a prompt; -60 shows the dormant prompt and -90 shows none,
        // and both leave error null so no error text is sent.
        switch (resultValue) {
            case -150:
                error = getSourceString(SrcStringManager.SRC_Preview_connect_number_full);
                break;

            case -20:
                // Share and monopoly devices get the device-password text; any other device gets
                // the prompt to enter the correct password.
                error = mLiveConfigPresenter.isShareDevice()
                        ? getSourceString(SrcStringManager.SRC_device_password_error)
                        : mLiveConfigPresenter.isMonopolyDevice()
                        ? getSourceString(SrcStringManager.SRC_device_password_error)
                        : getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                break;
            case -40:
                error = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -130:
                error = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            case -30:
                // On multi-channel devices, failed channels are shown one-based and sorted:
                // failures on indexes 2 and then 0 give "1, 3". This path returns early, so the
                // panel is not disabled and no hang-up runs.
                if (mLiveConfigPresenter.isMultiChannelDevice()) {//多通道
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder errorStr = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        errorStr.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            errorStr.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + errorStr.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    return;
                } else {
                    error = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                }
                break;

            case -60:
                error = null;
                showErrorPromptOnFloat(null);
                showPowerLowPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
                break;
            case -90:
                error = null;
                break;
            default:
                error = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
        }

        if (error != null) {
            showErrorPromptOnFloat(error);
        }
        // Any error disables the panel, tells the PTZ bridge the new enable state, stops
        // recordings and hangs up an active call.
        mViewHelper.setEnableStatus(false);
        notifyPtzEnableStatusChange();
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
        // Only the network-failure text, matched by string, triggers record(false), and only while
        // key 31 is pressed.
        if (getSourceString(SrcStringManager.SRC_Preview_fail_check_network).equals(error) && mViewHelper.getFunctionView(31).isPressed()) {
            record(false);
        }
    }

    @Override
    public void showCaptureResult(boolean success, String path, boolean show) {
        super.showCaptureResult(success, path, show);
        // After a successful capture, controls and the float view are hidden on the UI thread,
        // since this result may arrive on another thread.
        if (getActivity() != null && success) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    @Override
    public void showRecordStatus(int channel) {
        //高亮
        mViewHelper.setPressStatus(31, true, false);
        // Keys 30 and 31 are always pressed or released together.
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(channel);
    }

    @Override
    public void hideRecordStatus() {
        //取消高亮
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();

        // While the panel is disabled, both record keys are disabled again after being released.
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo changed = mViewHelper.getFunctionView(30);
            FunctionViewInfo orgin = mViewHelper.getFunctionView(31);
            mViewHelper.setEnableStatus(changed, false);
            mViewHelper.setEnableStatus(orgin, false);
        }
    }

    @Override
    public void showRecordingResult(boolean saved, long duration) {
        // The duration in milliseconds is cut to whole seconds before splitting into parts. Hours
        // appear only when above 0; minutes appear when minutes or hours are above 0, so one hour
        // and five seconds still shows 0 minutes; seconds are always added.
        int timelong = (int) (duration / 1000);
        int seconds = DateUtil.parseSecond(timelong);
        int minutes = DateUtil.parseMinute(timelong);
        int hours = DateUtil.parseHour(timelong);

        String sTips = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            sTips += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }

        if (minutes > 0 || hours > 0) {
            sTips += String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }

        sTips += seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(sTips);
    }

    private void showDefinitionWindow(View anchorView) {
        // The popup is built once with its data from the presenter; later opens only move its
        // highlight to the current stream type.
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setTextImageType();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setMinWidth((int) DisplayUtil.dip2px(getContext(), 40));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int position, MultiItemData multiItemData, int identifier) {

                    // needReconnect is computed before changeStream, so the switch is logged only
                    // when the chosen value differs from the current stream.
                    boolean needReconnect = mLiveControlPresenter.getStreamType() != multiItemData.getValue();
                    mLiveControlPresenter.changeStream(multiItemData.getValue());
                    updateSteamIcon(multiItemData.getValue());
                    if (needReconnect) getLogger().switchStream();
                    return false;
                }
            });
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        int margin = (int) DisplayUtil.dip2px(getContext(), 10);
        // The popup opens with x offset 0 and y offset of twice the anchor height plus 10 dp.
        mDefinitionWindow.show(anchorView, 0, anchorView.getHeight() * 2 + margin);
    }

    @Override
    public void showPanelState(boolean show) {
        // The whole panel is set first; pressed record keys are then passed one by one to
        // setEnableStatus so a running recording keeps its own state.
        mViewHelper.setEnableStatus(show);
        //录像
        FunctionViewInfo recordFront = mViewHelper.getFunctionView(30);
        FunctionViewInfo recordBack = mViewHelper.getFunctionView(31);
        if (recordFront != null && recordFront.isPressed()) {
            mViewHelper.setEnableStatus(recordFront);
        }
        if (recordBack != null && recordBack.isPressed()) {
            mViewHelper.setEnableStatus(recordBack);
        }
        if (show) {
            // When showing, keys 48 and 49 stay disabled if presets are not supported.
            if (!mLiveConfigPresenter.isSupportPreset()) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
            }
        }
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
        showPanelState(false);
    }

    @Override
    public void show4FirstFrame(int metaResult) {
        // The first frame re-enables a disabled panel and clears prompts; in every case sound then
        // follows key 28's pressed state.
        boolean setEnable = mViewHelper.isSetEnable();
        if (!setEnable) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            showPanelState(true);
        }
        FunctionViewInfo muteOn = mViewHelper.getFunctionView(28);
        mLiveControlPresenter.enableSound(muteOn.isPressed(), false);
    }

    /**
     * 用于设置控件显示隐藏
     */
    private void togglePlayViewVisibility(boolean visible) {
        // Buttons, back button and the playback icon (when supported) follow the requested
        // visibility, but the talk button stays visible during any call state other than -1.
        mDisplayFunctionControlTopRv.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTitleBackFl.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (mSupportPlayback) {
            mPlayBackIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // 通话时保持显示
        if (mCallStatus != -1) {
            mTalkIv.setVisibility(View.VISIBLE);
        } else {
            mTalkIv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // mPTZSensorHelper is used without a null check here, so this relies on mIsPTZShow being
        // false whenever the helper is absent.
        if (mIsPTZShow) {
            mPTZSensorHelper.setVisibility(visible ? View.VISIBLE : View.GONE, true);
        }

        // Hiding also closes the stream popup and the display-mode window.
        if (!visible) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }
    }

    /**
     * 单击时调用
     */
    @Override
    public void onSingleClicked(int rawX, int rawY, int x, int y) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (isDetached() || isRemoving()) return;
    }

    /**
     * 发送报警
     */
    private void sendAlarm() {
        // No alarm is sent while a call is in any state other than -1; each send is counted in the
        // display logger.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    private CountDownTimer mAlarmCountdownTimer;
    private CommonTipDialog mAlarmTipsDialog;
    private boolean mIsAlarm = false;

    /**
     * Marks the alarm active, presses key 148 and starts a 15 s timer with 1 s ticks; the ticks do
     * nothing. The timer is built once and reused on later alarms.
     */
    private void alarmCountdown() {
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            mAlarmCountdownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // On finish the alarm is cleared only if the fragment is still attached, and
                    // the new state is broadcast.
                    if (isAdded() && !isDetached()) {
                        mViewHelper.setPressStatus(148, false, false);
                        mLiveControlPresenter.cancelAlarm();
                        mIsAlarm = false;
                        notifyAlarmStatusChange();
                    }
                }
            };
        }

        mViewHelper.setPressStatus(148, true, false);
        mAlarmCountdownTimer.start();
        notifyAlarmStatusChange();
    }

    private void notifyAlarmStatusChange() {
        // The alarm state is sent under "alarm_action", the same key onContactAvailable reads.
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(X35LiveControl4LandFragment.this, bundle);
    }

    @Override
    public void showAlarmDialog() {
        // The dialog is built once and cannot be cancelled; both buttons turn off future alarm
        // tips, and only confirm then sends the alarm.
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.setFixWidth(true);
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);

            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            mAlarmTipsDialog.mContentTv.setText(getSourceString(SrcStringManager.SRC_Preview_open_alarm));
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View v) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    @Override
    public void showCountdown() {
        alarmCountdown();
    }

    @Override
    public void cancelAlarmStateShow() {
        // Does nothing unless the fragment is attached and an alarm is running; otherwise stops
        // the timer, releases key 148 and broadcasts.
        if (isAdded() && !isDetached() && mIsAlarm) {
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            mViewHelper.setPressStatus(148, false, false);
            mIsAlarm = false;
            notifyAlarmStatusChange();
        }
    }

    /**
     * Uptime in ms of the last accepted push-to-talk press; used for the 500 ms gap in onTouch.
     */
    private long mClickTalkTime;

    private void call() {
        // A running alarm is cancelled first, because calls and the alarm cannot run together.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        // Without record permission, request 104 is made and the call does not start; a denial
        // shows the dialog from onRequestPermissionsResult.
        if (!PermissionUtil.isHasRecordPermission(getContext())) {
            requestPermissions(PermissionManager.PERMISSION_RECORD,
                    104);
            return;
        }

        // Non-two-way devices lock the screen to its current rotation, for example ROTATION_90
        // becomes SCREEN_ORIENTATION_LANDSCAPE; showHangupResult releases the lock later.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }
        // The button stays disabled and the state stays 0 until showCallResult arrives; the
        // calling flag is sent only for non-two-way devices and cleared on failure.
        mTalkViewHelper.setEnable(false);
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }

    /**
     * 进行通信
     */
    @OnClick(R2.id.main_iv_display_call_talk)
    public final void onTalkClicked(View view) {
        // Only states 2 and -1 act: 2 hangs up and -1 starts a call. State 0 is ignored, and state
        // 1 is handled in onTouch and by the hand-up button.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            call();
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    @Override
    public Object onContactAvailable(Bundle extra) {
        if (extra == null) {
            return null;
        }

        // Mirrors a call state sent by another bridge, and only when it differs. States 1 and 2
        // enable key 19 and show the call UI without turning sound on; 0 shows connecting; any
        // other value runs showHangupResult, whose -1 is then overwritten by the new value.
        if (extra.containsKey("call_status")) {
            int callNewStatus = extra.getInt("call_status");
            if (mCallStatus != callNewStatus) {
                switch (callNewStatus) {
                    case 1:
                    case 2:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                        break;
                    default:
                        showHangupResult(false);
                        break;
                    case 0:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(19), false);

                        mTalkIv.setImageResource(R.mipmap.horizontal_talk_loading);
                        mTalkIv.startAnimation(mCallConnectAnimation);
                        break;
                }
                mCallStatus = callNewStatus;
            }
        }
        // Alarm state from another bridge only updates the flag and key 148, without starting or
        // stopping the timer and without sending it back.
        if (extra.containsKey("alarm_action")) {
            if (extra.getBoolean("alarm_action")) {
                if (!mIsAlarm) {
                    mIsAlarm = true;
                    mViewHelper.setPressStatus(148, true, false);
                }
            } else {
                if (mIsAlarm) {
                    mViewHelper.setPressStatus(148, false, false);
                    mIsAlarm = false;
                }
            }
        }

        return null;
    }

    /**
     * Sends the current mCallStatus under "call_status", the key that onContactAvailable reads on
     * the receiving side.
     */
    private void notifyCallStatusChange() {
        Bundle extra = new Bundle();
        extra.putInt("call_status", mCallStatus);
        ContactBridge.send(X35LiveControl4LandFragment.this, extra);
    }

    private void notifyCallingStatusChange(boolean callingStatus) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", callingStatus);
        ContactBridge.send(X35LiveControl4LandFragment.this, bundle);
    }

    /**
     * Sends the panel enable state under this fragment's PTZ_CHANGE bridge.
     */
    private void notifyPtzEnableStatusChange() {
        Bundle extra = new Bundle();
        extra.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, extra);
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    /**
     * Ignores incoming Bundles; it only serves as the sender in notifyPtzEnableStatusChange.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle extra) {
            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }
    };

    /**
     * Acts only while the page is visible, and on the first matching key of the else-if chain, so
     * a Bundle carrying several keys triggers one action.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle extra) {
            if (!getUserVisibleHint()) {
                return null;
            }

            if (extra.containsKey("float_display_visibility")) {
                boolean viewsVisible = extra.getBoolean("float_display_visibility");
                togglePlayViewVisibility(viewsVisible);
            } else if (extra.containsKey("play_prompt_conn")) {
                // A reconnect request shows loading and restarts play only when the surface
                // exists, but always resets the play prompt.
                if (extra.getBoolean("play_prompt_conn")) {
                    if (isSurfaceCreated()) {
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showPlayPromptOnFloat(null, 0);
                }
            } else if (extra.containsKey("play_action")) {
                if (extra.getBoolean("play_action")) {
                    mLiveControlPresenter.startPlay();
                }
            } else if (extra.containsKey("bundle_replay_action")) {
                // Replay stops and then starts play, then resets the error prompt.
                if (extra.getBoolean("bundle_replay_action")) {
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                }
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Always sends play_prompt_btn true; callers pass null and 0 when no prompt is wanted.
     */
    private void showPlayPromptOnFloat(String promptStr, int promptIv) {
        Bundle extra = new Bundle();
        extra.putString("play_prompt", promptStr);
        extra.putInt("play_prompt_iv", promptIv);
        extra.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, extra);
    }

    private void showPowerLowPromptOnFloat(String lowPromptStr) {
        Bundle extra = new Bundle();
        extra.putString("bundle_show_battery_power_low_prompt", lowPromptStr);
        ContactBridge.send(mFloatBridge, extra);
    }

    private void showErrorPromptOnFloat(String errorStr) {
        Bundle bundleError = new Bundle();
        bundleError.putString("play_error", errorStr);
        // For single-channel devices a non-null error adds play_need_connect, true only when the
        // text equals the network-failure string, and that case also stops play.
        if (errorStr != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean errorNetwork = errorStr.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            bundleError.putBoolean("play_need_connect", errorNetwork);
            if (errorNetwork) {
                mLiveControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatBridge, bundleError);
    }

    private void setFloatViewVisible(boolean visiable) {
        Bundle bundleError = new Bundle();
        bundleError.putBoolean("float_display_visibility", visiable);
        ContactBridge.send(mFloatBridge, bundleError);
    }

    private void setFloatViewTimeAction(boolean actioned) {
        Bundle extra = new Bundle();
        extra.putBoolean("float_display_action", actioned);
        ContactBridge.send(mFloatBridge, extra);
    }

    private CommonTipDialog mRecordDialog;

    /**
     * The dialog is built and shown on first use; later calls only show it again if it is hidden.
     * Confirm opens the permission settings page.
     */
    private void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(getContext());
            mRecordDialog.show();

            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
            mRecordDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRecordDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    PermissionUtil.gotoPermissionPage(getContext());
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }

        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    private CommonTipDialog mSDWriteDialog;

    /**
     * Same pattern as showRecordDialog, for the storage read and write permission.
     */
    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
            mSDWriteDialog.show();

            mSDWriteDialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    PermissionUtil.gotoPermissionPage(getContext());
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }

    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper deviceWrapper, boolean isShareDevice) {

    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {

    }

    @Override
    public void handleBatteryLowPower() {
    }

    @Override
    public void onActionChange(int action) {
        // Actions 0, 1, 2 and 3 move up, down, left and right and send a float action with false;
        // 15 stops, sends true and cancels vibration. Any other value still vibrates. The
        // presenter is used without a check because the listener is set only after it is created.
        boolean canLongRepeat = true;
        switch (action) {
            case 2:
                mPTZControlPresenter.moveLeft();
                setFloatViewTimeAction(false);
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                setFloatViewTimeAction(false);
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                setFloatViewTimeAction(false);
                break;
            case 15:
                mPTZControlPresenter.stop();
                setFloatViewTimeAction(true);
                canLongRepeat = false;
                break;
            case 0:
                mPTZControlPresenter.moveUp();
                setFloatViewTimeAction(false);
                break;
        }
        if (canLongRepeat) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }
        // The dialog is built once. On confirm the light toggles behind the loading dialog, and a
        // checked box turns off the prompt so case 153 skips it next time.
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            mWhiteLightDialog.setFixWidth(true);
            mWhiteLightDialog.show();

            mWhiteLightDialog.mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.vr_icon_not_choose);
            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mWhiteLightDialog.setCanceledOnTouchOutside(false);
            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is created only while an activity exists, and shown only if it is not
        // already showing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void updateSteamIcon(int type) {

        // Type 0 picks the hd icon, 2 the auto icon, and any other value keeps the sd icon; keys 9
        // and 10 get the same icon.
        int iconRes = R.mipmap.preview_icon_sd;
        switch (type) {
            case 0:
                iconRes = R.mipmap.preview_icon_hd;
                break;
            case 2:
                iconRes = R.mipmap.preview_icon_quality_auto;
                break;
        }

        mViewHelper.setImageResId(9, false, iconRes);
        mViewHelper.setImageResId(10, false, iconRes);
    }

    /**
     * Only takes effect if called before init, which reads the flag once and resets it.
     */
    public void setTotalOperation(boolean totalOperation) {
        this.totalOperation = totalOperation;
    }
}
