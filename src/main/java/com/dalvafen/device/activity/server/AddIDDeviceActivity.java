/*
 * Drives the screen for adding a device by its cloud ID, or editing an existing one, on top of the
 * IP-add activity it extends. initData decides between add and edit mode by looking up the
 * "uid_key" extra in the device list, then initAdapter builds the form as tagged items (ID, name,
 * optional user/password, channel and panorama). Scan results return through onActivityResult and
 * refill those items. On completion handleDevice2Server copies the items into mSetupInfo and
 * doFirstTask starts the setup task chain, whose CHECK_ID_FORMAT step is fed and answered here.
 * State is shared through mSetupInfo and static DeviceSetupInfo fields such as passwordSetupType,
 * defaultNick and isLocalAPI.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.scan.CodeScanActivity;
import com.dalvafen.device.adapter.DeviceAddItemRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.NewTipDialog;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.task.TaskExecParam;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class AddIDDeviceActivity extends AddIPDeviceActivity {

    /**
     * Tag of the ID item, the key for getData and notifyItem; handleDevice2Server reads the same
     * item through the literal "item_dev_id".
     */
    private static final String ITEM_DEV_ID = "item_dev_id";

    /**
     * Used for both the camera scanner and the smart-scan route, so onActivityResult handles
     * either result in the same branch.
     */
    private static final int REQUEST_SCAN_CODE = 345;

    /**
     * Hidden gesture: taps on the empty area at most 250 ms apart are counted, and the sixth in a
     * row reveals the extra password item.
     */
    private static final long HIDDEN_ITEM_CLICK_INTERVAL = 250;
    private static final long HIDDEN_ITEM_CLICK_MAX_COUNT = 6;
    /**
     * Time and running count of the hidden-gesture taps; once the count reaches the maximum it is
     * never reset, so the gesture fires only once per screen.
     */
    private long mHiddenClickTime;
    private long mHiddenClickCount;

    @BindView(R2.id.device_tv_other_ways)
    TextView mOtherTv;
    @BindView(R2.id.device_v_hidden_device_id)
    View mEmptyAreaView;
    @BindView(R2.id.device_ll_id_description)
    LinearLayout mIdDescriptionLl;
    @BindView(R2.id.device_tv_qr_category)
    TextView mQrTv;
    @BindView(R2.id.device_tv_service_center)
    TextView mServiceTv;
    @BindView(R2.id.device_iv_category_icon)
    ImageView mTabIv;

    /**
     * Set only when the "uid_key" extra matches a listed device; it stays null in add mode and
     * makes initAdapter treat the device as not third-party.
     */
    private DeviceWrapper mDeviceWrapper;

    /**
     * In add mode, true gives the ID item a scan icon; false builds it without one.
     */
    protected boolean isSupportCodeScan = true;
    /**
     * Set when a scan result arrived as a TutkQRCodeInfo; handleDevice2Server then records the ID
     * as a TUTK ID if it is 20 characters long.
     */
    private boolean mIsTutkId = false;

    /**
     * Copied from the edited device and passed as the user item's flag; it stays true in add mode.
     */
    private boolean mCanModifyName = true;

    /**
     * mStartTime is set in onResume only when titleType is 2; recordPage turns the gap to mEndTime
     * into whole seconds.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_id;
    }

    /**
     * Layout setup runs before the task chain is prepared for ID setup. Only add mode stamps the
     * type as ID, so the MONOPOLY type that initData may set for an edited device is kept.
     */
    @Override
    protected void init() {
        super.init();
        initView();
        initTask(DeviceSetupType.ID);
        if (!mEditMode && null != mSetupInfo) {
            mSetupInfo.setType(DeviceSetupType.ID);
        }
    }

    /**
     * Timing starts on each resume only for title type 2, which initView sets under the union
     * entrance; onPause closes the interval.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (titleType == 2) {
            mStartTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void initPriData() {
        initODM();
        initData();
    }

    /**
     * The configured way is used as an ordinal into PasswordSetupType.values(), so a value outside
     * that range throws ArrayIndexOutOfBoundsException. The result is static and also read by
     * initAdapter and showHiddenItem.
     */
    private void initODM() {
        int passwordSetup = mODMManager.getJaAddDeviceKinds().getPasswordConfigWay();
        DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordSetup];
    }

    /**
     * A non-empty uid that matches a listed device switches to edit mode. The device's stored
     * user, password, channels, type and name are kept as origin values for later defaults and
     * comparisons, and they are copied into a fresh mSetupInfo. Otherwise the screen stays in add
     * mode and only a default nick is generated.
     */
    private void initData() {
        String uid = getIntent().getStringExtra("uid_key");
        DeviceInfo mDeviceInfo = null;
        if (!TextUtils.isEmpty(uid)) {
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
            if(null != mDeviceWrapper){
                mDeviceInfo = mDeviceWrapper.getInfo();
            }
        }
        mSetupInfo = new DeviceSetupInfo();
        if (null != mDeviceInfo) {
            mEditMode = true;
            mOriginUser = mDeviceInfo.getDevice_user();
            mOriginPassword = mDeviceInfo.getDevice_password();
            mOriginChannel = mDeviceInfo.getChannel_count();
            mOriginDeviceType = mDeviceInfo.getDevicetype();
            mOriginDeviceName = mDeviceInfo.getNickname();
            mCanModifyName = mDeviceInfo.isCanModifyName();

            mSetupInfo.setlDeviceId(mDeviceInfo.getDevice_id());
            mSetupInfo.setEseeId(mDeviceInfo.getEseeid());
            mSetupInfo.setDeviceNick(mDeviceInfo.getNickname());
            mSetupInfo.setDeviceUser(mDeviceInfo.getDevice_user());
            mSetupInfo.setDevicePassword(mDeviceInfo.getDevice_password());
            mSetupInfo.setChannelCount(mDeviceInfo.getChannel_count());
            mSetupInfo.setDeviceType(mDeviceInfo.getDevicetype());
            mSetupInfo.setTemp(mDeviceInfo.isTemp());
            // A device for which isLvDevice holds carries its third-party ID from the "iotId"
            // entry of its property map, with third channel "2".
            if (mDeviceWrapper.isLvDevice()) {
                ThirdDeviceInfo info = new ThirdDeviceInfo();
                info.setThirdDeviceId((String) mDeviceWrapper.getDevice().getProperty().getThirdProperty().get("iotId"));
                info.setThirdChannel("2");
                mSetupInfo.setThirdDeviceInfo(info);
            }
            // A monopoly value of "1" switches the type to MONOPOLY, which in turn makes
            // initAdapter leave out the user and password items.
            if (!TextUtils.isEmpty(mDeviceInfo.getMonopoly()) && mDeviceInfo.getMonopoly().equals("1"))
                mSetupInfo.setType(DeviceSetupType.MONOPOLY);

            //编辑情况下直接设置defaultNick = 设备名
            DeviceSetupInfo.hasNickSet = true;
            DeviceSetupInfo.defaultNick = mSetupInfo.getDeviceNick();
        } else {
            // A throwaway DeviceSetupInfo, carrying the same ID as the newly created mSetupInfo,
            // is what gets passed to genDefaultNick.
            DeviceSetupInfo defaultSetupInfo = new DeviceSetupInfo();
            defaultSetupInfo.setEseeId(mSetupInfo.getEseeId());
            genDefaultNick(defaultSetupInfo);
        }
        initAdapter();
    }

    /**
     * The initial ID comes from the "key_content_data" extra, or else from a serialized
     * TutkQRCodeInfo (its DUID, plus its channel count when positive), or else is "". Items are
     * added in the order ID, name, user, password, channel, panorama, with the later ones
     * conditional.
     */
    private void initAdapter() {
        String init = getIntent().getStringExtra("key_content_data");
        TutkQRCodeInfo resultInfo;
        if (null == init) {
            resultInfo = (TutkQRCodeInfo) getIntent().getSerializableExtra("key_code_data");
            if (null != resultInfo) {
                mIsTutkId = true;
                init = resultInfo.getDUID();
                if (resultInfo.getChNum() > 0) {
                    mOriginChannel = resultInfo.getChNum();
                }
            }else{
                init = "";
            }
        }

        // User and password items appear only when the password is not forced random, the type is
        // not MONOPOLY, and the edited device is neither a device for which isLvDevice holds nor a
        // OneNet device.
        boolean needAccount = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;
        boolean notThirdParty = true;
        if (null != mDeviceWrapper) {
            notThirdParty = !(mDeviceWrapper.isLvDevice() || mDeviceWrapper.isOneNetDevice());
        }
        mAdapter = new DeviceAddItemRecyclerAdapter(this);
        mAdapter.setListener(this);
        DeviceAddItemInfo idInfo;
        // The edit-mode ID item shows the stored ID and passes false as its last flag. Add mode
        // passes the initial ID and true, plus the scan icon when isSupportCodeScan is set.
        if(mEditMode){
            idInfo = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, mSetupInfo.getEseeId(),
                    SrcStringManager.SRC_cloud_ID, false);
        }else {
            if(isSupportCodeScan) {
                idInfo = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, init, SrcStringManager.SRC_cloud_ID,
                        true, false, R.mipmap.icon_other_add_way_scan, 0);
            }else{
                idInfo = new DeviceAddItemInfo(ITEM_DEV_ID, SrcStringManager.SRC_cloud_ID, init, SrcStringManager.SRC_cloud_ID, true);
            }
        }
        mAdapter.addData(idInfo);
        // The name item starts empty in add mode and filled in edit mode, with
        // DeviceSetupInfo.defaultNick as its fourth argument; input is capped at 25 characters.
        DeviceAddItemInfo nickInfo = new DeviceAddItemInfo("item_dev_name", SrcStringManager.SRC_addDevice_name, mEditMode ? mSetupInfo.getDeviceNick() : "", DeviceSetupInfo.defaultNick, true);
        nickInfo.setContentMaxLength(25);
        mAdapter.addData(nickInfo);
        if (needAccount && notThirdParty) {
            DeviceAddItemInfo userInfo = new DeviceAddItemInfo("item_dev_user", SrcStringManager.SRC_addDevice_user_name,
                    mSetupInfo.getDeviceUser(), SrcStringManager.SRC_addDecice_user_input, mCanModifyName);
            // Non-empty user and password extras override the stored values the items were built
            // with.
            String account = getIntent().getStringExtra("key_content_user");
            if (!TextUtils.isEmpty(account)) {
                userInfo.setContent(account);
            }
            mAdapter.addData(userInfo);

            DeviceAddItemInfo pwdInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                    mOriginPassword, SrcStringManager.SRC_addDevice_enter_password, true, true,
                    R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
            pwdInfo.setForceFocusable(true);
            pwdInfo.setActionDone(true);
            String pwd = getIntent().getStringExtra("key_code_pwd");
            if (!TextUtils.isEmpty(pwd)) {
                pwdInfo.setContent(pwd);
            }
            mAdapter.addData(pwdInfo);
        }
        // Channel and panorama items exist only under the local API; elsewhere handleDevice2Server
        // falls back to the origin channel and device type.
        if (DeviceSetupInfo.isLocalAPI) {
            // Edit mode shows the stored channel count; add mode shows mOriginChannel, which a
            // TUTK code may have set above.
            DeviceAddItemInfo channelInfo = new DeviceAddItemInfo("item_dev_channel", SrcStringManager.SRC_addDevice_choose_channel,
                    "" + (mEditMode ? mSetupInfo.getChannelCount() : mOriginChannel), true, R.mipmap.icon_arrow_right);
            mAdapter.addData(channelInfo);

            // is180 starts true only for a positive device type with one channel. It is kept when
            // mSingleChannelPanorama is set or in edit mode, and otherwise cleared. Example: add
            // mode, type 46, one channel, no single-channel panorama gives false.
            boolean is180 = mSetupInfo.getDeviceType() > 0 && mOriginChannel == 1;
            if (mSingleChannelPanorama) { //获取通道为一的时候, 并且产品支持展示全景切换的时候

            } else if (!(mEditMode && is180)) { //编辑模式，且当前有180度属性
                is180 = false;
            }
            // The panorama item is always created, so a later scan can insert it, but it is shown
            // now only for exactly one channel.
            mPanoramaItem = new DeviceAddItemInfo("item_dev_sw", SrcStringManager.SRC_addDevice_choose_panorama, is180, true);
            if (mOriginChannel == 1) {
                mAdapter.addData(mPanoramaItem);
            }
        }

        // With a prefilled ID in add mode, focus moves to the name item after the list has been
        // laid out, because the post runs after the pending layout.
        if (!TextUtils.isEmpty(init) && !mEditMode) {
            mDevItemRv.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.getData("item_dev_name").setRequestFocus(true);
                    mAdapter.notifyItem("item_dev_name");
                }
            });
        }
    }

    /**
     * Edit mode hides the other-way and not-found links and, after layout, sets the list weight to
     * 0 so it no longer stretches. Add mode either switches to title type 2 with an underlined
     * link to IP/DDNS adding, or sets the plain link texts.
     */
    private void initView() {
        if (mEditMode) {
            mOtherTv.setVisibility(View.GONE);
            mNotFoundTv.setVisibility(View.GONE);
            mDevItemRv.setHasFixedSize(false);
            mDevItemRv.post(() -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDevItemRv.getLayoutParams();
                params.weight = 0;
                mDevItemRv.setLayoutParams(params);
            });
        }else{
            if (DisplayUtil.USE_UNION_ENTRANCE) {
                titleType = 2;
                setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_ID_addition));
                mOtherTv.getPaint().setUnderlineText(true);
                mOtherTv.getPaint().setAntiAlias(true);
                mOtherTv.setText(SrcStringManager.SRC_addDevice_process_IP_DDNS_add);
                mOtherTv.setTextColor(getResources().getColor(R.color.src_c1));
            } else {
                mOtherTv.setText(SrcStringManager.SRC_addDevice_other_add);
                mNotFoundTv.setText(SrcStringManager.SRC_adddevice_not_found_id);
            }
        }
        // Trace: taps at 0, 200, 400, 600, 800 and 1000 ms give counts 1 to 6, and the sixth calls
        // showHiddenItem. A gap over 250 ms restarts the count at 1. After six, taps are ignored.
        mEmptyAreaView.setOnClickListener(v -> {
            if (mHiddenClickCount >= HIDDEN_ITEM_CLICK_MAX_COUNT) {
                return;
            }
            if (SystemClock.elapsedRealtime() - mHiddenClickTime <= HIDDEN_ITEM_CLICK_INTERVAL) {
                mHiddenClickCount++;
            } else {
                mHiddenClickCount = 1;
            }
            mHiddenClickTime = SystemClock.elapsedRealtime();
            if (mHiddenClickCount == HIDDEN_ITEM_CLICK_MAX_COUNT) {
                showHiddenItem();
            }
        });

        //非编辑模式才显示提示文字
        if(!mEditMode && null != mIdDescriptionLl){
            // The help row's label is set, its service link opens online service, and a
            // non-Chinese locale gets the English label image.
            mIdDescriptionLl.setVisibility(View.VISIBLE);
            if (null != mQrTv) {
                mQrTv.setText(SrcStringManager.SRC_addDevice_ID_QRcode_label_device);
            }
            if(null != mServiceTv){
                mServiceTv.setOnClickListener(v -> openOnlineService());
            }
            if (!LanguageUtil.isZh(this) && null != mTabIv) {
                mTabIv.setImageResource(R.mipmap.add_id_label_en);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 103 is the camera permission request started from the ID icon. After it is
        // granted, the scanner opens for a result, so its result comes back through
        // onActivityResult.
        if (requestCode == 103) {
            // An empty grantResults, as Android returns when the request is interrupted, leaves
            // the screen unchanged.
            if (null != grantResults && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CodeScanActivity.class).putExtra("key_from_id", true), REQUEST_SCAN_CODE);
                } else {
                    showNoCameraDialog();
                }
            }
        }
    }

    /**
     * The scan result has two forms: a plain ID string under "key_content_data", optionally with
     * user and password, or a serialized TutkQRCodeInfo. A cancelled scan changes nothing. Other
     * request codes go to the parent; this request code never does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN_CODE) {
            if (resultCode == RESULT_OK) {
                TutkQRCodeInfo resultInfo;
                String result = data.getStringExtra("key_content_data");
                // TUTK branch: the DUID fills the ID item and, when the code carries a positive
                // channel count, it updates mOriginChannel and the channel item, if one exists.
                if (null == result) {
                    resultInfo = (TutkQRCodeInfo) data.getSerializableExtra("key_code_data");
                    if (null == resultInfo) {
                        return;
                    }
                    mIsTutkId = true;
                    mAdapter.getData(ITEM_DEV_ID).setContent(resultInfo.getDUID());
                    mAdapter.notifyItem(ITEM_DEV_ID);
                    if (resultInfo.getChNum() > 0) {
                        mOriginChannel = resultInfo.getChNum();
                        DeviceAddItemInfo channelInfo = mAdapter.getData("item_dev_channel");
                        if (null != channelInfo) {
                            channelInfo.setContent("" + resultInfo.getChNum());
                            mAdapter.notifyItem("item_dev_channel");
                        }
                    }
                    // More than one channel unchecks the panorama item and removes it after
                    // layout, refreshing only if removal found it. One channel or none unchecks it
                    // and adds it again, refreshing only when addData does not return -1.
                    if (resultInfo.getChNum() > 1) {
                        if (null != mPanoramaItem) {
                            mPanoramaItem.setChecked(false);
                        }
                        mDevItemRv.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter.removeData(mPanoramaItem) != -1) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        if (null != mPanoramaItem) {
                            mPanoramaItem.setChecked(false);
                        }
                        if (mAdapter.addData(mPanoramaItem) != -1) {
                            mDevItemRv.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } else {
                    // Plain-ID branch: the ID, and any user and password present, are filled and
                    // made not force-focusable, and after 100 ms focus moves to the name item.
                    DeviceAddItemInfo idInfo = mAdapter.getData(ITEM_DEV_ID);
                    idInfo.setContent(result);
                    idInfo.setForceFocusable(false);
                    mAdapter.notifyItem(ITEM_DEV_ID);

                    String user = data.getStringExtra("key_content_user");
                    if (!TextUtils.isEmpty(user) && null != mAdapter.getData("item_dev_user")) {
                        // The user and password items exist only when the account fields were
                        // added in initAdapter, so each is filled only if present.
                        DeviceAddItemInfo userInfo = mAdapter.getData("item_dev_user");
                        userInfo.setContent(user);
                        userInfo.setForceFocusable(false);
                        mAdapter.notifyItem("item_dev_user");
                    }
                    String pwd = data.getStringExtra("key_code_pwd");
                    if (!TextUtils.isEmpty(pwd) && null != mAdapter.getData("item_dev_psw")) {
                        DeviceAddItemInfo pwdInfo = mAdapter.getData("item_dev_psw");
                        pwdInfo.setContent(pwd);
                        pwdInfo.setForceFocusable(false);
                        mAdapter.notifyItem("item_dev_psw");
                    }

                    mDevItemRv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.getData("item_dev_name").setRequestFocus(true);
                            mAdapter.notifyItem("item_dev_name");
                        }
                    }, 100);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clicking the ID item's icon starts scanning and returns false; icons on other items are
     * handled by the parent. Nothing starts once mIsFinish is set.
     */
    @Override
    public boolean onImageClicked(DeviceAddItemInfo info) {
        boolean support = true;
        switch (info.getTag()) {
            case ITEM_DEV_ID:
                if (!mIsFinish) {
                    // routeHelper decides between the smart-scan activity and the camera scanner.
                    // Without camera permission the request is made first, and the scanner is
                    // opened from onRequestPermissionsResult.
                    SmartScanUtil.routeHelper(this, isLabErWeiDevice -> {
                        if (isLabErWeiDevice) {
                            Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity").with("key_from_id", true)
                                    .with("otherAddWay", false).requestCode(REQUEST_SCAN_CODE).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).go(this);
                        } else {
                            if (!PermissionUtil.isHasCameraPermission(this)) {
                                PermissionUtil.requestCameraPermission(this);
                            } else {
                                Intent intent = new Intent(this, CodeScanActivity.class);
                                intent.putExtra("key_from_id", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivityForResult(intent, REQUEST_SCAN_CODE);
                            }
                        }
                    });
                }
                support = false;
                break;
            default:
                support = super.onImageClicked(info);
                break;
        }
        return support;
    }

    @OnClick(R2.id.device_tv_other_ways)
    public void onOtherClicked() {
        if (!mIsFinish) {
            startActivity(new Intent(this, AddIPDeviceActivity.class));
        }
    }

    @Override
    @OnClick(R2.id.device_tv_not_found_id)
    public void onNotFoundClicked() {
        showNoFoundIdDialog();
    }

    /**
     * Stay time is logged first. An empty name in edit mode reports error -14 through the parent's
     * handler. Otherwise the task chain starts only when handleDevice2Server accepts the input.
     */
    @Override
    public void onCompleteClicked() {
        recordPage();
        String nick = mAdapter.getData("item_dev_name").getContent();
        if (mEditMode && TextUtils.isEmpty(nick)) {
            handleError(-14, null);
            return;
        }
        if (!mIsFinish) {
            hideInputMethod();
            if (handleDevice2Server()) {
                doFirstTask();
            }
        }
    }

    /**
     * Builds mSetupInfo from the form. Missing user, password or channel items fall back to the
     * origin values from edit mode. Returns true to proceed; the only false comes from validating
     * a temporary device in edit mode.
     */
    @Override
    protected boolean handleDevice2Server() {
        String eseeID = mAdapter.getData("item_dev_id").getContent();
        String nick = mAdapter.getData("item_dev_name").getContent();

        String user = mOriginUser;
        String pwd = mOriginPassword;
        int channel = mOriginChannel;
        int deviceType = mOriginDeviceType;
        DeviceAddItemInfo userInfo = mAdapter.getData("item_dev_user");
        if (null != userInfo) {
            user = userInfo.getContent();
        }
        DeviceAddItemInfo pwdInfo = mAdapter.getData("item_dev_psw");
        if (null != pwdInfo) {
            pwd = pwdInfo.getContent();
        }
        if(DeviceSetupInfo.isLocalAPI) {
            DeviceAddItemInfo channelInfo = mAdapter.getData("item_dev_channel");
            if (null != channelInfo) {
                // A channel text that does not parse keeps mOriginChannel.
                try {
                    channel = Integer.parseInt(channelInfo.getContent());
                } catch (NumberFormatException e) {
                }
            }
            DeviceAddItemInfo swInfo = mAdapter.getData("item_dev_sw");
            // Under the local API the device type becomes 46 when the panorama item exists and is
            // checked, else 0; without the local API the origin type is kept.
            deviceType = null == swInfo || !swInfo.isChecked() ? 0 : 46;
        }

        // In add mode a different ID than the one already in mSetupInfo starts over with a new
        // DeviceSetupInfo, so values the tasks returned for the earlier ID are dropped.
        if (!mEditMode && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && !eseeID.equals(mSetupInfo.getEseeId())) {
            mSetupInfo = new DeviceSetupInfo();
        }
        mSetupInfo.setEseeId(eseeID);
        // Only a TUTK-scanned ID exactly 20 characters long is recorded; any other ID records
        // null.
        String tutkDeviceId = mIsTutkId && eseeID.length() == 20 ? eseeID : null;
        mSetupInfo.setTutkIdWritten(tutkDeviceId);
        mSetupInfo.setDeviceNick(nick);
        mSetupInfo.setDeviceUser(user);
        mSetupInfo.setDevicePassword(pwd);
        mSetupInfo.setChannelCount(channel);
        mSetupInfo.setDeviceType(deviceType);
        // In edit mode only a changed user or password marks the info as changed; a new name or
        // channel does not.
        if (mEditMode) {
            mSetupInfo.setInfoChanged(false);
            if (!user.equals(mOriginUser) || !pwd.equals(mOriginPassword)) {
                mSetupInfo.setInfoChanged(true);
            }
        }
        // A temporary device in edit mode is checked here: 0 from checkParamAvailable proceeds,
        // and any other code is reported through handleInvalidParam.
        if (mEditMode && mSetupInfo.isTemp()) {
            int resultCode = checkParamAvailable();
            if (resultCode == 0) {
                return true;
            }
            handleInvalidParam(resultCode);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onTempDeviceEdit() {
        super.onTempDeviceEdit();
        OpenAPIManager.getInstance().getDeviceController().modifyDevice(mAccessToken, mSetupInfo.getlDeviceId(),
                null, mSetupInfo.getDeviceUser(), mSetupInfo.getDevicePassword(), mSetupInfo.getDeviceNick(),
                mSetupInfo.getDeviceType(), mSetupInfo.getChannelCount(), null, true,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer ticket, BaseInfo cloudResponse, IOException reason) {
                        recordPage();
                        onTaskFinish();
                    }
                });
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object data, boolean origin) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                if (null != data) {
                    mSetupInfo = (DeviceSetupInfo) data;
                }
                if (origin) {
                    doNextTask();
                }
                break;
            default:
                super.onTaskChanged(tag, data, origin);
                break;
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object data) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                dismissLoading();
                handleError(data);
                break;
            default:
                super.onTaskError(tag, data);
                break;
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object data, long interval) {
        if (DeviceSetupTag.CONNECT_DEVICE_2 == tag) {
            if (!NetworkUtil.isNetworkConnected(this)) {
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_addDevice_network_failure);
                return true;
            }
        }
        return super.onTaskTimeout(tag, data, interval);
    }

    @Override
    protected void getTaskParam(DeviceSetupTag tag, TaskExecParam task) {
        switch (tag) {
            case CHECK_ID_FORMAT:
                task.objects = new Object[1];
                task.objects[0] = mSetupInfo;
                break;
            default:
                super.getTaskParam(tag, task);
                break;
        }
    }

    @Override
    protected boolean handleError(int errCode, BaseInfo data) {
        boolean handled = true;
        switch (errCode) {
            case -4:
                showToast(SrcStringManager.SRC_cloud_ID_be_empty, Toast.LENGTH_SHORT);
                break;
            case -5:
                dismissLoading();
                showCustomToast(SrcStringManager.SRC_cloud_ID_illegal);
                break;
            default:
                super.handleError(errCode, data);
                break;
        }
        return handled;
    }

    /**
     * Created on the first camera denial and reused; confirm opens the app's permission settings,
     * and cancel and dismiss do nothing.
     */
    private CommonTipDialog mCameraDialog;

    /**
     * The dialog is shown right after creation, so the isShowing check below only matters on later
     * denials.
     */
    private void showNoCameraDialog() {
        if (null == mCameraDialog) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_QR_code);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(AddIDDeviceActivity.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    /**
     * Same lazy create-and-reuse pattern: the ID location image loads through Glide with the DATA
     * disk cache, and confirm just closes the dialog.
     */
    private void showNoFoundIdDialog() {
        if (null == mNotFoundIdDialog) {
            mNotFoundIdDialog = new NewTipDialog(this);
            mNotFoundIdDialog.show();
            mNotFoundIdDialog.mTitleTv.setText(SrcStringManager.SRC_addevice_ID_location);
            mNotFoundIdDialog.mContentTv.setText(SrcStringManager.SRC_addevice_ID_location_device_body);
            Glide.with(this).load(R.mipmap.id_position_icon).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(mNotFoundIdDialog.mTipIv);
            mNotFoundIdDialog.mTipIv.setVisibility(View.VISIBLE);
            mNotFoundIdDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mNotFoundIdDialog.setClickListener(new NewTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    if (mNotFoundIdDialog != null && mNotFoundIdDialog.isShowing()) {
                        mNotFoundIdDialog.dismiss();
                    }
                }
            });
        }
        if (!mNotFoundIdDialog.isShowing()) {
            mNotFoundIdDialog.show();
        }
    }

    @Override
    protected boolean shouldCheckCloudPromotion() {
        return !mEditMode && !OpenAPIManager.getInstance().isLocalMode() && DisplayUtil.USE_UNION_ENTRANCE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (titleType == 2) {
            recordPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mAddFailedDialog){
            if (mAddFailedDialog.isShowing()) {
                mAddFailedDialog.dismiss();
            }
            mAddFailedDialog = null;
        }
    }

    /**
     * Logs the stay on this page in whole seconds using integer division; for example, 12,750 ms
     * logs 12.
     */
    private void recordPage(){
        mEndTime = System.currentTimeMillis();
        long stayTime = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("4500", stayTime);
    }

    /**
     * Adds a password item at the end only when initAdapter left the account items out because of
     * forced-random passwords or MONOPOLY. Because the gesture fires once, it is inserted at most
     * once.
     */
    private void showHiddenItem() {
        boolean needAccount = DeviceSetupInfo.passwordSetupType != PasswordSetupType.FORCE_RANDOM
                && mSetupInfo.getType() != DeviceSetupType.MONOPOLY;
        if (!needAccount) {
            DeviceAddItemInfo pwdInfo = new DeviceAddItemInfo("item_dev_psw", SrcStringManager.SRC_password,
                    mOriginPassword, SrcStringManager.SRC_editDevice_enter_password, false, true,
                    R.mipmap.device_icon_add_hide, R.mipmap.device_icon_add_show);
            pwdInfo.setForceFocusable(false);
            pwdInfo.setRequestFocus(false);
            pwdInfo.setActionDone(true);
            mAdapter.addData(pwdInfo);
            mAdapter.notifyItemInserted(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * With a valid ESee ID, SDK support is checked asynchronously and the result is handled on the
     * UI thread. Finishing is checked before and after that hop. Support opens the chat support
     * center with the ID, otherwise help and feedback opens. Without a valid ID, the support
     * center opens with an empty bundle.
     */
    private void openOnlineService() {
        if (null != mSetupInfo && !TextUtils.isEmpty(mSetupInfo.getEseeId()) && DeviceTool.isEseeId(mSetupInfo.getEseeId())) {
            showLoading();
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(), supported -> {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    if (supported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("esee_id", mSetupInfo.getEseeId());
                        Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                                .with("go_uri", "HelpCenter_Chat")
                                .with("esee_id", mSetupInfo.getEseeId())
                                .with("is_on_line_service",true)
                                .with("extra_bundle",bundle)
                                .go(AddIDDeviceActivity.this);
                    } else {
                        Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
                                .with("newhelpandfeedback", false)
                                .go(AddIDDeviceActivity.this);
                    }
                });
            });
        } else {
            Bundle bundle = new Bundle();
            Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                    .with("go_uri", "HelpCenter_Chat")
                    .with("is_on_line_service",true)
                    .with("extra_bundle",bundle)
                    .go(AddIDDeviceActivity.this);
        }
    }

    /**
     * Overload that left-aligns the content text.
     */
    private void showAddFailedDialog(String title,String content,CommonTipDialog.ClickListener clickListener){
        showAddFailedDialog(title, content, Gravity.START, clickListener);
    }

    /**
     * One non-cancelable dialog reused for every failure prompt. Title, content, alignment,
     * margins and listener are replaced on each call, so only the latest prompt shows.
     */
    private CommonTipDialog mAddFailedDialog;

    private void showAddFailedDialog(String title,String content,int gravity,CommonTipDialog.ClickListener clickListener){
        if(null == mAddFailedDialog){
            mAddFailedDialog = new CommonTipDialog(this);
            mAddFailedDialog.show();
            mAddFailedDialog.setCancelable(false);
            mAddFailedDialog.setCanceledOnTouchOutside(false);
            mAddFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAddFailedDialog.mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
            mAddFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_help);
        }
        mAddFailedDialog.mContentTv.setGravity(gravity);
        mAddFailedDialog.mTitleTv.setText(title);
        // Empty content gets a larger title margin and a content area without side or bottom
        // margins.
        if(TextUtils.isEmpty(content)){
            mAddFailedDialog.mContentTv.setText("");
            mAddFailedDialog.setTitleTopMargin(40);
            mAddFailedDialog.setContentMargins(-1,12.7f,-1,0);
        }else{
            mAddFailedDialog.mContentTv.setText(content);
            mAddFailedDialog.setTitleTopMargin(29.3f);
            mAddFailedDialog.setContentMargins(15,12.6f,15,29.3f);
        }
        mAddFailedDialog.setClickListener(clickListener);
        if (!mAddFailedDialog.isShowing()) {
            mAddFailedDialog.show();
        }
    }

    @Override
    protected void showCustomToast(String text, int duration){
        if(!ListConstants.X35_STYLE_ENABLED){
            super.showCustomToast(text, duration);
            return;
        }
        if(getSourceString(SrcStringManager.SRC_cloud_id_inexistence).equals(text)){
            showAddFailedDialog(text, String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_1),
                    getSourceString(SrcStringManager.SRC_addDevice_cloud_id_inexistence_help_2)), new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    openOnlineService();
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }else if((getSourceString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied)+"(1000)").equals(text)){
            showAddFailedDialog(getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound),
                    String.format("%1$s\n%2$s", getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_1),
                            getSourceString(SrcStringManager.SRC_addDevice_device_exclusively_bound_2)), new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View view) {
                            openOnlineService();
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        @Override
                        public void dismiss(boolean fromUser) {

                        }
                    });
        }else{
            super.showCustomToast(text, duration);
        }
    }

    @Override
    protected void handleDeviceBoundPrompt(int code) {
        if(!ListConstants.X35_STYLE_ENABLED){
            super.handleDeviceBoundPrompt(code);
            return;
        }
        showAddFailedDialog(String.format("%1$s(%2$s)",getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts), code),
                String.format("%1$s\n%2$s",getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_1), getSourceString(SrcStringManager.SRC_addDevice_bound_by_other_accounts_2)),
                new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        openOnlineService();
                    }

                    @Override
                    public void cancel(View view) {

                    }

                    @Override
                    public void dismiss(boolean fromUser) {

                    }
                });
    }
}
