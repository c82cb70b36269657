/*
 * Lists demo video sections taken from the shared demo list manager and opens a demo when one is
 * tapped. getData runs on creation and on swipe-to-refresh; it asks the manager to refresh and
 * then rebuilds the adapter on the UI thread from the section names and icons. A tap either hands
 * a teaching video URL to an external player or routes to the display screen. The tapped entry
 * stays in mOperateInfo until onActivityResult or onNewIntent raises its play count, redraws the
 * list and reports the play for its share id.
 */
package com.bravora.modulemain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CheckAlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class DemoCenterFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "DemoCenterFragment";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.demo_center_recycler)
    RecyclerView mDemoRecycler;
    /**
     * Set in getData from ProcessDetectHelper and null before that, so every use checks for null.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    private DemoCenterRecyclerAdapter mAdapter;

    /**
     * Request codes that onActivityResult uses to tell a finished demo apart from a return from
     * the more-demos screen.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;
    private static final int REQUEST_SHOW_MORE_DEMO = 1235;
    /**
     * Entry whose play count is waiting to be raised. It is set when a demo is launched and
     * cleared after the count is raised, so a second return does not count the same play twice.
     */
    private DemosInfo mOperateInfo;

    private com.bravora.commonutils.dialog.AlertDialog mSDWriteDialog;// 申请存储读写权限弹窗
    private com.bravora.commonutils.dialog.CheckAlertDialog mMobileAlertDialog;// 移动网络提示弹窗

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not apply the layout's root parameters.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_demo_center_fragment2, null);
        ButterKnife.bind(this, mRootView);
        initView();
        // Loading starts right after binding, so the refresh spinner shows as soon as the view is
        // built.
        getData();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mDetectInterceptor) {
            // The flag raised before sending the user to the permission page or an external player
            // is lowered here when the fragment resumes.
            if (mDetectInterceptor.shouldIntercept()) {
                mDetectInterceptor.setInterceptFlag(false, 0);
            }
        }
    }

    private void initView(){
        mSwipeRefreshLayout.setColorSchemeColors(mThemeColorId);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new DemoCenterRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mDemoRecycler.addItemDecoration(new DemoDeviceDecoration(mContext));
        mDemoRecycler.setLayoutManager(layoutManager);
        mDemoRecycler.setAdapter(mAdapter);
        mAdapter.setListener(this);
    }

    private void getData(){
        // The spinner runs until onRefreshCompleted stops it; that is the only listener callback
        // with a body.
        mSwipeRefreshLayout.setRefreshing(true);
        DeviceListManager.getDefault().getDemo().refresh(new OnListChangedListener() {
            @Override
            public void onCameraCountChanged(DeviceWrapper wrapper, int count, int onlineCount) {

            }

            @Override
            public void onDeviceRemoved(DeviceWrapper wrapper) {

            }

            @Override
            public void onDeviceAdded(DeviceWrapper wrapper) {

            }

            @Override
            public void onDeviceInfoChanged(DeviceWrapper wrapper) {

            }

            @Override
            public void onRefreshCompleted(int from, boolean result) {
                // If the fragment has no activity, the result is dropped and the spinner keeps
                // running.
                if (null == getActivity()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the fragment may have been
                        // detached or removed while the task waited.
                        if (isDetached() || isRemoving()) {
                            return;
                        }
                        // The list is rebuilt from scratch whatever the result flag says. Example:
                        // sections [A, B] give two items, each with the icon the manager maps to
                        // that name.
                        mAdapter.clearData(false);
                        List<String> videoList = DeviceListManager.getDefault().getDemo().getVideoSectionList();
                        // A null section list leaves the adapter empty.
                        if (videoList != null) {
                            for (int j = 0; j < videoList.size(); j++) {
                                String videoType = videoList.get(j);
                                String iconUrl = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(videoType);
                                mAdapter.ADDItem(iconUrl, videoType);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onCommandResult(int result) {

            }
        }, mContext);
        // Fetched again on every load, so the newest interceptor replaces the previous one.
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Does the same play-count bookkeeping as the REQUEST_PLAY_DEMO branch of
        // onActivityResult; nothing happens unless a launch is pending.
        if (null == mOperateInfo) {
            return;
        }

        mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
        mAdapter.notifyDataSetChanged();
        // Reports the play for the share id, with the response typed as BaseInfo and no callback
        // passed.
        OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateInfo.getShareid(), BaseInfo.class, null);
        mOperateInfo = null;
    }

    private void startDisplayActivity(DemosInfo operateInfo, int position) {
        // If the foreground activity's simple class name ends in "V3", as the routed display
        // activity's name does, the tap is ignored and mOperateInfo is left unchanged.
        Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
        if (null != activity && activity.getClass().getSimpleName().endsWith("V3")) {
            return;
        }

        Bundle bundle = new Bundle();
        // The display screen receives a from value of 11, the device UID and the channel.
        bundle.putInt("from", 11);
        bundle.putString("uid_key", operateInfo.getUID());
        bundle.putInt("channel", operateInfo.getChannelid());
        // Routed by class name with REQUEST_PLAY_DEMO so that onActivityResult can count the play;
        // mOperateInfo is recorded only after routing.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3").with(bundle).requestCode(REQUEST_PLAY_DEMO).go(mContext);
        mOperateInfo = operateInfo;
    }

    /**
     * 显示SD卡读写权限申请弹窗
     */
    private void showSDWriteDialog() {
        // Built and styled only on first use, then reused; show() is called before the title,
        // content and buttons are set.
        if (null == mSDWriteDialog) {
            mSDWriteDialog = new com.bravora.commonutils.dialog.AlertDialog(mContext);
            mSDWriteDialog.show();
            mSDWriteDialog.titleTv.setVisibility(View.VISIBLE);

            mSDWriteDialog.titleTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite));
            mSDWriteDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_access_readAndWrite_toWatch));
            mSDWriteDialog.contentTv.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_40_transparent));
            mSDWriteDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.src_font_13));

            mSDWriteDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mSDWriteDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mSDWriteDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mSDWriteDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));

            mSDWriteDialog.setOnAlertDialogClickListener(new AlertDialog.OnAlertDialogClickListener() {
                @Override
                public void onAlertDialogClick(View view) {
                    // Only the confirm button acts: it opens the permission settings page and
                    // raises the interceptor flag, which onResume lowers on return.
                    if (view.getId() == CommonDialog.POSITIVE_ID) {
                        PermissionUtil.gotoPermissionPage(mContext);
                        if (null != mDetectInterceptor) {
                            mDetectInterceptor.setInterceptFlag(true, 0);
                        }
                    }
                }
            });
        }

        if (!mSDWriteDialog.isShowing()) {
            mSDWriteDialog.show();
        }
    }

    /**
     * 显示移动网络提示弹窗
     */
    private void showMobileAlertDialog(AlertDialog.OnAlertDialogClickListener listener) {
        // Built and styled once, starting unchecked, and reused on later calls.
        if (null == mMobileAlertDialog) {
            mMobileAlertDialog = new com.bravora.commonutils.dialog.CheckAlertDialog(mContext);
            mMobileAlertDialog.show();

            mMobileAlertDialog.checkTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mMobileAlertDialog.setChecked(false, R.mipmap.icon_add_pitch_on, R.mipmap.icon_add_pitch);

            mMobileAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_myDevice_mobileNetworkAlert));
            mMobileAlertDialog.contentTv.setGravity(Gravity.NO_GRAVITY);
            mMobileAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_interface_continue));
            mMobileAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mMobileAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mMobileAlertDialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        }
        // The click listener is replaced on every call, so the latest caller's listener handles
        // the buttons even though the dialog is reused.
        mMobileAlertDialog.setOnAlertDialogClickListener(listener);

        // Skipped when the dialog is already visible, so repeated calls do not open it twice.
        if (!mMobileAlertDialog.isShowing()) {
            mMobileAlertDialog.show();
        }
    }

    @Override
    public void onItemClick(View view, String videoType, DemosInfo operateInfo, int position) {
        // Only entries with ddns_mode 2 and a URL, whose section name contains "教学" or "Teach", go
        // to an external player; every other tap goes to startDisplayActivity.
        if (operateInfo.getDdns_mode() == 2 && operateInfo.getUrl() != null && !TextUtils.isEmpty(videoType)) {
            if (videoType.contains("教学") || videoType.contains("Teach")) {
                Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                Uri videoUri = Uri.parse(operateInfo.getUrl());
                videoIntent.setDataAndType(videoUri,"video/*");
                if (null != videoIntent.resolveActivity(mContext.getPackageManager())) {
                    startActivityForResult(videoIntent, REQUEST_PLAY_DEMO);
                    if (null != mDetectInterceptor) {
                        mDetectInterceptor.setInterceptFlag(true, 0);
                    }
                    // Recorded only after the player has started, so onActivityResult counts this
                    // play.
                    mOperateInfo = operateInfo;
                }
                return;
            }
        }

        // 播放 Demo
        startDisplayActivity(operateInfo, position);
        // 移动网络提示
        if (NetworkUtil.isMobile(mContext)) {
            JAToast.show(mContext, getSourceString(SrcStringManager.SRC_preview_data_consumption));
        }
    }

    @Override
    public void onMoreClick(View view, String videoType) {
        // 查看更多
        Bundle bundle = new Bundle();
        bundle.putString("video_type", videoType);
        // Started from this fragment with REQUEST_SHOW_MORE_DEMO, so the result arrives in this
        // fragment's onActivityResult.
        Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity").with(bundle).requestCode(REQUEST_SHOW_MORE_DEMO).go(this);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the more-demos screen reloads the list.
        if (requestCode == REQUEST_SHOW_MORE_DEMO && resultCode == Activity.RESULT_OK) {
            getData();
        } else if (requestCode == REQUEST_PLAY_DEMO) {
            // Any return from a played demo lowers the interceptor flag, whatever the result code.
            // Example: a pending entry with play count 5 becomes 6 and the list redraws.
            if (null != mDetectInterceptor) {
                mDetectInterceptor.setInterceptFlag(false, 0);
            }

            if (null == mOperateInfo) {
                return;
            }

            mOperateInfo.setPlaycount(mOperateInfo.getPlaycount() + 1);
            mAdapter.notifyDataSetChanged();
            OpenAPIManager.getInstance().getDeviceController().getShareIdToPlayCount(mOperateInfo.getShareid(), BaseInfo.class, null);
            mOperateInfo = null;
        }
    }

}
