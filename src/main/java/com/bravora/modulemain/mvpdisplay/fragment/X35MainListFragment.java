/*
 * Hosts the main device screen: a collapsing top bar whose tabs switch a non-swipeable ViewPager2
 * between a device list and, when the presenter supports groups, a group list. init runs initODM,
 * intData, intView and iniEvent in that order; while the new-user guide is pending, intData and
 * iniEvent return early and run again when the guide dialog closes. Child list fragments call back
 * through RefreshCallback to drive the shared pull-to-refresh and the top bar's alpha. A debounced
 * connectivity receiver toggles a no-network banner, and the add button routes into an add-device
 * flow, some paths gated by location permission.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jagles.connect.JAConnectorV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.activity.common.AddDeviceTypeActivity;
import com.dalvafen.device.activity.common.AddDeviceTypeFengKangActivity;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.activity.scan.CodeScanV5Activity;
import com.dalvafen.device.activity.server.GroupChannelSelectActivity;
import com.dalvafen.device.activity.smartlink.AboutSmartLinkActivity;
import com.dalvafen.device.activity.smartscan.SmartScanActivity;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAIndex;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35ViewPagerListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.dialog.MenuPopupWindow;
import com.bravora.modulemain.dialog.X35NewGuideDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35MainListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35MainListPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35MainListFragment extends BaseMVPFragment implements X35MainListContact.IView
        , BaseRefreshMVPFragment.RefreshCallback {
    @SuppressWarnings("unused")
    private static final String TAG = "X35MainListFragment";

    /**
     * Views are bound by ButterKnife from the layout in getLayoutId, so they are only usable after
     * the base class has bound the view and called init.
     */
    @BindView(R2.id.src_title_cl_root) CoordinatorLayout mContentCl;

    // Top
    @BindView(R2.id.src_title_abl_top_bar) AppBarLayout mTopBarAbl;
    @BindView(R2.id.src_title_ctl_top_bar) CollapsingToolbarLayout mTopBarCtl;
    @BindView(R2.id.src_title_tl_top_bar) Toolbar mTopBarTl;

    // View
    @BindView(R2.id.src_title_srl_root) SmartRefreshLayout mRootSrl;
    @BindView(R2.id.src_title_ll_title) LinearLayout mTitleLl;
    @BindView(R2.id.src_title_iv_head) ImageView mHeadIv;
    @BindView(R2.id.src_title_fl_network) FrameLayout mNetworkFl;
    @BindView(R2.id.src_title_vp2_list) ViewPager2 mListVp2;

    // Bottom
    @BindView(R2.id.src_title_ib_add) ImageButton mAddIb;

    // Tab
    @BindView(R2.id.src_title_rg_tab) RadioGroup mTabRg;
    @BindView(R2.id.src_tab_rb_dev) RadioButton mDevRb;
    @BindView(R2.id.src_tab_rb_group) RadioButton mGroupRb;
    @BindView(R2.id.src_tab_ll_indicator) LinearLayout mTabIndicatorLl;
    @BindView(R2.id.src_tab_v_left) View mLeftTabV;
    @BindView(R2.id.src_tab_v_right) View mRightTabV;
    @BindView(R2.id.src_title_ll_indicator) LinearLayout mIndicatorLl;

    // MVP
    private final X35MainListContact.Presenter mPresenter = new X35MainListPresenter();

    /**
     * Pages in pager order: index 0 is always the device list, and index 1 holds the group list
     * only when supportGroup() is true. It stays null while the new guide is pending, which
     * onNewIntent checks.
     */
    private List<BaseMVPFragment> mList;
    private X35ViewPagerListAdapter mListAdapter;

    private X35LoadingDialog mLoadingDialog;
    private MenuPopupWindow mMenuWindow;
    private CommonTipDialog mLocationDialog;
    private NetworkBroadcastReceiver networkBroadcastReceiver;

    /**
     * True while the device tab is selected; it picks pager position 0 versus 1 and decides which
     * add flow handleAddClick runs. It survives recreation through the "TAB_AT_DEV" bundle key.
     */
    private boolean mAtDevTab = true;
    /**
     * Read once in initODM from the ODM index; when true the top bar is fixed and opaque, tab text
     * uses 21dp, and the tab indicator is shown instead of alpha-following.
     */
    private boolean mODMStyle;

    /* 语言数量很多 或 英文时，防止 Tab 标题显示不全 */
    private float mRadioTextSizeOffset;

    /* ---------------- 透传 ---------------- */

    private PermissionDetector mPermissionDetector;

    /**
     * Set to intercept before opening the system permission page from the location dialog, and
     * cleared again in onResume when the user returns.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x35_main_list;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tab chosen before recreation; without a saved state the device tab is the
        // default.
        if (savedInstanceState != null) {
            mAtDevTab = savedInstanceState.getBoolean("TAB_AT_DEV", true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the flag is part of the same bundle that onCreate reads back.
        outState.putBoolean("TAB_AT_DEV", mAtDevTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);

        // 透传给当前页面
        if (mList != null) {
            // Forwards the intent only to the page currently shown, picked by the pager position.
            mList.get(mListVp2.getCurrentItem()).onNewIntent(intent);
        }

        // 来源为 27 时，再次处理添加
        int from = intent.getIntExtra("from", 0);
        // An intent whose "from" extra equals 27 re-runs the add-device flow for the current tab;
        // any other or missing value (default 0) does nothing more.
        if (from == 27) {
            handleAddClick();
        }
    }

    @Override
    protected void init() {
        // initODM must run first because intData and intView read mODMStyle and
        // USE_UNION_ENTRANCE.
        initODM();
        intData();
        intView();
        iniEvent();
    }

    private void initODM() {
        JAODMManager.initManager();
        JAIndex jaIndex = JAODMManager.mJAODMManager.getJaIndex();
        if (jaIndex != null) {
            mODMStyle = jaIndex.isX35ListODMStyle();
        }

        // The union add entrance is enabled only when the ODM add-device type equals 2;
        // handleAddClick later branches on this flag.
        DisplayUtil.USE_UNION_ENTRANCE = JAODMManager.mJAODMManager.getJaAddDeviceKinds()
                .getAddDeviceType() == 2;
    }

    private void intData() {
        // While the new guide must still be shown, no pages or permission helpers are created;
        // showNewGuide calls this again after the guide is dismissed.
        if (mPresenter.shouldShowNewGuide()) {
            if (!mODMStyle) {
                mHeadIv.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            mHeadIv.setVisibility(View.GONE);
        }
        mPermissionDetector = new PermissionDetector();
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
        if (getActivity() != null) {
            mListAdapter = new X35ViewPagerListAdapter(this);
            mList = new ArrayList<>();
            /* 设备列表 */
            BaseRefreshMVPFragment deviceFragment = findExistFragment(X35DeviceListFragment.class);
            if (deviceFragment == null) {
                deviceFragment = new X35DeviceListFragment();
            }
            mList.add(deviceFragment);
            /* 分组列表 */
            if (mPresenter.supportGroup()) {
                BaseRefreshMVPFragment groupFragment = findExistFragment(X35GroupListFragment.class);
                if (groupFragment == null) {
                    groupFragment = new X35GroupListFragment();
                }
                mList.add(groupFragment);
            }
            // Every page is a BaseRefreshMVPFragment, so the cast holds; registering this fragment
            // lets pages finish or start the shared refresh and report scroll alpha.
            for (BaseMVPFragment f : mList) {
                ((BaseRefreshMVPFragment) f).setRefreshCallback(this);
            }
            mListAdapter.updateList(mList);
        }
    }

    private void intView() {
        mDevRb.setText(SrcStringManager.SRC_my_device);
        mGroupRb.setText(SrcStringManager.SRC_device_grouping);
        if (getContext() != null) {
            // The selected device tab starts larger (27.6dp) than the unselected group tab
            // (25.3dp) in the normal style; the ODM style uses 21dp for both. The tab listener
            // applies the same sizes when the selection changes.
            mDevRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                    .dip2px(getContext(), mODMStyle ? 21 : 27.6f));
            mGroupRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                    .dip2px(getContext(), mODMStyle ? 21 : 25.3f));
        }
        mDevRb.setTextColor(getResources().getColor(R.color.src_white));
        mGroupRb.setTextColor(getResources().getColor(R.color.src_c86));

        if (!mPresenter.supportGroup()) {
            mGroupRb.setVisibility(View.GONE);
        }

        if (mODMStyle) {
            mRootSrl.setPrimaryColors(getResources().getColor(R.color.src_c1));

            ((AppBarLayout.LayoutParams) mTopBarCtl.getLayoutParams()).setScrollFlags(0);
            mTopBarCtl.setBackground(null);

            mTopBarAbl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTopBarAbl.setBackgroundColor(getResources().getColor(R.color.src_c1));
            // 动态获取 AppBar 的高度
            mTopBarAbl.post(() -> {
                int height = mTopBarAbl.getHeight();
                if (height > 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                            mListVp2.getLayoutParams();
                    params.topMargin = height;
                    mListVp2.setLayoutParams(params);
                }
            });

            if (getContext() != null) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                        mTitleLl.getLayoutParams();
                p.topMargin = (int) DisplayUtil.dip2px(getContext(), 30f);
                p.bottomMargin = 0;
            }

            if (getContext() != null && mPresenter.supportGroup()) {
                DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
                // Each tab may use at most half of the screen width minus 115dp; for example a
                // 1080px screen at density 3 gives (1080 - 345) / 2 = 367px per tab.
                int padding = (int) DisplayUtil.dip2px(getContext(), 115);
                int maxWidth = (int) ((displayMetrics.widthPixels - padding) / 2f);
                mDevRb.setMaxWidth(maxWidth);
                mGroupRb.setMaxWidth(maxWidth);
            }

            handleTabIndicator();
        } else {
            if (getContext() != null && mPresenter.supportGroup()) {
                DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(getContext());
                // Normal style reserves 80dp instead; at 1080px and density 3 that gives (1080 -
                // 240) / 2 = 420px per tab, which is the limit the text-shrink calculation below
                // must fit into.
                int padding = (int) DisplayUtil.dip2px(getContext(), 80);
                int maxWidth = (int) ((displayMetrics.widthPixels - padding) / 2f);
                mDevRb.setMaxWidth(maxWidth);
                mGroupRb.setMaxWidth(maxWidth);

                // Left/right padding is used first, falling back to start/end padding when the
                // former reads 0, so the width check counts the padding either way.
                int devPaddingStart = mDevRb.getPaddingLeft();
                if (devPaddingStart == 0) {
                    devPaddingStart = mDevRb.getPaddingStart();
                }
                int devPaddingEnd = mDevRb.getPaddingRight();
                if (devPaddingEnd == 0) {
                    devPaddingEnd = mDevRb.getPaddingEnd();
                }
                String[] textArr = new String[]{mDevRb.getText().toString(), mGroupRb.getText().toString()};
                Paint paint = mDevRb.getPaint();
                // Both titles are measured with the device tab's Paint; any resulting negative
                // offset is added to both tab sizes so they shrink by the same amount and keep
                // their size difference.
                calRadioTextSizeOffset(textArr, paint, devPaddingStart + devPaddingEnd, maxWidth);
                if (mRadioTextSizeOffset != 0) {
                    mDevRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                            .dip2px(getContext(), 27.6f) + mRadioTextSizeOffset);
                    mGroupRb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                            .dip2px(getContext(), 25.3f) + mRadioTextSizeOffset);
                }
            }

            // Non-ODM only: the toolbar height is derived from the title block after layout, see
            // measureAppbarHeight.
            measureAppbarHeight(mTitleLl);
        }

        // 顶部透明
        if (!mODMStyle) {
            // Starts the normal-style bar fully transparent and records 0 in mAlpha so
            // scrollChange only writes when the alpha actually changes.
            Drawable drawable = mTopBarAbl.getBackground();
            if (drawable != null) {
                drawable.setAlpha(0);
                mAlpha = 0;
            }
        }

        if (mPresenter.shouldShowNewGuide()) {
            showNewGuide();
        }
    }

    private void iniEvent() {
        // Nothing is wired while the guide is pending, because mListAdapter does not exist yet;
        // showNewGuide calls this again after dismissal.
        if (mPresenter.shouldShowNewGuide()) {
            return;
        }
        mListVp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mListVp2.setAdapter(mListAdapter);
        // Swiping is disabled so the page changes only through the tab RadioGroup.
        mListVp2.setUserInputEnabled(false);
        mListVp2.setCurrentItem(mAtDevTab ? 0 : 1, true);
        mDevRb.setChecked(mAtDevTab);
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> {
            // Here the device tab is encoded as 1 and the group tab as 0, the reverse of pager
            // positions, so createFragment(currentItem) returns the page being switched to:
            // leaving the device tab gives currentItem 1, the group page.
            int nextItem = checkedId == mDevRb.getId() ? 1 : 0;
            int currentItem = mAtDevTab ? 1 : 0;
            if (currentItem != nextItem) {
                // 切换前，先按目标 xxxFragment 的透明度更新 header
                BaseRefreshMVPFragment f = (BaseRefreshMVPFragment) mListAdapter.createFragment(currentItem);
                // Applying the target page's alpha first keeps the header from flashing the old
                // page's transparency after the switch.
                scrollChange(f.getAlpha());
                // 切换前，先结束刷新
                refreshComplete();
            }

            // nextItem is 1 for the device tab, so this sets mAtDevTab to true exactly when the
            // device tab was checked.
            mAtDevTab = (nextItem != 0);

            if (getContext() == null) {
                return;
            }
            for (int i = 0; i < mTabRg.getChildCount(); i++) {
                RadioButton rb = (RadioButton) mTabRg.getChildAt(i);
                if (rb.getId() == checkedId) {
                    rb.setTextColor(getResources().getColor(R.color.src_white));
                    // Selected tab gets white text and the larger size; the other gets the dimmer
                    // color and the smaller size, both shifted by mRadioTextSizeOffset.
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                            .dip2px(getContext(), mODMStyle ? 21 : 27.6f) + mRadioTextSizeOffset);
                } else {
                    rb.setTextColor(getResources().getColor(R.color.src_c86));
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil
                            .dip2px(getContext(), mODMStyle ? 21 : 25.3f) + mRadioTextSizeOffset);
                }
                mListVp2.setCurrentItem(mAtDevTab ? 0 : 1, false);
            }

            handleTabIndicator();
        });

        // A pull on the shared refresh layout is delegated to whichever page the pager is showing;
        // the page later calls refreshComplete.
        mRootSrl.setOnRefreshListener(refreshLayout -> {
            BaseRefreshMVPFragment currentF = (BaseRefreshMVPFragment)
                    mListAdapter.createFragment(mListVp2.getCurrentItem());
            currentF.onRefresh();
        });

        if (mPermissionDetector != null) {
            mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
                @Override
                public void onNoRemind(int requestCode) {
                    // The user has blocked further prompts, so the dialog offers to open the
                    // settings page instead of asking again.
                    showLocationDialog(true);
                }

                @Override
                public void onAgree(int requestCode) {
                    // 102 is the request code used for the location permission in
                    // showLocationDialog; once granted, the add flow is retried.
                    if (102 == requestCode) {
                        handleAddClick();
                    }
                }

                @Override
                public void onReject(int requestCode) {
                    showLocationDialog(false);
                }
            });
        }

        if (getContext() != null) {
            networkBroadcastReceiver = new NetworkBroadcastReceiver();
            // 通过Intent过滤器过滤广播接收的消息类型
            IntentFilter intentFilter = new IntentFilter();
            // The receiver is registered on the context and must be unregistered in onDestroyView,
            // which also nulls the field so it is not unregistered twice.
            intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(networkBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks connectivity on every resume, since broadcasts are not handled while the
        // receiver was not registered.
        handleNetworkChange();

        // Clears the flag set before sending the user to the permission settings page, once they
        // are back.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
    }

    @Override
    public void onDestroyView() {
        /* 清除所有 Fragment 中的 RefreshCallback(callback中包含该Fragment实例，避免内存泄露) */
        if (mListAdapter != null) {
            // Pages hold a reference to this fragment through the callback, so it is cleared on
            // every page before the view goes away.
            for (int i = 0; i < mListAdapter.getItemCount(); i++) {
                BaseRefreshMVPFragment fragment = (BaseRefreshMVPFragment) mListAdapter.createFragment(i);
                fragment.setRefreshCallback(null);
            }
        }

        if (networkBroadcastReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(networkBroadcastReceiver);
            networkBroadcastReceiver = null;
        }
        super.onDestroyView();

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mLocationDialog != null) {
            if (mLocationDialog.isShowing()) {
                mLocationDialog.dismiss();
            }
            mLocationDialog = null;
        }

        if (mMenuWindow != null) {
            if (mMenuWindow.isShowing()) {
                mMenuWindow.dismiss();
            }
            mMenuWindow = null;
        }

        // Drops any pending delayed NetworkRunnable so it cannot run against a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
    }

    /* ---------------- 透传 ---------------- */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 102, the location request, are forwarded to the detector,
        // which then calls onAgree, onReject or onNoRemind.
        if (mPermissionDetector != null && grantResults.length > 0) {
            switch (requestCode) {
                case 102:
                    mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
                    break;
            }
        }
    }

    @Override
    public void showToast(int resId) {
        // Each overload funnels into the three-argument version, with short duration and a gravity
        // of -1 as defaults.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String message, boolean isLong) {
        showToast(message, isLong, -1);
    }

    @Override
    public void showToast(String message, boolean isLong, int gravity) {
        // Empty or null messages, and calls while detached from a context, are ignored.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            if (isLong) {
                JAToast.show(getContext(), message, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), message, gravity, Toast.LENGTH_SHORT);
            }
        }
    }

    /* ---------------- Private ---------------- */

    private void showLocationDialog(boolean isNoRemind) {
        if (getActivity() == null) {
            return;
        }
        // One dialog instance is reused; its texts and listener are reset on each call, so the
        // confirm action follows the latest isNoRemind value.
        if (mLocationDialog == null) {
            mLocationDialog = new CommonTipDialog(getActivity());
        }
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
        mLocationDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mLocationDialog.mConfirmBtn.setText(isNoRemind
                ? SrcStringManager.SRC_devicelist_go_to_open : SrcStringManager.SRC_confirm);
        mLocationDialog.mContentTv.setText(SrcStringManager.SRC_permissions_location_add_devices);
        mLocationDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (getActivity() != null && mPermissionDetector != null) {
                    // When prompts are blocked, confirm opens the app's permission page and flags
                    // the interceptor; otherwise it asks again with request code 102.
                    if (isNoRemind) {
                        PermissionUtil.gotoPermissionPage(getActivity());
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, 0);
                        }
                    } else {
                        requestPermissions(PermissionManager.PERMISSION_LOCATION, 102);
                        mPermissionDetector.requestPermission(102);
                    }
                }
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean isSureDismiss) {
            }
        });
    }

    private void handleAddClick() {
        if (getActivity() == null) {
            return;
        }
        // The group tab always opens the channel selection screen; the device tab chooses among
        // several add flows below.
        if (mAtDevTab) {
            // The add-device process marker and collected log are reset before any add flow
            // starts.
            DisplayUtil.ADD_DEVICE_PROCESS = 0;
            AddDeviceLogCollector.clean();
            // A nav item of 1 goes straight to the add-type screen and 4 to SmartLink after a
            // location check; any other value falls through to the add-device-type check.
            int navRightItem = JAODMManager.mJAODMManager.getJaIndex().getMyDevice().getNavRightItem();
            if (navRightItem == 1) {
                startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
                return;
            } else if (navRightItem == 4) {
                if (!PermissionUtil.isHasLocationPermission(getActivity())) {
                    showLocationDialog(false);
                } else {
                    // SmartLink
                    startActivity(new Intent(requireContext(), AboutSmartLinkActivity.class));
                }
                return;
            }
            int addDeviceType = JAODMManager.mJAODMManager.getJaAddDeviceKinds().getAddDeviceType();
            // A positive add-device type uses a direct entrance; 0 or below shows the popup menu
            // instead.
            if (addDeviceType > 0) {
                if (DisplayUtil.USE_UNION_ENTRANCE) {
                    // 聚合入口
                    if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                        startActivity(new Intent(requireContext(), AddDeviceTypeFengKangActivity.class));
                    } else {
                        if (!PermissionUtil.isHasLocationPermission(getActivity())) {
                            showLocationDialog(false);
                        } else {
                            // SmartScan
                            if (mLoadingDialog == null) {
                                mLoadingDialog = new X35LoadingDialog(getActivity());
                            }
                            if (!mLoadingDialog.isShowing()) {
                                mLoadingDialog.show();
                            }
                            SmartScanUtil.routeHelper(getActivity(), smartScan -> {
                                if (!isDetached() && isAdded()) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                    if (smartScan) {
                                        startActivity(new Intent(requireContext(), SmartScanActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                    } else {
                                        // When smart scan is not available, nav item 2 selects the
                                        // older code-scan screen and other values the V5 screen.
                                        if (navRightItem == 2) {
                                            startActivity(new Intent(requireContext(), CodeScanActivity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        } else {
                                            startActivity(new Intent(requireContext(), CodeScanV5Activity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        }
                                    }
                                }
                            });
                        }
                    }
                } else {
                    startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
                }
            } else {
                // The popup menu is created once and anchored to the add button; later clicks
                // toggle it between shown and dismissed.
                if (mMenuWindow == null) {
                    mMenuWindow = new MenuPopupWindow(getContext(), mAddIb);
                    mMenuWindow.setOnMenuClickListener(index -> {
                        switch (index) {
                            case 0:
                                startActivity(new Intent(requireContext(), AddDeviceTypeActivity.class));
                                break;
                            case 1:
                                // Menu items 0, 1 and 2 open the add-type screen, code scanning
                                // (camera permission needed) and SmartLink (location permission
                                // needed); a missing permission is requested instead of opening
                                // the screen.
                                if (!PermissionUtil.isHasCameraPermission(getActivity())) {
                                    PermissionUtil.requestCameraPermission(getActivity());
                                } else {
                                    startActivity(new Intent(requireContext(), CodeScanActivity.class));
                                }
                                break;
                            case 2:
                                if (!PermissionUtil.isHasLocationPermission(getActivity())) {
                                    PermissionUtil.requestLocationPermission(getActivity());
                                } else {
                                    startActivity(new Intent(requireContext(), AboutSmartLinkActivity.class));
                                }
                                break;
                        }
                    });
                }
                if (mMenuWindow.isShowing()) {
                    mMenuWindow.dismiss();
                } else {
                    mMenuWindow.show();
                }
            }
        } else {
            startActivity(new Intent(requireContext(), GroupChannelSelectActivity.class));
        }
    }

    private void measureAppbarHeight(View child) {
        if (!mODMStyle && getContext() != null) {
            // Posted so the title block has been measured; the toolbar height becomes title height
            // + 40dp + 10dp, e.g. 300px + 120px + 30px = 450px at density 3, and is only
            // reassigned when it differs.
            child.post(() -> {
                if (mTitleLl == null || mTopBarTl == null) {
                    return;
                }
                int measuredHeight = mTitleLl.getMeasuredHeight();
                measuredHeight += (int) DisplayUtil.dip2px(child.getContext(), 40f);
                measuredHeight += (int) DisplayUtil.dip2px(child.getContext(), 10f);
                ViewGroup.LayoutParams layoutParams = mTopBarTl.getLayoutParams();
                if (layoutParams.height != measuredHeight) {
                    layoutParams.height = measuredHeight;
                    mTopBarTl.setLayoutParams(layoutParams);
                }
            });
        }
    }

    /* ---------------- Click ---------------- */

    @OnClick(R2.id.src_title_abl_top_bar)
    public void clickTopBar(View view) {
    }

    @OnClick(R2.id.src_title_tv_nw_nh_warning_close)
    public void clickNetworkWarningClose(View view) {
        // 关闭无网络显示
        mNetworkFl.setVisibility(View.GONE);
        // The toolbar is re-measured after hiding the banner so the top bar's height follows the
        // layout change.
        measureAppbarHeight(mNetworkFl);
    }

    @OnClick(R2.id.src_title_ib_add)
    public void clickAdd(View view) {
        handleAddClick();
    }

    /* ---------------- RefreshCallback ---------------- */

    @Override
    public void refreshComplete() {
        mRootSrl.finishRefresh();
    }

    @Override
    public void showRefresh() {
        // Avoids restarting the refresh animation when a refresh is already in progress.
        if (!mRootSrl.isRefreshing()) {
            mRootSrl.autoRefreshAnimationOnly();
        }
    }

    /**
     * Last alpha written to the top bar background, in 0..255, so repeated scroll events with the
     * same value skip setAlpha.
     */
    private int mAlpha;

    @Override
    public void scrollChange(float alpha) {
        if (mODMStyle) {
            // ODM 版本，透明度不变
        } else {
            // 普通版本，跟随
            Drawable drawable = mTopBarAbl.getBackground();
            if (drawable != null) {
                // 0f~1f
                int a = Math.round(alpha * 255);
                if (mAlpha != a) {
                    mAlpha = a;
                    drawable.setAlpha(a);
                }
            }
        }
    }

    private void handleTabIndicator() {
        // The indicator exists only in the ODM style, and only when the group tab is shown.
        if (!mODMStyle) {
            return;
        }
        if (mPresenter.supportGroup()) {
            // 指示器显示
            mIndicatorLl.setVisibility(View.VISIBLE);

            // 指示器位置
            if (mDevRb.isChecked()) {
                // Posted so the tab widths are known. The offset centers the indicator under a
                // tab: a 300px tab with a 60px indicator gives (300 - 60) / 2 = 120px on each
                // side.
                mDevRb.post(() -> {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                            mLeftTabV.getLayoutParams();
                    int offset = (mDevRb.getWidth() - lp.width) / 2;
                    lp.setMarginStart(offset);
                    lp.setMarginEnd(offset);
                    mLeftTabV.setLayoutParams(lp);

                    mLeftTabV.setVisibility(View.VISIBLE);
                    mRightTabV.setVisibility(View.INVISIBLE);
                });
            } else {
                mGroupRb.post(() -> {
                    if (getContext() == null) {
                        return;
                    }
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)
                            mRightTabV.getLayoutParams();
                    // The right indicator reuses the device tab's width for centering and adds
                    // 15dp to its start margin.
                    int offset = (mDevRb.getWidth() - lp.width) / 2;
                    lp.setMarginStart((int) (offset + DisplayUtil.dip2px(getContext(), 15)));
                    lp.setMarginEnd(offset);
                    mRightTabV.setLayoutParams(lp);

                    mLeftTabV.setVisibility(View.INVISIBLE);
                    mRightTabV.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    /* ---------------- New Guide ---------------- */

    private void showNewGuide() {
        X35NewGuideDialog dialog = new X35NewGuideDialog(getActivity());
        // Dismissing the guide marks it as shown, then builds the pages and wires the events that
        // were skipped while it was pending.
        dialog.setOnDismissListener(dialogInterface -> {
            mPresenter.toggleShowNewGuideStatus(false);
            intData();
            iniEvent();
        });
        dialog.show();
    }

    private BaseRefreshMVPFragment findExistFragment(Class<? extends BaseRefreshMVPFragment> clazz) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment f : fragments) {
                // Matches on simple class name and type; the first matching child fragment is
                // returned, and null means a new one must be created.
                if (f.getClass().getSimpleName().equals(clazz.getSimpleName())
                        && f instanceof BaseRefreshMVPFragment) {
                    return (BaseRefreshMVPFragment) f;
                }
            }
        }
        return null;
    }

    /* ---------------- Network ---------------- */

    private void handleNetworkChange() {
        if (getContext() == null) {
            return;
        }
        // The toolbar is measured exactly once per call: through the banner view when its
        // visibility changed, otherwise through the title block.
        boolean shouldMeasure = true;
        if (NetworkUtil.isNetworkConnected(getContext())) {
            if (mNetworkFl.getVisibility() != View.GONE) {
                mNetworkFl.setVisibility(View.GONE);
                measureAppbarHeight(mNetworkFl);
                shouldMeasure = false;
            }
        } else {
            if (mNetworkFl.getVisibility() != View.VISIBLE) {
                mNetworkFl.setVisibility(View.VISIBLE);
                measureAppbarHeight(mNetworkFl);
                shouldMeasure = false;
            }
            // While offline, any running pull-to-refresh is ended.
            mRootSrl.finishRefresh();
        }
        if (shouldMeasure) {
            measureAppbarHeight(mTitleLl);
        }
    }

    private class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Each connectivity broadcast resets the native transfer immediately, while the UI
                // update is debounced: earlier pending runs are removed and only the last one
                // fires 4s after the final broadcast.
                JAConnectorV2.nativeResetTransfer();
                mHandler.removeCallbacks(NetworkRunnable);
                mHandler.postDelayed(NetworkRunnable, 4 * 1000);
            }
        }
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that creates the
     * fragment; onDestroyView removes all its pending work.
     */
    private final Handler mHandler = new Handler();

    private final Runnable NetworkRunnable = new Runnable() {
        @Override
        public void run() {
            // 页面未附加时不处理
            if (!isAdded() || getContext() == null) {
                return;
            }
            handleNetworkChange();
        }
    };


    /* ---------------- Radio & Tab ---------------- */

    /**
     * 语言数量很多 或 英文时，防止 Tab 标题显示不全
     */
    private void calRadioTextSizeOffset(String[] textArr, Paint p, int padding, int maxWidth) {
        // Empty strings are skipped; if no text has width, or maxWidth is not positive, the offset
        // is left unchanged.
        if (textArr.length > 0 && maxWidth > 0) {
            float maxTextSizeWidth = -1;
            int biggestIndex = -1;
            for (int i = 0; i < textArr.length; i++) {
                if (!TextUtils.isEmpty(textArr[i])) {
                    float w = p.measureText(textArr[i]);
                    if (maxTextSizeWidth < w) {
                        maxTextSizeWidth = w;
                        biggestIndex = i;
                    }
                }
            }
            if (maxTextSizeWidth > 0) {
                float offset = 0;
                // The passed Paint's size is lowered by 0.1px per step until the widest title plus
                // padding fits; e.g. a 450px title with 20px padding against 420px keeps shrinking
                // until it fits, and the negative total is stored.
                while (maxTextSizeWidth + padding > maxWidth) {
                    p.setTextSize(p.getTextSize() - 0.1f);
                    maxTextSizeWidth = p.measureText(textArr[biggestIndex]);
                    offset += 0.1f;
                }
                mRadioTextSizeOffset = -offset;
            }
        }
    }
}
