/*
 * Lets the user choose what a shared device may do and how long its share code stays valid, then
 * asks the server for a share QR code and hands the result to the main screen. onCreate runs
 * initView, then initData, then updateUI; updateUI reads the adapter and the device that the first
 * two set up. Taps on list rows toggle permission values in mSharePermission or switch
 * mCodeValidTime. Either save button turns the choice into seconds and calls the share API. A
 * reply with result 1 is routed to X35MainActivity, either as the full URL or reduced to a token
 * payload.
 */
package com.bravora.modulemain.activity.share;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.adapter.X35SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulemain.utils.DeviceSharePermissionManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 分享设备界面
 */
public class DeviceShareActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "DeviceShareActivity";

    public static final String BUNDLE_DEVICE = "bundle_device";
    public static final String EXTRA_FOREVER_SHARE = "share_forever_share";
    public static final String EXTRA_SHARE_UID = "share_uid";
    public static final String EXTRA_SHARE_URL = "share_url";
    public static final String EXTRA_SHARE_PERMISSION = "share_permission";
    public static final String EXTRA_SHARE_VALID_TIME = "share_valid_time";

    /**
     * 普通设备默认分享有效时长五分钟
     */
    private static final int NORMAL_DEVICE_DEFAULT_SHARE_MINUTE = 5;
    /**
     * 低电量设备默认分享有效时长30分钟
     */
    private static final int LV_DEVICE_DEFAULT_SHARE_MINUTE = 30;

    @BindView(R2.id.recycler_view)
    JARecyclerView mRecyclerView;

    @BindView(R2.id.common_title_right2_fl)
    FrameLayout mSaveFl2;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mSaveFl;
    @BindView(R2.id.common_title_right_iv)
    ImageView mSaveIv;
    @BindView(R2.id.common_title_right_tv)
    TextView mSaveTv;

    private SettingItemRecyclerAdapter mAdapter;
    private DeviceSharePermissionManager mSharePermission;

    /**
     * 当前正在分享的设备
     */
    private DeviceWrapper mDeviceWrapper;
    /**
     * 分享码有效时间类型：0 永久有效，1 自定义时间
     */
    private int mCodeValidTime = 1;
    /**
     * Kept as object references so setSelectCodeValidTime can find their current positions with
     * indexOf after rows are removed or reinserted; they are set only for devices that are not
     * low-power, because only those lists contain these rows.
     */
    private SettingItemInfo mCodeAlwaysInfo, mCodeDIYInfo, mCodeDIYEditInfo;
    private Dialog mLoadingDialog;
    /**
     * Created while the activity object is constructed on the main thread, so runnables posted
     * here run on the main looper.
     */
    private final Handler mHandler = new Handler();

    /**
     * 签名版分享码支持
    * */
    private boolean isSimpleCodeNew = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_share_device);
        ButterKnife.bind(this);

        initView();
        initData();
        updateUI();
    }

    private void initView() {
        setBaseTitle(getSourceString(SrcStringManager.SRC_device_share));
        View mTitleBackFl = findViewById(R.id.common_title_back_fl);
        int directionFromLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // In right-to-left locales the back arrow is turned 180 degrees so that it points toward
        // the leading edge.
        if (directionFromLocale == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackFl.setRotation(180f);
        }
        // Both choices share the SettingItemRecyclerAdapter type, so the rest of the class uses
        // one adapter API whichever style is active.
        mAdapter = ListConstants.X35_STYLE_ENABLED ? new X35SettingItemRecyclerAdapter(this) : new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        if (!ListConstants.X35_STYLE_ENABLED) {
            // Padding and a divider are enabled for every position.
            mRecyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {

                @Override
                public boolean enablePadding(int position) {
                    return true;
                }

                @Override
                public boolean enableDivider(int position) {
                    return true;
                }
            }));
        } else {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 15 dp is converted to pixels for each item, which gives an inset on the left
                    // and right and no vertical offset.
                    int dp15 = (int) DisplayUtil.dip2px(view.getContext(), 15);
                    outRect.left = dp15;
                    outRect.right = dp15;
                }
            });
            ((LinearLayout) findViewById(R.id.root_ll)).setBackgroundColor(getResources().getColor(R.color.src_c99));
            View bgView = findViewById(R.id.common_title_bg_fl);
            if (null != bgView) {
                bgView.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView titleTv = findViewById(R.id.common_title_tv);
            if (null != titleTv) {
                titleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView backIv = findViewById(R.id.common_title_back_iv);
            if (null != backIv) {
                backIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }
            // 沉浸式状态栏适配
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                // This return skips only the status-bar steps below, because they are the last
                // work in initView.
                return;
            }

            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            //设置透明状态栏
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c99));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        }
    }

    private void initData() {
        // The shared device is looked up by the uid_key extra.
        String uid = getIntent().getStringExtra("uid_key");
        // When no device list manager exists, the screen finishes, but onCreate still calls
        // updateUI; with mDeviceWrapper null, the first device check there throws, and the catch
        // block returns without posting another pass.
        if (DeviceListManager.getDefault() == null) {
            finish();
            return;
        }
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        mSharePermission = new DeviceSharePermissionManager();
        // Permission starts as 1, the value setItemInfoSelected uses for preview, matching the
        // preview row that updateUI shows as checked.
        mSharePermission.setPermission(1);
        mLoadingDialog = ListConstants.X35_STYLE_ENABLED ? new X35LoadingDialog(this) : new LoadingDialog(this);
        isSimpleCodeNew = JAODMManager.mJAODMManager.getJaAddDeviceKinds().isSimpleCode();
    }

    private void updateUI() {
        try {
            List<SettingItemInfo> list = new ArrayList<>();

            // 分享权限
            list.add(SettingItemRecyclerAdapter.addItem(0,
                    getSourceString(SrcStringManager.SRC_devicelist_share_equipment_rights), ""));

            SettingItemInfo previewItem = SettingItemRecyclerAdapter.addItem(false, 2,
                    getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview), "");
            previewItem.setSuccessIcon(true);
            list.add(previewItem);

            list.add(SettingItemRecyclerAdapter.addItem(false, 2,
                    getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback), ""));

            // The alarm-push row is left out for C-chip devices and the device-setting row for
            // NVRs, so later rows shift position by device type; onItemClick therefore matches
            // rows by title, not by position.
            if (!mDeviceWrapper.isCChipDevice()) {
                list.add(SettingItemRecyclerAdapter.addItem(false, 2,
                        getSourceString(SrcStringManager.SRC_devicelist_alarm_push), ""));
            }

            // NVR不显示设备设置权限
            if (!mDeviceWrapper.isNVR()) {
                list.add(SettingItemRecyclerAdapter.addItem(false, 2,
                        getSourceString(SrcStringManager.SRC_device_setting), ""));
            }

            // Low-power devices get no validity choice; mCodeValidTime stays 1 for them, and
            // onClickSave uses the 30-minute default.
            if (!mDeviceWrapper.isLvDevice()) {
                // 非低电量设备需要显示分享码有效时间
                list.add(SettingItemRecyclerAdapter.addItem(0,
                        getSourceString(SrcStringManager.SRC_devicelist_share_equipment_QR_code), ""));

                mCodeAlwaysInfo = SettingItemRecyclerAdapter.addItem(false, 2,
                        getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective), "");
                list.add(mCodeAlwaysInfo);

                mCodeDIYInfo = SettingItemRecyclerAdapter.addItem(false, 2,
                        getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Custom_time), "");
                // Custom time starts checked to match the initial mCodeValidTime of 1.
                mCodeDIYInfo.setSuccessIcon(true);
                list.add(mCodeDIYInfo);

                String minutes = getResources().getString(SrcStringManager.SRC_min);
                String default_unit = getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimemn);
                // X35 style puts the bare number 5 in the edit row; other styles format the
                // SRC_min string with 5, and if formatting throws, the unformatted string is kept.
                if (ListConstants.X35_STYLE_ENABLED) {
                    minutes = "5";
                } else {
                    try {
                        minutes = String.format(minutes, NORMAL_DEVICE_DEFAULT_SHARE_MINUTE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mCodeDIYEditInfo = SettingItemRecyclerAdapter.addItem(7,
                        getSourceString(SrcStringManager.SRC_devicelist_share_equipment_valid_time), "", minutes, default_unit);
                list.add(mCodeDIYEditInfo);
            } else {
                list.add(SettingItemRecyclerAdapter.addItem(0,
                        getSourceString(SrcStringManager.SRC_devicelist_share_linkvisual), ""));
            }

            mAdapter.setItemData(list);

            // Non-X35 style shows the right2 frame with an arrow icon (the black icon in ODM
            // style); X35 style shows the right frame with the completion text. Both frames lead
            // to onClickSave.
            if (!ListConstants.X35_STYLE_ENABLED) {
                mSaveFl2.setVisibility(View.VISIBLE);
                mSaveIv.setVisibility(View.VISIBLE);
                mSaveIv.setImageResource(ListConstants.ODM_STYLE ? R.mipmap.icon_setting_right_black : R.mipmap.icon_setting_right);
            } else {
                mSaveFl.setVisibility(View.VISIBLE);
                mSaveTv.setTextColor(getResources().getColor(R.color.src_c1));
                mSaveTv.setText(SrcStringManager.SRC_completion);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the whole list is rebuilt on the next loop pass, unless there is no
            // device or the screen is closing.
            if (mDeviceWrapper == null || isFinishing()) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateUI();
                }
            });
        }

    }

    @Override
    public void onItemClick(View itemView, SettingItemInfo item, final int position) {
        // Rows are identified by their localized title, so titles must differ; the preview branch
        // does nothing, which leaves the preview value set in initData unchanged.
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview))) {
            // 预览
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback))) {
            // 录像回放
            setItemInfoSelected(item, position);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_device_setting))) {
            // 设备设置分享
            setItemInfoSelected(item, position);
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Always_effective))) {
            // 永久有效
            if (mCodeValidTime == 1) {
                // Only a tap on the unchecked option switches; a tap on the option already checked
                // is ignored, so exactly one of the two stays checked.
                setSelectCodeValidTime(item);
            }
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Custom_time))) {
            // 自定义时间
            if (mCodeValidTime == 0) {
                setSelectCodeValidTime(item);
            }
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_alarm_push))) {
            setItemInfoSelected(item, position);
        }
    }

    /**
     * 获取分享二维码时传入的30天时长（秒）
     */
    private static final long EACH_TIME_SHARE_QR_CODE = 30 * 24 * 60 * 60;


    @OnClick(R2.id.common_title_right2_fl)
    void onClickSave(View view) {
        if (mDeviceWrapper == null) {
            return;
        }
        // Default seconds are 5 × 60 = 300 for normal devices and 30 × 60 = 1800 for low-power
        // ones; they are kept when the custom field is empty or longer than 10 characters.
        long validTime = (mDeviceWrapper.isLvDevice() ? LV_DEVICE_DEFAULT_SHARE_MINUTE : NORMAL_DEVICE_DEFAULT_SHARE_MINUTE) * 60;
        // 永久有效，分享100年
        if (mCodeValidTime == 0) {
            // 100 × 365 × 24 × 60 × 60 = 3,153,600,000 seconds, which is above Integer.MAX_VALUE;
            // that is why the first factor is the long 100L.
            validTime = 100L * 365 * 24 * 60 * 60;
        } else if (!mDeviceWrapper.isLvDevice() && !TextUtils.isEmpty(mCodeDIYEditInfo.getEditContent().toString()) && mCodeDIYEditInfo.getEditContent().toString().length() <= 10) {
            try {
                // Example: input "15" gives 900 seconds; "-5" gives -300 and returns silently; "0"
                // shows the prompt toast; a non-number throws and returns without a request.
                validTime = Long.parseLong(mCodeDIYEditInfo.getEditContent().toString()) * 60;
                if (validTime < 0) {
                    return;
                } else if (validTime == 0) {
                    JAToast.show(this, SrcStringManager.SRC_devicelist_share_equipment_QR_code_prompt);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        final long finalValidTime = validTime;
        // The dialog is shown before the request and dismissed in each result branch below.
        mLoadingDialog.show();
        OpenAPIManager.getInstance().getShareController().getQRCode(UserCache.getInstance().getAccessToken(), mDeviceWrapper.getUID(),
                mSharePermission.getPermission(), finalValidTime, EACH_TIME_SHARE_QR_CODE, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer mainCode, final ShareQRCodeInfo baseInfo, IOException e) {
                        // Replies that arrive after the screen has started finishing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        if (mainCode == 1) {
                            // Result 1 leads to QR generation, which is posted to mHandler so that
                            // the dialog dismissal and the navigation run on the main looper.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.dismiss();
                                    genCommonP2PShareQRCode(baseInfo.getUrl(), finalValidTime);
                                }
                            });
                        } else if (mainCode == -2) {
                            mLoadingDialog.dismiss();
                            // For result -2, a toast appears only when a description is present,
                            // and its text is mapped from getError(), not from the description.
                            if (baseInfo.getError_description() != null) {
                                JAToast.show(DeviceShareActivity.this, ServerErrorCodeToString.getBackString(DeviceShareActivity.this, baseInfo.getError()));
                            }
                        } else {
                            mLoadingDialog.dismiss();
                            JAToast.show(DeviceShareActivity.this, getSourceString(SrcStringManager.SRC_network_anomalies));
                        }
                    }
                });
    }

    private void gotoMain(String qrUrl, long finalValidTime) {
        // Opens X35MainActivity by class name with FLAG_ACTIVITY_CLEAR_TOP, passing the uid, the
        // code payload, the seconds, whether the share lasts forever and the permission value
        // under the EXTRA_ keys; the from value 8 is passed as given.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                .with(EXTRA_SHARE_UID, mDeviceWrapper.getUID())
                .with(EXTRA_SHARE_URL, qrUrl)
                .with(EXTRA_SHARE_VALID_TIME, finalValidTime)
                .with(EXTRA_FOREVER_SHARE, mCodeValidTime == 0)
                .with(EXTRA_SHARE_PERMISSION, mSharePermission.getPermission())
                .with("from", 8)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(this);
    }

    /**
     * 普通设备生成使用P2P协议分享的二维码
     *
     * @param shareUrl  分享链接
     * @param validTime 有效期（秒）
     */
    private void genCommonP2PShareQRCode(final String shareUrl, final long validTime) {
        if(!isSimpleCodeNew){
            // When isSimpleCodeNew is false, the full share URL is passed on unchanged.
            gotoMain(shareUrl,validTime);
        }else{
            try {
                Uri uri = Uri.parse(shareUrl);
                String token = uri.getQueryParameter("token");
                // Only the token query parameter is kept and wrapped as JSON under the key es; for
                // example, a URL ending in ?token=abc becomes {"es":"abc"}.
                String simpleShareUrl = "{\"es\":" + "\"" + token + "\"}";
                gotoMain(simpleShareUrl,validTime);
            } catch (Exception e) {
                // getQueryParameter throws for an opaque URI; the error is then printed and no
                // navigation happens.
                e.printStackTrace();
            }
        }
    }

    private void genLvShareQRCode(final String uid, final long validTime) {

    }

    private void setItemInfoSelected(SettingItemInfo item, int position) {
        // The values are distinct powers of two: 1 preview, 2 playback, 4 download, 8 device
        // setting, 16 alarm push; a title that matches none of them leaves 0.
        int currentSelect = 0;
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_preview))) {
            currentSelect = 1;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_playback))) {
            currentSelect = 2;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_share_equipment_Video_download))) {
            currentSelect = 4;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_device_setting))) {
            currentSelect = 8;
        } else if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_devicelist_alarm_push))) {
            currentSelect = 16;
        }

        // The check icon is flipped first, and its new state decides whether the value is enabled
        // or disabled, so the icon and mSharePermission change together; only this row is redrawn.
        item.setSuccessIcon(!item.isSuccessIcon());
        if (item.isSuccessIcon()) {
            mSharePermission.enable(currentSelect);
        } else {
            mSharePermission.disable(currentSelect);
        }
        mAdapter.notifyItemChanged(position);
    }

    private void setSelectCodeValidTime(SettingItemInfo selectItem) {
        // Switching to forever unchecks custom time and removes the edit row; switching back
        // unchecks forever and reinserts the same edit-row object directly after the custom-time
        // row.
        if (mCodeValidTime == 1) {
            mCodeValidTime = 0;
            mAdapter.getData().get(mAdapter.getData().indexOf(mCodeDIYInfo)).setSuccessIcon(false);
            mAdapter.removeItem(mAdapter.getData().indexOf(mCodeDIYEditInfo));
        } else {
            mCodeValidTime = 1;
            mAdapter.getData().get(mAdapter.getData().indexOf(mCodeAlwaysInfo)).setSuccessIcon(false);
            mAdapter.addItem(mCodeDIYEditInfo, mAdapter.getData().indexOf(mCodeDIYInfo) + 1);
        }
        selectItem.setSuccessIcon(true);
        // The whole list is refreshed because rows were removed or inserted.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.common_title_back_fl)
    void onClickBack() {
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 判断输入法管理器当前是否打开
        if (imm.isActive()) {
            // 关闭输入法
            imm.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), 0);
        }
        finish();
    }

    @OnClick(R2.id.common_title_right_fl)
    void clickSave(View view) {
        // Delegates to onClickSave, so the X35 title button saves the same way as the other save
        // button.
        onClickSave(view);
    }
}
