/*
 * Plays back alarm-event video clips for the first listed device, with a seek bar, pause, replay,
 * mute, snapshot and recording controls, and separate portrait and landscape layouts. init binds
 * the views and picks the first event-device entry and the first device. afterPresenterInited then
 * builds the player, binds it to the surface view, registers this activity for capture, record,
 * first-frame and frame callbacks, fills the views and plays the first event after a one-second
 * delay. Each onFrame call moves the progress on by one second until it reaches the clip duration,
 * and then playback stops. One TimeoutManager task fades the controls three seconds after it is
 * rearmed, and snapshot or recording results are matched back to their requests by random codes in
 * onCapture.
 */
package com.bravora.modulemain.alertmessage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.bravora.modulemain.adapter.AlertMessageAdapter;
import com.bravora.modulemain.adapter.HeadImageAdapter;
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
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Description :推送消息相关描述展示界面
 */
public class PushAlertMessageDisplayActivity extends BaseMVPActivity implements AlarmConfigContact.IView,
        OnRenderChangedListener, AlertMessageAdapter.ItemClickListener, FrameResultListener,
        OnRenderedFirstFrameListener, CaptureCallback, RecordCallback {
    private static final String TAG = "AlertMessageActivity";

    @BindView(R.id.top_main_title_fl)
    FrameLayout mTitleFl;
    //屏幕展示区域
    @BindView(R.id.main_ptz_display_fl)
    FrameLayout mDisplayFl;
    //视频渲染控件
    @BindView(2131427537)
    JAGLSurfaceView mDisplay;
    @BindView(R.id.display_item_loading_iv)
    ImageView mImageIv;
    //推送类型图片展示
    @BindView(R.id.push_list_item_type_iv)
    ImageView mPushTypeIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.push_type_tv)
    TextView mTypeTv;
    @BindView(R.id.alert_msg_time_tv)
    TextView mTimeTv;
    @BindView(R.id.alert_msg_channel_tv)
    TextView mChannelTv;
    @BindView(R.id.alert_msg_video_duration_tv)
    TextView mVideoDurationTv;
    //头像图片列表
    @BindView(R.id.capture_rv)
    RecyclerView mHeadListRv;

    @BindView(R.id.sound_tv)
    TextView mSoundTv;
    @BindView(R.id.sound_land_tv)
    TextView mSoundLandTv;
    //截屏
    @BindView(R.id.main_ptz_display_screenshot_snv)
    ScreenshotNotifyView mDisplayScreenshotSnv;

    @BindView(R.id.play_ll)
    LinearLayout mPlayLl;
    @BindView(R.id.progress_tv)
    TextView mProgressTv;
    @BindView(R.id.play_seeKbar_sb)
    SeekBar mProgressSb;
    @BindView(R.id.play_duration_tv)
    TextView mDurationTv;
    @BindView(R.id.pause_tv)
    TextView mPauseTv;

    //完整视频
    @BindView(R.id.adminFunc_complete_ll)
    LinearLayout mCompleteVideoLL;
    //录像
    @BindView(R.id.video_record_ripple_cb)
    CheckBox mRecordCb;
    @BindView(R.id.video_record_ripple_landscape_cb)
    CheckBox mRecordLandCb;

    @BindView(R.id.main_ptz_display_float_play_ll)
    LinearLayout mPlayEndLL;

    //重播控件
    @BindView(R.id.replay_ll)
    LinearLayout mReplayLL;

    @BindView(R.id.main_ptz_display_float_record_status_ll)
    LinearLayout mDisplayFloatRecordStatusLl;
    @BindView(R.id.main_ptz_display_float_record_status_tv)
    TextView mDisplayFloatRecordStatusTv;
    @BindView(R.id.main_ptz_display_float_record_status_v)
    View mDisplayFloatRecordStatusV;

    //底部功能按钮控件，竖屏与横屏各一组
    @BindView(R.id.func_menu_ll)
    LinearLayout mFunctionMenuLl;
    @BindView(R.id.func_menu_ll_land)
    LinearLayout mFunctionMenuLlLand;
    //横竖屏切换按钮
    @BindView(R.id.button_to_fullscreen_iv)
    ImageView mFullScreenIv;

    //没有消息时的提示
    @BindView(R.id.display_tips_tv_ll)
    LinearLayout mTipsLl;
    @BindView(R.id.display_tips)
    TextView mTipstv;

    //播放，暂停，正在播放，显示进度展示的定时隐藏控制
    private ValueAnimator mPlayDisappearAnimation;
    /**
     * Handle returned by TimeoutManager.addTask in initAnimation. doTask rearms the three-second
     * hide timer, cancelTask stops it and removeTask drops it in onDestroy.
     */
    private int mDisappearTag;
    /**
     * mIsPlaying turns true on the first rendered frame and false when progress reaches the clip
     * duration. It gates pause, capture, record and mute. mIsSurfaceCreated is set by the render
     * pipe's surface callback.
     */
    private boolean mIsPlaying, mResume, mIsSurfaceCreated = false;
    /**
     * Toggled by onSoundClicked and applied to the player when the first frame renders, so the
     * choice carries over to the next clip.
     */
    private boolean mIsSoundOn = true;//声音开关

    //录像相关参数
    private long startTime;
    /**
     * Created lazily in showRecordStatus with the GMT zone, so a millisecond count formats as
     * elapsed time instead of a local clock time.
     */
    private SimpleDateFormat mRecordOSDFormat;
    private ObjectAnimator mRecordingAnimator;
    /**
     * Duration last pushed to the record overlay. onRecording compares against it so the label
     * changes at most about once per second.
     */
    private int mLastRecordDurationInMillis = 0;
    private AlertDialog mRecordTipsDialog;

    //截图请求列表
    private SparseArray<CaptureRequest> mCaptureRequests;
    /**
     * mIsPause is true between a pause tap and the next resume tap. mIsFinished is set when
     * leaving for the complete video, so a delayed start that is still pending does nothing.
     */
    private boolean mIsPause = false, mIsFinished = false;
    private Animation mLoadingAnimation;

    //播放进度相关
    private int mPlayPosition, mPlayProgress = 0;
    /**
     * Read only by onCompleteVideoClicked, as a fallback start second (divided by 1000) when
     * mPlayTimeInSec is still 0.
     */
    private long mAlarmTimeInMillis;//报警时间
    /**
     * play() sets mPlayTimeInSec to the current wall-clock time in seconds. mPlayDurationInSec
     * comes from the event's video duration and serves as both the seek bar maximum and the stop
     * threshold in showPlayTime.
     */
    private int mPlayTimeInSec, mPlayDurationInSec;//播放时间，时长，秒单位
    /**
     * The "00" pattern zero-pads minutes and seconds to two digits. It is created in initData, so
     * mill2Str must not run before that.
     */
    private DecimalFormat mFormat;

    //播放及截图参数
    private DeviceWrapper mSelectDevice;
    /**
     * Channel used for capture, recording and the player's PROP_CHANNEL. It starts at 0, and the
     * surface callback selects a screen only when it is above 0.
     */
    private int mSelectChannel;
    /**
     * Assigned once by onRenderInit and then reused for display-mode checks and pipe captures.
     */
    private RenderPipe mRenderPipe;
    private DisplayLogCollector mLogger;//日志收集器
    /**
     * Event currently loaded. startPlay hands it to the player as PROP_CLOUD_EVENT.
     */
    private EventsInfo mSelectMessageInfo;
    /**
     * Pending user snapshot, matched in onCapture by its code and cleared once handled.
     */
    private CaptureRequest mCaptureRequest;
    /**
     * Snapshot taken right after a successful recording so the result can be previewed. onCapture
     * clears it.
     */
    private CaptureRequest mCaptureForRecord;//录像

    private final AlarmConfigContact.Presenter mAlarmConfigPresenter = new AlarmConfigPresenter();
    //回放播放器
    private EventsPlayer mPlayer;
    /**
     * First entry of the event-device list. Its events list is indexed by mPlayPosition, and its
     * name fills the title.
     */
    private EventsDeviceInfo mEventsDeviceInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_alert_message_display;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mAlarmConfigPresenter);
    }

    @Override
    protected void init() {
        // Views must be bound before afterPresenterInited reads mDisplay and the other fields.
        ButterKnife.bind(this);
        initBase();
    }

    @Override
    protected void afterPresenterInited() {
        JAGLSurfaceView surfaceView = mDisplay;
        // The surface view's hash code serves as the display key when the player is attached to
        // the device.
        int displayId = surfaceView.hashCode();

        // A pipe is obtained only when a new player is created. onRenderInit keeps the first pipe
        // it receives.
        RenderPipe renderPipe = null;
        // With no usable device, only the status bar is set up. No player is built and the views
        // stay unfilled.
        if (mSelectDevice == null) {
            initStatusBar();
            return;
        }
        if (mPlayer == null) {
            // This needs initBase to have found a device. Without one, the method returns above.
            mPlayer = new EventsPlayer(mSelectDevice.getDevice());
            mSelectDevice.getDevice().attachPlayer(displayId, mPlayer);
            // Binding returns the render pipe that draws this player's frames into the surface
            // view.
            renderPipe = mPlayer.bindSurfaceView(surfaceView);
        }
        //设置渲染
        onRenderInit(renderPipe);
        //设置抓图回调
        mPlayer.addCaptureCallback(this);
        //设置录像回调
        mPlayer.setRecordCallback(this);
        //设置首帧回调
        mPlayer.setOnRenderedFirstFrameListener(this);
        //播放完成回调
        mPlayer.setFrameResultListener(this);

        //初始化view
        initView();

        //初始化数据
        initData();

        //初始化状态栏
        initStatusBar();
    }


    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true while resume runs.
        mResume = true;
        super.onResume();
        cancelAlphaAnimator();
        // Any half-run fade is stopped first, then the hide timer restarts, so the controls stay
        // visible for another three seconds.
        TimeoutManager.getInstance().doTask(mDisappearTag);
        // Playback restarts on return only if it was running when paused. onPause stopped the
        // player, so the clip starts over and the progress is reset.
        if (mIsPlaying) {
            resetPlayProgress();
            // Progress was just reset to 0, so the argument equals mPlayTimeInSec.
            startPlay(mPlayTimeInSec + mPlayProgress);
        }
    }

    @Override
    protected void onPause() {
        mResume = false;
        cancelAlphaAnimator();
        // The hide timer is cancelled so it cannot fire while the activity is in the background.
        TimeoutManager.getInstance().cancelTask(mDisappearTag);
        if (mIsPlaying) {
            // The player is stopped only if a clip was running. Audio is switched off only when
            // sound was on, which keeps the mute state intact.
            mPlayer.stop();
            if (mIsSoundOn) {
                mPlayer.enableAudio(false);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player exists only when a device was found in initBase.
        if (mPlayer != null) {
            mPlayer.stop();
        }
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        super.onDestroy();
    }

    /**
     * 初始化所有基础数据
     */
    private void initBase() {
        //初始化报警列表数据
        EventsListManager.initialize();
        // Assumes the event-device list has at least one entry after initialize.
        mEventsDeviceInfo = EventsListManager.getDefault().getEventDeviceInfoList().get(0);
        mPlayPosition = 0;

        //默认获取第一个设备
        mSelectDevice = DeviceListManager.getDefault().getListSize() > 0 ? DeviceListManager.getDefault().findDeviceByIndex(0) : null;
        // A device that is being removed counts as no device, so the player setup in
        // afterPresenterInited is skipped.
        if (mSelectDevice != null && mSelectDevice.isRemoving()) {
            mSelectDevice = null;
        }
        // Presenter arguments need the device info, so they are set only when it exists.
        if (mSelectDevice != null && mSelectDevice.getInfo() != null) {
            updateDeviceLogAndInfo();
        }
    }

    /**
     * 初始化所有需要用到的动画
     */
    private void initAnimation() {
        //加载视频时的loading动画
        mLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim.main_item_loading);

        //录像状态闪烁动画
        mRecordingAnimator = ObjectAnimator.ofFloat(mDisplayFloatRecordStatusV, "alpha", 0.0F, 1.0F, 0.0F);
        // Each blink runs alpha 0→1→0 over one second and repeats until hideRecordStatus cancels
        // it.
        mRecordingAnimator.setDuration(1000);
        mRecordingAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Loops with no limit, so it must be cancelled explicitly.
        mRecordingAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // One animator fades the play bar and both function menus together and sets them GONE when
        // it ends.
        mPlayDisappearAnimation = getHideAnimator(mPlayLl, mFunctionMenuLl, mFunctionMenuLlLand);
        //3秒之后隐藏底部按钮以及top title等控件
        mDisappearTag = TimeoutManager.getInstance().addTask(3000, new TimeoutManager.TimeoutCallback() {
            @Override
            public void onTimeout(int tag) {
                // Animators and views must be touched on the UI thread, so the fade is posted
                // there.
                PushAlertMessageDisplayActivity.this.runOnUiThread(() -> {
                    mPlayDisappearAnimation.start();
                });
            }
        });
    }

    private void initStatusBar() {
        // Content draws under a fully transparent status bar, and the title is pushed down by the
        // status bar height so the two do not overlap.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
    }

    private void setTitleTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleFl.getLayoutParams();
        // Without layout params the margin cannot be applied, so nothing changes.
        if (params != null) {
            params.topMargin = topMargin;
            mTitleFl.setLayoutParams(params);
        }
    }

    /**
     * 初始化view界面
     */
    private void initView() {
        if (mSelectDevice == null) {
            return;
        }

        //禁止播放进度条滑动
        mProgressSb.setOnTouchListener((view, motionEvent) -> true);

        mTitleTv.setText(mEventsDeviceInfo.getDeviceName());
        // mPlayPosition is 0 here, so the first event of the first device fills the header.
        EventsInfo eventsInfo = mEventsDeviceInfo.getEventsList().get(mPlayPosition);
        String type = eventsInfo.getType();
        mPushTypeIv.setImageResource(AlertMessageAdapter.getImageResIdByType(type));
        mTimeTv.setText(eventsInfo.getTime());
        StringBuilder typeBuilder = new StringBuilder(AlertMessageAdapter.getTypeStrByType(type));
        mTypeTv.setText(typeBuilder.toString());
        // Selected events get the accent colour and a bold face, and other events use the normal
        // text colour.
        mTypeTv.setTextColor(getResources().getColor(eventsInfo.isSelected() ? R.color.src_c1 : R.color.src_text_c1));
        mTypeTv.setTypeface(eventsInfo.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Duration is in seconds with an "s" suffix, e.g. 15 shows as "15s".
        mVideoDurationTv.setText(eventsInfo.getVideoDuration() + "s");
        mImageIv.setImageResource(eventsInfo.getImageId());
        // Channels are shown one-based, so channel 0 is labelled with the channel string followed
        // by 1.
        String channel = getResources().getString(SrcStringManager.SRC_channel) + (eventsInfo.getChannel() + 1);
        mChannelTv.setText(channel);

        // The head-image strip is laid out horizontally and shown only when the event has a
        // head-image list. Otherwise it is GONE.
        if (eventsInfo.getHeadImageIdList() != null) {
            //加载头像图片
            HeadImageAdapter headImageAdapter = new HeadImageAdapter(this);
            mHeadListRv.setAdapter(headImageAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHeadListRv.setLayoutManager(layoutManager);
            headImageAdapter.addData(eventsInfo.getHeadImageIdList());
            mHeadListRv.setVisibility(View.VISIBLE);
        } else {
            mHeadListRv.setVisibility(View.GONE);
        }

        // Animations and the hide-timer task are created only here, so they exist only when a
        // device was found.
        initAnimation();
    }

    /**
     * 初始化配置数据
     */
    private void initData() {
        if (mSelectDevice == null) {
            return;
        }

        // Logger returned by getLogger.
        mLogger = new DisplayLogger(this);

        //初始化时间格式
        mFormat = new DecimalFormat("00");

        //播放第一条消息
        onItemClick(mPlayPosition, mEventsDeviceInfo.getEventsList().get(mPlayPosition));
    }

    /**
     * 设置日志参数
     */
    private void updateDeviceLogAndInfo() {
        Bundle params = new Bundle();
        // Identifies the device and channel for the alarm-config presenter.
        params.putString("uid_key", mSelectDevice.getInfo().getEseeid());
        params.putInt("channel", mSelectChannel);
        params.putInt("from", 7);
        mAlarmConfigPresenter.setArguments(params);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each rotation shows the portrait controls again and restarts the three-second hide
        // timer.
        showPlayAndTitle();//切换屏幕时显示UI界面
        //切换时重新计时
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);

        // Portrait and landscape each swap in their own menu set. Other orientations keep the
        // current layout.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//显示竖屏按钮菜单
            changePort();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//显示横屏按钮菜单
            changeLand();
        }
    }

    /**
     * 切为横屏时执行
     */
    protected void changeLand() {
        //设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Requests fullscreen and lets the window extend past the system bars, so the video
            // can use the whole screen.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        //隐藏状态栏
        StatusBarCompatUtil.removeStatusBarView(this);
        // The status bar view is removed and its colour set to transparent so nothing covers the
        // top of the video.
        StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_trans));

        // Any snapshot preview is hidden on rotation because its size was computed for the old
        // layout.
        mDisplayScreenshotSnv.setVisibility(View.GONE);

        //设置为横屏
        mFullScreenIv.setImageResource(R.mipmap.alert_message_full_screen_land);
        // The display area fills the whole screen in landscape.
        mDisplayFl.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //隐藏静音按钮
        mSoundTv.setVisibility(View.GONE);

        //隐藏竖屏幕按钮
        mFunctionMenuLl.setVisibility(View.GONE);
        //显示横屏按钮
        mFunctionMenuLlLand.setVisibility(View.VISIBLE);


        //隐藏底部虚拟按键，系统UI变化时再隐藏一次
        final View decorView = getWindow().getDecorView();
        // Hides the navigation bar. The listener then reapplies immersive fullscreen flags after
        // any system UI change, so the bars hide again once the user has revealed them.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        decorView.setOnSystemUiVisibilityChangeListener(
                visibility -> decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE));
    }

    /**
     * 切为竖屏时执行
     */
    protected void changePort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Undoes the landscape fullscreen flags so the status bar returns in portrait.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        mDisplayScreenshotSnv.setVisibility(View.GONE);

        mFullScreenIv.setImageResource(R.mipmap.alert_message_full_screen);
        // In portrait the display area is 200dp high and centred in its parent.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) DisplayUtil.dip2px(this, 200));
        layoutParam.gravity = Gravity.CENTER;
        mDisplayFl.setLayoutParams(layoutParam);

        //显示静音按钮
        mSoundTv.setVisibility(View.VISIBLE);
        //显示竖屏按钮
        mFunctionMenuLl.setVisibility(View.VISIBLE);
        //隐藏横屏按钮
        mFunctionMenuLlLand.setVisibility(View.GONE);

        final View decorView = getWindow().getDecorView();
        // Any system UI change in portrait restores visible bars, the transparent status bar setup
        // and the title.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            initStatusBar();
            mTitleFl.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onSingleClicked(int screenIndex, int viewWidth, int viewHeight, int channel) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE. A single tap re-shows the menu for the current
        // orientation plus the play bar, resetting alpha in case a fade left them transparent.
        if (getResources().getConfiguration().orientation == 2) {
            if (mFunctionMenuLlLand.getVisibility() != View.VISIBLE) {
                mFunctionMenuLlLand.setVisibility(View.VISIBLE);
                mFunctionMenuLlLand.setAlpha(1.0f);
            }
        } else {
            if (mFunctionMenuLl.getVisibility() != View.VISIBLE) {
                mFunctionMenuLl.setVisibility(View.VISIBLE);
                mFunctionMenuLl.setAlpha(1.0f);
            }
        }

        if (mPlayLl.getVisibility() != View.VISIBLE) {
            mPlayLl.setVisibility(View.VISIBLE);
            mPlayLl.setAlpha(1.0f);
        }

        //重置计时时间
        cancelAlphaAnimator();
        TimeoutManager.getInstance().doTask(mDisappearTag);
    }

    @Override
    public void enableTFCardSources() {
    }

    @Override
    public int getScene4PanoramaDoubleTap() {
        // The double-tap scene value comes from the alarm-config presenter.
        return mAlarmConfigPresenter.getParam4PanoramaDoubleTap();
    }

    @Override
    public void handlePlayBackPermissionUi(boolean isRemoteConnect) {
    }

    @Override
    public void onDoubleClicked(int screenIndex, int viewWidth, int viewHeight, int channel) {

    }

    @OnClick(R.id.pause_tv)
    void onClickedPause() {
        // Pause and resume only respond while a clip is playing.
        if (!mIsPlaying) {
            return;
        }

        // Toggles the state. Resuming goes through startPlay, which resumes a paused player
        // instead of restarting it.
        if (!mIsPause) {
            mPlayer.pause();
            mIsPause = true;
        } else {
            startPlay(mPlayTimeInSec);
            mIsPause = false;
        }
        // The button shows a play icon while paused and a pause icon while playing.
        mPauseTv.setBackgroundResource(mIsPause ? R.mipmap.alert_message_play
                : R.mipmap.alert_message_pause);
    }

    @OnClick(R.id.replay_ll)
    void onReplayClicked() {
        // Replay clears progress and starts the current event again.
        resetPlayProgress();
        startPlay(mPlayTimeInSec);
    }

    @OnClick(R.id.adminFunc_complete_ll)
    void onCompleteVideoClicked() {
        // If play() never set a start time, the alarm time converted to seconds is used instead.
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        UserCache.getInstance().setClickFullVideo(true);
        // Marking the activity finished stops a pending delayed start from restarting playback
        // after leaving.
        mIsFinished = true;

        if (mPlayer != null) {
            mPlayer.stop();
        }
        // The presenter opens the complete video at mPlayTimeInSec, and this screen closes.
        mAlarmConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, false);
        finish();
    }

    @OnClick(R.id.main_ptz_display_screenshot_snv)
    public void onScreenshotClicked() {
        // Tapping the snapshot preview hides it and opens the local resources screen.
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        //跳转到本地资源界面
        Router.build("com.dalvafen.moduleperson.activity.resource.nativeResourcesActivity")
                .go(this);
    }

    //回退
    @OnClick(R.id.top_main_back_ll)
    public final void onBackClicked(View view) {
        finish();
    }

    //重置播放时间进度
    private void resetPlayProgress() {
        // Progress is zeroed in the field, the label ("00:00") and the seek bar together.
        mPlayProgress = 0;
        mProgressTv.setText(mill2Str(mPlayProgress));
        mProgressSb.setProgress(mPlayProgress);
    }

    @OnClick({R.id.button_to_fullscreen_iv})
    void onFullScreenClicked() {
        // 2 is landscape. The button requests the opposite orientation, and onConfigurationChanged
        // then swaps the layouts.
        if (getResources().getConfiguration().orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切为竖屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切为横屏
        }
    }

    /**
     * The portrait and landscape checkboxes share this handler and are kept in step, so the record
     * state survives rotation.
     */
    @OnCheckedChanged({R.id.video_record_ripple_cb, R.id.video_record_ripple_landscape_cb})
    void onRecordCheckedChanged(boolean isChecked) {
        //为了切换屏幕时录像按钮的状态
        if (getResources().getConfiguration().orientation == 2) {
            mRecordCb.setChecked(isChecked);
        } else {
            mRecordLandCb.setChecked(isChecked);
        }

        if (isChecked) {
            // If a recording is already running, nothing happens. This also covers the re-check
            // done by the short-recording guard below.
            if (mPlayer.isRecording(mSelectChannel)) {
                return;
            }

            // Recording needs a running clip. Otherwise both boxes are unchecked again and a wait
            // hint is shown.
            if (!mIsPlaying) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }

            // Without write permission a request is shown and recording does not start.
            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                PermissionUtil.requestSDCardWrite(this);
                return;
            }

            //开始录像
            startRecord();
            // Start time for the one-second minimum in the uncheck branch.
            startTime = System.currentTimeMillis();
        } else {
            // Stopping sooner than one second after start is refused and both boxes are
            // re-checked. For example, unchecking 600 ms after start hits this branch, and the
            // re-check re-enters the handler, which returns because recording is already running.
            if (System.currentTimeMillis() - startTime < 1000) {
                JAToast.show(this, "录像时间太短");
                mRecordCb.setChecked(true);
                mRecordLandCb.setChecked(true);
                return;
            }
            // Stops the recording and asks the player to save its info. The result arrives in
            // onRecordStop.
            stopRecord(true);
        }
    }

    @OnClick({R.id.video_capture_ripple_tv, R.id.video_capture_ripple_landscape_tv})
    void onClickCapture() {
        if (!mIsPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }

        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }

        // A snapshot needs at least 50 MiB (52,428,800 bytes) free.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        capture();
    }

    public void capture() {
        long time = System.currentTimeMillis();
        String uniqueId = mSelectDevice.getMediaKey(mSelectChannel);
        // The file name joins the channel's media key and the current millisecond time, e.g.
        // key_1700000000000.jpeg.
        String imagePath = FileUtil.getDownloadImage(uniqueId + "_" + time + ".jpeg");

        mCaptureRequest = new CaptureRequest(imagePath);
        // Codes fall in 1..65536, never 0, so onCapture's zero-code check does not drop them.
        mCaptureRequest.code = (new Random().nextInt(65536) + 1);
        final int mode = mRenderPipe.getDisplayMode();

        // In a display mode above 0 the render pipe takes the snapshot (type 1). Otherwise the
        // player takes it (type 0).
        if (mode > 0) {
            mCaptureRequest.type = 1;
            mRenderPipe.capture(imagePath, mCaptureRequest.code, mSelectChannel);
        } else {
            mCaptureRequest.type = 0;
            mPlayer.capture(imagePath, mCaptureRequest.code, mSelectChannel);
        }
    }

    public void startRecord() {
        long time = System.currentTimeMillis();
        // The recording file is named from the media key and the current time, the same way as
        // snapshots.
        String videoPath = FileUtil.getDownloadVideo(mSelectDevice.getMediaKey(mSelectChannel) + "_" + time + ".mp4");
        mPlayer.startRecording(videoPath, mSelectChannel, false);
    }

    public void stopRecord(boolean saveInfo) {
        mPlayer.stopRecording(mSelectChannel, saveInfo);
    }

    @OnClick({R.id.sound_tv, R.id.sound_land_tv})
    void onSoundClicked() {
        if (!mIsPlaying) {
            showToast(getString(SrcStringManager.SRC_preview_wait_tips));
            return;
        }

        // Flips the flag, applies it to the player and updates both the portrait and landscape
        // icons.
        mIsSoundOn = !mIsSoundOn;
        mPlayer.enableAudio(mIsSoundOn);
        mSoundTv.setBackgroundResource(mIsSoundOn ? R.mipmap.alert_message_voice_normal
                : R.mipmap.alert_meesage_voice_close);
        mSoundLandTv.setBackgroundResource(mIsSoundOn ? R.mipmap.alert_message_voice_normal
                : R.mipmap.alert_meesage_voice_close);

    }

    @OnClick(R.id.settings_ripple_tv)
    void onSettingClicked() {
        goSetting();
    }

    @Override
    public void showTitle(String title) {

    }

    public void showPlayTime(long sec) {
        // Frames arriving after finish() has been called are ignored.
        if (isFinishing()) {
            return;
        }

        // Each call adds one to the progress, which is shown as one second. The frameTime argument
        // is not used.
        mPlayProgress++;
        mProgressSb.setProgress(mPlayProgress);
        mProgressTv.setText(mill2Str(mPlayProgress));

        // The first tick of a clip arms the hide timer.
        if (mPlayProgress == 1) {
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }

        // With a 10-second clip, the tenth call stops the player, mutes it, marks playback over
        // and shows the replay overlay with the controls fixed visible.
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

    public void handleNoAlertMsgUI(boolean isNoAlertMessage) {

    }

    public void show4FirstFrame(int channel) {
        // The first rendered frame marks playback as started, which unlocks pause, capture, record
        // and mute.
        if (!mIsPlaying) {
            mIsPlaying = true;
        }

        if (mPlayer != null) {
            // The saved sound choice is applied once the first frame is drawn.
            mPlayer.enableAudio(mIsSoundOn);
        } else {
            return;
        }
    }

    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first pipe is kept. Its surface callback records that the surface exists,
        // selects the channel's screen when the channel is above 0, and lets the presenter
        // configure the pipe.
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            mRenderPipe.setSurfaceCallback((width, height) -> {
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
    public void onCruiseStop() {

    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    //已经播放完成
    public void showPlayButton() {
        // The end overlay appears only if progress moved, so a clip stopped before its first tick
        // shows no replay option.
        if (mPlayProgress != 0) {
            mPlayEndLL.setVisibility(View.VISIBLE);
        }
    }

    //隐藏播放按钮时
    public void hidePlayButton() {
        mPlayEndLL.setVisibility(View.GONE);
    }

    public boolean isPlayButtonShowing() {
        // The end overlay counts as showing only when it is VISIBLE.
        return (mPlayEndLL.getVisibility() == View.VISIBLE);
    }

    public void showCaptureResult(final boolean success, final String path, final boolean showPrompt) {
        // No result is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast is shown for user snapshots only. Snapshots taken after a recording
                // pass showPrompt as false.
                if (showPrompt) {
                    showToast(success ? SrcStringManager.SRC_play_screenshot_success
                            : SrcStringManager.SRC_play_screenshot_fail);
                }
                if (success) {
                    // The preview is hidden, given the new image sized to the display, and shown
                    // again.
                    mDisplayScreenshotSnv.setVisibility(View.GONE);
                    mDisplayScreenshotSnv.setPath(path, mDisplay.getMeasuredWidth(), mDisplay.getMeasuredHeight(),true);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showRecordStatus(int secondInMillis) {
        if (mRecordOSDFormat == null) {
            // A GMT zone means no offset is applied. For example, 3,723,000 ms formats as
            // 01:02:03.
            mRecordOSDFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            mRecordOSDFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }

        mDisplayFloatRecordStatusTv.setText(mRecordOSDFormat.format(secondInMillis));
        mDisplayFloatRecordStatusV.setVisibility(View.VISIBLE);
        mDisplayFloatRecordStatusLl.setVisibility(View.VISIBLE);
        mRecordingAnimator.start();
    }

    public void hideRecordStatus() {
        mDisplayFloatRecordStatusLl.setVisibility(View.GONE);
        // The blink is cancelled only while it runs. The field was created in initAnimation.
        if (mRecordingAnimator.isRunning()) {
            mRecordingAnimator.cancel();
        }
        // Only the portrait checkbox is unchecked here.
        mRecordCb.setChecked(false);
    }

    public void showRecordingResult(final boolean success, final long duration) {
    }

    private void showPlayAndTitle() {
        // Forces the play bar and the portrait menu fully visible. The landscape menu is not
        // touched.
        mPlayLl.setVisibility(View.VISIBLE);
        mPlayLl.setAlpha(1.0f);
        mFunctionMenuLl.setVisibility(View.VISIBLE);
        mFunctionMenuLl.setAlpha(1.0f);
    }

    private String mill2Str(int millSec) {
        // The value is treated as seconds. For example, 125 gives 2 minutes and 5 seconds, shown
        // as "02:05".
        int min = millSec / 60;
        int sec = millSec % 60;
        return mFormat.format(min) + ":" + mFormat.format(sec);
    }

    private void cancelAlphaAnimator() {
        // The animator is null until initAnimation runs, so the check avoids acting on it before
        // then.
        if (mPlayDisappearAnimation != null && mPlayDisappearAnimation.isRunning()) {
            mPlayDisappearAnimation.cancel();
        }
    }

    private void goSetting() {

    }

    @Override
    public void onItemClick(int position, EventsInfo eventsInfo) {
        //消息为空或没有视频地址时不处理
        if (eventsInfo == null || TextUtils.isEmpty(eventsInfo.getVideoUrl())) {
            return;
        }

        // A playable event hides the no-message tips and the end overlay before loading.
        hideTipsView();
        hidePlayButton();
        updatePlayingItemFlag(eventsInfo, position);
        play(eventsInfo);
    }

    //隐藏提示文字
    private void hideTipsView() {
        mTipsLl.setVisibility(View.GONE);
    }

    public void play(final EventsInfo eventsInfo) {
        // Stops any running clip and resets progress before loading the new event.
        mSelectMessageInfo = eventsInfo;

        mPlayer.stop();
        resetPlayProgress();
        // The start time is the current wall-clock time in seconds.
        mPlayTimeInSec = (int) (System.currentTimeMillis() / 1000);
        mPlayDurationInSec = eventsInfo.getVideoDuration();
        // Seek bar maximum and duration label both use the event's duration in seconds.
        mProgressSb.setMax(mPlayDurationInSec);
        mDurationTv.setText(mill2Str(mPlayDurationInSec));

        //延迟1s播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the looper that created the Handler, one second later.
                start();
            }
        }, 1000);
    }

    private void updatePlayingItemFlag(EventsInfo eventsInfo, int position) {

    }

    private void start() {
        // Skipped if the activity left or the complete-video screen was opened during the delay.
        if (isFinishing() || mIsFinished) {
            return;
        }

        startPlay(mPlayTimeInSec);
        runOnUiThread(() -> {
            // Checked again because the activity may finish between startPlay and the UI post
            // running.
            if (isFinishing() || mIsFinished) {
                return;
            }

            hidePlayButton();
            showPlayAndTitle();
        });
    }

    public boolean startPlay(int timeInSec) {
        // A paused player is resumed instead of restarted, and the result of the resume call is
        // returned.
        if (mPlayer.isPaused()) {
            return mPlayer.resume();
        }

        mPlayer.stop();
        // Channel and event properties are committed before start so the player loads the right
        // clip.
        mPlayer.getProperty()
                .put("PROP_CHANNEL", mSelectChannel)
                .put("PROP_CLOUD_EVENT", mSelectMessageInfo)
                .commit();

        // On a successful start the end overlay is hidden. Otherwise false is returned and the UI
        // is left unchanged.
        if (mPlayer.start()) {
            hidePlayButton();
            return true;
        }
        return false;
    }

    private ObjectAnimator getHideAnimator(final View... targetView) {
        ObjectAnimator disappearAnimation = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        // Fades alpha from 1 to 0 over 500 ms. The listener then sets every target GONE so hidden
        // controls take no taps.
        disappearAnimation.setDuration(500);
        disappearAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (View view : targetView) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        return disappearAnimation;
    }

    @Override
    public void onFrame(long frameTime, int width, int height) {
        // Frame callbacks that arrive after destruction are dropped.
        if (isDestroyed()) return;
        showPlayTime(frameTime);
    }

    @Override
    public void onPageChanged(int currentPage, int cameraCount, int pageCount, int pageSize) {

    }

    @Override
    public void onFrameSizeChange(int channel) {

    }

    @Override
    public void onSelectScreenChanged(boolean isSelected, int selectedIndex, int channel) {

    }

    @Override
    public void onScroll(int progress) {

    }

    @Override
    public void onScreenVisibilityChanged(int pageCount, int[] cancelIndexes, int[] visibleIndexes, int[] screenStatus) {

    }

    @Override
    public void onScaleZoomBack(float ratio, float focusX, float focusY) {

    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int displayarea) {
        // The first-frame event is ignored until a render pipe exists.
        if (mRenderPipe == null) {
            return;
        }
        show4FirstFrame(displayarea);
    }

    @Override
    public void onCapture(boolean success, int channel, int code) {
        // Code 0 never belongs to a request made here, because request codes start at 1.
        if (code == 0) {
            return;
        }

        // A user snapshot shows a toasted preview, is copied to the public gallery on success, and
        // is then forgotten.
        if (mCaptureRequest != null && mCaptureRequest.is(code)) {

            //显示截图框
            showCaptureResult(success, mCaptureRequest.getAbsolutePath(), true);

            if (success) {
                //将图片写入公共图库目录
                updateImageOrVideoToDCIM(mCaptureRequest.getAbsolutePath(), false);
            }

            mCaptureRequest = null;
        } else if (mCaptureForRecord != null && mCaptureForRecord.is(code)) {

            //将截图展示到录像结果上
            showCaptureResult(success, mCaptureForRecord.getAbsolutePath(), false);
            mCaptureForRecord = null;

        } else {
            // Any other code is looked up in mCaptureRequests and removed whether or not it
            // succeeded.
            if (mCaptureRequests != null) {
                CaptureRequest screenShot = mCaptureRequests.get(code);
                mCaptureRequests.remove(code);

                if (success && screenShot != null) {
                    // A successful capture is kept as the channel's thumbnail only if the camera
                    // for that channel exists.
                    MonitorCamera device = mSelectDevice.getDevice().getCamera(channel);
                    if (device == null) {
                        return;
                    }

                    //将截图保存为缩略图
                    ThumbManager.getInstance().putThumb(mSelectDevice.getMediaKey(channel), device.getChannel(),
                            screenShot.getAbsolutePath());

                    int streamType = ((Integer) mPlayer.getProperty().get("PROP_STREAM_TYPE", channel)).intValue();
                    // Stream type 0 compresses at quality 80, and any other stream type at 20.
                    int compressQuality = streamType == 0 ? 80 : 20;
                    com.app.jagles.util.DisplayUtil.compressImage(screenShot.getAbsolutePath(), compressQuality);
                }
            }
        }
    }

    @Override
    public void onRecordStart() {
        // Record callbacks are posted through mDisplay so the overlay updates on the UI thread.
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordStatus(0);
            }
        });
    }

    @Override
    public void onRecording(int durationInMillis, int fileSizeInBytes) {
        // Throttles updates. With last 2000 and now 2500 the difference of 500 is skipped, while
        // 3100 is shown. A negative difference, e.g. a new recording counting from 0, always
        // passes.
        final int durationDistance = durationInMillis - mLastRecordDurationInMillis;
        if (durationDistance < 1000 && durationDistance >= 0) {
            return;
        }

        mLastRecordDurationInMillis = durationInMillis;
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordStatus(durationInMillis);
            }
        });
    }

    @Override
    public void onRecordStop(final String path, boolean success) {
        // The path is scanned even on failure. updateImageOrVideoToDCIM returns if the file is
        // missing.
        updateImageOrVideoToDCIM(path, true);

        // A failed recording only clears the record overlay, with no snapshot or result.
        if (!success) {
            mDisplay.post(new Runnable() {
                @Override
                public void run() {
                    hideRecordStatus();
                }
            });
            return;
        }

        //录像结束后截屏作为录像结果
        String imageName = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + ".jpeg";
        // After a successful recording, a snapshot is saved to the thumbnail cache with a fresh
        // code and captured the same way as capture() does.
        mCaptureForRecord = new CaptureRequest(imageName);
        mCaptureForRecord.code = (new Random().nextInt(65536) + 1);
        final int mode = mRenderPipe.getDisplayMode();
        if (mode > 0) {
            mCaptureForRecord.type = 1;
            mRenderPipe.capture(imageName, mCaptureForRecord.code, mSelectChannel);
        } else {
            mCaptureForRecord.type = 0;
            mPlayer.capture(imageName, mCaptureForRecord.code, mSelectChannel);
        }

        // The duration is read from the finished MP4 file before the result is shown.
        final long mp4Duration = MediaUtil.getVideoTrackDuration(path);
        mDisplay.post(new Runnable() {
            @Override
            public void run() {
                showRecordingResult(true, mp4Duration);
                hideRecordStatus();
            }
        });
    }

    /**
     * 保存到媒体库
     *
     * @param produceFilePath 文件路径
     * @param notifySystem    true表示发送通知让媒体放扫描该文件
     */
    private void updateImageOrVideoToDCIM(String produceFilePath, boolean notifySystem) {
        // Empty paths and files that do not exist are ignored.
        if (TextUtils.isEmpty(produceFilePath)) {
            return;
        }
        File updateFile = new File(produceFilePath);
        if (!updateFile.exists()) {
            return;
        }
        if (notifySystem) {

            // Videos (notifySystem true) are announced with a scan broadcast for the file URI.
            PushAlertMessageDisplayActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                    , Uri.parse("file://" + produceFilePath)));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // With private app storage, the image is re-encoded as a JPEG at quality 100 into
                // a new MediaStore entry. Otherwise the file is scanned in place and a scan
                // broadcast is sent once scanning completes.
                if (CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR) {
                    //直接通过 ContentResolver 保存图片到公共目录
                    final ContentValues newValues = new ContentValues();
                    newValues.put(MediaStore.Images.Media.DISPLAY_NAME, updateFile.getName());
                    newValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    final ContentResolver resolver = getContentResolver();
                    final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newValues);
                    if (uri != null) {
                        try {
                            final OutputStream outputStream = getContentResolver().openOutputStream(uri);
                            Bitmap bitmapFromFile = BitmapFactory.decodeFile(produceFilePath);
                            // The stream is written and closed only if the file decodes to a
                            // bitmap.
                            if (bitmapFromFile != null) {
                                bitmapFromFile.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                outputStream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    MediaScannerConnection.scanFile(this, new String[]{updateFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            PushAlertMessageDisplayActivity.this.sendBroadcast(mediaScanIntent);
                        }
                    });
                }
            } else {
                // Before KitKat a media-mounted broadcast for the file's parent directory prompts
                // a rescan.
                String amendUpdateFilePath = updateFile.getParent();
                if (!TextUtils.isEmpty(amendUpdateFilePath)) {
                    PushAlertMessageDisplayActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
                            .fromFile(new File(amendUpdateFilePath).getAbsoluteFile())));
                }
            }
        }
    }
}
