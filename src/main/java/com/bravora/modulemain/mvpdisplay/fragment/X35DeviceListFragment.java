/*
 * Shows the user's device list in a RecyclerView and turns each list tap and each presenter
 * callback into a dialog, a toast or a screen launch. Data comes from X35DeviceListPresenter,
 * which requestListData(7) asks for. It returns through handleRefreshListData or
 * handleSearchListData, where device wrappers are mixed with placeholder, search, self-ad and
 * native-ad items before the adapter is updated. Scrolling pauses Glide during a fling and later
 * posts a delayed pass that attaches the visible devices; it also drives a header alpha that is
 * reported to the refresh callback. Most dialogs are built lazily, kept in fields and reused, and
 * onDestroyView dismisses and clears them together with the shared Handler through which
 * loading-dialog show and hide are posted in order.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.list.NativeAdInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertDialogV2;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.CheckPassword;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import com.bravora.modulemain.dialog.DeviceQrCodeDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35DeviceEditDialog;
import com.bravora.modulemain.dialog.X35ListMoreDialog;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of X35DeviceListContact: the presenter calls the IView methods below, and
 * the fragment calls back into the presenter for every decision about a tapped item.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment implements X35DeviceListContact.IView {

    private static final String TAG = "X35DeviceListFragment";

    /**
     * Device count at which handleLoadSelfAdResult appends a "bottom" self ad; with exactly one
     * device the ad is added last, and with any other count below three no bottom ad is added.
     */
    private static final int SHOW_BOTTOM_SELF_AD_WHEN_COUNT = 1;
    /**
     * From three devices up, items of view type 10 are removed both on a full refresh and whenever
     * a self-ad result arrives, so lists of three to seven devices carry no self ad.
     */
    private static final int SHOW_TOP_SELF_AD_WHEN_COUNT = 3;
    /**
     * From eight devices up a view-type-14 item is put first on refresh; handleDevRemoveSuccess
     * removes it again once the reported count drops below eight.
     */
    private static final int SHOW_SEARCH_WHEN_DEVICE_COUNT = 8;

    /**
     * Bound by ButterKnife from the fragment layout; initView gives it its layout manager, adapter
     * and decoration, and every scroll and attach computation reads it.
     */
    @BindView(R2.id.rv_device_list)
    RecyclerView mListRv;
    /**
     * Visible only after a search that matched nothing, showing the search term highlighted; any
     * non-empty search result clears and hides it again.
     */
    @BindView(R2.id.tv_empty_data)
    TextView mEmptyDataTv;

    /**
     * Created with the field and registered in addPresenters; every data request, click decision
     * and bundle for a launched screen comes from this instance.
     */
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    /**
     * Created in initData on the thread that runs init, and used both for the delayed attach pass
     * and for posting loading-dialog show and hide; onDestroyView clears and nulls it, after which
     * those posts are skipped.
     */
    private Handler mHandler;

    /**
     * Created in initView, so any code path that may run before init or after a failed initView
     * must check it for null, as several methods here do.
     */
    private X35DeviceListAdapter mListAdapter;
    private PIRHintDialog mPairDialog;
    private DevicePwdDialog mPwdDialog;
    private DevicePwdDialog mInputNewPwdDialog;
    private ShareDeviceDialog mShareDialog;
    private AlertToast mImageToast;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private X35ListMoreDialog mListMoreDialog;
    private X35DeviceEditDialog mEditDialog;
    //删除设备
    private CommonCheckDialog mDeleteDialogV2;
    private CommonCheckDialog mAlarmDisableDialog;
    /**
     * mPromptDialog is one shared instance behind showContentPromptDialog, so each prompt
     * overwrites the text and listener of the previous one.
     */
    private CommonTipDialog mCloudAlertDialog, mPromptDialog;
    private CommonTipDialog m4GRechargeTipDialog;
    /**
     * Caches one dialog per device serial for each of the two 4G reminder kinds; onDestroyView
     * clears and nulls both maps, after which showFourGDialog returns early.
     */
    private Map<String, CommonCheckDialog> mFourGTips, mOtherFourGTips;
    private CommonCheckDialog mFWUpgradeDialog;
    private FWUpgradePromptDialog mFWUpgradePromptDialog;
    private CommonTipDialog mBindCatDialog, mLoginAlertDialog, mFullConnectorDialog, mConnectWifiDialog;

    /**
     * Created in initData and lazily again in the show methods if null; all show and dismiss calls
     * on it go through mHandler.
     */
    private X35LoadingDialog mLoadingDialog;

    /**
     * Recomputes the header alpha after layout passes; it is built once in initEvent and removed
     * and nulled in onDestroyView.
     */
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    /**
     * Last alpha passed to scrollChange; handleChangeAlpha compares against it so the callback
     * fires only when the value really changes, and getAlpha returns it.
     */
    private float mAlpha;
    /**
     * True between onResume and onPause; handleChangeAlpha and show4GDeviceQrCode do nothing while
     * it is false.
     */
    private boolean mFocus;

    //用于界面图片加载延迟加载，提升占用资源
    private final Runnable mAttachRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs once scrolling settles after a fling, walking the first through the last
            // visible positions; for each non-null item it asks the presenter to attach a device
            // or the adapter to load the native ad. It covers the items whose onItemAttach was
            // skipped while Glide requests were paused, and the guard stops it once the fragment
            // has lost its context or activity, or is detached.
            if (getContext() != null && getActivity() != null && !isDetached()
                    && mListRv.getLayoutManager() != null) {
                LinearLayoutManager lm = (LinearLayoutManager) mListRv.getLayoutManager();

                int startIndex = lm.findFirstVisibleItemPosition();
                int endIndex = lm.findLastVisibleItemPosition();

                // Both bounds are inclusive: with positions 2 to 5 visible, four items are
                // checked, and a native ad item in that range triggers one performLoadNativeAd
                // call.
                for (int index = startIndex; index <= endIndex; index++) {
                    ListItemInfo itemInfo = mListAdapter.getItem(index);
                    if (itemInfo == null) {
                        continue;
                    }

                    if (itemInfo instanceof DeviceWrapper) {
                        mPresenter.handleAttachList((DeviceWrapper) itemInfo);
                    } else if (itemInfo instanceof NativeAdInfo) { //加载原生广告
                        mListAdapter.performLoadNativeAd(mListRv);
                    }
                }
            }
        }
    };

    /**
     * The adapter reports attach events, clicks, channel clicks, third-party ad clicks and
     * search-box text through this listener; initEvent installs it once the adapter exists.
     */
    private final OnItemChangedListener mDeviceItemListener = new OnItemChangedListener() {

        @Override
        public void onItemAttach(ListItemInfo itemInfo, int index) {
            // While Glide is paused, which the scroll listener does during a fling, attach work is
            // dropped here and left to mAttachRunnable after the list stops.
            if (getContext() == null || Glide.with(getContext()).isPaused()) {
                return;
            }

            if (itemInfo instanceof DeviceWrapper) {
                mPresenter.handleAttachList((DeviceWrapper) itemInfo);
            } else if (itemInfo instanceof NativeAdInfo) { //加载原生广告
                mListAdapter.performLoadNativeAd(mListRv);
            }
        }

        @Override
        public void onItemClicked(View view, ListItemInfo itemInfo, int index, int actionType, Object... objects) {
            // Only device items are checked for the removing state; other item kinds always go on
            // to the switch.
            if (itemInfo instanceof DeviceWrapper && itemInfo.isRemoving()) {
                return; //删除条目时，不触发点击事件
            }

            // The actionType values come from the adapter. Most branches ask the presenter for a
            // Bundle and do nothing when it returns null, and all branches except 16, 18 and 19
            // and the self-ad path of case 1 cast the item to DeviceWrapper.
            switch (actionType) {
                case 2: //更多
                    showMoreMenu((DeviceWrapper) itemInfo);
                    break;
                case 5: //分享
                    // The presenter decides whether sharing is possible; a null bundle means it
                    // already handled the case, so no screen opens.
                    Bundle shareParams = mPresenter.handleDevShare((DeviceWrapper) itemInfo);
                    if (shareParams != null) {
                        handleShareDev(shareParams);
                    }
                    break;
                case 6: // 报警通知
                    Bundle alarmParams = mPresenter.handleDevAlarm((DeviceWrapper) itemInfo);
                    if (alarmParams != null) {
                        handleAlarmDev(alarmParams);
                    }
                    break;
                case 4: //离线帮助
                    // A non-zero "from" in the returned bundle sends the user to the SIM card
                    // manager instead of the offline help screen, and the whole bundle is
                    // forwarded as extras either way.
                    Bundle offlineParams = mPresenter.handleDevOffline((DeviceWrapper)itemInfo);
                    if (offlineParams != null) {
                        //from != 0，跳转SIM管理页
                        if (offlineParams.getInt("from") != 0){
                            Intent intent = new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class);
                            intent.putExtras(offlineParams);
                            startActivity(intent);
                        } else {
                            //跳转离线帮助
                            Router.build("com.bradelor.moduleperson.activity.help.X35OfflineHelpActivity").with(offlineParams).go(X35DeviceListFragment.this);
                        }
                    }
                    break;
                case 15: //云账户
                    Bundle cloudParams = mPresenter.handleCloudService((DeviceWrapper) itemInfo);
                    if (cloudParams != null){
                        // The "from" value only matters when isLieJuStyle() is false; in that
                        // style every cloud tap opens the 4G card manager with the bundle as
                        // extras.
                        int from = cloudParams.getInt("from");
                        if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()){
                            Intent intent = new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class);
                            intent.putExtras(cloudParams);
                            startActivity(intent);
                        } else {
                            //from 为 24 或 22 时跳转云商城
                            if (from != 24 && from != 22) {
                                Intent intent = new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class);
                                intent.putExtras(cloudParams);
                                startActivity(intent);
                            } else {
                                Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                        .with(cloudParams)
                                        .go(X35DeviceListFragment.this);
                            }
                        }
                    }
                    break;
                case 21: //云 图片/视频
                    // Channel 0 is always used here; handleCloudVideoDev then sets play type 1 on
                    // the device's display cache before routing.
                    Bundle cloudParamsS11 = mPresenter.handleCloudVideo((DeviceWrapper) itemInfo, 0);
                    if (cloudParamsS11 != null) {
                        handleCloudVideoDev(cloudParamsS11, (DeviceWrapper) itemInfo);
                    }

                    break;
                case 8: //设置
                    // Same presenter call as the settings entry in the more menu; the target
                    // screen is picked by handleSettingDev.
                    Bundle params = mPresenter.handleDevSetting((DeviceWrapper) itemInfo);
                    if (params != null) {
                        handleSettingDev(params, (DeviceWrapper) itemInfo);
                    }
                    break;
                // Only a view-type-10 item that arrives with a data-bean argument is handled as a
                // self ad. Any other case-1 tap has no break and falls into case 7, where the
                // third handleDevPlay argument is false because actionType is 1, not 7.
                case 1:
                    if (itemInfo.getViewType() == 10 && objects.length > 0) {
                        //系统自己的广告
                        ADInfo adInfo = (ADInfo) itemInfo;
                        ADInfo.DataBean dataBean = (ADInfo.DataBean) objects[0];
                        Bundle bundle = mPresenter.handleSelfAd(adInfo, dataBean);
                        if (bundle != null) {
                            // A bundle without "from" reads 0: for example from 29 opens help and
                            // feedback with the suggestion flag, from 5 opens the cloud store with
                            // the bundle, and from 0 opens the network map without extras.
                            int from = bundle.getInt("from", 0);
                            if (from > 0){
                                if(from == 29){
                                    // 反馈建议
                                    Intent intent = new Intent(requireContext(), HelpAndFeedBackActivity.class);
                                    intent.putExtra("newhelpandfeedback", false);
                                    intent.putExtra("product_suggest",true);
                                    startActivity(intent);
                                }else{
                                    Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                            .with(bundle).go(X35DeviceListFragment.this);
                                }
                            } else {
                                Router.build("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity")
                                        .go(X35DeviceListFragment.this);
                            }
                        }
                        break;
                    }
                    //非自有广告条目时，按播放处理
                case 7: //点击图片/视频区域
                    // The last argument is true only for a direct tap on the image or video area,
                    // which separates it from the fall-through case-1 taps.
                    Bundle playParams = mPresenter.handleDevPlay((DeviceWrapper) itemInfo, 0, 7 == actionType);
                    if (playParams != null) {
                        handlePlayDev(playParams, (DeviceWrapper) itemInfo);
                    }
                    break;
                case 9: //视频服务
                    Bundle videoServiceParams = mPresenter.handleDevVideoService((DeviceWrapper) itemInfo);
                    if (videoServiceParams != null) {
                        DeviceWrapper dev = (DeviceWrapper) itemInfo;
                        Class<?> pClass;
                        // The class choice differs from handleSettingDev: here any channel count
                        // other than 1 picks the gateway screen and isNVR is not consulted, so an
                        // NVR reporting one channel opens the single-device screen here but the
                        // gateway screen from settings.
                        if (dev.isPanoramaDev() || dev.isCChipDevice()) {
                            pClass = SingleSettingActivityV2.class;
                        } else if (dev.getChannelCount() != 1) {
                            pClass = X35DevSettingGatewayActivity.class;
                        } else {
                            pClass = X35DevSettingSingleActivity.class;
                        }
                        Intent intent = new Intent(requireContext(), pClass);
                        intent.putExtras(videoServiceParams);
                        startActivity(intent);
                    }
                    break;
                case 16:
                    Router.build("com.dalvafen.moduletuya.activity.SceneListActivity").go(X35DeviceListFragment.this);
                    break;
                case 17:
                    // Here the presenter builds the whole Intent rather than a Bundle, and it is
                    // started directly.
                    startActivity(mPresenter.handleOnlineServices((DeviceWrapper) itemInfo));
                    break;
                case 19:
                    // Returns to the main activity with from 27, and FLAG_ACTIVITY_CLEAR_TOP drops
                    // any activities above it.
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").with("from", 27).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(X35DeviceListFragment.this);
                    break;
                case 18:
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity").go(X35DeviceListFragment.this);
                    break;
                case 14: //解决SD卡问题
                    // The storage screen opens only when the presenter returns repair parameters
                    // for this device.
                    Bundle repairParams = mPresenter.handleDevTfCardRepair((DeviceWrapper) itemInfo);
                    if (repairParams != null) {
                        Router.build("com.bravora.modulemain.x350.view.X35DevSettingStorageActivity").with(repairParams).go(X35DeviceListFragment.this);
                    }
                    break;
            }
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo itemInfo, int groupIndex, int index, int viewType) {
            if (viewType == 10) {
                // Only channel items of view type 10 start gateway channel pairing; other channel
                // view types are ignored.
                Bundle params = mPresenter.handleGWChannelPair((DeviceWrapper) itemInfo, index);
                if (params != null) {
                    handleGWChannelPairDev(params);
                }
            }
        }

        @Override
        public void onItemCheckChanged(View view, ListItemInfo itemInfo, int index, boolean isChecked, int actionViewId) {

        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo itemInfo, int index, int adViewId) {
            // Sets the process-detect interceptor with flag true and code 0, the same call the
            // share dialog makes; onResume resets it to false when shouldIntercept reports true.
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(true, 0);
            }
        }

        // Every text change starts a new search; the result arrives through handleSearchListData,
        // which rebuilds the whole list.
        @Override
        public void onTextChange(ListItemInfo itemInfo, int index, int actionViewId, CharSequence text) {
            //按输入内容搜索设备
            mPresenter.searchDevWithContent(text.toString());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_device_list;
    }

    @Override
    protected void addPresenters() {
        // Registering here lets the base class forward lifecycle events to the presenter;
        // mPresenter is the only presenter this fragment adds.
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // The order matters: initData creates the handler, maps and loading dialog, initView
        // creates the adapter, and initEvent attaches listeners to that adapter and only then
        // requests the first data.
        super.init();

        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // The no-argument Handler is bound to the looper of the thread running init, so later
        // posts run on that thread even when presenter callbacks come from elsewhere.
        mHandler = new Handler();
        mFourGTips = new HashMap<>();
        mOtherFourGTips = new HashMap<>();
        // The interceptor is fetched once here; all later flag changes in this fragment go through
        // this reference and are skipped when it is null.
        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
        mLoadingDialog = new X35LoadingDialog(getActivity());
        // The reward ad is obtained only once; if it stays null, showPromotionAdCloudDialog
        // returns before building its dialog.
        if(mRewardAD == null){
            mRewardAD = ADService.obtainReward(getContext());
        }
    }

    private void initView() {
        //Warning:切记，视图初始化数据前，必须判断Context存在
        if (getContext() == null) {
            return;
        }

        // initView returns before this point without a context, leaving mListAdapter null, which
        // is why later code checks the adapter before use.
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35DeviceListAdapter(getContext(), mODMStyle);
        mListRv.setAdapter(mListAdapter);
        // The decoration gets 14 dp as its first argument and, as its second, 0 in ODM style or
        // minus 76 dp otherwise; both are converted to pixels once here.
        mListRv.addItemDecoration(new X35ListItemDecoration((int) DisplayUtil.dip2px(getContext(), 14),
                mODMStyle ? 0 : -(int) DisplayUtil.dip2px(getContext(), 76)) {
            @Override
            public int getFirstItemOffset() {
                // In ODM style a first item of view type 14 gets a first-item offset of 0; every
                // other case keeps the decoration's own value.
                if (mODMStyle && mListAdapter != null && mListAdapter.getItemCount() > 0) {
                    ListItemInfo itemInfo = mListAdapter.getItem(0);
                    if (itemInfo != null && itemInfo.getViewType() == 14) {
                        return 0;
                    }
                }
                return super.getFirstItemOffset();
            }
        });

        //解决点击设备闪动问题
        if (mListRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // A single view-type-9 item fills the list until the first data arrives;
        // handleRefreshListData uses the same item when the presenter returns no devices.
        List<ListItemInfo> itemList = new ArrayList<>();
        ListItemInfo itemInfo = new ListItemInfo();
        itemInfo.setViewType(9);
        itemList.add(itemInfo);
        mListAdapter.updateListItems(itemList, false);
        // The header view is added only when not in ODM style, matching the zero first offset used
        // for ODM style above.
        if (!mODMStyle) {
            mListAdapter.addHeaderView();
        }
    }

    private void initEvent() {
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Only the IDLE and SETTLING states are stored, not DRAGGING, so drag, fling and stop
            // still see SETTLING at IDLE and schedule the attach pass, while a drag that stops
            // without a fling does not.
            private int mLastScrollState = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll callbacks can arrive after the view is torn down; without a context or
                // handler nothing is done.
                if (getContext() == null || getActivity() == null || isDetached()
                        || mHandler == null) {
                    return;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Glide resumes at every idle. Because pending runs are removed before
                        // each postDelayed, two flings ending 300 ms apart produce a single attach
                        // pass, 800 ms after the second one stops.
                        Glide.with(getContext()).resumeRequests();
                        //判断上一个状态是否为FLING
                        if (mLastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            //清除之前的滑动消息
                            mHandler.removeCallbacks(mAttachRunnable);
                            //减缓连续滑动带来的额外图片加载
                            mHandler.postDelayed(mAttachRunnable, 800);
                        }

                        mLastScrollState = newState;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Pausing Glide here is what makes onItemAttach skip its work during the
                        // fling.
                        Glide.with(getContext()).pauseRequests();
                        mLastScrollState = newState;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll step recomputes the header alpha; handleChangeAlpha itself does
                // nothing while the fragment is not focused.
                handleChangeAlpha();
            }
        });

        if (mLayoutListener == null) {
            // After each layout pass with a non-zero list height, the alpha is recomputed, so a
            // data update that changes the first item is reflected without any scroll.
            mLayoutListener = () -> {
                if (mListRv != null && mListRv.getHeight() > 0) {
                    handleChangeAlpha();
                }
            };
        }
        // The same listener instance is removed in onDestroyView, which is why it is kept in a
        // field instead of being passed inline.
        mListRv.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);

        // The first data request below depends on this listener being in place, so attach
        // callbacks for the initial items reach the presenter.
        if (mListAdapter != null) {
            mListAdapter.setOnItemChangedListener(mDeviceItemListener);
        }

        // Argument 7 is the value used for every list request in this fragment.
        mPresenter.requestListData(7);
    }

    private void handleChangeAlpha() {
        // Computes the header alpha only while focused: it ranges from 0 to 1 while a view-type-16
        // first item scrolls out, and it is 1 when any other item is first; with no visible item
        // nothing changes.
        if (mListRv != null && mListRv.getLayoutManager() != null && mFocus) {
            LinearLayoutManager lm = (LinearLayoutManager) mListRv.getLayoutManager();
            int firstIndex = lm.findFirstVisibleItemPosition();
            // Starts at 0, so a type-16 header whose top is still inside the window reports 0.
            float alpha = 0;

            if (firstIndex >= 0) {
                ListItemInfo firstItem = mListAdapter.getItem(firstIndex);

                //首个可见条目为头部背景类型时，按滚动位置计算透明度
                if (firstItem != null && firstItem.getViewType() == 16) {
                    View itemView = lm.findViewByPosition(firstIndex);
                    // A header view without height has not been laid out yet, and the division
                    // below would then be by zero, so it is skipped.
                    if (itemView != null && itemView.getHeight() > 0) {//已初始化渲染了View
                        int[] locations = new int[2];
                        itemView.getLocationInWindow(locations);
                        if (locations[1] < 0) {//条目顶部已滚出窗口
                            // For example, a 400 px header whose top is 100 px above the window
                            // gives 100 × 2.205 / 400 ≈ 0.55, while 200 px above gives 1.10, which
                            // is clamped to 1.
                            alpha = -locations[1] * 2.205f / itemView.getHeight();

                            if (alpha > 1.0f) {
                                alpha = 1.0f;
                            }
                        }

                        // scrollChange is called only when the value differs from the last
                        // reported one, so steady scrolling inside the clamped range causes no
                        // repeated callbacks.
                        if (alpha != mAlpha) {
                            mAlpha = alpha;
                            if (mRefreshCallback != null) {
                                mRefreshCallback.scrollChange(mAlpha);
                            }
                        }
                    }
                } else {
                    // Once another item type is first, for example after scrolling past the header
                    // or in a search list, the alpha is forced to fully opaque.
                    if (1 != mAlpha) {
                        mAlpha = 1;
                        if (mRefreshCallback != null) {
                            mRefreshCallback.scrollChange(mAlpha);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are forwarded unchanged; the presenter decides whether they change the list.
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is set before handleChangeAlpha below, which does nothing while unfocused.
        mFocus = true;
        mPresenter.setFocus(true);
        // The interceptor flag set before leaving the screen, by an ad click, a share click or a
        // browser launch, is cleared on return.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, 0);
        }
        // Records page entry under the "PDevList" key; onPause records the matching exit with
        // false.
        GlobalPVStsLog.getInstance().save("PDevList", true);

        handleChangeAlpha();
    }

    @Override
    public void onPause() {
        super.onPause();
        mFocus = false;
        mPresenter.setFocus(false);
        GlobalPVStsLog.getInstance().save("PDevList", false);
        // Only the reward ad is paused here; a native ad in the list is not touched.
        if(mRewardAD != null){
            mRewardAD.onPause();
        }

    }


    @Override
    public void onDestroyView() {
        // The layout listener is removed before super.onDestroyView() while mListRv is still
        // referenced, so it cannot fire on a torn-down view.
        if (mListRv != null && mLayoutListener != null) {
            mListRv.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }

        super.onDestroyView();

        // An image toast that is still queued would otherwise outlive the view.
        if (mImageToast != null) {
            mImageToast.cancel();
        }
        if (mBindCatDialog != null) {
            if (mBindCatDialog.isShowing()) {
                mBindCatDialog.dismiss();
            }
            mBindCatDialog = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        if (mFullConnectorDialog != null) {
            if (mFullConnectorDialog.isShowing()) {
                mFullConnectorDialog.dismiss();
            }
            mFullConnectorDialog = null;
        }
        if (mConnectWifiDialog != null) {
            if (mConnectWifiDialog.isShowing()) {
                mConnectWifiDialog.dismiss();
            }
            mConnectWifiDialog = null;
        }
        if (mPairDialog != null) {
            if (mPairDialog.isShowing()) {
                mPairDialog.dismiss();
            }
            mPairDialog = null;
        }
        if (mPromptDialog != null){
            if (mPromptDialog.isShowing()) {
                mPromptDialog.dismiss();
            }
            mPromptDialog = null;
        }
        if (mModifyPwdDialog != null) {
            if (mModifyPwdDialog.isShowing()) {
                mModifyPwdDialog.dismiss();
            }
            mModifyPwdDialog = null;
        }
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
        if (mPwdDialog != null) {
            if (mPwdDialog.isShowing()) {
                mPwdDialog.dismiss();
            }
            mPwdDialog = null;
        }
        if (mAlarmDisableDialog != null) {
            if (mAlarmDisableDialog.isShowing()) {
                mAlarmDisableDialog.dismiss();
            }
            mAlarmDisableDialog = null;
        }
        //删除设备2.0
        if(mDeleteDialogV2 != null){
            if (mDeleteDialogV2.isShowing()){
                mDeleteDialogV2.dismiss();
            }
            mDeleteDialogV2 = null;
        }
        if (mCloudAlertDialog != null) {
            if (mCloudAlertDialog.isShowing()) {
                mCloudAlertDialog.dismiss();
            }
            mCloudAlertDialog = null;
        }
        if (mFWUpgradeDialog != null) {
            if (mFWUpgradeDialog.isShowing()) {
                mFWUpgradeDialog.dismiss();
            }
            mFWUpgradeDialog = null;
        }
        if (mFWUpgradePromptDialog != null) {
            if (mFWUpgradePromptDialog.isShowing()) {
                mFWUpgradePromptDialog.dismiss();
            }
            mFWUpgradePromptDialog = null;
        }
        if (mInputNewPwdDialog != null) {
            if (mInputNewPwdDialog.isShowing()) {
                mInputNewPwdDialog.dismiss();
            }
            mInputNewPwdDialog = null;
        }
        // Clearing the handler drops a pending mAttachRunnable and any queued loading-dialog show
        // or hide; with mHandler null, later show and hide calls post nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // After these maps are nulled, showFourGDialog returns early instead of creating dialogs
        // without a view.
        if (mFourGTips != null) {
            mFourGTips.clear();
            mFourGTips = null;
        }
        if (mOtherFourGTips != null) {
            mOtherFourGTips.clear();
            mOtherFourGTips = null;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (mEditDialog != null) {
            if (mEditDialog.isShowing()) {
                mEditDialog.dismiss();
            }
            mEditDialog = null;
        }

        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }


    }

    @Override
    public void showToast(int textId) {
        // Every showToast overload ends in the three-argument one, with gravity -1 and a short
        // duration unless isLongPrompt is passed as true.
        showToast(getSourceString(textId));
    }

    @Override
    public void showToast(String text) {
        showToast(text, false);
    }

    @Override
    public void showToast(int textId, boolean isLongPrompt) {
        showToast(getSourceString(textId), isLongPrompt);
    }

    @Override
    public void showToast(String text, boolean isLongPrompt) {
        showToast(text, isLongPrompt, -1);
    }

    @Override
    public void showToast(String text, boolean isLongPrompt, int gravity) {
        // Without a context or with empty text nothing is shown; the last JAToast argument is 1
        // for a long prompt and 0 for a short one.
        if (getContext() != null && !TextUtils.isEmpty(text)) {
            if (isLongPrompt) {
                JAToast.show(getContext(), text, gravity, 1);
            } else {
                JAToast.show(getContext(), text, gravity, 0);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh requests the full list again, and the search box may hold focus, hence
        // the keyboard is hidden too.
        mPresenter.requestListData(7);

        hideInputMethod();
    }

    @Override
    public float getAlpha() {
        // Lets the host read the last header alpha, for example when it rebuilds its toolbar.
        return mAlpha;
    }

    @Override
    public void handleRefreshListData(List<DeviceWrapper> deviceWrappersList, boolean isLoadMore) {
        // This is true only when the loading dialog is showing the "setting up" text, which
        // showMoreMenu shows for the move-to-top action; the list then jumps to position 0 after
        // the update.
        boolean isNeedScrollHead = false;

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            isNeedScrollHead = getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText());
            hideLoadingDialog();
        }

        // Only a full refresh completes the pull-to-refresh indicator; a load-more result leaves
        // it alone.
        if (!isLoadMore && mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }


        if (mListAdapter != null) {
            if (deviceWrappersList == null) {
                deviceWrappersList = new ArrayList<>();
            }

            // The devices are copied into a new list, so the placeholder, search and ad items
            // added below never touch the presenter's list.
            List<ListItemInfo> itemInfos = new ArrayList<>(deviceWrappersList);

            // Examples by device count on a full refresh: 0 devices give one type-9 item and a
            // self-ad request, 2 devices request a self ad, 5 devices remove type-10 items, and 9
            // devices get a search item first.
            if (itemInfos.isEmpty()) {
                ListItemInfo itemInfo = new ListItemInfo();
                itemInfo.setViewType(9);
                itemInfos.add(itemInfo);

                if (!isLoadMore) {
                    mPresenter.loadSelfAd();
                }
            } else if (itemInfos.size() >= SHOW_SEARCH_WHEN_DEVICE_COUNT) {
                // At eight or more devices neither the type-10 removal nor a self-ad request
                // happens in this branch.
                ListItemInfo itemInfo = new ListItemInfo();
                itemInfo.setViewType(14);
                itemInfos.add(0, itemInfo);
            } else if (itemInfos.size() >= SHOW_TOP_SELF_AD_WHEN_COUNT) { //设备数较多时，移除自有广告
                // On load-more the existing self ad is left untouched.
                if (!isLoadMore) {
                    mListAdapter.removeItemWithViewType(10, false, true);
                }
            } else {
                if (!isLoadMore) {
                    mPresenter.loadSelfAd();
                }
            }

            // A native ad, if the presenter returns one for this activity, is appended as the last
            // item on full refreshes only.
            if (!isLoadMore && getActivity() != null) { //从外部加载的广告，作为最底部列表
                IAD ad = mPresenter.loadNativeAd(getActivity());
                if (ad != null) {
                    NativeAdInfo adInfo = new NativeAdInfo();
                    adInfo.setAd(ad);
                    itemInfos.add(adInfo);
                }
            }

            mListAdapter.updateListItems(itemInfos, false);

            // The scroll runs after updateListItems so position 0 is the first item of the new
            // list.
            if (isNeedScrollHead) {
                mListRv.scrollToPosition(0);
            }
        }
    }

    @Override
    public void handleSearchListData(List<DeviceWrapper> deviceWrappersList, String target) {
        // The same move-to-top check as in handleRefreshListData; here the scroll happens only
        // when the search found devices.
        boolean isNeedScrollHead = false;

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            isNeedScrollHead = getSourceString(SrcStringManager.SRC_devicesetting_Setting_up).equals(mLoadingDialog.getShowingText());
            hideLoadingDialog();
        }

        // Unlike a refresh, a search result always completes the refresh indicator.
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }

        if (deviceWrappersList == null) {
            deviceWrappersList = new ArrayList<>();
        }

        List<ListItemInfo> itemInfos = new ArrayList<>(deviceWrappersList);

        // The view-type-14 item is always first in a search list, regardless of the device count,
        // so the search box stays visible while typing.
        ListItemInfo searchItem = new ListItemInfo();
        searchItem.setViewType(14);
        itemInfos.add(0, searchItem);

        // A view-type-17 item is appended when nothing matched, after the search item.
        if (deviceWrappersList.isEmpty()) {
            ListItemInfo itemInfo = new ListItemInfo();
            itemInfo.setViewType(17);
            itemInfos.add(itemInfo);
        }

        mListAdapter.updateListItems(itemInfos, true);

        if (deviceWrappersList.isEmpty()) {
            // The target text is inserted into the format string, and the highlight covers its
            // first occurrence; for example, a target "cam" that starts at index 12 gives a span
            // from 12 to 15.
            String fullText = String.format(getString(SrcStringManager.SRC_search_no_relate_content), target);
            int start = fullText.indexOf(target);
            int end = start + target.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mEmptyDataTv.setText(builder);
            mEmptyDataTv.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding the view keeps an old highlighted term from
            // reappearing on a later visibility change.
            mEmptyDataTv.setText("");
            mEmptyDataTv.setVisibility(View.GONE);

            //置顶操作完成后滚动到列表顶部
            if (isNeedScrollHead) {
                mListRv.scrollToPosition(0);
            }
        }
    }

    @Override
    public void handleDevRemoveSuccess(int num) {
        // The count passed in is compared with the search threshold, so removing the eighth device
        // drops the search item at once, without a full refresh.
        if (num < SHOW_SEARCH_WHEN_DEVICE_COUNT && mListAdapter != null) {
            mListAdapter.removeItemWithViewType(14, false, false);
        }
    }

    @Override
    public void handleDeviceAddSuccess(int addCount) {
        // The image toast appears only when at least one device was added; the refresh below runs
        // in every case.
        if (addCount > 0) {
            showImageToast(R.mipmap.icon_add_succeed_white, addCount);
        }

        // The scroll to the top happens before the new data arrives, so the refresh indicator at
        // the top is visible.
        mListRv.scrollToPosition(0);

        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }

        mPresenter.requestListData(7);
    }

    @Override
    public void handleDevDeleteResult(boolean isSuccess) {
        // The loading dialog shown when deletion started is hidden for success and failure alike.
        hideLoadingDialog();

        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_delete_success);
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }

            // Only a successful deletion reloads the list; a failure keeps the current items.
            mPresenter.requestListData(7);
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devSetting_delete_failure);
        }
    }

    @Override
    public void handleDevPwdModifyResult(boolean isSuccess) {
        // Both outcomes hide the loading dialog started by the password dialogs.
        hideLoadingDialog();

        if (isSuccess) {
            showImageToast(R.mipmap.icon_add_succeed_white, SrcStringManager.SRC_devicelist_Password_set_successfully);

            // On success the main activity is brought back with from 2 and action 0, clearing
            // activities above it.
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("from", 2)
                    .with("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(getActivity());
        } else {
            showImageToast(R.mipmap.equipment_tip_1, SrcStringManager.SRC_devicelist_Password_setting_failed);
        }

    }

    @Override
    public void handleModifyPwdToServerResult(boolean isSuccess) {
        // Same routing as handleDevPwdModifyResult, but a failure shows a plain toast instead of
        // an image toast.
        hideLoadingDialog();

        if (isSuccess) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("from", 2)
                    .with("action", 0)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(getActivity());
        } else {
            showToast(SrcStringManager.SRC_devicelist_Password_setting_failed);
        }
    }

    @Override
    public void handleShareDev(Bundle bundle) {
        // The presenter's bundle is forwarded unchanged to the share screen.
        Router.build("com.bravora.modulemain.activity.share.DeviceShareActivity").with(bundle).go(this);
    }

    @Override
    public void handleCloudVideoDev(Bundle params, DeviceWrapper info) {
        // Play type 1 is written to the device's display cache before routing; the cloud-alert
        // paths set the same value before playing.
        info.getDisplay().getCache().setPlayType(1);
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity").with(params).go(getContext());
    }

    @Override
    public void handlePlayDev(Bundle params, DeviceWrapper info) {
        // Panorama devices use the V3 display activity and all others use the X35 display
        // activity; the bundle is the same.
        boolean isFisheye = info.isPanoramaDev();
        String playM;
        if (isFisheye) {
            playM = "com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3";
        } else {
            playM = "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity";
        }

        Router.build(playM).with(params).go(this);

        // Only panorama playback on a mobile network adds the data-use toast, and it is shown
        // after the screen is launched.
        if (isFisheye && NetworkUtil.isMobile(getContext())) {
            showToast(SrcStringManager.SRC_preview_data_consumption);
        }
    }

    @Override
    public void handleAlarmDev(Bundle bundle) {
        // The alarm bundle from the presenter goes unchanged to the message alert screen.
        Router.build("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity").with(bundle).go(this);
    }

    @Override
    public void handleSettingDev(Bundle params, DeviceWrapper dev) {
        // Picks the settings screen: panorama or CChip devices use the V2 screen, NVRs the gateway
        // screen, one channel the single screen, and any other count the gateway screen; for
        // example, an IPC with four channels goes to the gateway screen.
        Class<?> pClass;
        if (dev.isPanoramaDev() || dev.isCChipDevice()) {
            pClass = SingleSettingActivityV2.class;
        } else {
            if (dev.isNVR()) {
                pClass = X35DevSettingGatewayActivity.class;
            } else if (dev.getChannelCount() == 1) {
                pClass = X35DevSettingSingleActivity.class;
            } else {
                pClass = X35DevSettingGatewayActivity.class;
            }
        }
        Intent intent = new Intent(requireContext(), pClass);
        intent.putExtras(params);
        startActivity(intent);
    }

    @Override
    public void handleGWChannelPairDev(Bundle params) {
        // Channel pairing for a gateway opens the device code screen with the presenter's bundle.
        Router.build("com.dalvafen.device.activity.DeviceCodeActivity").with(params).go(this);
    }

    @Override
    public void showBindTmallCat() {
        // Without an activity the dialog cannot be built, so the request is dropped.
        if (getActivity() == null) {
            return;
        }

        // Built and configured only once; the first show() comes before its view fields are set,
        // as in the other lazily built dialogs here, and later calls only show it again.
        if (mBindCatDialog == null) {
            mBindCatDialog = new CommonTipDialog(getActivity());
            mBindCatDialog.show();
            mBindCatDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf);
            mBindCatDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBindCatDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf_describe);
            mBindCatDialog.mContentTv.setTextSize(14);
            mBindCatDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_Not_authorized_temporarily);
            mBindCatDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_Authorization);
            mBindCatDialog.mConfirmBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_c1));
            mBindCatDialog.setTitleTopMargin(17);
            mBindCatDialog.setContentMargins(9, 10, 9, 20);
            // Only confirm does something: it routes with request code 550 and this fragment as
            // the starting point; cancel and dismiss do nothing.
            mBindCatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    Router.build("com.bradelor.moduleperson.activity.information.IotGetSupportActivity")
                            .requestCode(550)
                            .go(X35DeviceListFragment.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean forMySelf) {

                }
            });
        }

        if (!mBindCatDialog.isShowing()) {
            mBindCatDialog.show();
        }
    }

    @Override
    public void showLoginAccount() {
        if (getActivity() == null) {
            return;
        }

        // A LoginAlertDialog is kept in a CommonTipDialog field, so it is dismissed and nulled
        // together with the other tip dialogs in onDestroyView.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(getActivity());
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    @Override
    public void startBrowserWithIntent(Uri uri, boolean needDirectRecharge) {
        // The URI is opened with ACTION_VIEW, so any app that handles it may open.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // When direct recharge is needed, a confirmation dialog comes first, and the intent is
        // started only from its confirm button.
        if (needDirectRecharge) {
            showRechargeAlertDialog(intent);
        } else {
            // IntentUtils.startActivity reports whether the intent started; the interceptor flag
            // is set only on success.
            if (IntentUtils.startActivity(getContext(), intent)) {
                //成功跳转后，拦截广告
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }
            }
        }
    }

    @Override
    public void browseTuyaDevDetail(Bundle bundle) {

    }

    @Override
    public void browseTuyaMessageCenter() {

    }

    @Override
    public void browseTuyaPanelWithId(String devId) {

    }

    @Override
    public void browseTuyaManagement(Bundle bundle) {
        Router.build("com.dalvafen.moduletuya.activity.TuYaSharedMangerActivity").with(bundle).go(this);
    }

    @Override
    public void refreshItem(DeviceWrapper deviceInfo) {
        // Only the changed device's row is updated; the rest of the list is left as it is.
        if (mListAdapter != null) {
            mListAdapter.updateItem(deviceInfo);
        }
    }

    @Override
    public void channelNotSupportPairOnline() {
        if (getActivity() == null) {
            return;
        }

        // setType(1) runs only when the dialog is created; later calls just show the existing one
        // again.
        if (mPairDialog == null) {
            mPairDialog = new PIRHintDialog(getActivity());
            mPairDialog.show();
            mPairDialog.setType(1);
        }

        if (!mPairDialog.isShowing()) {
            mPairDialog.show();
        }
    }

    @Override
    public void showDevUsingOtherLTECard(String info) {
        if (getActivity() == null) {
            return;
        }

        // Each call builds a new dialog that no field keeps, with only a confirm button and the
        // third-party card text filled with info.
        CommonTipDialog confirmDialog = new CommonTipDialog(getActivity());
        confirmDialog.show();
        confirmDialog.hideCancelBtn();
        confirmDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        confirmDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_third_party_4G_cards_prompt), info));
    }

    @Override
    public void showDevConnectorFull() {
        if (getActivity() == null) {
            return;
        }

        // Title, text and margins are fixed, so they are set once at creation and later calls only
        // show it again.
        if (mFullConnectorDialog == null) {
            mFullConnectorDialog = new CommonTipDialog(getActivity());
            mFullConnectorDialog.show();
            mFullConnectorDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFullConnectorDialog.mTitleTv.setText(SrcStringManager.SRC_help);
            mFullConnectorDialog.mContentTv.setText(SrcStringManager.SRC_Preview_connect_number_full_help);
            mFullConnectorDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mFullConnectorDialog.setTitleTopMargin(13);
            mFullConnectorDialog.setContentMargins(14, 14, 14, 20);
            mFullConnectorDialog.hideCancelBtn();
        }

        if (!mFullConnectorDialog.isShowing()) {
            mFullConnectorDialog.show();
        }
    }

    @Override
    public void showConnectWifiWithSsid(String ssid) {
        if (getActivity() == null) {
            return;
        }

        // Created once, but the SSID text below is rewritten on every call, so a reused dialog
        // shows the latest SSID.
        if (mConnectWifiDialog == null) {
            mConnectWifiDialog = new CommonTipDialog(getActivity());
            mConnectWifiDialog.show();
            mConnectWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWifiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mConnectWifiDialog.hideCancelBtn();
            mConnectWifiDialog.setContentMargins(15, 15, 15, 15);
        }

        String showString = getSourceString(SrcStringManager.SRC_adddevice_connec_device_wifi_return_watch);
        // If formatting throws, the unformatted resource string is shown instead.
        try{
            showString = String.format(showString,ssid);
        }catch (Exception e){
            e.printStackTrace();
        }
        mConnectWifiDialog.mContentTv.setText(showString);

        if (!mConnectWifiDialog.isShowing()) {
            mConnectWifiDialog.show();
        }
    }

    @Override
    public void showDevOffline(String s) {
        // The toast text is fixed; the argument is not part of it.
        showToast(R.string.person_feedback_camera_offline);
    }

    @Override
    public void showDevPwdIncorrect(String deviceName, boolean isDevForShare) {
        // Shared devices get the change-password text and owned devices the delete-and-reset text;
        // both use the help title, a single confirm button and no listener.
        if (isDevForShare) {
            showContentPromptDialog(SrcStringManager.SRC_help,
                    SrcStringManager.SRC_adddevice_change_device_password_add,
                    SrcStringManager.SRC_newbie_guide_text_1, 0, null);
        } else {
            showContentPromptDialog(SrcStringManager.SRC_help,
                    SrcStringManager.SRC_adddevice_delete_reset_add,
                    SrcStringManager.SRC_newbie_guide_text_1, 0, null);
        }
    }

    @Override
    public void showDevPortNotSupportSetting(String deviceName) {
        // Only the content is given: title 0 hides the title, confirm 0 uses the default confirm
        // text and cancel 0 hides the cancel button.
        showContentPromptDialog(0, SrcStringManager.SRC_addDevice_port_not_support, 0, 0, null);
    }

    @Override
    public void remindLTEMessage(DeviceWrapper dev, boolean isOtherLte) {
        // Each of these remind methods forwards to a private builder further down that owns the
        // dialog details.
        showFourGDialog(dev, isOtherLte);
    }

    @Override
    public void remindMotionUnEnable(String devName, String channel, boolean isSupportMotionAlarm) {
        showEnableMotionDialog(devName, channel, isSupportMotionAlarm);
    }

    @Override
    public void remindDevFirmwareUpdate(DeviceWrapper dev, String clickTag) {
        showFWUpgradeDialog(dev, clickTag);
    }

    @Override
    public void showDevFirmwareUpdateSuccess(String deviceName) {
        showFWUpgradeOKDialog(deviceName);
    }

    @Override
    public void showRefresh(boolean isRequestData) {
        // The indicator is shown even when no request follows, so a caller passing false must end
        // it through finishRefresh.
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }

        if (isRequestData) {
            mPresenter.requestListData(7);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper dev, boolean isNvr) {
        // For an NVR the confirm id is 0, so the default confirm text appears, and the confirm
        // handler returns without opening the password dialog.
        showContentPromptDialog(SrcStringManager.SRC_adddevice_set_device_password,
                isNvr ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password,
                isNvr ? 0 : SrcStringManager.SRC_setting_password,
                SrcStringManager.SRC_cancel, new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        //NVR设备无法进行设备密码修改
                        if (isNvr) {
                            // Returning here leaves the dialog's own dismiss handling as the only
                            // result of the tap.
                            return;
                        }
                        showModifyPasswordDialog(dev);
                    }

                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void dismiss(boolean forMySelf) {

                    }
                });
    }

    @Override
    public void shareTuyaDev(Bundle bundle) {
        // The loading dialog covers the asynchronous check in routeHelper and is hidden in its
        // callback just before routing.
        showLoadingDialog();
        SmartScanUtil.routeHelper(getContext(), isEnterprise -> {
            hideLoadingDialog();
            // The callback's flag selects the smart scan screen or the code scan screen; both get
            // the same bundle and FLAG_ACTIVITY_SINGLE_TOP.
            Router.build(isEnterprise ? "com.dalvafen.device.activity.smartscan.SmartScanActivity" :
                    "com.dalvafen.device.activity.scan.CodeScanV5Activity").with(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).go(X35DeviceListFragment.this);
        });

    }

    @Override
    public void handleShareMessage(String deviceId, int permission, String deviceName, String url, boolean isOwn, long expireTime) {
        // All share data goes into the lazily built share dialog, which updates its content on
        // every call.
        showShareDialog(deviceId, permission, deviceName, url, isOwn, expireTime);
    }

    @Override
    public void devNeedToSetPwd(DeviceWrapper deviceWrapper) {
        showInputPwdDialog(deviceWrapper);
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper) {
        showInputNewDevPwd(deviceWrapper);
    }

    @Override
    public void showAlertMessage(int id) {
        // Any loading dialog is hidden first, so the alert toast is not covered by it.
        hideLoadingDialog();
        AlertToast.makeText(getContext(), id, 0).show();
    }

    @Override
    public void showAlertMessageWithImage(int messageId, int imageId) {
        // Unlike showImageToast, this toast is not kept in a field, so it is not cancelled by
        // later toasts or by onDestroyView.
        AlertToast alertToast = new AlertToast(getContext());
        alertToast.setImageResource(imageId);
        alertToast.setImageText(messageId);
        alertToast.show();
    }

    @Override
    public void remindCloudMessage(DeviceWrapper dev, int channel, int cloudAlertType) {
        showCloudAlertDialog(dev, channel, cloudAlertType);
    }

    @Override
    public void showCloudBuyResult(String jaeseeId, boolean result) {
        // The loading dialog comes from the promotion dialog's confirm button and is hidden for
        // both results.
        hideLoadingDialog();
        AlertToast alertToast = new AlertToast(getActivity());
        // On success the list is refreshed, and a cloud alert of type 9 or 10 for the same id is
        // closed through handleJoinPromotionCloudSuccess.
        if (result) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }

            mPresenter.requestListData(7);

            alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_success));
            handleJoinPromotionCloudSuccess(jaeseeId);
        } else {
            alertToast.setImageResource(R.mipmap.icon_device_signal_delete);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_fail));
        }

        alertToast.show();
    }

    @Override
    public void showAdCloudBuyResult(String sn, boolean result, GoodsInfo good) {
        // Also hides the loading dialog from the ad-cloud dialog; the toast depends on the goods'
        // promo type and receive condition.
        hideLoadingDialog();
        if (result) {
            // For promo type 2 with receive condition 1, a receive count of exactly 13 gives the
            // plain success text; any other count gives one of two "tomorrow" texts, chosen by the
            // device's not-remind setting.
            if (good.getPromo_type() == 2 && good.getReceive_condition() == 1) {
                if (HabitCache.getCloudReceiveTimes(sn) == 13) {
                    JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelist_Get_successfully)).show();
                } else {
                    if (HabitCache.getNotRemindPromo(sn)) {
                        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelis_Get_successfully_tomorrow_mall)).show();

                    } else {
                        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelis_Get_successfully_tomorrow)).show();
                    }
                }

            } else if (good.getPromo_type() == 2 && good.getReceive_condition() == 0) {
                // Promo type 2 with receive condition 0 gives the plain success text; other promo
                // types show no toast on success.
                JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelist_Get_successfully)).show();
            }
        } else {
            // Every failure shows the same failed text, whatever the goods.
            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelis_Get_failed)).show();
        }

    }

    @Override
    public void remindDevCanTryCloud(DeviceWrapper dev, GoodsInfo goodsInfo) {
        showPromotionCloudDialog(dev, goodsInfo);
    }

    @Override
    public void remindDevCanTryAdCloud(DeviceWrapper dev, GoodsInfo goodsInfo) {
        showPromotionAdCloudDialog(dev, goodsInfo);
    }

    @Override
    public void handleLoadSelfAdResult(ADInfo adInfo, String position, int deviceCount) {
        // Handles a self-ad result by position: with three or more devices type-10 items are
        // removed, "top" inserts the ad first, and "bottom" appends it only when exactly one
        // device exists.
        if (adInfo != null){
         if (deviceCount >= SHOW_TOP_SELF_AD_WHEN_COUNT) { //超过一定数量后，自己广告不需要展示
                mListAdapter.removeItemWithViewType(10, false, true);
            } else if("top".equals(position)) {
                // The native-banner flag is set on the same object after it is added, so the
                // adapter item carries the flag.
                mListAdapter.addItem(adInfo, 0);
                if (mPresenter.isConfigLoadNativeBannerAd()){
                    adInfo.setNativeBanner(true);
                }
            } else if ("bottom".equals(position)){
                // With one device the ad is appended; otherwise more than one type-10 item present
                // triggers removeItemWithViewType(10, true, false), so a top ad and a bottom ad do
                // not both remain.
                if (deviceCount == SHOW_BOTTOM_SELF_AD_WHEN_COUNT) { //一个设备时，底部展示自己广告
                    mListAdapter.addItem(adInfo);
                } else if (mListAdapter.getItemCountWithViewType(10) > 1) {
                    //避免自己广告冲突
                    mListAdapter.removeItemWithViewType(10, true, false);
                }
            }
        } else {
            // With no self ad, a new ADInfo flagged as a native banner is put first, but only when
            // the presenter's config asks for it.
            if (mPresenter.isConfigLoadNativeBannerAd()){
                ADInfo nativeBanner = new ADInfo();
                nativeBanner.setNativeBanner(true);
                mListAdapter.addItem(nativeBanner, 0);
         }
        }
    }

    @Override
    public void move2ListHearerFailed() {
        // Moving a device to the top failed, so the "setting up" loading dialog is hidden and no
        // scroll to the top follows.
        hideLoadingDialog();
        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_Setup_failed)).show();
    }

    @Override
    public void show4GDeviceQrCode(Bundle bundle) {
        // The QR code dialog opens only while the fragment is focused, so a result that arrives in
        // the background is dropped.
        if (!mFocus){
            return;
        }

        // A new DialogFragment is shown through the child fragment manager under the
        // "QR_CODE_FROM_LIST_ADD" tag on each call.
        DeviceQrCodeDialog dialog = new DeviceQrCodeDialog();
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "QR_CODE_FROM_LIST_ADD");

    }

    @Override
    public void showModifyPasswordDialog(DeviceWrapper dev) {
        if (getActivity() == null) {
            return;
        }

        // Title, content and button are set once at creation; the click listener below is replaced
        // on every call.
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(getActivity());
            mModifyPwdDialog.show();
            mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
            mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);

        }
        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }
        // Replacing the listener on each call binds it to the current dev; the dialog is dismissed
        // before the checks, so empty input or no network only shows a toast.
        mModifyPwdDialog.setSharePwdModifyClickListener((view, pwd) -> {
            mModifyPwdDialog.dismiss();
            if (!TextUtils.isEmpty(pwd)) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    showToast(SrcStringManager.SRC_addDevice_network_failure);
                    return;
                }
                showLoadingDialog();
                // The false flag separates this path from showInputPwdDialog, which passes true
                // for the same presenter method.
                mPresenter.handleModifyDevPwd(dev, pwd, false);
            } else {
                showToast(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
            }
        });
    }

    private void showImageToast(int res, int id) {
        // The previous image toast is cancelled first, so rapid results replace each other instead
        // of queueing.
        if (mImageToast != null) {
            mImageToast.cancel();
        }
        mImageToast = new AlertToast(getContext());
        mImageToast.setImageResource(res);
        mImageToast.setImageText(id);
        // Each image toast uses the short duration, whatever the text.
        mImageToast.setDuration(Toast.LENGTH_SHORT);
        mImageToast.show();
    }

    private void showContentPromptDialog(int titleId, int contentId, int confirmId, int cancelId, CommonTipDialog.ClickListener listener) {
        //提示框（文字描述正文形式）
        if (getActivity() == null) {
            return;
        }

        // A zero id means default or hidden: confirm 0 shows the default confirm text, while title
        // 0, content 0 and cancel 0 hide the title, content and cancel button.
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
        }

        // show() comes before the text updates, so a reused dialog changes its text while already
        // visible.
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        if (confirmId != 0) {
            mPromptDialog.mConfirmBtn.setText(confirmId);
        } else {
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }
        if (titleId != 0) {
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(titleId);
        } else {
            mPromptDialog.mTitleTv.setVisibility(View.GONE);
        }

        if (contentId != 0) {
            mPromptDialog.mContentTv.setVisibility(View.VISIBLE);
            mPromptDialog.mContentTv.setText(contentId);
        } else {
            mPromptDialog.mContentTv.setVisibility(View.GONE);
        }

        if (cancelId != 0) {
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(cancelId);
        } else {
            mPromptDialog.hideCancelBtn();
        }

        // The listener is replaced on every call, including with null when the caller passes none.
        mPromptDialog.setClickListener(listener);
    }

    private void showShareDialog(String deviceId, int permission, String deviceName, String url, boolean isOwn, long expireTime) {
        if (getActivity() == null) {
            return;
        }

        // The click listener is set once at creation and sets the process-detect interceptor flag;
        // the content is refreshed on every call.
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            mShareDialog.setClickListener(() -> {
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, 0);
                }
            });
        }
        // update() runs before show() and the ID, name and permission updates after it; keep this
        // order when adding fields.
        mShareDialog.update(url,isOwn, expireTime);
        mShareDialog.show();
        mShareDialog.updateDeviceID(deviceId);
        mShareDialog.updateDeviceName(deviceName);
        mShareDialog.updatePermission(permission);
    }

    private void showInputPwdDialog(DeviceWrapper deviceWrapper) {
        if (getActivity() == null) {
            return;
        }
        // The password dialog cannot be cancelled by back or outside touch; only its own cancel
        // button, which dismisses it, closes it without a password.
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(getActivity());
            mPwdDialog.show();
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);
            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPwdDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_devicelist_protect_privacy_device_password);
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            mPwdDialog.mSubTitleTv.setTextSize(13);
            // The same LayoutParams object, with margins 15 and 10 in pixels, is given to both the
            // subtitle and the password field.
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(15, 10, 15, 10);
            mPwdDialog.mSubTitleTv.setLayoutParams(lParams);
            mPwdDialog.mPwdEt.setLayoutParams(lParams);
            mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
            mPwdDialog.mPwdEt.setTextSize(13);
            mPwdDialog.mPwdEt.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_enter_your_password);
            mPwdDialog.mDescTv.setTextColor(getResources().getColor(R.color.src_c11));
            mPwdDialog.mDescTv.setText(SrcStringManager.SRC_devicelist_Password_contain_letter_number_character);
            mPwdDialog.mDescTv.setVisibility(View.VISIBLE);
            mPwdDialog.mDescTv.setTextSize(13);
            mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mPwdDialog.mCancelBtn.setOnClickListener((view) -> {
                mPwdDialog.dismiss();
            });
            mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
        }
        mPwdDialog.setOnClickBtnListener((view, pwd) -> {
            // The listener is set again on every call, so the password goes to the device of the
            // latest prompt.
            if (!CheckPassword.checkPasswordRule(pwd)) {
                // A password that fails CheckPassword.checkPasswordRule keeps the dialog open and
                // only shows the format toast.
                showToast(SrcStringManager.SRC_devicelist_Password_format_wrong);
                return;
            }
            // The loading dialog shows the password-setting text; handleDevPwdModifyResult hides
            // it.
            showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicelist_Password_setting));
            mPresenter.handleModifyDevPwd(deviceWrapper, pwd, true);
        });
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }

    private void showMoreMenu(DeviceWrapper dev) {
        // One more-menu dialog is reused, and its items are cleared and rebuilt for the tapped
        // device on every call.
        if (mListMoreDialog == null) {
            mListMoreDialog = new X35ListMoreDialog(getActivity());
        } else {
            mListMoreDialog.clearAdapter();
        }

        // Items are told apart by their displayed text, so a label used when adding an item must
        // equal the one compared here or the tap does nothing.
        mListMoreDialog.setOnItemClickListener((view, itemInfo, index) -> {
            String itemText = itemInfo.getItemKey();
            if (itemText.equals(getString(SrcStringManager.SRC_delete))) { //删除设备
                handleDevDelete(dev);
            } else if (itemText.equals(getString(SrcStringManager.SRC_edit))) { //编辑设备
                Bundle bundle = mPresenter.handleDevEdit(dev);
                // Edit needs both a presenter bundle and an activity; the edit dialog is created
                // once and rebound to the new device each time.
                if (bundle != null && getActivity() != null) {
                    if (mEditDialog == null) {
                        mEditDialog = new X35DeviceEditDialog(getActivity());
                    }
                    mEditDialog.bindDevInfo(getActivity(), bundle);
                    mEditDialog.show();
                }
            } else if (itemText.equals(getString(SrcStringManager.SRC_devicelist_alarm_push))) { //报警推送
                // The switch's checked state is passed on, and handleAlarmPush decides on the
                // warning dialog and the push change.
                handleAlarmPush(dev, itemInfo.isChecked());
            } else if (itemText.equals(getString(SrcStringManager.SRC_setting))) { //设置
                Bundle bundle = mPresenter.handleDevSetting(dev);
                if (bundle != null) {
                    Class<?> pClass;
                    if (dev.isPanoramaDev() || dev.isCChipDevice()) {
                        pClass = SingleSettingActivityV2.class;
                    } else {
                        if (dev.isNVR()) {
                            pClass = X35DevSettingGatewayActivity.class;
                        } else if (dev.getChannelCount() == 1) {
                            pClass = X35DevSettingSingleActivity.class;
                        } else {
                            pClass = X35DevSettingGatewayActivity.class;
                        }
                    }
                    Intent intent = new Intent(requireContext(), pClass);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (itemText.equals(getString(SrcStringManager.SRC_share_management))) {
                mPresenter.handleDevShareManager(dev);
            } else if (itemText.equals(getSourceString(SrcStringManager.SRC_Top))) {
                // The loading dialog shows the "setting up" text, which handleRefreshListData and
                // handleSearchListData then use to scroll to the top.
                showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicesetting_Setting_up));
                mPresenter.move2ListHeader(dev);
            }
        });
        // Items are added in a fixed order: alarm push switch, share management, settings, edit,
        // move to top, then delete, each only when the presenter supports it, except delete, which
        // is always added.
        if (mPresenter.supportAlarmPush(dev)) {
            String curUID = dev.getUID();

            Boolean isPushOn = dev.isMapped();
            // An unknown push state is shown as on until the presenter's refresh returns; if the
            // state is still unknown then, the switch stays as shown.
            if (isPushOn == null) {
                isPushOn = true;
                mPresenter.refreshDevPushStatus(dev, null, (responseCode, msgId, jsonData) -> {
                    Boolean mapped = dev.isMapped();
                    if (mapped == null) {
                        return;
                    }
                    // The switch is updated only while the dialog exists and the device UID still
                    // equals the one captured when the menu was built.
                    if (mListMoreDialog != null && dev.getUID().equals(curUID)) {
                        mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), mapped);
                    }
                });
            }
            mListMoreDialog.addSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), 0, isPushOn);
        }
        if (mPresenter.supportShareManager(dev)) {
            mListMoreDialog.addIconItem(getString(R.string.share_management), R.mipmap.more_icon_share);
        }
        if (mPresenter.supportSetting(dev)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_setting), R.mipmap.more_icon_setup);
        }
        if (mPresenter.supportEdit(dev)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_edit), R.mipmap.more_icon_edit_menu);
        }
        // Index 0 is already the first device, so the move-to-top item is offered only for a
        // positive index.
        if (dev.getIndex() > 0) {
            mListMoreDialog.addIconItem(getSourceString(SrcStringManager.SRC_Top), R.mipmap.more_icon_top);
        }
        mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_delete), R.mipmap.more_icon_delete);
        mListMoreDialog.show();
    }

    private void handleAlarmPush(DeviceWrapper dev, boolean curSwitchState) {
        // The warning dialog appears when the passed state is false and the user has not chosen
        // never to see it again.
        if (!curSwitchState && !HabitCache.getNotRemindAlarm()) {
            showAlarmDisableDialog();
        }

        //即将改变的设备开关状态
        final boolean changeSwitchState = !curSwitchState;

        String curUID = dev.getUID();
        // The UID captured before the request makes sure the switch is only updated for the device
        // the menu was opened for.
        mPresenter.refreshDevPushStatus(dev, curSwitchState, (responseCode, msgId, jsonData) -> {
            if (mListMoreDialog != null && dev.getUID().equals(curUID)) {
                Boolean mapped = dev.isMapped();
                // When the presenter leaves the mapped state unknown, the switch falls back to the
                // inverse of the passed state.
                if (mapped == null) {
                    mapped = changeSwitchState;
                }

                mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), mapped);
            }
        });
    }

    private void showAlarmDisableDialog() {
        if (getActivity() == null) {
            return;
        }

        // Appearance is set once; the text and the checkbox are reset on every call below.
        if (mAlarmDisableDialog == null) {
            mAlarmDisableDialog = new CommonCheckDialog(getActivity());
            mAlarmDisableDialog.show();
            mAlarmDisableDialog.setCanceledOnTouchOutside(false);
            mAlarmDisableDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mAlarmDisableDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mAlarmDisableDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mAlarmDisableDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmDisableDialog.mTitleTv.setText(SrcStringManager.SRC_hint);
            mAlarmDisableDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mAlarmDisableDialog.mContentTv.setGravity(GravityCompat.START);
            mAlarmDisableDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mAlarmDisableDialog.setContentMargins(-1, 18, -1, 17);
            mAlarmDisableDialog.hideCancelBtn();
        }
        mAlarmDisableDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_Turn_off_alarm_push_phone_notreceive);
        // The checkbox starts unchecked each time, so a checked box from an earlier showing is not
        // carried over.
        mAlarmDisableDialog.setChecked(false);
        mAlarmDisableDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Only confirming with the box checked stores the never-remind choice; closing the
                // dialog otherwise stores nothing.
                if (mAlarmDisableDialog.getChecked()) {
                    HabitCache.setNotRemindAlarm(true);
                }
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean forMySelf) {
            }
        });

        if (!mAlarmDisableDialog.isShowing()) {
            mAlarmDisableDialog.show();
        }
    }

    private void handleDevDelete(DeviceWrapper dev) {
        //分享设备、未连接或不支持重置的设备直接确认删除，其余情况可选择同时重置设备
        if (dev.isFromShare() || !dev.getDevice().isConnected(0) || !dev.getDevice().getOptions().isSupportResetDefault()) {
            // Shared devices, devices not connected on channel 0 and devices without reset support
            // get the plain confirmation, and deletion there never resets.
            showDeleteConfirmDialog(dev, v -> {
                // showDeleteConfirmDialog forwards cancel clicks to this listener as well, so only
                // the confirm button's id starts deletion.
                if(v.getId() != R.id.dialog_confirm_btn) {
                    return;
                }

                showLoadingDialog();
                mPresenter.handleDeleteDev(dev, false);
            });
        } else {
            // The remaining devices get the dialog with a reset checkbox.
            handleRebuildDevice(dev);
        }
    }

    private void createDeleteDialogV2(){
        if (getActivity() == null){
            return;
        }
        // Both delete paths share this one dialog; its look is set once, and each path then sets
        // margins, check layout, text and listener.
        if (mDeleteDialogV2 == null){
            mDeleteDialogV2 = new CommonCheckDialog(getActivity());
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15);
            mDeleteDialogV2.setCheckMargins(15f, 15f, 26f, -2, -1, Gravity.CENTER);
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = -2;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15f,15f);
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
        }
    }

    private void showDeleteConfirmDialog(DeviceWrapper dev, AlertDialog.OnAlertDialogClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        // The margins, hidden check layout and content are reset here because the reset path may
        // have changed them on the same dialog.
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 30, 15, 30);
        mDeleteDialogV2.switchCheckLayout(false, false);
        //通过判断是否与云服务绑定
        mDeleteDialogV2.mContentTv.setText(mPresenter.isDevBindCloud(dev)
                ? SrcStringManager.SRC_cloud_tips_text_5
                : SrcStringManager.SRC_devicelist_Are_delete_this_device);
        // Both buttons call the caller's listener with the tapped view, leaving the caller to tell
        // confirm from cancel.
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if(listener != null){
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void cancel(View view) {
                if (listener != null){
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void dismiss(boolean forMySelf) {

            }
        });
        if (!mDeleteDialogV2.isShowing()){
            mDeleteDialogV2.show();
        }
    }

    /**
     * 删除设备，可选择同时重置设备
     */
    private void handleRebuildDevice(DeviceWrapper dev) {
        if (getActivity() == null){
            return;
        }

        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 34, 15, 11);
        // The check layout is shown here; the text that follows warns about cloud service only
        // when the device supports a suit and findFirstBoughtChannel returns 0 or more.
        mDeleteDialogV2.switchCheckLayout(true, true);
        //通过判断是否与云服务绑定
        mDeleteDialogV2.mContentTv.setText(!dev.getCloud().isSupportSuit() || dev.getCloud().findFirstBoughtChannel() < 0
                ? SrcStringManager.SRC_devicelist_Are_delete_this_device
                : SrcStringManager.SRC_cloud_tips_text_5);
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                showLoadingDialog();
                // The checkbox state decides whether the device is reset as well as deleted.
                mPresenter.handleDeleteDev(dev, mDeleteDialogV2.getChecked());
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean forMySelf) {

            }
        });
        if (!mDeleteDialogV2.isShowing()){
            mDeleteDialogV2.show();
        }
    }

    private void handleJoinPromotionCloudSuccess(String eseeId) {
        // The sign is UID#type from showCloudAlertDialog; for an id "A" only the signs "A#9" and
        // "A#10" close the dialog, other types stay.
        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
            String sign = mCloudAlertDialog.getSign();
            if (!TextUtils.isEmpty(sign) && ((eseeId + "#9").equals(sign) || (eseeId + "#10").equals(sign))) {
                mCloudAlertDialog.dismiss();
            }
        }
    }

    private void showCloudAlertDialog(DeviceWrapper devInfo, int channel, int showWarningWindowType) {
        if (getActivity() == null) {
            return;
        }

        // The camera info is captured when the dialog is built; the listener's day checks use this
        // value.
        CameraInfo cInfo = devInfo.getCameraInfo(channel);
        if (mCloudAlertDialog == null) {
            mCloudAlertDialog = new CommonTipDialog(getActivity());
        }
        // Configuration happens only when the dialog is not showing, so a second call while it is
        // shown keeps the first type, text, listener and sign.
        if (!mCloudAlertDialog.isShowing()) {
            mCloudAlertDialog.show();
            mCloudAlertDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCloudAlertDialog.showCancelBtn();
            mCloudAlertDialog.mTitleTv.setVisibility(View.GONE);
            mCloudAlertDialog.setCanceledOnTouchOutside(true);
            String contentStr = "";
            String confirmStr = "";
            // Types 0, 1, 2, 9 and 10 cannot be closed by an outside touch; types 4 to 7 hide the
            // cancel button; other types leave the content and button text empty.
            switch (showWarningWindowType) {
                case 0:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    contentStr = getString(SrcStringManager.SRC_cloud_tips_text_10);
                    confirmStr = getString(SrcStringManager.SRC_open);
                    break;
                case 1:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    contentStr = getString(SrcStringManager.SRC_cloud_tips_text_4);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    break;
                case 2:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    contentStr = getString(SrcStringManager.SRC_cloud_tips_text_3);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    break;
                case 4:
                    contentStr = getString(SrcStringManager.SRC_cloud_Open_success);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.hideCancelBtn();
                    break;
                case 5:
                    contentStr = getString(SrcStringManager.SRC_cloud_Open_failed);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.hideCancelBtn();
                    break;
                case 6:
                    contentStr = String.format(getString(SrcStringManager.SRC_devicelist_cloud_success_prompt), devInfo.getInfo().getNickname());
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.hideCancelBtn();
                    break;
                case 7:
                    contentStr = String.format(getString(SrcStringManager.SRC_devicelist_cloud_failed_channel_prompt), devInfo.getInfo().getNickname());
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    mCloudAlertDialog.hideCancelBtn();
                    break;
                case 9:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                    mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                    contentStr = getString(SrcStringManager.SRC_cloud_migration_detail_prompt);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    break;
                case 10:
                    mCloudAlertDialog.setCanceledOnTouchOutside(false);
                    mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                    mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                    contentStr = getString(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
                    confirmStr = getString(SrcStringManager.SRC_confirm);
                    break;
            }
            mCloudAlertDialog.mContentTv.setText(contentStr);
            mCloudAlertDialog.mConfirmBtn.setText(confirmStr);
            // The listener captures devInfo, channel and the type of this showing, and is replaced
            // only on the next configuration.
            mCloudAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    switch (showWarningWindowType) {
                        case 0:
                            // Type 0 confirm binds cloud to the channel; the presenter reports the
                            // outcome later through remindCloudMessage or other callbacks.
                            mPresenter.bindCloud2Dev(devInfo, channel);
                            break;
                        // Types 1 and 3 confirm opens the cloud store with the presenter's buy
                        // bundle.
                        case 1:
                        case 3:
                            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                    .with(mPresenter.handleDevBuyCloud(devInfo, channel))
                                    .go(X35DeviceListFragment.this);
                            break;
                        case 2:
                            Bundle bundle = mPresenter.handleDevCloudRenewal(devInfo, channel);
                            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").with(bundle).go(X35DeviceListFragment.this);
                            break;
                        case 4:
                        case 5:
                            // With 7 or fewer days left on the channel, the call switches to the
                            // renewal prompt of type 2, which is configured only if the dialog is
                            // no longer showing by then.
                            if (DateUtil.remainDay(cInfo.getEndtime()) <= 7) {
                                //剩余天数
                                showCloudAlertDialog(devInfo, channel, 2);
                                return;
                            }
                            // Otherwise the cloud playback path matches handlePlayDev: play type
                            // 1, the panorama or X35 display activity, and the mobile-data toast
                            // for panorama.
                            devInfo.getDisplay().getCache().setPlayType(1);
                            Bundle bundle1 = mPresenter.handleOpenDevCloud(devInfo, channel);
                            String playM;
                            boolean isFisheye = devInfo.isPanoramaDev();
                            if (isFisheye) {
                                playM = "com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3";
                            } else {
                                playM = "com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity";
                            }
                            Router.build(playM).with(bundle1).go(X35DeviceListFragment.this);

                            if (isFisheye && NetworkUtil.isMobile(getContext())) {
                                showToast(SrcStringManager.SRC_preview_data_consumption);
                            }
                            break;
                        case 9:
                            // Types 9 and 10 both use handleDevCloudBind but open different rebind
                            // screens.
                            Bundle params = mPresenter.handleDevCloudBind(devInfo);

                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2").with(params).go(X35DeviceListFragment.this);
                            break;
                        case 10:
                            Bundle params1 = mPresenter.handleDevCloudBind(devInfo);

                            Router.build("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2").with(params1).go(X35DeviceListFragment.this);
                            break;
                    }
                }

                @Override
                public void cancel(View view) {
                    // Cancel on type 0 either moves to renewal when 7 or fewer days remain or
                    // starts channel playback; type 2 cancel always plays, and type 1 cancel does
                    // nothing.
                    switch (showWarningWindowType) {
                        case 0:
                            if (DateUtil.remainDay(cInfo.getEndtime()) <= 7) {
                                //剩余天数
                                showCloudAlertDialog(devInfo, channel, 2);
                                return;
                            }
                            devInfo.getDisplay().getCache().setPlayType(1);
                            Bundle bundle = mPresenter.handleDevPlay(devInfo, channel, true);
                            if (bundle != null) {
                                handlePlayDev(bundle, devInfo);
                            }

                            break;
                        case 2:
                            devInfo.getDisplay().getCache().setPlayType(1);
                            Bundle params = mPresenter.handleDevPlay(devInfo, channel, true);
                            if (params != null) {
                                handlePlayDev(params, devInfo);
                            }

                            break;
                        case 1:

                            break;
                    }
                }

                @Override
                public void dismiss(boolean forMySelf) {

                }
            });
            // The sign set here is what handleJoinPromotionCloudSuccess matches later.
            mCloudAlertDialog.setSign(devInfo.getUID() + "#" + showWarningWindowType);
        }
    }

    private void showPromotionCloudDialog(DeviceWrapper dev, GoodsInfo cloud) {
        if (getActivity() == null) {
            return;
        }

        // A destroyed activity is also rejected, since a new dialog would be built on it.
        if (getActivity().isDestroyed()) {
            return;
        }

        // A new promotion dialog is built on every call and is not kept in a field.
        AlertDialogV2 dialog = new AlertDialogV2(getActivity());
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.notRemind = false;

        dialog.titleTv.setText(SrcStringManager.SRC_cloud_package_promotion);
        dialog.contentTv.setText(String.format(getString(SrcStringManager.SRC_cloud_package_promotion_condition),
                dev.getInfo().getNickname(), cloud.getGoods_name()));
        dialog.checkTv.setText(SrcStringManager.SRC_do_not_tip_always);
        dialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);
        dialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
        dialog.cancelBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.common_utils_black_20_transparent));
        dialog.confirmBtn.setText(getString(SrcStringManager.SRC_confirm));
        dialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

        // Tapping the check row toggles the not-remind flag and swaps the icon to match.
        dialog.checkLl.setOnClickListener((view) -> {
            dialog.notRemind = !dialog.notRemind;
            if (dialog.notRemind) {
                dialog.checkIv.setImageResource(R.mipmap.icon_checklist);
            } else {
                dialog.checkIv.setImageResource(R.mipmap.icon_no_checklist);
            }
        });

        View.OnClickListener listener = (View view) -> {
            // The global not-remind value is only written while it is still false, so once set to
            // true it stays true.
            if (!HabitCache.getNotRemindPromo()) {
                HabitCache.setNotRemindPromo(dialog.notRemind);
            }
            dialog.dismiss();
            // Both buttons dismiss; only the positive button starts binding the promotion cloud,
            // behind a loading dialog.
            if (view.getId() == CommonDialog.POSITIVE_ID) {
                //添加云
                showLoadingDialog();
                mPresenter.bindPromotionCloud2Dev(dev, cloud);
            }
        };

        dialog.cancelBtn.setOnClickListener(listener);
        dialog.confirmBtn.setOnClickListener(listener);

        // The time this dialog was shown is stored for the device's eseeid.
        HabitCache.setShowAdCloudDialogTime(dev.getInfo().getEseeid(), System.currentTimeMillis());

        HabitCache.setShowAdCloudDialogTime(dev.getInfo().getEseeid(), System.currentTimeMillis());
    }

    /**
     * Obtained once in initData; the ad-cloud dialog depends on it and is skipped while it is
     * null.
     */
    private IAD mRewardAD;
    /**
     * Set to true by onAdReward; onAdDismissed binds the cloud only when it is true.
     */
    private boolean mPlayEndAdVideo = false;
    private void showPromotionAdCloudDialog(DeviceWrapper dev, GoodsInfo cloud) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // Receive condition 0 means the cloud is bound directly without watching an ad.
        boolean isFreeCloud = (cloud.getReceive_condition() == 0);

        if(mRewardAD == null){
            return;
        }

        CloudStoragePackageDialog dialog = new CloudStoragePackageDialog(getContext(), isFreeCloud);
        dialog.setListener(new CloudStoragePackageDialog.OnCloudStorageDialogListener() {
            @Override
            public void onDismiss() {
                // The per-device not-remind choice is stored only when checked; for the ad path a
                // mall toast also follows.
                if (dialog.getNotRemind()) {
                    HabitCache.setNotRemindPromo(dev.getInfo().getEseeid(), dialog.getNotRemind());
                }

                if (!isFreeCloud && dialog.getNotRemind()) {
                    JAToast2.makeText(getContext(),
                            getSourceString(SrcStringManager.SRC_devicelist_free_cloud_collected_mall)).show();
                }
            }

            @Override
            public void onClick() {
                // A loading dialog is shown before either path; in the ad path the ad listener
                // hides it.
                showLoadingDialog();
                if (isFreeCloud) {
                    mPresenter.bindPromotionCloud2Dev(dev, cloud);
                } else {
                    // In the ad path, the device's free cloud goods are bound first, if any,
                    // before the reward ad runs.
                    if (dev.getCloud().getFreeCloudGoodsInfo() != null) {
                        mPresenter.bindPromotionCloud2Dev(dev, dev.getCloud().getFreeCloudGoodsInfo());
                    }

                    if (dialog.getNotRemind()) {
                        HabitCache.setNotRemindPromo(dev.getInfo().getEseeid(), dialog.getNotRemind());
                    }


                    // The ad listener is replaced on each tap; onAdShow, onAdFailed and onAdReady
                    // each hide the loading dialog.
                    mRewardAD.setAdListener(new AdListener() {
                        @Override
                        public void onAdShow(boolean type, Object... params) {
                            hideLoadingDialog();
                        }

                        @Override
                        public void onAdFailed(boolean type, String message) {
                            hideLoadingDialog();

                            JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_devicelis_Get_failed)).show();

                        }

                        @Override
                        public void onAdReady() {
                            hideLoadingDialog();
                        }

                        @Override
                        public void onAdClick(String type) {

                        }

                        @Override
                        public void onAdDismissed() {
                            // Only after onAdReward does dismissing the ad bind the promoted
                            // goods; otherwise the failed toast is shown.
                            if (mPlayEndAdVideo) {
                                showLoadingDialog();

                                //播放了广告，才可领取云服务
                                mPresenter.bindPromotionCloud2Dev(dev, cloud);

                            } else {
                                JAToast2.makeText(getContext(),
                                        getSourceString(SrcStringManager.SRC_devicelis_Get_failed)).show();
                            }
                        }

                        @Override
                        public void onAdReward() {
                            mPlayEndAdVideo = true;
                        }

                        @Override
                        public void onAdLoading(String adStatus, String adChannel) {

                        }
                    });
                    // load() and show() are called one after the other on the same reward ad
                    // instance.
                    mRewardAD.load();
                    mRewardAD.show();
                }
            }
        });
        dialog.show();
        dialog.setTitle(getSourceString(SrcStringManager.SRC_devicelis_Free_cloud_storage_devices));
        dialog.setContent(getSourceString(SrcStringManager.SRC_devicelis_Free_cloud_storage_package));
        dialog.setTip(getSourceString(SrcStringManager.SRC_devicelis_4Gdevice_consume_data_turned));
        dialog.setReceiveText(getSourceString(SrcStringManager.SRC_devicelis_Get_it_now));
        dialog.setDeviceName(dev.getInfo().getNickname());

        // The show time is recorded only for the ad-based offer, not for the free one.
        if (!isFreeCloud) {
            HabitCache.setShowAdCloudDialogTime(dev.getInfo().getEseeid(), System.currentTimeMillis());
        }
    }

    private void showFourGDialog(DeviceWrapper dev, boolean isOtherLte) {
        // Besides the activity, both per-device maps must still exist, which is no longer true
        // after onDestroyView.
        if (getActivity() == null || mFourGTips == null || mOtherFourGTips == null) {
            return;
        }

        // Dialogs are looked up per serial in the map for the reminder kind, so each device has at
        // most one dialog of each kind.
        CommonCheckDialog dialog = isOtherLte ? mOtherFourGTips.get(dev.getSerialID()) : mFourGTips.get(dev.getSerialID());
        if (dialog == null) {
            dialog = new CommonCheckDialog(getActivity());
            if (isOtherLte) {
                mOtherFourGTips.put(dev.getSerialID(), dialog);
            } else {
                mFourGTips.put(dev.getSerialID(), dialog);
            }
        }

        // An already visible dialog for this device and kind is left as it is.
        if (dialog.isShowing()) {
            return;
        }

        dialog.show();
        dialog.mTitleTv.setVisibility(View.VISIBLE);
        dialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c34));
        dialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
        dialog.mContentTv.setGravity(GravityCompat.START);
        // The previous checked state is kept when the icons are set, so a reused dialog remembers
        // the user's last choice.
        dialog.setChecked(dialog.getChecked(), R.mipmap.selected_icon, R.mipmap.default_icon);
        dialog.setContentMargins(-1, 15, -1, 15);

        final CommonCheckDialog finalCommonCheckDialog = dialog;
        // The other-card reminder has only a confirm button; the built-in card reminder offers
        // cancel and a recharge button.
        if (isOtherLte) {
            dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            dialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelisit_not_built_in_4G_prompt), dev.getNickname()));
            dialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            dialog.hideCancelBtn();
        } else {
            dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_free_experience_traffic);
            dialog.mContentTv.setText(SrcStringManager.SRC_devicelist_pop_4G_traffic);
            dialog.showCancelBtn();
            dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
        }

        dialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Confirm does nothing for the other-card reminder; the built-in card reminder
                // opens the 4G card manager with the presenter's recharge bundle.
                if (isOtherLte) {
                    return;
                }

                Bundle lteRenewalParams = mPresenter.handleLteRecharge(dev);

                Router.build("com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity").with(lteRenewalParams).go(X35DeviceListFragment.this);
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean forMySelf) {
                // Every dismiss stores the checkbox state for this serial, under a different key
                // for each reminder kind.
                boolean notRemind = finalCommonCheckDialog.getChecked();
                if (isOtherLte) {
                    HabitCache.setOtherFourGTips(notRemind, dev.getSerialID());
                } else {
                    HabitCache.setNotRemindFourG(notRemind, dev.getSerialID());
                }
            }
        });
    }

    private void showEnableMotionDialog(String devName, String channel, boolean supportMotionAlarm) {
        if (getActivity() == null) {
            return;
        }

        // A new dialog is built on each call; it cannot be closed by an outside touch and has only
        // a confirm button.
        CommonTipDialog confirmDialog = new CommonTipDialog(getActivity());
        confirmDialog.show();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.hideCancelBtn();
        // With motion alarm support the text gets the device name; otherwise it gets both the name
        // and the channel.
        confirmDialog.mContentTv.setText(supportMotionAlarm ? String.format(getString(SrcStringManager.SRC_devicelist_cloud_motion_prompt), devName) :
                String.format(getString(SrcStringManager.SRC_devicelist_cloud_detecte_prompt), devName, channel));
    }

    private void showFWUpgradeDialog(DeviceWrapper dev, String tag) {
        if (getActivity() == null) {
            return;
        }

        // Appearance is set once; the text, checkbox and listener are refreshed on every call so
        // they belong to the current device.
        if (mFWUpgradeDialog == null) {
            mFWUpgradeDialog = new CommonCheckDialog(getActivity());
            mFWUpgradeDialog.show();
            mFWUpgradeDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mFWUpgradeDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mFWUpgradeDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mFWUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFWUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
            mFWUpgradeDialog.mContentTv.setGravity(GravityCompat.START);
            mFWUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
            mFWUpgradeDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mFWUpgradeDialog.setContentMargins(15, 15, 15, 15);
        }

        // If formatting with the nickname throws, the unformatted text is shown.
        String upgradeString = getString(SrcStringManager.SRC_devicelist_firmware_update_IPC);
        try{
            upgradeString = String.format(upgradeString,dev.getInfo().getNickname());
        }catch (Exception e){
            e.printStackTrace();
        }
        mFWUpgradeDialog.mContentTv.setText(upgradeString);

        mFWUpgradeDialog.setChecked(false);
        mFWUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // With the box checked, the UID is added to the JSON list of devices not to
                // remind, and the list is written back only when the UID is new, so repeated
                // confirms add no duplicates.
                if (mFWUpgradeDialog.getChecked()) {
                    List<String> upgradeList = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(),
                            new TypeToken<List<String>>() {
                            }.getType());
                    if (upgradeList == null) {
                        upgradeList = new ArrayList<>();
                    }

                    if (!upgradeList.contains(dev.getUID())) {
                        upgradeList.add(dev.getUID());

                        HabitCache.setNoRemindFWUpgrade(JAGson.getInstance().toJson(upgradeList));
                    }
                }

                // The confirm button starts the update; any other view checks the next device for
                // updates with the same tag.
                if (view.getId() == R.id.dialog_confirm_btn) {
                    mPresenter.handleFirmwareUpdate(dev, tag);
                } else {
                    mPresenter.checkFirmwareUpdate(tag);
                }
            }

            @Override
            public void cancel(View view) {
                // Cancel and a dismiss not caused by the dialog itself both move on to the next
                // firmware check.
                mPresenter.checkFirmwareUpdate(tag);
            }

            @Override
            public void dismiss(boolean forMySelf) {
                if (!forMySelf) {
                    mPresenter.checkFirmwareUpdate(tag);
                }
            }
        });

        if (!mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.show();
        }
    }

    private void showFWUpgradeOKDialog(String deviceName) {
        if (getActivity() == null) {
            return;
        }

        if (mFWUpgradePromptDialog == null) {
            mFWUpgradePromptDialog = new FWUpgradePromptDialog(getActivity());
            mFWUpgradePromptDialog.show();
            // The dismiss listener is set once at creation and starts a new firmware check only
            // while the fragment is resumed and visible to the user.
            mFWUpgradePromptDialog.setOnDismissListener((dialog) -> {
                if (isResumed() && getUserVisibleHint()) {
                    mPresenter.checkFirmwareUpdate(null);
                }
            });
        }

        // The device name is updated on every call before the dialog is shown again.
        mFWUpgradePromptDialog.setDeviceName(deviceName);
        if (!mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.show();
        }
    }

    private void hideInputMethod() {
        if (getActivity() != null) {
            // The soft keyboard is hidden only when a focused view with a window token exists.
            View focusView = getActivity().getWindow().getCurrentFocus();
            if (focusView != null && focusView.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null){
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    private void showInputNewDevPwd(DeviceWrapper deviceWrapper) {
        if (getActivity() == null) {
            return;
        }

        // The hint is cleared and the dialog can be cancelled, unlike mPwdDialog; the setup runs
        // once at creation.
        if (mInputNewPwdDialog == null) {
            mInputNewPwdDialog = new DevicePwdDialog(getActivity());
            mInputNewPwdDialog.show();
            mInputNewPwdDialog.mPwdEt.setHint("");
            mInputNewPwdDialog.setCancelable(true);
            mInputNewPwdDialog.setCanceledOnTouchOutside(true);
        }
        // The listener is replaced on each call; the password goes to the server without the local
        // format check used by showInputPwdDialog.
        mInputNewPwdDialog.setOnClickBtnListener((view, pwd) -> {
            hideInputMethod();

            showLoadingDialog();

            mPresenter.handleModifyPwdToServer(deviceWrapper, pwd);
        });

        if (!mInputNewPwdDialog.isShowing()) {
            mInputNewPwdDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog is created again if onDestroyView or an earlier failure left it null
        // and an activity exists.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        //调用showLoadingDialog方法后，有可能回调在非UI线程，只有这里增加消息转移
        if (mHandler != null) {
            // The show is posted through mHandler, so calls from other threads run on the
            // handler's thread, and a show followed by a hide keeps its order.
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        // The base class's hide runs first, and then the dismiss is posted through the same queue
        // as the show.
        super.hideLoadingDialog();
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void showLoadingDialogWithText(String showText) {
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        //调用showLoadingDialog方法后，有可能回调在非UI线程，只有这里增加消息转移
        if (mHandler != null) {
            // If the dialog is already showing, the new text is not applied, since showWithText
            // runs only when it is hidden.
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.showWithText(showText);
                }
            });
        }
    }

    /**
     * Obtained in initData; ad clicks, share clicks and browser launches set its flag, and
     * onResume resets it.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    private void showRechargeAlertDialog(Intent intent) {
        // The recharge dialog is built only once, with the intent of that first call; later calls
        // only show it again and keep that intent.
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else {
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }

    private void show4GRechargeTipsDialog(Intent intent) {
        m4GRechargeTipDialog = new CommonTipDialog(
                getActivity());
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // The dialog is dismissed before the intent starts; a successful start also sets
                // the interceptor flag.
                if (m4GRechargeTipDialog != null){
                    m4GRechargeTipDialog.dismiss();
                }
                if (IntentUtils.startActivity(getContext(), intent)) {
                    //成功跳转后，拦截广告
                    if (mDetectInterceptor != null) {
                        mDetectInterceptor.setInterceptFlag(true, -1);
                    }
                }
            }

            @Override
            public void cancel(View view) {
                if (m4GRechargeTipDialog != null){
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean forMySelf) {

            }
        });
    }

}
