/*
 * Runs the live-preview control panel under the video: two horizontal rows of function buttons, a
 * pan-tilt joystick that can slide aside to reveal zoom, focus and preset controls, a talk button,
 * a playback entry and a siren countdown. Two presenters, one for configuration and one for
 * playback control, receive the fragment arguments; the configuration presenter calls back the
 * bind and unbind methods that decide which buttons and pan-tilt widgets appear, while user
 * actions go to the control presenter or to a pan-tilt presenter created on demand. Call status,
 * alarm state, prompts and battery data are pushed to other views as ContactBridge bundles. Sizes
 * are measured once after the first layout pass and reused by the talk-button sizing and the panel
 * animations. A main-looper Handler delays pan-tilt stop commands by 300 ms and retries
 * talk-button sizing until measurements exist.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.jagles.util.Memory;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.AnimationReverseInterpolator;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the view for both presenters, as the "Live" bridge endpoint, as the joystick listener
 * and as the listener for taps in both button rows; the channel alert dialog callback is
 * implemented with an empty body.
 */
public class X35LiveControlFragment extends X35DisplayFragment implements X35LiveConfigContact.IView,
        LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener {

    /**
     * Returned as the callback id of the talking animation manager created in init().
     */
    private static final String TAG = X35LiveControlFragment.class.getSimpleName();

    /**
     * Message code for a delayed retry of showCallSize; it must stay distinct from
     * HANDLE_PTZ_PRO_ADJUST_TO_NORMAL (35), because both codes share one Handler.
     */
    private static final int HANDLE_CALL_SIZE = 117;

    /**
     * Size in dp of the talk button in its small, bottom-centred form; showCallSize also uses it
     * as the fallback top margin when the measured big-button margin is still 0.
     */
    private static final int CALL_SIZE_SMALL = 75;

    /**
     * Top row of function buttons, fed from mTopFunctionList through mTopFunctionAdapter.
     */
    @BindView(R2.id.display_function_control_top)
    RecyclerView mDisplayFunctionControlTopRv;
    /**
     * Bottom row of function buttons. updateBottomMenuList rebuilds its list, and alarmCountdown
     * reads the siren item's child views from this RecyclerView by index.
     */
    @BindView(R2.id.display_function_control_bottom)
    RecyclerView mDisplayFunctionControlBottomRv;
    /**
     * Joystick. The fragment registers itself as its listener only while the joystick is shown,
     * and clears the listener whenever it is hidden or torn down.
     */
    @BindView(R2.id.display_ptz_sensor)
    X35JARemoteSensor mDisplayPTZControlSensor;
    /**
     * Container whose measured width and height, taken in initView after layout, drive every size
     * and offset for the joystick, the talk button and the pro panel.
     */
    @BindView(R2.id.display_live_control_fl)
    FrameLayout mDisplayLiveControlFl;
    /**
     * 透明布局提供遮罩层功能
     */
    @BindView(R2.id.layout_curtain)
    View mLayoutCurtain;
    /**
     * Zoom and focus panel. setPtzProLayout parks it just off one edge, and
     * startPtzProLayoutAnimation slides it in with translationX.
     */
    @BindView(R2.id.ptz_adjust_layout)
    ConstraintLayout mZoomFocusLayout;
    /**
     * Opens the pro panel. setPtzControlSensorLayout sizes and places it over the joystick, and it
     * is hidden while the panel is open.
     */
    @BindView(R2.id.ptz_pro_open_btn)
    ImageView mOpenPTZProIv;
    @BindView(R2.id.layout_ptz_more_red_dot)
    TextView mLayoutFocusInfo;

    /**
     * Preset panel. Its top margin, not a translation, is animated, so it pushes layout on every
     * frame.
     */
    @BindView(R2.id.layout_ptz_more_preset_layout)
    ConstraintLayout mPresetLayout;
    @BindView(R2.id.layout_ptz_more_preset_title)
    TextView mLayoutPresetTitle;

    /**
     * Show and hide toggles for the joystick. The hide toggle sits just below the joystick, at a
     * top margin equal to its top margin plus its size.
     */
    @BindView(R2.id.layout_live_ctrl_ptz_show)
    ImageView mPtzShowIv;
    @BindView(R2.id.layout_live_ctrl_ptz_hide)
    ImageView mPtzHideIv;
    @BindView(R2.id.ptz_pro_btn)
    Button mClosePTZProBtn;
    @BindView(R2.id.talk_iv)
    ImageView mTalkIv;
    /**
     * Playback entry. It becomes visible in bindPlaybackFunction and is hidden while the pro panel
     * is open.
     */
    @BindView(R2.id.layout_live_call_back_ctrl_ll)
    LinearLayout mPlayBackLl;
    @BindView(R2.id.layout_live_ctrl_play_back_iv)
    ImageView mPlayBackIv;
    /**
     * Wave image behind the talk button. Its visibility doubles as the "talk animation running"
     * signal in talkingAnimation(AnimationSet) and showHangupResult.
     */
    @BindView(R2.id.talk_wave_iv)
    ImageView mTalkWaveIv;
    @BindView(R2.id.talk_tips_tv)
    TextView mTalkTipsTv;
    /**
     * Hang-up control shown only for one-way talk, after a call connects.
     */
    @BindView(R2.id.layout_live_call_ctrl_ll)
    LinearLayout mTalkHandUpLl;

    /**
     * Preset number entry for the pro panel. It accepts values from 7 to 255, and the value sent
     * to the pan-tilt presenter is one less.
     */
    @BindView(R2.id.ptz_pro_pre_set_edit)
    EditText mPtzProPresetEdit;
    /**
     * These four buttons sit as add/sub pairs. In RTL locales initView swaps the backgrounds
     * within each pair, and onPTZAdjustTouch applies the same swap when it picks pressed and
     * normal drawables.
     */
    @BindView(R2.id.ptz_pro_zoom_sub)
    Button mPtzProZoomSubBtn;
    @BindView(R2.id.ptz_pro_focus_sub)
    Button mPtzProFocusSubBtn;
    @BindView(R2.id.ptz_pro_zoom_add)
    Button mPtzProZoomAddBtn;
    @BindView(R2.id.ptz_pro_focus_add)
    Button mPtzProFocusAddBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_ctrl_layout_x35;
    }
    /**
     * Adapters for the two rows. The ViewHelper is bound to them in init() so that its press and
     * enable updates reach them.
     */
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    /** 是否显示回放入口 / 云台隐藏按钮 */
    private boolean shouldShowPlayBackFunction;
    /**
     * Set when a pan-tilt binding shows the hide or show toggles, so the sensor animation can
     * restore the hide toggle after the pro panel closes.
     */
    private boolean shouldShowPtzHideFunction;

    /**
     * Each helper wraps one view and is bound to mViewHelper, so panel-wide enable changes reach
     * the joystick, the toggles, the talk button and both pro panels.
     */
    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;

    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPresetViewHelper;
    /** 专业版开启按钮Helper */
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mTalkViewHelper;
    /**
     * Loading animation played on the talk button while a call connects (status 0). It is cleared
     * and restarted around resizes so it keeps running.
     */
    private Animation mCallConnectAnimation;
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Time of the last accepted push-to-talk press, used to drop presses that come within 500 ms
     * of the previous one.
     */
    private long mClickTalkTime;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    /**
     * Null until bindPTZFunction creates it from the fragment arguments, and reset to null by
     * unbindPTZFunction. Callers that touch it without a check assume pan-tilt is bound.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;

    /**
     * Items for the top row, the bottom row and the "more" dialog. Bind methods check contains()
     * before adding, so an item is listed once even when its bind method runs again.
     */
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    /**
     * Set in onRenderInit, before use by setEnabled, setDisplaySplitMode, showSplitWindow and the
     * float reconnect path.
     */
    private RenderPipe mRenderPipe;

    /**
     * Makes the first onSelectScreenChanged call start(); later channel changes skip it.
     */
    private boolean mIsStarted = false;

    /**
     * Call state: -1 means no call, 0 is set by call() while connecting, and showCallResult sets 1
     * for one-way talk or 2 for two-way talk. The "call_status" bundle from other views can also
     * move it to any received value.
     */
    private int mCallStatus = -1;

    /**
     * Split mode last applied by the user. setEnabled restores it, and it is reset to 0 when the
     * screen visibility state is 2.
     */
    private int mPreviousSplitMode;

    /** 是否支持巡航 */
    private boolean mSupportCruise;
    /** 是否已完成云台功能配置 */
    private boolean mInitPtz;

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();
    /**
     * Zero-based channel numbers that failed to open. The PTZ bridge replaces the list, and play
     * error -30 adds to it; it is shown one-based.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * Big talk-button size and top margin in pixels. Both stay 0 until the post-layout calculation
     * in initView runs, and showCallSize retries while the size is 0.
     */
    private int mBigCallSize;
    private int mBigCallTopMargin;

    /**
     * Dialogs and popups are created lazily on first use and kept. onDestroyView dismisses and
     * drops most of them, so a recreated view builds fresh ones.
     */
    private CommonTipDialog mSDWriteDialog;
    private CommonTipDialog mRecordDialog;
    private CommonCheckDialog mWhiteLightDialog;
    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mAlarmTipsDialog;
    /**
     * A single countdown timer, created on the first siren activation and restarted for later
     * ones.
     */
    private CountDownTimer mAlarmCountdownTimer;
    private MultiItemWrapperWindow mDefinitionWindow;
    private MultiItemWrapperWindow mSplitWindow;
    private LiveMoreDialog mMoreDialog;
    private X35PresetDialog mPresetDialog;
    private X35LoadingDialog mLoadingDialog;
    /**
     * Icon and label of the siren item in the bottom row, looked up once by alarmCountdown and
     * redrawn on every countdown tick.
     */
    private TextView mTvAlarm;
    private ImageView mIvAlarmIcon;

    /**
     * True while the siren countdown runs. The "alarm_action" bridge bundle and
     * cancelAlarmStateShow keep it in step with other views.
     */
    private boolean mIsAlarm = false;

    /** 云台 */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // A null bundle is ignored.
            if (bundle == null) return null;

            if (bundle.containsKey("ptz_open")) {
                bundle.getBoolean("ptz_open", false);
            }
            // The incoming list replaces the failed-channel list entirely; a null list leaves it
            // empty.
            if (bundle.containsKey("channel_open_state_list")) {
                ArrayList<Integer> dataList = bundle.getIntegerArrayList("channel_open_state_list");
                mMultiChannelOpenFailedList.clear();
                if (dataList != null) {
                    mMultiChannelOpenFailedList.addAll(dataList);
                }
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ";
        }
    };

    /**
     * Used only as the channel for notifyPtzEnableStatusChange; bundles received here are ignored.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    /** 悬浮窗 */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Requests from the floating view are ignored while this page is not the visible one.
            if (!getUserVisibleHint()) return null;

            // true starts cruise, and it is logged and toasted only if the presenter reports that
            // cruise started; false logs and stops cruise unconditionally.
            if (bundle.containsKey("cruise_opt")) {
                boolean isStart = bundle.getBoolean("cruise_opt");
                if (isStart) {
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }

            // Reconnect sequence: reselect the current channel, reconfigure the play channel, show
            // loading on the render pipe and then reconnect. The error prompt is cleared even when
            // the surface is not ready yet.
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                if (isSurfaceCreated()) {
                    onSelectScreenChanged(false, 0, getChannel());
                    mLiveConfigPresenter.configPlayChannel();
                    mRenderPipe.showLoading(getChannel());
                    mLiveControlPresenter.reconnectAndPlay();
                }
                showErrorPromptOnFloat(null);
            }

            if (bundle.containsKey("play_action") && bundle.getBoolean("play_action")) {
                mLiveControlPresenter.startPlay();
            }

            // Stop followed by start restarts the stream from scratch, and the error prompt is
            // cleared afterwards.
            if (bundle.containsKey("bundle_replay_action") && bundle.getBoolean("bundle_replay_action")) {
                mLiveControlPresenter.stopPlay();
                mLiveControlPresenter.startPlay();
                showErrorPromptOnFloat(null);
            }

            // Shows or hides the transparent curtain view above the controls.
            if (bundle.containsKey("event_change_curtain")) {
                boolean showCurtain = bundle.getBoolean("event_change_curtain");
                if (mLayoutCurtain != null)
                    mLayoutCurtain.setVisibility(showCurtain ? View.VISIBLE : View.GONE);
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores cruise support before the view is built, so setEnabled can re-add the cruise
        // item after recreation.
        if (null != savedInstanceState) {
            mSupportCruise = savedInstanceState.getBoolean("SUPPORT_CRUISE", false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the key travels with the rest of the saved state.
        outState.putBoolean("SUPPORT_CRUISE", mSupportCruise);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void addPresenters() {
        // Both presenters are handed to the base class here; the pan-tilt presenter is not, and
        // its detach is done by hand in onDestroyView and unbindPTZFunction.
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void init() {
        // onDestroyView sets the Handler to null, so a view rebuilt on the same instance needs a
        // new one before any sizing retry or delayed stop is posted.
        if (mHandler == null) {
            mHandler = createHandler();
        }
        // Builds the adapters and lists first, so the configuration callbacks triggered by
        // configFunction find the rows ready.
        initView();

        // configFunction leads to the bind and unbind callbacks, which fill the rows and decide
        // the pan-tilt layout.
        mLiveConfigPresenter.configFunction();

        // When the surface already exists, the current channel is selected and playback configured
        // now; otherwise the render callbacks start it later.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
            mLiveConfigPresenter.configPlayChannel();

            start();
        }

        // Lets mViewHelper's press and enable updates reach both rows.
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);
        mViewHelper.bindAdapter2View(mBottomFunctionAdapter);

        // Each helper starts with the panel's current enable state, so widgets created after a
        // disable stay disabled.
        mPTZSensorViewHelper = new ViewHelper(getActivity(), mDisplayPTZControlSensor);
        mViewHelper.bindView(mPTZSensorViewHelper);
        mPTZSensorViewHelper.setEnable(mViewHelper.isSetEnable());
        mPTZProViewHelper = new ViewHelper(getActivity(), mOpenPTZProIv);
        mViewHelper.bindView(mPTZProViewHelper);
        mPTZProViewHelper.setEnable(mViewHelper.isSetEnable());

        mTalkViewHelper = new ViewHelper(getActivity(), mTalkIv);
        mViewHelper.bindView(mTalkViewHelper);
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        mShowPTZViewHelper = new ViewHelper(getActivity(), mPtzShowIv);
        mViewHelper.bindView(mShowPTZViewHelper);
        mShowPTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mHidePTZViewHelper = new ViewHelper(getActivity(), mPtzHideIv);
        mViewHelper.bindView(mHidePTZViewHelper);
        mHidePTZViewHelper.setEnable(mViewHelper.isSetEnable());

        mZoomFocusViewHelper = new ViewHelper(getActivity(), mZoomFocusLayout);
        mViewHelper.bindView(mZoomFocusViewHelper);
        mZoomFocusViewHelper.setEnable(mViewHelper.isSetEnable());
        mPresetViewHelper = new ViewHelper(getActivity(), mPresetLayout);
        mViewHelper.bindView(mPresetViewHelper);
        mPresetViewHelper.setEnable(mViewHelper.isSetEnable());

        // All four bridges stay registered until onDestroyView unregisters them.
        ContactBridge.register(this);
        ContactBridge.register(mPTZBridge);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        // Loaded once; showCallConnecting and the call_status handler both start this same
        // Animation instance.
        mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);

        // Posting through mHandler runs the wave animation on the main looper. When an animation
        // ends, the default one is posted again, so the wave keeps pulsing while
        // talkingAnimation(AnimationSet) still accepts it.
        mTalkingAnimationManager = new TalkingAnimationManager() {
            @Override
            public String returnCallBackId() {
                return X35LiveControlFragment.TAG;
            }

            @Override
            public void show(int duration, float fromAlpha, float toAlpha) {
                X35LiveControlFragment.this.mHandler.post(() -> X35LiveControlFragment.this.talkingAnimation(transformAnimation(toAlpha, fromAlpha, duration)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                X35LiveControlFragment.this.mHandler.post(() -> X35LiveControlFragment.this.talkingAnimation(startDefaultAnimation()));
            }
        };
        // Registered with false here; the call_status bridge path registers the same manager again
        // with true once another view reports a connected call.
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the visible page resumes playback. A successful startPlay clears both float prompts
        // and refreshes the white-light state.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onResume();
            if (isSurfaceCreated() && mLiveControlPresenter.startPlay()) {
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);

                mLiveConfigPresenter.refreshWitheLight();
            }

            // The cruise press state is re-synced only if the "more" dialog has been built,
            // because that dialog holds the item.
            if (mMoreDialog != null) {
                if (mPTZControlPresenter != null) {
                    mViewHelper.setPressStatus(124, mPTZControlPresenter.isCruising(), false);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the page becomes visible, the gesture setting is queried again from the pan-tilt
        // presenter, if one exists.
        if (isVisibleToUser) {
            if (mPTZControlPresenter != null) {
                updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
            }
        }
    }

    @Override
    public void onPause() {
        // For the visible page: HLS live streams keep playing across a pause, other streams stop,
        // recordings are stopped and sound is muted.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();

            if (!mLiveControlPresenter.isPlayHlsLiveStream()) {
                mLiveControlPresenter.stopPlay();
            }

            mLiveControlPresenter.stopAllRecord();

            mLiveControlPresenter.enableSound(false, true);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Any call state other than -1, including connecting, is hung up before playback stops.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }

        mLiveControlPresenter.stopPlay();
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
        }

        // Detaches the fragment from the joystick, so touches on a dying view reach no presenter.
        mDisplayPTZControlSensor.setListener(null);

        // Each dialog is dismissed if showing and then dropped; the preset and "more" dialogs also
        // get their own release or destroy call first.
        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }

        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }

        if (mPresetDialog != null) {
            if (mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            mPresetDialog.release();
            mPresetDialog = null;
        }

        if (mWhiteLightDialog != null) {
            if (mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            mWhiteLightDialog = null;
        }

        if (mMoreDialog != null) {
            if (mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            mMoreDialog.onDestroy();
            mMoreDialog = null;
        }

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        // Pending sizing retries and delayed pan-tilt stops are removed before the Handler is
        // dropped, so none of them runs against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroyView();
        // The bridges are unregistered after super.onDestroyView(), so messages arriving between
        // the two steps still reach this fragment.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mPTZBridge);
        ContactBridge.unregister(mFloatBridge);
        ContactBridge.unregister(mPtzChangeBridge);

        // Dropping the helpers and the animation manager releases their references to views;
        // init() builds new ones.
        mTalkingAnimationManager = null;
        mPTZSensorViewHelper = null;
        mTalkViewHelper = null;
        mShowPTZViewHelper = null;
        mHidePTZViewHelper = null;
        mPTZProViewHelper = null;
        mZoomFocusViewHelper = null;
        mPresetViewHelper = null;

        // Both channel lists are cleared, so a rebuilt view starts with no failed channels.
        showPowerLowDialogChannelList.clear();
        mMultiChannelOpenFailedList.clear();

        // These LiveDataBus keys are removed so later posts do not reach this page.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_on_off");
        LiveDataBus.getInstance().remove("ptz_setting_item_ptz_focus_on-off");
        LiveDataBus.getInstance().remove("item_det_alarm_sound_setting_sound_select_on_off");
    }

    private void initView() {
        initAdapter();

        // Both rows scroll horizontally.
        mDisplayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);
        mDisplayFunctionControlBottomRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlBottomRv.setAdapter(mBottomFunctionAdapter);

        // In RTL locales the playback entry takes a right-rounded background, and the add/sub
        // backgrounds trade places to match the mirrored layout.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mPlayBackLl.setBackgroundResource(R.drawable.shape_corner_right);
            Drawable drawable = mPtzProZoomAddBtn.getBackground();
            mPtzProZoomAddBtn.setBackground(mPtzProZoomSubBtn.getBackground());
            mPtzProZoomSubBtn.setBackground(drawable);

            Drawable drawableFocus = mPtzProFocusAddBtn.getBackground();
            mPtzProFocusAddBtn.setBackground(mPtzProFocusSubBtn.getBackground());
            mPtzProFocusSubBtn.setBackground(drawableFocus);
        }

        // Runs after layout so the heights are real. For example, a 360 dp by 500 dp container
        // with two 60 dp rows gives 380 dp of height; the joystick takes 360 × 0.56 = 201 dp,
        // since 201/380 is about 0.53 and under 0.7, with a top margin of (380 − 201) / 3 = 59 dp.
        // The talk button takes 360 × 0.3 = 108 dp, with a margin of (380 − 108) / 3 = 90 dp. A
        // height of 0 makes the ratio infinite, which drives both sizes to 0.
        mDisplayLiveControlFl.post(()->{
            //可用高度(dp)：布局高度减去上下功能栏高度
            int frameLayoutHeight = (int) DisplayUtil.px2dip(getActivity(),mDisplayLiveControlFl.getHeight())  -
                    (int) DisplayUtil.px2dip(getActivity(),mDisplayFunctionControlTopRv.getHeight()) -
                    (int) DisplayUtil.px2dip(getActivity(),mDisplayFunctionControlBottomRv.getHeight());
            //布局宽度
            int frameLayoutWidth = (int) DisplayUtil.px2dip(getActivity(),mDisplayLiveControlFl.getWidth());
            //摇杆大小默认取宽度的0.56
            int sensorLayoutSize = (int)(frameLayoutWidth * 0.56f);
            //与高度之比超过0.7时改为以高度计算
            if (sensorLayoutSize * 1.0f / frameLayoutHeight > 0.7f){
                sensorLayoutSize = (int)(frameLayoutHeight * 0.7f);
            }
            //PTZ摇杆宽度dp
            int ptzLayoutSizeDp = sensorLayoutSize;
            int ptzLayoutSizePixel = (int)DisplayUtil.dip2px(getActivity(),ptzLayoutSizeDp);
            //PTZ摇杆顶部边距
            int ptzLayoutTopMargin = (int)DisplayUtil.dip2px(getActivity(),(frameLayoutHeight - ptzLayoutSizeDp) / 3);
            setPtzControlSensorLayout(ptzLayoutSizePixel,ptzLayoutTopMargin);
            // Receives the container width in pixels, not dp, because the pro panel offsets are
            // applied as pixel translations.
            setPtzProLayout(mDisplayLiveControlFl.getWidth(), ptzLayoutSizePixel, ptzLayoutTopMargin);
            //呼叫按钮大小默认取宽度的0.3
            int callSizeValue = (int) (frameLayoutWidth * 0.3f);
            //如果与高度之比超过了0.5，则以高为基准
            if ((callSizeValue * 1.0f) / frameLayoutHeight > 0.5f){
                callSizeValue = (int) (frameLayoutHeight * 0.5f);
            }
            mBigCallSize = (int)DisplayUtil.dip2px(getActivity(),callSizeValue);
            mBigCallTopMargin = (int)DisplayUtil.dip2px(getActivity(),(frameLayoutHeight - callSizeValue) / 3);
            // If no pan-tilt binding has run yet, the talk button is centred big by default; a
            // later binding resizes it.
            if (!mInitPtz){
                showCallSize(true);
            }
        });

        // Each observer is tied to this fragment's lifecycle and reacts only to updates whose
        // device id matches this page's UID, then mirrors the boolean onto the matching button.
        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_on_off", DevSettingAction.class)
                .observe(this, devSettingAction -> {
                    if (TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo alarmFv = mViewHelper.getFunctionView(118);
                        if (alarmFv != null) {
                            alarmFv.setPressed((Boolean) devSettingAction.getData());
                            mViewHelper.notifyRelativeAdapter(alarmFv);
                        }
                    }
                });

        LiveDataBus.getInstance().with("detection_setting_item_det_alarm_follow_on_off",DevSettingAction.class)
                .observe(this,devSettingAction -> {
                    if (TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo trackAlarmFvb =
                                mViewHelper.getFunctionView(121);
                        if (null != trackAlarmFvb) {
                            trackAlarmFvb.setPressed((Boolean) devSettingAction.getData());
                            mViewHelper.notifyRelativeAdapter(trackAlarmFvb);
                        }
                    }
                });

        // The pro-panel button follows the focus setting only while the joystick is visible.
        // Turning the setting off closes an open pro panel with its animation instead of just
        // hiding the button.
        LiveDataBus.getInstance().with("ptz_setting_item_ptz_focus_on-off", DevSettingAction.class)
                .observe(this, devSettingAction -> {
                    if (TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                        if (mDisplayPTZControlSensor == null || mDisplayPTZControlSensor.getVisibility() != View.VISIBLE) return;
                        if ((Boolean) devSettingAction.getData()) {
                            mOpenPTZProIv.setVisibility(View.VISIBLE);
                        } else {
                            if (isShowPtzProAnimation) {
                                hidePTZProView();
                            } else {
                                mOpenPTZProIv.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        LiveDataBus.getInstance().with("item_det_alarm_sound_setting_sound_select_on_off", DevSettingAction.class)
                .observe(this, devSettingAction -> {
                    if (TextUtils.equals(devSettingAction.getEseeId(), mLiveConfigPresenter.getUID())) {
                        FunctionViewInfo alarmFv = mViewHelper.getFunctionView(156);
                        if (alarmFv != null) {
                            alarmFv.setPressed((Boolean) devSettingAction.getData());
                            mViewHelper.notifyRelativeAdapter(alarmFv);
                        }
                    }
                });


        // Tapping the preset field focuses it and shows the keyboard if it is not already shown.
        mPtzProPresetEdit.setOnClickListener(v -> {
            boolean softInputVisible = KeyboardUtils.isSoftInputVisible(getActivity());
            if (!softInputVisible) {
                v.requestFocus();
                KeyboardUtils.showSoftInput(v);
            }
        });
    }

    /**
     * True from the moment the pro panel starts opening until hidePTZProView runs. The animation
     * listeners read it to tell an opening run from a reversed, closing one.
     */
    private boolean isShowPtzProAnimation;
    /**
     * 显示专业版云台控制
     */
    @OnClick(R2.id.ptz_pro_open_btn)
    public final void showPTZProView(){
        //如果是通话状态
        if (mCallStatus != -1){
            // The pro panel cannot open during any call state, connecting included.
            JAToast2.makeText(getActivity(),getString(SrcStringManager.SRC_preview_call_hangup_Promode)).show();
            return;
        }

        if (mDisplayPTZControlSensor == null) return;
        // The flag is set before the animations start, so their start listeners run the opening
        // branch.
        isShowPtzProAnimation = true;
        //布局的划出由左右偏移量控制，偏移量通过计算宽度得到
        startPtzProLayoutAnimation();
        //摇杆移到一侧
        startSensorAnimation();
        // The sensor and pro-panel animation sets are rebuilt on each opening and are kept in
        // fields so hidePTZProView can reverse them.
        VibrateUtils.getInstance().shortVibrate();
    }

    private AnimatorSet mSensorAnimatorSet;
    /**
     * 1、功能按钮隐藏
     * 2、云台位置设定
     */
    private void startSensorAnimation(){
        // The joystick slides by a quarter of the container width: left in LTR, right in RTL. It
        // also moves up by finalPtzProSensorTopOffset and shrinks to 80 percent, all over 600 ms.
        boolean supportRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        int offsetX = supportRtl ? finalPtzProSensorLeftOffset : -finalPtzProSensorLeftOffset;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mDisplayPTZControlSensor,"translationX",0f,offsetX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mDisplayPTZControlSensor,"translationY",0f,-finalPtzProSensorTopOffset);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mDisplayPTZControlSensor,"scaleX",1.0f,0.8f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(mDisplayPTZControlSensor,"scaleY",1.0f,0.8f);
        mSensorAnimatorSet = new AnimatorSet();
        mSensorAnimatorSet.play(animatorX).with(animatorY).with(animatorScaleX).with(animatorScaleY);
        mSensorAnimatorSet.setDuration(600);
        mSensorAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // When opening, the button that opens the pro panel, the playback entry and the
                // hide toggle are hidden so they do not overlap the moved joystick.
                if (!isShowPtzProAnimation) return;
                if (mOpenPTZProIv != null && mOpenPTZProIv.getVisibility() != View.GONE) {
                    mOpenPTZProIv.setVisibility(View.GONE);
                }
                if (mPlayBackLl != null && mPlayBackLl.getVisibility() == View.VISIBLE) {
                    mPlayBackLl.setVisibility(View.GONE);
                }
                if (mPtzHideIv != null && mPtzHideIv.getVisibility() != View.GONE) {
                    mPtzHideIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Reaching the end while the flag is still true means the panel just opened, so
                // nothing changes. After a reversed run, the hidden controls come back when their
                // own conditions hold.
                if (isShowPtzProAnimation) return;
                //摇杆复位后，专业版按钮恢复显示
                if (mOpenPTZProIv != null && mOpenPTZProIv.getVisibility() != View.VISIBLE && mDisplayPTZControlSensor.getVisibility() == View.VISIBLE) {
                    // The pro button returns when either AF is supported or the pan-tilt presenter
                    // says focus and zoom apply, and only while the joystick is visible.
                    mOpenPTZProIv.setVisibility(!mLiveConfigPresenter.isSupportAF() && !mPTZControlPresenter.isFocusZoomShow() ? View.GONE : View.VISIBLE);
                }
                if (mPlayBackLl != null && mPlayBackLl.getVisibility() == View.GONE && shouldShowPlayBackFunction) {
                    mPlayBackLl.setVisibility(View.VISIBLE);
                }
                if (mPtzHideIv != null && mPtzHideIv.getVisibility() == View.GONE && mPtzShowIv.getVisibility() == View.GONE && shouldShowPtzHideFunction) {
                    mPtzHideIv.setVisibility(View.VISIBLE);
                }
                // The set is dropped after closing, so the next opening builds one with fresh
                // offsets.
                mSensorAnimatorSet.addListener(null);
                mSensorAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        mSensorAnimatorSet.start();
    }

    private AnimatorSet mPtzProLayoutAnimatorSet;
    /**
     * 1、出现左右焦距变倍的按钮，全部通过动画偏移来兼容rtl布局和ltr布局
     * 2、显示预设位按钮
     */
    private void startPtzProLayoutAnimation(){
        // In LTR the panel starts parked past the right edge and translates left by its width plus
        // gap; in RTL it starts shifted by that amount and returns to 0, so both directions end on
        // screen.
        float offsetXStart = 0;
        float offsetXEnd = -this.finalPtzProZoomFocusLayoutLeftOffset;
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            offsetXStart = -this.finalPtzProZoomFocusLayoutLeftOffset;
            offsetXEnd = 0;
        }
        ObjectAnimator zoomViewAnimatorX = ObjectAnimator.ofFloat(mZoomFocusLayout,"translationX",offsetXStart,offsetXEnd);
        // The preset panel's top margin moves linearly from its current value to
        // finalPtzProPresetLayoutTopMargin, and movePreSetLayout re-applies the layout params on
        // every frame.
        ValueAnimator ptzProPresetLayoutYAnimator = ValueAnimator.ofInt(
                ((ViewGroup.MarginLayoutParams)(mPresetLayout.getLayoutParams())).topMargin, finalPtzProPresetLayoutTopMargin);
        ptzProPresetLayoutYAnimator.setInterpolator(new LinearInterpolator());
        ptzProPresetLayoutYAnimator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            movePreSetLayout(mPresetLayout, value);
        });
        ObjectAnimator zoomViewAnimatorAlpha = ObjectAnimator.ofFloat(mZoomFocusLayout,"alpha",0f,1f);
        ObjectAnimator presetViewAnimatorAlpha = ObjectAnimator.ofFloat(mPresetLayout,"alpha",0f,1f);
        mPtzProLayoutAnimatorSet = new AnimatorSet();
        mPtzProLayoutAnimatorSet.play(zoomViewAnimatorX).with(ptzProPresetLayoutYAnimator)
                .with(zoomViewAnimatorAlpha).with(presetViewAnimatorAlpha);
        mPtzProLayoutAnimatorSet.setDuration(600);
        mPtzProLayoutAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Both panels become visible only at the start of an opening run; a reversed run
                // keeps them visible until its end.
                if (!isShowPtzProAnimation) return;
                if (mPresetLayout != null && mPresetLayout.getVisibility() != View.VISIBLE) {
                    mPresetLayout.setVisibility(View.VISIBLE);
                }
                if (mZoomFocusLayout != null && mZoomFocusLayout.getVisibility() != View.VISIBLE) {
                    mZoomFocusLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a reversed run both panels are set to GONE and the set is discarded.
                if (isShowPtzProAnimation) return;
                if (mPresetLayout != null && mPresetLayout.getVisibility() != View.GONE) {
                    mPresetLayout.setVisibility(View.GONE);
                }
                if (mZoomFocusLayout != null && mZoomFocusLayout.getVisibility() != View.GONE) {
                    mZoomFocusLayout.setVisibility(View.GONE);
                }
                mPtzProLayoutAnimatorSet.addListener(null);
                mPtzProLayoutAnimatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        mPtzProLayoutAnimatorSet.start();
    }

    /**
     * Only the top margin changes; the other margins are copied through, and setLayoutParams
     * triggers the relayout.
     */
    private void movePreSetLayout(View view, int height){
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMargins(marginLayoutParams.leftMargin,
                height, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * 关闭专业版
     */
    @OnClick(R2.id.ptz_pro_btn)
    public final void hidePTZProView(){
        // The flag is cleared first, so both listeners take their closing branches. API 26 and up
        // use AnimatorSet.reverse(); older levels replay the set with a reversing interpolator.
        // When the panel was never opened both fields are null and nothing moves, so this is also
        // called from channel changes and calls.
        isShowPtzProAnimation = false;
        // The keyboard opened for the preset field is hidden before the panel slides away.
        handleSoftInputKeyBoard();
        if (mDisplayPTZControlSensor != null) {
            if (this.mSensorAnimatorSet != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    mSensorAnimatorSet.reverse();
                } else {
                    mSensorAnimatorSet.setInterpolator(new AnimationReverseInterpolator());
                    mSensorAnimatorSet.start();
                }
            }
            if (this.mPtzProLayoutAnimatorSet != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    mPtzProLayoutAnimatorSet.reverse();
                } else {
                    mPtzProLayoutAnimatorSet.setInterpolator(new AnimationReverseInterpolator());
                    mPtzProLayoutAnimatorSet.start();
                }
            }
        }
    }

    /**
     * Pixel offsets written by setPtzProLayout and read by the two opening animations; they stay 0
     * until the post-layout pass has run.
     */
    int finalPtzProZoomFocusLayoutLeftOffset = 0;
    int finalPtzProSensorTopOffset = 0;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset = 0;
    /**
     * For example, with a 1080 px container, a 603 px joystick at 177 px from the top, a 495 × 510
     * px zoom panel and a 30 px top margin: the panel slides 495 + 30 = 525 px, the joystick
     * slides 1080 × 0.25 = 270 px and rises 301 + 177 − (255 + 60) = 163 px, and the preset panel
     * ends 510 + 60 = 570 px from the top.
     */
    private void setPtzProLayout(int screenWidth, int sensorWidth, int ptzSensorTopMargin) {
        //获取对焦布局的长宽高
        int zoomFocusLayoutWidth = mZoomFocusLayout.getMeasuredWidth();
        int zoomFocusLayoutHeight = mZoomFocusLayout.getMeasuredHeight();
        // If the panel has not been measured yet, 165 × 170 dp is used so the offsets are not
        // computed from zero.
        if (zoomFocusLayoutHeight == 0 || zoomFocusLayoutWidth == 0)  {
            //手动兜底
            zoomFocusLayoutWidth = (int) DisplayUtil.dip2px(getActivity(), 165f);
            zoomFocusLayoutHeight = (int) DisplayUtil.dip2px(getActivity(), 170f);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mZoomFocusLayout.getLayoutParams();
        // In LTR the left margin equals the container width, which places the panel just past the
        // right edge until its translation brings it in.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
            marginLayoutParams.setMargins((int) (screenWidth * 1f),
                    marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        } else {
            // The RTL branch assumes the parent is a FrameLayout and pins the panel to the end
            // edge with gravity instead of a margin.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) marginLayoutParams;
            layoutParams.gravity = Gravity.END;
        }
        marginLayoutParams.height = zoomFocusLayoutHeight;
        marginLayoutParams.width = zoomFocusLayoutWidth;
        mZoomFocusLayout.setLayoutParams(marginLayoutParams);

        // The panel's top margin is reused as the horizontal gap from the edge, and twice it sets
        // the spacing below the panel for the preset layout.
        this.finalPtzProZoomFocusLayoutLeftOffset = zoomFocusLayoutWidth + marginLayoutParams.topMargin;
        this.finalPtzProSensorLeftOffset = (int) (screenWidth * 0.25f);
        this.finalPtzProSensorTopOffset = sensorWidth / 2 + ptzSensorTopMargin -
                (zoomFocusLayoutHeight / 2 + marginLayoutParams.topMargin * 2);
        this.finalPtzProPresetLayoutTopMargin = zoomFocusLayoutHeight + marginLayoutParams.topMargin * 2;
    }

    /**
     * Receives pixel values from the post-layout pass. The joystick is square, the hide toggle
     * sits directly under it, and the pro button is 30 percent of its size, placed 45 percent
     * across and at 1.05 times its top margin. For example, a 603 px joystick at 177 px gives a
     * 180 px button at left 271 and top 185.
     */
    private void setPtzControlSensorLayout(int ptzLayoutSize, int ptzLayoutTopMargin){
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) mDisplayPTZControlSensor.getLayoutParams();
        frameLayoutParams.width = ptzLayoutSize;
        frameLayoutParams.height = ptzLayoutSize;
        //设置PTZ摇杆顶部偏移，这里已经经过了比例计算
        frameLayoutParams.setMargins(0,ptzLayoutTopMargin,0,0);
        mDisplayPTZControlSensor.setLayoutParams(frameLayoutParams);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPtzHideIv.getLayoutParams();
        //设置ptzHideIv位置，放到PTZ摇杆的最底部
        layoutParams.setMargins(0, ptzLayoutSize + ptzLayoutTopMargin,0,0);
        mPtzHideIv.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParamsPro = (FrameLayout.LayoutParams)mOpenPTZProIv.getLayoutParams();
        layoutParamsPro.height = layoutParamsPro.width = (int)(ptzLayoutSize * 0.3f);
        layoutParamsPro.setMargins((int) (ptzLayoutSize * 0.45f), (int) (ptzLayoutTopMargin * 1.05f), 0, 0);
        mOpenPTZProIv.setLayoutParams(layoutParamsPro);
    }

    /**
     * Big means horizontally centred at the measured margin; small means bottom-centred at
     * CALL_SIZE_SMALL dp. Any pending retry is removed first, so at most one is queued.
     */
    private void showCallSize(boolean iSbig){
        if (getActivity() == null) {
            return;
        }

        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_CALL_SIZE);
        }
        //由于初始化时机存在差异，有可能大小还无法拿到，延迟后重新设置
        if (iSbig && mBigCallSize == 0 && mHandler != null){
            Message message = mHandler.obtainMessage(HANDLE_CALL_SIZE);
            message.obj = true;
            mHandler.sendMessageDelayed(message, 15);
            return;
        }
        // A big button with no measured margin falls back to CALL_SIZE_SMALL dp from the top.
        if (mBigCallTopMargin == 0 && iSbig){
            mBigCallTopMargin = (int)DisplayUtil.dip2px(getActivity(),CALL_SIZE_SMALL);
        }
        int horizontalMargin = iSbig ? 0 : (int)DisplayUtil.dip2px(getActivity(),5.0f);
        int ptzTopMargin = iSbig ? mBigCallTopMargin : 0;
        int size = iSbig ? mBigCallSize : (int)DisplayUtil.dip2px(getActivity(),CALL_SIZE_SMALL);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTalkIv.getLayoutParams();
        FrameLayout.LayoutParams waveIvLp = (FrameLayout.LayoutParams) mTalkWaveIv.getLayoutParams();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mTalkTipsTv.getLayoutParams();
        // A size of 0 leaves the current width and height in place and only moves the views.
        if (size != 0){
            layoutParams.width = size;
            layoutParams.height = size;
            waveIvLp.width = size;
            waveIvLp.height = size;
        }

        // Small form: the tip text sits above the button, at a bottom margin of the button size
        // plus 5 dp. Big form: the tip sits at half the button's top margin.
        if (!iSbig){
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            waveIvLp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            layoutParams1.gravity = Gravity.BOTTOM | Gravity.CENTER;
            layoutParams1.setMargins(0,0,0,size + horizontalMargin);
        }else {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            waveIvLp.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams1.setMargins(0,mBigCallTopMargin / 2,0,0);
        }

        // In the big form the icon sits 8 px below the wave ring; in the small form the ring gets
        // an 8 px bottom margin instead.
        if (iSbig){
            layoutParams.setMargins(0,ptzTopMargin + 8 ,0,0);
            waveIvLp.setMargins(0,ptzTopMargin,0,0);
        }else {
            layoutParams.setMargins(0,ptzTopMargin,0,0);
            waveIvLp.setMargins(0,ptzTopMargin,0,8);
        }

        mTalkIv.setLayoutParams(layoutParams);
        mTalkWaveIv.setLayoutParams(waveIvLp);
        mTalkTipsTv.setLayoutParams(layoutParams1);
    }

    /**
     * The top row is fixed at keys 27, 24, 30 and 106. The bottom row becomes 87, 109, 112, 115
     * when cloud is supported and 109, 112, 100, 115 otherwise; updateBottomMenuList replaces it
     * once pan-tilt is bound or unbound.
     */
    private void initAdapter() {
        int screenWidth = mIDisplayView.getScreenSize().getWidth();

        FunctionViewInfo firstFv = mViewHelper.getFunctionView(27);

        if (mIDisplayView != null) {
            // Keys 27 and 28 are both set from the display view's sound status, so the portrait
            // and landscape sound buttons agree.
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }

        mTopFunctionList.add(firstFv);
        mTopFunctionList.add(mViewHelper.getFunctionView(24));
        mTopFunctionList.add(mViewHelper.getFunctionView(30));
        mTopFunctionList.add(mViewHelper.getFunctionView(106));

        mBottomFunctionList.add(mViewHelper.getFunctionView(109));
        mBottomFunctionList.add(mViewHelper.getFunctionView(112));
        if (mLiveConfigPresenter.isSupportCloud()) {
            mBottomFunctionList.add(0, mViewHelper.getFunctionView(87));
        } else {
            mBottomFunctionList.add(mViewHelper.getFunctionView(100));
        }
        mBottomFunctionList.add(mViewHelper.getFunctionView(115));

        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTopFunctionAdapter.setViewType(5);
        mTopFunctionAdapter.setSameMarginLayout(2, screenWidth);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);

        mBottomFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mBottomFunctionAdapter.setViewType(5);
        mBottomFunctionAdapter.setAutoLayout(1, screenWidth);
        mBottomFunctionAdapter.setFunctionViewStateListener(this);
        mBottomFunctionAdapter.setData(mBottomFunctionList);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape closes every popup owned by this panel and re-broadcasts the call status.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时关闭清晰度、更多、预置位和白光灯视图
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (mMoreDialog != null && mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            if (mPresetDialog != null && mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            if (mWhiteLightDialog != null && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }

            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();

            // If the user enabled full-screen landscape, the visible page switches to full screen
            // and marks key 145 as pressed.
            if (getUserVisibleHint() && HabitCache.isEnableLandFullScreen()) {
                mLiveControlPresenter.switchFullScreen();

                FunctionViewInfo info = mViewHelper.getFunctionView(145);
                if (info != null) {
                    mViewHelper.setPressStatus(info, true, false);
                }
            }
        }

        // The split window is closed on any orientation change.
        if (mSplitWindow != null && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }

        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean userControl) {
        super.setEnabled(enable, userControl);

        // A user-driven enable restores the render status and the last split mode. Cruise is
        // re-added if it was supported, and the sound buttons are re-synced; disabling only hides
        // the keyboard.
        if (enable) {
            if (userControl) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }

            if (mSupportCruise) {
                bindCruiseFunction();
            }

            if (mIDisplayView != null) {
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
        } else {
            handleSoftInputKeyBoard();
        }

        // Both presenters are told after the view state has been adjusted.
        mLiveControlPresenter.setEnabled(enable, userControl);

        mLiveConfigPresenter.setEnable(enable, userControl);
    }

    @Override
    public void start() {
        // The render status is configured with the current visibility, and control is enabled. An
        // event pre-search runs only when neither kind of playback view has been created.
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());

        mLiveControlPresenter.setEnabled(true, true);
        if (!mIDisplayView.isPlaybackCreated(true, false) && !mIDisplayView.isPlaybackCreated(true, true)) {
            mLiveControlPresenter.tryEventPreSearch();
        }
    }

    @Override
    public boolean back(boolean userControl) {
        // A page that is not visible defers to the base class. Otherwise checkRecording's false
        // result blocks the back action.
        if (!getUserVisibleHint()) {
            return super.back(userControl);
        }

        if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
            return false;
        }
        return super.back(userControl);
    }

    @Override
    public boolean leave() {
        // checkRecording decides whether leaving is allowed; a call is hung up only when it is,
        // but the siren is cancelled either way. The message, album, cloud playback and cruise
        // actions proceed only on true.
        boolean canLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (canLeave && mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();

        return canLeave;
    }

    @Override
    public void exit(boolean userControl) {
        if (!getUserVisibleHint()) {
            return;
        }

        // A user-driven exit stops all recordings; any other exit captures a thumbnail with -1
        // instead.
        if (userControl) {
            mLiveControlPresenter.stopAllRecord();
        } else {
            mLiveControlPresenter.captureThumb(-1);
        }
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Stored before the base call so it is available to callbacks triggered during
        // super.onRenderInit.
        mRenderPipe = renderPipe;

        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScroll(int direction) {
        if (!getUserVisibleHint()) {
            return;
        }

        // 手势操作允许状态
        if (mPTZControlPresenter == null || !mPTZControlPresenter.isPtzGestureEnable(false)) {
            return;
        }
        if (mIDisplayView != null && mIDisplayView.getLogger() != null) {
            mIDisplayView.getLogger().gestureOn(1);
        }
        // Directions 1 to 4 map to left, right, up and down. A joystick in mode 1 drops left and
        // right, mode 2 drops up and down, and any other direction value sends stop.
        switch (direction) {
            case 1: {
                if (mDisplayPTZControlSensor.getCurrentMode() == 1) return;
                mPTZControlPresenter.moveLeft();
                break;
            }
            case 2: {
                if (mDisplayPTZControlSensor.getCurrentMode() == 1) return;
                mPTZControlPresenter.moveRight();
                break;
            }
            case 3: {
                if (mDisplayPTZControlSensor.getCurrentMode() == 2) return;
                mPTZControlPresenter.moveUp();
                break;
            }
            case 4: {
                if (mDisplayPTZControlSensor.getCurrentMode() == 2) return;
                mPTZControlPresenter.moveDown();
                break;
            }
            default:
                mPTZControlPresenter.stop();
                break;
        }
    }

    @Override
    public void onScreenVisibilityChanged(int state, int[] openChannels, int[] closeChannels, int[] playErrorChannels) {
        if (getUserVisibleHint()) {
            // State 2 resets the remembered split mode, so a later enable does not restore an old
            // layout.
            if (state == 2) {
                mPreviousSplitMode = 0;
            }
            mLiveConfigPresenter.changeScreenVisibility(state);
        }

        // Channel open, close and error lists reach the control presenter even while the page is
        // not visible.
        mLiveControlPresenter.changeScreenVisibility(openChannels, closeChannels, playErrorChannels);
    }

    @Override
    public void onSelectScreenChanged(boolean isFullMode, int screen, int channel) {
        // The channel goes to every presenter. An existing pan-tilt presenter also closes the pro
        // panel, because its offsets belong to the previous selection.
        mLiveControlPresenter.selectChannel(channel);
        mLiveConfigPresenter.selectChannel(channel);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.selectChannel(channel);
            hidePTZProView();
        }

        // Runs start() on the first selection only.
        if (!mIsStarted) {
            mIsStarted = true;

            start();
        }

        // Any running talk wave is stopped on a channel switch.
        talkingAnimation(false);
    }

    @Override
    public void initPlayChannel(int channel) {
        // Treats the initial channel as newly opened.
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{channel}, null);
    }

    @Override
    public void setDisplaySplitMode(int mode) {
        // While the render pipe reports a display mode above 0 the request is dropped, and the
        // remembered split mode keeps its old value.
        if (mRenderPipe.getDisplayMode() > 0) {
            return;
        }

        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public boolean changeStream(int newStreamType) {
        // The stream icon is updated even when the presenter returns false.
        boolean result = mLiveControlPresenter.changeStream(newStreamType);
        updateSteamIcon(newStreamType);

        return result;
    }

    @Override
    public void bindCruiseFunction() {
        // Items of the "more" list get fixed position values: 118 → 0, 121 → 1, 124 → 2, 127 → 3,
        // 130 → 4, 133 → 5, 139 → 6, 156 → 7. This flag survives recreation through
        // onSaveInstanceState.
        mSupportCruise = true;

        FunctionViewInfo cruise = mViewHelper.getFunctionView(124);
        cruise.setPosition(2);
        if (!mMoreFunctionList.contains(cruise)) {
            mMoreFunctionList.add(cruise);
        }
    }

    @Override
    public void unbindCruiseFunction() {
        // Clearing the flag keeps setEnabled from re-adding cruise.
        mSupportCruise = false;
        FunctionViewInfo cruise = mViewHelper.getFunctionView(124);
        mMoreFunctionList.remove(cruise);
    }

    @Override
    public void bindMotionAlarm(boolean isOpen) {
        FunctionViewInfo alarmFvb = mViewHelper.getFunctionView(118);
        alarmFvb.setPosition(0);
        // The pressed state is refreshed even when the item is already listed.
        alarmFvb.setPressed(isOpen);
        if (!mMoreFunctionList.contains(alarmFvb)) {
            mMoreFunctionList.add(alarmFvb);
        }
    }

    @Override
    public void bindTrack(boolean isChecked) {
        FunctionViewInfo trackAlarmFvb = mViewHelper.getFunctionView(121);
        trackAlarmFvb.setPosition(1);
        trackAlarmFvb.setPressed(isChecked);
        if (!mMoreFunctionList.contains(trackAlarmFvb)) {
            mMoreFunctionList.add(trackAlarmFvb);
        }
    }

    @Override
    public void bindMotionRingCustom(boolean isOpen) {
        FunctionViewInfo ringFvb = mViewHelper.getFunctionView(156);
        ringFvb.setPosition(7);
        ringFvb.setPressed(isOpen);
        if (!mMoreFunctionList.contains(ringFvb)) {
            mMoreFunctionList.add(ringFvb);
        }
    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void unbindPanoramaFunction() {

    }

    @Override
    public void bindPanoramaFunction() {

    }

    @Override
    public void bindWitheLight(boolean isOpen) {
        // Also answers a white-light toggle, so the loading dialog started by the tap or the
        // confirm dialog closes here.
        hideLoadingDialog();
        FunctionViewInfo witheLightFvb = mViewHelper.getFunctionView(149);
        if (!mTopFunctionList.contains(witheLightFvb)) {
            FunctionViewInfo defFunc = mViewHelper.getFunctionView(9);
            // The white-light button goes right after key 9 when key 9 is in the top row,
            // otherwise first. For example, in a top row of [9, 27, 24, 30, 106] it is inserted at
            // index 1.
            int defIndex = mTopFunctionList.indexOf(defFunc);
            mViewHelper.bindView(149, mTopFunctionList,
                    defIndex < 0 ? 0 : defIndex + 1, false, mTopFunctionAdapter);
        }

        // Keys 149 and 153 are given the same state.
        mViewHelper.setPressStatus(149, isOpen, false);
        mViewHelper.setPressStatus(153, isOpen, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo witheLightFvb = mViewHelper.getFunctionView(149);
        if (mTopFunctionList.contains(witheLightFvb)) {
            mViewHelper.unbindView(149, mTopFunctionList);
        }
    }

    @Override
    public void configSignalShow(boolean isSignal) {
        // Tells the floating view whether to show the channel signal.
        Bundle bundle = new Bundle();
        bundle.putBoolean("device_channel_signal", isSignal);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void bindPTZAdjust() {
        FunctionViewInfo adjustFvb = mViewHelper.getFunctionView(130);
        adjustFvb.setPosition(4);
        if (!mMoreFunctionList.contains(adjustFvb)) {
            mMoreFunctionList.add(adjustFvb);
        }
    }

    @Override
    public void unbindPTZFunction() {
        // Marks pan-tilt as configured, hides every pan-tilt widget, detaches and drops the
        // presenter, centres the big talk button and rebuilds the bottom row without pan-tilt
        // items.
        mInitPtz = true;
        mPtzShowIv.setVisibility(View.GONE);
        mPtzHideIv.setVisibility(View.GONE);
        mOpenPTZProIv.setVisibility(View.GONE);
        mDisplayPTZControlSensor.setVisibility(View.GONE);
        mDisplayPTZControlSensor.setListener(null);
        mZoomFocusLayout.setVisibility(View.GONE);
        mPresetLayout.setVisibility(View.GONE);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter = null;
        }
        showCallSize(true);

        updateBottomMenuList(false);
    }

    @Override
    public void bindPlaybackFunction() {
        // The flag lets the sensor animation restore the playback entry after the pro panel
        // closes.
        shouldShowPlayBackFunction = true;
        mPlayBackLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo splitFvb = mViewHelper.getFunctionView(15);
        if (!mTopFunctionList.contains(splitFvb)) {
            // The split button goes right after key 9 when key 9 is present, otherwise first;
            // whichever of split and white light binds later sits directly after key 9.
            int defIndex = mTopFunctionList.indexOf(mViewHelper.getFunctionView(9));
            if (defIndex != -1) {
                mViewHelper.bindView(15, mTopFunctionList, defIndex + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(15, mTopFunctionList, 0, false, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void bindDefinitionFunction() {
        FunctionViewInfo definitionInfo = mViewHelper.getFunctionView(9);
        if (!mTopFunctionList.contains(definitionInfo)) {
            // Key 9 is placed first in the top row.
            mViewHelper.bindView(9, mTopFunctionList, 0, false, mTopFunctionAdapter);
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mViewHelper.unbindView(9, mTopFunctionList);
    }

    @Override
    public void bindLightFunction() {
        FunctionViewInfo irCutFvb = mViewHelper.getFunctionView(133);
        irCutFvb.setPosition(5);
        // If the "more" dialog already exists, its list and adapter are refreshed at once;
        // otherwise the item is picked up when the dialog is built. When the item is already
        // listed, only the IR-cut mode is updated.
        if (!mMoreFunctionList.contains(irCutFvb)) {
            mMoreFunctionList.add(irCutFvb);
            if (mMoreDialog != null && mMoreDialog.getFunctionAdapter() != null) {
                mMoreDialog.updateMoreList(mMoreFunctionList);
                mViewHelper.bindAdapter2View(mMoreDialog.getFunctionAdapter());
                mMoreDialog.setIrCutMode(irCutFvb);
            }
        } else {
            if (mMoreDialog != null) {
                mMoreDialog.setIrCutMode(irCutFvb);
            }
        }
    }

    @Override
    public void unbindLightFunction() {
        FunctionViewInfo irCutFvb = mViewHelper.getFunctionView(133);
        // The item is removed only when it is listed and the "more" dialog already exists.
        if (mMoreFunctionList.contains(irCutFvb)) {
            if (null != mMoreDialog) {
                mViewHelper.unbindView(133, mMoreFunctionList);
            }
        }

    }

    @Override
    public void bindPTZFunction(boolean supportSensor, boolean showHide, boolean sensorPro) {
        mInitPtz = true;
        // The pan-tilt presenter is created once, from the fragment arguments and the current
        // channel; without arguments it stays null.
        if (null == mPTZControlPresenter && null != getArguments()) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
        //LieJu 样式不显示云台控件
        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
            supportSensor = false;
            showHide = false;
        }
        // With a sensor the joystick shows without toggles and the talk button goes small. The
        // show-hide branch adds the hide toggle, and the last branch shows only the show toggle
        // with a big centred talk button. The pro button appears when AF or sensorPro is true.
        if (supportSensor) {
            mDisplayPTZControlSensor.setVisibility(View.VISIBLE);
            mPtzShowIv.setVisibility(View.GONE);
            mPtzHideIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = false;
            mDisplayPTZControlSensor.setListener(this);
            mLiveConfigPresenter.configPTZOrientation();

            if (mLiveConfigPresenter.isSupportAF()) {
                mOpenPTZProIv.setVisibility(View.VISIBLE);
            } else {
                //若该摄像头支持变焦变倍，需要显示专业版功能按钮
                mOpenPTZProIv.setVisibility(sensorPro ? View.VISIBLE : View.GONE);
            }
            showCallSize(false);
        } else if (showHide){
            mDisplayPTZControlSensor.setVisibility(View.VISIBLE);
            mPtzShowIv.setVisibility(View.GONE);
            mPtzHideIv.setVisibility(View.VISIBLE);
            shouldShowPtzHideFunction = true;
            mDisplayPTZControlSensor.setListener(this);
            mLiveConfigPresenter.configPTZOrientation();

            if (mLiveConfigPresenter.isSupportAF()) {
                mOpenPTZProIv.setVisibility(View.VISIBLE);
            } else {
                mOpenPTZProIv.setVisibility(sensorPro ? View.VISIBLE : View.GONE);
            }
            showCallSize(false);
        }else {
            //不显示云台时呼叫按钮居中显示
            showCallSize(true);
            mDisplayPTZControlSensor.setVisibility(View.GONE);
            mPtzShowIv.setVisibility(View.VISIBLE);
            mPtzHideIv.setVisibility(View.GONE);
            shouldShowPtzHideFunction = true;
            mDisplayPTZControlSensor.setListener(null);
            mOpenPTZProIv.setVisibility(View.GONE);
        }
        // The bottom row is rebuilt with pan-tilt items, even in the branch that hides the
        // joystick.
        updateBottomMenuList(true);
    }

    @Override
    public void bindCallFunction() {
        mTalkIv.setImageResource(R.mipmap.preview_icon_talk_big);
    }

    @Override
    public void bindCommunicationFunction() {
        mTalkIv.setImageResource(R.mipmap.preview_icon_call_big);
    }

    @Override
    public boolean onFunctionViewClicked(View v, FunctionViewInfo functionViewInfo, int position) {
        boolean isEnable = true;

        switch (functionViewInfo.getKey()) {
            case 9:
                if (mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(v);
                }
                isEnable = false;
                break;
            case 27:
                if (mIDisplayView != null) {
                    // Toggling inverts the current pressed state and applies it to the display
                    // view, the presenter and the mirrored key 28.
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                }
                mLiveControlPresenter.enableSound(!functionViewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(28, !functionViewInfo.isPressed(), false);
                break;
            case 30:
                record(!functionViewInfo.isPressed());
                isEnable = false;
                break;
            case 33:
                if (!getUserVisibleHint()) {
                    return false;
                }
                mLiveControlPresenter.hangup();
                break;
            case 18:
                call();
                break;
            case 24:
                capture();
                break;
            case 15:
                showSplitWindow(v);
                break;
            case 100:
                // The siren is refused during any call state. A second tap during the countdown
                // cancels it.
                if (mCallStatus != -1) {
                    showToast(SrcStringManager.SRC_Preview_call_hangup_using_siren);
                    return false;
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
                isEnable = false;
                break;
            case 87:
                // Key 87 opens playback in mode 1; a refused leave returns false.
                if (!change2Playback(1)) return false;
                break;
            case 109:
                if (!leave()) {
                    return true;
                }

                mIDisplayView.getLogger().msgEntryCnt();
                mLiveControlPresenter.gotoAlarmMessage();
                break;
            case 112:
                if (!leave()) {
                    return true;
                }

                mIDisplayView.getLogger().albumCnt();
                mLiveControlPresenter.gotoAlbum();
                break;
            case 115:
                showMoreDialog();
                break;
            case 48:
                showPresetDialog();
                break;
            case 106:
                handleSoftInputKeyBoard();
                // The display view receives sensor-landscape and then unspecified orientation, in
                // that order; the keyboard is hidden first and the talk wave is stopped.
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                talkingAnimation(false);

                break;
            case 149:
                // Turning the light off while the habit setting asks for confirmation opens the
                // confirm dialog; every other case toggles at once behind a loading dialog.
                if (functionViewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    showWitheLightOffDialog();
                    isEnable = false;
                    break;
                }
                showLoadingDialog();
                mLiveConfigPresenter.toggleWhiteLight();
                isEnable = false;
                break;
        }

        return isEnable;
    }

    @OnClick(R2.id.ptz_pro_pre_set_call_btn)
    public final void onClickPtzProFastSetCall(){
        // Empty text, or values outside 7 to 255, only show the range toast. An accepted value
        // clears the field and calls preset value minus one; for example, "10" calls go(9).
        String value = mPtzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            JAToast2.makeText(getActivity(), getContext()
                    .getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        int presetValue = Integer.parseInt(value);
        if (presetValue <= 6 || presetValue > 255){
            JAToast2.makeText(getActivity(), getContext()
                    .getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        mPtzProPresetEdit.setText("");
        mPTZControlPresenter.go(presetValue - 1);
    }

    @OnClick(R2.id.ptz_pro_pre_set_btn)
    public final void onClickPtzProPresetFastSetting(){
        // Same range rule as the call button: "10" saves preset 9 through addPreset.
        String value = mPtzProPresetEdit.getText().toString().trim();
        if (TextUtils.isEmpty(value)){
            JAToast2.makeText(getActivity(), getContext()
                    .getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        int presetValue = Integer.parseInt(value);
        if (presetValue <= 6 || presetValue > 255){
            JAToast2.makeText(getActivity(), getContext()
                    .getString(SrcStringManager.SRC_person_setting_preview_enter_number_between)).show();
            return;
        }
        mPtzProPresetEdit.setText("");
        mPTZControlPresenter.addPreset(presetValue - 1);
    }

    /**
     * 专业版变倍/对焦按钮触摸事件
     */
    @OnTouch({R2.id.ptz_pro_zoom_add, R2.id.ptz_pro_zoom_sub, R2.id.ptz_pro_focus_add, R2.id.ptz_pro_focus_sub})
    boolean onPTZAdjustTouch(View view,MotionEvent motionEvent) {
        // Press cancels any pending delayed stop, shows the pressed background for the locale
        // direction, starts the action and vibrates. Release or cancel restores the normal
        // background and queues a stop 300 ms later on the shared Handler. Returning true consumes
        // the touch.
        int axis = motionEvent.getAction();
        switch (axis) {
            case MotionEvent.ACTION_DOWN: {
                removeDelayRunnable();

                if (view.getId() == R.id.ptz_pro_zoom_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProZoomAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mPtzProZoomAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.zoomIn();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (view.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProZoomSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mPtzProZoomSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.zoomOut();
                    mIDisplayView.getLogger().zoomCnt();
                } else if (view.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProFocusAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    } else {
                        mPtzProFocusAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    }
                    mPTZControlPresenter.focusNear();
                    mIDisplayView.getLogger().focusCnt();
                } else if (view.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProFocusSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_click);
                    } else {
                        mPtzProFocusSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_click);
                    }
                    mPTZControlPresenter.focusFar();
                    mIDisplayView.getLogger().focusCnt();
                }
                VibrateUtils.getInstance().shortVibrate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (view.getId() == R.id.ptz_pro_zoom_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProZoomAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mPtzProZoomAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (view.getId() == R.id.ptz_pro_zoom_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProZoomSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mPtzProZoomSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                } else if (view.getId() == R.id.ptz_pro_focus_add) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProFocusAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    } else {
                        mPtzProFocusAddBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    }
                } else if (view.getId() == R.id.ptz_pro_focus_sub) {
                    if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                        mPtzProFocusSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_left_normal);
                    } else {
                        mPtzProFocusSubBtn.setBackgroundResource(R.drawable.shape_ptz_pro_btn_bg_right_normal);
                    }
                }
                Message msg = Message.obtain();
                msg.what = HANDLE_PTZ_PRO_ADJUST_TO_NORMAL;
                mHandler.sendMessageDelayed(msg, 300L);
                break;
            }
        }
        return true;
    }

    @OnClick(R2.id.layout_live_call_back_ctrl_ll)
    public final void onPlayBackClicked(View view){
        configSignalShow(false);
        change2Playback(0);
    }

    public boolean change2Playback(int mode) {
        // A refused leave aborts before anything changes.
        if (!leave()) return false;
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        // Clears both float prompts, mutes sound with four false flags and, for mode 1, switches
        // the display view's mode before changing to playback.
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        hidePtzMorePopupWindow();
        mLiveControlPresenter.enableSound(false, false, false, false);
        if (mode == 1) {
            mIDisplayView.updatePlayModeSwitch(1);
        }

        mIDisplayView.change2Playback(mode);
        // A synthetic ACTION_CANCEL releases any direction still held on the visible joystick.
        if (mDisplayPTZControlSensor.getVisibility() == View.VISIBLE) {
            long currentTime = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(currentTime, currentTime + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mDisplayPTZControlSensor.onTouch(mDisplayPTZControlSensor, motionEvent);
        }
        return true;
    }

    @OnClick(R2.id.talk_iv)
    public final void onTalkClicked(View view) {
        // Status 0 and 1 taps do nothing here: connecting waits for the result, and one-way talk
        // uses the hold gesture and the hang-up control.
        if (mCallStatus == 2) { //如果正在通话中
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            call();
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    @OnClick(R2.id.layout_live_ctrl_ptz_show)
    public final void onShowPTZClicked(View view) {
        // The AF check happens before the pan-tilt presenter is used, so the presenter must exist
        // when AF is not supported.
        mDisplayPTZControlSensor.setVisibility(View.VISIBLE);
        mPtzShowIv.setVisibility(View.GONE);
        mPtzHideIv.setVisibility(View.VISIBLE);
        mDisplayPTZControlSensor.setListener(this);
        mLiveConfigPresenter.configPTZOrientation();
        if (mLiveConfigPresenter.isSupportAF()) {
            mOpenPTZProIv.setVisibility(View.VISIBLE);
        } else {
            mOpenPTZProIv.setVisibility(mPTZControlPresenter.isFocusZoomShow() ? View.VISIBLE : View.GONE);
        }

        // While connecting, the loading animation is cleared before the resize and restarted after
        // it so it keeps running on the resized button.
        if (mCallStatus == 0) {
            mTalkIv.clearAnimation();
        }
        showCallSize(false);
        if (mCallStatus == 0) {
            mTalkIv.startAnimation(mCallConnectAnimation);
        }

        // The choice is saved through the presenter.
        mLiveControlPresenter.saveShouShowPTZ(true);
    }

    @OnClick(R2.id.layout_live_ctrl_ptz_hide)
    public final void onHidePTZClicked(View view) {
        mDisplayPTZControlSensor.setVisibility(View.GONE);
        mPtzShowIv.setVisibility(View.VISIBLE);
        mPtzHideIv.setVisibility(View.GONE);
        mDisplayPTZControlSensor.setListener(null);
        mOpenPTZProIv.setVisibility(View.GONE);

        if (mCallStatus == 0) {
            mTalkIv.clearAnimation();
        }
        showCallSize(true);
        if (mCallStatus == 0) {
            mTalkIv.startAnimation(mCallConnectAnimation);
        }

        mLiveControlPresenter.saveShouShowPTZ(false);
        VibrateUtils.getInstance().cancelVibrate();
    }

    @OnTouch(R2.id.talk_iv)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Push-to-talk applies only to one-way talk (status 1). A press within 500 ms of the last
        // accepted one is ignored, and release or cancel always ends talking. Returning false lets
        // the click handler see the touch too; that handler ignores status 1.
        if (mCallStatus == 1) {
            int axis = motionEvent.getAction();
            switch (axis) {
                case MotionEvent.ACTION_DOWN:
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mTalkTipsTv.setText(SrcStringManager.SRC_Preview_talking);
                        mLiveControlPresenter.talk(false);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mTalkTipsTv.setText(SrcStringManager.SRC_preview_hold_intercom);
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        return false;
    }

    private boolean isShowTalkingAnimation = true;

    /**
     * The flag set here gates talkingAnimation(AnimationSet), so manager callbacks arriving after
     * a stop do not restart the wave.
     */
    private void talkingAnimation(boolean start) {
        //非空检查
        if (mTalkWaveIv == null) return;

        if (start) {
            mTalkWaveIv.setVisibility(View.VISIBLE);
            mTalkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mTalkWaveIv.setVisibility(View.GONE);
            mTalkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    private void talkingAnimation(AnimationSet set) {
        // Applies the animation only while talking is flagged and the wave is visible.
        if (isShowTalkingAnimation && mTalkWaveIv != null && mTalkWaveIv.getVisibility() == View.VISIBLE) {
            mTalkWaveIv.startAnimation(set);
        }
    }

    @OnClick(R2.id.layout_live_call_ctrl_ll)
    public final void onHandUpClicked(View view) {
        // Used by the one-way hang-up control; the wave is stopped at once.
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();

        talkingAnimation(false);
    }

    private void hidePtzMorePopupWindow() {
        // Closes the layout only while ptzMoreLayoutIsShowing reports it open, then unpresses key
        // 93.
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(93, false, false);
        }
    }

    @Override
    public void showPanelState(boolean isEnable) {
        // 所有功能重新设置开关状态
        mViewHelper.setEnableStatus(isEnable);
        // 正在录像的功能单独处理
        FunctionViewInfo record = mViewHelper.getFunctionView(30);
        if (record != null && record.isPressed()) {
            mViewHelper.setEnableStatus(record);
        }
        FunctionViewInfo recordLand = mViewHelper.getFunctionView(31);
        if (recordLand != null && recordLand.isPressed()) {
            mViewHelper.setEnableStatus(recordLand);
        }

        if (isEnable && !mLiveConfigPresenter.isSupportPreset()) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        // -30 on a multi-channel device adds the channel, sorts the list and toasts it one-based,
        // then returns before the panel is disabled. For example, failed channels [2, 0] become
        // "1, 3". Code -90 sets no message, and every unlisted code shows the network-failure
        // text.
        String playErrStr = null;
        switch (errorCode) {
            case -30: {
                // 播放数满
                if(mLiveConfigPresenter.isMultiChannelDevice()){
                    if(!mMultiChannelOpenFailedList.contains(channel)){
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        text.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            text.append(", ");
                        }
                    }
                    playErrStr = getSourceString(SrcStringManager.SRC_channel) + text +
                            getSourceString(SrcStringManager.SRC_device_view_tip);

                    showToast(playErrStr);
                    return;
                }else {
                    playErrStr = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                }

                break;
            }
            case -20: {
                // 密码错误
                if (mLiveConfigPresenter.isShareDevice()) {
                    playErrStr = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    playErrStr = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    playErrStr = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            }
            case -40: {
                // 通道关闭
                playErrStr = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            }
            case -90: {
                // 不显示错误信息至UI上
                break;
            }
            case -130: {
                playErrStr = getSourceString(SrcStringManager.SRC_devicesetting_4G_traffic);
                break;
            }
            case -60: {
                // 摄像头休眠
                playErrStr = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                break;
            }
            default:
                playErrStr = getSourceString(SrcStringManager.SRC_Preview_fail_check_network);
                // 默认显示连接错误
                break;
            // Case order inside a switch has no effect, so -150 still matches even though it
            // follows default.
            case -150: {
                // 连接数满
                playErrStr = getSourceString(SrcStringManager.SRC_Preview_connect_number_full);
                break;
            }
        }

        if (playErrStr != null) {
            showErrorPromptOnFloat(playErrStr);
        }

        // After any error that reaches here, the panel is disabled, the pan-tilt views are
        // notified, recordings stop and calls hang up.
        mViewHelper.setEnableStatus(false);

        notifyPtzEnableStatusChange();
        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }

        // Recording is also stopped through record(false) when the network-failure text was chosen
        // while key 30 is still pressed.
        if (getSourceString(SrcStringManager.SRC_Preview_fail_check_network).equals(playErrStr)
                && mViewHelper.getFunctionView(30).isPressed()) {
            record(false);
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        showPlayButton();
    }

    @Override
    public void updatePtzCruiseStatus(boolean isRunning) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", isRunning);
        // Sent sticky, so a floating view registered later still gets the latest cruise state.
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(124, isRunning, false);
    }

    @Override
    public void configHorizontalPTZ() {
        // The joystick is limited to one axis as chosen by the configuration presenter.
        mDisplayPTZControlSensor.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mDisplayPTZControlSensor.useAsUpAndDown();
    }

    @Override
    public void updatePtzGesture(boolean isEnable) {}

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void show4FirstFrame(int channel) {
        // The first frame after a disabled panel clears the prompts, resets the page position and
        // re-enables the buttons, keeping preset keys disabled without preset support. Sound is
        // reapplied from key 27 on every frame callback.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);

            mLiveConfigPresenter.pageChange(0, 0, 0, 0);

            // 打开功能按钮
            mViewHelper.setEnableStatus(true);
            if (!mLiveConfigPresenter.isSupportPreset()) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
            }
        }

        FunctionViewInfo soundFv = mViewHelper.getFunctionView(27);
        mLiveControlPresenter.enableSound(soundFv.isPressed(), false);
    }

    //region Talk
    @Override
    public void showCallResult(boolean result, boolean success) {
        // Results arriving while the fragment is not resumed are dropped and the call status is
        // left unchanged.
        if (!isResumed()) {
            return;
        }

        // On success, two-way talk starts talking at once with status 2, and one-way talk waits at
        // status 1 for the hold gesture. On failure the button resets, orientation is unlocked and
        // the status returns to -1.
        if (result) {
            handleCallResult(success);

            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            // 通话失败恢复呼叫按钮状态
            resetNormalStatus();
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);

                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }

        // The new status is broadcast and the talk button re-enabled in both outcomes.
        notifyCallStatusChange();

        mTalkViewHelper.setEnable(true);
    }

    @Override
    public void showHangupResult(boolean result) {
        // For two-way talk the talk stream is released. For one-way talk with the wave showing, a
        // synthetic cancel goes through onTouch while mCallStatus is still 1, which releases
        // talking; the status becomes -1 only afterwards.
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
        } else if (mTalkWaveIv.getVisibility() == View.VISIBLE) { // 对讲中挂断时模拟松手
            //发送事件
            long currentTime = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(currentTime, currentTime + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            mTalkIv.onTouchEvent(motionEvent);
            onTouch(mTalkIv, motionEvent);
        }
        mCallStatus = -1;
        // One-way talk locked the orientation in call(), so it is unlocked here.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        handleHangupResult(result);

        notifyCallStatusChange();
    }

    /**
     * Shows the loading icon, plays the connect animation and disables the talk button until
     * showCallResult re-enables it.
     */
    private void showCallConnecting() {
        mTalkIv.setImageResource(R.mipmap.preview_talk_loading);
        mTalkIv.startAnimation(mCallConnectAnimation);
        mTalkViewHelper.setEnable(false);
    }

    private void resetNormalStatus() {
        // Two-way talk stops the wave; one-way talk hides the hang-up control. Each restores its
        // own idle icon.
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            talkingAnimation(false);
            mTalkIv.setImageResource(R.mipmap.preview_icon_call_big);
        } else {
            mTalkHandUpLl.setVisibility(View.GONE);
            mTalkIv.setImageResource(R.mipmap.preview_icon_talk_big);
        }
        mTalkIv.clearAnimation();
        mTalkViewHelper.setEnable(true);
    }

    /**
     * The talk tip, icon and wave image depend on the talk mode. Two-way starts the wave at once,
     * while one-way shows the hang-up control and waits for the hold. openSound also unmutes both
     * sound keys, and a running siren is cancelled.
     */
    private void handleCallResult(boolean openSound) {
        mTalkTipsTv.setVisibility(View.VISIBLE);
        mTalkIv.clearAnimation();

        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mTalkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);
            mTalkIv.setImageResource(R.mipmap.preview_icon_calling_big);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            mTalkTipsTv.setText(SrcStringManager.SRC_preview_hold_intercom);
            mTalkIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mTalkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            mTalkHandUpLl.setVisibility(View.VISIBLE);
        }

        if (openSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }

        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * Called with false from the bridge path, so a hang-up reported by another view leaves sound
     * alone.
     */
    public void handleHangupResult(boolean closeSound) {
        resetNormalStatus();
        mTalkTipsTv.setVisibility(View.GONE);

        if (closeSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }
    //endregion

    //region Record
    @Override
    public void showRecordingResult(boolean result, long time) {
        // The milliseconds become whole seconds (for example, 3725000 ms gives 3725 s) and
        // DateUtil splits them into hours, minutes and seconds. The minutes text appears whenever
        // hours are shown, even when minutes are 0.
        int sv = (int) (time / 1000);
        int mv = DateUtil.parseMinute(sv);
        int hv = DateUtil.parseHour(sv);
        sv = DateUtil.parseSecond(sv);

        String recordResult = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hv > 0) {
            recordResult = recordResult + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hv);
        }
        if (mv > 0 || hv > 0) {
            recordResult = recordResult + String.format(getSourceString(SrcStringManager.SRC_min), mv);
        }
        recordResult = recordResult + sv + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);

        showToast(recordResult);
    }

    @Override
    public void showRecordStatus(int recordType) {
        // Both record keys, 30 and 31, are pressed together.
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);

        super.showRecordStatus(recordType);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);

        super.hideRecordStatus();

        // With the panel disabled, both record buttons are also disabled after recording stops.
        if (!mViewHelper.isSetEnable()) { // 已断开连接
            FunctionViewInfo record = mViewHelper.getFunctionView(30);
            FunctionViewInfo sceneRecord = mViewHelper.getFunctionView(31);
            mViewHelper.setEnableStatus(record, false);
            mViewHelper.setEnableStatus(sceneRecord, false);
        }
    }

    @Override
    public void showEventPreSearch(boolean hasEvent) {
        // Spins the playback icon once, by −359°, around its centre over 1.5 s, then clears the
        // animation and the background.
        if (mPlayBackIv == null) {
            return;
        }

        // 回放按钮旋转一圈提示
        RotateAnimation animation = new RotateAnimation(0f, -359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mPlayBackIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }

            @Override
            public void onAnimationStart(Animation animation) { }
        });
        mPlayBackIv.setAnimation(animation);
        mPlayBackIv.setBackgroundColor(Color.TRANSPARENT);
        animation.start();
    }

    private void call() {
        // A call first cancels the siren and closes the pro panel. Without record permission it
        // requests code 104 and returns; onRequestPermissionsResult handles a denial.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        hidePTZProView();

        if (!PermissionUtil.isHasRecordPermission(getContext())) {
            requestPermissions(PermissionManager.PERMISSION_RECORD, 104);
            return;
        }

        // For one-way talk the current rotation is turned into a fixed orientation, so the screen
        // cannot rotate mid-call; showCallResult or showHangupResult unlocks it.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) { // 单向对讲时锁定当前屏幕方向
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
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
        mLiveControlPresenter.call();
        // The status becomes 0 right after the request, and the connecting state is broadcast;
        // one-way talk also sends a calling flag.
        mCallStatus = 0;

        showCallConnecting();

        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }
    //endregion

    //region Capture
    private void capture() {
        // Without write permission the request is made and the capture dropped; too little free
        // memory shows the failure toast.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    private void record(boolean bRecord) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        if (bRecord) {
            mLiveControlPresenter.startRecord();
        } else {
            // Stopping passes the panel's enable state to the presenter.
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }
    //endregion

    //region 4G
    @Override
    public void showBatteryInfo(String batteryInfo, int batteryLevel, boolean charging) {
        showBatteryOnFloat(batteryInfo, batteryLevel, charging);
    }

    @Override
    public void showLTEInfo(float flow) {
        showLTEOnFloat(flow);
    }
    //endregion

    //region 多窗预览
    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitOption) {
        if (mSplitWindow == null) {
            return;
        }

        // Each map key becomes an item value and its mapped number becomes the title; the list is
        // reversed from the key iteration order before display.
        if (splitOption != null) {
            List<MultiItemData> dataList = new ArrayList<>();
            Iterator<Integer> iterator = splitOption.keySet().iterator();
            while (iterator.hasNext()) {
                Integer value = iterator.next();
                MultiItemData dataWrapper = new MultiItemData();
                dataWrapper.setValue(value);
                dataWrapper.setTitle(splitOption.get(value) + "");
                dataList.add(dataWrapper);
            }
            Collections.reverse(dataList);
            mSplitWindow.setData(dataList);

            mSplitWindow.setLandMode(true, 2);
        }
    }
    //endregion

    @Override
    public void installModeChange(int mode) {
        setInstallMode(mode, true);
    }

    private void showSplitWindow(View clickView) {
        // Built once. Choosing an item applies the split mode and saves it, and configSplitOption
        // makes the presenter call updateSplitDialog to fill it.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener((position, data, view) -> {
                setDisplaySplitMode(data.getValue());
                mLiveConfigPresenter.saveSplitOption(data.getValue());
                return false;
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mLiveConfigPresenter.configSplitOption();
        }
        // The current split mode is selected again on every show.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(clickView, 0, -(int) DisplayUtil.dip2px(getContext(), 10));
    }

    @Override
    public Object onContactAvailable(Bundle arg) {
        if (arg == null) {
            return null;
        }

        // Status changes from other views update only the button visuals, then store the new
        // status; the same value twice is ignored.
        if (arg.containsKey("call_status")) {
            final int status = arg.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case 0: {
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18), false);
                        mTalkIv.setImageResource(R.mipmap.preview_talk_loading);
                        mTalkIv.startAnimation(mCallConnectAnimation);
                        hidePTZProView();
                        break;
                    }
                    case 1:
                    case 2: {
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                        break;
                    }
                    default: { // 未通话
                        handleHangupResult(false);
                        break;
                    }
                }
                mCallStatus = status;
            }

        }

        if (arg.containsKey("alarm_action")) {
            boolean alarm = arg.getBoolean("alarm_action");
            // Without the siren item in the bottom row, only the flag is recorded.
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(100))) {
                mIsAlarm = alarm;
                return null;
            }

            if (!isAdded() || isDetached()) {
                return null;
            }

            // A start begins the local countdown without re-broadcasting; a stop cancels the timer
            // and restores the idle icon and colour.
            if (alarm != mIsAlarm) {
                if (alarm) {
                    alarmCountdown(false);
                } else {
                    if (mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                    if (mIvAlarmIcon != null) {
                        mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
                    }
                    if (mTvAlarm != null) {
                        mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
                    }
                    mIsAlarm = false;
                }
            }
        }

        return null;
    }

    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        // Sent sticky, so views registered later see the current call status.
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyCallingStatusChange(boolean calling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", calling);
        ContactBridge.send(this, bundle);
    }

    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    private void notifyLightStatusChange() {}

    private void notifyPTZStatusChange() {}

    private void showPlayPromptOnFloat(String tips, int icon) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", tips);
        bundle.putInt("play_prompt_iv", icon);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);

        // A non-empty prompt in natural portrait or upside-down rotation forces portrait unless it
        // is already requested.
        if (!TextUtils.isEmpty(tips) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showErrorPromptOnFloat(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", tips);

        // Only for single-channel devices, a network-failure prompt sets play_need_connect and
        // stops playback.
        if (tips != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean needConnect = tips.equals(getSourceString(SrcStringManager.SRC_Preview_fail_check_network));
            bundle.putBoolean("play_need_connect", needConnect);
            if (needConnect) {
                mLiveControlPresenter.stopPlay();
            }
        }

        ContactBridge.send(mFloatBridge, bundle);

        if (!TextUtils.isEmpty(tips) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showBatteryOnFloat(String batteryInfo, int batteryLevel, boolean charging) {
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", batteryInfo);
        bundle.putInt("bat_val", batteryLevel);
        bundle.putBoolean("bat_charging", charging);

        ContactBridge.send(mFloatBridge, bundle);
    }

    private void showLTEOnFloat(float flow) {
        Bundle bundle = new Bundle();
        bundle.putFloat("lte_flow", flow);

        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void onChannelAlertDialogClick(View dialog, int type) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked; a negative value means denied. Code 104 follows
        // call(), and code 101 opens the storage dialog.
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

    private void showRecordDialog() {
        // Built once; confirm opens the app permission page.
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(getContext());
            mRecordDialog.show();

            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
            mRecordDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRecordDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(getContext());
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isOnBackPress) {

                }
            });
        }

        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
            mSDWriteDialog.show();

            mSDWriteDialog.mContentTv.setText(SrcStringManager.SRC_permissions_file_read_write);
            mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(getContext());
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isOnBackPress) {

                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    @Override
    public void onPageChanged(int pager, int camera, int sensor, int index) {
        super.onPageChanged(pager, camera, sensor, index);

        if (!getUserVisibleHint()) {
            return;
        }

        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);

        mLiveConfigPresenter.pageChange(pager, camera, sensor, index);
    }

    @Override
    public void showLowPowerBatteryDialog(String title, int channel) {}

    @Override
    public void hidePowerLowError() {}

    @Override
    public void handleBatteryLowPower() {}

    @Override
    public void onFunctionViewLayout(View v, FunctionViewInfo functionViewInfo, int position) {
    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo functionViewInfo, int position, MotionEvent event) {
        return false;
    }

    //region 清晰度
    private void showDefinitionWindow(View clickView) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setTextImageType();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setMinWidth((int) DisplayUtil.dip2px(getContext(), 40));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));

            // Options are read once, when the window is first built; the stream switch is logged
            // only when the type really changes.
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener((position, data, view) -> {
                boolean changeStream = mLiveControlPresenter.getStreamType() != data.getValue();
                mLiveControlPresenter.changeStream(data.getValue());
                updateSteamIcon(data.getValue());

                if (changeStream) {
                    getLogger().switchStream();
                }

                return false;
            });
        }

        // The current stream is selected on every show, and the window appears half the button's
        // height above its anchor.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        mDefinitionWindow.show(clickView, 0, -(clickView.getHeight() / 2));
    }
    //endregion

    //region 更多弹窗
    @Override
    public void showHidePtzMoreLayout(boolean show) {
        // Items: 1 for cruise when supported and the device is not battery powered, 8 for the
        // gesture toggle on single-channel devices, 2 for self-check when supported, and 4 for
        // speed in every case. The popup is 20 dp narrower than the display.
        if (!show) return;
        PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
        Drawable drawable = requireContext().getResources().getDrawable(R.drawable.bg_tint_c6dp, null);
        drawable.setTint(getResources().getColor(R.color.src_c8));
        if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
            builder.addItem(1);
        }
        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }
        if (mPTZControlPresenter.isSupportSelfCheck()) {
            builder.addItem(2);
        }
        builder.addItem(4);
        builder.setBackground(drawable)
                .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - (int) DisplayUtil.dip2px(requireContext(), 20),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .addItemClickListener(new PtzMorePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow popupWindow, int itemId) {
                        switch (itemId) {
                            case 1: {
                                if (!leave()) return;
                                handlePTZCruising();
                                break;
                            }
                            case 2: {
                                mIDisplayView.getLogger().selfCheck();
                                handlePTZResetLocation();
                                break;
                            }
                            case 4: {
                                handlePTZSpeedSetting();
                                break;
                            }
                            case 8: {
                                handlePtzGestureEnable();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    private void handlePtzGestureEnable() {
    }

    private void handlePTZCruising() {
        // Opens cruise settings for this device's UID.
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mLiveConfigPresenter.getUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        mPTZControlPresenter.speedLevelSetting();
    }

    private void recordGestureOperation() {
        int isOpen = mPTZControlPresenter.isPtzGestureEnable(false) ? 1 : 0;
        mIDisplayView.getLogger().gestureOn(isOpen);
    }
    //endregion

    //region 报警
    private void sendAlarm() {
        // The siren is sent only when no call is active.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    private void alarmCountdown(boolean shouldNotifyOtherView) {
        // The siren item's icon and label are cached from the bottom row child at the item's list
        // index; if the siren is not listed, nothing starts.
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int position = mBottomFunctionList.indexOf(mViewHelper.getFunctionView(100));
            if (position == -1) return;
            View itemView = mDisplayFunctionControlBottomRv.getChildAt(position);
            mIvAlarmIcon = (ImageView) itemView.findViewById(R.id.item_func_iv);
            mTvAlarm = (TextView) itemView.findViewById(R.id.item_func_tv);
        }
        int color = ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c11, null);
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            // A 15 s countdown ticking each second shows the remaining whole seconds plus one. For
            // example, 14 300 ms left shows "15". When it finishes, the icon and colour are
            // restored and the siren is cancelled.
            mAlarmCountdownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000 + 1)));
                    mTvAlarm.setTextColor(color);
                }

                @Override
                public void onFinish() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
                    mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;

                    if (shouldNotifyOtherView) {
                        notifyAlarmStatusChange();
                    }
                }
            };
        }
        mAlarmCountdownTimer.start();

        if (shouldNotifyOtherView) {
            notifyAlarmStatusChange();
        }
    }

    private void notifyAlarmStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    private Bitmap getAlarmCountdownIcon(int width, String info) {
        // Draws a circle ring inset by 1 dp so the stroke stays inside the bitmap. The baseline is
        // lowered by half the font height minus its descent, which centres the text vertically; a
        // 96 px width gives radius 48.
        int radius = width / 2;
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_c11, null));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(radius, radius, radius - DisplayUtil.dip2px(requireContext(), 1), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12));
        int textWidth = (int) paint.measureText(info);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float baseline = radius + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(info, radius - textWidth / 2, baseline, paint);
        return bitmap;
    }

    @Override
    public void showAlarmDialog() {
        // Both buttons disable future tips through the presenter, and confirm also sends the
        // siren.
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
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
                public void confirm(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean isOnBackPress) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }

        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            mWhiteLightDialog.show();

            mWhiteLightDialog.mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.vr_icon_not_choose);
            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));

            mWhiteLightDialog.setCanceledOnTouchOutside(false);
            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    // A ticked box stops this confirmation from appearing again.
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isOnBackPress) {

                }
            });
        }

        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Needs an activity to build; a repeated show while visible is ignored.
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

    private void showPresetDialog() {
        if (mPresetDialog == null) {
            mPresetDialog = new X35PresetDialog(getContext(), mPTZControlPresenter, mIDisplayView);
            mPresetDialog.show();
        }

        if (!mPresetDialog.isShowing()) {
            mPresetDialog.show();
        }
    }

    private void showMoreDialog() {
        if (mMoreDialog == null) {
            // On first build, the item keyed 127 is added when 112 is not in the bottom row, and
            // 139 when 100 is not in the bottom row and the definition can switch.
            FunctionViewInfo everyTimeIrCutFv = mViewHelper.getFunctionView(127);
            FunctionViewInfo testMicFv = mViewHelper.getFunctionView(139);

            everyTimeIrCutFv.setPosition(3);
            testMicFv.setPosition(6);

            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(112)) && !mMoreFunctionList.contains(everyTimeIrCutFv)) {
                mMoreFunctionList.add(everyTimeIrCutFv);
            }

            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(100)) && mLiveConfigPresenter.canSwitchDefinition() && !mMoreFunctionList.contains(testMicFv)) {
                mMoreFunctionList.add(testMicFv);
            }

            mMoreDialog = new LiveMoreDialog(getContext(), getArguments(), (LiveControlPresenter) mLiveControlPresenter, mMoreFunctionList, mViewHelper);
            mMoreDialog.show();
            mMoreDialog.setDisplayView(mIDisplayView);
            mMoreDialog.onShow();

            //云台相关设置项
            if (mMoreFunctionList.contains(mViewHelper.getFunctionView(130))
                    || mMoreFunctionList.contains(mViewHelper.getFunctionView(124))) {
                mMoreDialog.setPtzControlPresenter((PTZControlPresenter) mPTZControlPresenter);
            }
        } else {
            mMoreDialog.updateMoreList(mMoreFunctionList);
        }

        if (!mMoreDialog.isShowing()) {
            mMoreDialog.show();
        }

        final int channel = mLiveControlPresenter.getCurrentChannel();
        // IR-cut mode is requested on the first show and whenever the channel differs from the
        // dialog's last one.
        if (mMoreDialog.getCurrentChannel() == -1) {
            mMoreDialog.setChannel(channel);
            mLiveConfigPresenter.getCurrentChannelIrCutMode(channel);
        } else if (mMoreDialog.getCurrentChannel() != channel) {
            mLiveConfigPresenter.getCurrentChannelIrCutMode(channel);
        }
        mMoreDialog.setChannel(channel);
    }

    @Override
    public void showCountdown() {
        alarmCountdown(true);
    }

    @Override
    public void cancelAlarmStateShow() {
        // Does nothing unless the siren is active and the fragment attached; otherwise it resets
        // the visuals and broadcasts the stop.
        if (!isAdded() || isDetached() || !mIsAlarm) {
            return;
        }

        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(ResourcesCompat.getColor(requireContext().getResources(), R.color.src_text_c2, null));
        }
        mIsAlarm = false;

        notifyAlarmStatusChange();
    }
    //endregion

    @Override
    public void remindDevPwdEmpty(DeviceWrapper deviceWrapper, boolean isNvr) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();

            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(-1,15,-1,15);

            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        // The listener is replaced on each call, so confirm sees the latest isNvr; for an NVR,
        // confirm only closes.
        mPromptDialog.mContentTv.setText(isNvr ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password);
        mPromptDialog.mConfirmBtn.setText(isNvr ? SrcStringManager.SRC_confirm : SrcStringManager.SRC_setting_password);
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (isNvr) {
                    return;
                }

                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isOnBackPress) {

            }
        });
    }

    /**
     * 云台事件监听
     */
    //region 上下左右事件监听
    /**
     * 移除延迟停止云台的任务
     */
    private void removeDelayRunnable(){
        // Cancels a queued stop, so a new press keeps the motion going.
        if (mHandler != null) {
            mHandler.removeMessages(HANDLE_PTZ_PRO_ADJUST_TO_NORMAL);
        }
    }
    @Override
    public void onActionChange(int type) {
        // Every type except 15 logs and cancels a queued stop. Types 0 to 3 move and vibrate, 15
        // queues a stop in 300 ms and cancels vibration, and other types only vibrate.
        if (type != 15) {
            mIDisplayView.getLogger().ptzControl();
            removeDelayRunnable();
        }
        boolean hasMessage = true;
        switch (type){
            case 0:{
                mPTZControlPresenter.moveUp();
                break;
            }
            case 1:{
                mPTZControlPresenter.moveDown();
                break;
            }
            case 2:{
                mPTZControlPresenter.moveLeft();
                break;
            }
            case 3:{
                mPTZControlPresenter.moveRight();
                break;
            }
            case 15:{
                // 延迟停止云台转动
                Message msg = Message.obtain();
                msg.what = HANDLE_PTZ_PRO_ADJUST_TO_NORMAL;
                mHandler.sendMessageDelayed(msg, 300L);
                hasMessage = false;
                break;
            }
            default:{
                break;
            }
        }
        if (hasMessage) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    /**
     * Shared by the joystick release and the zoom/focus release, so a new press of either cancels
     * the other's pending stop.
     */
    private static final int HANDLE_PTZ_PRO_ADJUST_TO_NORMAL = 35;
    /**
     * Created on construction; onDestroyView drops it, and init rebuilds it.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case HANDLE_PTZ_PRO_ADJUST_TO_NORMAL:{
                        // A stop that arrives after unbindPTZFunction has no presenter to stop.
                        if (mPTZControlPresenter != null) {
                            mPTZControlPresenter.stop();
                        }
                        break;
                    }
                    case HANDLE_CALL_SIZE:{
                        // obj carries the big/small flag for the retried showCallSize.
                        boolean value = (Boolean) msg.obj;
                        showCallSize(value);
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        };
    }
    //endregion
    private void updateBottomMenuList(boolean hideOrShow) {
        // Rebuilds the row in call order. With cloud and pan-tilt the keys are 87, 109, 0, then 48
        // if presets are supported or else 112, then 115; without cloud and with pan-tilt: 109, 48
        // or 112, 0, 100, 115. Without pan-tilt, 112 replaces the pan-tilt items and 127 leaves
        // the "more" list.
        mBottomFunctionList.clear();
        if (mLiveConfigPresenter.isSupportCloud()) {
            mViewHelper.bindView(87, mBottomFunctionList, mBottomFunctionAdapter);
            mViewHelper.bindView(109, mBottomFunctionList, mBottomFunctionAdapter);

            if (hideOrShow) {
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);

                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    FunctionViewInfo everyTimeIrCutFv = mViewHelper.getFunctionView(127);
                    if (!mMoreFunctionList.contains(everyTimeIrCutFv)) {
                        everyTimeIrCutFv.setPosition(3);
                        mMoreFunctionList.add(everyTimeIrCutFv);
                    }
                } else {
                    mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
                }
            } else {
                mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo everyTimeIrCutFv = mViewHelper.getFunctionView(127);
                mMoreFunctionList.remove(everyTimeIrCutFv);
            }
        } else {
            mViewHelper.bindView(109, mBottomFunctionList, mBottomFunctionAdapter);
            if (hideOrShow) {
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    FunctionViewInfo everyTimeIrCutFv = mViewHelper.getFunctionView(127);
                    if (!mMoreFunctionList.contains(everyTimeIrCutFv)) {
                        everyTimeIrCutFv.setPosition(3);
                        mMoreFunctionList.add(everyTimeIrCutFv);
                    }
                } else {
                    mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
                }
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            } else {
                mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo everyTimeIrCutFv = mViewHelper.getFunctionView(127);
                mMoreFunctionList.remove(everyTimeIrCutFv);
            }
            mViewHelper.bindView(100, mBottomFunctionList, mBottomFunctionAdapter);
        }
        mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    private void updateSteamIcon(int streamType) {
        // Any stream type other than 0, 1 or 2 falls back to the standard-definition icon; keys 9
        // and 10 get the same icon.
        int resId = R.mipmap.preview_icon_sd;
        switch (streamType) {
            case 0://高清
                resId = R.mipmap.preview_icon_hd;
                break;
            case 1: //标清
                resId = R.mipmap.preview_icon_sd;
                break;
            case 2: //自动
                resId = R.mipmap.preview_icon_quality_auto;
                break;
        }

        mViewHelper.setImageResId(9, false, resId);
        mViewHelper.setImageResId(10, false, resId);
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    private void handleSoftInputKeyBoard() {
        // Hides the keyboard from the preset field when it has focus, or else from the activity
        // window.
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            if (mPtzProPresetEdit != null && mPtzProPresetEdit.hasFocus()) {
                KeyboardUtils.hideSoftInput(mPtzProPresetEdit);
            } else {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        }
    }

}
