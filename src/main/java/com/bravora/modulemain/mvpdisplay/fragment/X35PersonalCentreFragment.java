/*
 * Builds and drives a personal-centre screen: a list of tappable rows whose taps open account,
 * store, message, sharing, help, privacy and web pages, plus an in-app update flow. initData
 * assembles the rows once, and initEvent maps each row's click key to an action. The presenter
 * decides which rows appear and runs version checks and downloads, then calls back into the view
 * methods here. Those callbacks refresh the version row, drive loading and alert dialogs, report
 * to the VersionUpgradeHelper listener, and, when enabled, update a download notification. The
 * handler, dialogs and interceptor flag are shared state that onDestroyView tears down.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.order.MyOrderActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.activity.systemmessage.SystemMessageActivity;
import com.bradelor.moduleperson.dialog.ShareUIDDialog;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.activity.ProtocalActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.UpdateLoadingDialog;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.thread.AppVersionDownloadThread;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.NotificationUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35PersonCentreAdapter;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.activity.X35DemoCentreActivity;
import com.bravora.modulemain.mvpdisplay.contact.X35PersonalCentreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35PersonalCentrePresenter;
import com.bravora.modulemain.utils.VersionUpgradeHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view contract, so the version and unread-message callbacks below are
 * driven by X35PersonalCentrePresenter, not by this class.
 */
public class X35PersonalCentreFragment extends BaseMVPFragment implements X35PersonalCentreContact.IView {

    private static final String TAG = "X35PCentreFragment";
    /**
     * Read once in initData; when true, five web-link rows are added and rows 16 to 20 open URLs
     * from the same configuration.
     */
    private boolean isWooCloudStyle;
    /**
     * True between onResume and onPause; a bind-info result refreshes the info row only while this
     * is set.
     */
    private boolean mFocus;

    @BindView(R2.id.rv_content)
    JARecyclerView mContentRv;
    /**
     * Created in initData, before initView attaches it and initEvent registers the click listener
     * on it, so that order in init must hold.
     */
    private X35PersonCentreAdapter mAdapter;
    private final X35PersonalCentrePresenter mPresenter = new X35PersonalCentrePresenter();
    /**
     * Used to move bind-info results onto the thread that created it; set to null in onDestroyView
     * so late results are dropped.
     */
    private Handler mHandler;

    private ShareUIDDialog mUIDDialog;
    private LoginAlertDialog mLoginAlertDialog;
    private AlertDialog mVersionAlertDialog;
    private UpdateLoadingDialog mUpdateDialog;

    /**
     * Created lazily in onNewIntent only when the presenter allows download notifications; its
     * null state is what the progress, failure and cancel paths check before touching
     * mUpdateBuilder.
     */
    private NotificationUtil mNotificationUtil;

    /**
     * Counts down with each onResume; the info row is refreshed on the first three resumes only.
     */
    private int mRefreshInfoCount = 3;

    private final UserCache mUserCache = UserCache.getInstance();
    private final boolean mODMStyle = true;

    /**
     * Obtained together with mNotificationUtil and reused for every progress, completion and
     * cancel update of notification id 0.
     */
    private Notification.Builder mUpdateBuilder;
    /**
     * Its intercept flag is set to true while a background download runs and cleared on success,
     * failure or cancel.
     */
    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x35_personal_centre;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        initData();

        initView();

        initEvent();
    }

    /**
     * Builds the full row list once: an info row holding its own sub-row list, optional web-link
     * rows, then fixed and optional menu rows ending with the version row. The number passed
     * second to each PersonItem matches a case in the click switch of initEvent.
     */
    private void initData() {
        mAdapter = new X35PersonCentreAdapter(true);
        mHandler = new Handler();

        List<X35PersonCentreAdapter.PersonItem> items = new ArrayList<>();

        // info的extra
        List<X35PersonCentreAdapter.PersonItem> extra = new ArrayList<>();
        // 个人信息
        X35PersonCentreAdapter.PersonItem item = new X35PersonCentreAdapter.PersonItem(1, 0, 0, 0, null);
        // Both parts of the check are needed: when no style object is configured the flag is false
        // instead of dereferencing null.
        isWooCloudStyle = (JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle() != null)
                && JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().isEnableAdd();
        extra.add(item);

        // 判断是否支持二维码名片
        if (mPresenter.supportTuyaQrcode()) {
            // 二维码
            item = new X35PersonCentreAdapter.PersonItem(1, 1, 0, 0, null);
            extra.add(item);
        }

        // 判断是否允许展示商店
        if (mPresenter.supportCloudStore(false)) {
            // 商店
            item = new X35PersonCentreAdapter.PersonItem(1, 2, 0, 0, null);
            extra.add(item);
        }
        // info item
        item = new X35PersonCentreAdapter.PersonItem(0, 0, 0, 0, null, extra);
        items.add(item);

        // These five rows come before the setting row, which is why the setting row's layout
        // argument below depends on the list size.
        if (isWooCloudStyle) {
            item = new X35PersonCentreAdapter.PersonItem(1, 16, R.mipmap.me_icon_store, SrcStringManager.SRC_Person_store, null, 0, null);
            items.add(item);
            item = new X35PersonCentreAdapter.PersonItem(1, 17, R.mipmap.me_icon_home, SrcStringManager.SRC_Person_Homepage, null, 1, null);
            items.add(item);
            item = new X35PersonCentreAdapter.PersonItem(1, 18, R.mipmap.me_icon_customer_service, SrcStringManager.SRC_Person_support, null, 1, null);
            items.add(item);
            item = new X35PersonCentreAdapter.PersonItem(1, 19, R.mipmap.me_icon_warranty, SrcStringManager.SRC_Person_free_gift, null, 1, null);
            items.add(item);
            item = new X35PersonCentreAdapter.PersonItem(1, 20, R.mipmap.me_icon_data_plan_4g, SrcStringManager.SRC_Person_4G_data_plan, null, 1, null);
            items.add(item);
        }
        // setting item
        item = new X35PersonCentreAdapter.PersonItem(1, 3,
                R.mipmap.me_icon_setup,
                SrcStringManager.SRC_setting, null, items.size() > 1 ? 1 : 0, null);
        // items.size() is 1 when only the info row is present, giving 0; with the five web-link
        // rows it is 6, giving 1.
        items.add(item);

        if (mPresenter.supportCloudStore(false)) {
            // 我的订单
            item = new X35PersonCentreAdapter.PersonItem(1, 15, R.mipmap.me_icon_order__dark, SrcStringManager.SRC_person_my_order, null, 1, null);
            items.add(item);
        }
        // 消息中心
        item = new X35PersonCentreAdapter.PersonItem(1, 4,
                R.mipmap.me_icon_news,
                SrcStringManager.SRC_person_system_message, null, 1, null);
        items.add(item);

        mPresenter.supportDemoCenter();
        // 判断是否支持本地资源访问
        if (mPresenter.supportPhoto()) {
            item = new X35PersonCentreAdapter.PersonItem(1, 6,
                    R.mipmap.me_icon_video,
                    SrcStringManager.SRC_me_Screenshot_video, null,1, null);
            items.add(item);
        }
        // 分享设备管理
        item = new X35PersonCentreAdapter.PersonItem(1, 7, R.mipmap.me_icon_sharing_management,
                SrcStringManager.SRC_share_management, null,1, null);
        items.add(item);

        // 帮助
        item = new X35PersonCentreAdapter.PersonItem(1, 8,
                isWooCloudStyle?R.mipmap.me_icon_help:R.mipmap.me_icon_customer_service,
                SrcStringManager.SRC_me_help, null,1, null);
        items.add(item);
        // 隐私设置
        item =new  X35PersonCentreAdapter.PersonItem(1, 9,
                R.mipmap.me_icon_authority, SrcStringManager.SRC_person_privacy_set, null,1, null);
        items.add(item);

        // 隐私政策
        item =new  X35PersonCentreAdapter.PersonItem(1, 14,
                R.mipmap.me_icon_order_policy, SrcStringManager.SRC_person_privacyPolicy, null,1, null);
        items.add(item);
        // 版本信息
        item = new X35PersonCentreAdapter.PersonItem(2, 10, R.mipmap.me_icon_version,
                SrcStringManager.SRC_version, AppVersionUtil.getAppVersionName(getContext()), 2, null);
        // The version row shows the installed version name as its value text; its click key is 10.
        items.add(item);

        // The adapter receives the whole list in one call; later changes go through its refresh
        // methods rather than rebuilding the list.
        mAdapter.updateItems(items);

        // Fetched once here; every later use checks it for null first.
        mInterceptor = ProcessDetectHelper.getInterceptor();

        // Starts an asynchronous bind-info request whose result may arrive after this method
        // returns.
        updateBindInfo();

        // Enables push reception only when the server reports result 1; any other result leaves
        // the cached push setting unchanged.
        OpenAPIManager.getInstance().getUserController().optionOperation(mUserCache.getAccessToken(), true, true, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer response, LoginUserInfo data, IOException e) {
                if (response == 1) {
                    mUserCache.enableReceivePush(true);
                }
            }
        });
    }

    private void initView() {
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mAdapter);
    }

    /**
     * Installs a single click listener whose key selects the action; rows that need an account
     * check mPresenter.checkShouldLogin first and show the login dialog instead of navigating.
     */
    private void initEvent() {
        if (mAdapter != null) {
            mAdapter.setItemClickListener((key, item) -> {
                switch (key) {
                    // Keys 0, 2, 4, 7 and 15 are gated by the login check; keys 3, 5, 6, 8, 9 and
                    // 14 open their screens directly.
                    case 0:
                    {
                        // 个人信息
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                             startActivity(new Intent(requireContext(), PersonalInformationActivity.class));
                        }
                    }
                    break;
                    case 1:
                    {
                        // 二维码
                        String tuyaShareCode = mPresenter.getTuyaShareCode();
                        // A null share code does nothing, so the row is silently inert when the
                        // presenter has no code.
                        if (tuyaShareCode != null) {
                            showShareDialog(tuyaShareCode);
                        }
                    }
                    break;
                    case 2: {
                        // 商店
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            // The "from" extra tells the store screen which entry point opened it;
                            // 12 is the value used for the info-row store entry.
                            startActivity(new Intent(requireContext(), CloudStoreActivity03.class).putExtra("from", 12));
                        }
                    }
                    break;
                    case 3: {
                            startActivity(new Intent(requireContext(), SettingActivity.class));
                    }
                    break;
                    case 4: {
                        // 消息中心
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                            startActivity(new Intent(requireContext(), SystemMessageActivity.class));
                        }
                    }
                    break;
                    case 5: {
                        // 产品演示
                        startActivity(new Intent(requireContext(), X35DemoCentreActivity.class));
                    }
                    break;
                    case 6: {
                        // 画面截图和录像
                        startActivity(new Intent(requireContext(), NativeResourcesActivity02.class));
                    }
                    break;
                    case 7: {
                        // 设备分享管理
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {
                           startActivity(new Intent(requireContext(), DeviceShareManageActivity.class));
                        }
                    }
                    break;
                    case 8: {
                      startActivity(new Intent(requireContext(), SupportCenterActivity.class));
                    }
                    break;
                    case 9: {
                        // 隐私设置
                       startActivity(new Intent(requireContext(), PrivacySettingActivity.class));
                    }
                    break;
                    // Keys 10 and 11 both show the loading dialog with its icon and then ask the
                    // presenter for a user-initiated check; the result arrives later in
                    // checkVersionFailed, hasNewVersionCanDownload or versionAlreadyNewly.
                    case 10: {
                        // 版本信息
                        showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                        // 参数为是否由用户自主检查
                        mPresenter.checkVersionUpgrade(true);
                    }
                    break;
                    case 11: {
                        showUpdateLoadingDialog(true, getSourceString(SrcStringManager.SRC_me_version_getting));
                        // 参数为是否由用户自主检查
                        mPresenter.checkVersionUpgrade(true);
                    }
                    break;
                    case 13: {
                        // 取消下载
                        boolean cancel = mPresenter.cancelDownloadNewVersion();
                        // Only a successful cancel resets the version row to key 11, removes
                        // notification 0 and clears the intercept flag; a failed cancel leaves the
                        // download state untouched.
                        if (cancel) {
                            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0, 11, 0, 0, null, null));
                            // Both conditions are needed because mNotificationUtil exists only if
                            // the download was started through onNewIntent with notifications
                            // enabled.
                            if (mPresenter.showNotificationWithDownload() && mNotificationUtil != null) {
                                mNotificationUtil.cancelNotification(0);
                                mUpdateBuilder.setOngoing(false);
                            }
                            if (mInterceptor != null && mInterceptor.shouldIntercept()) {
                                mInterceptor.setInterceptFlag(false, 1);
                            }
                        }
                    }
                    break;
                    case 12:
                        break;
                    case 14: {
                        // 隐私政策
                        Intent intent = new Intent(getContext(), ProtocalActivity.class);
                        intent.putExtra("intent_protocal_type", 1);
                        startActivity(intent);
                    }
                    break;
                    case 15: {
                        // 我的订单
                        if (mPresenter.checkShouldLogin()) {
                            showLoginAlertDialog();
                        } else {

                            boolean cloudSupport = mPresenter.supportCloudStore(true);
                            if (cloudSupport) {
                                // Scans the device list and stops at the first device whose
                                // capabilities contain 13; a device with a null capability list is
                                // skipped. No matching device sends the user to the store with
                                // from 31 instead of the orders screen.
                                boolean hasPackageCapability = false;
                                // 判断设备是否拥有套餐, 如果没有则跳转到云存储页
                                for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                                    List<Integer> capabilities = wrapper.getInfo().getCapabilities();
                                    if (capabilities != null && capabilities.contains(13)) {
                                        hasPackageCapability = true;
                                        break;
                                    }
                                }
                                if (hasPackageCapability) {
                                    startActivity(new Intent(requireContext(), MyOrderActivity.class));
                                } else {
                                    startActivity(new Intent(requireContext(), CloudStoreActivity03.class).putExtra("from", 31));
                                }
                            } else {
                                // For example, supportIOT4G() returning 1 opens the store with
                                // from 30; any other value opens it with 31.
                                int from =  mPresenter.supportIOT4G() == 1 ? 30 : 31;
                                // 如果设备不支持云服务, 服务器又支持4g物联套餐开关时, 则允许展示
                                startActivity(new Intent(requireContext(), CloudStoreActivity03.class).putExtra("from", from));
                            }
                        }
                    }
                    break;
                    case 16:
                        // Keys 16 to 20 exist only when isWooCloudStyle was true in initData, so
                        // the style object is non-null whenever these cases are reached.
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getStoreUrl(), null);
                        break;
                    case 17:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getHomeUrl(), null);
                        break;
                    case 18:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getCustomerSupportUrl(), null);
                        break;
                    case 19:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getWarrantyUrl(), null);
                        break;
                    case 20:
                        BaseCommonH5Activity.startActivity(this, JAODMManager.mJAODMManager.getJaMe().getWooCloudStyle().getDataPlan4GUrl(), null);
                        break;
                    default:
                        break;

                }
            });
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as 0 and falls to the default branch; only 28 starts a background
        // download.
        int from = intent.getIntExtra("from", 0);
        switch (from) {
            case 28:
                // 后台下载新版本APP
                mPresenter.startDownloadNewVersion();
                if (mInterceptor != null) {
                    mInterceptor.setInterceptFlag(true, 1);
                }
                // The notification helper and builder are created only the first time; a later
                // download reuses the same builder.
                if (mPresenter.showNotificationWithDownload() && mNotificationUtil == null) {
                    mNotificationUtil = new NotificationUtil(getContext());
                    mUpdateBuilder = mNotificationUtil.getNotification(this.getContext(), 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null!=mAdapter) {
            mAdapter.onResume();
        }
        mFocus = true;
        mPresenter.setFocus(true);

        // PV埋点
        GlobalPVStsLog.getInstance().save("PMy", true);

        // Post-decrement compares before lowering: starting at 3, the checks see 3, 2 and 1 and
        // refresh, then 0 fails and the count keeps dropping without refreshing.
        if (mRefreshInfoCount-- > 0) {
            refreshInfoItem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null!=mAdapter) {
            mAdapter.onPause();
        }
        mFocus = false;
        mPresenter.setFocus(false);

        // PV埋点
        GlobalPVStsLog.getInstance().save("PMy", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Drops any posted bind-info work and nulls the handler, so updateBindInfo's callback
            // returns early once the view is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            // Each dialog is dismissed if visible and then nulled, so the show methods build a
            // fresh one against the current activity next time.
            mLoginAlertDialog = null;
        }
        if (mUIDDialog != null) {
            if (mUIDDialog.isShowing()) {
                mUIDDialog.dismiss();
            }
            mUIDDialog = null;
        }
        if (mVersionAlertDialog != null) {
            if (mVersionAlertDialog.isShowing()) {
                mVersionAlertDialog.dismiss();
            }
            mVersionAlertDialog = null;
        }
        if (mUpdateDialog != null) {
            if (mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
            mUpdateDialog = null;
        }
    }

    /**
     * 显示toast(使用短时间toast)
     * @param resId
     */
    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    /**
     * 显示toast
     * @param msg 需要显示的消息
     */
    @Override
    public void showToast(String msg) {
        showToast(msg, false);
    }

    /**
     * 显示toast
     * @param resId 需要显示的消息
     */
    @Override
    public void showToast(int resId, boolean isLong) {
        showToast(getSourceString(resId), isLong);
    }

    /**
     * 显示toast
     * @param msg 需要显示的消息
     * @param isLong 是否显示长时间toast
     */
    @Override
    public void showToast(String msg, boolean isLong) {
        showToast(msg, isLong, -1);
    }

    /**
     * 显示toast
     * @param msg 需要显示的消息
     * @param isLong 是否显示长时间toast
     * @param iconRes 图标资源id
     */
    @Override
    public void showToast(String msg, boolean isLong, int iconRes) {
        // Returns without showing anything when detached from a context or when the message is
        // null or empty; the resource overloads all funnel into this method.
        if (getContext() == null || TextUtils.isEmpty(msg)) return;
        if (isLong) {
            JAToast.show(getContext(), msg, iconRes, 1);
        } else {
            JAToast.show(getContext(), msg, iconRes, 0);
        }
    }

    private void showLoginAlertDialog() {
        if (getActivity() == null) return;
        // The dialog is created once and reused; show is skipped if it is already visible, so
        // repeated taps do not stack dialogs.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(getActivity());
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    private void showShareDialog(String qrcode) {
        if (getActivity() == null) return;
        if (mUIDDialog == null) {
            mUIDDialog = new ShareUIDDialog(getActivity());
        }
        // The code is updated on every call, even when the dialog is already showing, so a visible
        // dialog switches to the new code.
        mUIDDialog.update(qrcode);
        if (!mUIDDialog.isShowing()) {
            mUIDDialog.show();
        }
    }

    private void showUpdateNoticeDialog(boolean failed) {
        // Closes the loading dialog before showing the alert, so the two never appear together.
        if (isDetached() || isRemoving() || getActivity() == null) return;
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mVersionAlertDialog == null) {
            mVersionAlertDialog = new AlertDialog(getActivity());
        }
        // All content and listeners are set only when the alert is not already visible; a second
        // call while it is open keeps the first message.
        if (!mVersionAlertDialog.isShowing()) {
            mVersionAlertDialog.show();
            // The cancel button is made visible first and hidden again only in the failure case,
            // because the reused dialog may have been hidden by an earlier failure.
            mVersionAlertDialog.cancelBtn.setVisibility(View.VISIBLE);

            String content;
            String btn;
            if (failed) {
                content = getSourceString(SrcStringManager.SRC_me_version_failure);
                btn = getSourceString(SrcStringManager.SRC_confirm);
                mVersionAlertDialog.cancelBtn.setVisibility(View.GONE);
            } else {
                content = getSourceString(SrcStringManager.SRC_me_version_downloadedAndInstall);
                btn = getSourceString(SrcStringManager.SRC_cloud_install_now);
            }
            mVersionAlertDialog.contentTv.setText(content);

            mVersionAlertDialog.confirmBtn.setText(btn);
            // Unit 0 passed to setTextSize means raw pixels, matching the pixel size read from the
            // dimension resource.
            mVersionAlertDialog.confirmBtn.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.src_font_14));
            mVersionAlertDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mVersionAlertDialog.cancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mVersionAlertDialog.cancelBtn.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.src_font_14));

            // On failure the confirm button just closes the dialog; on success it starts the
            // presenter's install intent and leaves the dialog open, doing nothing if that intent
            // is null.
            mVersionAlertDialog.confirmBtn.setOnClickListener((v) -> {
                if(getContext() == null) return;
                if (failed) {
                    mVersionAlertDialog.dismiss();
                } else {
                    Intent intent = mPresenter.getInstallAPKIntent();
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
            mVersionAlertDialog.cancelBtn.setOnClickListener((v) -> mVersionAlertDialog.dismiss());
        }
    }

    @Override
    public void checkVersionFailed(String message) {
        showUpdateNoticeDialog(true);
    }

    /**
     * 新版本下载成功回调
     */
    @Override
    public void newVersionIsReadyInstall(String downloadDst, boolean isForce) {
        // Reports status 1 with the downloaded file path to the shared upgrade listener, if one is
        // registered.
        VersionUpgradeHelper.OnVersionUpdateListener listener = VersionUpgradeHelper.getInstance().getListener();
        if (listener != null) {
            listener.onVersionUpdate(1, downloadDst, isForce);
        }

        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }

        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0, 11, 0, 0, null, null));
        }

        // The intercept flag set in onNewIntent is cleared only if the interceptor still reports
        // it should intercept.
        if (mInterceptor != null && mInterceptor.shouldIntercept()) {
            mInterceptor.setInterceptFlag(false, 1);
        }

        if (mPresenter.showNotificationWithDownload() && mNotificationUtil != null && getContext() != null) {
            File file = new File(downloadDst);
            // 配置安装步骤
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(getContext(), AppVersionUtil.getAppPackageName(getContext()) + ".fileProvider", file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 注意：判断是否申请安装未知应用来源权限, 如果没有则打开权限设置页
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getContext().getPackageManager().canRequestPackageInstalls()) {
                    // From Android O on, if installing unknown apps is not yet permitted, the
                    // notification opens the permission settings instead of the installer.
                    intent = AppVersionDownloadThread.startInstallPermissionSettingActivity(getContext(), 1);
                }
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Request code 0 is shared with any other pending intent of the same shape, so this
            // tap target replaces an earlier matching one.
            PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
            // Turns the progress notification into a finished one: progress bar removed, no longer
            // ongoing, and dismissed when tapped.
            mUpdateBuilder.setContentTitle(AppVersionUtil.getAppName(getContext()) + getSourceString(SrcStringManager.SRC_download_complete))
                    .setContentText(getSourceString(SrcStringManager.SRC_click_install))
                    .setProgress(0, 0, false).setOngoing(false)
                    .setContentIntent(pendingIntent).setAutoCancel(true);
            mNotificationUtil.sendNotification(0, mUpdateBuilder);
        }
    }

    @Override
    public void hasNewVersionCanDownload(String versionName, String downloadLink, boolean isForce) {
        // The listener hears status 0 only when both version name and link are present; the
        // loading dialog is closed and the version row reset either way.
        if (versionName != null && downloadLink != null) {
            VersionUpgradeHelper.OnVersionUpdateListener listener = VersionUpgradeHelper.getInstance().getListener();
            if (listener != null) {
                listener.onVersionUpdate(0, downloadLink, isForce);
            }
        }

        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0, 11, 0, 0, null, null));
        }
    }

    @Override
    public void versionAlreadyNewly() {
        // The loading dialog is reused to show the up-to-date message with its icon hidden, and
        // the timer below closes it after about three seconds.
        showUpdateLoadingDialog(false, getSourceString(SrcStringManager.SRC_me_version_latest));
        // 延时隐藏更新Dialog
        new MyCountDownTimer(3000L, 1000L).start();
    }

    @Override
    public void versionDownloadProgress(int progress) {
        VersionUpgradeHelper.OnVersionUpdateListener listener = VersionUpgradeHelper.getInstance().getListener();
        if (listener != null) {
            listener.onProgress(progress);
        }

        if (mAdapter != null) {
            // Key 12 with the progress as extra switches the version row into its progress
            // display; other version callbacks reset it with key 11.
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0, 12, 0, 0, null, progress));
        }

        // The listener and row update above still run without a context; only the notification
        // update needs one.
        if (getContext() == null) {
            return;
        }

        // 如果允许通知栏显示新版本更新进度
        if (mPresenter.showNotificationWithDownload() && mNotificationUtil != null) {
            // Progress is out of 100, so for example a value of 45 shows a 45% bar with text
            // "45%", kept ongoing so the user cannot swipe it away mid-download.
            mUpdateBuilder.setProgress(100, progress, false)
                    .setContentTitle(AppVersionUtil.getAppName(getContext()))
                    .setContentText(progress + "%")
                    .setOngoing(true).setAutoCancel(false);
            mNotificationUtil.sendNotification(0, mUpdateBuilder);
        }
    }

    @Override
    public void downloadNewVersionFailed(boolean isForce) {
        // Reports status 2 with no path, then resets the row, removes the notification and clears
        // the intercept flag, mirroring the cancel path in initEvent.
        VersionUpgradeHelper.OnVersionUpdateListener listener = VersionUpgradeHelper.getInstance().getListener();
        if (listener != null) {
            listener.onVersionUpdate(2, null, isForce);
        }

        if (mAdapter != null) {
            mAdapter.refreshVersionItem(new X35PersonCentreAdapter.PersonItem(0, 11, 0, 0, null, null));
        }
        if (mPresenter.showNotificationWithDownload() && mNotificationUtil != null) {
            mNotificationUtil.cancelNotification(0);
            mUpdateBuilder.setOngoing(false);
        }
        if (mInterceptor != null && mInterceptor.shouldIntercept()) {
            mInterceptor.setInterceptFlag(false, 1);
        }
    }

    @Override
    public void handleUnreadMessage(int count) {
        // Only a positive count updates the help row; zero or a negative count leaves the row as
        // it was.
        if (count > 0) {
            if (mAdapter != null) {
                X35PersonCentreAdapter.PersonItem item = new X35PersonCentreAdapter.PersonItem(1, 8, R.mipmap.me_icon_customer_service,
                        SrcStringManager.SRC_me_help, null, true);
                mAdapter.refreshSettingItem(item);
            }
        }
    }

    @Override
    public void cloudSupportChange(boolean supportCloud) {
        // A false value returns without changes, so rows already shown stay visible.
        if (!supportCloud) {
            return;
        }
        // Rebuilds the info sub-rows with the same checks as initData and hands them to the
        // adapter in one call.
        List<X35PersonCentreAdapter.PersonItem> list = new ArrayList<>();
        // 个人信息
        X35PersonCentreAdapter.PersonItem item = new X35PersonCentreAdapter.PersonItem(1, 0, 0, 0, null, null);
        list.add(item);

        // 判断是否支持二维码名片
        if (mPresenter.supportTuyaQrcode()) {
            // 二维码
            item = new X35PersonCentreAdapter.PersonItem(1, 1, 0, 0, null, null);
            list.add(item);
        }

        // 判断是否允许展示商店
        if (mPresenter.supportCloudStore(false)) {
            // 商店
            item = new X35PersonCentreAdapter.PersonItem(1, 2, 0, 0, null, null);
            list.add(item);
        }

        if (mAdapter != null) {
            mAdapter.refreshInfoItem(list);
        }
    }

    /**
     * 更新个人信息中的账号绑定状态
     */
    private void updateBindInfo() {
        String token = UserCache.getInstance().getAccessToken();
        // With no access token there is no account to query, so nothing is requested.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // 获取账号绑定的详细信息
        OpenAPIManager.getInstance().getUserController().getBindInformation(token, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer result, LoginUserInfo bindInfo, IOException e) {
                // Only result 1 with a non-null body updates the cache; errors and other results
                // are ignored.
                if (result == 1 && bindInfo != null) {
                    if (mHandler == null) {
                        return;
                    }
                    // Posting moves the cache writes and refresh onto the handler's thread;
                    // mHandler was created in initData on the thread that ran init.
                    mHandler.post(() -> {
                        UserCache.getInstance().setBindMail(bindInfo.getEmail());
                        UserCache.getInstance().setBindMobile(bindInfo.getMobile());
                        // When the fragment is not focused the cache is still updated, and the
                        // next onResume refresh can pick the values up while mRefreshInfoCount
                        // allows.
                        if (mFocus) {
                            refreshInfoItem();
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新二维码数据
     */
    private void refreshInfoItem() {
        // Finds the first row of type 0, the info row, and re-sends its sub-row list to the
        // adapter; the loop stops after that row.
        if (mAdapter == null) {
            return;
        }
        for (X35PersonCentreAdapter.PersonItem item : mAdapter.getItems()) {
            if (item.getType() == 0) {
                Object object = item.getExtra();
                if (object != null) {
                    // The info row's extra is the sub-row list built in initData or
                    // cloudSupportChange, so this cast matches what was stored.
                    List<X35PersonCentreAdapter.PersonItem> list = (List<X35PersonCentreAdapter.PersonItem>) object;
                    if (mPresenter.supportTuyaQrcode()) {
                        boolean find = false;
                        for (X35PersonCentreAdapter.PersonItem info : list) {
                            if (info.getKey() == 1) {
                                find = true;
                                break;
                            }
                        }

                        // Adds the QR row only if no sub-row has key 1, so repeated refreshes
                        // never add a duplicate.
                        if (!find) {
                            // 二维码
                            item = new X35PersonCentreAdapter.PersonItem(1, 1, 0, 0, null);
                            list.add(item);
                        }
                    }
                    mAdapter.refreshInfoItem(list);
                }
                // Breaks after the first type-0 row even if its extra is null.
                break;
            }
        }
    }

    private void showUpdateLoadingDialog(boolean update, String content) {
        if (getActivity() == null) return;
        // A dialog that is already visible is dismissed and shown again, so each call restarts it
        // with the new text.
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateLoadingDialog(getActivity());
        }
        if (!mUpdateDialog.isShowing()) {
            mUpdateDialog.show();
        }
        mUpdateDialog.contentTv.setText(content);
        // The icon shows for check-in-progress calls and is hidden for the already-latest message.
        mUpdateDialog.updateIv.setVisibility(update ? View.VISIBLE : View.GONE);
    }

    /**
     * 倒计时类(类似handle呼叫启停)
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Only onFinish does work; the tick interval has no effect because onTick is empty.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes whatever loading dialog is current when the timer ends, which may be a newer
            // one if another check started within those three seconds.
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                mUpdateDialog.dismiss();
            }
        }
    }
}
