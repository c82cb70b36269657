/*
 * Drives a settings-style screen for a device's 4G SIM card. It builds sections and rows from the
 * device's LTE interface, fills them with traffic, signal, card status, carrier, number and
 * package data, and exposes the results through LiveData fields that a view observes. initData
 * reads the launch source and builds the rows with initView, then either runs a traffic check
 * through loadData or refreshes the package list; both paths end in updateView, which updates each
 * row and calls postItems. Rows are found again by string tag, so the tags used in initView must
 * match those in the update methods.
 */
package com.bravora.modulemain.x350.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class X35DevSetting4gCardManagerVM extends X35BaseSettingCommonListVM {

    private final static String TAG = "4GCardVM";

    /**
     * Packed ARGB color ints, used directly rather than as resource ids; the status updaters fall
     * back to defRightTextColor when no status case matched.
     */
    private final int defRightTextColor = 0xFF2A363E;
    private final int errorColor = 0xFFFF1F31;

    public final MutableLiveData<String> titleName = new MutableLiveData<>();

    public final MutableLiveData<String> bottomBtnName = new MutableLiveData<>();

    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public final MutableLiveData<CharSequence> headerDataUse = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> headerRemainingText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showRechargeButton = new MutableLiveData<>();
    public final MutableLiveData<String> otherCardImage = new MutableLiveData<>();

    /**
     * Void events where only the emission matters: they are posted with null, and hasHeader turns
     * them into true or false.
     */
    public final MutableLiveData<Void> addHeader = new MutableLiveData<>();
    public final MutableLiveData<Void> removeHeader = new MutableLiveData<>();

    /**
     * Carries the recharge URL reported by the LTE interface so the view can open it outside the
     * app.
     */
    public final SingleLiveEvent<String> externalRecharge = new SingleLiveEvent<>();


    /**
     * 无界面控制显示数据
     */
    public final SingleLiveEvent<Void> showLoginDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> goRecharge = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> showRechargeTipsDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> emptyView = new SingleLiveEvent<>();

    /**
     * Starts false and follows whichever of addHeader or removeHeader was posted last;
     * getFlowPackageName reads it to decide whether the header still needs removing.
     */
    public final MediatorLiveData<Boolean> hasHeader = new MediatorLiveData<>();
    /**
     * Starts false and becomes true when the recharge button is shown or an other-card image URL
     * is present; it is recomputed whenever either source changes.
     */
    public final MediatorLiveData<Boolean> hasFooter = new MediatorLiveData<>();

    /**
     * Null when the device has no LTE interface; initData returns early in that case, and the
     * update methods assume it is set.
     */
    private LTEAPI mLte;

    /**
     * Kept so updateView can remove the current-package section when recharge is unsupported;
     * getPackageNameItem inserts the package row directly after this section.
     */
    private X35SettingItem mPackageSectionItem;

    // 当前套餐是否已经去除了header
    private boolean isRemoveHeader;

    /**
     * Both flags stay false when the launch extra is any value other than 2 or 20.
     */
    private boolean mFromSetting;       //是否从设备设置过来的
    private boolean mFromCharge;        //是否从购买流量包来的

    public X35DevSetting4gCardManagerVM(Application application) {
        super(application);

        hasHeader.setValue(false);
        // These sources are detached again in onCleared.
        hasHeader.addSource(addHeader, unused -> hasHeader.postValue(true));
        hasHeader.addSource(removeHeader, unused -> hasHeader.postValue(false));

        hasFooter.setValue(false);
        // Each source reads the other one's current value, so the combined result holds whichever
        // one changed; for example, showRechargeButton false with a non-empty image URL still
        // yields true.
        hasFooter.addSource(showRechargeButton, showRechargeButton -> hasFooter.postValue(Objects.equals(showRechargeButton, true)
                || !TextUtils.isEmpty(otherCardImage.getValue())));
        hasFooter.addSource(otherCardImage, otherCardImg -> hasFooter.postValue(!TextUtils.isEmpty(otherCardImg) || Objects.equals(showRechargeButton.getValue(), true)));
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mLte = mDeviceWrapper.getLTE();
        if (mLte == null) {
            return;
        }

        // A missing extra defaults to 2, so a launch without it is treated as coming from device
        // settings; 20 marks a launch from the traffic purchase flow.
        int from = intent.getIntExtra("from", 2);
        if (from == 2) {
            mFromSetting = true;
        } else if (from == 20) {
            mFromCharge = true;
        }

        initView();
        // A full traffic check runs when the screen is opened from settings or when getAllFlow
        // returns -1. Otherwise only the package list is refreshed and the cached data is
        // rendered, with loading shown until the callback arrives.
        if (mFromSetting || mLte.getAllFlow() == -1) {
            loadData(true);
        } else {
            showLoading();
            //先刷新一次之前的历史数据
            mLte.refreshPackList((msg, code, data) -> {
                dismissLoading();
                updateView(true);
            });
        }
    }

    private void initView() {
        // Both settings and purchase launches get the card-management title; any other launch gets
        // the details title.
        if(mFromSetting || mFromCharge) {
            titleName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
        } else {
            titleName.setValue(getString(SrcStringManager.SRC_devicesetting_see_details));
        }
        bottomBtnName.setValue(getString(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge));


        String dateStr = "";
        // The stop time is in seconds, so it is multiplied by 1000 to get Date milliseconds. A
        // zero or negative value leaves the date text empty, and the English locale keeps the
        // digits ASCII.
        if (mLte.getFlowStopTime() > 0){
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            date.setTime(mLte.getFlowStopTime() * 1000);
            dateStr = simpleDateFormat.format(date);
        }

        // Blue-tinted background for the copy action on the ICCID or IMEI row.
        Drawable tintDrawable = Opt.ofNullable(AppCompatResources.getDrawable(getApplication(), R.drawable.circle_stroke_tint)).map(drawable -> {
            drawable.setTint(0xFF3E78C4);
            return drawable;
        }).orElseGet(null);

        // Rows are added in display order; addSection returns the section row, which is kept for
        // later removal.
        mPackageSectionItem = addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
        //当前套餐
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + dateStr, null, getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package)).withItemTag("4g_manager_setting_item_4g_package_end_time");

        addSection(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info));
        // Virtual SIMs get no status, online-status or carrier rows, and updateView skips those
        // same tags using the same check.
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status)).withItemTag("4g_manager_setting_item_4g_sim_status");
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status)).withItemTag("4g_manager_setting_item_4g_online_status");
        }
        //信号强度
        addCommonItem(getString(SrcStringManager.SRC_devicesetting_signal_strength)).withClickable(false).withShowNext(false).withItemTag("4g_manager_setting_item_4g_signal_level");

        addCommonItem(getString(SrcStringManager.SRC_devicesetting_number), null, mLte.getPhoneNumber()).withShowNext(false).withClickable(false).withItemTag("4g_manager_setting_item_4g_card_number");

        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            addCommonItem(getString(SrcStringManager.SRC_devicesetting_Carrier_information)).withShowNext(false).withClickable(false).withItemTag("4g_manager_setting_item_4g_card_carrier_info");
        }
        // For virtual SIMs the label reads IMEI, but the value still comes from getICCID.
        addItem(new X35SettingItem(3, TextUtils.equals("virtual", mLte.getSimType()) ? "IMEI" : "ICCID", mLte.getICCID(), getString(SrcStringManager.SRC_devicesetting_alarm_copy))).withRightTextBg(tintDrawable).withRightTextColor(0xFF3E78C4).withItemTag("4g_manager_setting_item_4g_iccid");
    }


    /**
     * isFirst is true only on the initial load. It is passed inverted as the last argument of
     * checkMobileTraffic, and it is passed on to updateView, where it gates the recharge tip
     * dialog.
     */
    private void loadData(boolean isFirst) {
        if (mLte == null) {
            return;
        }
        showLoading();
        mLte.checkMobileTraffic((msg, code, data) -> {
            dismissLoading();
            // A non-negative code counts as success: the view is shown, and the package list is
            // refreshed before the rows are updated. Code -3 shows the operator-not-supported
            // message; -2 and every other failure show the empty view with no message.
            if(code >= 0) {
                //显示界面
                showView();
                mLte.refreshPackList((msg1, code1, data1) -> updateView(isFirst));
            } else if(code == -2) {
                showEmpty(null);
            } else if(code == -3) {
                showEmpty(getString(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock));
            } else {
                //其他异常
                showEmpty(null);
            }
        }, !isFirst);
    }


    /**
     * The header and item list are shown first, each row is updated, and postItems runs last so
     * the list reflects all the edits. updateEndTime also posts showRechargeButton, but the
     * canRecharge branch below posts after it, so that later value decides.
     */
    private void updateView(boolean isFirst) {
        showView();

        updateHeaderView(isFirst);
        updateSignal();
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            updateCardState();
        }
        updateICCID();
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            updateOnlineState();
        }
        updateEndTime();
        getFlowPackageName();
        updateCardNumber();

        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            updateCarrier();
        }

        if(mLte.canRecharge()) {
            handleRechargeEnable(HabitCache.getIOT4G() == 1);
        } else  {
            // 如果设备不支持充值，则删除section和header
            List<X35SettingItem> items = new ArrayList<>();
            items.add(mPackageSectionItem);
            items.add(getItemByTag("4g_manager_setting_item_4g_package"));
            items.add(getItemByTag("4g_manager_setting_item_4g_package_end_time"));
            items.add(getItemByTag("4g_manager_setting_item_4g_sim_status"));
            items.add(getItemByTag("4g_manager_setting_item_4g_online_status"));
            removeItems(items);

            removeHeader.postValue(null);
            // Setting this flag stops showView from adding the header back on later refreshes of
            // this view model.
            isRemoveHeader = true;

            handleRechargeEnable(false);

            // 获取其他卡图片
            loadOtherCardImg();
        }
        postItems();
    }

    private void updateHeaderView(boolean isFirst) {
        float leftFlowPercent = mLte.getLeftFlowPercent();
        // Counts as expired only when a stop time exists, the LTE interface reports expiry and the
        // total flow is positive.
        boolean expired = mLte.getFlowStopTime() > 0 && mLte.isExpired() && mLte.getAllFlow() > 0;

        // When the percent is 0.01, used and unused flow are both 0 and the total is 0.01, the
        // percent is forced to 0 so the no-traffic branch runs.
        if (leftFlowPercent == 0.01f && mLte.getUsedFlow() == 0 && mLte.getUnUsedFlow() == 0 && mLte.getAllFlow() == 0.01f) {
            leftFlowPercent = 0f;
        }
        // On no traffic or expiry, the bar is shown full and the status text is drawn in the
        // warning color.
        if (leftFlowPercent == 0 || expired) {
            progress.postValue(100);
            int res = expired ? SrcStringManager.SRC_devicesetting_4G_card_package_expired : SrcStringManager.SRC_devicesetting_no_traffic;
            String text = getString(res);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_no_cloud)), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(spannableString);

            // The tip is offered only on the first load, when the cached IOT4G flag is 1 and the
            // device allows recharge.
            if (isFirst && HabitCache.getIOT4G() == 1 && mLte.canRecharge()) {
                //可以充值，弹出充值提示
                showRechargeTipDialog();
            }
        } else {
            // The progress value is the used percentage, and the cast truncates: a leftFlowPercent
            // of 0.357 becomes 35, so the progress is 65.
            progress.postValue(100- ((int) (leftFlowPercent * 100)));
            String text = String.format(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data), StringUtil.formatFlow(mLte.getAllFlow()), StringUtil.formatFlow(mLte.getUsedFlow()));

            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_text_c1)), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            headerDataUse.postValue(spannableString);
        }
        // When expired, the remaining amount is shown as zero. Only the first occurrence of the
        // formatted amount in the text is colored.
        String data = StringUtil.formatFlow(expired ? 0 : mLte.getLeftFlow());
        String text = getString(SrcStringManager.SRC_devicesetting_remaining, data);
        SpannableString spannableString = new SpannableString(text);

        int start = text.indexOf(data);
        int end = start + data.length();
        spannableString.setSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.src_c43)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        headerRemainingText.postValue(spannableString);
    }

    /**
     * 信号强度
     */
    private void updateSignal() {
        String num = "";
        int id = 0;
        int signal = mLte.getSignal();
        // Signal values from 4 to 31 pick an icon: 25 and above is high, 15 to 24 is middle and 4
        // to 14 is weak, so 20 gives middle. Any other value shows no icon (id 0) and the
        // no-signal text.
        if (signal > 3 && signal <= 31) {
            if (signal >= 25) {
                id = R.mipmap.icon_sim_signal_high;
            } else if (signal >= 15) {
                id = R.mipmap.icon_sim_signal_middle;
            } else {
                id = R.mipmap.icon_sim_signal_weak;
            }
        } else {
            num = getString(SrcStringManager.SRC_devicesetting_4G_no_signal);
        }

        // Outside the settings launch, an offline device replaces the text, but any icon already
        // chosen is kept.
        if (!mFromSetting && mDeviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            num = getString(SrcStringManager.SRC_devicesetting_no);
        }
        getItemByTag("4g_manager_setting_item_4g_signal_level").withRightText(num).withRightIconId(id);
    }

    /**
     * 更新运营商信息
     */
    private void updateCarrier() {
        // When the operator name is empty, the carrier is chosen by channel type (4, 1 or 3).
        // Otherwise the operator code is mapped, and any unrecognised code shows the localized
        // "other" text.
        String carrier = mLte.getOperatorName();
        if(TextUtils.isEmpty(carrier)) {
            switch (mLte.getChannelType()) {
                case 4:
                    carrier = "中国移动";
                    break;
                case 1:
                    carrier = "中国联通";
                    break;
                case 3:
                    carrier = "中国电信";
                    break;
                default:
                    carrier = getString(SrcStringManager.SRC_other);
                    break;
            }
        } else {
            switch (carrier) {
                case "CUCC":
                    carrier = "中国联通";
                    break;
                case "CTCC":
                    carrier = "中国电信";
                    break;
                case "CMCC":
                    carrier = "中国移动";
                    break;
                default:
                    carrier = getString(SrcStringManager.SRC_other);
                    break;
            }
        }
        getItemByTag("4g_manager_setting_item_4g_card_carrier_info").setRightText(carrier);
    }

    /**
     * 更新卡状态
     */
    private void updateCardState() {
        boolean canEntry = false;
        String text = null;
        int color = 0;

        // Only statuses 1 and 3 show the next arrow. Unmatched statuses leave the text null and
        // the color 0.
        switch (mLte.getCardStatus()) {
            case 1:
                canEntry = true;
                text = getString(SrcStringManager.SRC_tfCard_normal);
                color = R.color.src_text_c2;
                break;
            case 3:
                text = getString(SrcStringManager.SRC_devicesetting_locking);
                canEntry = true;
                color = R.color.src_no_cloud;
                break;
            case 5:
                color = R.color.src_text_c2;
                text = getString(SrcStringManager.SRC_devicesetting_4G_device_testable);
                break;
            case 2:
                color = R.color.src_no_cloud;
                text = getString(SrcStringManager.SRC_devicesetting_4G_device_Activability);
                break;
            case 4:
                color = R.color.src_no_cloud;
                text = getString(SrcStringManager.SRC_devicesetting_4G_device_invalid);
                break;
            case 0:
                color = R.color.src_no_cloud;
                text = getString(SrcStringManager.SRC_devicesetting_4G_device_unknown);
                break;
        }

        // Color 0 means no resource was chosen, so the packed default is used; otherwise the
        // resource id is resolved to a color int. For example, status 7 gives the default color
        // with null text.
        if (color == 0) {
            color = defRightTextColor;
        } else {
            color = getApplication().getResources().getColor(color);
        }
        getItemByTag("4g_manager_setting_item_4g_sim_status").withShowNext(canEntry).withRightTextColor(color).withRightText(text);
    }

    private void updateICCID() {
        String iccid = mLte.getICCID();
        // An empty ICCID leaves the row's existing subtitle unchanged.
        if (!TextUtils.isEmpty(iccid)) {
            getItemByTag("4g_manager_setting_item_4g_iccid").setSubTitle(iccid);
        }
    }

    /**
     * 更新在线状态
     */
    private void updateOnlineState() {
        String text = null;
        int color = 0;

        // 1 is online, 2 is offline and 0 is unknown; any other value gives null text in the
        // default color.
        switch (mLte.getOnLineStatus()) {
            case 1:
                text = getString(SrcStringManager.SRC_myDevice_online);
                color = R.color.src_text_c2;
                break;
            case 2:
                text = getString(SrcStringManager.SRC_myDevice_offline);
                color = R.color.src_no_cloud;
                break;
            case 0:
                text = getString(SrcStringManager.SRC_cloud_unknow);
                color = R.color.src_no_cloud;
                break;
        }

        if (color == 0) {
            color = defRightTextColor;
        } else {
            color = getApplication().getResources().getColor(color);
        }
        getItemByTag("4g_manager_setting_item_4g_online_status").withRightText(text).withRightTextColor(color);
    }

    /**
     * 更新套餐到期时间等ui显示
     */
    private void updateEndTime() {
        // With a stop time set, the title gets the dated, colored text and the recharge button
        // follows both the IOT4G flag and canRecharge; without one, only the label is shown.
        if (mLte.getFlowStopTime() > 0) {
            //展示
            updateEndTimeUI(mLte.getFlowStopTime(), mLte.isExpired());

            handleRechargeEnable(HabitCache.getIOT4G() == 1 && mLte.canRecharge());

        } else {
            getItemByTag("4g_manager_setting_item_4g_package_end_time").setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date));
        }
    }

    /**
     * 套餐到期时间
     */
    private void updateEndTimeUI(long stopTime, boolean expired) {
        // stopTime is in seconds. When expired, the label part keeps the default color and the
        // date part, from its first index to the end, gets the error color.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(stopTime * 1000);
        String text = getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + dateStr;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan normalColor = new ForegroundColorSpan(defRightTextColor);
        if (expired) {
            int start = text.indexOf(dateStr);
            spannableString.setSpan(normalColor, 0, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(errorColor), start, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(normalColor, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        getItemByTag("4g_manager_setting_item_4g_package_end_time").withTitle(spannableString);
    }

    private void handleRechargeEnable(boolean showRecharge) {
        showRechargeButton.postValue(showRecharge);
    }

    /**
     * 获取卡正在使用的套餐名称
     */
    private void getFlowPackageName() {
        if (mLte == null) {
            return;
        }

        // In factory mode a fixed test-flow title is shown and no package list is fetched.
        if (mLte.isFactoryMode()) {
            getPackageNameItem().setTitle(getString(SrcStringManager.SRC_devicesetting_5M_test_flow));
            return;
        }

        // Per the branches below, list 1 is treated as the current packages and list 2 as the
        // history.
        mLte.refreshPackList((msg, code, data) -> {
            List<PackageListInfo.DataBean> packList = mLte.getPackList(1);
            List<PackageListInfo.DataBean> historyList = mLte.getPackList(2);
            if (packList.isEmpty()) {
                //获取历史套餐
                if (!historyList.isEmpty()) {
                    // The last history entry is used, and its expiry is recomputed by comparing
                    // the current milliseconds with its stop time in seconds times 1000.
                    PackageListInfo.DataBean packageBean = historyList.get(historyList.size() - 1);
                    getPackageNameItem().setTitle(packageBean.getPackageName());

                    //更新到期时间
                    updateEndTimeUI(packageBean.getStopTime(), System.currentTimeMillis() > packageBean.getStopTime() * 1000);
                } else {
                    //没有历史套餐
                    removePackageNameItem();
                }
            } else {
                //显示当前的套餐
                if (packList.size() > 1) {
                    // More than one current package shows a generic multi-package title instead of
                    // a name.
                    getPackageNameItem().setTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                } else {
                    PackageListInfo.DataBean dataBean = packList.get(0);
                    getPackageNameItem().setTitle(dataBean.getPackageName());
                    String packageId = dataBean.getPackageId();
                    // The header is removed only while it is shown, for unlimited plans or for one
                    // of these specific package ids.
                    if (hasHeader.getValue()
                            && (mLte.isUnlimited() || packageId.equals("TC_1627283246_5qdbBn") || packageId.equals("TC_1627283068_yCVyts")
                            || packageId.equals("TC_1627282873_KtObFz") || packageId.equals("TC_1627281689_R0iFuS") || packageId.equals("TC_1625750450_4glGGd")
                            || packageId.equals("TC_1625641641_Atw4X0")
                            || packageId.equals("TC_1625641556_C0KyPv")
                            || packageId.equals("TC_1625641457_EqPwH8")
                            || packageId.equals("TC_1625641307_5e1TAm"))) {
                        isRemoveHeader = true;
                        removeHeader.postValue(null);
                    }
                }
            }
        });
    }

    /**
     * 更新卡号码
     */
    private void updateCardNumber() {
        // The block runs only when the number is empty, and in that case the number row is
        // removed.
        if(TextUtils.isEmpty(mLte.getPhoneNumber())) {
            String phone = mLte.getPhoneNumber();
            X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_card_number");
            if (item == null) {
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                removeItems(Collections.singletonList(item));
            } else {
                item.setRightText(phone);
            }
        }
    }

    /**
     * 获取套餐名称控件
     */
    private X35SettingItem getPackageNameItem() {
        // The package name row is created lazily and inserted right after the current-package
        // section found by its title, so that section must still be in the list.
        X35SettingItem packageNameItem = getItemByTag("4g_manager_setting_item_4g_package");
        if(packageNameItem == null) {
            int sectionIndex = getSectionPositionByName(getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package));
            packageNameItem = new X35SettingItem(0).withShowNext(false).withItemTag("4g_manager_setting_item_4g_package");
            getSettingItemsData().add(sectionIndex + 1, packageNameItem);
        }
        return packageNameItem;
    }

    private void removePackageNameItem() {
        X35SettingItem item = getItemByTag("4g_manager_setting_item_4g_package");
        if(item != null) {
            removeItems(Collections.singletonList(item));
        }
    }

    /**
     * 获取其他卡图片
     */
    private void loadOtherCardImg() {
        showLoading();
        // The loading indicator is dismissed when the result arrives. A null result or empty URL
        // posts null, so the footer then depends only on the recharge button.
        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get", VRCamOpenApi.REAL_APP_BUNDLE, OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>() {
            @Override
            public void onResultBack(Integer mark, OtherCardImg otherCardImg, IOException e) {
                dismissLoading();
                if(otherCardImg != null && !otherCardImg.getImg_url().equals("")) {   //有则不为null
                    otherCardImage.postValue(otherCardImg.getImg_url());
                } else {
                    otherCardImage.postValue(null);
                }
            }
        });
    }

    private void showRechargeTipDialog() {
        showRechargeTipsDialog.post();
    }

    private void showView() {
        // The header is added unless it was removed earlier or the plan is unlimited;
        // isRemoveHeader is never reset, so a removal lasts for the life of this view model.
        if (!isRemoveHeader && !mLte.isUnlimited()) {
            addHeader.postValue(null);
        }
        postItems();
    }

    private void showEmpty(String msg) {
        emptyView.postValue(msg);
    }

    /**
     * 点击立即充值
     */
    public void onClickRecharge() {
        // Nothing happens when recharge is unsupported. A URL from the device opens an external
        // recharge; without one, local mode asks the user to log in and otherwise the in-app
        // recharge opens.
        if(mLte.canRecharge()) {
            String rechargeUrl = mLte.getRechargeUrl();
            if (!TextUtils.isEmpty(rechargeUrl)) {
                externalRecharge.postValue(rechargeUrl);
            } else {
                if (OpenAPIManager.getInstance().isLocalMode()) {
                    //未登录
                    showLoginDialog.post();
                } else {
                    goRecharge.post();
                }
            }
        }
    }

    /**
     * 页面result回调
     */
    public void onUnlockCardResult(ActivityResult result) {
        // The reload passes isFirst false, so no recharge tip is shown and checkMobileTraffic
        // receives true for its last argument.
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadData(false);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Detaches the mediator sources added in the constructor when the view model is cleared.
        hasHeader.removeSource(addHeader);
        hasHeader.removeSource(removeHeader);

        hasFooter.removeSource(showRechargeButton);
        hasFooter.removeSource(otherCardImage);
    }
}
