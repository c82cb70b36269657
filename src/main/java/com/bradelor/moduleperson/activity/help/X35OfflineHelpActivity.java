/*
 * Shows a help screen for an offline device, chosen by the "uid_key" extra, with links to more
 * help, online service and mobile data management. onCreate binds views through ButterKnife, then
 * initData resolves mWrapper from DeviceListManager, and only then initView fills the text and
 * chooses which sections appear, so this order matters because initView reads mWrapper. An
 * asynchronous support check in initView makes mDividerV visible only when online service is
 * available, and clickMore later reads that visibility to pick its destination. Each click handler
 * returns early when mWrapper is null.
 */
package com.bradelor.moduleperson.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35OfflineHelpActivity extends BaseActivity{

    private static final String TAG = "X35OfflineHelpActivity";

    @BindView(R2.id.common_help_ll)
    LinearLayout mCommonHelpLl;
    @BindView(R2.id.flow_help_ll)
    LinearLayout mFlowHelpLl;
    @BindView(R2.id.flow_card_ll)
    LinearLayout mFlowCardLl;
    @BindView(R2.id.more_tv)
    TextView mMoreTv;
    @BindView(R2.id.divider_v)
    View mDividerV;
    @BindView(R2.id.online_tv)
    TextView mOnlineTv;
    @BindViews({R2.id.common_help_tv_1, R2.id.common_help_tv_2, R2.id.common_help_tv_3})
    List<TextView> mCommonHelpTvs;
    @BindView(R2.id.flow_package_tv)
    TextView mFlowPackageTv;
    @BindViews({R2.id.flow_help_tv_1, R2.id.flow_help_tv_2, R2.id.flow_help_tv_3, R2.id.flow_help_tv_4, R2.id.flow_help_tv_5,
            R2.id.flow_help_tv_6, R2.id.flow_help_tv_7, R2.id.flow_help_tv_8, R2.id.flow_help_tv_9, R2.id.flow_help_tv_10})
    List<TextView> mFloeHelpTvs;

    /**
     * Device found by uid in initData; it stays null when the manager or the device is missing,
     * which each click handler checks before use.
     */
    private DeviceWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_x35_offline_help);
        ButterKnife.bind(this);
        // finish() only schedules the close, so initView still runs after a failed lookup, and its
        // null checks on mWrapper keep it from failing.
        initData();
        initView();
        initEvent();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without a default manager nothing can be looked up, so the screen closes at once and
        // mWrapper stays null.
        if (DeviceListManager.getDefault() == null) {
            finish();
            return;
        }
        String uid = getIntent().getStringExtra("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            finish();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_person_offline_help_title));
        bindBack();

        mMoreTv.getPaint().setUnderlineText(true);
        mMoreTv.getPaint().setAntiAlias(true);
        mOnlineTv.getPaint().setUnderlineText(true);
        mOnlineTv.getPaint().setAntiAlias(true);

        mFlowPackageTv.setText(SrcStringManager.SRC_devicelis_View_traffic_package_status);

        // The common help gives way to the data help only for a single-channel device whose LTE is
        // supported and reports flow above zero; a two-channel device, for example, keeps the
        // common section.
        if (mWrapper != null && mWrapper.getChannelCount() == 1 && mWrapper.getLTE().isSupport()
                && mWrapper.getLTE().getAllFlow() > 0) {
            //单通道设备，支持4G，且存在流量
            mCommonHelpLl.setVisibility(View.GONE);
            mFlowHelpLl.setVisibility(View.VISIBLE);
            mFlowPackageTv.setVisibility(View.VISIBLE);
            // When the limit comes from using another card, only the card-related block is hidden
            // and the rest of the data help stays visible.
            if (mWrapper.getLTE().isLimitByUsingOtherCard()) {
                //正在使用其他卡时不显示流量卡相关帮助
                mFlowCardLl.setVisibility(View.GONE);
            }
        }
        int[] commonTextIds = {SrcStringManager.SRC_devicelis_wifi_device_offline_help_1, SrcStringManager.SRC_devicelis_wifi_device_offline_help_2,
                SrcStringManager.SRC_devicelis_wifi_device_offline_help_3};
        // The loop stops at the shorter of the view list and the id array, so three views and
        // three ids fill every view, and any extra view would keep its layout text.
        for (int i= 0; i < mCommonHelpTvs.size(); i++) {
            if (i < commonTextIds.length) {
                mCommonHelpTvs.get(i).setText(commonTextIds[i]);
            }
        }
        int[] flowTextIds = {SrcStringManager.SRC_devicelis_4Gdevice_offline_help_1, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_2, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_3,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_4, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_5, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_6,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_7, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_8, SrcStringManager.SRC_devicelis_4Gdevice_offline_help_9,
                SrcStringManager.SRC_devicelis_4Gdevice_offline_help_10};
        for (int i = 0; i < mFloeHelpTvs.size(); i++) {
            if (i < flowTextIds.length) {
                mFloeHelpTvs.get(i).setText(flowTextIds[i]);
            }
        }
        // Group, IP-DDNS and demo devices, or a missing device, skip the support check, so the
        // divider never becomes visible and clickMore routes to HelpAndFeedBackActivity.
        if (mWrapper == null || mWrapper.isGroup() || mWrapper.isIPDDNSDev() || mWrapper.isDemo()) {
            //组合设备、IP-DDNS设备、体验设备不显示在线客服
        } else {
            //校验并显示在线客服
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(this, mWrapper.getUID(), isSupport -> {
                // On a positive check the divider and the online link's parent are shown and the
                // more link moves to the end, which makes the divider the flag that clickMore
                // reads later.
                if (isSupport) {
                    mDividerV.setVisibility(View.VISIBLE);
                    ((View) mOnlineTv.getParent()).setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMoreTv.getLayoutParams();
                    params.gravity = Gravity.END;
                }
            });
        }
    }

    /**
     * 加载事件
     */
    private void initEvent() {
    }

    @OnClick({R2.id.more_tv})
    public void clickMore(View v) {
        if (mWrapper == null) {
            return;
        }
        // Only the support callback in initView sets the divider visible, so its visibility means
        // online service was confirmed.
        if (mDividerV.getVisibility() == View.VISIBLE) {
            //显示了在线客服跳转到有在线客服的更多
            Bundle extraBundle = new Bundle();
            // The uid travels twice, once as a direct extra and once inside extra_bundle, under
            // the same key.
            extraBundle.putString("esee_id", mWrapper.getUID());
            Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                    .with("esee_id", mWrapper.getUID())
                    .with("is_on_line_service", true)
                    .with("extra_bundle", extraBundle)
                    .go(this);
        } else {
            //不显示在线客服跳转到没有在线客服的更多
            Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
                    .with("newhelpandfeedback", false)
                    .go(this);
        }
    }

    @OnClick({R2.id.online_tv})
    public void clickOnline(View v) {
        if (mWrapper == null) {
            return;
        }
        // Opens online service for this device's uid with a fixed description of the offline
        // state.
        startActivity(SupportCenterActivity.intentOnlineService(this, mWrapper.getUID(), "当前设备离线", true));
    }

    @OnClick({R2.id.flow_package_tv})
    public void clickFlowPackage(View v) {
        if (mWrapper == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mWrapper.getUID());
        bundle.putInt("from", 4);
        //跳转到X35的4G流量管理
        Intent intent = new Intent();
        // The target is named by string within this app's package, so it is resolved only at
        // launch, and startActivity throws ActivityNotFoundException if no such activity is
        // declared.
        intent.setClassName(this, "com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity");
        startActivity(intent.putExtras(bundle));
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
