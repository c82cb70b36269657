/*
 * Plays alarm event clips for one device in a JAGLSurfaceView, with controls for pause, replay,
 * sound, screenshot, recording and landscape full screen, plus a filter dialog that reloads the
 * clip list by day, device, type or channel. initBase reads the event group and start index from
 * the intent. afterPresenterInited then builds an EventsPlayer, attaches it to the device and its
 * render pipe, and registers this activity for frame, first-frame, capture and record callbacks
 * before playing the start item. Each onFrame callback adds one to mPlayProgress, which is shown
 * as seconds, and playback stops once it reaches the clip duration. A TimeoutManager task fades
 * the play bar and menus three seconds after it is triggered, and taps, rotation and resume
 * restart that timer. Capture and record results arrive through callbacks matched by random
 * request codes, and the saved files are then published to the media store.
 */
package com.bravora.modulemain.alertmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.app.jagles.view.JAGLSurfaceView;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.AlertMessageAdapter;
import com.bravora.modulemain.dialog.AlertMessageFilterDialog;
import com.bravora.modulemain.helper.AlertMessageTypeHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.mvpdisplay.contact.AlarmConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.AlarmConfigPresenter;
import com.bravora.modulemain.pojo.EventsDeviceInfo;
import com.bravora.modulemain.pojo.EventsInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class AlertMessageDisplayActivity extends BaseMVPActivity implements AlarmConfigContact.IView, OnRenderChangedListener , AlertMessageAdapter.ItemClickListener, FrameResultListener, OnRenderedFirstFrameListener, CaptureCallback, RecordCallback {
    private static final String TAG = "AlertMessageActivity";
    /**
     * Surface the player renders into; its hashCode is the display id under which the player is
     * attached to the device.
     */
    @BindView(R2.id.display)
    JAGLSurfaceView mDisplay;
    @BindView(R2.id.play_ll)
    LinearLayout mPlayLl;
    /**
     * Elapsed-time label, shown as mm:ss by mill2Str; its value is the same count of seconds that
     * drives the seek bar below.
     */
    @BindView(R2.id.progress_tv)
    TextView mProgressTv;
    /**
     * Display-only progress bar: initView makes its touch listener consume every event, and play()
     * sets its max to the clip duration in seconds.
     */
    @BindView(R2.id.progress_sb)
    SeekBar mProgressSb;
    @BindView(R2.id.duration_tv)
    TextView mDurationTv;
    /**
     * End-of-clip overlay with replay and full-video actions; showPlayButton reveals it only after
     * some progress, and every new start hides it.
     */
    @BindView(R2.id.play_end_ll)
    LinearLayout mPlayEndLL;
    /**
     * Portrait sound button; onSoundClicked updates its icon together with the landscape twin
     * below so both show the same state.
     */
    @BindView(R2.id.sound_tv)
    TextView mSoundTv;
    @BindView(R2.id.sound_tv_land)
    TextView mSoundLandTv;
    @BindView(R2.id.pause_tv)
    TextView mPauseTv;
    /**
     * Landscape menu; changeLand and changePort keep exactly one of the two menus visible for the
     * current orientation.
     */
    @BindView(R2.id.function_menu_ll_land)
    LinearLayout mFunctionMenuLlLand;
    @BindView(R2.id.function_menu_ll)
    LinearLayout mFunctionMenuLl;
    @BindView(R2.id.full_screen_iv)
    ImageView mFullScreenIv;
    @BindView(R2.id.alert_message_device_ll)
    LinearLayout mMessageDeviceSelectLl;
    @BindView(R2.id.display_fl)
    FrameLayout mDisplayFl;
    /**
     * Thumbnail of the last successful screenshot, laid over the video; tapping it opens the
     * resources screen through the router.
     */
    @BindView(R2.id.display_screenshot_snv)
    ScreenshotNotifyView mDisplayScreenshotSnv;
    /**
     * Portrait and landscape record boxes; onRecordCheckedChanged mirrors each change to the other
     * box so both reflect one recording state.
     */
    @BindView(R2.id.record_cb)
    CheckBox mRecordCb;
    @BindView(R2.id.record_land_cb)
    CheckBox mRecordLandCb;
    @BindView(R2.id.alert_message_select_channel_ll)
    LinearLayout mSelectChannelLl;
    @BindView(R2.id.select_channel_tv)
    TextView mSelectChannelTv;
    @BindView(R2.id.no_alert_message_iv)
    ImageView mNoAlertMessageIv;
    @BindView(R2.id.no_alert_message_tv)
    TextView mNoAlertMessageTv;
    @BindView(R2.id.no_alert_message_ll)
    LinearLayout mNoAlertMessageLl;
    @BindView(R2.id.alert_message_day_tv)
    TextView mAlertMessageDayTv;
    @BindView(R2.id.alert_message_device_tv)
    TextView mAlertMessageDeviceTv;
    @BindView(R2.id.alert_message_type__tv)
    TextView mAlertMessageTypeTv;
    @BindView(R2.id.message_list_ll)
    LinearLayout mMessageListLl;
    @BindView(R2.id.date_tv)
    TextView mDateTv;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tips_ll)
    LinearLayout mTipsLl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.tips_tv)
    TextView mTipstv;
    @BindView(R2.id.complete_video_ll)
    LinearLayout mCompleteVideoLL;
    /**
     * Current event group (device name, date, clips); the filter handlers replace it whenever a
     * lookup finds a group for the chosen device and day.
     */
    private EventsDeviceInfo mEventsDeviceInfo;
    /**
     * Clip being played; it is handed to the player as PROP_CLOUD_EVENT, and its selected flag is
     * cleared when another item is chosen.
     */
    private EventsInfo mSelectMessageInfo;
    private AlertMessageAdapter mAdapter;
    /**
     * Index of the first clip to play, from the intent extra, with 0 as the default; initData
     * plays this item.
     */
    private int mPlayPosition;
    private AlertMessageFilterDialog alertMessageFilterDialog;
    /**
     * True from the first rendered frame until progress reaches the clip duration; capture,
     * record, sound and pause refuse to act while it is false, and onResume restarts playback when
     * it is true.
     */
    private boolean mIsPlaying;
    /**
     * Created once in afterPresenterInited and never replaced, so all later playback reuses the
     * same player.
     */
    private EventsPlayer mPlayer;
    @BindView(R2.id.display_float_record_status_ll)
    LinearLayout mDisplayFloatRecordStatusLl;
    @BindView(R2.id.display_float_record_status_v)
    View mDisplayFloatRecordStatusV;
    @BindView(R2.id.display_float_record_status_tv)
    TextView mDisplayFloatRecordStatusTv;
    private AlertDialog mRecordTipsDialog;
    private DisplayLogCollector mLogger;
    /**
     * Kept from the first onRenderInit call only; it captures when its display mode is above 0,
     * and it clears the texture when the list changes.
     */
    private RenderPipe mRenderPipe;
    /**
     * Created on first use in showRecordStatus and reused for every later recording tick.
     */
    private SimpleDateFormat mRecordOSDFormat;
    private ObjectAnimator mRecordingAnimator;
    private boolean mIsSurfaceCreated = false;
    private boolean mIsSoundOn = true;
    /**
     * Captures that match neither single request are looked up here by their code in onCapture.
     */
    private SparseArray<CaptureRequest> mCaptureRequests;
    /**
     * Pending user screenshot; at most one is tracked, and onCapture clears it once its result
     * arrives.
     */
    private CaptureRequest mCaptureRequest;
    /**
     * Pending thumbnail capture taken when a recording stops because it is full.
     */
    private CaptureRequest mCaptureForRecord;
    private boolean mResume;
    /**
     * Fade that hides the play bar and both menus; mDisappearTag is the TimeoutManager task that
     * starts it, restarted with doTask, stopped with cancelTask and freed with removeTask.
     */
    private ValueAnimator mPlayDisappearAnimation;
    private int mDisappearTag;
    private Animation mLoadingAnimation;
    /**
     * Set by the pause button; while true, the next tap resumes playback through startPlay.
     */
    private boolean mIsPause = false;
    /**
     * Set when leaving for the full video, so a start still pending from play() does nothing.
     */
    private boolean mIsFinished = false;
    /**
     * Elapsed seconds of the current clip, counted as one per onFrame callback and reset to 0
     * whenever a clip starts or replays.
     */
    private int mPlayProgress = 0;
    private long mAlarmTimeInMillis;
    private DecimalFormat mFormat;
    /**
     * Wall-clock seconds captured when play() begins a clip; it is passed to startPlay and to the
     * presenter for the full-video screen. mPlayDurationInSec is the clip length taken from the
     * event.
     */
    private int mPlayTimeInSec;
    private int mPlayDurationInSec;
    private final AlarmConfigContact.Presenter mAlarmConfigPresenter = new AlarmConfigPresenter();
    /**
     * Filter state: the device, the channel (0-based, shown as CH plus one), the day, the day
     * string and the event type.
     */
    private DeviceWrapper mSelectDevice;
    private int mSelectChannel;
    private Date mSelectedDate;
    private String mCurrentDateStr;
    private AlertMessageTypeHelper.EventType mSelectType;
    /**
     * Recording duration last shown, in milliseconds; onRecording uses it to update the label at
     * most once per second.
     */
    private int mLastRecordDurationInMillis = 0;
    @BindView(R2.id.replay_ll)
    LinearLayout mReplayLL;
    /**
     * Milliseconds at which recording was started, used to enforce a one-second minimum before it
     * may be stopped.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_message_display;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mAlarmConfigPresenter);
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initBase();
    }

    @Override
    protected void afterPresenterInited() {
        // Without a device nothing is built: there is no player, adapter, animation or data, and
        // only the status bar is set up.
        if (mSelectDevice == null) {
            initStatusBar();
            return;
        }
        JAGLSurfaceView display = mDisplay;
        // The surface view's identity hash becomes the key under which the player is attached,
        // tying this player to this surface.
        int targetDisplayId = display.hashCode();
        // 创建EventsPlayer
        RenderPipe pipe = null;
        if (null == mPlayer) {
            // This needs mSelectDevice to be non-null. initBase sets it to null when there is no
            // device or the device is being removed, and the early return above covers that case.
            mPlayer = new EventsPlayer(mSelectDevice.getDevice());
            mSelectDevice.getDevice().attachPlayer(targetDisplayId, mPlayer);
            pipe = mPlayer.bindSurfaceView(display);
        }
        onRenderInit(pipe);
        // Registers this activity for capture results, record progress, the first frame (which
        // sets mIsPlaying) and each frame (which advances progress).
        mPlayer.addCaptureCallback(this);
        mPlayer.setRecordCallback(this);
        mPlayer.setOnRenderedFirstFrameListener(this);
        mPlayer.setFrameResultListener(this);
        // initView must run before initData, because initData fills mAdapter, which initView
        // creates, and then plays the start item.
        initView();
        initData();
        initStatusBar();
    }

    @Override
    protected void onResume() {
        mResume = true;
        super.onResume();
        // Cancels any fade in progress and restarts the three-second timer, so the controls hide
        // again after coming back.
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
        // Returning from background restarts the clip, because onPause stopped the player. The
        // argument has no effect on where playback resumes, so the progress is reset.
        if (mIsPlaying){
            resetPlayProgress();
            startPlay(mPlayTimeInSec + mPlayProgress);
        }
    }

    @Override
    protected void onPause() {
        // The player is stopped and muted but mIsPlaying stays true, which is what makes onResume
        // restart the clip.
        mResume = false;
        cancelAlphaAnimator();
        TimeoutManager.getInstance().cancelTask(mDisappearTag);
        if (mIsPlaying) {
            mPlayer.stop();
            if (mIsSoundOn) {
                mPlayer.enableAudio(false);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and the player is stopped in case a
        // clip or start is still running.
        if (alertMessageFilterDialog != null && alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        super.onDestroy();
    }

    /**
     * Reads the event group and start index from the intent. The first device in the list is used,
     * none if the list is empty, and it is dropped if it is being removed, which makes initView and
     * initData return early.
     */
    private void initBase() {
        mEventsDeviceInfo = (EventsDeviceInfo) getIntent().getSerializableExtra("event_device_info");
        mPlayPosition = getIntent().getIntExtra("event_position", 0);
        mSelectDevice = DeviceListManager.getDefault().getListSize() > 0 ? DeviceListManager.getDefault().findDeviceByIndex(0) : null;
        // Initial type filter; handleTypeSelect compares its getType() with the picked type and
        // skips the reload when they are equal.
        mSelectType = new AlertMessageTypeHelper.EventType("", "All Type");
        if (mSelectDevice != null && mSelectDevice.isRemoving()){
            mSelectDevice = null;
        }
        if (mSelectDevice != null && mSelectDevice.getInfo() != null){
            updateDeviceLogAndInfo();
        }
    }

    /**
     * Sets up the loading spin, a recording dot that blinks alpha 0 to 1 to 0 every second without
     * end, the control fade, and a 3000 ms timeout task whose callback starts the fade on the UI
     * thread through runOnUiThread.
     */
    private void initAnimation() {
        mLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.main_item_loading);
        mRecordingAnimator = ObjectAnimator.ofFloat(mDisplayFloatRecordStatusV, "alpha", 0, 1, 0);
        mRecordingAnimator.setDuration(1000);
        mRecordingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mRecordingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mPlayDisappearAnimation = getHideAnimator(mPlayLl, mFunctionMenuLl, mFunctionMenuLlLand);
        mDisappearTag = TimeoutManager.getInstance().addTask(3 * 1000, new TimeoutManager.TimeoutCallback() {
            @Override
            public void onTimeout(int i) {
                runOnUiThread(() -> mPlayDisappearAnimation.start());
            }
        });
    }

    /**
     * Lets content draw under a fully transparent status bar and pushes the title down by the
     * status bar height so the title stays clear of it.
     */
    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
    }

    private void setTitleTopMargin(int margin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitleFl.getLayoutParams();
        // Layout params can be null before the view is attached; in that case the margin is left
        // unchanged.
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = margin;
            mTitleFl.setLayoutParams(marginLayoutParams);
        }
    }

    private void initView() {
        if (mSelectDevice == null) return;
        // Consuming every touch keeps the seek bar display-only, since the code has no seeking and
        // progress comes only from frames.
        mProgressSb.setOnTouchListener((view, motionEvent) -> true);
        mAdapter = new AlertMessageAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        mTitleTv.setText(mEventsDeviceInfo.getDeviceName());
        mAlertMessageDayTv.setText(mEventsDeviceInfo.getDate());
        mAlertMessageDeviceTv.setText(mEventsDeviceInfo.getDeviceName());
        mAlertMessageTypeTv.setText(mSelectType.getTypeStr());
        // Channels are 0-based internally, so channel 0 is shown as CH1.
        mSelectChannelTv.setText("CH" + (mSelectChannel + 1));
        // The device picker is shown only when more than one device exists, since with a single
        // device there is nothing to choose.
        mMessageDeviceSelectLl.setVisibility(DeviceListManager.getDefault().getListSize() > 1 ? View.VISIBLE : View.GONE);
        mDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        initAnimation();
    }

    private void initData() {
        if (mSelectDevice == null) return;
        mLogger = new DisplayLogger(this);
        // Pads each part of mm:ss to two digits, for example 5 becomes 05.
        mFormat = new DecimalFormat("00");
        // Builds a year-month-day string from a fixed year prefix and the group's date, so the day
        // filter can compare whole dates.
        mSelectedDate = DateUtil.strYearMonthDayToDate("2021-" + mEventsDeviceInfo.getDate() );
        mAdapter.addData(mEventsDeviceInfo.getEventsList());
        // Plays the clip at the intent's index; the event list must have more than mPlayPosition
        // entries, or get throws IndexOutOfBoundsException.
        onItemClick(mPlayPosition, mEventsDeviceInfo.getEventsList().get(mPlayPosition));
    }

    /**
     * Gives the presenter the device's eseeid and the selected channel in a Bundle; it is called
     * only when the device has info.
     */
    private void updateDeviceLogAndInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mSelectDevice.getInfo().getEseeid());
        bundle.putInt("channel", mSelectChannel);
        bundle.putInt("from", 7);
        mAlarmConfigPresenter.setArguments(bundle);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On rotation the controls are made fully visible and the fade timer is restarted before
        // the layout is swapped for the new orientation.
        showPlayAndTitle();
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLand();
        }
    }

    /**
     * Landscape: the window goes full screen and the video frame fills the parent. The list, the
     * portrait sound button and the portrait menu are hidden, and the landscape menu is shown.
     */
    protected void changeLand() {
        if (Build.VERSION.SDK_INT >= 21) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//状态栏透明
        }
        StatusBarCompatUtil.removeStatusBarView(AlertMessageDisplayActivity.this);
        StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_trans));

        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mFullScreenIv.setImageResource(R.mipmap.alert_message_full_screen_land);

        mDisplayFl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMessageListLl.setVisibility(View.GONE);
        mSoundTv.setVisibility(View.GONE);
        mFunctionMenuLl.setVisibility(View.GONE);
        mFunctionMenuLlLand.setVisibility(View.VISIBLE);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        // Whenever the system bars reappear, for example after a swipe, the listener re-applies
        // the immersive, fullscreen and hide-navigation flags.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * Portrait: full screen is cleared, the video frame is 200 dp tall and centred, and the list
     * and portrait controls come back.
     */
    protected void changePort() {
        if (Build.VERSION.SDK_INT >= 21) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//清除透明
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mFullScreenIv.setImageResource(R.mipmap.alert_message_full_screen);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dip2px(this, 200));
        layoutParams.gravity = Gravity.CENTER;
        mDisplayFl.setLayoutParams(layoutParams);
        mMessageListLl.setVisibility(View.VISIBLE);
        mSoundTv.setVisibility(View.VISIBLE);
        mFunctionMenuLl.setVisibility(View.VISIBLE);
        mFunctionMenuLlLand.setVisibility(View.GONE);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);

        // Any system UI change in portrait restores visible bars, re-runs initStatusBar and shows
        // the title again.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            decorView.setSystemUiVisibility(uiOptions);
            initStatusBar();
            mTitleFl.setVisibility(View.VISIBLE);
        });
    }

    /**
     * A tap on the video reveals the hidden menu for the current orientation and the play bar at
     * full alpha, then cancels a running fade and restarts the three-second timer.
     */
    @Override
    public void onSingleClicked(int status, int i1, int i2, int i3) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (mFunctionMenuLlLand.getVisibility()!=View.VISIBLE) {
                mFunctionMenuLlLand.setVisibility(View.VISIBLE);
                mFunctionMenuLlLand.setAlpha(1);
            }
        } else {
            if (mFunctionMenuLl.getVisibility()!=View.VISIBLE) {
                mFunctionMenuLl.setVisibility(View.VISIBLE);
                mFunctionMenuLl.setAlpha(1);
            }
        }
        if (mPlayLl.getVisibility()!=View.VISIBLE) {
            mPlayLl.setVisibility(View.VISIBLE);
            mPlayLl.setAlpha(1);
        }
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        // Delegates to the presenter, which supplies the panorama double-tap scene value.
        return mAlarmConfigPresenter.getParam4PanoramaDoubleTap();
    }

    /**
     * Ignored until the first frame has arrived. The first tap pauses; the next calls startPlay,
     * which resumes because the player reports paused. The icon shows play while paused and pause
     * otherwise.
     */
    @OnClick(R2.id.pause_tv)
    void onClickedPause() {
        if (!mIsPlaying) {
            return;
        }
        if (!mIsPause) {
            mPlayer.pause();
            mIsPause = true;
        } else {
            startPlay(mPlayTimeInSec);
            mIsPause = false;
        }
        mPauseTv.setBackgroundResource(mIsPause ? R.mipmap.alert_message_play : R.mipmap.alert_message_pause);
    }

    @OnClick(R2.id.replay_ll)
    void onReplayClicked() {
        resetPlayProgress();
        startPlay(mPlayTimeInSec);
    }

    @OnClick(R2.id.complete_video_ll)
    void onCompleteVideoClicked() {
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        UserCache.getInstance().setClickFullVideo(true);
        // Marks the activity finished first, so a start still pending from play() is dropped
        // before the presenter opens the full video and this screen closes.
        mIsFinished = true;
        if (mPlayer != null) {
            mPlayer.stop();
        }
        mAlarmConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, false);
        finish();
    }

    /**
     * 截图
     */
    @OnClick(R2.id.display_screenshot_snv)
    public void onScreenshotClicked() {
        // Hides the preview before leaving for the resources screen, so it is not shown again on
        // return.
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        Router.build("com.dalvafen.moduleperson.activity.resource.nativeResourcesActivity").go(this);
    }

    /**
     * Sets the counter, label and seek bar back to zero, so the label reads 00:00.
     */
    private void resetPlayProgress() {
        mPlayProgress = 0;
        mProgressTv.setText(mill2Str(mPlayProgress));
        mProgressSb.setProgress(mPlayProgress);
    }

    @OnClick(R2.id.full_screen_iv)
    void onFullScreenClicked() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @OnCheckedChanged({R2.id.record_cb, R2.id.record_land_cb})
    void onRecordCheckedChanged(boolean checked) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            mRecordCb.setChecked(checked);
        } else {
            mRecordLandCb.setChecked(checked);
        }
        if (checked) {
            // A re-check while recording, such as from mirroring or the too-short rule below,
            // returns at once, so a second recording is not started.
            if (mPlayer.isRecording(mSelectChannel)) {
                return;
            }
            if (!mIsPlaying) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                PermissionUtil.requestSDCardWrite(this);
                return;
            }
            startRecord();
            startTime = System.currentTimeMillis();
        } else {
            long endTime = System.currentTimeMillis();
            // Stopping within a second is refused and both boxes are checked again. For example,
            // starting at 10000 ms and stopping at 10600 ms gives 600, which is under 1000, so
            // recording goes on.
            if (endTime - startTime < 1000) {
                JAToast.show(this, "录像时间太短");
                mRecordCb.setChecked(true);
                mRecordLandCb.setChecked(true);
            } else {
                stopRecord(true);
            }
        }
    }

    @OnClick({R2.id.screenshot_land_iv, R2.id.screenshot_iv})
    void onClickCapture() {
        if (!mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        capture();
    }

    /**
     * The file name joins the channel's media key and the current milliseconds. The code is random
     * in 1 to 65536 and so is never 0, which onCapture rejects. Display mode above 0 captures the
     * rendered picture through the pipe (type 1); otherwise the player captures it (type 0).
     */
    public void capture() {
        String absolutePath = FileUtil.getDownloadImage(mSelectDevice.getMediaKey(mSelectChannel) + "_" + System.currentTimeMillis() + ".jpeg");
        mCaptureRequest = new CaptureRequest(absolutePath);
        mCaptureRequest.code = new Random().nextInt(65536) + 1;
        if (mRenderPipe.getDisplayMode() > 0) {
            mCaptureRequest.type = 1;
            mRenderPipe.capture(absolutePath, mCaptureRequest.code, mSelectChannel);
        } else {
            mCaptureRequest.type = 0;
            mPlayer.capture(absolutePath, mCaptureRequest.code, mSelectChannel);
        }
    }

    /**
     * Records the selected channel to an mp4 named like the screenshots, from the media key and
     * the current milliseconds.
     */
    public void startRecord() {
        long currentTime = System.currentTimeMillis();
        String mediaPathMp4 = FileUtil.getDownloadVideo(mSelectDevice.getMediaKey(mSelectChannel) + "_" + currentTime + ".mp4");
        mPlayer.startRecording(mediaPathMp4, mSelectChannel , false);
    }

    /**
     * Forwards the reset-on-failure flag to the player together with the selected channel.
     */
    public void stopRecord(boolean isResetFlagWhenFail) {
        mPlayer.stopRecording(mSelectChannel, isResetFlagWhenFail);
    }

    @OnClick({R2.id.sound_tv_land, R2.id.sound_tv})
    void onSoundClicked() {
        if (!mIsPlaying) {
            showToast(getString(SrcStringManager.SRC_preview_wait_tips));
            return;
        }
        mIsSoundOn = !mIsSoundOn;
        mPlayer.enableAudio(mIsSoundOn);
        mSoundTv.setBackgroundResource(mIsSoundOn ? R.mipmap.alert_message_voice_normal : R.mipmap.alert_meesage_voice_close);
        mSoundLandTv.setBackgroundResource(mIsSoundOn ? R.mipmap.alert_message_voice_normal : R.mipmap.alert_meesage_voice_close);
    }

    @OnClick({R2.id.action_back})
    public final void onBackClicked(View v) {
        finish();
    }

    @OnClick({R2.id.alert_message_setting_tv})
    void onSettingClicked() {
        goSetting();
    }

    /**
     * Called once per frame callback, and each call counts one second. On the first second the
     * fade timer starts, so the controls hide three seconds into the clip.
     */
    public void showPlayTime(long timeStamp) {
        if (isFinishing()) return;
        mPlayProgress++;
        mProgressSb.setProgress(mPlayProgress);
        mProgressTv.setText(mill2Str(mPlayProgress));
        if (mPlayProgress == 1) {
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
        // The end check is inclusive: with a 10-second clip the tenth call stops the player, mutes
        // it, clears mIsPlaying, shows the end overlay and keeps the controls visible. A clip of
        // duration 0 ends on its first frame.
        if (mPlayProgress >= mPlayDurationInSec) {
            mPlayer.stop();
            mPlayer.enableAudio(false);
            mIsPlaying = false;
            showPlayButton();
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
            showPlayAndTitle();
        }
    }

    /**
     * Marks playback live on the first frame and applies the current sound setting, so a muted
     * choice survives a restart.
     */
    public void show4FirstFrame(int channel) {
        if (!mIsPlaying) {
            mIsPlaying = true;
        }
        if (mPlayer == null) return;
        mPlayer.enableAudio(mIsSoundOn);
    }

    /**
     * Only the first pipe is kept. Its surface callback selects the screen for a channel above 0
     * and then lets the presenter configure the pipe.
     */
    public void onRenderInit(RenderPipe pipe) {
        if (mRenderPipe == null) {
            mRenderPipe = pipe;
            mRenderPipe.setSurfaceCallback((surfaceConfig1, surfaceConfig2) -> {
                mIsSurfaceCreated = true;
                if (mSelectChannel > 0) {
                    mRenderPipe.selectScreen(mSelectChannel);
                }
                mAlarmConfigPresenter.configAfterSurfaceCreate(mRenderPipe);
            });
            mRenderPipe.setOnRenderChangedListener(this);
        }
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    /**
     * With no progress the overlay stays hidden, so a clip that never produced a frame shows no
     * replay prompt.
     */
    public void showPlayButton() {
        if (mPlayProgress != 0) {
            mPlayEndLL.setVisibility(View.VISIBLE);
        }
    }

    public void hidePlayButton() {
        mPlayEndLL.setVisibility(View.GONE);
    }

    public boolean isPlayButtonShowing() {
        return mPlayEndLL.getVisibility() == View.VISIBLE;
    }

    /**
     * Only user screenshots show a toast. On success the preview is hidden, given the new image
     * sized to the video view, and shown again.
     */
    public void showCaptureResult(boolean success, final String path, final boolean showToast) {
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showToast) {
                    AlertMessageDisplayActivity.this.showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                }
                if (success) {
                    mDisplayScreenshotSnv.setVisibility(View.GONE);
                    mDisplayScreenshotSnv.setPath(path, mDisplay.getMeasuredWidth(), mDisplay.getMeasuredHeight(), true);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The duration is in milliseconds and is formatted in GMT, so it reads as elapsed time, for
     * example 65000 becomes 00:01:05. The blinking dot starts with it.
     */
    public void showRecordStatus(int duration) {
        if (mRecordOSDFormat == null) {
            mRecordOSDFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordOSDFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        mDisplayFloatRecordStatusTv.setText(mRecordOSDFormat.format(duration));
        mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        mRecordingAnimator.start();
    }

    /**
     * Hides the indicator and stops the blink; clearing mRecordCb goes through
     * onRecordCheckedChanged just as a user tap would.
     */
    public void hideRecordStatus() {
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
        if (mRecordingAnimator.isRunning()) {
            mRecordingAnimator.cancel();
        }
        mRecordCb.setChecked(false);
    }

    @Override
    public void onScreenVisibilityChanged(int i, int[] ints, int[] ints1, int[] ints2) {
    }

    @Override
    public void onFrameSizeChange(int tag) {

    }

    @Override
    public void handlePlayBackPermissionUi(boolean able) {

    }

    /**
     * Shows the play bar and the portrait menu at full alpha; the landscape menu is not touched
     * here.
     */
    private void showPlayAndTitle() {
        mPlayLl.setVisibility(View.VISIBLE);
        mPlayLl.setAlpha(1);
        mFunctionMenuLl.setVisibility(View.VISIBLE);
        mFunctionMenuLl.setAlpha(1);
    }

    /**
     * Turns whole seconds into mm:ss, for example 125 gives 02:05; from 100 minutes on the minute
     * part grows, so 6000 gives 100:00.
     */
    private String mill2Str(int progress) {
        int minute = progress / 60;
        int seconds = progress % 60;
        return mFormat.format(minute) + ":" + mFormat.format(seconds);
    }


    /**
     * The fade exists only after initView has run, hence the null check.
     */
    private void cancelAlphaAnimator() {
        if (mPlayDisappearAnimation != null && mPlayDisappearAnimation.isRunning()) {
            mPlayDisappearAnimation.cancel();
        }
    }


    /**
     * Builds a 500 ms alpha animator from 1 to 0 with the given array as its target; when it ends,
     * each view in the array is set to GONE.
     */
    private ObjectAnimator getHideAnimator(final View... targetView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (View view : targetView) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        return animator;
    }

    @Override
    public void onItemClick(int position, EventsInfo eventsInfo) {
        if (eventsInfo!= null) {
            if (TextUtils.isEmpty(eventsInfo.getVideoUrl())) {
                return;
            }
            hideTipsView();
            hidePlayButton();
            updatePlayingItemFlag(eventsInfo, position);
            play(eventsInfo);
        }
    }

    private void hideTipsView() {
        mTipsLl.setVisibility(View.GONE);
    }

    /**
     * Stops the current clip, resets progress and sets the duration label, then starts after 1000
     * ms on this thread's looper. start() checks again that the screen is still alive.
     */
    public void play(EventsInfo eventsInfo) {
        mSelectMessageInfo = eventsInfo;
        mPlayer.stop();
        resetPlayProgress();
        mPlayTimeInSec = (int) (System.currentTimeMillis() / 1000);
        mPlayDurationInSec = mSelectMessageInfo.getVideoDuration();
        mProgressSb.setMax(mPlayDurationInSec);
        mDurationTv.setText(this.mill2Str(mPlayDurationInSec));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, 1000L);
    }

    /**
     * Must run before play() replaces mSelectMessageInfo, because the old item is found through
     * it. The payload lets the adapter rebind only the highlight.
     */
    private void updatePlayingItemFlag(EventsInfo eventsInfo, int position){
        if (mSelectMessageInfo != null) {
            mSelectMessageInfo.setSelected(false);
            mAdapter.notifyItemChanged(mAdapter.getPosition(mSelectMessageInfo), "payLoad");
        }
        eventsInfo.setSelected(true);
        mAdapter.notifyItemChanged(position, "payLoad");
    }

    /**
     * Checked twice, because the screen may close between the delayed post and the UI update that
     * hides the overlay and shows the controls.
     */
    private void start() {
        if (isFinishing() || mIsFinished) {
            return;
        }
        startPlay(mPlayTimeInSec);
        runOnUiThread(() -> {
            if (isFinishing() || mIsFinished) {
                return;
            }
            hidePlayButton();
            showPlayAndTitle();
        });
    }

    /**
     * A paused player is resumed and that result is returned. Otherwise the player is stopped and
     * given the channel and clip as properties before starting; a successful start hides the end
     * overlay.
     */
    public boolean startPlay(int timeInSec) {
        if (mPlayer.isPaused()) {
            return mPlayer.resume();
        }
        mPlayer.stop();
        mPlayer.getProperty()
                .put("PROP_CHANNEL", mSelectChannel)
                .put("PROP_CLOUD_EVENT", mSelectMessageInfo)
                .commit();
        if (mPlayer.start()) {
            hidePlayButton();
            return true;
        }
        return false;
    }

    @OnClick({R2.id.alert_message_day_ll, R2.id.alert_message_device_ll, R2.id.alert_message_type_ll, R2.id.alert_message_select_channel_ll})
    void onClickAlertMessageFilter(View view) {
        handleClickFilter(view);
    }

    /**
     * The dialog and its listener are created once. Each tap toggles the dialog, and opening it
     * loads page 0 for day, 1 for type, 2 for device or 3 for channel with the current value. A
     * channel pick only stores mSelectChannel.
     */
    private void handleClickFilter(View view) {
        if (alertMessageFilterDialog == null) {
            alertMessageFilterDialog = new AlertMessageFilterDialog(this);
            alertMessageFilterDialog.setOnAlertMessageItemClickListener(new AlertMessageFilterDialog.OnAlertMessageListener() {
                @Override
                public void onDateSelectItemClick(Date date) {
                    handleDaySelect(date);
                }

                @Override
                public void onTypeSelectItemClick(AlertMessageTypeHelper.EventType type) {
                    handleTypeSelect(type);

                }

                @Override
                public void onDeviceItemClick(String deviceName) {
                    handleDeviceSelect(deviceName);

                }

                @Override
                public void onChannelSelectItemClick(int channel) {
                    mSelectChannel = channel;
                }
            });
        }
        if (alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        } else {
            alertMessageFilterDialog.show();
            if (view.getId() == R.id.alert_message_day_ll) {
                alertMessageFilterDialog.initData(0,mSelectedDate);
            } else if (view.getId() == R.id.alert_message_type_ll) {
                alertMessageFilterDialog.initData(1,mSelectType);
            } else if (view.getId() == R.id.alert_message_device_ll) {
                alertMessageFilterDialog.initData(2,mEventsDeviceInfo.getDeviceName());
            } else if (view.getId() == R.id.alert_message_select_channel_ll) {
                AlertMessageFilterDialog.ChannelInfo channelInfo = new AlertMessageFilterDialog.ChannelInfo();
                channelInfo.setChannel(mSelectChannel);
                channelInfo.setChannelCount(mSelectDevice.getChannelCount());
                alertMessageFilterDialog.initData(3,channelInfo);
            }
        }
    }


    /**
     * Null and same-day picks, compared as year-month-day strings, are ignored. Otherwise the day
     * label changes and the group is looked up by the device and day label texts. No group or an
     * empty list shows the empty state; otherwise the list is reloaded.
     */
    private void handleDaySelect(Date date) {
        if (date == null) {
            return;
        }
        String currentDate = DateUtil.getDateStrYearMonthDay(date);
        String mSelectDataStr = DateUtil.getDateStrYearMonthDay(mSelectedDate);
        if (mSelectDataStr.equals(currentDate)) {
            return;
        }
        String selectTimeStr = DateUtil.getDateStrMonthDay(date);
        mAlertMessageDayTv.setText(selectTimeStr);
        mSelectedDate = date;
        EventsDeviceInfo eventsDeviceInfo = EventsListManager.getDefault().getEventDeviceInfo(mAlertMessageDeviceTv.getText().toString(), mAlertMessageDayTv.getText().toString());
        if (eventsDeviceInfo == null) {
            handleNoAlertMsgUI(false);
            Log.d("aaaa", "handleDaySelect: no eventsDeviceInfo  name = " + mEventsDeviceInfo.getDeviceName() + " date = " + selectTimeStr);
        } else {
            mEventsDeviceInfo = eventsDeviceInfo;
            List<EventsInfo> eventsList = EventsListManager.getDefault().getEventsList(eventsDeviceInfo, mSelectType.getType());
            if (eventsList.isEmpty()) {
                handleNoAlertMsgUI(false);
                Log.d("aaaa", "handleDaySelect: no eventsInfoList type = " + mSelectType.getType());
            } else {
                handleGetDataSuccess(eventsList);
            }
        }
        // Only distances of 0, 1 or 2 days from today get a relative label; other distances leave
        // the previous text.
        int betweenToDay = DateUtil.getDateBetweenToDay(date);
        if (betweenToDay == 0) {
            mDateTv.setText("今天");
        } else if (betweenToDay == 1) {
            mDateTv.setText("昨天");
        } else if (betweenToDay == 2) {
            mDateTv.setText("前天");
        }
    }

    /**
     * The name is compared with the current group's device. A new name is looked up together with
     * the current day label, and the result is handled like a day change.
     */
    private void handleDeviceSelect(String deviceName) {
        if (deviceName == null || deviceName.equals(mEventsDeviceInfo.getDeviceName())) {
            return;
        }
        mAlertMessageDeviceTv.setText(deviceName);
        mSelectChannelTv.setText("CH" + (mSelectChannel + 1));
        EventsDeviceInfo eventsDeviceInfo = EventsListManager.getDefault().getEventDeviceInfo(mAlertMessageDeviceTv.getText().toString(), mAlertMessageDayTv.getText().toString());
        if (eventsDeviceInfo == null) {
            handleNoAlertMsgUI(false);
            Log.d("aaaa", "handleDaySelect: no eventsDeviceInfo  name = " + mEventsDeviceInfo.getDeviceName() + " date = " + mEventsDeviceInfo.getDate());
        } else {
            mEventsDeviceInfo = eventsDeviceInfo;
            List<EventsInfo> eventsList = EventsListManager.getDefault().getEventsList(eventsDeviceInfo, mSelectType.getType());
            if (eventsList.isEmpty()) {
                handleNoAlertMsgUI(false);
                Log.d("aaaa", "handleDaySelect: no eventsInfoList type = " + mSelectType.getType());
            } else {
                handleGetDataSuccess(eventsList);
            }
        }
    }

    /**
     * Types are compared with the null-safe TextUtils.equals; a change updates the label and
     * reloads the current device and day with that type filter.
     */
    private void handleTypeSelect(AlertMessageTypeHelper.EventType type) {
        if (type == null || TextUtils.equals(mSelectType.getType(), type.getType())) {
            return;
        }
        mSelectType = type;
        mAlertMessageTypeTv.setText(type.getTypeStr());
        EventsDeviceInfo eventsDeviceInfo = EventsListManager.getDefault().getEventDeviceInfo(mAlertMessageDeviceTv.getText().toString(), mAlertMessageDayTv.getText().toString());
        if (eventsDeviceInfo == null) {
            handleNoAlertMsgUI(false);
            Log.d("aaaa", "handleDaySelect: no eventsDeviceInfo  name = " + mEventsDeviceInfo.getDeviceName() + " date = " + mEventsDeviceInfo.getDate());
        } else {
            mEventsDeviceInfo = eventsDeviceInfo;
            List<EventsInfo> eventsList = EventsListManager.getDefault().getEventsList(eventsDeviceInfo, mSelectType.getType());
            if (eventsList.isEmpty()) {
                handleNoAlertMsgUI(false);
                Log.d("aaaa", "handleDaySelect: no eventsInfoList type = " + mSelectType.getType());
            } else {
                handleGetDataSuccess(eventsList);
            }
        }
    }

    /**
     * Stops playback, clears the texture and resets progress; then on the UI thread either the
     * empty message or the list is shown, as the flag decides.
     */
    public void handleNoAlertMsgUI(boolean hasAlertMsg) {
        mPlayer.stop();
        mRenderPipe.cleanTexture();
        resetPlayProgress();
        hidePlayButton();
        runOnUiThread(()->{
            mNoAlertMessageLl.setVisibility(hasAlertMsg?View.GONE:View.VISIBLE);
            mRecyclerView.setVisibility(hasAlertMsg?View.VISIBLE:View.GONE);
            mNoAlertMessageIv.setImageResource(R.mipmap.alert_message_no_message);
            mNoAlertMessageTv.setText("没有消息");
        });
    }

    /**
     * Clears playback and shows the list through handleNoAlertMsgUI(true), then adds the events
     * and plays the first one on the UI thread.
     */
    public void handleGetDataSuccess(List<EventsInfo> eventData) {
        mPlayer.stop();
        mRenderPipe.cleanTexture();
        handleNoAlertMsgUI(true);
        runOnUiThread(()->{
            mAdapter.addData(eventData);
            if (eventData.size() > 0) {
                onItemClick(0, eventData.get(0));
            }
        });
    }

    /**
     * Frames after destroy are dropped; each remaining call advances progress by one.
     */
    @Override
    public void onFrame(long time, int width, int height) {
        if (isDestroyed()) return;
        showPlayTime(time);
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel) {
        if (mRenderPipe == null) return;
        show4FirstFrame(channel);
    }

    /**
     * Code 0 is ignored. The user screenshot is matched first and is toasted and published, then
     * the record thumbnail, which is shown without a toast, and then the request map.
     */
    @Override
    public void onCapture(boolean success, int captureChannel, int captureId) {
        if (captureId == 0) {
            return;
        }
        if (mCaptureRequest != null && mCaptureRequest.is(captureId)) {
            showCaptureResult(success, mCaptureRequest.getAbsolutePath(), true);
            if (success) {
                updateImageOrVideoToDCIM(mCaptureRequest.getAbsolutePath(), false);
            }
            mCaptureRequest = null;
        } else if (mCaptureForRecord != null && mCaptureForRecord.is(captureId)) {
            showCaptureResult(success, mCaptureForRecord.getAbsolutePath(), false);
            mCaptureForRecord = null;
        } else if (mCaptureRequests != null) {
            // A map entry is removed whether or not the capture succeeded. On success it becomes
            // the channel's thumbnail and is compressed to quality 80 for stream type 0, or 20
            // otherwise.
            CaptureRequest request = mCaptureRequests.get(captureId);
            mCaptureRequests.remove(captureId);
            if (!success || request == null) {
                return;
            }
            MonitorCamera camera = mSelectDevice.getDevice().getCamera(captureChannel);
            if (camera == null) {
                return;
            }
            ThumbManager.getInstance().putThumb(mSelectDevice.getMediaKey(captureChannel), camera.getChannel(), request.getAbsolutePath());
            Integer streamType = (Integer) mPlayer.getProperty().get("PROP_STREAM_TYPE", captureChannel);
            int compressProgress = streamType == 0 ? 80 : 20;
            com.app.jagles.util.DisplayUtil.compressImage(request.getAbsolutePath(), compressProgress);
        }
    }

    /**
     * Posted to the video view so the update runs on the UI thread; it shows 00:00:00 and starts
     * the blink.
     */
    @Override
    public void onRecordStart() {
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordStatus(0);
            }
        });
    }

    public void showRecordingResult(boolean success, long duration) {

    }

    /**
     * Ticks less than 1000 ms after the last shown value are skipped. For example, after 3000, a
     * tick at 3500 is skipped and one at 4000 is shown. A negative delta, as when a new recording
     * starts over, passes and resets the baseline.
     */
    @Override
    public void onRecording(int duration, int channel) {
        int mDelta = duration - mLastRecordDurationInMillis;
        if (mDelta < 1000 && mDelta >= 0) {
            return;
        }
        mLastRecordDurationInMillis = duration;
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordStatus(duration);
            }
        });
    }

    /**
     * The file is always published. A normal stop only hides the indicator; a stop because the
     * recording was full also captures a thumbnail into the cache and reads the mp4 track length
     * before hiding it.
     */
    @Override
    public void onRecordStop(String absolutePath, boolean stoppedByFull) {
        updateImageOrVideoToDCIM(absolutePath, true);
        if (!stoppedByFull) {
            mDisplay.post(new Runnable() {
                @Override
                public void run() {
                    hideRecordStatus();
                }
            });
            return;
        }
        String absoluteThumb = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + ".jpeg";
        mCaptureForRecord = new CaptureRequest(absoluteThumb);
        mCaptureForRecord.code = new Random().nextInt(65536) + 1;
        if (mRenderPipe.getDisplayMode() > 0) {
            mCaptureForRecord.type = 1;
            mRenderPipe.capture(absoluteThumb, mCaptureForRecord.code, mSelectChannel);
        } else {
            mCaptureForRecord.type = 0;
            mPlayer.capture(absoluteThumb, mCaptureForRecord.code, mSelectChannel);
        }
        long mp4Duration = MediaUtil.getVideoTrackDuration(absolutePath);
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordingResult(true, mp4Duration);
                hideRecordStatus();
            }
        });
    }

    /**
     * Empty paths and missing files are skipped. Videos are scanned by broadcast. On API 19 and
     * later, images go into a new MediaStore row as a quality-100 JPEG when private storage is
     * used, and otherwise through MediaScannerConnection and a follow-up broadcast. Older versions
     * broadcast a media-mounted event for the parent folder.
     */
    private void updateImageOrVideoToDCIM(String absolutePath, boolean isVideo) {
        if (TextUtils.isEmpty(absolutePath)) {
            return;
        }
        File mediaFile = new File(absolutePath);

        if (!mediaFile.exists()) {
            return;
        }
        if (isVideo) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absolutePath)));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                if (CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR) {
                    ContentValues newValues = new ContentValues();
                    newValues.put(MediaStore.Images.Media.DISPLAY_NAME, mediaFile.getName());
                    newValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    Uri newUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newValues);
                    if (newUri != null){
                        try{
                            OutputStream outputStream = getContentResolver().openOutputStream(newUri);
                            Bitmap bitmap = BitmapFactory.decodeFile(absolutePath);
                            if (bitmap != null){
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.close();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else {
                    MediaScannerConnection.scanFile(this, new String[]{mediaFile.getAbsolutePath()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(uri);
                                    sendBroadcast(mediaScanIntent);
                                }
                            });
                }
            }else {
                String mediaDir = mediaFile.getParent();
                if (!TextUtils.isEmpty(mediaDir)) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(mediaDir).getAbsoluteFile())));
                }
            }
        }
    }

    private void goSetting() {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void onPageChanged(int index, int startVPos, int lastVPos, int canScrollMaxVPos) {

    }

    @Override
    public void onScroll(int vDPos) {

    }

    @Override
    public void onScaleZoomBack(float scaleK, float totalK, float ratio) {

    }

    @Override
    public void onDoubleClicked(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onSelectScreenChanged(boolean vertical, int selectScreen, int selectSurface) {

    }

    @Override
    public void onCruiseStop() {

    }

    @Override
    public void enableTFCardSources() {

    }
}
