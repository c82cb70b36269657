/*
 * Shows a gateway firmware upgrade screen: it loads the device's options, lists upgrade targets,
 * sends the upgrade command and then polls progress until the device stops reporting a status.
 * onCreate binds views, then getData fetches options and calls updateUI, which builds two header
 * rows in the adapter and keeps per-channel rows plus a base-station row in mChannelList; the
 * check listener appends or removes those rows. A successful upgrade command starts
 * checkChannelStatus, whose background loop feeds upStatueUI, which routes each report to one row
 * through handleSettingItemStatus, or to handleAllComplete when the status is null. Adapter
 * refreshes are posted to mHandler on the main thread, and mLastStatus and mLastError carry state
 * from one poll to the next.
 */
package com.bravora.modulemain.activity.setting;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.base.BaseSettingActivity;
import com.bravora.modulemain.helper.log.SettingLogger;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备设置 主要功能区 升级软件界面
 * 单设备设置
 * 网关升级界面
 */
public class X35GateWayFirmwareUpgradeActivity extends BaseSettingActivity {

    private static final String TAG = "X35GWFwUpgradeActivity";

    @BindView(R2.id.main_recycler_fl)
    JARecyclerView mRecyclerView;

    /**
     * Adapter rows after updateUI: index 0 is the GATEWAY row and index 1 the CHANNEL row; rows
     * from mChannelList, when appended, start at index 2, so index 2 is channel 0, or the
     * base-station row when there are no channels.
     */
    private FirmwareUpdateRecyclerAdapter mAdapter;

    private AlertToast mErrMsgToast;

    /**
     * Created in initData during onCreate, so it posts to the main thread; onDestroy nulls it,
     * after which every "if (mHandler != null)" post is skipped.
     */
    private Handler mHandler;

    /**
     * Holds one row per channel followed by the base-station row; these rows are in the adapter
     * only while the check listener has appended them.
     */
    private List<FirmwareUpdateRecyclerAdapter.ItemInfo> mChannelList;

    @BindView(R2.id.device_setting_x_firmware_update_tv)
    TextView mUpgradeTv;

    @BindView(R2.id.main_update_ll)
    LinearLayout mRootLl;

    @BindView(R2.id.main_update_btn)
    TextView mOneKeyUpGradeTv;

    private X35LoadingDialog mLoadingDialog;

    /**
     * Makes the RecyclerView max-height measurement in updateUI run only once per activity.
     */
    private boolean mMaxHeightSet;

    /**
     * Set once the upgrade command succeeds; both back paths then return RESULT_OK.
     */
    private boolean isOperateUpgrade;

    /**
     * True from the start of polling until handleAllComplete; onClickUpgrade ignores taps while it
     * is set.
     */
    private boolean mHasUpgrade;

    /**
     * Ends the polling loop; only handleAllComplete sets it and nothing resets it, so a later
     * checkChannelStatus loop would exit at once.
     */
    private boolean mIsOverUpgrade;

    private CommonTipDialog mUpgradeDialog;

    // 上一次的更新状态
    private String mLastStatus  = "";

    // 上一次的状态错误
    private String mLastError = "";

    //升级所有选项
    private final static String TAG_UPGRADE_ALL_OPTIONS = "GATEWAY";

    //基站
    private final static String TAG_BASE_STATION = "BASE_STATION";

    //基站通道
    private final static String TAG_BASE_STATION_CHANNEL = "CHANNEL";

    //下载固件
    private final static String DOWNLOADING_FIREWARE = "downloading_fireware";

    //升级设备
    private final static String UPGRADING_DEVICE = "upgrading_device";

    //完成
    private final static String COMPLETED = "completed";

    //发生错误
    private final static String ERROR = "error";

    //没有初始化
    private final static String NOT_INIT = "not_init";

    // 错误码
    private final static String UPGRADE_UPLOAD_ERROR = "UPGRADE_UPLOAD_ERROR";
    private final static String UPGRADE_DEVICE_ERROR = "UPGRADE_DEVICE_ERROR";
    private final static String UPGRADE_LOW_BATTERY = "UPGRADE_LOW_BATTERY";
    private final static String UPGRADE_DOWNLOAD_ERROR = "UPGRADE_DOWNLOAD_ERROR";
    private final static String UPGRADE_ERROR_NONE = "UPGRADE_ERROR_NONE";

    /**
     * Internal codes used only inside handleSettingItemStatus; any unrecognised status string
     * stays STATE_UNKNOWN and leaves the row unchanged.
     */
    private final static int STATE_DOWNLOADING_FIREWARE = 0;
    private final static int STATE_UPGRADING_DEVICE = 1;
    private final static int STATE_COMPLETED = 2;
    private final static int STATE_ERROR = 3;
    private final static int STATE_NOT_INIT = 4;
    private final static int STATE_UNKNOWN = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_setting_x35_gateway_firmware_upgrade);

        // Binding must precede initView, which reads every bound view.
        ButterKnife.bind(this);

        // initData must run first: the check listener and updateUI use mChannelList, and getData's
        // callback posts through mHandler.
        initData();
        initView();

        getData();
    }

    private void initData() {
        mChannelList = new ArrayList<>();
        // Restores the logger that onClickUpgrade reports the upgrade to.
        mSettingLogger = SettingLogger.restoreFromMemory();
        mHandler = new Handler();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_devSettings_deviceUpdate));
        mOneKeyUpGradeTv.setText(getSourceString(SrcStringManager.SRC_devicesetting_Update));

        mLoadingDialog = new X35LoadingDialog(this);

        mAdapter = new FirmwareUpdateRecyclerAdapter(this);
        // On any check change, reads the GATEWAY row: if it is chosen the per-channel and
        // base-station rows are removed from the adapter, otherwise they are appended after the
        // headers.
        mAdapter.setOnCheckChangeListener((position, state) -> {
            if (mChannelList == null) {
                return;
            }
            FirmwareUpdateRecyclerAdapter.ItemInfo item = findItemByTag(TAG_UPGRADE_ALL_OPTIONS);
            if (item != null) {
                if (item.isChoose()) {
                    // removeAll returns true only when something was removed, so the list is
                    // refreshed only on a real change.
                    if (mAdapter.getData().removeAll(mChannelList)) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The containsAll check stops the same rows from being appended twice when
                    // other rows are toggled.
                    if (!mAdapter.getData().containsAll(mChannelList)) {
                        if (mAdapter.getData().addAll(mChannelList)) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //默认隐藏
        mRecyclerView.setVisibility(View.GONE);
        mOneKeyUpGradeTv.setVisibility(View.GONE);
        mUpgradeTv.setVisibility(View.GONE);

        // The button stays dimmed and disabled until updateUI has built the list.
        mOneKeyUpGradeTv.setAlpha(0.5f);
        mOneKeyUpGradeTv.setEnabled(false);

        //标题栏透明沉浸式适配
        View statusBg = findViewById(R.id.common_title_bg_fl);
        if (statusBg != null) {
            // Clears the title background so the screen colour shows through.
            statusBg.setBackgroundColor(0);
        }

        TextView baseTitleTv = findViewById(R.id.common_title_tv);
        if (baseTitleTv != null) {
            baseTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
        }

        ImageView backIv = findViewById(R.id.common_title_back_iv);
        if (null != backIv) {
            backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
        }

        // When the status bar cannot be styled, the method stops here and keeps the default status
        // bar.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }

        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    private void getData() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        // A single read session fetches all device and channel options needed to build the list;
        // its listener decides whether the list can be shown.
        mDeviceOption.newGetSession()
                .closeAfterFinish()
                .usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendRecordManager()
                .appendChannelManager(mCurrentChannel)
                .appendChannelInfo()
                .appendChannelStatus()
                .appendWirelessCheck()
                .appendFeature()
                .appendWorkMode()
                .appendCoverSetting()
                .addListener((deviceCache, errorId, messageId, errorMsg) -> {
                    // Replies that arrive after the activity starts finishing are dropped, both
                    // here and again once the post runs.
                    if (isFinishing()) {
                        return;
                    }

                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (isFinishing()) {
                                return;
                            }

                            if (mLoadingDialog != null) {
                                mLoadingDialog.dismiss();
                            }
                            // errorId 0 builds the list; 4 (timeout) and any code other than 0, 2
                            // and 4 show an error but still build the list when hasGotOption
                            // allows; 2 (wrong user or password) never builds it. showErrorMsg
                            // closes the screen after 2 s when no options are available.
                            if (errorId == 0) {
                                updateUI();
                            } else if (errorId == 4) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupTimeout));
                                if (hasGotOption()) {
                                    updateUI();
                                }
                            } else if (errorId == 2) {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_devicelist_wrong_user_name_password));
                            } else {
                                showErrorMsg(getApplication().getString(SrcStringManager.SRC_deviceSetting_setupFail));
                                if (hasGotOption()) {
                                    updateUI();
                                }
                            }
                        });
                    }
                }).commit();
    }

    /**
     * 轮询查询设备状态
     */
    private void checkChannelStatus() {
        // Set before the thread starts, so a second tap is blocked right away.
        mHasUpgrade = true;
        // Background loop: while the activity is alive and not yet marked complete, it commits one
        // status read and then sleeps 1000 ms, without waiting for that read's listener.
        new Thread(() -> {

            while (!isFinishing() && !mIsOverUpgrade) {
                mDeviceOption.newGetSession().closeAfterFinish().usePassword()
                        .appendSystemOperation(true)
                        .addListener((deviceCache, statusCode, messageId, errorMsg) -> {

                            if (isFinishing()) {
                                return;
                            }

                            // Only successful reads update the UI; a failed read is ignored and
                            // the next loop pass tries again.
                            if (statusCode == 0) {
                                upStatueUI();
                            }
                        }).commit();
                try {
                    // An interrupt is only printed; the loop keeps polling.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void updateUI() {
        // Rebuilds everything from scratch: mChannelList is cleared and setData below replaces the
        // adapter rows, so previously appended channel rows are dropped.
        mChannelList.clear();

        List<FirmwareUpdateRecyclerAdapter.ItemInfo> list = new ArrayList<>();

        //升级所有选项
        FirmwareUpdateRecyclerAdapter.ItemInfo baseStation = FirmwareUpdateRecyclerAdapter.addItem(
                getSourceString(SrcStringManager.SRC_deviceSetting_Base_station_equipment), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        baseStation.setTag(TAG_UPGRADE_ALL_OPTIONS);
        list.add(baseStation);

        //基站通道
        FirmwareUpdateRecyclerAdapter.ItemInfo chanelStation = FirmwareUpdateRecyclerAdapter.addItem(
                getSourceString(SrcStringManager.SRC_deviceSetting_Base_station_channel), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Normal);
        chanelStation.setTag(TAG_BASE_STATION_CHANNEL);
        list.add(chanelStation);
        //每个通道状态

        int channelCount = mDeviceOption.getMaxChannel();
        // Enabled channels get a selectable row and disabled ones an UnEnable row; padding is off
        // only for the last channel, e.g. with 4 channels the row for i = 3 has none.
        for (int i = 0; i < channelCount; i++) {
            FirmwareUpdateRecyclerAdapter.ItemInfo temItem = null;
            String itemName = mDeviceWrapper.getCameraInfo(i).getName();
            if (mDeviceOption.isChannelEnabled(i)) {
                temItem = FirmwareUpdateRecyclerAdapter.addItem(itemName,
                        FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
            } else {
                temItem = FirmwareUpdateRecyclerAdapter.addItem(itemName,
                        FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable);
            }
            temItem.setEnablePadding(channelCount != i + 1);
            // The tag is the channel index as text, e.g. "2", which upStatueUI matches against the
            // reported upgrade index.
            temItem.setTag(i + "");
            mChannelList.add(temItem);
        }
        // 设备名称

        FirmwareUpdateRecyclerAdapter.ItemInfo stationItem = FirmwareUpdateRecyclerAdapter.addItem(
                mDeviceWrapper.getInfo().getNickname(), FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.EnableDismissChoose);
        stationItem.setTag(TAG_BASE_STATION);
        mChannelList.add(stationItem);

        // Only the two header rows go into the adapter; the rest appear through the check
        // listener.
        mAdapter.setData(list);
        mOneKeyUpGradeTv.setAlpha(1f);
        mOneKeyUpGradeTv.setEnabled(true);
        mOneKeyUpGradeTv.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mUpgradeTv.setVisibility(View.VISIBLE);

        if (mMaxHeightSet) {
            return;
        }
        mMaxHeightSet = true;

        // Posted so that view heights are measured after layout. Example: root 1800, title 150,
        // label 60 with margins 20+20, button 120 with margins 30+30 gives top 430 and a max
        // height of 1370.
        mRecyclerView.post(() -> {
            int top = 0;

            View statusBg = findViewById(R.id.common_title_bg_fl);
            if (statusBg != null) {
                top += statusBg.getHeight();
            }
            top += mUpgradeTv.getHeight();
            ViewGroup.MarginLayoutParams upgradeParams = (ViewGroup.MarginLayoutParams) mUpgradeTv.getLayoutParams();
            top += upgradeParams.topMargin + upgradeParams.bottomMargin;
            top += mOneKeyUpGradeTv.getHeight();
            ViewGroup.MarginLayoutParams updateParams = (ViewGroup.MarginLayoutParams) mOneKeyUpGradeTv.getLayoutParams();
            top += updateParams.topMargin + updateParams.bottomMargin;

            int maxHeight = mRootLl.getHeight() - top;
            // A zero or negative result, e.g. before the root is laid out, leaves the height limit
            // unset.
            if (maxHeight > 0) {
                mRecyclerView.setMaxHeight(maxHeight);
            }
        });
    }

    /**
     * UI更新升级状态
     */
    private void upStatueUI() {
        String status = mDeviceOption.getUpgradeStatus();
        //如果获取不到状态认为所有 状态都已完成
        if (status == null) {
            handleAllComplete();
            return;
        }
        String err = mDeviceOption.getUpgradeErrDescription();
        try {

            // 升级序号 : 取值为65536时，是更新整个设备固件，否则为通道号
            int index = mDeviceOption.getUpgradeIndex();
            int progress = mDeviceOption.getUpgradeProgress();

            // A whole-device report goes to the GATEWAY row when it is chosen, otherwise to the
            // BASE_STATION row; that row is found only while it is in the adapter.
            if (index == 65536) {//更新全部
                //勾选了升级所有选项时更新该条目，否则更新基站条目
                FirmwareUpdateRecyclerAdapter.ItemInfo item = findItemByTag(TAG_UPGRADE_ALL_OPTIONS);
                if (item != null) {
                    if (item.isChoose()) {
                        handleSettingItemStatus(item,status, err, progress);
                    } else {
                        FirmwareUpdateRecyclerAdapter.ItemInfo statioItem = findItemByTag(TAG_BASE_STATION);
                        if (statioItem != null) {
                            handleSettingItemStatus(statioItem,status, err, progress);
                        }
                    }
                }

            } else {//更新指定通道
                // A channel report is applied only when the CHANNEL row is chosen; e.g. index 1
                // updates the row tagged "1".
                FirmwareUpdateRecyclerAdapter.ItemInfo item = findItemByTag(TAG_BASE_STATION_CHANNEL);
                if (item != null && item.isChoose()) {
                    //更新基站通道状态
                    FirmwareUpdateRecyclerAdapter.ItemInfo chanelItem = findItemByTag(index + "");
                    if (chanelItem != null) {
                        handleSettingItemStatus(chanelItem, status, err, progress);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception while reading or applying the status is printed, and polling
            // continues.
            e.printStackTrace();
        }
    }


    /**
     * 处理设置条目状态
     *
     * @param status
     * @param error
     * @param pro
     */
    private void handleSettingItemStatus(FirmwareUpdateRecyclerAdapter.ItemInfo itemInfo,String status, String error, int pro) {

        // First maps the device status string to a local code, then maps that code to a row state.
        int state = STATE_UNKNOWN;
        switch (status) {
            case DOWNLOADING_FIREWARE://下载固件
                state = STATE_DOWNLOADING_FIREWARE;
                break;
            case UPGRADING_DEVICE://升级设备
                state = STATE_UPGRADING_DEVICE;
                break;
            case COMPLETED://完成
                state = STATE_COMPLETED;
                break;
            case ERROR://发生错误
                state = STATE_ERROR;
                break;
            case NOT_INIT://没有初始化
                state = STATE_NOT_INIT;
                break;
            default:
                break;
        }

        // Downloading and upgrading show Updating with progress; completed and error both show
        // Complete; not_init counts as Complete only right after a downloading or upgrading
        // report; unknown leaves the row unchanged.
        switch (state) {
            case STATE_DOWNLOADING_FIREWARE://下载固件
            case STATE_UPGRADING_DEVICE:
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Updating);
                itemInfo.setProgress(pro);
                break;
            case STATE_COMPLETED:
            case STATE_ERROR:
                itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                break;
            case STATE_NOT_INIT:
                //如果上次获取的状态是下载或者升级当前获取到的状态为not_init
                //认为升级成功，如果是失败会返回升级 错误码
                if (mLastStatus.equals(DOWNLOADING_FIREWARE) || mLastStatus.equals(UPGRADING_DEVICE)) {
                    itemInfo.setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
                }
                break;
            default:
                break;
        }

        //保存之前状态
        mLastStatus = status;
        if (mHandler != null) {
            // Row state was changed on the calling thread, while the refresh and the error toast
            // run on the main thread.
            mHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                //更新其中某一个条目状态
                mAdapter.notifyItemChanged(findItemIndexByTag(itemInfo.getTag()));
                //弹出错误
                if (!TextUtils.isEmpty(error)) {

                    //相同错误 过滤
                    if (error.equals(mLastError)) {
                        return;
                    }
                    mLastError = error;
                    switch (error) {
                        case UPGRADE_UPLOAD_ERROR:
                            //上传错误
                            JAToast.show(X35GateWayFirmwareUpgradeActivity.this,
                                    getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_upload_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                            break;
                        case UPGRADE_DEVICE_ERROR:
                            //设备错误
                            JAToast.show(X35GateWayFirmwareUpgradeActivity.this,
                                    getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_device_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                            break;
                        case UPGRADE_LOW_BATTERY:
                            //电量低
                            JAToast.show(X35GateWayFirmwareUpgradeActivity.this,
                                    getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_battery_low), Gravity.CENTER, Toast.LENGTH_SHORT);
                            break;
                        case UPGRADE_DOWNLOAD_ERROR:
                            //下载错误
                            JAToast.show(X35GateWayFirmwareUpgradeActivity.this,
                                    getString(SrcStringManager.SRC_devicesetting_firmware_upgrade_load_fail), Gravity.CENTER, Toast.LENGTH_SHORT);
                            break;
                        // UPGRADE_ERROR_NONE is still stored in mLastError but shows no toast.
                        case UPGRADE_ERROR_NONE:
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * 全部升级完成
     */
    private void handleAllComplete() {
        // Stops the polling loop at its next check and releases the tap guard in onClickUpgrade.
        mIsOverUpgrade = true;
        mHasUpgrade = false;
        if (mAdapter == null) {
            return;
        }
        //全部完成后将已勾选的可用条目设为完成状态
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            //索引为2的条目忽略
            if (i == 2) {
                continue;
            }
            //非可选状态不需要处理
            if (mAdapter.getData().get(i).getItemState() == FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                continue;
            }
            //未勾选的条目不需要处理
            if (!mAdapter.getData().get(i).isChoose()) {
                continue;
            }
            if (mAdapter.getData().get(i).isChoose()) {
                mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
            }
        }

        if (mHandler != null) {
            // The refresh is posted because this method is reached from the polling callback.
            mHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                mAdapter.notifyDataSetChanged();
            });
        }
    }

    @OnClick(R2.id.main_update_btn)
    void onClickUpgrade(View view) {

        //防止多次重复点击升级按钮
        if (mHasUpgrade) {
            return;
        }

        //判断是否全部没有可选 提示升级网关设备
        if (mAdapter.isAllUnChoose()) {
            JAToast.show(this,
                    getSourceString(SrcStringManager.SRC_cloud_gw_upgrade));
            return;
        }
        //传给升级接口的标记
        boolean isCahnnelFirmwareLen = false;
        // Hides the choose boxes at indices 0 and 2 and sets every chosen, enabled row to Ready.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            //索引0和2的条目隐藏勾选框
            if (i == 0 || i == 2) {
                mAdapter.getData().get(i).setDismissChooseItem(true);
            }
            //勾选且可用的条目设为准备状态
            if (mAdapter.getData().get(i).isChoose() && mAdapter.getData().get(i).getItemState() != FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.UnEnable) {
                //最后一个符合条件的条目不是第一个时标记为true
                isCahnnelFirmwareLen = (i == 0 ? false : true);

                // The row at index 2 also has its content hidden when it is selected.
                if (i == 2) {
                    mAdapter.getData().get(i).setContentDisMiss(true);
                }
                mAdapter.getData().get(i).setItemState(FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Ready);
            }

        }

        mAdapter.notifyDataSetChanged();

        showUpgradeDialog();
        // The button is disabled before the command is sent and is enabled again only if the
        // command fails.
        mOneKeyUpGradeTv.setEnabled(false);
        mOneKeyUpGradeTv.setAlpha(0.5f);
        if (mSettingLogger != null) {
            mSettingLogger.upgradeFirmware();
        }

        // Sends the upgrade command; success marks the screen as having upgraded and starts
        // polling, and failure shows a toast and restores the button.
        mDeviceOption.newSetSession()
                .closeAfterFinish()
                .usePassword()
                .upgradeFirmware(isCahnnelFirmwareLen)
                .addListener((deviceCache, statusCode, messageId, errorMsg) -> {
                    if (mHandler != null) {
                        mHandler.post(() -> {

                            if (isFinishing()) {
                                return;
                            }

                            if (statusCode == 0) {
                                isOperateUpgrade = true;
                                checkChannelStatus();
                            } else {
                                JAToast.show(X35GateWayFirmwareUpgradeActivity.this
                                        , getString(SrcStringManager.SRC_deviceSetting_setupFail), Gravity.CENTER, Toast.LENGTH_SHORT);

                                //失败之后才能更新
                                mOneKeyUpGradeTv.setEnabled(true);
                                mOneKeyUpGradeTv.setAlpha(1f);
                            }
                        });
                    }
                }).commit();

    }

    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        // Reports RESULT_OK to the caller only after an upgrade command has succeeded.
        if (isOperateUpgrade) {
            setResult(Activity.RESULT_OK);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isOperateUpgrade) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels the toast, drops pending posts and closes the dialog; the polling thread stops
        // by itself through isFinishing.
        super.onDestroy();
        if (mErrMsgToast != null) {
            mErrMsgToast.cancel();
            mErrMsgToast = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mUpgradeDialog != null) {
            if(mUpgradeDialog.isShowing()) {
                mUpgradeDialog.dismiss();
            }
            mUpgradeDialog = null;
        }
    }

    private void showErrorMsg(String error) {
        // One AlertToast is created lazily and reused for every message.
        if (mErrMsgToast == null) {
            mErrMsgToast = new AlertToast(this);
            mErrMsgToast.setImageResource(R.mipmap.equipment_tip_1);
            mErrMsgToast.setDuration(Toast.LENGTH_LONG);
        }
        mErrMsgToast.setImageText(error);
        mErrMsgToast.show();
        if (!hasGotOption()) {
            // Uses a new Handler rather than mHandler, so onDestroy does not cancel this delayed
            // finish.
            new Handler().postDelayed(this::finish, 2000);
        }
    }

    private boolean hasGotOption() {
        // Options count as usable only when channel authentication has not failed, options have
        // been fetched and channel settings are supported.
        return !mDevice.isAuthFailed(mCurrentChannel) && mDeviceOption.isGot()
                && mDeviceOption.isSupportChannelSetting();
    }

    private void showUpgradeDialog() {
        // Built and shown on the first call; later calls only show it again if it was dismissed.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new CommonTipDialog(this);
            mUpgradeDialog.show();
            mUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Update_reminder);
            mUpgradeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_firmware_upgrade_prompt);
            mUpgradeDialog.hideCancelBtn();
            mUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        }
        if (!mUpgradeDialog.isShowing()) {
            mUpgradeDialog.show();
        }
    }

    /**
     * 根据标签查询条目
     * @param tag
     * @return
     */
    private FirmwareUpdateRecyclerAdapter.ItemInfo findItemByTag(String tag) {
        // Searches only the rows currently in the adapter, not mChannelList, and returns the first
        // match; tag must not be null.
        if (mAdapter == null || mAdapter.getData() == null) {
            return null;
        }
        for (FirmwareUpdateRecyclerAdapter.ItemInfo event : mAdapter.getData()) {
            if (tag.equals(event.getTag())) {
                return event;
            }
        }
        return null;
    }

    /**
     * 根据 Tag 查找条目的索引 Index
     * @param tag
     * @return
     */
    private int findItemIndexByTag(String tag) {
        // Same search as findItemByTag but returns the position, or -1 when the adapter is missing
        // or no row matches.
        if (mAdapter == null || mAdapter.getData() == null) {
            return -1;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (tag.equals(mAdapter.getData().get(i).getTag())) {
                return i;
            }
        }
        return -1;
    }

}
