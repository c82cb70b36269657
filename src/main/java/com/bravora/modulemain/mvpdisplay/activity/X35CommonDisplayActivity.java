/*
 * Runs the camera video preview screen for both live view and playback. It reads the device id,
 * channel and entry type from the intent into one shared Bundle, then builds a float fragment and
 * one of four control fragments: live or playback, each in a portrait or landscape form. The
 * presenter drives the screen through the IView callbacks here. Once onRenderInit hands over the
 * RenderPipe, each render event is passed on to every fragment in mFragments. Rotation goes
 * through change2PortUI or change2LangUI, which resize the layout and switch to the fragment that
 * fits. Leaving goes through handleExit, where any fragment can block the exit.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.jagles.view.JAGLSurfaceView;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.android.material.tabs.TabLayout;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.commonutils.weight.SingleLineZoomTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.display.X35DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.CustomLoadingView;
import com.bravora.modulemain.widget.TrigonView;
import com.bravora.modulemain.x350.view.dialog.X35BottomSheetDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 预览页面，直播与回看共用<br>
 *     {@link #mRenderPipe} 多画面播放管线。负责处理多画面播放逻辑及交互<br>
 */
public class X35CommonDisplayActivity extends BaseMVPActivity implements X35SurfaceConfigContact.IView {

    /**
     * Set only by change2PortUI and change2LangUI and kept across recreation. While true, the
     * title, stream speed and settings icon are hidden whatever the presenter asks.
     */
    private boolean mIsLandUI;                  // 界面显示是否横屏
    /**
     * True only from an onCreate with saved state until initView ends its restore branch, which
     * sets it back to false.
     */
    private boolean mRestore;                   // 通过系统恢复
    /**
     * Set to true by handle2Playback and to false by handle2Live. Picks the PV log name and the
     * fragment to keep after recreation.
     */
    private boolean mIsPlayback;                // 是否处于回看

    /**
     * Read once from the "uid_key" extra. It is copied into the shared bundle and used as the key
     * for the cloud ad no-tips record.
     */
    private String mUID;
    private boolean mSoundOn;
    /**
     * The channel first asked for through the intent, default 0. getChannel asks the presenter
     * instead, so this value can differ from the selected channel once the user switches.
     */
    private int mChannel;
    /**
     * Entry type from the "from" extra, default 4. It picks live (4 or 11) or playback at start,
     * and how handleExit leaves the screen.
     */
    private int mFromType;
    /**
     * One argument Bundle shared by the presenter and every fragment through addFragment. A key
     * put here, such as "event_type", reaches any fragment created afterwards.
     */
    private Bundle mBundle;
    /**
     * Screen size in portrait terms, whatever the current rotation: width holds the short side and
     * height the long side.
     */
    private Size mScreenSize;
    private AlertDialog mNotSupportDialog;
    /**
     * Created only for portrait requests in getCalendarDialog and dismissed on every configuration
     * change.
     */
    private X35BottomSheetDialog mCalendarDialogV2;
    private DisplayLogCollector mLogger;

    /**
     * Set to true once the pipeline's surface callback runs. Nothing in this class sets it back to
     * false.
     */
    private boolean mIsSurfaceCreated = false;  // 视频是否准备好
    private boolean mIsGoingFinish = false;     // 当前在退出页面
    /**
     * Volatile because the capture callback may run on another thread. Set by
     * showThumbCaptureResult and passed as "result" to the main page when leaving.
     */
    private volatile boolean mCaptureResult = false; // 当前截图结果
    /**
     * Height of the video area in portrait. initView sets it to half the portrait screen height,
     * and it is also saved and read back across recreation. Zero makes change2PortUI fall back to
     * a dimension resource.
     */
    private int mDefaultDisplayAreaHeight = 0;  // 默认播放页面位置高度
    /**
     * Height a 16:9 picture needs across the full portrait width. It sizes the loading view.
     */
    private int mDefaultDisplayViewHeight = 0;  // 默认播放视图高度
    /**
     * Status bar height as a share of the area height, halved. It is passed negated to the
     * pipeline as the texture's vertical offset.
     */
    private float mVerticalOffset = 0;          // 纹理顶部距离默认播放页面顶部部分占高度的比例
    /**
     * Top margin of the loading view in portrait, worked out in updateDisplayRelativeLayout from
     * the title bar, the status bar and a fixed 54dp.
     */
    private int mDefaultDisplayViewVerticalOffset = 0;  // 默认距离播放页面顶部的距离
    /**
     * Not null while a cloud promotion dialog is counting down. The landscape switch forces its
     * onFinish so the portrait-only dialog closes.
     */
    private CountDownTimer mCloudAdTimer;       // 倒计时广告
    /**
     * At most one frame-size update waits here. It clears the field when it runs, and it is posted
     * only in portrait; a change that arrives in landscape waits for the next portrait
     * configuration.
     */
    private Runnable mFrameSizeChangeRunnable;  // 帧尺寸变化后更新画面比例的Runnable

    /**
     * 预览页面控制器
     */
    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter =
            new X35SurfaceConfigPresenter();

    /**
     * 预览页面的Fragment列表，用于分发渲染及页面事件
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();
    /**
     * The control fragment last chosen by one of the change2 methods. Rotation reads its
     * isPlayback to decide whether to re-enter live or playback.
     */
    private X35DisplayFragment mCurrentDisplayFragment;
    /**
     * The value of mCurrentDisplayFragment before the latest switch; isPlaybackCreated reads it.
     */
    private X35DisplayFragment mLastDisplayFragment;
    /**
     * Overlay fragment in display_float_fl. It is found by tag after recreation or made by
     * getFloatFragment.
     */
    private X35DisplayFragment mFloatFragment;
    /**
     * 横屏模式下，直播时功能列表。初始化于{@link X35CommonDisplayActivity#getLiveFragment4Land()}
     */
    private X35DisplayFragment mLiveControl4LandFragment;
    /**
     * 横屏模式下，回看时功能列表。初始化于{@link X35CommonDisplayActivity#getEventFragment4Land()}
     */
    private X35DisplayFragment mEventControl4LandFragment;
    /**
     * 竖屏模式下，直播时功能列表。初始化于{@link X35CommonDisplayActivity#getLiveFragment()}
     */
    private X35DisplayFragment mLiveControlFragment;
    /**
     * 竖屏模式下，回看时功能列表。初始化于{@link X35CommonDisplayActivity#getEventFragment()}
     */
    private X35DisplayFragment mEventControlFragment;

    /**
     * Shared with every fragment in addFragment. Buttons 39, 42 and 43 are reached through it by
     * id in this class.
     */
    private final X35DisplayFunctionViewHelper mFunctionViewHelper = new X35DisplayFunctionViewHelper();
    private MultiItemWrapperWindow mChannelWindow;
    private MultiItemWrapperWindow mDisplayModeWindow;
    /**
     * Options last given by updateDisplayModeDialog. setDisplayMode looks through them to find the
     * icons for the new mode, so they must be filled first.
     */
    private List<MultiItemData> mDisplayModes;
    /**
     * Set once in onRenderInit; later pipes are ignored. Most methods here dereference it without
     * a check, so they expect the pipeline to be ready.
     */
    private RenderPipe mRenderPipe;
    /**
     * Enabled in initData and disabled in onDestroy. Orientation requests are passed to it, and
     * value -1 is sent when the surface is created.
     */
    private CLOrientationDetector mOrientationListener;

    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Not null only while the night-mode guide is showing. The guide's onRemoved, the landscape
     * switch and onDestroy each clear it.
     */
    private Controller mController; // 引导区域控制器
    /**
     * Tab tagged 2. The tag values 2 (local) and 1 (cloud) are what updateTabStatusWhenModeChanged
     * compares against.
     */
    private TabLayout.Tab mLocalTab; // 录像回放面板本地标签
    private TabLayout.Tab mCloudTab; // 录像回放面板云端标签

    /**
     * Counts reconnect attempts. This class only raises it and never resets it.
     */
    private int mReConnectTimes = 0;

    public int getReConnectTimes() {
        return mReConnectTimes;
    }

    /**
     * Raises the counter by one on each call and takes no value.
     */
    public void setReConnectTimes() {
        mReConnectTimes++;
    }

    /**
     * The views below are filled by ButterKnife.bind in init, so no method that touches them may
     * run before init.
     */
    @BindView(R.id.display_loading_clv)
    CustomLoadingView mLoadingClv;

    @BindView(R.id.display_view)
    JAGLSurfaceView mDisplayView;

    @BindView(R.id.main_screenshot_snv)
    ScreenshotNotifyView mDisplayScreenshotSnv;

    @BindView(R.id.main_display_area)
    FrameLayout mDisplayAreaFl;

    /**
     * Holds the control panels. Its top padding pushes them below the portrait video area.
     */
    @BindView(R.id.play_control_fl)
    FrameLayout mPlayControlFl;

    @BindView(R.id.main_title_back_img)
    ImageView mTitleBackIv;

    @BindView(R.id.main_title_settings_img)
    ImageView mTitleSettingsIv;

    @BindView(R.id.main_title)
    TextView mTitleTv;

    @BindView(R.id.main_title_flow)
    TextView mTitleFlowTv;

    @BindView(R.id.main_title_fl)
    FrameLayout mTitleFl;

    @BindView(R.id.main_title_content_ll)
    LinearLayout mTitleContentLl;

    /**
     * Shown instead of mTitleContentLl during playback, so the title bar holds the cloud and local
     * tabs.
     */
    @BindView(R.id.main_title_playback_fl)
    FrameLayout mTitlePlaybackTabFl;

    @BindView(R.id.main_title_playback_tab_divider)
    View mTitlePlaybackTabDivider;

    /**
     * Holds the cloud and local tabs. The event fragments register on it as tab listeners when
     * they are created.
     */
    @BindView(R.id.main_title_tab)
    TabLayout mTitlePlayback;

    @BindView(R.id.display_float_fl)
    FrameLayout mDisplayFloatFl;

    @BindView(R.id.play_live_control_fl)
    FrameLayout mPlayLiveControlFl;

    // 直播横屏时显示
    @BindView(R.id.play_live_control_float_fl)
    FrameLayout mPlayLiveControlFloatFl;

    // 回看竖屏时显示
    @BindView(R.id.play_event_control_fl)
    FrameLayout mPlayEventControlFl;

    // 回看横屏时显示
    @BindView(R.id.play_event_control_float_fl)
    FrameLayout mPlayEventControlFloatFl;

    /**
     * Default 16:9 picture aspect, about 1.778. It sets mDefaultDisplayViewHeight and is handed to
     * the portrait event fragment.
     */
    private final float mAspect = 16.0f / 9.0f;
    /**
     * The float fragment seen as FloatWidgetContact.IView. The play button and record status calls
     * are passed on to it.
     */
    private FloatWidgetContact.IView mFloatView;
    /**
     * Registered with ContactBridge under tag "float" in init and removed in onDestroy. It is also
     * the first argument to sendByStick when a cruise_status bundle is sent.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {

        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle arguments) {
            return null;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_x35;
    }

    @Override
    protected void addPresenters() {
        // Hands the only presenter to the base activity's presenter list.
        addToPresenters(mDisplayConfigPresenter);
    }

    /**
     * The mode, orientation and area height flags are read from saved state before super.onCreate,
     * so the restore branch in initView can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);

        // 设备列表不可用时直接退出
        if (null == DeviceListManager.getDefault()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones onCreate reads back; otherwise a recreated screen starts in
        // live portrait with the default height.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // PV统计开始
        String model = mIsPlayback ? "PPlayback" : "PLive";
        // true marks the start of a visit; onPause sends the false call with the name chosen from
        // mIsPlayback at that time.
        GlobalPVStsLog.getInstance().save(model, true);
    }

    @Override
    protected void init() {
        // Views are bound first because initData and initView touch them. initData runs before
        // initView, which needs mScreenSize, mBundle and the orientation detector.
        ButterKnife.bind(this);
        initData();
        initView();
        initStatusBar();
        ContactBridge.register(mFloatBridge);
    }

    /**
     * Before pausing, logs the split mode and, when the display mode is above 0, the install mode
     * as 0 for wall mode and 1 otherwise. The null check covers a pause before the pipeline
     * exists.
     */
    @Override
    protected void onPause() {
        if (mRenderPipe != null) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(mRenderPipe.isWallMode() ? 0 : 1);
            }
        }
        super.onPause();

        // PV统计结束
        String model = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(model, false);
    }

    @Override
    protected void onDestroy() {
        // Uploads the logs, stops the orientation detector, detaches the render listener, and
        // undoes the receiver, the bridge and any guide, in that order.
        super.onDestroy();
        // 上传日志
        mLogger.upload();
        mOrientationListener.disable();

        mRenderPipe.setOnRenderChangedListener(null);
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }

        ContactBridge.unregister(mFloatBridge);

        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    private void initData() {
        // A missing "channel" extra gives 0 and a missing "from" gives 4. A missing "timestamp"
        // reads as -1 and is left out of the bundle.
        mLogger = new DisplayLogger(this);
        mUID = getIntent().getStringExtra("uid_key");
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);

        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        int timeStamp = getIntent().getIntExtra("timestamp", -1);
        if (timeStamp != -1) {
            mBundle.putInt("timestamp", timeStamp);
        }
        // The presenter gets the same Bundle instance that addFragment later gives to each
        // fragment.
        mDisplayConfigPresenter.setArguments(mBundle);

        // Entry types 21 and 7 mark the logger with IsAlarm(true). handleExit also treats these
        // two values apart.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        // getRealMetrics includes the system bars. In landscape the two sides are swapped, so a
        // 2340x1080 report becomes width 1080 and height 2340, just as in portrait. The 1080x1920
        // start value is always overwritten.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(metrics.heightPixels);
            mScreenSize.setHeight(metrics.widthPixels);
        } else {
            mScreenSize.setWidth(metrics.widthPixels);
            mScreenSize.setHeight(metrics.heightPixels);
        }

        // Listens only for screen-off, which ends the screen at once through handleExit.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver,intentFilter);

        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    private void initView() {
        // Mirrors the back arrow for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackIv.setRotationY(180);
        }
        // 禁止休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleSettingsIv.setImageResource(R.mipmap.preview_icon_setup);

        // 画面内加载等待
        mDisplayView.setILoadingMask(mLoadingClv);

        // 计算初始比例显示需要的高度
        mDefaultDisplayViewHeight = (int) (mScreenSize.getWidth() / mAspect);

        // 默认最大可播放高度为屏幕一半
        mDefaultDisplayAreaHeight = mScreenSize.getHeight() / 2;

        // After recreation the fragment manager already holds the float fragment under its class
        // name, so it is only registered again. Otherwise a new one is made, registered and added
        // to display_float_fl.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if (null == mFloatFragment) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                    getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }

        // After recreation each control fragment the system brought back is kept and registered
        // only if it matches the saved mode and orientation; all others are removed. The fields
        // are still null here, so the change2 calls below look the kept fragment up by tag again.
        if (mRestore) {
            // 直播竖屏
            X35DisplayFragment x35LiveControlFragment = findFragmentByTag(X35LiveControlFragment.class);
            if (null != x35LiveControlFragment) {
                if (!mIsPlayback && !mIsLandUI) {
                    addFragment(x35LiveControlFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), x35LiveControlFragment);
                }
            }

            // 直播横屏
            X35DisplayFragment x35LiveControl4LandFragment = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (null != x35LiveControl4LandFragment) {
                if (!mIsPlayback && mIsLandUI) {
                    addFragment(x35LiveControl4LandFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), x35LiveControl4LandFragment);
                }
            }

            // 回看竖屏
            X35DisplayFragment x35EventControlFragment = findFragmentByTag(X35EventControlFragment.class);
            if (null != x35EventControlFragment) {
                if (mIsPlayback && !mIsLandUI) {
                    addFragment(x35EventControlFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), x35EventControlFragment);
                }
            }

            // 回看横屏
            X35DisplayFragment x35EventControl4LandFragment = findFragmentByTag(X35EventControl4LandFragment.class);
            if (null != x35EventControl4LandFragment) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(x35EventControl4LandFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), x35EventControl4LandFragment);
                }
            }

            // Event type 0 adds no "event_type" key to the bundle.
            if (mIsPlayback) {
                change2Playback(0);
            } else {
                change2Live();
            }

            // This runs after the portrait switch above, and change2LangUI then moves to the
            // landscape live or playback fragment based on mCurrentDisplayFragment.
            if (mIsLandUI) {
                change2LangUI();
            }

            // 恢复保存的播放页面高度
            if (mDefaultDisplayAreaHeight != 0) {
                // 调整页面适配区域的内边距
                mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight +
                        getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
            }

            mRestore = false;
        } else if (mFromType == 4 || mFromType == 11) {
            change2Live();
        } else {
            change2Playback(0);
        }
    }

    /**
     * Shows the night-mode guide only when the "setting" preferences still allow it. The guide
     * points at the settings icon and has a triangle pointer drawn from the icon to the panel.
     */
    private void showNightModeNewGuide() {
        SettingSharePreferencesManager manager = new SettingSharePreferencesManager(this,
                "setting");
        if (manager.shouldShowNightModeGuide()) {
            mController = NewbieGuide.with(this)
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.dialog_x35_preview_night_mode_tips)
                            .setEverywhereCancelable(false)
                            .addHighLight(mTitleSettingsIv,
                                    HighLight.Shape.CIRCLE, 0, 20, null)
                            .setOnLayoutInflatedListener((view, controller) -> {
                                // The panel is 80% of the portrait screen width, so 864 px on a
                                // 1080 px screen.
                                LinearLayout linearLayout = view.findViewById(R.id.dialog_ll);
                                TextView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
                                TextView confirmBtn = view.findViewById(R.id.dialog_confirm_btn);
                                TextView contentTv = view.findViewById(R.id.content_tv);
                                TextView content2Tv = view.findViewById(R.id.content2_tv);
                                TrigonView trigonView = view.findViewById(R.id.trigon_view);
                                linearLayout.getLayoutParams().width =
                                        (int) (mScreenSize.getWidth() * 0.8f);

                                cancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
                                confirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                                content2Tv.setText(SrcStringManager.SRC_devicesetting_Settings_Picture_Night);
                                String lightStr = getString(SrcStringManager.SRC_play_lamp_control);
                                // Builds old-name, then the light control name in quotes, then the
                                // moved-function text.
                                String srcStr = String.format("%1$s \"%2$s\" %3$s",
                                        getString(SrcStringManager.SRC_devicesetting_The_old),
                                        lightStr,
                                        getString(SrcStringManager.SRC_devicesetting_function_has_been_moved));

                                SpannableString string = new SpannableString(srcStr);
                                if (srcStr.contains(lightStr)) {
                                    // The span starts one character before the name and ends two
                                    // after its length so both quotes are coloured, with the end
                                    // index exclusive. In "Old \"Lamp\" moved" the name is at
                                    // index 5, so start 4 and end 10 cover "\"Lamp\"".
                                    int start = srcStr.indexOf(lightStr) - 1;
                                    int end = start + lightStr.length() + 2;
                                    // The span is skipped unless it starts after index 0 and ends
                                    // before the last character.
                                    if (start > 0 && end < srcStr.length()) {
                                        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                contentTv.append(string);

                                // The left button opens the frame settings path through the
                                // presenter before closing the guide; the right button only closes
                                // it.
                                cancelBtn.setOnClickListener(v -> {
                                    mDisplayConfigPresenter.configFrameSettingPath();
                                    if (mController != null) {
                                        mController.remove();
                                    }
                                });

                                confirmBtn.setOnClickListener(v -> {
                                    if (mController != null) {
                                        mController.remove();
                                    }
                                });

                                // 需要等WRAP_CONTENT的LL布局完成后取值
                                linearLayout.post(() -> {
                                    // Triangle tip is 20dp below the settings icon's centre. The
                                    // base corners sit 20dp below the panel top at 10% and 90% of
                                    // the screen width, so 108 and 972 px on a 1080 px screen.
                                    int offset = (int) DisplayUtil.dip2px(X35CommonDisplayActivity.this, 20f);
                                    int titleSettingCenterX =
                                            mTitleSettingsIv.getLeft() + mTitleSettingsIv.getWidth()/2;
                                    int titleSettingsY = mTitleSettingsIv.getTop() + mTitleSettingsIv.getHeight() + offset;

                                    int trigonSecondPointX = mScreenSize.getWidth() / 10;
                                    int trigonThirdPointX = (mScreenSize.getWidth() - mScreenSize.getWidth() / 10);

                                    trigonView.setFirstPoint(titleSettingCenterX, titleSettingsY);
                                    trigonView.setSecondPoint(trigonSecondPointX, linearLayout.getTop() + offset);
                                    trigonView.setThirdPoint(trigonThirdPointX, linearLayout.getTop() + offset);
                                    trigonView.setVisibility(View.VISIBLE);
                                });
                            }))
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {

                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            // Clears the preference so later calls skip the guide, and drops
                            // mController so onDestroy and change2LangUI do not remove it again.
                            if (manager != null) {
                                manager.setShowNightModeGuide(false);
                            }
                            mController = null;
                        }
                    })
                    .setLabel("NIGHT_MODE_NEW_GUIDE")
                    .build();

            mController.show();
        }
    }

    /**
     * Lets content draw under a transparent status bar and moves the title down by the status bar
     * height. It runs again on each portrait system UI visibility change and on a configuration
     * change that stays in portrait.
     */
    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
        setTitleTopMargin(statusBarHeight);
        StatusBarCompatUtil.setStatusBarFullTransparent(this);
    }

    /**
     * Does nothing if the title container has no layout params yet.
     */
    private void setTitleTopMargin(int margin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleFl.getLayoutParams();
        if (lp != null) {
            lp.topMargin = margin;
            mTitleFl.setLayoutParams(lp);
        }
    }

    /**
     * Makes the float fragment once and registers it. The caller still has to add it to a
     * container.
     */
    private Fragment getFloatFragment() {
        if (null == mFloatFragment) {
            mFloatFragment = new X35DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }

        return mFloatFragment;
    }

    // 直播页面控件（竖屏）
    private Fragment getLiveFragment() {
        // Created and registered on first use only; later calls return the same instance.
        if (null == mLiveControlFragment) {
            mLiveControlFragment = new X35LiveControlFragment();
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    // 回看页面控件（竖屏）
    private Fragment getEventFragment() {
        if (null == mEventControlFragment) {
            mEventControlFragment = new X35EventControlFragment();
            addFragment(mEventControlFragment);
            // The portrait event fragment is added as a tab listener so tab selections in the
            // title reach it.
            mTitlePlayback.addOnTabSelectedListener((X35EventControlFragment) mEventControlFragment);
        }
        return mEventControlFragment;
    }

    // 直播页面控件（横屏）
    private Fragment getLiveFragment4Land() {
        if (null == mLiveControl4LandFragment) {
            mLiveControl4LandFragment = new X35LiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    // 回看页面控件（横屏）
    private Fragment getEventFragment4Land() {
        if (null == mEventControl4LandFragment) {
            mEventControl4LandFragment = new X35EventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
            // The landscape event fragment becomes a tab listener too, so both event fragments can
            // receive the same tab selections.
            mTitlePlayback.addOnTabSelectedListener((X35EventControl4LandFragment) mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * Adds the fragment to the event list only once, but always gives it the shared Bundle, the
     * function helper and this view again, even if it was already listed.
     */
    private void addFragment(X35DisplayFragment f) {
        if (!mFragments.contains(f)) {
            mFragments.add(f);
        }
        f.setArguments(mBundle);
        f.setViewHelper(mFunctionViewHelper);
        f.setIDisplayView(this);
    }

    /**
     * The system back key goes through handleExit as a non-manual exit.
     */
    @Override
    final public void onBackPressed() {
        handleExit(false, false);
    }

    /**
     * The title's back icon goes through handleExit as a manual exit.
     */
    @OnClick(R.id.main_title_back_img)
    public final void onBackClicked(View v) {
        handleExit(true, false);
    }

    /**
     * 统一处理页面退出
     * @param byManual 是否通过返回按钮触发
     * @param finishNow 是否立即结束页面
     */
    private void handleExit(boolean byManual, boolean finishNow) {
        // Unless the exit is immediate, each fragment is asked in list order, and the first one
        // whose back returns false cancels the exit without asking the rest.
        if (!finishNow) {

            for (X35DisplayFragment f : mFragments) {
                if (!f.back(byManual)) {
                    return;
                }
            }
        }
        mIsGoingFinish = true;

        for (X35DisplayFragment f : mFragments) {
            f.exit(finishNow);
        }
        final boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
        // An immediate exit sets RESULT_OK only when return_pre_page is set and the entry type is
        // 11.
        if (finishNow) {
            if (returnPrePage) {
                if (mFromType == 11) {
                    setResult(RESULT_OK);
                }
            }
            finish();
        } else {
            // Waits 200 ms before leaving, or 300 ms when the pipeline's display mode is not 0.
            long delay = 200;
            if (mRenderPipe.getDisplayMode() != 0) {
                delay = 300;
            }
            mDisplayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Entry types 7 and 21, or 11 with return_pre_page, return a result to the
                    // caller. Any other type routes to the main activity with "from" 10 and the
                    // capture flag, clearing the activities above it.
                    if (mFromType == 7 ||
                            mFromType == 21 ||
                            (returnPrePage && mFromType == 11)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                                .with("from", 10)
                                .with("result", mCaptureResult)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(X35CommonDisplayActivity.this);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array is ignored.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }

        // Only request code 101 is handled, and only the first result is checked before
        // FileUtil.initialize.
        if (requestCode == 101) {
            // 申请SD卡读写权限
            if (grantResults[0] >= 0) {
                // 用户允许改权限，0：PERMISSION_GRANTED， -1：PERMISSION_DENIED
                FileUtil.initialize(this);
            }
        }
    }

    @Override
    public void requestOrientation(int requestOrientation) {
        // Passed straight to the orientation detector.
        mOrientationListener.requestOrientation(requestOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read before super runs so the end of this method can tell whether
        // portrait stayed portrait.
        int beforeOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // Open popups are closed first because their layout depends on the old orientation.
        if (mCalendarDialogV2 != null && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();
        }

        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();

            if (mFrameSizeChangeRunnable != null) {
                // A frame-size update that arrived in landscape was kept but not posted; posting
                // it here applies the new aspect in portrait.
                mDisplayView.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();

            if (mCloudAdTimer != null) {
                // Calling onFinish closes the cloud ad dialog, which is shown only in portrait.
                mCloudAdTimer.onFinish();
            }
        }

        // 竖屏下方向未改变时重新设置状态栏
        if (beforeOrientation == Configuration.ORIENTATION_PORTRAIT &&
                beforeOrientation == newConfig.orientation) {
            initStatusBar();
        }
    }

    /**
     * Clears full screen through both the window attributes and clearFlags. It drops the landscape
     * insets listener and keeps system UI visible, showing the title again whenever visibility
     * changes.
     */
    protected void change2PortUI() {
        mIsLandUI = false;
        // 竖屏显示状态栏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 系统界面可见性变化时重新设置状态栏并显示标题栏
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setOnApplyWindowInsetsListener(null);
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar();
                mTitleFl.setVisibility(View.VISIBLE);
            }
        });

        // 更新渲染管线为竖屏
        mRenderPipe.setIsX35Display(true);

        // 界面调整
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();

        // 初始化控件高度
        layoutParams.height = mDefaultDisplayAreaHeight == 0 ?
                getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height)
                : mDefaultDisplayAreaHeight;
        mDisplayAreaFl.setLayoutParams(layoutParams);

        // The loading view covers the 16:9 picture area, not the whole area, using the saved
        // offset and view height.
        FrameLayout.LayoutParams loadingLayoutParams = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();
        loadingLayoutParams.topMargin = mDefaultDisplayViewVerticalOffset;
        loadingLayoutParams.height = mDefaultDisplayViewHeight;
        mLoadingClv.setLayoutParams(loadingLayoutParams);
        mLoadingClv.updateWidthAndHeight(mScreenSize.getWidth(), loadingLayoutParams.height);

        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.VISIBLE);
        // Puts back the portrait texture offset that change2LangUI set to 0.
        mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);
        // Keeps the current mode and moves to its portrait fragment; this needs
        // mCurrentDisplayFragment to be set already.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback(0);
        } else {
            change2Live();
        }
    }

    /**
     * Landscape counterpart of change2PortUI: full screen, hidden navigation, a full-size video
     * area, texture offset 0, and the landscape control fragment for the current mode.
     */
    protected void change2LangUI() {
        mIsLandUI = true;
        // 横屏隐藏状态栏
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // When any system inset is above zero, API 29 and later get all system window insets
            // set to 0. Older versions keep left, right and bottom and only clear the top, so
            // insets 80, 0, 0, 48 become 0, 0, 0, 48.
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    int top = windowInsets.getSystemWindowInsetTop();
                    int bottom = windowInsets.getSystemWindowInsetBottom();
                    int left = windowInsets.getSystemWindowInsetLeft();
                    int right = windowInsets.getSystemWindowInsetRight();
                    if (top > 0 || left > 0 || right > 0 || bottom > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            WindowInsets build = new WindowInsets.Builder(windowInsets).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                            return build;
                        } else {
                            return windowInsets.replaceSystemWindowInsets(left, 0, right, bottom);
                        }
                    }
                    return windowInsets;
                }
            });
        }
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Each visibility change, such as bars shown by a swipe, applies the immersive full-screen
        // flags again.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });

        // 更新渲染管线为横屏
        mRenderPipe.setIsX35Display(false);

        // 界面调整
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDisplayAreaFl.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams loadingLayoutParams = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();
        loadingLayoutParams.topMargin = 0;
        loadingLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mLoadingClv.setLayoutParams(loadingLayoutParams);
        // Width and height are swapped because the stored size is in portrait terms and the view
        // now fills the landscape screen.
        mLoadingClv.updateWidthAndHeight(mScreenSize.getHeight(), mScreenSize.getWidth());

        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.GONE);
        mRenderPipe.setTextureVerticalOffset(0, mChannel);

        // Closes the not-supported dialog, the channel popup and the guide, since none of them are
        // laid out for landscape.
        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }

        // 选择通道弹框隐藏
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }

        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }

        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplayView;
    }

    /**
     * 视频画面是否已创建
     */
    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        // Comes from the presenter, so it follows channel switches, unlike mChannel.
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showPlayButton() {
        // Unlike isPlayButtonShowing this has no null check, so the float fragment must already be
        // set.
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        if (mFloatView != null) {
            return mFloatView.isPlayButtonShowing();
        }
        return false;
    }

    @Override
    public void showTitle(String title) {
        // Ignored in landscape, so the title keeps its old text until it is called again in
        // portrait.
        if (mIsLandUI) {
            return;
        }
        mTitleTv.setText(title);
    }

    @Override
    public void showStreamSpeed(String speed) {
        // The unit is appended to the given string, so "128" shows as "128KB/s".
        mTitleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean shouldShow) {
        // Landscape always hides the speed, whatever shouldShow says.
        if (mIsLandUI) {
            mTitleFlowTv.setVisibility(View.GONE);
        } else {
            mTitleFlowTv.setVisibility(shouldShow ? View.VISIBLE: View.GONE);
        }
    }

    @Override
    public void showSettingEntry(boolean shouldShow) {
        // Landscape always hides the settings icon, whatever shouldShow says.
        if (mIsLandUI) {
            mTitleSettingsIv.setVisibility(View.GONE);
        } else {
            mTitleSettingsIv.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any fragment whose leave returns false stops the move; otherwise the presenter picks the
     * settings target and calls goSettings.
     */
    @OnClick(R.id.main_title_settings_img)
    void onSettingClicked(View view) {
        for (X35DisplayFragment f : mFragments) {
            if (!f.leave()) {
                return;
            }
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(Intent intent) {
        startActivity(intent);
    }

    /**
     * 通知管线当前是否为单画面
     * @param isSingleScreen
     */
    @Override
    public void markSingleScreen(boolean isSingleScreen) {
        // Passes the single-screen flag to the pipeline.
        mRenderPipe.markSingleScreen(isSingleScreen);
    }

    @Override
    public boolean isLandscapeDisplay() {
        // Reads the current resource configuration, so it follows rotation at once.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    /**
     * 管线初始化
     * @param pipe
     */
    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Only the first pipe is kept; any later call is ignored.
        if (mRenderPipe == null) {
            mRenderPipe = pipe;

            mRenderPipe.setSurfaceCallback((width,height) -> {
                // Once the surface exists, -1 is sent to the orientation detector, and the
                // presenter configures the pipeline with a starting offset of area height over
                // view height plus 0.1. For 960 and 607 that is about 1.58 + 0.1 = 1.68.
                mOrientationListener.requestOrientation(-1); // 释放方向控制
                mIsSurfaceCreated = true;
                float initVerticalOffset = (float) mDefaultDisplayAreaHeight / (float) mDefaultDisplayViewHeight + 0.1f;
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, initVerticalOffset);
                // Channel 0 is selected through the presenter and each fragment is told directly.
                // Any other starting channel is left to the pipeline's selectScreen.
                if (mChannel == 0) {
                    mDisplayConfigPresenter.selectChannel(0);
                    for (X35DisplayFragment f : mFragments) {
                        f.onSelectScreenChanged(false,-1, 0);
                    }
                } else {
                    mRenderPipe.selectScreen(mChannel);
                }
            });

            // 渲染事件转发给各Fragment
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                // Each render event is passed to every registered fragment in list order.
                @Override
                public void onSingleClicked(int x, int y, int displayMode,int channel) {
                    for (X35DisplayFragment f : mFragments) {
                        f.onSingleClicked(x, y, displayMode,channel);
                    }
                }

                @Override
                public void onDoubleClicked(int x, int y, int totalCount,int channel) {
                    // Only a double click with a total count of 0 does anything here: it hides the
                    // loading view if it is visible.
                    if (totalCount == 0) {
                        if (mLoadingClv.getVisibility() == View.VISIBLE) {
                            mLoadingClv.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onScaleZoomBack(float originWidth, float originHeight, float scale) {
                    for (X35DisplayFragment f : mFragments) {
                        f.onScaleZoomBack(originWidth, originHeight, scale);
                    }
                }

                @Override
                public void onPageChanged(int page, int totalPageCount, int totalCount, int channel) {
                    for (X35DisplayFragment f : mFragments) {
                        f.onPageChanged(page, totalPageCount, totalCount, channel);
                    }
                }

                @Override
                public void onScroll(int channel) {
                    for (X35DisplayFragment f : mFragments) {
                        f.onScroll(channel);
                    }
                }

                @Override
                public void onScreenVisibilityChanged(int displayMode, int[] withoutVisible, int[] withVisible, int[] withError) {
                    // Display modes 0 and 2 get a border colour of 0 and mode 1 gets white. Any
                    // other mode keeps its border before the fragments are told.
                    if (displayMode == 2
                            || displayMode == 0) {
                        mRenderPipe.setBorderColor(0, 0);
                    } else if (displayMode == 1) {
                        mRenderPipe.setBorderColor(Color.WHITE, 0);
                    }
                    for (X35DisplayFragment f : mFragments) {
                        f.onScreenVisibilityChanged(displayMode, withoutVisible, withVisible, withError);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean b, int channel,int index) {
                    // The presenter stores the index, not the channel argument, as the selected
                    // channel.
                    mDisplayConfigPresenter.selectChannel(index);
                    for (X35DisplayFragment f : mFragments) {
                        f.onSelectScreenChanged(b, channel, index);
                    }

                    // When the presenter asks for a cruise refresh, function view 39 exists and
                    // the pipeline allows cruise, a cruise_status of true is sent through the
                    // float bridge.
                    if (mDisplayConfigPresenter.shouldUpdatePanoramaCruise()
                        && mFunctionViewHelper != null
                        && mRenderPipe != null
                        && mFunctionViewHelper.getFunctionView(39) != null
                        && mRenderPipe.cruiseEnable()) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("cruise_status", true);
                        ContactBridge.sendByStick(mFloatBridge, bundle);
                    }
                }

                @Override
                public int getScene4PanoramaDoubleTap() {
                    return mDisplayConfigPresenter.getParam4PanoramaDoubleTap();
                }

                // 巡航停止
                @Override
                public void onCruiseStop() {
                    // Shows a toast and sends a cruise_status of false through the bridge.
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(int ordinal) {
                    // A null frame size means no update. Otherwise any waiting update is
                    // cancelled, so only the latest size is applied.
                    Size frameSize = mRenderPipe.getFrameSize(ordinal);
                    if (frameSize == null) {
                        return;
                    }

                    if (mFrameSizeChangeRunnable != null) {
                        mDisplayView.removeCallbacks(mFrameSizeChangeRunnable);
                    }

                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            // Aspect is width over height, so a 1920x1080 frame gives 1.778 for
                            // that screen index.
                            mDisplayConfigPresenter.updateDisplayAspect(ordinal,
                                    frameSize.getWidth() * 1.0f / frameSize.getHeight());
                        }
                    };

                    // In landscape the update stays waiting in mFrameSizeChangeRunnable until
                    // onConfigurationChanged posts it on return to portrait.
                    int rotation = X35CommonDisplayActivity.this.getWindowManager().getDefaultDisplay().getRotation();
                    // 竖屏或竖屏反向
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        mDisplayView.post(mFrameSizeChangeRunnable);
                    }
                }
            });

            // Called last, after the surface callback and the render listener are both attached.
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public final void showAspectDialog() {
        // 不支持手动调整比例
    }

    @Override
    public void setDisplayAspect(float aspect) {
        // Layout is recomputed when setViewAspect returns true, or while no area height is known
        // yet.
        if (mDisplayView.setViewAspect(aspect) || mDefaultDisplayAreaHeight == 0) {
            mDisplayView.requestLayout();
            // 更新渲染管线坐标
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        // Passed straight to the pipeline.
        mRenderPipe.setSplit(splitMode);
    }

    @Override
    public void setDisplayMode(int displayMode) {
        mRenderPipe.setDisplayMode(displayMode);
        mDisplayConfigPresenter.configDisplayMode(displayMode);

        if (displayMode > 0) {
            mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());

            for (MultiItemData data : mDisplayModes) {
                if (data.getValue() == displayMode) {
                    // 设置画面切换模式按钮
                    mFunctionViewHelper.setImageResId(42, false,
                            data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43,false,
                            data.getDisplayLandImgResId());
                    break;
                }
            }
        }
    }

    @Override
    public void setInstallMode(int installMode, boolean shouldChangeDisplayMode) {
        // Wall mode is set before setDisplayMode runs, since that call reads isWallMode for the
        // option list. With a change, install mode 1 gets display mode 3 and any other gets 1;
        // button 39 is pressed only for 1.
        mRenderPipe.setWallMode(installMode == 1);
        if (shouldChangeDisplayMode) {
            if (installMode == 1) {
                // 设置显示模式先
                setDisplayMode(3);
            } else {
                setDisplayMode(1);
            }
        }

        mFunctionViewHelper.setPressStatus(39,
                installMode == 1, false);
        mDisplayConfigPresenter.configInstallMode(installMode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Only records success; the value is passed on when the screen is left.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean succeed, final String path, final boolean showToast) {
        // Posted to the UI thread because it may be called from elsewhere. The thumbnail is hidden
        // before the new path is set and then shown again, so the view goes through a visibility
        // change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showToast) {
                    showToast(succeed ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                }
                if (succeed) {
                    mDisplayScreenshotSnv.setVisibility(View.GONE);
                    mDisplayScreenshotSnv.setPath(path,16,9,true);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showRecordStatus(int status) {
        // Passed to the float fragment, which must already exist.
        mFloatView.showRecordStatus(status);
    }

    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }

    @Override
    public void change2Playback(int eventType) {
        mLastDisplayFragment = mCurrentDisplayFragment;
        // 判断上一次是否为直播
        boolean firstChange2Playback = handle2Playback(false);

        if (mEventControlFragment == null) {
            mEventControlFragment = findFragmentByTag(X35EventControlFragment.class);
            if (null == mEventControlFragment) {
                if (eventType != 0) {
                    mBundle.putInt("event_type", eventType);
                }

                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            // 强制本地回放时选中本地标签
            if (firstChange2Playback && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() &&
                    mTitlePlayback.getTabCount() > 1 && mLocalTab != null) {
                mTitlePlayback.selectTab(mLocalTab);
            }
            mEventControlFragment.setEnabled(true, firstChange2Playback);
        }

        mCurrentDisplayFragment = mEventControlFragment;
    }

    @Override
    public void change2LandPlayback() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        // 判断上一次是否为直播
        boolean firstChange2Playback = handle2Playback(true);

        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(X35EventControl4LandFragment.class);

            if (null == mEventControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            // 强制本地回放时选中本地标签
            if (firstChange2Playback && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() &&
                    mTitlePlayback.getTabCount() > 1 && mLocalTab != null) {
                mTitlePlayback.selectTab(mLocalTab);
            }
            mEventControl4LandFragment.setEnabled(true, firstChange2Playback);
        }

        mCurrentDisplayFragment = mEventControl4LandFragment;
    }

    /**
     * 切换到回看布局，并停用之前的Fragment
     * @return 之前是否为直播
     */
    public boolean handle2Playback(boolean isLand) {
        // Counts as a first move to playback when no fragment is current yet or the current one is
        // not playback.
        mIsPlayback = true;

        // 默认前次为直播列表
        boolean firstChange2Playback = true;
        if (mCurrentDisplayFragment != null) {
            firstChange2Playback = !mCurrentDisplayFragment.isPlayback();
        }

        // The title shows the tabs, and only the event container for the given orientation stays
        // visible.
        mTitleContentLl.setVisibility(View.GONE);
        mTitlePlaybackTabFl.setVisibility(View.VISIBLE);

        mPlayEventControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mPlayEventControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);

        X35DisplayFragment lastDisplayFragment = null;
        // From live, the live container and fragment of the same orientation are hidden and
        // disabled. Within playback, the event fragment of the other orientation is disabled.
        if (firstChange2Playback) {
            if (isLand) {
                mPlayLiveControlFloatFl.setVisibility(View.GONE);
                lastDisplayFragment = mLiveControl4LandFragment;
            } else {
                mPlayLiveControlFl.setVisibility(View.GONE);
                lastDisplayFragment = mLiveControlFragment;
            }
        } else {
            if (isLand) {
                lastDisplayFragment = mEventControlFragment;
            } else {
                lastDisplayFragment = mEventControl4LandFragment;
            }
        }

        if (lastDisplayFragment != null) {
            lastDisplayFragment.setEnabled(false, firstChange2Playback);
        }

        return firstChange2Playback;
    }

    @Override
    public void change2Live() {
        mLastDisplayFragment = mCurrentDisplayFragment;

        // 判断上一次是否为回看
        boolean firstChange2Live = handle2Live(false);

        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(X35LiveControlFragment.class);
            if (null == mLiveControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, firstChange2Live);
        }

        mCurrentDisplayFragment = mLiveControlFragment;

        // 判断提示动画
        if (mDisplayConfigPresenter.shouldRemindLightNewly()) {
            showNightModeNewGuide();

        }
    }

    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        // 判断上一次是否为回看
        boolean firstChange2Live = handle2Live(true);

        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (null == mLiveControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }

            ((X35LiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(firstChange2Live);
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, firstChange2Live);
        }

        mCurrentDisplayFragment = mLiveControl4LandFragment;
    }

    public boolean handle2Live(boolean isLand) {
        // Counts as a first move to live when no fragment is current yet or the current one is
        // playback.
        mIsPlayback = false;
        boolean firstChange2live = true;
        if (mCurrentDisplayFragment != null) {
            firstChange2live = mCurrentDisplayFragment.isPlayback();
        }

        mTitleContentLl.setVisibility(View.VISIBLE);
        mTitlePlaybackTabFl.setVisibility(View.GONE);

        mPlayLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mPlayLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);

        X35DisplayFragment lastDisplayFragment = null;
        // From playback, the event container and fragment of the same orientation are hidden and
        // disabled. Within live, the live fragment of the other orientation is disabled.
        if (firstChange2live) {
            if (isLand) {
                mPlayEventControlFloatFl.setVisibility(View.GONE);
                lastDisplayFragment = mEventControl4LandFragment;
            } else {
                mPlayEventControlFl.setVisibility(View.GONE);
                lastDisplayFragment = mEventControlFragment;
            }
        } else {
            if (isLand) {
                lastDisplayFragment = mLiveControlFragment;
            } else {
                lastDisplayFragment = mLiveControl4LandFragment;
            }
        }

        if (lastDisplayFragment != null) {
            lastDisplayFragment.setEnabled(false, firstChange2live);
        }

        return firstChange2live;
    }

    /**
     * Landscape only makes the area fill its parent. Portrait works out the loading offset,
     * texture offset, view aspect and control padding from the saved area height.
     */
    private void updateDisplayRelativeLayout() {
        ViewGroup.LayoutParams layoutParams = mDisplayAreaFl.getLayoutParams();
        if (isLandscapeDisplay()) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            FrameLayout.LayoutParams loadingLayoutParams = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();

            int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
            int showViewHeight = (int) DisplayUtil.dip2px(this, 54f);
            // With a 132 px title bar, a 72 px status bar and 54dp at 162 px, the offset is (132 +
            // 72 - 162) / 2 = 21.
            mDefaultDisplayViewVerticalOffset = (titleBarHeight + statusBarHeight - showViewHeight)/2;
            layoutParams.height = mDefaultDisplayAreaHeight;
            // mVerticalOffset为纹理顶部距离默认播放页面顶部部分占高度的比例
            mVerticalOffset = 1.0f * statusBarHeight/layoutParams.height/2f;
            mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);
            // The view aspect is full width over area height, so 1080 / 960 = 1.125.
            mDisplayView.setNewViewAspect((float) mScreenSize.getWidth()/(float) mDefaultDisplayAreaHeight);

            loadingLayoutParams.height = mDefaultDisplayViewHeight;
            loadingLayoutParams.topMargin = mDefaultDisplayViewVerticalOffset;
            // Controls start 54dp above the bottom of the area, so 960 - 162 = 798 px with the
            // numbers above.
            mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight - showViewHeight, 0, 0);
            if (mEventControlFragment != null) {
                mEventControlFragment.updateAspect(mAspect);
            }

            mLoadingClv.setLayoutParams(loadingLayoutParams);
            mLoadingClv.updateWidthAndHeight(mScreenSize.getWidth(), mDefaultDisplayViewHeight);
        }
        mDisplayAreaFl.setLayoutParams(layoutParams);
        mDisplayAreaFl.requestLayout();
    }

    @OnClick(R.id.main_screenshot_snv)
    public void onScreenshotClicked() {
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        for (X35DisplayFragment f : mFragments) {
            if (!f.leave()) {
                return;
            }
        }
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                .go(this);
    }

    @Override
    public void updateChannelDialog(int count) {
        if (mChannelWindow == null) {
            return;
        }

        List<MultiItemData> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(i);
            data.setTitle(getResources().getString(SrcStringManager.SRC_channel) + " " + (i + 1));
            items.add(data);
        }
        mChannelWindow.setData(items);
    }

    @Override
    public void showChannelDialog(View view) {
        // The popup is built once at 78x170dp. The presenter is asked for the channel list only
        // afterwards, because updateChannelDialog ignores calls while the popup is null.
        if (mChannelWindow == null) {
            mChannelWindow = new MultiItemWrapperWindow(this, 0, true);
            mChannelWindow.setWidth((int) DisplayUtil.dip2px(this, 78));
            mChannelWindow.setHeight((int) DisplayUtil.dip2px(this, 170));
            mChannelWindow.setBackground(getDrawable(R.drawable.main_shape_light_control_popup_window_bg));
            mChannelWindow.setTextType();
            mChannelWindow.setTextSize(DisplayUtil.sp2px(this, 11.5f));
            mChannelWindow.setSelectedTextColor(getResources().getColor(R.color.src_c60));
            mChannelWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mChannelWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mChannelWindow.setMultiItemClickListener((itemView, data, index) -> {
                // 如果点击现有通道，无需触发后续事件
                if (data.getValue() == getChannel()) {
                    return false;
                }
                // 切换通道时将缩放还原
                mRenderPipe.resetScaleScreen(getChannel());

                // 切换通道时重置显示模式
                if (mRenderPipe.getDisplayMode() > 0) {
                    mRenderPipe.setDisplayMode(0);
                }

                mRenderPipe.selectScreen(data.getValue());
                return false;
            });

            mDisplayConfigPresenter.configChannelOption();
        }

        mChannelWindow.setPosition(getChannel());
        // The current channel is highlighted and the popup opens 18dp up from its anchor.
        mChannelWindow.show(view, 0, (int) -DisplayUtil.dip2px(this, 18));
    }

    @Override
    public void dismissChannelDialog() {
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
    }

    @Override
    public void updateDisplayModeDialog(List<MultiItemData> options, int displayMode) {
        // Options are stored even when the popup does not exist yet, for setDisplayMode to use.
        mDisplayModes = options;
        if (mDisplayModeWindow != null) {
            mDisplayModeWindow.setPosition(displayMode);
            mDisplayModeWindow.setData(options);
            // 横屏直播时弹窗横向排列，否则与竖屏一致
            if (isLandscapeDisplay() && !mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setLandMode(true, options.size());
                mDisplayModeWindow.update((int) DisplayUtil.dip2px(this,options.size() * 40),mDisplayModeWindow.getHeight());
            } else {
                mDisplayModeWindow.setLandMode(false, options.size());
                if (mDisplayModeWindow.isShowing()) {
                    mDisplayModeWindow.update(mDisplayModeWindow.getWidth(), (int) DisplayUtil.dip2px(this,options.size() * 33));
                }
            }
        }
    }

    @Override
    public void showDisplayModeWindow(View anchor) {
        // Built once. Picking mode 3 resets the picture position first; each pick sets the mode on
        // the pipeline and presenter and updates the icons of buttons 42 and 43.
        if (null == mDisplayModeWindow) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int viewType, MultiItemData data, int index) {
                    // 模式3时先还原画面位置
                    if (data.getValue() == 3) {
                        mRenderPipe.resetPosition(false, 0);
                    }

                    // 设置显示模式
                    mRenderPipe.setDisplayMode(data.getValue());
                    mDisplayConfigPresenter.configDisplayMode(data.getValue());

                    // 设置画面切换模式按钮
                    mFunctionViewHelper.setImageResId(42, false,
                            data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false,
                            data.getDisplayLandImgResId());
                    return false;
                }
            });
            mDisplayModeWindow.setImageType();
        }
        // Options are refreshed for the current wall mode before each show.
        mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());

        // Landscape playback opens to the left with its own background and 11dp left padding.
        // Landscape live opens at the anchor, and portrait opens half the anchor height higher.
        if (isLandscapeDisplay()) {
            if (mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setBackground(getResources().getDrawable(
                        R.mipmap.icon_playback_qj_left));
                mDisplayModeWindow.setViewPadding((int) DisplayUtil.dip2px(this,11), 0, 0, 0);
                mDisplayModeWindow.showLeft(anchor, (int) DisplayUtil.dip2px(this,3),
                        -(int) DisplayUtil.dip2px(this,40),true,mRenderPipe.isWallMode());
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(
                        R.drawable.circle_white_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(anchor, 0, 0);
            }

        } else {
            mDisplayModeWindow.setBackground(getResources().getDrawable(
                    R.drawable.circle_white_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(anchor, 0, -(anchor.getHeight() / 2));
        }
    }

    @Override
    public void dismissDisplayModeWindow() {
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
    }

    @Override
    public void showNotSupportDialog() {
        // Built and set up once; later calls show it again only if it is hidden.
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getResources().getString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }

        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    /**
     * 管线保持宽高比
     * @param isKeep
     * @param channel
     */
    @Override
    public void keepOriginAspect(boolean isKeep, int channel) {
        // Ignored until the pipeline exists.
        if (mRenderPipe != null) {
            mRenderPipe.enableKeepAspect(isKeep, channel);
        }
    }

    /**
     * Builds a single-line, white, centred 17sp tab label at least 60dp wide.
     */
    private TextView createTabText(CharSequence text) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tabTv = new SingleLineZoomTextView(this);
        tabTv.setLayoutParams(layoutParams);
        tabTv.setMinWidth((int) DisplayUtil.dip2px(this, 60f));
        tabTv.setTextSize(17f);
        tabTv.setText(text);
        tabTv.setTextColor(Color.WHITE);
        tabTv.setSingleLine();
        tabTv.setGravity(Gravity.CENTER);

        return tabTv;
    }

    /**
     * 生成云端、本地录像TAB，竖屏时以文字较长的TAB为准统一两者的字号和宽度
     * @param localText 本地录像TAB的文字
     */
    private void createTabs(String localText) {
        // The longer of the two labels is the reference. With equal lengths the local label is
        // used.
        CharSequence cloudText = getString(SrcStringManager.SRC_playback_storage_simplify);

        TextView cloudTv;
        TextView localTv;
        if (cloudText.length() > localText.length()) {
            cloudTv = createTabText(cloudText);
            localTv = createTabText(localText);

            TextView cloudText4Tab = cloudTv;
            TextView localText4Tab = localTv;
            // After layout in portrait, the other label copies the reference's size and width, and
            // the listener removes itself after the first copy with a non-zero width. In landscape
            // the listener stays attached and does nothing.
            cloudTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 竖屏时做Tab适配
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (cloudText4Tab.getWidth() <= 0) {
                            return;
                        }

                        localText4Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, cloudText4Tab.getTextSize());
                        localText4Tab.setWidth(cloudText4Tab.getWidth());
                        cloudText4Tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            cloudTv = createTabText(cloudText);
            localTv = createTabText(localText);

            TextView localText4Tab = localTv;
            TextView cloudText4Tab = cloudTv;
            localTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 竖屏时做Tab适配
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (localText4Tab.getWidth() <= 0) {
                            return;
                        }

                        cloudText4Tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, localText4Tab.getTextSize());
                        cloudText4Tab.setWidth(localText4Tab.getWidth());
                        localText4Tab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        // Tabs are created and tagged here but not added; addTab2Title adds them.
        mTitlePlayback.setTabIndicatorFullWidth(false);
        mCloudTab = mTitlePlayback.newTab();
        mCloudTab.setTag(1);
        mCloudTab.setCustomView(cloudTv);

        mLocalTab = mTitlePlayback.newTab();
        mLocalTab.setTag(2);
        mLocalTab.setCustomView(localTv);
    }

    private void addTab2Title(boolean cloudEnable, int selectMode) {
        // Mode 2 adds local first and, if cloud is allowed, puts cloud in front, selects local and
        // dims cloud. Any other mode adds cloud then local; TabLayout selects the first tab added,
        // so local is dimmed.
        if (selectMode == 2) {
            mTitlePlayback.addTab(mLocalTab);
            if (cloudEnable) {
                mTitlePlayback.addTab(mCloudTab, 0);
                mTitlePlayback.selectTab(mLocalTab);
                TextView tab = (TextView) mCloudTab.getCustomView();
                tab.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
            }
        } else {
            mTitlePlayback.addTab(mCloudTab);
            mTitlePlayback.addTab(mLocalTab);
            TextView tab = (TextView) mLocalTab.getCustomView();
            tab.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
        }
    }

    private boolean changeTabWhenModeChanged(boolean cloudEnable) {
        // With cloud allowed and fewer than two tabs, a new cloud tab with the cloud storage label
        // goes in front and true is returned. Without cloud, the tab at index 0 is removed when
        // there are two. All other cases return false.
        if (cloudEnable) {
            if (mTitlePlayback.getTabCount() < 2) {
                mCloudTab = mTitlePlayback.newTab();
                mCloudTab.setTag(1);
                mCloudTab.setCustomView(createTabText(getString(SrcStringManager.SRC_cloud_storage)));
                mTitlePlayback.addTab(mCloudTab, 0);
                return true;
            }
        } else {
            if (mTitlePlayback.getTabCount() == 2) {
                mTitlePlayback.removeTabAt(0);
            }
        }

        return false;
    }

    private TabLayout.OnTabSelectedListener getTabChangedListener() {
        // Prefers the current fragment, then the portrait event fragment, then the landscape one,
        // which may be null.
        if (mCurrentDisplayFragment instanceof TabLayout.OnTabSelectedListener) {
            return (TabLayout.OnTabSelectedListener) mCurrentDisplayFragment;
        } else if (mEventControlFragment != null) {
            return (TabLayout.OnTabSelectedListener) mEventControlFragment;
        } else {
            return (TabLayout.OnTabSelectedListener) mEventControl4LandFragment;
        }
    }

    private void updateTabStatusWhenModeChanged(int tabIndex, boolean triggerReSwitch) {
        // The selected tab must exist, since its tag is unboxed to int.
        int selectedTabPosition = mTitlePlayback.getSelectedTabPosition();
        TabLayout.Tab current = mTitlePlayback.getTabAt(selectedTabPosition);
        // Target 2 is the local tab. selectTab is used when a switch is forced or another tab is
        // selected. When the target is already selected, TabLayout would not call onTabSelected,
        // so the colours are set here and the listener is called directly.
        if (tabIndex == 2) {
            // 已选中目标标签时仅刷新颜色并通知
            if (triggerReSwitch || ((int)current.getTag()) != 2) {
                mTitlePlayback.selectTab(mLocalTab);
            } else {
                TextView tab = (TextView) mLocalTab.getCustomView();
                if (tab != null) {
                    tab.setTextColor(Color.WHITE);
                }
                tab = (TextView) mCloudTab.getCustomView();
                if (tab != null) {
                    tab.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
                }
                getTabChangedListener().onTabSelected(mLocalTab);
            }
        } else {
            // 已选中目标标签时仅刷新颜色并通知
            if (triggerReSwitch || ((int)current.getTag()) == 2) {
                mTitlePlayback.selectTab(mCloudTab);
            } else {
                TextView tab = (TextView) mLocalTab.getCustomView();
                if (tab != null) {
                    tab.setTextColor(getResources().getColor(R.color.common_utils_white_50_transparent));
                }
                tab = (TextView) mCloudTab.getCustomView();
                if (tab != null) {
                    tab.setTextColor(Color.WHITE);
                }
                getTabChangedListener().onTabSelected(mCloudTab);
            }
        }
    }

    @Override
    public void updatePlayModeSwitch(boolean cloudEnabled, int selectedMode, int width, String localTabText) {
        // The first call creates and adds the tabs; later calls add or remove the cloud tab and
        // move the selection. The divider shows only when there are at least two tabs.
        if (mTitlePlayback.getTabCount() == 0) {
            createTabs(localTabText);
            addTab2Title(cloudEnabled, selectedMode);
        } else {
            boolean changed = changeTabWhenModeChanged(cloudEnabled);
            updateTabStatusWhenModeChanged(selectedMode, changed);
        }
        mTitlePlaybackTabDivider.setVisibility(mTitlePlayback.getTabCount() >= 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updatePlayModeSwitch(int selectedMode) {
        // With one tab or none nothing changes; otherwise 2 selects local and any other value
        // selects cloud.
        if (mTitlePlayback.getTabCount() > 1) {
            mTitlePlayback.selectTab((selectedMode == 2) ? mLocalTab : mCloudTab);
        }
    }

    @Override
    public Dialog getCalendarDialog(boolean isLandscape) {
        // Landscape never creates the dialog, so it gets the existing portrait instance or null.
        if (mCalendarDialogV2 == null && !isLandscape) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    @Override
    public void updateSoundStatus(boolean isSoundOn) {
        // Only stored for getSoundStatus; nothing else here reads it.
        mSoundOn = isSoundOn;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    @Override
    public boolean isPlaybackCreated(boolean shouldChangeOrientation, boolean isLandscape) {
        // 上一个页面非回看时直接返回
        if (!shouldChangeOrientation) {
            boolean isPlayback = false;
            if (mLastDisplayFragment != null) {
                isPlayback = mLastDisplayFragment.isPlayback();
            }

            if (!isPlayback) {
                return false;
            }
        }

        return isLandscape ? mEventControl4LandFragment != null : mEventControlFragment != null;
    }

    @Override
    public void showCloudPromotion(final String message, final Object res) {
        // Skipped while finishing or in landscape. The dialog cannot be cancelled, so the close
        // icon, an image tap or the timer ends it.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        final androidx.appcompat.app.AlertDialog adDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();

        final TextView tvCountDown = view.findViewById(R.id.tv_countdown);
        final CheckBox checkBox = view.findViewById(R.id.cb_no_tips);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        checkBox.setText(SrcStringManager.SRC_do_not_tip_always);
        // The "previewIotAd" message and all others get different text and tick colours for the
        // checkbox.
        if ("previewIotAd".equals(message)) {
            checkBox.setTextColor(Color.parseColor("#4cffffff"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            checkBox.setTextColor(Color.parseColor("#dddddddd"));
            checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }

        // With the box checked, closing records no further ads for this device. It then dismisses
        // and stops the countdown.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            adDialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
        });

        Glide.with(this).load(res).into(ivBg);
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // "previewAd" passes "from" 26 with channel and device id, and "previewIotAd" passes
            // "from" 22; any other message opens the store with an empty bundle.
            if ("previewAd".equals(message)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(message)) {
                bundle.putInt("from", 22);
            }

            Intent intent = new Intent(this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            adDialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
            if (checkBox.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });

        // Five seconds with a tick each second. Integer division shows 4999 ms as "4s". On finish
        // the no-tips choice is saved if checked, the field is cleared and the dialog closes,
        // unless the activity is finishing.
        mCloudAdTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) {
                    return;
                }
                tvCountDown.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (checkBox.isChecked()) {
                    mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                }
                mCloudAdTimer = null;
                adDialog.dismiss();
            }
        };
        mCloudAdTimer.start();
        adDialog.show();
        // 对话框窗口背景设为透明
        Window aWindow = adDialog.getWindow();
        if (null != aWindow) {
            View decor = aWindow.getDecorView();
            if (null != decor) {
                decor.setBackground(new ColorDrawable());
            }
        }
    }

    @Override
    public void updateAspectDialog(Map<String, Integer> options, int index) {
        // 不支持手动调整比例
    }

    /**
     * Finds only fragments added under their class's simple name, such as
     * "X35LiveControlFragment", and casts the result.
     */
    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> classObj) {
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(classObj.getSimpleName());
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Screen-off takes the immediate path, which skips fragment vetoes and the exit delay.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleExit(false, true);
            }
        }
    }
}
