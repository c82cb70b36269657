/*
 * Shows the user's device groups in a RecyclerView and turns taps on items into navigation, group
 * play, edit and delete actions handled by an X35GroupListPresenter. init() runs data, view and
 * event setup in that order, and its last step asks the presenter for the list. The presenter
 * replies through handleListData, which appends an add-group entry after the groups. Scroll and
 * layout events feed handleChangeAlpha, which turns the first row's position into a 0 to 1 alpha
 * for the refresh callback while the fragment is resumed. A local DEVICE_REMOVED broadcast only
 * marks the list stale, and the reload happens in the next onResume.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35GroupListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35GroupListPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35GroupListFragment extends BaseRefreshMVPFragment implements X35GroupListContact.IView {

    private static final String TAG = "X35GroupListFragment";

    @BindView(R2.id.list_rv)
    RecyclerView mListRv;

    /**
     * Created together with the fragment and registered with the base class in addPresenters().
     */
    private final X35GroupListContact.Presenter mPresenter = new X35GroupListPresenter();

    private X35GroupListAdapter mListAdapter;

    private Handler mHandler;

    /**
     * Last alpha reported to the refresh callback. It starts at 0, is changed only by
     * handleChangeAlpha, and is compared against to skip repeated reports.
     */
    private float mAlpha;

    /**
     * mNeedFreshList is set by the DEVICE_REMOVED broadcast and consumed in onResume. mFocus is
     * true between onResume and onPause and gates handleChangeAlpha.
     */
    private boolean mNeedFreshList, mFocus;

    private CommonTipDialog mDeleteDialog;

    private ShareDeviceDialog mShareDialog;

    /************************************** Click ****************************************/
    private final OnItemChangedListener mOnItemChangedListener = new OnItemChangedListener() {

        @Override
        public void onItemClicked(View view, ListItemInfo item, int position, int subViewType, Object... params) {
            // subViewType tells which part of a row was tapped. Types 1 to 4 cast item to
            // DeviceWrapper, so those rows are expected to hold group wrappers.
            switch (subViewType) {
                case 5:
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing X35MainActivity and closes the
                    // activities above it instead of stacking a new one. The from value 27 is
                    // passed on as is.
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                            .with("from", 27)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .go(X35GroupListFragment.this);
                    break;
                case 1:
                case 4:
                    // 4 plays the whole group
                    Bundle bundlePlay = mPresenter.handleGroupPlay((DeviceWrapper)item, subViewType == 4);
                    // The presenter returns null when it builds no play arguments, and then
                    // nothing opens; the edit case below follows the same rule.
                    if (bundlePlay != null) {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity")
                                .with(bundlePlay)
                                .go(X35GroupListFragment.this);
                    }
                    break;
                case 2:
                    showDeleteGroupDialog((DeviceWrapper) item);
                    break;
                case 3:
                    Bundle bundle = mPresenter.editGroup((DeviceWrapper) item);
                    if (bundle != null) {
                        Router.build("com.dalvafen.device.activity.server.GroupNameInputActivity")
                                .with(bundle)
                                .go(X35GroupListFragment.this);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo item, int position, int subViewType, int changId) {

        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo item, int itemPosition, int subViewType) {

        }

        @Override
        public void onItemCheckChanged(View view, ListItemInfo item, int position, boolean isChecked, int subViewType) {

        }

        @Override
        public void onTextChange(ListItemInfo item, int position, int subViewType, CharSequence changvId) {

        }

        @Override
        public void onItemAttach(ListItemInfo item, int subViewType) {

        }
    };

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "DEVICE_REMOVED":
                    // The reload is deferred. The flag is read only in onResume, so a removal
                    // received while the fragment is visible waits for the next resume, and
                    // several removals cause one reload.
                    mNeedFreshList = true;
                    break;
                default:
                    break;
            }
        }
    };
    /************************************** Click ****************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_group_list;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        super.init();

        // Order matters: initView creates mListAdapter, initEvent attaches the item listener to
        // it, and initEvent ends by requesting the list.
        initData();
        initView();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mHandler = new Handler();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Without a context this returns early and leaves mListAdapter null. initEvent then skips
        // the item listener, and handleListData ignores results.
        if (getContext() == null) {
            return;
        }

        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35GroupListAdapter(getContext(), mODMStyle);
        mListRv.setAdapter(mListAdapter);
        // Items are spaced 14 dp apart. The second offset is 0 in ODM style and minus 76 dp
        // otherwise.
        mListRv.addItemDecoration(new X35ListItemDecoration((int) DisplayUtil.dip2px(getContext(), 14), mODMStyle ? 0 : -(int) DisplayUtil.dip2px(getContext(), 76)));
        // Change animations are turned off so that updateItem redraws a row in place instead of
        // cross-fading it.
        if (mListRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Until the first response arrives, the list holds only the add-group entry, which has
        // view type 9.
        List<ListItemInfo> items = new ArrayList<>();
        ListItemInfo addItem = new ListItemInfo();
        addItem.setViewType(9);
        items.add(addItem);
        mListAdapter.updateListItems(items);

        // Only the non-ODM style gets a header view.
        if (!mODMStyle) {
            mListAdapter.addHeaderView();
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        if (mListAdapter != null) {
            mListAdapter.setOnItemChangedListener(mOnItemChangedListener);
        }

        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getContext() == null) {
                    return;
                }

                // Image loads pause while a fling settles and resume when scrolling stops. A
                // finger drag leaves Glide's state unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(getContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(getContext()).pauseRequests();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleChangeAlpha();
            }
        });
        // This runs on every layout pass, including after list updates, so the alpha follows
        // content changes that involve no scrolling. A zero height means the list is not laid out
        // yet.
        mListRv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mListRv.getHeight() > 0) {
                handleChangeAlpha();
            }
        });

        // Registered with LocalBroadcastManager, so only broadcasts sent through the app-local
        // manager arrive. onDestroyView unregisters it.
        if (getContext() != null) {
            // 注册广播接收器
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, intentFilter);
        }

        // 数据加载
        mPresenter.requestListData();
    }

    private void handleChangeAlpha() {
        // Nothing is computed while the fragment is not resumed, so a background fragment reports
        // no alpha to the callback.
        if (null != mListRv && null != mListRv.getLayoutManager() && mFocus) {

            LinearLayoutManager layoutManager = (LinearLayoutManager) mListRv.getLayoutManager();
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            // A value of -1 means no row is visible, as in an empty list or one not yet laid out.
            // The last alpha is then kept.
            if (firstItemPosition > -1) {

                ListItemInfo firstItem = mListAdapter.getItem(firstItemPosition);
                if (null != firstItem && 16 == firstItem.getViewType()) {

                    View topTabView = layoutManager.findViewByPosition(firstItemPosition);
                    if (null != topTabView && topTabView.getHeight() > 0) {
                        int[] location = new int[2];
                        topTabView.getLocationInWindow(location);

                        float dstAlpha = 0;
                        if (location[1] < 0) {
                            // Alpha grows with how far the row's top has moved above the window
                            // top, relative to the row's height. Example: a height of 200 px and a
                            // top at -50 px give 50 × 2.205 / 200 ≈ 0.55. The value reaches 1 once
                            // the top passes about -91 px and is capped there. A top at y 0 or
                            // more gives 0.
                            dstAlpha = -location[1] * 2.205f / topTabView.getHeight();
                            dstAlpha = dstAlpha > 1 ? 1 : dstAlpha;
                        }

                        // The callback fires only when the value changes, so layout passes that
                        // leave the row in place report nothing.
                        if (dstAlpha != mAlpha) {
                            mAlpha = dstAlpha;
                            if (mRefreshCallback != null) {
                                mRefreshCallback.scrollChange(dstAlpha);
                            }
                        }
                    }
                } else if (1 != mAlpha) {
                    mAlpha = 1;
                    if (mRefreshCallback != null) {
                        mRefreshCallback.scrollChange(mAlpha);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // 注销广播接收器
        if (getContext() != null) {
            // Pairs with the registration in initEvent, and is skipped when the fragment has no
            // context.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroyView();

        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Only the delete dialog is dismissed and dropped here; a later showDeleteGroupDialog
        // builds a new one.
        if (mDeleteDialog != null) {
            if (mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
            mDeleteDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter handles the new intent; the fragment only forwards it.
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void showToast(int resId) {
        // Every overload ends in the three-argument showToast. Resource ids go through
        // getSourceString, the default length is short, and the default offset is -1.
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    @Override
    public void showToast(String msg, boolean isLong) {
        showToast(msg, isLong, -1);
    }

    @Override
    public void showToast(String msg, boolean isLong, int positionOffset) {
        // Null or empty text shows nothing, and so does a fragment with no context.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            if (isLong) {
                JAToast.show(getContext(), msg, positionOffset, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), msg, positionOffset, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list, and the reply, with isLoadMore false, stops the
        // indicator in handleListData.
        mPresenter.requestListData();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    /**
     * 更新列表数据，末尾追加添加群组项
     */
    @Override
    public void handleListData(List<DeviceWrapper> wrappers, boolean isLoadMore) {
        // Only a full reload, not a load-more page, ends the refresh indicator.
        if (!isLoadMore){
            if (mRefreshCallback != null) {
                mRefreshCallback.refreshComplete();
            }
        }

        if (mListAdapter != null) {

            // A null result is treated as no groups, which leaves only the add-group entry.
            if (wrappers == null){
                wrappers = new ArrayList<>();
            }
            // The list is rebuilt each time and replaces all adapter items. For example, three
            // groups give four items, with the add-group entry of view type 9 last.
            List<ListItemInfo> items = new ArrayList<>(wrappers);

            ListItemInfo addItem = new ListItemInfo();
            addItem.setViewType(9);
            items.add(addItem);

            mListAdapter.updateListItems(items);
        }
    }

    @Override
    public void handleGroupAdd() {
        // After a group is added, the indicator is shown first and the list then reloads;
        // handleListData hides the indicator again.
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }

        mPresenter.requestListData();
    }

    @Override
    public void handleGroupDelete(boolean isSuccess) {
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }

            mPresenter.requestListData();
        } else {
            // On failure the list stays as it is and only a toast appears.
            showToast(SrcStringManager.SRC_devSetting_delete_toFail);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        hideLoadingDialog();
    }

    @Override
    public void refreshItem(DeviceWrapper wrapper) {
        if (mListAdapter != null) {
            // Updates a single row in place, without reloading the list.
            mListAdapter.updateItem(wrapper);
        }
    }

    @Override
    public void handleShareMessage(String title, int resId, String message, String name, boolean show, long previewCode) {
        showShareDialog(title, resId, message, name, show, previewCode);
    }

    /**
     * 显示删除群组的弹窗
     *
     * @param wrapper 群组的Item信息实体
     */
    private void showDeleteGroupDialog(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }

        // The dialog is created once and reused. Its texts are set right after the first show and
        // kept for later calls.
        if (mDeleteDialog == null) {
            mDeleteDialog = new CommonTipDialog(getActivity());
            mDeleteDialog.show();
            mDeleteDialog.mContentTv.setText(SrcStringManager.SRC_device_grouping_delete);
            mDeleteDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }

        // The listener is replaced on every call, so confirm deletes the group from the most
        // recent tap, not the one that created the dialog.
        mDeleteDialog.setClickListener(new CommonTipDialog.ClickListener() {

            @Override
            public void confirm(View view) {
                mPresenter.deleteGroup(wrapper);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean byBackKey) {

            }
        });

        // On the first call the dialog is already showing from its creation, so this line only
        // shows a reused dialog.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * 显示分享设备对话框
     */
    private void showShareDialog(final String title, final int resId, final String message, final String name, final boolean show, final long previewCode) {
        if (getActivity() == null) {
            return;
        }

        // Created once. Its click listener asks the ProcessDetectHelper interceptor, when one
        // exists, to set its flag with true and 0.
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            mShareDialog.setClickListener(() -> {
                ProcessDetectHelper.DetectInterceptor interceptor = ProcessDetectHelper.getInterceptor();
                if (null != interceptor) {
                    interceptor.setInterceptFlag(true, 0);
                }
            });
        }

        // update runs before show and the three setters run after it. title is shown as the device
        // ID and message as the device name.
        mShareDialog.update(name, show, previewCode);
        mShareDialog.show();
        mShareDialog.updateDeviceID(title);
        mShareDialog.updateDeviceName(message);
        mShareDialog.updatePermission(resId);
    }

    private String getClassName() {
        // Example: "com.bravora.modulemain.mvpdisplay.fragment.X35GroupListFragment" gives
        // "X35GroupListFragment".
        String[] names = this.getClass().getName().split("\\.");
        // split takes a regex, so the dot is escaped; the last segment is the simple class name.
        return names[names.length - 1];
    }

    @Override
    public void onResume() {
        super.onResume();

        // mFocus must be set before handleChangeAlpha, which does nothing while it is false. The
        // call then refreshes the alpha the host sees after returning.
        mFocus = true;
        // Logged with true here and with false in onPause, bracketing the time the fragment is
        // resumed.
        GlobalPVStsLog.getInstance().save(getClassName(), true);
        handleChangeAlpha();

        // 重新加载列表
        if (mNeedFreshList) {
            // The flag is cleared before the request, so one stale mark leads to one reload.
            mNeedFreshList = false;
            mPresenter.requestListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops alpha updates from scroll and layout events while the fragment is paused.
        mFocus = false;
        GlobalPVStsLog.getInstance().save(getClassName(), false);

    }
}
