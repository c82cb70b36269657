/*
 * Shows a pull-to-refresh list of demo videos grouped by section, and leaves loading and playback
 * decisions to a presenter while drawing what it sends back. init binds the views, sets up the
 * list and title bar, and fetches the process-detect interceptor. onResume loads data only while
 * the list is empty, and a swipe reloads it. The view callbacks fill the list, open a URL in an
 * external player, open the in-app display screen, or ask for storage permission. Before launching
 * the system player or the permission page the interceptor flag is set to true, and it is cleared
 * again in onResume or onActivityResult.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DemoCentrePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Map;

/**
 * Acts as the presenter's view, the swipe layout's refresh listener and the adapter's click
 * listener all at once.
 */
public class X35DemoCentreActivity extends BaseMVPActivity implements X35DemoCentreContact.IView, SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "X35DemoCentreActivity";

    /**
     * Comes from ButterKnife.bind in init and is released once in onDestroy.
     */
    private Unbinder mUnbinder;

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;

    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;

    @BindView(R2.id.recycler_view)
    RecyclerView mDemoRecycler;

    @BindView(R2.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DemoCenterRecyclerAdapter mAdapter;
    /**
     * Created with the activity and handed to the base class through addPresenters.
     */
    private final X35DemoCentreContact.Presenter mPresenter = new X35DemoCentrePresenter();

    /**
     * May be null, so every use checks it first.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    @Override
    protected int getLayoutId() {
        return R.layout.main_x35_demo_centre;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // Must run before initView, which dereferences the bound fields.
        mUnbinder = ButterKnife.bind(this);

        initView();
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void initView() {
        // 下拉刷新颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.src_c1));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The adapter reports clicks back to this activity through setListener below.
        mAdapter = new DemoCenterRecyclerAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        mDemoRecycler.addItemDecoration(new DemoDeviceDecoration(this));
        mDemoRecycler.setLayoutManager(manager);
        mDemoRecycler.setAdapter(mAdapter);
        mAdapter.setListener(this);

        // 设置标题
        mTitleTv.setText(SrcStringManager.SRC_me_Demo_center);
        // The title bar gets a transparent background, dark text and a black back arrow. The back
        // icon is not a bound field, so it is looked up directly and null-checked.
        mTitleBgFl.setBackgroundColor(Color.TRANSPARENT);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        ImageView titleBackIv = findViewById(R.id.common_title_back_iv);
        if (titleBackIv != null) {
            titleBackIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }

        // When status bar styling is off, the rest is skipped, but the title styling above still
        // applies.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c4));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the external player or the permission page, this clears the flag set
        // before leaving.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }

        // Data is fetched only while the list is empty. On the first resume the count is 0, so
        // getData runs. After a return from playback the count is above 0, so the filled list is
        // kept.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field makes sure the binding's unbind runs only once, because a second call
        // would throw IllegalStateException.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }

        // The dialog is closed if it is still up, so it does not outlive the activity.
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }

            mSDWriteDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets every result first, and then the flag is cleared whatever the request
        // code.
        mPresenter.onActivityResult(requestCode, resultCode, data);

        if (mDetectInterceptor != null) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
    }

    // SwipeRefreshLayout 触发刷新时会回调此方法
    @Override
    public void onRefresh() {
        getData();
    }

    // 每一项点击回调方法
    @Override
    public void onItemClick(View view, String section, DemosInfo info, int position) {
        // How to play the tapped item is left to the presenter, which is given its section and
        // info.
        mPresenter.playDemoWithSection(section, info);
    }

    // 更多点击时会回调此方法，打开一个新的界面来展示该类型
    @Override
    public void onMoreClick(View view, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("video_type", type);
        // The type travels under the "video_type" key. Request code 1235 keeps this result apart
        // from the 1234 used by both playback paths.
        Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).requestCode(1235).go(this);
    }

    private void getData() {
        // The spinner is turned on here because this also runs from onResume, not only from a
        // swipe. It is turned off in onNewDataCome.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    @Override
    public void onNewDataCome(Map<String, String> map) {

        // Guards against data arriving before initView has created the adapter.
        if (mAdapter == null) {
            return;
        }

        // Each map key becomes a section whose item comes from its value, in the map's iteration
        // order. The list is notified only once, after all items are added.
        mAdapter.clearData(false);
        for (String s : map.keySet()) {
            mAdapter.ADDItem(map.get(s), s);
        }
        mAdapter.notifyDataSetChanged();

        // This is the only place the spinner is turned off.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshItem(DemosInfo demo) {
        // Redraws the whole list rather than a single row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean playVideoWithUrlUseSysPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1234);
            if (mDetectInterceptor != null) {
                // The flag is set only after the launch succeeds, and it is cleared when the
                // result comes back.
                mDetectInterceptor.setInterceptFlag(true, 0);
            }

            return true;
        }

        return false;
    }

    @Override
    public void missWriteSDPermission() {
        showSDWriteDialog();
    }

    /**
     * Built lazily on the first call and then reused, and dismissed in onDestroy.
     */
    private AlertDialog mSDWriteDialog;
    private void showSDWriteDialog() {
        // The first call builds, styles and shows the dialog. Later calls only show it again if it
        // is hidden.
        if (mSDWriteDialog == null) {
            mSDWriteDialog = new AlertDialog(this);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);
            mSDWriteDialog.titleTv.setText(getString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));
            mSDWriteDialog.confirmBtn.setText(getString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mSDWriteDialog.cancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mSDWriteDialog.setOnAlertDialogClickListener(dialogView -> {
                // Only the positive button does anything here: it opens the permission page and
                // sets the flag as the activity leaves.
                if (dialogView.getId() == CommonDialog.POSITIVE_ID) {
                    PermissionUtil.gotoPermissionPage(this);
                    if (mDetectInterceptor != null) {
                        mDetectInterceptor.setInterceptFlag(true, 0);
                    }
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    @Override
    public void playVideoWithBundle(Bundle bundle) {
        // Uses the same request code 1234 as the system-player path. The mobile-data toast is
        // shown after the screen is opened.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with(bundle).requestCode(1234).go(this);
        if (NetworkUtil.isMobile(this)) {
            JAToast.show(this, getString(SrcStringManager.SRC_preview_data_consumption));
        }
    }

    @OnClick(R2.id.common_title_back_fl)
    public void clickBack(View view) {
        finish();
    }
}
