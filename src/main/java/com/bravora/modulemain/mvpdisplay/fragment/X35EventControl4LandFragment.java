/*
 * Drives landscape playback of recorded events for one camera channel, switching between a common
 * and a cloud record source held in mEventControlPresenter. User actions such as time-bar drags,
 * date taps, toolbar clicks and tab changes go to the active presenter, and its callbacks (search
 * results, play time, errors) are drawn on a time bar, a date strip and a floating overlay reached
 * through ContactBridge bundles keyed by string. A main-looper Handler delays play after a drag
 * (33), clears the overlay's drag-time label (44) and plays the next record (55). When the screen
 * turns to portrait, the presenter type, bar time, zoom and date-changed flag are posted as a
 * sticky bundle. onContactAvailable reads the same keys back, so state survives the hand-off in
 * both directions.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.calendarview.Calendar;
import com.bravora.commonutils.weight.calendarview.CalendarView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.adapter.X35PlayDateRecyclerAdapter;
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
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class X35EventControl4LandFragment extends X35DisplayFragment implements EventControlContact.IView, ContactBridge.Bridge,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, EventConfigContact.IView, X35PlayDateRecyclerAdapter.OnItemClickListener,
        TabLayout.OnTabSelectedListener {
    /**
     * One day in milliseconds (24 * 60 * 60 * 1000). showSearchResult uses it to find the start of
     * the day before and the day after the shown one.
     */
    private static final long DAY_TIME_IN_MILLIS = 86400000L;
    /**
     * Toolbar items shown by mFunctionAdapter, in the order initData adds them. bindView and
     * unbindView add or remove keys 84 and 90 later, so code that undoes fast mode first checks
     * that key 90 is still in this list.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>(8);

    private final EventConfigContact.Presenter mEventConfigPresenter = new X35EventConfigPresenter();

    /**
     * Formats a millisecond count as HH:mm:ss in GMT, so a bar time that already holds local
     * wall-clock time is printed unchanged. For example, bar second 3661 becomes
     * updateTimeText(3661000), which gives "01:01:01".
     */
    protected SimpleDateFormat mTimeFormat;
    private DisplayFunctionRecyclerAdapter mFunctionAdapter;
    private X35PlayDateRecyclerAdapter mDateAdapter;
    @BindView(R2.id.main_display_function_event_control_land_rv)
    JARecyclerView mDisplayFunctionEventControlLandRv;
    @BindView(R2.id.main_playback_bottom_land_ll)
    LinearLayout mPlaybackBottomLandLL;
    @BindView(R2.id.main_event_ctrl_date_land_rv)
    JARecyclerView mDateLandRv;
    @BindView(R2.id.main_event_ctrl_time_bar)
    X35DateTimeBarView mDateTimeBar;
    @BindView(R2.id.main_live_tv)
    TextView mLiveTv;

    @BindView(R2.id.main_playback_land_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.main_scale_img_left_iv)
    ImageView mScaleImgLeftIv;
    @BindView(R2.id.main_scale_img_right_iv)
    ImageView mScaleImgRightIv;

    @BindView(R2.id.main_search_loading_v)
    View mSearchLoadingV;

    /**
     * Both presenters exist for the whole life of the fragment and receive the same arguments and
     * channel. Only the one held in mEventControlPresenter is driven by playback actions.
     */
    private final EventControlContact.Presenter mCommonEventControlPresenter = new CommonEventControlPresenter();
    private final EventControlContact.Presenter mCloudEventControlPresenter = new CloudEventControlPresenter();
    /**
     * Active presenter. It stays null until onCreateView restores it, onContactAvailable sets it
     * from event_type, or selectPlayMode picks one, so early callers check it for null.
     */
    private EventControlContact.Presenter mEventControlPresenter;
    /**
     * Set by bindChangeChannelFunction. setEnabled with force adds play_channel_switch to its
     * overlay bundle only while this is true.
     */
    private boolean mSupportChannelSwitch;

    /**
     * Request code passed with the route to the cloud service page in the overlay's click type 4.
     */
    private static final int REQUEST_CLOUD_STATUS = 2;
    /**
     * Set when start() begins a search or a search result is shown. It is handed to the portrait
     * side as event_date_changed on rotation and then reset, so that side re-searches only when
     * the date really moved.
     */
    private boolean mHasDateChanged = false;
    /**
     * Bar second to resume at after a drag ends with its event flag set (handler message 33).
     * showSearchResult plays from it once and zeroes it. Date taps, live, enabling and channel or
     * mode changes also zero it, so a stale jump is not replayed.
     */
    private int mDateChangePlayTimeInSec;
    private RenderPipe mRenderPipe;
    /**
     * Set in onCreateView when the saved state says the page was visible. onSelectScreenChanged
     * clears it and restarts play once from the bar time.
     */
    private volatile boolean mRestore;
    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_event_ctrl_4_land_layout_x35;
    }

    /**
     * Registers all three presenters with the base display fragment, including the cloud one that
     * may never become active.
     */
    @Override
    protected void addPresenters() {
        addToPresenters(mCommonEventControlPresenter);
        addToPresenters(mCloudEventControlPresenter);
        addToPresenters(mEventConfigPresenter);
    }

    /**
     * initData must run before initView, because initView hands the adapters built in initData to
     * the recycler views. The channel is selected before the bridges register, and
     * setEnabled(true, false) runs last, after the presenters know the channel.
     */
    @Override
    protected void init() {
        initData();
        initView();

        // GMT keeps the formatter from adding the device offset a second time; start() has already
        // shifted the time into local wall-clock values.
        mTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        mEventConfigPresenter.configFunction();
        // Passing discard=false keeps the prompts, and it restarts play here if mRestore was set
        // by a saved state.
        onSelectScreenChanged(false, 0, getChannel());

        // Both bridges are unregistered in onDestroyView. Until then, overlay and portrait bundles
        // arrive in onContactAvailable and mFloatViewBridge.
        ContactBridge.register(this);
        ContactBridge.register(mFloatViewBridge);

        setEnabled(true, false);

        mViewHelper.bindAdapter2View(mFunctionAdapter);
    }

    /**
     * Arguments reach all three presenters only when not null; a null bundle leaves their earlier
     * arguments in place.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mCommonEventControlPresenter.setArguments(args);
            mCloudEventControlPresenter.setArguments(args);
            mEventConfigPresenter.setArguments(args);
        }
    }

    /**
     * PLAY_TYPE is 2 only when the cloud presenter is active. A null active presenter makes equals
     * false and saves 1, which onCreateView maps back to the common presenter.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("PLAY_TYPE", mCloudEventControlPresenter.equals(mEventControlPresenter) ? 2 : 1);
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());
        super.onSaveInstanceState(outState);
    }

    /**
     * The presenter is restored before super inflates the views, so init() and
     * onSelectScreenChanged already see a non-null mEventControlPresenter after recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mEventControlPresenter = savedInstanceState.getInt("PLAY_TYPE", 1) == 1 ?
                    mCommonEventControlPresenter : mCloudEventControlPresenter;
            if (savedInstanceState.getBoolean("IS_VISIBLE", false)) {
                mRestore = true;
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A hidden page does not resume its presenter; getUserVisibleHint gates each lifecycle hook
     * here.
     */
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
     * If pausePlay reports that play was running, records are stopped and the play button is
     * shown; only the common presenter also gets the stop state and has sound turned off. Fast
     * mode is then undone, so after a resume play starts again at normal speed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            if (mEventControlPresenter != null) {
                if (mEventControlPresenter.pausePlay()) {
                    mEventControlPresenter.stopAllRecord();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        showStopPlayState();
                        mEventControlPresenter.enableSound(false, true);
                    }
                    showPlayButton();
                }
                mEventControlPresenter.onPause();
                // Key 90 is the item whose click handler calls replayMode; it is treated as
                // present here, since isPressed is called without a null check.
                FunctionViewInfo viewInfo = mViewHelper.getFunctionView(90);
                if (viewInfo.isPressed() && mTopFunctionList.contains(viewInfo)) {
                    mViewHelper.setPressStatus(viewInfo, false, false);
                    replayMode(false);
                }
            }
        }
    }

    /**
     * The pending delayed-play and play-next messages are removed before the views go away, so
     * neither runs against unbound views. Both dialogs are dismissed to avoid leaking their
     * windows.
     */
    @Override
    public void onDestroyView() {
        ContactBridge.unregister(this);
        ContactBridge.unregister(mFloatViewBridge);
        mHandler.removeMessages(33);
        mHandler.removeMessages(55);
        mTopFunctionList.clear();
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }
        if (mOtherCardDialog != null && mOtherCardDialog.isShowing()) {
            mOtherCardDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * On a switch to portrait, a visible page posts its state to the portrait side and clears the
     * overlay's drag label through message 44. mHasDateChanged is reset whether or not the page is
     * visible. A visible page needs a non-null presenter here, since it is called without a check.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getUserVisibleHint()) {
                Bundle bundle = new Bundle();
                // event_type uses 1 for common and 2 for cloud, the same coding onContactAvailable
                // reads back.
                bundle.putInt("event_type", mEventControlPresenter.equals(mCommonEventControlPresenter) ? 1 : 2);
                bundle.putInt("event_time", mDateTimeBar.getCurrentTimeInSecond());
                bundle.putFloat("event_scale", mDateTimeBar.getProgress());
                bundle.putBoolean("event_date_changed", mHasDateChanged);
                ContactBridge.sendByStick(this, bundle);
                // cruise_show2 goes to the float bridge, not this one, so the overlay side gets
                // its own sticky message.
                Bundle cruiseBundle = new Bundle();
                cruiseBundle.putBoolean("cruise_show2", true);
                ContactBridge.sendByStick(mFloatViewBridge, cruiseBundle);
                mHandler.sendEmptyMessage(44);
            }
            mHasDateChanged = false;
            FunctionViewInfo info = mViewHelper.getFunctionView(145);
            // Full screen, key 145, is undone before leaving landscape, so portrait starts in
            // normal layout.
            if (info != null && info.isPressed()) {
                mViewHelper.setPressStatus(info, false, false);
                mEventControlPresenter.switchFullScreen();
            }
        }
        if (getUserVisibleHint()) {
            mEventControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * Code 101 is the one requestSDWritePermissions uses. Only a first result below zero
     * (PackageManager.PERMISSION_DENIED is -1) opens the settings dialog; grant or empty results
     * do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults != null && grantResults.length > 0 && requestCode == 101 && grantResults[0] < 0) {
            showSDWriteDialog();
        }
    }

    /**
     * The add order sets the toolbar order; with the reversed horizontal layout in initView, the
     * first item sits at the far end. Sound keys 27 and 28 take the display view's sound state
     * before key 28 is added, so its first draw is correct.
     */
    private void initData() {
        mTopFunctionList.add(mViewHelper.getFunctionView(145));
        mTopFunctionList.add(mViewHelper.getFunctionView(31));
        mTopFunctionList.add(mViewHelper.getFunctionView(24));
        FunctionViewInfo soundInfo = mViewHelper.getFunctionView(28);
        if (mIDisplayView != null) {
            mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
            mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
        }
        mTopFunctionList.add(soundInfo);

        mTopFunctionList.add(mViewHelper.getFunctionView(84));
        mTopFunctionList.add(mViewHelper.getFunctionView(90));

        // The adapter is built here, but initView attaches it to the recycler view.
        mFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mFunctionAdapter.setAutoLayout(0, getScreenSize().getHeight());
        mFunctionAdapter.setViewType(7);

        mFunctionAdapter.setFunctionViewStateListener(this);
        mFunctionAdapter.setData(mTopFunctionList);

        // The date adapter gets its width and data only after layout, in the post in initView.
        mDateAdapter = new X35PlayDateRecyclerAdapter(getContext());
        mDateAdapter.setOnItemClickListener(this);
    }

    private void initView() {
        mLiveTv.setText(SrcStringManager.SRC_playback_Live_view);

        // Reverse layout is true for both strips, so position 0 is drawn at the far end, not the
        // start.
        mDisplayFunctionEventControlLandRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mDisplayFunctionEventControlLandRv.setAdapter(mFunctionAdapter);
        mDateLandRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mDateLandRv.setAdapter(mDateAdapter);
        // The width is known only after the first layout pass, so land mode and the data wait for
        // this post. Scrolling to position 0 then shows the end that holds the first item.
        mDateLandRv.post(() -> {
            mDateAdapter.enableLandMode(mDateLandRv.getWidth());
            mDateAdapter.appendData();
            mDateLandRv.scrollToPosition(0);
        });

        // In a right-to-left locale the back area is mirrored around Y so its arrow points the
        // other way.
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mTitleBackFl.setRotationY(180);
        }

        // Returning false lets the time bar keep the gesture. The overlay's time action is set
        // false on down and true again on up or cancel.
        mDateTimeBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setFloatViewTimeAction(true);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        setFloatViewTimeAction(false);
                        break;
                }
                return false;
            }
        });
        mDateTimeBar.setOnTimeBarMoveListener(new DateTimeBarViewScale.OnTimeBarMoveListener() {
            @Override
            public void onTimeBarStart(int time) {
                // A new drag cancels a delayed play from an earlier drag (33) and a pending
                // play-next (55), so neither fires in the middle of the drag.
                if (mHandler != null) {
                    mHandler.removeMessages(33);
                    mHandler.removeMessages(55);
                }
            }

            @Override
            public void onTimeBarMove(int time) {
                // Each move removes the pending label clear, and updateTimeText posts a new one,
                // so the label vanishes 1 s after the last move.
                if (mHandler != null) {
                    mHandler.removeMessages(44);
                }

                // With records loaded and no play button on screen, the controls switch to the
                // stop state as soon as the bar moves.
                if (mEventControlPresenter.getRecords() != null && !mEventControlPresenter.getRecords().isEmpty()
                        && !isPlayButtonShowing()) {
                    showStopPlayState();
                }

                // Sound is turned off only for the common presenter when stopPlay reports that
                // play was stopped.
                if (mEventControlPresenter.stopPlay()) {
                    showStopPlayState();
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.enableSound(false, false);
                    }
                }
                showPlayErrorOnFloat(null);
                updateTimeText(time * 1000L);
            }

            // Play waits 1 s after the drag ends. The flag travels as message.obj, and
            // handleMessage treats true as a jump that needs a new search and false as a seek
            // within loaded records.
            @Override
            public void onTimeBarMoveStop(boolean event) {
                Message message = new Message();
                message.what = 33;
                message.obj = event;
                mHandler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onTimeBarScale(int place, boolean result) {

            }
        });

        // Zooming in (scaleIn true) slides the left arrow from 0 to -100 px and the right from 0
        // to 100 px; zooming out runs the reverse, from -100 and 100 back to 0. Both fade from 1
        // to 0 over 1 s and swap their images.
        mDateTimeBar.setOnScaleChangeListener(scaleIn -> {
            mScaleImgLeftIv.setImageResource(scaleIn ? R.mipmap.playback_timeline_arrow_left : R.mipmap.playback_timeline_arrow_right);
            mScaleImgRightIv.setImageResource(scaleIn ? R.mipmap.playback_timeline_arrow_right : R.mipmap.playback_timeline_arrow_left);
            PropertyValuesHolder imageLeft = PropertyValuesHolder.ofFloat("translationX",
                    !scaleIn ? -100f : 0f, scaleIn ? -100f : 0f);
            PropertyValuesHolder imageRight = PropertyValuesHolder.ofFloat("translationX",
                    scaleIn ? 0f : 100f, scaleIn ? 100f : 0f);
            PropertyValuesHolder alphaAnimator = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder alphaAnimator2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            @SuppressLint("ObjectAnimatorBinding")
            ValueAnimator animatorLeft = ObjectAnimator.ofPropertyValuesHolder(mScaleImgLeftIv, imageLeft, alphaAnimator);
            @SuppressLint("ObjectAnimatorBinding")
            ValueAnimator animatorRight = ObjectAnimator.ofPropertyValuesHolder(mScaleImgRightIv, imageRight, alphaAnimator2);
            animatorLeft.setDuration(1000);
            animatorLeft.start();
            animatorRight.setDuration(1000);
            animatorRight.start();
        });
    }

    /**
     * Sends the formatted time for the overlay label and schedules message 44 to clear it 1 s
     * later. For example, 45296000 ms is sent as "12:34:56".
     */
    private void updateTimeText(long time) {
        String timeStr = mTimeFormat.format(time);
        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", timeStr);
        ContactBridge.send(mFloatViewBridge, bundle);
        Message message = new Message();
        message.what = 44;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Reads the state the portrait side posts, in this order: event_type first, so the branches
     * below use the chosen presenter. A time or scale of -1 means the key was absent and is
     * skipped. A date change with records already loaded only redraws them without auto play; with
     * none loaded it searches again without play. The with_play variant always searches and plays.
     * event_event_stop drops pending delayed play and play-next.
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle.containsKey("event_type")) {
            mEventControlPresenter = bundle.getInt("event_type", 1) == 1 ?
                    mCommonEventControlPresenter : mCloudEventControlPresenter;
        }
        if (bundle.containsKey("event_time")) {
            int time = bundle.getInt("event_time", -1);
            if (time >= 0) {
                mDateTimeBar.setCurrentTime(time);
                mDateTimeBar.markCurrentDate();
            }
        }
        if (bundle.containsKey("event_scale")) {
            float scale = bundle.getFloat("event_scale", -1);
            if (scale >= 0) {
                mDateTimeBar.setProgress(scale);
            }
        }

        if (bundle.containsKey("event_date_changed")) {
            boolean dateChanged = bundle.getBoolean("event_date_changed");
            if (dateChanged) {
                onSearchStart(0);
                List<EventProperty> records = mEventControlPresenter.getRecords();
                if (records != null && !records.isEmpty()) {
                    showSearchResult(records, false);
                } else {
                    mEventControlPresenter.searchOnExistSession(false, mDateTimeBar.getCurrentTimeInMillis());
                }
            }
        }
        if (bundle.containsKey("event_date_changed_with_play")) {
            boolean dateChanged = bundle.getBoolean("event_date_changed_with_play");
            if (dateChanged) {
                onSearchStart(0);
                mEventControlPresenter.searchOnExistSession(true, mDateTimeBar.getCurrentTimeInMillis());
            }
        }
        if (bundle.containsKey("event_event_stop")) {
            boolean eventStop = bundle.getBoolean("event_event_stop");
            if (eventStop) {
                if (mHandler != null) {
                    mHandler.removeMessages(33);
                    mHandler.removeMessages(55);
                }
            }
        }
        return null;
    }

    /**
     * After the base class and the presenter, enabling shows the toolbar again if it was hidden.
     * With force it also shows the overlay's play button (and channel switch if supported) and
     * starts play at the current time once the surface exists. If fast mode and sound are both
     * pressed, sound(false) runs, since fast mode plays without sound. Forced disabling clears the
     * overlay prompt, error, play button and channel switch.
     */
    @Override
    public void setEnabled(boolean enabled, boolean force) {
        super.setEnabled(enabled, force);
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(enabled, force);
        }
        if (enabled) {
            if (mDisplayFunctionEventControlLandRv.getVisibility() != View.VISIBLE) {
                togglePlayViewVisibility(true);
            }

            if (force) {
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

            FunctionViewInfo viewInfo = mViewHelper.getFunctionView(90);
            if (mTopFunctionList.contains(viewInfo) && viewInfo.isPressed()) {
                FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(28);
                if (functionViewInfo.isPressed()) {
                    sound(!functionViewInfo.isPressed());
                }
            }
            mDateChangePlayTimeInSec = 0;
        } else if (force) {
            Bundle bundle = new Bundle();
            bundle.putString("play_prompt", null);
            bundle.putString("play_error", null);
            bundle.putBoolean("play_btn", false);
            bundle.putBoolean("play_channel_switch", false);
            ContactBridge.send(mFloatViewBridge, bundle);
            hidePlayButton();
        }
    }

    /**
     * The raw zone offset (without daylight saving) is added, so the bar gets local wall-clock
     * time stored as if it were UTC. For example, at UTC+8 the value moves forward by 28800000 ms.
     * Off the thread named "main" the call is moved to the UI thread.
     */
    @Override
    public void start() {
        long startTime = System.currentTimeMillis() + TimeZone.getDefault().getRawOffset();
        if (Thread.currentThread().getName().equals("main")) {
            start(startTime, true);
        } else {
            getActivity().runOnUiThread(() -> start(startTime, true));
        }
    }

    /**
     * @param time     以毫秒为单位
     * @param isDirect 为true时重置画面分屏模式并加载录影计划表
     */
    public void start(long time, boolean isDirect) {
        // The time and date mark are shown first, and playback controls disabled, so the bar
        // already sits on the searched day when results arrive through onSearchStart and
        // showSearchResult.
        showPlayTime(time);
        mDateTimeBar.markCurrentDate();
        showStopPlayState();
        hidePlayButton();


        // mRenderPipe is read only when isDirect is true, because of the short-circuit; that path
        // needs onRenderInit to have run.
        if (isDirect && mRenderPipe.getDisplayMode() == 0) {
            mRenderPipe.setSplit(0);
            mRenderPipe.enableScroll(true);
            mRenderPipe.enableDoubleClick(false);
        }

        mHasDateChanged = true;
        // Earlier play is stopped before the new day search, so results for the new day are not
        // mixed with a running stream.
        mEventControlPresenter.stopPlay();
        mEventControlPresenter.searchSameDayRecord(time);
        if (isDirect) {
            mEventControlPresenter.loadRecordSchedule();
        }
    }

    /**
     * A visible page asks for portrait and then for unspecified orientation, so the activity
     * rotates now and can follow the sensor later; it returns false without calling super.
     */
    @Override
    public boolean back(boolean exit) {
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return super.back(exit);
    }

    @Override
    public boolean leave() {
        // A false checkRecording result aborts the leave, and callers such as date taps, live,
        // download and mode switches give up in that case.
        if (mEventControlPresenter != null && !mEventControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate))) {
            return false;
        }
        sendReplayState(0);
        return super.leave();
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // The pipe is kept for start(), which resets split and scroll only in direct starts. Key
        // 97 takes the presenter's full-screen state only when it is in the toolbar list; indexOf
        // gives -1 otherwise.
        super.onRenderInit(renderPipe);
        mRenderPipe = renderPipe;
        if (mEventControlPresenter != null && mViewHelper != null) {
            FunctionViewInfo info = mViewHelper.getFunctionView(97);
            int position = mTopFunctionList.indexOf(info);
            if (position >= 0) {
                mViewHelper.setPressStatus(info, mEventControlPresenter.isVideoFullScreen(), false);
            }
        }
    }

    @Override
    public void onSelectScreenChanged(boolean discard, int play, int position) {
        // discard clears the loading view, duration, prompts and the calendar's schedule before
        // the channel changes.
        if (discard) {
            dismissLoadingView();
            showRecordDuration(0);
            hideErrorPrompt();

            Dialog dialog = getCalendarDialog(true);
            if (dialog != null) {
                ((X35CalendarDialog) dialog).loadRecordSchedule(null);
            }
        }

        // Both presenters follow the channel, so a later mode switch plays the same channel. The
        // config presenter's flag is true only when not discarding and the display view reports a
        // created playback.
        mCommonEventControlPresenter.selectChannel(position);
        mCloudEventControlPresenter.selectChannel(position);
        mEventConfigPresenter.selectChannel(position, !discard && mIDisplayView.isPlaybackCreated(false, false));

        mDateTimeBar.abortScroll();

        // Restore runs only once. The presenter is told it is in landscape first, and start is
        // posted so it runs after the current view setup.
        if (mRestore) {
            mRestore = false;
            mEventControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mHandler.post(() -> {
                start(mDateTimeBar.getCurrentTimeInSecond() * 1000L, false);
            });
        }
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Returning false leaves the touch to the adapter's own handling.
     */
    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo functionViewInfo, int position, MotionEvent event) {
        return false;
    }

    /**
     * isPressed is the state before the click, so !isPressed is the requested state. Keys 28, 31
     * and 90 return false, while 145, 24, 84 and unknown keys return true. For 145, the stored
     * full-screen preference is the new state.
     */
    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int position) {
        setFloatViewTimeAction(true);
        switch (functionViewInfo.getKey()) {
            case 145:
                mEventControlPresenter.switchFullScreen();
                HabitCache.setEnableLandFullScreen(!functionViewInfo.isPressed());
                break;
            case 24:
                capture();
                break;
            case 28:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                }
                sound(!functionViewInfo.isPressed());
                return false;
            case 31:
                record(!functionViewInfo.isPressed(), true);
                return false;
            case 90:
                // If fast mode is unsupported, the notice is shown in a popup centered on the
                // screen instead of changing mode.
                if (mEventControlPresenter.isSupportFastMode()) {
                    replayMode(!functionViewInfo.isPressed());
                } else {
                    showAsTopWindow(view, getSourceString(SrcStringManager.SRC_playback_device_not_support_speed_playback));
                }
                return false;
            case 84:
                gotoDownload();
                break;
        }

        return true;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo functionViewInfo, int whatThePosition) {
      // Interface interception, unnecessary implementation.
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    /**
     * The bar slides from -width to screen height plus width every 2.5 s and repeats forever. For
     * example, width 100 and height 1080 give a run from -100 to 1180.
     */
    private void showLoadingView() {
        int width = mSearchLoadingV.getLayoutParams().width;
        TranslateAnimation translateAnimation = new TranslateAnimation(-width,
                getScreenSize().getHeight() + width, 0, 0);
        translateAnimation.setDuration(2500);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.start();
        mSearchLoadingV.setVisibility(View.VISIBLE);
        mSearchLoadingV.setAnimation(translateAnimation);
    }

    /**
     * The null check lets search and error callbacks call this safely when the view is not bound.
     */
    private void dismissLoadingView() {
        if (mSearchLoadingV != null) {
            mSearchLoadingV.setVisibility(View.GONE);
            mSearchLoadingV.clearAnimation();
        }
    }

    /**
     * Restart means a fresh direct start at the current time, with split reset and the schedule
     * reloaded.
     */
    @Override
    public void restart() {
        start();
    }

    /**
     * Cloud-state callbacks only change the overlay's error or prompt text; a null text clears
     * that field.
     */
    @Override
    public void showNoCloudAndBuy() {
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_Cloud_not_activated));
    }

    @Override
    public void showCloudDisabledWithShare() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_share_device_video), R.mipmap.icon_video_package, 0);
    }

    @Override
    public void showCloudDisabledAndOpen() {
      // Interface interception, unnecessary implementation.
    }

    @Override
    public void showCloudCanMigration() {
        showPlayErrorOnFloat(getSourceString(SrcStringManager.SRC_playback_have_cloud_can_migrate));
    }

    @Override
    public void showNormalCloudLayout() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    /**
     * Card errors also stop the loading bar, since no search result will follow to clear it.
     */
    @Override
    public void showNoTFCard() {
        dismissLoadingView();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_No_TFcard_found));
    }

    @Override
    public void showTFCardError() {
        dismissLoadingView();
        showPlayErrorOnFloat(getString(SrcStringManager.SRC_playback_TFcard_abnormal_settings_repair));
    }

    @Override
    public void showNoTFCardWithCloud() {
        showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_no_video), 0, 0);
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        dismissLoadingView();
    }

    @Override
    public void showFreeCloudTip(String content) {
      // Interface interception, unnecessary implementation.
    }

    @Override
    public void showNormalTFCardLayout() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    /**
     * A toast and the stop state mark the empty result. When checkRecording(null) returns false,
     * the recording is stopped without the top prompt.
     */
    @Override
    public void showNoRecord() {
        showToast(SrcStringManager.SRC_preview_playback_no_video);

        showStopPlayState();
        if (!mEventControlPresenter.checkRecording(null)) {
            mEventControlPresenter.stopRecord(false);
        }
    }

    /**
     * time is a day start in seconds. Only a search for the day the bar shows clears the bar and
     * shows loading. For example, a bar at 10:00 on day D accepts D's 00:00, but the pre-searches
     * for the day before and after return here and cause no flicker.
     */
    @Override
    public void onSearchStart(int time) {
        long searchTime = time * 1000L;
        long currentTime = mDateTimeBar.getCurrentTimeInMillis();
        if (searchTime != DateUtil.getTheDateStartTime(currentTime)) {
            return;
        }

        showLoading();
        showRecordDuration(0);
        mDateTimeBar.clearBlock();
        hideErrorPrompt();
    }

    /**
     * When handleTime is non-zero, results are matched by day and chained. The shown day's result
     * sets the total duration and pre-searches the day before. That day's result redraws the
     * blocks and pre-searches the day after, and that result only redraws blocks. For example,
     * with the bar on day D, handleTime equal to D minus 86400 s takes the second branch. A
     * handleTime of 0 or any other day goes to the auto-play path below.
     */
    @Override
    public void showSearchResult(boolean success, List<EventProperty> records, int handleTime) {
        dismissLoadingView();

        long currentTime;
        if (handleTime != 0) {
            currentTime = DateUtil.getTheDateStartTime(mDateTimeBar.getCurrentTimeInMillis());
            long yesterdayTime = currentTime - DAY_TIME_IN_MILLIS;
            long tomorrowTime = currentTime + DAY_TIME_IN_MILLIS;
            long searchTime = DateUtil.getTheDateStartTime(handleTime * 1000L);
            if (searchTime == currentTime) {
                if (success && records != null && !records.isEmpty()) {
                    showRecordDuration(getTotalDuration(records));
                    mEventControlPresenter.preSearchSameDayRecord(yesterdayTime);
                } else {
                    // An empty result for the shown day shows the no-video prompt and skips the
                    // auto play below.
                    showEmpty();
                    return;
                }
            } else if (searchTime == yesterdayTime) {
                mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
                mEventControlPresenter.preSearchSameDayRecord(tomorrowTime);
                return;
            } else if (searchTime == tomorrowTime) {
                mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
                return;
            }

        }

        if (!success || records == null || records.isEmpty()) {
            showEmpty();
            return;
        }

        mHasDateChanged = true;
        showSearchResult(records, true);
    }

    /**
     * Adds up the durations, which showRecordDuration reads as seconds; an empty list gives 0.
     */
    private int getTotalDuration(List<EventProperty> records) {
        int result = 0;
        for (EventProperty property : records) {
            result += property.getDuration();
        }
        return result;
    }

    /**
     * Only the prompt key is sent, so the overlay's error and buttons stay as they were.
     */
    private void showEmpty() {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", getSourceString(SrcStringManager.SRC_playback_no_video));
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Nothing happens when the list is empty. With auto play, a bar still moving defers play to
     * the drag's own delayed message. A pending jump second plays first and is then cleared.
     * Otherwise the last record plays if the first one starts today and the first record if not,
     * so three records from today start at index 2. Without auto play, only the blocks are
     * redrawn.
     */
    private void showSearchResult(List<EventProperty> records, boolean autoPlay) {
        if (records == null || records.isEmpty()) {
            return;
        }
        dismissLoadingView();
        int startTime;
        if (autoPlay) {
            if (mDateTimeBar.isMove()) {
                return;
            }

            if (mDateChangePlayTimeInSec > 0) {
                mEventControlPresenter.startPlay(mDateChangePlayTimeInSec);
                mDateChangePlayTimeInSec = 0;
                mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
                return;
            }

            int lastIndex = records.size() - 1;
            startTime = records.get(mEventControlPresenter.isOnToday(records.get(0).getStartTime() * 1000L) ?
                    lastIndex : 0).getFinalStartTimePoint();
            showPlayTime(startTime * 1000L);

            mEventControlPresenter.startPlay(startTime);
        }
        mDateTimeBar.setBlock(mEventControlPresenter.getRecords());
    }

    /**
     * The schedule goes to a calendar dialog only if getCalendarDialog(true) returns one;
     * showCalendarDialog requests it.
     */
    @Override
    public void showRecordSchedule(List<EventProperty> records, int handleTime) {
        Dialog dialog = getCalendarDialog(true);
        if (dialog != null) {
            ((X35CalendarDialog) dialog).loadRecordSchedule(records);
        }
    }

    /**
     * The first frame re-enables the controls if stop state had disabled them and clears prompts.
     * Sound follows key 28's pressed state, and a visible page tells the overlay that play is
     * running.
     */
    @Override
    public void show4FirstFrame(int frame) {
        if (!mViewHelper.isSetEnable()) {
            showPlayErrorOnFloat(null);
            showPlayPromptOnFloat(null, 0, 0);
            mViewHelper.setEnableStatus(true);
            hidePlayButton();
        }
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(28);
        mEventControlPresenter.enableSound(functionViewInfo.isPressed(), false);
        if (getUserVisibleHint()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("play_btn", true);
            bundle.putBoolean("play_state", true);
            ContactBridge.send(mFloatViewBridge, bundle);
        }
    }

    /**
     * The ms to seconds step truncates, so 1500 ms puts the bar at 1 s, while the date strip gets
     * the full millisecond value.
     */
    @Override
    public void showPlayTime(long timestamp) {
        int time = (int) (timestamp / 1000);
        mDateTimeBar.setCurrentTime(time);
        mDateAdapter.notifyLastItem(timestamp);
    }

    /**
     * all=true ends playback with the stop state, a toast, a stopped recording and no overlay play
     * button; otherwise the next record plays.
     */
    @Override
    public void showPlayCompleted(boolean all) {
        if (all) {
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
            autoPlayNext();
        }
    }

    /**
     * The flag switches the denial dialog to its playback text. Code 101 matches the check in
     * onRequestPermissionsResult.
     */
    @Override
    public void requestSDWritePermissions() {
        isCloudEventSearch = true;
        requestPermissions(PermissionManager.PERMISSION_SD_WRITE, 101);
    }

    /**
     * Errors for another channel are ignored. -70, -100 and -140 show a toast and skip to the next
     * record. Other codes map to a message: -60 clears the overlay error first and uses its own
     * text, and any code not listed except -90 uses the generic failure text, also stopping a
     * cloud recording if key 31 is pressed. For example, -30 sets resID, which becomes errorInfo
     * and is shown. -90 leaves resID 0, so no text is set.
     */
    @Override
    public void showPlayError(int error, int channel) {
        if (mEventControlPresenter.getCurrentChannel() != channel) {
            return;
        }

        if (error == -70) {
            showToast(SrcStringManager.SRC_cloud_video_corrupt);
            autoPlayNext();
            return;
        }

        if (error == -100) {
            showToast(SrcStringManager.SRC_cloud_recording_expired);
            autoPlayNext();
            return;
        }

        if (error == -140) {
            showToast(SrcStringManager.SRC_playback_cloud_video_buffering_failed);
            autoPlayNext();
            return;
        }

        int resID = 0;
        String errorInfo = null;
        if (error == -60) {
            showPlayErrorOnFloat(null);
            errorInfo = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
        } else if (error == -150) {
            resID = SrcStringManager.SRC_Preview_connect_number_full;
        } else if (error == -40) {
            resID = SrcStringManager.SRC_preview_no_video_service_off;
        } else if (error == -30) {
            resID = SrcStringManager.SRC_preview_fail_to_play_channel_full;
        } else if (error == -20) {
            resID = SrcStringManager.SRC_device_password_error;
        } else if (error != -90) {
            resID = SrcStringManager.SRC_preview_no_video_playback_fail;

            if (mCloudEventControlPresenter.equals(mEventControlPresenter)) {
                if (mViewHelper.getFunctionView(31).isPressed()) {
                    record(false, false);
                }
            }
        }
        if (resID > 0) {
            errorInfo = getSourceString(resID);
        }

        // -90 不显示错误提示
        if (error != -90) {
            showPlayErrorOnFloat(errorInfo);
        }

        dismissLoadingView();

        // Records are stopped on the common presenter whichever one is active.
        mCommonEventControlPresenter.stopAllRecord();
    }

    @Override
    public void showAdCloudBuyResult(boolean success) {

    }

    @Override
    public void showBatteryInfo(String connectState, int batteryLevel, boolean chargeOn) {

    }

    /**
     * Clears both the overlay error and the prompt in one call; search starts and mode switches
     * use it.
     */
    @Override
    public void hideErrorPrompt() {
        showPlayErrorOnFloat(null);
        showPlayPromptOnFloat(null, 0, 0);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * Sends only a hide flag; the overlay decides what to hide.
     */
    @Override
    public void handleHideLastPlayBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("play_back_to_time_hide", true);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    @Override
    public void sendReplayState(int playRate) {

    }

    /**
     * Auto play next record, when current play completed or stop.
     */
    private void autoPlayNext() {
        // Hidden pages do not advance.
        if (!getUserVisibleHint()) {
            return;
        }

        if (mEventControlPresenter.stopPlay()) {
            hidePlayButton();
        }

        // Any earlier play-next is replaced, so repeated errors or completions do not play several
        // records. The cloud presenter waits 200 ms and the common one 0 ms before handleMessage
        // calls playNext.
        mHandler.removeMessages(55);
        Message message = mHandler.obtainMessage();
        message.what = 55;
        mHandler.sendMessageDelayed(message, mCloudEventControlPresenter.equals(mEventControlPresenter) ? 200 : 0);
    }

    /**
     * Disables the function views; show4FirstFrame turns them back on when a frame arrives.
     */
    private void showStopPlayState() {
        mViewHelper.setEnableStatus(false);
    }

    @Override
    public void bindCloudServiceFunction() {

    }

    @Override
    public void unbindCloudServiceFunction() {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindCruiseFunction() {

    }

    @Override
    public void unbindCruiseFunction() {

    }

    @Override
    public void bindPanoramaFunction() {

    }

    @Override
    public void unbindPanoramaFunction() {

    }

    @Override
    public void unbindInstallModeFunction() {
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public void onSeekSuccess(int time) {

    }

    @OnClick(R2.id.main_playback_land_title_back_fl)
    public final void onBackClicked(View view) {
        back(true);
    }

    /**
     * The jump second is reset and leave() must succeed first. An item whose start is 0 or less
     * opens the calendar. Other items start that day with isDirect false, so split mode and the
     * schedule stay as they are.
     */
    @Override
    public boolean onDateItemClicked(View view, X35PlayDateRecyclerAdapter.DateInfo dateInfo, int position) {
        mDateChangePlayTimeInSec = 0;
        setFloatViewTimeAction(true);
        if (!leave()) {
            return false;
        }
        if (dateInfo.getStartTimeInMillis() <= 0) {
            showCalendarDialog();
        } else {
            start(dateInfo.getStartTimeInMillis(), false);
        }
        return true;
    }

    /**
     * leave() must succeed first. Then the total-time label is cleared if shown, fast mode undone,
     * the drag stopped and the drag label cleared, sound turned off through the four-argument
     * call, and the view handed to the landscape live page.
     */
    @OnClick(2131428386)
    void onLiveClicked(View view) {
        if (!leave()) {
            return;
        }

        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(null);
            mIsRecordTotalTimeShow = false;
        }
        hideErrorPrompt();

        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(90);
        if (functionViewInfo.isPressed() && mTopFunctionList.contains(functionViewInfo)) {
            mViewHelper.setPressStatus(functionViewInfo, false, false);
            replayMode(false);
        }
        mDateTimeBar.abortScroll();

        Bundle bundle = new Bundle();
        bundle.putString("timebar_move_time", null);
        ContactBridge.send(mFloatViewBridge, bundle);

        mEventControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandLive();
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * The base class shows the result first. On a successful capture, the toolbar and overlay are
     * hidden on the UI thread, since this callback may arrive off the main thread.
     */
    @Override
    public void showCaptureResult(boolean capture, String file, boolean timeOut) {
        super.showCaptureResult(capture, file, timeOut);
        if (getActivity() != null && capture) {
            getActivity().runOnUiThread(() -> {
                togglePlayViewVisibility(false);
                setFloatViewVisible(false);
            });
        }
    }

    @Override
    public void showRecordStatus(int stage) {
        // Keys 30 and 31 are both marked pressed so every record button shows recording;
        // hideRecordStatus clears both.
        super.showRecordStatus(stage);

        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();

        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
    }

    /**
     * The milliseconds are truncated to seconds and split by DateUtil. The hour part appears only
     * when hour is above 0, and the minute part when minute or hour is above 0, so an hour-long
     * result still shows its zero minutes. Seconds are always appended.
     */
    @Override
    public void showRecordingResult(boolean success, long time) {
        int secTime = (int)(time / 1000);
        int second = DateUtil.parseSecond(secTime);
        int minute = DateUtil.parseMinute(secTime);
        int hour = DateUtil.parseHour(secTime);

        String hourValue = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            hourValue += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        String minValue = minute > 0 || hour > 0 ? hourValue + String.format(getSourceString(SrcStringManager.SRC_min), minute) : hourValue;

        showToast(minValue + second + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
    }



    /**
     * A visible page tells the overlay right away; a hidden one gets it later from setEnabled with
     * force.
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
        mViewHelper.unbindView(84, mTopFunctionList);
    }

    @Override
    public void bindDownloadVideoFunction() {
        mViewHelper.bindView(84, mTopFunctionList, mFunctionAdapter);
    }

    @Override
    public void bindFastReplayFunction() {
        // The item is added only when absent, so repeated bind calls cannot add key 90 twice.
        FunctionViewInfo info = mViewHelper.getFunctionView(90);
        if (mTopFunctionList.indexOf(info) <= -1) {
            mViewHelper.bindView(90, mTopFunctionList, 3, false, mFunctionAdapter);
        }
    }

    @Override
    public void unbindFastReplayFunction() {
        // Removal is skipped when absent, which makes unbind safe to repeat.
        FunctionViewInfo info = mViewHelper.getFunctionView(90);
        if (mTopFunctionList.indexOf(info) >= 0) {
            mViewHelper.unbindView(90, mTopFunctionList);
        }
    }

    /**
     * Colors are per block type and are applied the next time setBlock draws records.
     */
    @Override
    public void setEventBlockColor(int blockType, int color) {
        mDateTimeBar.putBlockColor(blockType, color);
    }

    /**
     * The tab tag must be an Integer, and 1 means cloud. A hidden page clears its blocks at once.
     * Fast mode is undone before the switch, so the new source does not start in fast mode.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(0xFFFFFFFF);
        if (!getUserVisibleHint()) {
            mDateTimeBar.clearBlock();
        }
        FunctionViewInfo viewInfo = mViewHelper.getFunctionView(90);
        if (viewInfo.isPressed() && mTopFunctionList.contains(viewInfo)) {
            mViewHelper.setPressStatus(viewInfo, false, false);
            replayMode(false);
        }
        selectPlayMode(1 == (((Integer) tab.getTag())));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Identifies this bridge to ContactBridge; the overlay bridge uses "float".
     */
    @Override
    public String bridgeTag() {
        return "event";
    }

    /**
     * Forwards to the display view and drops any pending jump second, since the mode or timing
     * changed.
     */
    @Override
    public void updatePlayModeSwitch(boolean generateSchedule, int cloudTimeOut, int playDuration, String time) {
        mIDisplayView.updatePlayModeSwitch(generateSchedule, cloudTimeOut, playDuration, time);
        mDateChangePlayTimeInSec = 0;
    }

    /**
     * Choosing the active source again restarts play if visible. A hidden page only swaps the
     * reference. A visible page must pass leave() and, for the card source, the LTE card check;
     * otherwise updatePlayModeSwitch(1) resets the switch and the old source stays. Then prompts,
     * blocks and download options are reset, both presenters are muted and the old one is disabled
     * before the swap. setEnabled(true, true) then starts the new one.
     */
    private void selectPlayMode(boolean cloud) {
        EventControlContact.Presenter presenter = cloud ? mCloudEventControlPresenter : mCommonEventControlPresenter;
        if (presenter.equals(mEventControlPresenter)) {
            if (getUserVisibleHint()) {
                restart();
            }
            return;
        }

        if (!getUserVisibleHint()) {
            mEventControlPresenter = presenter;
            return;
        }

        if (!leave()) {
            mIDisplayView.updatePlayModeSwitch(1);
            return;
        }
        // For LTE devices the card source is refused while isLTEDevDisableOtherCard is true.
        if (!cloud && mEventConfigPresenter.isLTEDevDisableOtherCard()) {
            mIDisplayView.updatePlayModeSwitch(1);
            return;
        }
        dismissLoadingView();
        showRecordDuration(0);
        hideErrorPrompt();
        mEventConfigPresenter.configDownloadFunction(cloud);
        if (mDateTimeBar != null) {
            mDateTimeBar.clearBlock();
        }

        if (cloud) {
            showNormalCloudLayout();
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(87), true);
            if (mEventControlPresenter != null) {
                mEventControlPresenter.enableSound(false, false, false, false);
            }
        } else {
            showNormalTFCardLayout();
        }
        mCommonEventControlPresenter.enableSound(false, false);
        mCloudEventControlPresenter.enableSound(false, false);

        // With no active presenter yet, the source not chosen is disabled instead, so only the new
        // one stays enabled.
        if (mEventControlPresenter != null) {
            mEventControlPresenter.setEnabled(false, true);
        } else {
            // 启动时，未等到连接即切换云录像/本地录像
            if (presenter.equals(mCommonEventControlPresenter)) {
                mCloudEventControlPresenter.setEnabled(false, true);
            } else {
                mCommonEventControlPresenter.setEnabled(false, true);
            }
        }

        mEventControlPresenter = presenter;

        setEnabled(true, true);
    }

    /**
     * Turning sound on is refused with a toast while key 90 is pressed; turning it off is always
     * allowed. Keys 27 and 28 are both updated so every sound button matches.
     */
    private void sound(boolean on) {
        if (on) {
            FunctionViewInfo viewInfo = mViewHelper.getFunctionView(90);
            if (viewInfo != null && viewInfo.isPressed()) {
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
                return;
            }
        }
        mEventControlPresenter.enableSound(on, false, true);
        mViewHelper.setPressStatus(27, on, false);
        mViewHelper.setPressStatus(28, on, false);
    }

    /**
     * Without write permission the request is made and this click does nothing further. The memory
     * check with the 0x3200000 threshold must pass before the presenter captures.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }
        if (!Memory.hasEnoughMemory(0x3200000)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mEventControlPresenter.capture();
    }

    /**
     * The permission check comes first, as in capture; withTopPrompt is used only when stopping.
     */
    private void record(boolean record, boolean withTopPrompt) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            PermissionUtil.requestSDCardWrite(getContext());
            return;
        }

        if (record) {
            mEventControlPresenter.startRecord();
        } else {
            mEventControlPresenter.stopRecord(withTopPrompt);
        }
    }

    /**
     * Entering fast mode turns sound off with a notice, then switches to mode 1 at the bar second;
     * leaving switches to mode 0. Key 90 is released before sound is restored, because sound(true)
     * refuses while key 90 is pressed. Sound comes back only when the display view's saved sound
     * state is on.
     */
    private void replayMode(boolean fast) {
        if (fast) {
            FunctionViewInfo viewInfo = mViewHelper.getFunctionView(28);
            if (viewInfo.isPressed()) {
                sound(false);
                showToast(getSourceString(SrcStringManager.SRC_playback_fast_forward_does_not_open_sound));
            }
            mEventControlPresenter.changeReplayMode(1, mDateTimeBar.getCurrentTimeInSecond());
        } else {
            mEventControlPresenter.changeReplayMode(0, mDateTimeBar.getCurrentTimeInSecond());
        }

        mViewHelper.setPressStatus(90, fast, false);
        if (mIDisplayView != null && !fast && mIDisplayView.getSoundStatus()) {
            sound(true);
        }
    }

    /**
     * The toolbar and bottom bar show and hide together; hiding also closes the display-mode
     * window.
     */
    private void togglePlayViewVisibility(boolean visibility) {
        int visibilityEnum = visibility ? View.VISIBLE : View.GONE;
        mDisplayFunctionEventControlLandRv.setVisibility(visibilityEnum);
        mPlaybackBottomLandLL.setVisibility(visibilityEnum);

        if (!visibility) {
            dismissDisplayModeWindow();
        }
    }

    /**
     * A null message with resId 0 clears the prompt. play_prompt_btn is sent as true each time,
     * and type goes along as bundle_show_tfcard_or_cloud_error_type.
     */
    private void showPlayPromptOnFloat(String message, int resId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", message);
        bundle.putInt("play_prompt_iv", resId);
        bundle.putBoolean("play_prompt_btn", true);
        bundle.putInt("bundle_show_tfcard_or_cloud_error_type", type);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * A null error clears the overlay's error without the reconnect flag. Only the common
     * presenter with the generic playback failure text sets play_need_connect and stops play. A
     * non-null error needs a non-null active presenter.
     */
    private void showPlayErrorOnFloat(String error) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", error);
        if (error != null) {
            boolean needConnect = mEventControlPresenter.equals(mCommonEventControlPresenter) &
                    error.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail));
            bundle.putBoolean("play_need_connect", needConnect);
            if (needConnect && error.equals(getSourceString(SrcStringManager.SRC_preview_no_video_playback_fail))) {
                mEventControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Sent through the float bridge, so mFloatViewBridge toggles the toolbar when it receives this
     * key.
     */
    private void setFloatViewVisible(boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    private void setFloatViewTimeAction(boolean action) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", action);
        ContactBridge.send(mFloatViewBridge, bundle);
    }

    /**
     * Receives overlay bundles. record_total_time is tracked even while hidden; every other key is
     * handled only when visible. Play and pause use the bar second, and state is returned as
     * Boolean true only when play_action was handled, null otherwise. Click types 1 to 4 open card
     * settings, migration, the store or the cloud service page; types 2 to 4 show the other-card
     * dialog instead when isLTEDevDisableOtherCard is true.
     */
    private final ContactBridge.Bridge mFloatViewBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (bundle.containsKey("record_total_time")) {
                String value = bundle.getString("record_total_time");
                mIsRecordTotalTimeShow = value != null;
            }
            if (!getUserVisibleHint()) {
                return null;
            }

            Boolean state = null;
            if (bundle.containsKey("play_action")) {
                boolean start = bundle.getBoolean("play_action");
                if (start) {
                    mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond());
                } else {
                    mEventControlPresenter.pausePlay();
                }

                state = true;
            }
            if (bundle.containsKey("float_display_visibility")) {
                boolean visibility = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(visibility);
            }
            // A reconnect request clears the prompt first, so the old text is gone while the
            // presenter reconnects at the bar second.
            if (bundle.containsKey("play_prompt_conn")) {
                boolean force = bundle.getBoolean("play_prompt_conn");
                if (force) {
                    showPlayPromptOnFloat(null, 0, 0);
                    mEventControlPresenter.reconnectAndPlay(mDateTimeBar.getCurrentTimeInSecond());
                }
            }
            if (bundle.containsKey("bundle_show_tfcard_or_cloud_error_click")) {
                int clickType = bundle.getInt("bundle_show_tfcard_or_cloud_error_click");
                switch (clickType) {
                    case 1:
                        // 去TF卡设置
                        mEventControlPresenter.gotoTfCardSetting();
                        break;
                    case 2:
                        // 去迁移
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudMigrateIfCan();
                        }
                        break;
                    case 3:
                        // 去购买
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            mEventConfigPresenter.gotoCloudStoreIfCan();
                        }
                        break;
                    case 4:
                        // 去云服务页面
                        if (mEventConfigPresenter.isLTEDevDisableOtherCard()) {
                            showUsingOtherCard();
                        } else {
                            Bundle cloudServiceBundle = mEventConfigPresenter.getCloudServiceBundle();
                            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2")
                                    .with("uid_key", cloudServiceBundle.getString("uid_key"))
                                    .with("channel", cloudServiceBundle.getInt("channel"))
                                    .requestCode(REQUEST_CLOUD_STATUS)
                                    .go(getContext());
                        }
                        break;
                }
            }
            return state;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /**
     * Runs on the main looper, so queued work touches views on the UI thread. Message 33 must
     * carry a Boolean obj.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 33) {
                // For a jump, the bar second is saved before start() searches that day, and
                // showSearchResult then plays from it instead of the default record. Recording is
                // stopped after the search is started.
                if ((Boolean) msg.obj) {
                    // 修改时间条的跳转可以播放
                    mDateChangePlayTimeInSec = mDateTimeBar.getCurrentTimeInSecond();
                    start(mDateTimeBar.getCurrentTimeInMillis(), false);
                    mEventControlPresenter.stopRecord(false);
                } else {
                    // The cloud presenter takes an extra true argument in the seek; the common one
                    // gets the second alone.
                    if (mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                        mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond());
                    } else {
                        mEventControlPresenter.startPlay(mDateTimeBar.getCurrentTimeInSecond(), true);
                    }
                }
            } else if (msg.what == 44) {
                Bundle bundle = new Bundle();
                bundle.putString("timebar_move_time", null);
                ContactBridge.send(mFloatViewBridge, bundle);
            } else if (msg.what == 55) {
                mEventControlPresenter.playNext();
            }
        }
    };

    /**
     * Created lazily and reused; onDestroyView dismisses it and clears the reference. The texts
     * and listener are set again on every call, after show.
     */
    private CommonTipDialog mSDWriteDialog;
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
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean byCancel) {

            }
        });
    }

    /**
     * getCalendarDialog(false) may return null, which ends the call. The schedule load is answered
     * through showRecordSchedule. A confirmed date closes the dialog, starts that day without a
     * direct start, and shows the toolbar and overlay time action again. The bar's current second
     * is preselected.
     */
    private void showCalendarDialog() {
        Dialog dialog = getCalendarDialog(false);
        if (dialog == null) {
            return;
        }

        mEventControlPresenter.loadRecordSchedule();
        X35CalendarDialog calendarDialog = (X35CalendarDialog) dialog;
        calendarDialog.enableLandMode(true);
        calendarDialog.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean confirm) {
                if (confirm) {
                    calendarDialog.dismiss();
                    start(calendar.getTimeInMillis(), false);
                    togglePlayViewVisibility(true);
                    setFloatViewTimeAction(true);
                }
            }
        });
        calendarDialog.setSelectedTime(mDateTimeBar.getCurrentTimeInSecond());
        calendarDialog.show();
    }

    /**
     * Built and configured only on first use, so the device name in its text is read at creation.
     * Later calls only show it again.
     */
    private CommonTipDialog mOtherCardDialog;
    private void showUsingOtherCard() {
        if (mOtherCardDialog == null) {
            mOtherCardDialog = new CommonTipDialog(getActivity());
            mOtherCardDialog.show();
            mOtherCardDialog.hideCancelBtn();
            mOtherCardDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mOtherCardDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt), mEventConfigPresenter.getDeviceName()));
        }
        if (!mOtherCardDialog.isShowing()) {
            mOtherCardDialog.show();
        }
    }

    /**
     * The popup fills the width, takes focus, sits centered on the screen and is closed through
     * mHandler after 3 s if still showing.
     */
    private void showAsTopWindow(View dependencyView, String info) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.toast_rectangle, null);
        TextView toastInfo = (TextView) contentView.findViewById(R.id.toast_msg);
        toastInfo.setText(info);

        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        int[] pos = new int[2];
        dependencyView.getLocationOnScreen(pos);

        popupWindow.showAtLocation(dependencyView, Gravity.CENTER, 0, 0);
        popupWindow.update();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }, 3 * 1000);
    }

    /**
     * 跳转下载页面
     */
    private void gotoDownload() {
        // leave() must succeed first, and nothing happens when the bar has no blocks or the config
        // presenter returns no bundle. Running play is then stopped, so the download page does not
        // run beside it. The route depends on which presenter is active.
        if (!leave()) {
            return;
        }

        if (mDateTimeBar.isBlockEmpty()) {
            return;
        }

        boolean cloud = mEventControlPresenter.equals(mCloudEventControlPresenter);
        Bundle bundle = mEventConfigPresenter.configDownloadPage(cloud, mDateTimeBar.getCurrentTimeInSecond() * 1000L);
        if (bundle == null) return;

        // Only for the common source are the stop state and sound-off applied, as in onPause.
        if (mEventControlPresenter.stopPlay()) {
            mEventControlPresenter.stopAllRecord();
            if (!cloud) {
                showStopPlayState();
                mEventControlPresenter.enableSound(false, true, false, false);
            }
            showPlayButton();
        }

        Router.build(cloud ? "com.bravora.modulemain.activity.videodownload.CloudVideoDownloadActivity" :
                "com.bravora.modulemain.activity.videodownload.TFCardVideoDownloadActivity")
                .with(bundle).go(this);
    }
    /**
     * Set from the overlay's record_total_time messages and cleared by onLiveClicked. It decides
     * whether showRecordDuration pushes its text.
     */
    private boolean mIsRecordTotalTimeShow;
    private String mRecordTotalTime;
    /**
     * Set by requestSDWritePermissions; showSDWriteDialog uses it to pick the dialog text.
     */
    private boolean isCloudEventSearch;
    /**
     * Builds the prefix plus minutes (') and seconds ("). For example, 0 gives "0", 45 gives 45",
     * 120 gives 2', and 125 gives 2'5". The text is kept in mRecordTotalTime, and sent only while
     * the overlay shows the total.
     */
    private final void showRecordDuration(int duration) {
        StringBuilder builder = new StringBuilder(getSourceString(SrcStringManager.SRC_src_device_playback_Total_video));
        if (duration <= 0) {
            mRecordTotalTime = builder.append("0").toString();
        } else {
            int minute = duration/60;
            int second = duration%60;
            if (minute == 0) {
                mRecordTotalTime = String.format(builder.append("%1$d\"").toString(), second);
            } else if (second == 0) {
                mRecordTotalTime = String.format(builder.append("%1$d'").toString(), minute);
            } else {
                mRecordTotalTime = String.format(builder.append("%1$d\'%2$d\"").toString(), minute, second);
            }
        }

        if (mIsRecordTotalTimeShow) {
            notifyRecordTime(mRecordTotalTime);
        }
    }

    /**
     * Sent with sendByStick, as the rotation hand-off is; null clears the label.
     */
    private void notifyRecordTime(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("record_total_time", value);
        ContactBridge.sendByStick(mFloatViewBridge, bundle);
    }
}
