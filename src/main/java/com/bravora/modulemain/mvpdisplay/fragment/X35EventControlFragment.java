/*
 * Runs the event playback screen: it picks either the card-recording presenter or the cloud
 * presenter, searches one day's records, draws them as blocks on the time bar and starts playback
 * at a chosen second. State for the floating overlay (prompts, errors, play button, drag-time
 * label, record total) goes out through mFloatViewBridge under the "float" tag, and overlay
 * actions come back through the same bridge. mEventControlPresenter always points at one of the
 * two presenters and most calls are routed through it. mPlayTimeInSec, mPlayTimeSelectInSec and
 * mDateChangePlayTimeInSec hold pending start times that showSearchResult consumes in a fixed
 * priority order. init registers both bridges and onDestroyView unregisters them and drops every
 * pending handler message.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.X35PlayDateRecyclerAdapter;
import com.bravora.modulemain.dialog.BuyCloudTipsPopupWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35EventConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.DateTimeBarViewScale;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.bravora.modulesrc.SrcStringManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as the view for the event config presenter and for both playback presenters, as the "event"
 * bridge endpoint, as the listener for function buttons and the card/cloud tabs, and as the click
 * listener for the date strip.
 */
public class X35EventControlFragment extends X35DisplayFragment implements EventConfigContact.IView, EventControlContact.IView, ContactBridge.Bridge,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TabLayout.OnTabSelectedListener, X35PlayDateRecyclerAdapter.OnItemClickListener {

    /**
     * Request code for the cloud service activity. onActivityResult sets mOperationCloudService
     * when that activity returns RESULT_OK, and showCloudOpenTip then stays silent.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;

    // 功能项key
    private static final int KEY_CAPTURE = 24;
    /**
     * Function keys used to look up FunctionViewInfo entries through mViewHelper. Each full-screen
     * variant gets the same pressed state as its base key whenever the base key is updated here.
     */
    private static final int KEY_SOUND = 27;
    private static final int KEY_SOUND_FULL_SCREEN = 28;
    private static final int KEY_RECORD = 30;
    private static final int KEY_RECORD_FULL_SCREEN = 31;
    private static final int KEY_CAMERA = 66;
    private static final int KEY_DOWNLOAD = 84;
    private static final int KEY_FAST_REPLAY = 90;
    private static final int KEY_LANDSCAPE = 106;
    /**
     * Marked as pressed after a landscape switch when HabitCache has land full screen enabled.
     */
    private static final int KEY_FULL_SCREEN = 145;

    @BindView(R2.id.callback_headerv2_button)
    JARecyclerView mDisplayFunctionControlRv;
    @BindView(R2.id.event_ctrl_scales)
    X35DateTimeBarView mDateTimeBar;
    @BindView(R2.id.event_ctrl_date_rcv)
    JARecyclerView mDateRv;
    @BindView(R2.id.event_cloud_Search)
    View mSearchLoadingV;
    @BindView(R2.id.event_cloud_recording_prompt)
    TextView mEventType1Tv;
    @BindView(R2.id.event_cloud_video_recording)
    TextView mEventType2Tv;
    @BindView(R2.id.event_ctrl_live_tv)
    TextView mLiveTv;
    @BindView(R2.id.event_ctrl_scales_playback_all_tv)
    TextView mPlaybackAllTv;
    @BindView(R2.id.event_ctrl_scales_playback_content_tv)
    TextView mPackageContentTv;
    @BindView(R2.id.event_cloud_position)
    LinearLayout  mHumanoidLayout;

    @BindView(R2.id.event_ctrl_scales_left_iv)
    ImageView mScaleImgLeftIv;
    @BindView(R2.id.event_ctrl_scales_right_iv)
    ImageView mScaleImgRightIv;

    @BindView(R2.id.event_ctrl_live_ll)
    LinearLayout mLiveLl;

    @BindView(R2.id.event_ctrl_scales_free_cloud_ll)
    LinearLayout mFreeCloudLl;
    @BindView(R2.id.event_ctrl_scales_playback_down_time_tv)
    TextView mDownTimeTv;
    // 回看功能布局
    @BindView(R2.id.event_ctrl_bottom_playback_function_ll)
    LinearLayout mPlaybackFunctionLl;

    /**
     * 记录总时长切换点击次数
     */
    private int mClickCount;
    /**
     * Start of the current 2.4-second tap window in onPlayBackContentClicked. It is reset to 0
     * after the fifth tap, so the next tap always opens a new window.
     */
    private long mStartClickTime;
    /**
     * True while the overlay shows the record total. The float bridge also sets it when a
     * "record_total_time" bundle passes through, and it is true only when that text is non-null.
     */
    private boolean mIsRecordTotalTimeShow;
    /**
     * Last total text built by showRecordDuration. It stays null until the first call, and the
     * five-tap gesture does nothing while it is null.
     */
    private String mRecordTotalTime;

    /**
     * X35事件配置P层对象
     */
    private EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();

    /** 普录事件控制P层对象 */
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    /** 云录事件回放控制P层对象 */
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /** 当前事件回放控制P层对象 */
    private EventControlContact.Presenter mEventControlPresenter;

    // NVR时间同步提示
    private CommonCheckDialog mNvrTimeSyncTipsDialog;
    /**
     * Built once on first use and reused. onDestroyView dismisses it and clears the reference, so
     * the next call rebuilds it for the new view.
     */
    private CommonTipDialog mCloudOpenTip;
    /**
     * 使用其他品牌卡的提示Dialog
     */
    private CommonTipDialog mOtherCardDialog;
    /** 购买云服务提示窗口 */
    private BuyCloudTipsPopupWindow mBuyCloudTipsPopupWindow;
    // 权限提示框
    private CommonTipDialog mSDWriteDialog;
    // 是否是云录回看搜索
    private boolean isCloudEventSearch;
    /**
     * Set only after the cloud service activity returns RESULT_OK. From then on the cloud-closed
     * tip is never shown again for this fragment instance.
     */
    private boolean mOperationCloudService;
    /**
     * 回看界面的功能项Adapter
     */
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;
    /** 预览功能项Adapter */
    private DisplayFunctionRecyclerAdapter mUsualFunctionAdapter;
    /** 预览功能项集合 */
    protected final List<FunctionViewInfo> mUsualFunctionList = new ArrayList<>();
    /**
     * 年月日选择Adapter
     */
    private X35PlayDateRecyclerAdapter mDateAdapter;

    /**
     * 渲染管理类
     */
    private RenderPipe mRenderPipe;

    /**
     * 用于格式化时间的类
     */
    protected SimpleDateFormat mTimeFormat;

    /**
     * Handler延迟消息常量, 用于掩饰短时间内频繁的滑动操作
     */
    private static final int DELAY_TIMEBAR_MOVE = 33;
    /**
     * Handler延迟消息常量, 用于掩饰时间栏滑动的TextView延迟消失
     */
    private static final int DELAY_TEXTVIEW_HIDE = 44;
    /**
     * 滑动时间栏停止后, 自动播放前的延时时间
     */
    private static final int TIMEBAR_CANCEL_MOVE_AUTO_PLAY_DELAY_MILLIS = 1000;
    /**
     * 时间栏滑动的TextView延迟消失时间
     */
    private static final int TEXT_VIEW_ANIMATION_DURATION = 1000;
    /**
     * Handler message that calls playNext on the current presenter. autoPlayNext schedules it, and
     * removeDelayRunnable cancels it.
     */
    private static final int DELAY_PLAY_NEXT = 55;
    /**
     * Delay before playing the next cloud segment. The card presenter uses 0 ms, so its next
     * segment is queued at once but still runs on a later loop pass.
     */
    private static final long PLAY_NEXT_DELAY_TIME_CLOUD = 200L;

    /** 每日的时间戳 */
    private static final long DAY_TIME_IN_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Endpoint tagged "float". The fragment sends overlay state through it, and onContactAvailable
     * handles the actions the overlay sends back. Several keys can arrive in one bundle and are
     * handled in the order written below.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Runs before the visibility check, so a hidden fragment still keeps its record-total
            // flag in step with the overlay.
            if (bundle.containsKey("record_total_time")) {
                String recordTime = bundle.getString("record_total_time");
                mIsRecordTotalTimeShow = recordTime != null;
            }

            // All playback actions below are ignored while the fragment is not the visible page,
            // because the other playback pages receive the same bundles.
            if (!getUserVisibleHint()) {
                return null;
            }
            // The return value is non-null only when a play/pause action was handled, and it is
            // then always true.
            Boolean playPauseResult = null;
            if (bundle.containsKey("play_action")) {
                if (bundle.getBoolean("play_action")) {
                    mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }
                playPauseResult = true;
            }
            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    if (mEventControlPresenter.startCruise()){
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mEventControlPresenter.stopCruise();
                }
            }
            // A reconnect request clears the prompt first and then restarts at the bar's current
            // second, so no stale prompt covers the new attempt.
            if (bundle.containsKey("play_prompt_conn") && bundle.getBoolean("play_prompt_conn")) {
                showPlayPromptOnFloat(null);
                mEventControlPresenter.reconnectAndPlay(mDateTimeBar.getCurrentTimeInSecond());
            }
            // Error-panel button types: 1 opens TF card settings, 2 migrates the cloud recording,
            // 3 opens the store, 4 opens the cloud service page. Types 2 to 4 first check for a
            // blocked third-party LTE card and show that dialog instead. Any other value is
            // ignored.
            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                int type = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (type) {
                    case 1: // TF卡设置
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                        // 云录迁移
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudMigrateIfCan();
                        }
                        break;
                    case 3:
                        // 购买
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudStoreIfCan();
                        }
                        break;
                    case 4:// 云服务
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            Bundle cloudBundle = mEventConfigPresenter.getCloudServiceBundle();
                            // Started with REQUEST_CLOUD_STATUS, so onActivityResult can record
                            // that the cloud service was changed.
                            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                                    .with("uid_key", cloudBundle.getString("uid_key"))
                                    .with("channel", cloudBundle.getInt("channel"))
                                    .requestCode(REQUEST_CLOUD_STATUS)
                                    .go(getContext());
                        }
                        break;
                    default:
                        break;
                }
            }
            // Jump to a remembered second. The bar moves first, then playback is stopped and
            // started again, so the presenter opens a new session at that exact second and does
            // not keep playing from the old position.
            if (bundle.containsKey("play_back_to_time")) {
                int timeInSec = bundle.getInt("play_back_to_time");
                if (mDateTimeBar != null && mEventControlPresenter != null) {
                    mDateTimeBar.setCurrentTime(timeInSec);
                    mEventControlPresenter.stopPlay();
                    mEventControlPresenter.startPlay(timeInSec);
                }
            }
            return playPauseResult;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Main-looper handler for debounced time-bar playback, delayed hiding of the drag-time label
     * and auto-advance to the next segment. It lives with the fragment: onDestroyView only drops
     * its pending messages, so a view created again uses it as well.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Handles the debounced end of a time bar drag. obj holds the isFlipping flag from
            // onTimeBarMoveStop.
            if (msg.what == DELAY_TIMEBAR_MOVE) {
                // A flip moved the bar onto another day, so a new search runs for that day. The
                // bar's second is saved as mDateChangePlayTimeInSec, and showSearchResult plays
                // from it once records arrive. Any running recording is stopped.
                if ((boolean) msg.obj) {
                    mDateChangePlayTimeInSec = mDateTimeBar.getCurrentTimeInSecond();
                    start(mDateTimeBar.getCurrentTimeInMillis(), false);
                    mEventControlPresenter.stopRecord(false);
                } else {
                    // A plain drag within the same day restarts playback at the bar's second. The
                    // card presenter uses the one-argument startPlay, and the cloud presenter
                    // passes true as the second argument. A true result clears the overlay prompt.
                    mEventControlPresenter.stopPlay();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                         if (mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond())) {
                             showPlayPromptOnFloat(null);
                         }
                    } else {
                        if (mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond(), true)) {
                            showPlayPromptOnFloat(null);
                        }
                    }
                }
            } else if (msg.what == DELAY_TEXTVIEW_HIDE) {
                // A null time tells the overlay to hide the drag-time label.
                Bundle bundle = new Bundle();
                bundle.putString("timebar_move_time", null);
                ContactBridge.send(mFloatViewBridge, bundle);
            } else if (msg.what == DELAY_PLAY_NEXT) {
                mEventControlPresenter.playNext();
            }
        }
    };
    /**
     * Taken from the "from" argument. back() treats values 5, 6, 7 and 21 as not coming from full
     * mode.
     */
    private int mFromType;
    /**
     * Preset playback second from the "timestamp" argument, 0 when there is none. The first
     * successful search plays it and resets it to 0. For the cloud presenter,
     * showSearchResult(list) may first move it to the start of the matching event.
     */
    private int mPlayTimeInSec;
    /**
     * True once a search result has started playback. start() clears it. onConfigurationChanged
     * reads it to decide whether the landscape side should search again.
     */
    private boolean mSearchAndPlay;
    // 免费云存套餐提示的倒计时
    private CountDownTimer mCountDownTimer;
    /**
     * True when the selected tab's tag is 1. showFreeCloudTip does nothing unless it is true.
     */
    private boolean mIsCloud;
    /**
     * 选择回看时分秒时间
     */
    private int mPlayTimeSelectInSec;
    /**
     * Starts true and is set true on every start() and on every successful search. A landscape
     * switch passes it on and then clears it.
     */
    private boolean mHasDateChanged = true;//日期是否已更改
    /**
     * Remembered so that setEnabled(true, true) can show the overlay's channel switch again after
     * each mode change.
     */
    private boolean mSupportChannelSwitch = false;

    /**
     * 日历dialog 选择时间Play
     */
    private int mDateChangePlayTimeInSec;

    /**
     * Handles bundles for the "event" tag. This is the same kind of bundle that
     * onConfigurationChanged posts stickily: presenter type, bar second, scale and date-changed
     * flag.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle.containsKey("event_type")) {
            // Type 1 selects the card presenter and any other value selects cloud. A missing value
            // defaults to 1, but this branch only runs when the key exists.
            int type = bundle.getInt("event_type", 1);
            mEventControlPresenter = type == 1 ? mCommonEventControlPresenter : mCloudEventControlPresenter;
        }
        if (bundle.containsKey("event_time")) {
            // -1 means no time was sent. The bar and date strip then keep their position, but the
            // date adapter is still set again.
            int timeInSec = bundle.getInt("event_time", -1);
            if (timeInSec >= 0) {
                showPlayTime(timeInSec * 1000L);
                mDateTimeBar.markCurrentDate();
            }
            if (mDateRv != null && mDateAdapter != null) {
                //加载播放日期有时会显示不全, 这里重新设置一次adapter强制刷新.
                mDateRv.post(() -> mDateRv.setAdapter(mDateAdapter));
            }
        }
        if (bundle.containsKey("event_scale")) {
            // A negative scale, including the -1 default, leaves the bar's zoom unchanged.
            float scales = bundle.getFloat("event_scale", -1L);
            if (scales >= 0) {
                mDateTimeBar.setProgress(scales);
            }
        }
        // Redraws the results the presenter already holds, with no new search. An empty or null
        // list only hides the loading bar.
        if (bundle.containsKey("event_date_changed") && bundle.getBoolean("event_date_changed")) {
            List<EventProperty> result = mEventControlPresenter.getRecords();
            showSearchResult(result);
            if (result == null || result.isEmpty()) {
                dismissLoadingView();
            }
        }
        return null;
    }

    /**
     * When the screen turns to landscape and this page is visible, it shares the playback state
     * through a sticky "event" bundle and resets the overlay. The presenter gets the new
     * orientation on every change while visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getUserVisibleHint()) {
                // 同步显示数据
                if (mEventControlPresenter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter) ? 1 : 2);
                    bundle.putInt("event_time", mDateTimeBar.getCurrentTimeInSecond());
                    bundle.putFloat("event_scale", mDateTimeBar.getProgress());
                    //设置已更改
                    if (mHasDateChanged && !mSearchAndPlay) {
                        //添加更改日期立即播放标志 即旋转屏幕时回看不执行搜索，防止执行两次
                        bundle.putBoolean("event_date_changed_with_play", true);
                    } else {
                        bundle.putBoolean("event_date_changed", mHasDateChanged);
                    }
                    ContactBridge.sendByStick(this, bundle);
                    if (HabitCache.isEnableLandFullScreen()) {
                        mEventControlPresenter.switchFullScreen();
                        // The lookup can return null when the full-screen key is not configured,
                        // so press status is set only when the entry exists.
                        FunctionViewInfo fullScreen = mViewHelper.getFunctionView(KEY_FULL_SCREEN);
                        if (fullScreen != null) {
                            mViewHelper.setPressStatus(fullScreen, true, false);
                        }
                    }
                }
                // Sticky bundles reach the overlay even if it registers after the rotation. The
                // hide message clears any drag-time label left from portrait.
                Bundle bundle = new Bundle();
                bundle.putBoolean("cruise_show2", false);
                ContactBridge.sendByStick(mFloatViewBridge, bundle);
                mHandler.sendEmptyMessage(DELAY_TEXTVIEW_HIDE);
            }
            // Cleared after every landscape change, visible or not, so only a later start() or
            // search sets it again.
            mHasDateChanged = false;
        }
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.screenOrientationChange(newConfig.orientation);
            }
        }
    }

    /**
     * Tab switch between card and cloud playback. Fast replay is turned off first, because
     * selectPlayMode works out fast mode again from the new presenter's replay mode.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView();
        if (tabTextView != null) {
            tabTextView.setTextColor(Color.WHITE);
        }

        // A hidden page only clears its blocks, and selectPlayMode below delays the presenter
        // switch until the page is visible.
        if (!getUserVisibleHint()) {
            mDateTimeBar.clearBlock();
        }
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
        if (fastInfo.isPressed()) {
            if (mUsualFunctionList.contains(fastInfo)) {
                mViewHelper.setPressStatus(fastInfo, false, false);
                replayMode(false, true);
            }
        }
        // The tab tag must be an Integer. Tag 1 is cloud, and any other value is card playback.
        mIsCloud = ((int) tab.getTag()) == 1;
        selectPlayMode(mIsCloud);
        if (mIsCloud) {
            mCloudEventControlPresenter.showFreeCloudTip();
        } else {
            hideFreeCloudTip();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabTextView = (TextView) tab.getCustomView();
        if (tabTextView != null) {
            // An unselected tab's text goes back to the semi-transparent white colour.
            tabTextView.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // void
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_event_ctrl_layout_x35;
    }

    /**
     * Registers all three presenters up front, so switching between card and cloud only moves
     * mEventControlPresenter and never creates presenters.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mEventConfigPresenter);
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
    }

    /**
     * Reads the entry point and preset time each time arguments are set. The presenters only get
     * the arguments while no playback presenter has been chosen, so arguments set after playback
     * begins do not reset them.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mFromType = args.getInt("from", 0);
            mPlayTimeInSec = args.getInt("timestamp", 0);
            if (mEventControlPresenter == null) {
                mEventConfigPresenter.setArguments(args);
                mCommonEventControlPresenter.setArguments(args);
                mCloudEventControlPresenter.setArguments(args);
            }
        }
    }

    @Override
    protected void init() {
        initView();
        // 格式化时间
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        mEventConfigPresenter.configFunction();
        // If the video surface already exists, the channel is prepared at once as not selected,
        // index 0.
        if (isSurfaceCreated()) {
            onSelectScreenChanged(false, 0, getChannel());
        }

        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);
        setEnabled(true, false);
        // 将功能控件适配器添加入辅助类
        mViewHelper.bindAdapter2View(mUsualFunctionAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                mEventControlPresenter.onResume();
            }
        }
    }

    /**
     * If the visible page was playing, it pauses, stops every recording and shows the play button.
     * For card playback it also disables the function buttons and mutes. Fast replay is then
     * switched off, so returning to the page never resumes at fast speed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                if (mEventControlPresenter.pausePlay()) {
                    mEventControlPresenter.stopAllRecord();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        // 普录暂停时更新功能项状态并关闭声音
                        showStopPlayState();
                        mEventControlPresenter.enableSound(false, true);
                    }
                    showPlayButton();
                }
                mEventControlPresenter.onPause();
                FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
                if (fastInfo.isPressed()) {
                    if (mUsualFunctionList.contains(fastInfo)) {
                        mViewHelper.setPressStatus(fastInfo, false, false);
                        // 退出加速播放
                        replayMode(false, true);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissBuyCloudTips();
    }

    /**
     * Stops cloud playback when the fragment is destroyed while visible. Card playback is not
     * stopped here. The free-cloud countdown is closed in every case.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                    // 退出时停止云录播放
                    mEventControlPresenter.stopPlay();
                }
            }
        }
        hideFreeCloudTip();
    }

    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        mHandler.removeCallbacksAndMessages(null);
        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }
        if (mCloudOpenTip != null) {
            if (mCloudOpenTip.isShowing()) {
                mCloudOpenTip.dismiss();
            }
            mCloudOpenTip = null;
        }
        if (mNvrTimeSyncTipsDialog != null) {
            if (mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.dismiss();
            }
            mNvrTimeSyncTipsDialog = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        dismissBuyCloudTips();
        hideFreeCloudTip();
        super.onDestroyView();
    }

    /**
     * Only request code 101, used by requestSDWritePermissions, is handled. A negative first
     * result (PERMISSION_DENIED is -1) opens the dialog that leads to the permission settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults != null && grantResults.length > 0 && requestCode == 101) {
            if (grantResults[0] < 0) {
                showSDWriteDialog();
            }
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {
        // void
    }

    /**
     * Returns false for fast replay, sound and record, whose pressed state is set here through
     * sound(), replayMode() or the record status callbacks. Returns true for the other keys.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo info, int position) {
        switch (info.getKey()) {
            case KEY_FAST_REPLAY:
                // If the presenter does not support fast mode, a popup appears above the button
                // and the pressed state stays as it is.
                if (mEventControlPresenter.isSupportFastMode() ) {
                    replayMode(!info.isPressed(), true);
                } else {
                    showAsTopWindow(view, getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback));
                }
                return false;
            case KEY_SOUND:
                if (null != mIDisplayView) {
                    // 更新关联的声音控制
                    mIDisplayView.updateSoundStatus(!info.isPressed());
                }
                sound(!info.isPressed());
                return false;
            case KEY_LANDSCAPE:
                // The second request clears the landscape lock set by the first one.
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            case KEY_CAPTURE:
                capture();
                break;
            case KEY_RECORD:
                record(!info.isPressed(), true);
                return false;
            case KEY_DOWNLOAD:
                gotoDownload();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    /**
     * Builds the adapters and static labels and wires the time bar listeners. The "View all" entry
     * starts disabled at 0.7 alpha until a search returns records.
     */
    private void initView() {
        initAdapter();
        // In right-to-left locales the live button uses the background with right-side corners.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mLiveLl.setBackgroundResource(R.drawable.shape_corner_right);
        }

        mEventType1Tv.setText(SrcStringManager.SRC_playback_Screen_movement);
        mEventType2Tv.setText(SrcStringManager.SRC_alarm_someone_show);
        mLiveTv.setText(SrcStringManager.SRC_playback_Live_view);
        mPlaybackAllTv.setClickable(false);
        mPlaybackAllTv.setAlpha(0.7f);
        mPlaybackAllTv.setText(SrcStringManager.SRC_playback_View_all_playbacks);

        mDisplayFunctionControlRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDisplayFunctionControlRv.setAdapter(mUsualFunctionAdapter);

        // Reverse layout puts position 0 at the end edge of the strip. Position 0 is scrolled to
        // first.
        mDateRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        mDateRv.setAdapter(mDateAdapter);
        mDateRv.scrollToPosition(0);

        mDateTimeBar.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int currentSecond) {
                // 移动时间栏时停止延迟播放和报警事件
                removeDelayRunnable();
                List<EventProperty> records = mEventControlPresenter.getRecords();
                if (records != null && !records.isEmpty()){
                    if (!isPlayButtonShowing()) {
                        showStopPlayState();
                    }
                }
                if (mEventControlPresenter.equals(mCommonEventControlPresenter)){
                    mEventControlPresenter.enableSound(false, false);
                }
            }

            @Override
            public void onTimeBarMove(int timeInSec) {
                if (mHandler != null) {
                    mHandler.removeMessages(DELAY_TEXTVIEW_HIDE);
                }
                // For devices with third-party type "2" on the card presenter, playback is always
                // stopped and the UI updated on each move. Other cases update the UI only when
                // stopPlay reports that something was stopped.
                if (mEventControlPresenter.equals(mCommonEventControlPresenter) && mEventControlPresenter.isThirdDevice("2")) {
                    // 第三方设备，停止播放并显示暂停状态
                    mEventControlPresenter.stopPlay();
                    hideErrorPrompt();
                    showStopPlayState();
                    mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                } else {
                    if (mEventControlPresenter.stopPlay()) {
                        showStopPlayState();
                        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
                    }
                }
                // Seconds are turned into milliseconds so the GMT formatter shows the dragged-to
                // clock time.
                updateTimeText(timeInSec * 1000L);
            }

            /**
             * 时间栏停止移动时的回调
             * @param isFlipping 是翻页还是普通滑动
             */
            @Override
            public void onTimeBarMoveStop(boolean isFlipping) {
                // Each stop schedules playback 1000 ms later. A new drag within that time removes
                // it in onTimeBarStart, so a run of short drags leads to one playback at the last
                // position.
                Message msg = Message.obtain();
                msg.what = DELAY_TIMEBAR_MOVE;
                msg.obj = isFlipping;
                mHandler.sendMessageDelayed(msg, TIMEBAR_CANCEL_MOVE_AUTO_PLAY_DELAY_MILLIS);
            }

            @Override
            public void onTimeBarScale(int totalSec, boolean canFlip) { /* void */ }
        });

        // When the zoom detail changes, the arrow images swap and both arrows move apart by 100 px
        // while fading out over one second. Detail mode moves them out from 0, and normal mode
        // brings them back in from ±100.
        mDateTimeBar.setOnScaleChangeListener(isDetail -> {
            mScaleImgLeftIv.setImageResource(isDetail ? R.mipmap.playback_timeline_arrow_left : R.mipmap.playback_timeline_arrow_right);
            mScaleImgRightIv.setImageResource(isDetail ? R.mipmap.playback_timeline_arrow_right : R.mipmap.playback_timeline_arrow_left);
            PropertyValuesHolder leftTran = PropertyValuesHolder.ofFloat("translationX", isDetail ? 0 : -100, isDetail ? -100 : 0);
            PropertyValuesHolder rightTran = PropertyValuesHolder.ofFloat("translationX", isDetail ? 0 : 100, isDetail ? 100 : 0);
            PropertyValuesHolder leftAlphaTran = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
            PropertyValuesHolder rightAlphaTran = PropertyValuesHolder.ofFloat("alpha", 1F, 0F);
            final ObjectAnimator leftAnim = ObjectAnimator.ofPropertyValuesHolder(mScaleImgLeftIv, leftTran, leftAlphaTran);
            final ObjectAnimator rightAnim = ObjectAnimator.ofPropertyValuesHolder(mScaleImgRightIv, rightTran, rightAlphaTran);
            leftAnim.setDuration(1000);
            leftAnim.start();
            rightAnim.setDuration(1000);
            rightAnim.start();
        });
    }

    /**
     * Skipped in landscape. Otherwise the overlay shows the time as HH:mm:ss and a hide is
     * scheduled 1 second later. onTimeBarMove removes any pending hide first, so the label stays
     * up while the drag goes on.
     */
    private void updateTimeText(long timeInMills) {
        if (isLandscapeDisplay()) {
            return;
        }
        String time = mTimeFormat.format(timeInMills);
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", time);
        ContactBridge.send(mFloatViewBridge, bundle);
        Message message = new Message();
        message.what = DELAY_TEXTVIEW_HIDE;
        mHandler.sendMessageDelayed(message, TEXT_VIEW_ANIMATION_DURATION);
    }

    /**
     * Builds the preview row in this order: download, sound, capture, record, landscape. Bind
     * callbacks insert fast replay at index 0 later. The sound keys first copy the display view's
     * sound state.
     */
    private void initAdapter() {
        // mIDisplayView is dereferenced here before the null check below, so it must already be
        // set when initView runs.
        int availableScreenWidth = mIDisplayView.getScreenSize().getWidth();

        mUsualFunctionList.add(mViewHelper.getFunctionView(KEY_DOWNLOAD));
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_SOUND);
        if (mIDisplayView != null) {
            mViewHelper.setPressStatus(KEY_SOUND, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(KEY_SOUND_FULL_SCREEN, mIDisplayView.getSoundStatus(), false);
        }
        mUsualFunctionList.add(fastInfo);
        mUsualFunctionList.add(mViewHelper.getFunctionView(KEY_CAPTURE));
        mUsualFunctionList.add(mViewHelper.getFunctionView(KEY_RECORD));
        mUsualFunctionList.add(mViewHelper.getFunctionView(KEY_LANDSCAPE));

        mUsualFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mUsualFunctionAdapter.setViewType(5);
        mUsualFunctionAdapter.setSameMarginLayout(2, availableScreenWidth);
        mUsualFunctionAdapter.setFunctionViewStateListener(this);
        mUsualFunctionAdapter.setData(mUsualFunctionList);
        // Both adapter fields point at the same adapter object.
        mFunctionAdapter = mUsualFunctionAdapter;

        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);
        // The date strip is filled before it is attached to mDateRv in initView.
        mDateAdapter.appendData();
    }

    @Override
    public void unbindInstallModeFunction() { /* 回看不需要该功能项 */ }

    @Override
    public void bindAspectFunction() { /* 回看不需要该功能项 */ }

    @Override
    public void bindCruiseFunction() {
        // 回看不需要该功能项
    }

    @Override
    public void unbindCruiseFunction() {
        // 回看不需要该功能项
    }

    @Override
    public void bindPanoramaFunction() { /* 回看不需要该功能项 */ }

    @Override
    public void unbindPanoramaFunction() {
        // 回看不需要该功能项
    }

    /**
     * Stores the flag even while hidden. setEnabled sends it to the overlay later, and it is sent
     * now only when visible.
     */
    @Override
    public void bindChangeChannelFunction() {
        mSupportChannelSwitch = true;
        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_channel_switch", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    @Override
    public void unbindDownloadVideoFunction() {
        mViewHelper.unbindView(KEY_DOWNLOAD, mUsualFunctionList);
    }

    /**
     * Inserts download just after fast replay when fast replay is in the list, which
     * bindFastReplayFunction puts at index 0. If fast replay is absent, download goes to index 0.
     */
    @Override
    public void bindDownloadVideoFunction() {
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
        int fastInfoIndex = mUsualFunctionList.indexOf(fastInfo);
        boolean replaceOne = fastInfoIndex > -1;
        mViewHelper.bindView(KEY_DOWNLOAD, mUsualFunctionList, (replaceOne ? 1 : 0), false, mUsualFunctionAdapter);
    }

    @Override
    public void bindCloudServiceFunction() {
        // void
    }

    @Override
    public void bindFastReplayFunction() {
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
        if (mUsualFunctionList.indexOf(fastInfo) <= -1) {
            mViewHelper.bindView(KEY_FAST_REPLAY, mUsualFunctionList, 0, false, mUsualFunctionAdapter);
        }
    }

    @Override
    public void unbindCloudServiceFunction() {
        // 回看不需要该功能项
    }

    @Override
    public void unbindFastReplayFunction() {
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
        int fastInfoIndex = mUsualFunctionList.indexOf(fastInfo);
        if (fastInfoIndex >= 0) {
            mViewHelper.unbindView(KEY_FAST_REPLAY, mUsualFunctionList);
        }
    }

    @Override
    public void setEventBlockColor(int type, int color) {
        mDateTimeBar.putBlockColor(type, color);
    }

    @Override
    public void showHumanoidTypeLabel() {
        mHumanoidLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Enabling with updateOnFloat shows the play button, plus the channel switch when supported,
     * and starts a search if the surface exists. Every enable keeps the selected date visible,
     * mutes if fast replay is on, and clears both pending time selections. Disabling with
     * updateOnFloat clears the overlay prompt, error, button and switch.
     */
    @Override
    public void setEnabled(boolean enabled, boolean updateOnFloat) {
        super.setEnabled(enabled, updateOnFloat);
        // Forwarded only after a presenter has been chosen. Before that only the base class state
        // changes.
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, updateOnFloat);
        }
        if (enabled) {
            if (updateOnFloat) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("play_btn", true);
                if (mSupportChannelSwitch) {
                    bundle.putBoolean("play_channel_switch", true);
                }
                ContactBridge.send(mFloatViewBridge, bundle);
                if (isSurfaceCreated()) {
                    start();
                }
            }
            // A negative index means no date is selected, and the strip is left where it is.
            int dateIndex = mDateAdapter.getSelectIndex();
            if (dateIndex >= 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mDateRv.getLayoutManager();
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > dateIndex || layoutManager.findLastCompletelyVisibleItemPosition() < dateIndex) {
                    mDateRv.scrollToPosition(dateIndex);
                }
            }
            FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
            // A pressed sound button is switched off while fast replay is active, because
            // sound(false) is the only result possible here.
            if (mUsualFunctionList.contains(fastInfo) && fastInfo.isPressed()) {
                FunctionViewInfo soundInfo = mViewHelper.getFunctionView(KEY_SOUND);
                if (soundInfo.isPressed()) {
                    sound(!soundInfo.isPressed());
                }
            }
            mPlayTimeSelectInSec = 0;
            mDateChangePlayTimeInSec = 0;
        } else if (updateOnFloat) {
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", null);
            bundle.putString("play_error", null);
            bundle.putBoolean("play_btn", false);
            bundle.putBoolean("play_channel_switch", false);
            ContactBridge.send(mFloatViewBridge, bundle);
            hidePlayButton();
        }
    }

    @Override
    public void sendReplayState(int replayState) { /* 回看不需要该功能项 */ }

    /**
     * Uses the preset second when one exists. Otherwise it uses now plus the raw zone offset, so
     * GMT-based bar fields show local wall time. At UTC+8, for example, 28,800,000 ms is added.
     * The offset ignores daylight saving time.
     */
    @Override
    public void start() {
        long timeInMill = mPlayTimeInSec > 0 ? mPlayTimeInSec * 1000L : (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset());
        // The search touches views, so a call from another thread is posted to the UI thread.
        // getActivity() must be non-null then.
        if (Thread.currentThread().getName().equals("main")) {
            start(timeInMill, true);
        } else {
            getActivity().runOnUiThread(() -> start(timeInMill, true));
        }
    }

    /**
     * 开始执行回看查询任务
     */
    public void start(long timeInMillis, boolean enablePrepare) {
        showPlayTime(timeInMillis);
        mDateTimeBar.markCurrentDate();
        showStopPlayState();
        hidePlayButton();
        mViewHelper.updateAdapterData(mUsualFunctionAdapter, mUsualFunctionList, true);
        if (enablePrepare && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(true);
            mRenderPipe.enableDoubleClick(false);
        }
        // Clears the "search already played" flag and marks the date as changed before the new
        // search.
        mSearchAndPlay = false;
        mHasDateChanged = true;//设置已更改
        mEventControlPresenter.stopPlay();
        // 搜索日历event
        mEventControlPresenter.searchSameDayRecord(timeInMillis);
        if (enablePrepare) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    @Override
    public boolean back(boolean skip) {
        if (getUserVisibleHint()) {
            boolean fromFullMode = !skip && mFromType != 5 && mFromType != 6
                    && mFromType != 7 && mFromType != 21 && mViewHelper.getFunctionView(KEY_CAMERA).isEnabled();
            if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(fromFullMode ? SrcStringManager.SRC_preview_close_recording_operate : SrcStringManager.SRC_preview_video_stop))) {
                return false;
            }
            if (fromFullMode) {
                mIDisplayView.change2Live();
                if (mIsRecordTotalTimeShow) {
                    notifyRecordTime(null);
                    mIsRecordTotalTimeShow = false;
                }
                return false;
            }
        }
        return super.back(skip);
    }

    /**
     * Leaving is allowed only when the presenter confirms any running recording may stop. Without
     * a presenter it is always allowed. The base class leave runs only after that check passes.
     */
    @Override
    public boolean leave() {
        boolean leave = true;
        if (mEventControlPresenter != null) {
            leave = mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        if (leave){
            sendReplayState(0);
            leave = super.leave();
        }
        return leave;
    }

    @Override
    public void exit(boolean force) {
        if (force && mEventControlPresenter != null) {
            mEventControlPresenter.stopAllRecord();
        }
        if (mEventControlPresenter != null && mDateTimeBar != null) {
            mEventControlPresenter.rememberLastBackToTime(mDateTimeBar.getCurrentTimeInSecond());
        }
    }

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // The pipe is stored before the base call, so start(long, boolean) can read its display
        // mode and set split and scroll on it.
        mRenderPipe = pipe;
        super.onRenderInit(pipe);
    }

    @Override
    public void onSelectScreenChanged(boolean isSelected, int index, int channel) {
        if (isSelected) {// 选中准备
            removeDelayRunnable();
            hideErrorPrompt();
            dismissLoadingView();
            showRecordDuration(0);
            if (mDateTimeBar != null) {
                mDateTimeBar.clearBlock();
                mPlaybackAllTv.setClickable(false);
                mPlaybackAllTv.setAlpha(0.7f);
            }
            // The dialog is only emptied here and not shown. A null dialog means none has been
            // created yet.
            Dialog dialog = getCalendarDialog(true);
            if (dialog != null) {
                ((X35CalendarDialog) dialog).loadRecordSchedule(null);
            }
        }
        mCommonEventControlPresenter.selectChannel(channel);
        mCloudEventControlPresenter.selectChannel(channel);
        mEventConfigPresenter.selectChannel(channel, !isSelected && mIDisplayView.isPlaybackCreated(false, true));
        mDateTimeBar.abortScroll();
        // 清空选择的时间与切换日期播放的时间片
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * 解除时间栏移动后的延迟播放和自动播放下一段，并通知停止报警事件
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(DELAY_TIMEBAR_MOVE);
            mHandler.removeMessages(DELAY_PLAY_NEXT);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("event_event_stop", true);
        ContactBridge.sendByStick(this, bundle);
    }

    @Override
    public String bridgeTag() {
        return "event";
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void updatePlayModeSwitch(boolean isCloud, int channel, int devType, String playbackUid) {
        mIDisplayView.updatePlayModeSwitch(isCloud, channel, devType, playbackUid);
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Switches playback between cloud and card. It gives up if leave() is refused, restarts if the
     * target is already current, and only swaps the reference while hidden. Otherwise it clears
     * the UI, reconfigures download, mutes both presenters, disables the old one, swaps, restores
     * fast mode and re-enables. A refused leave puts the mode switch back on the current
     * presenter.
     */
    private void selectPlayMode(boolean isCloud) {
        if (isCloud) {
            dismissBuyCloudTips();
        }
        if (leave()) {
            EventControlContact.Presenter changeTarget = isCloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
            if (changeTarget.equals(mEventControlPresenter)) {
                if (getUserVisibleHint()) {
                    restart();
                }
                return;
            }
            if (!getUserVisibleHint()) {
                // 切换回看模式，推迟到用户可见后再切换
                mEventControlPresenter = changeTarget;
                return;
            }
            // A blocked third-party LTE card cannot use card playback, so the switch is forced
            // back to value 1 and the card dialog is shown.
            if (!isCloud && mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                mIDisplayView.updatePlayModeSwitch(1);
                showUsingOtherCard();
                return;
            }

            Dialog dialog = getCalendarDialog(true);
            if (dialog != null) {
                ((X35CalendarDialog) dialog).loadRecordSchedule(null);
            }
            showRecordDuration(0);
            dismissLoadingView();
            hideErrorPrompt();
            // 切换回看模式，需要重新配置云录、卡录特定的功能项
            mEventConfigPresenter.configDownloadFunction(isCloud);

            if (mDateTimeBar != null) {
                mDateTimeBar.clearBlock();
                mPlaybackAllTv.setClickable(false);
                mPlaybackAllTv.setAlpha(0.7f);
            }
            boolean needReplay = false;
            if (isCloud) {
                // 切换至云录模式
                showNormalCloudLayout();
                // 关闭当前回看的声音
                if (mEventControlPresenter != null){
                    mEventControlPresenter.enableSound(false, false, false, false);
                }
            } else {
                showNormalTFCardLayout();
            }
            mCommonEventControlPresenter.enableSound(false, false);
            mCloudEventControlPresenter.enableSound(false, false);
            // 禁用原回看控制
            if (mEventControlPresenter != null) {
                mEventControlPresenter.setEnabled(false, true);
            } else if (changeTarget.equals(mCommonEventControlPresenter)) {
                    mCloudEventControlPresenter.setEnabled(false, true);
            } else {
                mCommonEventControlPresenter.setEnabled(false, true);
            }
            // 切换回看模式
            mEventControlPresenter = changeTarget;
            // Replay mode 1 is the value replayMode(true, …) sets, so a presenter that was at fast
            // speed goes back to fast after the switch.
            if (mEventControlPresenter.getCurrentReplayMode() == 1) {
                // 切换后的回看若为加速播放状态，则重新启用加速播放
                needReplay = true;
            }
            // Fast replay is applied again right away. Normal mode is applied right away only for
            // cloud.
            replayMode(needReplay, isCloud || needReplay);
            // 手动改变设置状态
            setEnabled(true, true);
        } else {
            // Switch value 1 is set when cloud is current and 2 otherwise, matching the mode that
            // stays active.
            mIDisplayView.updatePlayModeSwitch(mCloudEventControlPresenter.equals(mEventControlPresenter) ? 1 : 2);
        }
    }

    @Override
    public void showNoTFCard() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
    }

    @Override
    public void showTFCardError() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_TFcard_abnormal_settings_repair));
    }

    @Override
    public void showNoTFCardWithCloud() {
        handleNoTFCard();
        // With no card but cloud recordings, only a prompt is shown and not an error, so the
        // overlay does not offer a reconnect.
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video));

    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        handleNoTFCard();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
        // The buy-cloud popup is anchored to the "View all" text.
        showBuyCloudTips();
    }

    @Override
    public void showNormalTFCardLayout() {
        // 清除提示
        showPlayPromptOnFloat(null);
    }

    /**
     * 云服务未开通
     */
    @Override
    public void showNoCloudAndBuy() {
        handleNoCloud();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_Cloud_not_activated));
    }

    @Override
    public void showCloudCanMigration() {
        handleNoCloud();
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate));

    }

    @Override
    public void showCloudDisabledWithShare() {
        // The prompt is shown before handleNoCloud, so the orientation checks in
        // showPlayPromptOnFloat see the current state.
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video), R.mipmap.icon_video_package);
        handleNoCloud();
    }

    @Override
    public void showCloudDisabledAndOpen() {
        showCloudOpenTip();
    }

    @Override
    public void showNormalCloudLayout() {
        // 清除提示
        showPlayPromptOnFloat(null);
    }

    /**
     * No-cloud states only lock to portrait. The card variant below also hides the play button and
     * the loading bar.
     */
    private void handleNoCloud() {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void handleNoTFCard() {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hidePlayButton();
        dismissLoadingView();
    }

    @Override
    public void showNoRecord() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video_this_time));
        showStopPlayState();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    @Override
    public void onSeekSuccess(int timeInSec) {
        // Moves only the bar. The date strip is not updated here, unlike in showPlayTime.
        mDateTimeBar.setCurrentTime(timeInSec);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * Moves the loading bar forever from one bar width left of the screen edge to one width past
     * the screen height. Screen height is used as the travel length, so the sweep covers the long
     * side of the screen.
     */
    private void showLoadingView() {
        int translationX = mSearchLoadingV.getLayoutParams().width;
        TranslateAnimation animation = new TranslateAnimation(-translationX, getScreenSize().getHeight() + translationX, 0, 0);
        animation.setDuration(2000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        animation.start();
        mSearchLoadingV.setVisibility(View.VISIBLE);
        mSearchLoadingV.setAnimation(animation);
    }

    private void dismissLoadingView() {
        mSearchLoadingV.setVisibility(View.GONE);
        mSearchLoadingV.clearAnimation();
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void onSearchStart(int timeInSec) {
        // 已经切换至新时间点，废弃之前的结果
        if (timeInSec * 1000L != DateUtil.getTheDateStartTime(mDateTimeBar.getCurrentTimeInMillis())) {
            return;
        }
        showLoading();
        showRecordDuration(0);
        mDateTimeBar.clearBlock();
        mPlaybackAllTv.setClickable(false);
        mPlaybackAllTv.setAlpha(0.7f);
        hideErrorPrompt();
    }

    /**
     * Takes one day's search result. A non-zero timeInSec is compared by day with the bar's day D.
     * For D, an empty result shows the empty state, otherwise the total is shown and day D-1 is
     * pre-searched. For D-1, blocks are redrawn and D+1 is pre-searched. For D+1, blocks are only
     * redrawn. D and a zero timeInSec then pick a start time.
     */
    @Override
    public void showSearchResult(boolean success, List<EventProperty> properties, int timeInSec) {
        // A hidden page ignores results completely, including the loading bar.
        if (!getUserVisibleHint()) {
            return;
        }
        dismissLoadingView();
        if (timeInSec != 0) {
            long theDateTime = DateUtil.getTheDateStartTime(mDateTimeBar.getCurrentTimeInMillis());
            long theDateTimeSub1 = theDateTime - DAY_TIME_IN_MILLIS;
            long theDateTimeAdd1 = theDateTime + DAY_TIME_IN_MILLIS;
            long theDateTimeParam = DateUtil.getTheDateStartTime(timeInSec * 1000L);
            // Days are compared by their start-of-day value, so any time inside the same day
            // matches.
            if (theDateTimeParam == theDateTime) {
                if (!success || properties == null || properties.isEmpty()) {
                    showEmpty();
                    return;
                } else {
                    int duration = getTotalDuration(properties);
                    showRecordDuration(duration);
                }
                // 预搜索前一天
                mEventControlPresenter.preSearchSameDayRecord(theDateTimeSub1);
            }else if (theDateTimeParam == theDateTimeSub1) {
                // 预搜索之后一天
                mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(theDateTimeAdd1);
                return;
            }else if (theDateTimeParam == theDateTimeAdd1) {
                mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
                return;
            }
        }
        // Start-time priority: the preset timestamp, then the calendar's clock time moved onto
        // this day, then no playback while the bar is being dragged, then the second saved by a
        // day flip, and last a record on this day.
        if (!success || properties == null || properties.isEmpty()) {
            showEmpty();
        } else {
            // 搜索到录像，解除方向限制
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mHasDateChanged = true;//设置已更改
            showSearchResult(properties);
            if (mPlayTimeInSec > 0) {
                // 如果之前准备好了播放时间，则播放之前的时间
                mEventControlPresenter.startPlay(mPlayTimeInSec);
                mSearchAndPlay = true;
                mPlayTimeInSec = 0;
                return;
            }

            long playTimeInMillis = obtainSpecifiedPlaybackTime(mDateTimeBar.getCurrentTimeInMillis());
            if (playTimeInMillis > 0) {
                // Timeline mode is passed when the chosen time is not on today's date, compared in
                // GMT.
                boolean isTimeline = !DateUtil.isTheSameDay(System.currentTimeMillis(), playTimeInMillis, "GMT");
                mEventControlPresenter.startPlay((int) (playTimeInMillis / 1000), isTimeline);
                mSearchAndPlay = true;
                return;
            } else if (mDateTimeBar.isMove()) {
                //拖动时间栏时 不进行播放
                return;
            }

            if (mDateChangePlayTimeInSec > 0) {
                mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                // 使用后置0
                mDateChangePlayTimeInSec = 0;
                return;
            }

            // For today the last record is played, otherwise the first one. The list's first start
            // time decides which day it is. The bar and strip move to that record's start before
            // playback begins.
            int size = properties.size();
            int index = mEventControlPresenter.isOnToday(properties.get(0).getStartTime() * 1000L) ?
                    size - 1 : 0;
            EventProperty property = properties.get(index);
            int timeSpanInSec = property.getFinalStartTimePoint();
            showPlayTime(timeSpanInSec * 1000L);
            mEventControlPresenter.startPlay(timeSpanInSec);
            mSearchAndPlay = true;


        }
    }

    /**
     * Sums each record's duration in seconds. For example, records of 30, 45 and 60 s give 135,
     * which showRecordDuration turns into 2'15".
     */
    private int getTotalDuration(List<EventProperty> properties) {
        int duration = 0;
        for (EventProperty property : properties) {
            duration += property.getDuration();
        }
        return duration;
    }


    /**
     * No records: the screen locks to portrait, the overlay shows the no-video prompt without a
     * play button, the buttons are disabled once, and the NVR time-sync tip may appear.
     */
    private void showEmpty() {
        // 无录像时强制竖屏
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        bundle.putBoolean("play_btn", false);
        ContactBridge.send(mFloatViewBridge, bundle);
        if (mViewHelper.isSetEnable()) {
            mViewHelper.setEnableStatus(false);
        }
        showNvrTimeSyncTipsDialog();
    }

    /**
     * Fills the bar and enables "View all" for a non-empty list. For cloud, a preset time is moved
     * to the start of the event that holds it, or to the last event's start when none does, so
     * playback begins at an event start.
     */
    private void showSearchResult(List<EventProperty> properties) {
        if (properties != null && !properties.isEmpty()) {
            dismissLoadingView();
            mPlaybackAllTv.setClickable(true);
            mPlaybackAllTv.setAlpha(1f);
            mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
            if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                // 当用户预置了需要播放的时间后，调整为对应录像的开始时间
                if (mPlayTimeInSec > 0) {
                    EventProperty sameDayProperty = mEventControlPresenter.findEvent(mPlayTimeInSec);
                    if (sameDayProperty == null) {
                        sameDayProperty = properties.get(properties.size() -1);
                    }
                    if (sameDayProperty != null) {
                        mPlayTimeInSec = sameDayProperty.getStartTime();
                    }
                }
                hideErrorPrompt();
            }
        }
    }

    @Override
    public void showRecordSchedule(List<EventProperty> scheduleList, int channel) {
        Dialog dialog = getCalendarDialog(true);
        if (dialog != null) {
            ((X35CalendarDialog) dialog).loadRecordSchedule(scheduleList);
        }
    }

    @Override
    public void show4FirstFrame(int timeInSec) {
        if (!mViewHelper.isSetEnable()) {
            showPlayErrorOnFloat(null);
            showPlayPromptOnFloat(null);
            mViewHelper.setEnableStatus(true);
            hidePlayButton();
        }
        FunctionViewInfo volumefInfo = mViewHelper.getFunctionView(KEY_SOUND);
        mEventControlPresenter.enableSound(volumefInfo.isPressed(), false);
        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    @Override
    public void showPlayTime(long timeInMillis) {
        int timeInSec = (int) (timeInMillis / 1000);
        if (mDateTimeBar != null) {
            mDateTimeBar.setCurrentTime(timeInSec);
        }
        int index = mDateAdapter.notifyLastItem(timeInMillis);
        if (index >= 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDateRv.getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > index || layoutManager.findLastCompletelyVisibleItemPosition() < index) {
                mDateRv.scrollToPosition(index);
            }
        }
    }

    @Override
    public void showPlayCompleted(boolean isEnd) {
        if (isEnd) {
            showStopPlayState();
            showPlayButton();
            showToast(SrcStringManager.SRC_cloud_video_play_over);
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", false);
            ContactBridge.send(mFloatViewBridge, bundle);
        } else {
            // 未结束则自动播放下一段
            autoPlayNext();
        }
    }

    /**
     * Errors from another channel's session are ignored. Codes -70, -100 and -140 each show their
     * toast and go to the next segment. -60 shows its message and hides the play button. -90 shows
     * no message. Other codes show the mapped message, and an unknown code also stops a running
     * cloud recording. All non-skip paths then disable the buttons and stop card recordings.
     */
    @Override
    public void showPlayError(int errorCode, int sessionChannel) {
        if (mEventControlPresenter.getCurrentChannel() != sessionChannel) {
            // 连接通道不是当前回看通道，无需处理
            return;
        }
        if (errorCode == -70) {
            // 录像文件损坏，跳转下一个
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        } else if (errorCode == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        } else if (errorCode == -140) {
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        } else if (errorCode == -60) {
            showPlayErrorOnFloat(null);
            hidePlayButton();
            showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant));
        } else if (errorCode != -90) {
            String error;
            if (errorCode == -150) {
                error = getSourceString(SrcStringManager.SRC_Preview_connect_number_full);
            } else if (errorCode == -40) {
                error = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
            } else if (errorCode == -30) {
                error = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
            } else if (errorCode == -20) {
                error = getSourceString(SrcStringManager.SRC_device_password_error);
            } else {
                error = getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail);
                // The recording is stopped only for cloud playback and only when the record button
                // is pressed.
                if (mCloudEventControlPresenter.equals(mEventControlPresenter)
                        && mViewHelper.getFunctionView(KEY_RECORD).isPressed()) {
                    record(false, false);
                }
            }
            showPlayErrorOnFloat(error);
        }
        dismissLoadingView();
        mViewHelper.setEnableStatus(false);
        mCommonEventControlPresenter.stopAllRecord();
    }

    /**
     * Sends null for both the error and the prompt, which clears both on the overlay.
     */
    @Override
    public void hideErrorPrompt() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null);
    }

    @Override
    public void handleHideLastPlayBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void requestSDWritePermissions() {
        // Marks the request as coming from a cloud search, so a denial dialog uses the playback
        // wording.
        isCloudEventSearch = true;
        requestPermissions(PermissionManager.PERMISSION_SD_WRITE, 101);
    }

    /**
     * 自动播放下一可播放条目
     */
    private void autoPlayNext() {
        if (!getUserVisibleHint()) {
            return;
        }
        if (mEventControlPresenter.stopPlay()) {
            hidePlayButton();
        }
        mHandler.removeMessages(DELAY_PLAY_NEXT);
        Message message = mHandler.obtainMessage();
        message.what = DELAY_PLAY_NEXT;
        mHandler.sendMessageDelayed(message, mCloudEventControlPresenter.equals(mEventControlPresenter) ? PLAY_NEXT_DELAY_TIME_CLOUD : 0);
    }

    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false);
    }

    /**
     * The calendar opens only when leave() allows it, so a running recording can block the date
     * change.
     */
    @OnClick(R2.id.event_ctrl_scales_date_rcv)
    void onDateClicked(View view) {
        if (leave()) {
            showCalendarDialog();
        }
    }

    @Override
    public boolean onDateItemClicked(View view, X35PlayDateRecyclerAdapter.DateInfo info, int position) {
        // 切换日期前先解除等待搜索/播放
        removeDelayRunnable();
        // 清空播放的时间片
        mDateChangePlayTimeInSec = 0;
        // 完全没在屏幕内滑到可见位置
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDateRv.getLayoutManager();
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > position || layoutManager.findLastCompletelyVisibleItemPosition() < position) {
            mDateRv.scrollToPosition(position);
        }

        if (!leave()) {
            return false;
        }
        if (info.getStartTimeInMillis() <= 0) {
            showCalendarDialog();
        } else {
            long playTimeInMillis = obtainSpecifiedPlaybackTime(info.getStartTimeInMillis());
            if (playTimeInMillis > 0) {
                start(playTimeInMillis, false);
            } else {
                start(info.getStartTimeInMillis(), false);
            }
        }
        return true;
    }

    /**
     * Goes to live view only after leave() passes and no blocked third-party card exists. Fast
     * mode, the record total, pending playback, prompts and the buy tip are cleared first.
     * Playback is muted and the pending time selections are dropped.
     */
    @OnClick(R2.id.event_ctrl_live_ll)
    void onLiveClicked(View view) {
        if (!leave()) {
            return;
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }
        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
            showUsingOtherCard();
            return;
        }
        // 切换到Live, 解除等待播放
        removeDelayRunnable();
        hideErrorPrompt();
        dismissBuyCloudTips();
        FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
        if (fastInfo.isPressed()) {
            if (mUsualFunctionList.contains(fastInfo)) {
                mViewHelper.setPressStatus(fastInfo, false, false);
                replayMode(false, true);
            }
        }
        mDateTimeBar.abortScroll();
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", null);
        // Along with clearing the drag label, the overlay is told to show the channel signal
        // again.
        bundle.putBoolean("device_channel_signal", true);
        ContactBridge.send(mFloatViewBridge, bundle);
        mEventControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2Live();
        // 清空选择的时间与切换日期播放的时间片
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
    }

    @OnClick(R2.id.event_ctrl_scales_playback_all_tv)
    void onAllRecClicked(View view) {
        gotoDownload();
    }

    /**
     * Hidden gesture: five taps with each under 2.4 s after the window's first tap show the record
     * total on the overlay. For example, taps at 0, 0.5, 1, 1.5 and 2 s reach a count of 5. A tap
     * after 2.4 s starts a new count of 1.
     */
    @OnClick(R2.id.event_ctrl_scales_hl_ll)
    void onPlayBackContentClicked(){
        long currentTime = System.currentTimeMillis();
        if (currentTime -  mStartClickTime > 2400L) {
            //时间已经超过2.4秒
            mStartClickTime = currentTime;
            mClickCount = 1;
        } else {
            //表示在2.4 秒内连续点击
            mClickCount++;
            if (mClickCount >= 5) {
                mStartClickTime = 0;
                //表示5次及以上 连续点击
                if (mRecordTotalTime != null && !mIsRecordTotalTimeShow) {
                    notifyRecordTime(mRecordTotalTime);
                    mIsRecordTotalTimeShow = true;
                }
            }
        }
    }

    /**
     * 记录总时长切换功能
     * @param recordTime 总时长文本, null 表示隐藏
     */
    private void notifyRecordTime(String recordTime){
        Bundle bundle = new Bundle();
        bundle.putString("record_total_time", recordTime);
        ContactBridge.sendByStick(mFloatViewBridge, bundle);
    }

    @Override
    public void showRecordingResult(boolean success, long durationInMillis) {
        // 录屏成功提示
        int seconds = (int) (durationInMillis / 1000);
        int sec = DateUtil.parseSecond(seconds);
        int min = DateUtil.parseMinute(seconds);
        int hour = DateUtil.parseHour(seconds);
        StringBuilder message = new StringBuilder(getSourceString(SrcStringManager.SRC_preview_record_completed));
        if (hour > 0x00) {
            message.append(String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour),hour));
        }
        if (min > 0x00 || hour > 0x00) {
            message.append(String.format(getSourceString(SrcStringManager.SRC_min),min));
        }
        message.append(sec).append(getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
        showToast(message.toString());
    }

    /**
     * 静音(按钮状态)和开启操作
     *
     * @param isSelected 是否选中
     */
    private void sound(boolean isSelected) {
        if(isSelected){
            FunctionViewInfo fastInfo = mViewHelper.getFunctionView(KEY_FAST_REPLAY);
            if (fastInfo != null && fastInfo.isPressed()){
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                return;
            }
        }
        mEventControlPresenter.enableSound(isSelected, false,true);
        mViewHelper.setPressStatus(KEY_SOUND, isSelected, false);
        mViewHelper.setPressStatus(KEY_SOUND_FULL_SCREEN, isSelected, false);
    }

    /**
     * 截屏处理
     */
    private void capture() {
        // Without write permission, the request is started and the capture is skipped. The user
        // has to tap again after granting it.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        // A capture needs 50 × 1024 × 1024 = 52,428,800 bytes of free memory, or a failure toast
        // is shown.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
    }

    /**
     * 录屏处理
     * @param isStart 是否要开始录屏
     */
    private void record(boolean isStart, boolean isChecked) {
        // Both start and stop need write permission. Without it neither happens. isChecked is
        // passed to stopRecord unchanged.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (isStart) {
            mEventControlPresenter.startRecord();
        } else if (!isStart) {
            mEventControlPresenter.stopRecord(isChecked);
        }
    }

    /**
     * 快速模式切换
     *
     * @param isFastStart 是否启动
     * @param isChanged 是否需要立即执行回看操作
     */
    private void replayMode(boolean isFastStart, boolean isChanged) {
        if (isFastStart) {
            FunctionViewInfo soundFunction = mViewHelper.getFunctionView(KEY_SOUND);
            if (soundFunction.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }
            mEventControlPresenter.changeReplayMode(1, mDateTimeBar.getCurrentTimeInSecond());
        } else if (isChanged) {
            mEventControlPresenter.changeReplayMode(0, mDateTimeBar.getCurrentTimeInSecond());
        }
        mViewHelper.setPressStatus(KEY_FAST_REPLAY, isFastStart, false);
        if (!isFastStart && (null != mIDisplayView) && mIDisplayView.getSoundStatus()){
            // 还原声音状态
            sound(true);
        }
    }

    /**
     * 显示录屏状态
     *
     * @param recordType 录屏类型
     */
    @Override
    public void showRecordStatus(int recordType) {
        // Both record keys are set to pressed so the preview and full-screen buttons match.
        super.showRecordStatus(recordType);
        mViewHelper.setPressStatus(KEY_RECORD, true, false);
        mViewHelper.setPressStatus(KEY_RECORD_FULL_SCREEN, true, false);
    }

    /**
     * 隐藏录屏状态
     */
    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        mViewHelper.setPressStatus(KEY_RECORD, false, false);
        mViewHelper.setPressStatus(KEY_RECORD_FULL_SCREEN, false, false);
    }

    /**
     * 更新当前事件总持续时间
     *
     * @param totalDurationInSec 总持续时间
     */
    private final void showRecordDuration(int totalDurationInSec) {
        StringBuilder scalesString = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (totalDurationInSec <= 0) {
            mRecordTotalTime = scalesString.append("0").toString();
        } else {
            int minute = totalDurationInSec / 60;
            int second = totalDurationInSec % 60;
            if (minute == 0x00) {
                mRecordTotalTime = String.format(scalesString.append("%1$d\"").toString(), second);
            } else {
                if (second == 0x00) {
                    mRecordTotalTime = String.format(scalesString.append("%1$d'").toString(), minute);
                } else {
                    mRecordTotalTime = String.format(scalesString.append("%1$d'%2$d\"").toString(), minute, second);
                }
            }
        }
        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    /**
     * 显示日历弹窗
     */
    private void showCalendarDialog() {
        Dialog dialog = getCalendarDialog(false);
        if (dialog == null) {
            return;
        }
        mPlayTimeSelectInSec = 0;
        mDateChangePlayTimeInSec = 0;
        mEventControlPresenter.loadRecordSchedule();
        X35CalendarDialog calendarDialog = (X35CalendarDialog) dialog;
        calendarDialog.enableLandMode(false);
        calendarDialog.setOnCalendarTimeSelectListener(new X35CalendarDialog.OnCalendarTimeSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar) {
                start(calendar.getTimeInMillis(), false);
            }

            @Override
            public void onCalendarSelectTime(long timeInMillis) {
                //选择时分秒
                int selectTime = (int)(timeInMillis / 1000L);
                mPlayTimeSelectInSec = selectTime;
                if (DateUtil.isTheSameDay(System.currentTimeMillis(), timeInMillis, "GMT")) {
                    if (mEventControlPresenter.seekToTime(selectTime)) {
                        showPlayPromptOnFloat(null);
                    }
                } else {
                    start(timeInMillis, false);
                }
            }

            @Override
            public void onDismiss() { /* void */ }
        });
        calendarDialog.setSelectedTime(mDateTimeBar.getCurrentTimeInSecond());
        dialog.show();
    }

    /**
     * Overlay prompt with no icon and no button. Null clears the prompt.
     */
    public void showPlayPromptOnFloat(String prompt) {
        showPlayPromptOnFloat(prompt, 0);
    }

    /**
     * A non-null prompt also hides the play button. A non-empty prompt asks for portrait when the
     * display is at rotation 0 or 180 and portrait has not been requested yet.
     */
    private void showPlayPromptOnFloat(String prompt, int bgRes, boolean isSet) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", bgRes);
        bundle.putBoolean("play_prompt_btn", isSet);
        if (prompt != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);

        if (!TextUtils.isEmpty(prompt) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Like the prompt method, but also sends an error type that the overlay sends back as
     * "bundle_show_tfcard_or_cloud_error_click" when its button is pressed.
     */
    private void showPlayPromptOnFloatWithButton(String prompt, int bgRes, int errorCode) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", prompt);
        bundle.putInt("play_prompt_iv", bgRes);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", errorCode);
        if (prompt != null) {
            bundle.putBoolean("play_btn", false);
        }
        ContactBridge.send(mFloatViewBridge, bundle);

        if (!TextUtils.isEmpty(prompt) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void showPlayPromptOnFloat(String prompt, int bgRes) {
        showPlayPromptOnFloat(prompt,bgRes,false);
    }

    /**
     * Null clears the error. A non-null error hides the play button. For card playback, the
     * generic playback-failure message also sets "play_need_connect" and stops playback, so the
     * overlay's reconnect can restart it through reconnectAndPlay. A non-empty error asks for
     * portrait like the prompt methods do.
     */
    private void showPlayErrorOnFloat(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null) {
            bundle.putBoolean("play_btn", false);
            boolean isNeedConnect = mEventControlPresenter.equals(mCommonEventControlPresenter)
                    & error.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail));
            bundle.putBoolean("play_need_connect", isNeedConnect);
            if (isNeedConnect && error.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail))) {
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
        if (!TextUtils.isEmpty(error) && getActivity() != null) {
            int orientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            if ((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180)
                    && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    private void showBatteryOnFloat(String usage, int battery, boolean charging) {
        Bundle bundle = new Bundle();
        bundle.putString("bat_status", usage);
        bundle.putInt("bat_val", battery);
        bundle.putBoolean("bat_charging", charging);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the cloud service request is recorded. Other results leave the
        // flag unchanged.
        if (requestCode == REQUEST_CLOUD_STATUS && resultCode == Activity.RESULT_OK) {
            mOperationCloudService = true;
        }
    }

    @Override
    public void showBatteryInfo(String usage, int battery, boolean charging) {
        showBatteryOnFloat(usage, battery, charging);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Shown only for cloud playback on an NVR device while the config presenter still allows the
     * alert. The dialog is built once. Closing it with the box ticked turns the alert off for good
     * through the presenter.
     */
    private void showNvrTimeSyncTipsDialog() {
        if (mEventControlPresenter.equals(mCloudEventControlPresenter) &&
                mCommonEventControlPresenter.isNvrDevice()) {
            if (!mEventConfigPresenter.isAlertNvrTimeSync()) {
                return;
            }
            if (mNvrTimeSyncTipsDialog == null) {
                mNvrTimeSyncTipsDialog = new CommonCheckDialog(requireContext());
                mNvrTimeSyncTipsDialog.show();
                mNvrTimeSyncTipsDialog.setCancelable(false);
                mNvrTimeSyncTipsDialog.setCanceledOnTouchOutside(false);
                mNvrTimeSyncTipsDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
                mNvrTimeSyncTipsDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
                mNvrTimeSyncTipsDialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
                mNvrTimeSyncTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
                mNvrTimeSyncTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                mNvrTimeSyncTipsDialog.setTitleTopMargin(8F);
                mNvrTimeSyncTipsDialog.mContentTv.setGravity(Gravity.START);
                mNvrTimeSyncTipsDialog.mContentTv.setText(SrcStringManager.SRC_playback_NVR_Time_synchronization);
                mNvrTimeSyncTipsDialog.setContentMargins(12,16,12,20);
                mNvrTimeSyncTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mNvrTimeSyncTipsDialog.hideCancelBtn();
                mNvrTimeSyncTipsDialog.setCheckMargins(-1,-1,9);
                mNvrTimeSyncTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void confirm(View view) {

                    }

                    @Override
                    public void dismiss(boolean isUserDismiss) {
                        if (mNvrTimeSyncTipsDialog.getChecked()) {
                            mEventConfigPresenter.setAlertNvrTimeSync(false);
                        }

                    }
                });

            }

            if (!mNvrTimeSyncTipsDialog.isShowing()) {
                mNvrTimeSyncTipsDialog.show();
            }
        }
    }

    /**
     * Shown only while the close alert is allowed and the cloud service has not returned
     * RESULT_OK. Confirm opens the cloud service page with REQUEST_CLOUD_STATUS. Any dismiss turns
     * the alert off, so it is shown at most once per alert setting.
     */
    private void showCloudOpenTip() {
        if (mEventConfigPresenter.isAlertCloudClose() && !mOperationCloudService){
            if (mCloudOpenTip == null){
                mCloudOpenTip = new CommonTipDialog(getActivity());
                mCloudOpenTip.show();
                mCloudOpenTip.setCancelable(false);
                mCloudOpenTip.setCanceledOnTouchOutside(false);
                mCloudOpenTip.mTitleTv.setVisibility(View.VISIBLE);
                mCloudOpenTip.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                mCloudOpenTip.setTitleTopMargin(7F);
                mCloudOpenTip.mContentTv.setText(SrcStringManager.SRC_playback_cloud_service_no_enable);
                mCloudOpenTip.setContentMargins(17,30,17,45);
                mCloudOpenTip.mConfirmBtn.setText(SrcStringManager.SRC_service_map_Immediately_open);
                mCloudOpenTip.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            }

            mCloudOpenTip.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    Bundle cloudBundle = mEventConfigPresenter.getCloudServiceBundle();
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                            .with("uid_key", cloudBundle.getString("uid_key"))
                            .with("channel", cloudBundle.getInt("channel"))
                            .requestCode(REQUEST_CLOUD_STATUS)
                            .go(X35EventControlFragment.this);
                }

                @Override
                public void dismiss(boolean isUserDismiss) {
                    mEventConfigPresenter.setAlertCloudClose(false);
                }
            });

            if (!mCloudOpenTip.isShowing()){
                mCloudOpenTip.show();
            }
        }
    }

    /**
     * Built once, with the device name put into the message and only a confirm button. Later calls
     * only show it again.
     */
    private void showUsingOtherCard(){
        if (mOtherCardDialog == null){
            mOtherCardDialog = new CommonTipDialog(getActivity());
            mOtherCardDialog.show();
            mOtherCardDialog.hideCancelBtn();
            mOtherCardDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mOtherCardDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt),
                    mEventConfigPresenter.getDeviceName()));
        }

        if (!mOtherCardDialog.isShowing()){
            mOtherCardDialog.show();
        }
    }

    /**
     * Shows a full-width message popup centred above the anchor, 20 px higher than its top edge.
     * It is dismissed after 3 s. For example, an anchor at x=100 with width 80 and a measured
     * popup width of 200 gives x = 100 + 40 − 100 = 40.
     */
    private void showAsTopWindow(View view, String message) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        TextView tv_message = (TextView) contentView.findViewById(R.id.toast_msg);
        tv_message.setText(message);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 20);
        popupWindow.update();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);
    }

    /**
     * Created once and shown if hidden. The wording depends on isCloudEventSearch. Confirm opens
     * the app's permission page.
     */
    private void showSDWriteDialog() {
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new CommonTipDialog(getContext());
        }
        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
        mSDWriteDialog.mContentTv.setText(isCloudEventSearch ? SrcStringManager.SRC_permissions_file_read_write_play : SrcStringManager.SRC_permissions_file_read_write);
        mSDWriteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mSDWriteDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
        mSDWriteDialog.setClickListener(new CommonTipDialog.ClickListener() {

            @Override
            public void confirm(View v) {
                PermissionUtil.gotoPermissionPage(getContext());
            }

            @Override
            public void cancel(View v) { /* void */ }

            @Override
            public void dismiss(boolean isUserDismiss) { /* void */ }
        });
    }

    /**
     * Opens the cloud or card download page for the bar's day. It needs leave() and at least one
     * block, and gives up if the config presenter returns no bundle. Running playback is stopped
     * first, along with recordings, and card playback is also disabled and muted.
     */
    private void gotoDownload() {
        if (leave() && !mDateTimeBar.isBlockEmpty()) {
            boolean isCloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
            Bundle bundle = mEventConfigPresenter.configDownloadPage(isCloud, mDateTimeBar.getCurrentTimeInSecond() * 1000L);
            if (bundle == null) {
                return;
            }
            if (mEventControlPresenter.stopPlay()) {
                mEventControlPresenter.stopAllRecord();
                if (!isCloud) {
                    showStopPlayState();
                    mEventControlPresenter.enableSound(false, true, false, false);
                }
                showPlayButton();
            }
            Router.build(isCloud ? "com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity"
                    : "com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
                    .with(bundle)
                    .go(this);
        }
    }

    /**
     * 返回所选时分秒在参数时间所在日期上对应的回看播放时间
     *
     * @param currentTime 当前时间
     * @return 返回指定回看播放时间，未选择时间则返回 0
     */
    private long obtainSpecifiedPlaybackTime(long currentTime) {
        if (mPlayTimeSelectInSec <= 0) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String selectTime = sdf.format(mPlayTimeSelectInSec * 1000L);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String currentSelectTime = sdf.format(currentTime);
        if (selectTime.equals(currentSelectTime)) {
            return currentTime;
        }

        try {
            String[] selectTimeSplits = selectTime.split(" ");
            String[] currentSelectTimeSplits = currentSelectTime.split(" ");
            String conversionTime = currentSelectTimeSplits[0] + " " + selectTimeSplits[1];

            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(conversionTime);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mPlayTimeInSec;
    }

    /**
     * 显示购买云服务提示窗口
     */
    private void showBuyCloudTips() {
        if (mBuyCloudTipsPopupWindow == null) {
            mBuyCloudTipsPopupWindow = new BuyCloudTipsPopupWindow(getActivity(), mPlaybackAllTv);
            mBuyCloudTipsPopupWindow.setLayoutClickListener(v -> {
                Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                        .with(mCommonEventControlPresenter.getCloudStoreBundle())
                        .go(getActivity());
            });
            mBuyCloudTipsPopupWindow.show();
        } else {
            if (!mBuyCloudTipsPopupWindow.isShowing()) {
                mBuyCloudTipsPopupWindow.show();
            }
        }
    }

    /**
     * 消失购买云服务提示窗口
     */
    private void dismissBuyCloudTips() {
        if (mBuyCloudTipsPopupWindow != null) {
            mBuyCloudTipsPopupWindow.setLayoutClickListener(null);
            mBuyCloudTipsPopupWindow.dismissImmediately();
            mBuyCloudTipsPopupWindow = null;
        }
    }

    @OnClick(R2.id.event_ctrl_scales_free_cloud_close_iv)
    public void clickClose(View view) {
        hideFreeCloudTip();
    }

    /**
     * Closing the tip and then asking the cloud presenter to bind the free-cloud device happen in
     * that order.
     */
    @OnClick(R2.id.event_ctrl_scales_free_cloud_ll)
    public void clickFreeCloud(View view) {
        hideFreeCloudTip();
        mCloudEventControlPresenter.bindTipFreeCloudDev();
    }

    /**
     * Only on the cloud tab: stores the show time for this uid, shows the package tip and starts
     * an 11-second countdown that updates the seconds text each second. onFinish hides the tip and
     * clears the timer reference.
     */
    @Override
    public void showFreeCloudTip(String uid) {
        if (mIsCloud) {
            HabitCache.setShowFreeCloudTipTime(uid, System.currentTimeMillis());
            mPackageContentTv.setText(SrcStringManager.SRC_playback_Free_cloud_storage_package);
            mFreeCloudLl.setVisibility(View.VISIBLE);
            mCountDownTimer = new CountDownTimer(11000L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        mDownTimeTv.setText(millisUntilFinished / 1000 + "s");
                    }
                }

                @Override
                public void onFinish() {
                    if (mFreeCloudLl != null) {
                        mFreeCloudLl.setVisibility(View.GONE);
                    }
                    mCountDownTimer = null;
                }
            }.start();
        }
    }

    /**
     * Calls onFinish directly so the tip hides at once. Without a running countdown nothing
     * happens.
     */
    public void hideFreeCloudTip() {
        if (mCountDownTimer != null) {
            mCountDownTimer.onFinish();
        }
    }

    @Override
    public void showAdCloudBuyResult(boolean isSuccess) {
        // Shows a success or failure toast depending on the result of the cloud purchase.
        if (isSuccess) {
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelist_Get_successfully)).show();
        } else {
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelis_Get_failed)).show();
        }
    }
}
