/*
 * Shows a Wi-Fi pairing QR code that a device scans, then routes the user on to the connection
 * screen or to a help page. Setup data arrives in the intent; if it has no ID and no device list,
 * a snapshot of the local device list is stored in it first. Temporary setups draw a version 2
 * code at once; other setups fetch a session over the network and draw a version 1 code that
 * expires after five minutes. The code payload carries the encoded SSID or BSSID, password, time
 * zone and language. One main-thread Handler runs the delayed hint animation and expiry, and
 * onDestroy cancels it.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceSessionInfo;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LocaleUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class QrPairCodeActivity extends BaseActivity {

    private static final String TAG = "QrPairCodeActivity";
    /**
     * Intent extra key under which the DeviceSetupInfo arrives, and under which it is passed on to
     * the host connection screen.
     */
    public static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    @BindView(R.id.tip_tv)
    TextView mTipTv;
    @BindView(R.id.desc_scan_iv)
    ImageView mDescScanIv;
    @BindView(R.id.sound_wrong_tv)
    TextView mSoundWrongTv;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.error_ll)
    LinearLayout mErrorLl;
    @BindView(R.id.error_tv)
    TextView mErrorTv;

    /**
     * Full-screen copy of the QR code, created on the first tap of the code and reused after that.
     */
    private PopupWindow mPopupWindow;

    private DeviceSetupInfo mSetupInfo;
    /**
     * Stays null until the session request succeeds; the Next button and the full-screen view both
     * wait for it on the non-temporary path.
     */
    private DeviceSessionInfo mSessionInfo;
    private List<LanguageComparison> mLanguageList;
    private Handler mHandler;
    /**
     * Set in initView when the single-device guide image is chosen, and passed to the
     * failed-pairing screen as "switch_other_way".
     */
    private boolean mSingleQrPairDev;

    /**
     * Together these time one visible stretch of the page, from onResume to onPause.
     */
    private long mStartTime, mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_qr_pair_code);
        // Views must be bound before initData runs, because execQrCodeProcess may already enable
        // Next and set the QR image.
        ButterKnife.bind(this);

        // initData runs before initView, so initView must not disable Next again on the temporary
        // path; its check skips temporary setups.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Maps a 0 to 255 level onto the window's 0 to 1 brightness scale, for example 255 gives 1.0.
     * It writes the window attributes only when the value changes.
     */
    private void setLight(Activity act, int brightness) {
        WindowManager.LayoutParams layout = act.getWindow().getAttributes();
        float targetBrightness = brightness * (1f / 255);
        if (layout.screenBrightness != targetBrightness) {
            layout.screenBrightness = targetBrightness;
            act.getWindow().setAttributes(layout);
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_device_scan_code));
        mTipTv.setText(SrcStringManager.SRC_addDevice_scan_code_success_prompt);
        mSoundWrongTv.setText(SrcStringManager.SRC_addDevice_no_sound);
        mSoundWrongTv.getPaint().setAntiAlias(true);
        mSoundWrongTv.getPaint().setUnderlineText(true);
        mNextTv.setText(SrcStringManager.SRC_adddevice_hear_tone);

        // On the non-temporary path the session request is asynchronous and has not returned yet,
        // so Next starts dimmed and disabled until getAppId succeeds.
        if (!mSetupInfo.isTemp() && mSessionInfo == null) {
            mNextTv.setEnabled(false);
            mNextTv.setAlpha(0.5f);
        }

        if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
            mDescScanIv.setImageResource(R.mipmap.icon_green_guide);
        } else {
            // The battery guide image is the default. The single-device guide is used only when an
            // ID is present and neither device type 57 nor a serial starting with "JAB" is found.
            boolean isOtherDev = false;
            int imageId = R.mipmap.battery_add_img_guide_opration;
            if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
                if (mSetupInfo.getCodeExtra() != null) {
                    if (mSetupInfo.getCodeExtra().getDeviceType() == 57) {
                        isOtherDev = true;
                    }
                }
                if (!isOtherDev) {
                    String serialId = mSetupInfo.getSerialId();
                    if (!TextUtils.isEmpty(serialId)) {
                        if (serialId.startsWith("JAB")) {
                            isOtherDev = true;
                        }
                    }
                }

                if (!isOtherDev) {
                    imageId = R.mipmap.single_add_img_guide2;
                    mSingleQrPairDev = true;
                }
            }
            mDescScanIv.setImageResource(imageId);

        }
    }

    private void initData() {
        // mSetupInfo is dereferenced without null checks from here on, so the extra must always be
        // supplied.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(BUNDLE_DEVICE_SETUP_INFO);
        mHandler = new Handler();
        // Optional table used by getLanguageCountry; if the asset is empty the list stays null and
        // the language falls back to "EN".
        String json = FileUtil.getAssetFileToString(this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(json)) {
            mLanguageList = JAGson.getInstance().fromJson(json, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }

        /**
         * 没有设备列表信息时先从本地设备列表生成 */
        if (TextUtils.isEmpty(mSetupInfo.getEseeId())
                && mSetupInfo.getDeviceList() == null) {
            // getDeviceList2 continues into execQrCodeProcess itself, so both branches end in the
            // same QR flow.
            getDeviceList2();
        } else {
            execQrCodeProcess();
        }
    }

    private void doAnimation(View v) {
        if (v == null) {
            return;
        }
        // Scales from 1.0 to 1.3 about the view's centre. Four 200 ms passes in alternating
        // directions end back at normal size after 800 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(3);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mHandler != null) {
                    // Restarts the pulse after an 800 ms pause, so the hint keeps pulsing until
                    // onDestroy clears the handler.
                    mHandler.postDelayed(() -> doAnimation(mSoundWrongTv), 800);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        v.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops the pending hint pulse and the five-minute expiry task. Nulling the handler
            // makes the null-checked callbacks skip their work.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mLanguageList != null) {
            mLanguageList.clear();
            mLanguageList = null;
        }

        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open full-screen QR code first and consumes the key, so the activity
            // stays.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.sound_wrong_tv, R.id.next_tv, R.id.error_ll, R.id.qr_code_iv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.sound_wrong_tv) {
            Router.build("com.dalvafen.device.activity.QrPairFailedActivity")
                    .with("switch_other_way", mSingleQrPairDev).go(this);
        } else if (id == R.id.next_tv) {
            // The setup is marked as QR pairing before it is handed on. Non-temporary setups go to
            // a style-specific connect screen under "INTENT_SETUP_INFO"; temporary ones use
            // BUNDLE_DEVICE_SETUP_INFO.
            mSetupInfo.setType(DeviceSetupType.QR);
            if (!mSetupInfo.isTemp()) {
                if (JAODMManager.mJAODMManager.getJaMe().isFNKStyle()) {
                    Router.build("com.dalvafen.device.activity.connect.ConnectQrPairDeviceODMActivity")
                            .with("INTENT_SETUP_INFO", mSetupInfo).go(this);
                } else {
                    Router.build("com.dalvafen.device.activity.connect.ConnectQrPairDeviceActivity")
                            .with("INTENT_SETUP_INFO", mSetupInfo).go(this);
                }
            } else {
                Router.build("com.dalvafen.device.activity.connect.ConnectQrDeviceHostActivity")
                        .with(BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
            }
        } else if (id == R.id.error_ll) {
            // The error panel acts as a retry and runs the whole QR flow again, including a new
            // session request on the non-temporary path.
            execQrCodeProcess();
        } else {
            // A tap on the code enlarges it only when a code could have been drawn: a temporary
            // setup, or a session already fetched.
            if (mSetupInfo.isTemp() || mSessionInfo != null) {
                showFullScreenQrCode(view);
            }
        }
    }

    private void getAppId() {
        showLoading(false);
        // Requests a pairing session with the user's access token. The callback is posted to
        // mHandler, so views are touched only on the main thread, and it is dropped once the
        // activity is destroyed.
        OpenAPIManager.getInstance().getDeviceController().getSessionId(
                UserCache.getInstance().getAccessToken(), DeviceSessionInfo.class, new JAResultListener<Integer, DeviceSessionInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceSessionInfo result, IOException e) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoading();
                                // A result code of 1 with a non-null body counts as success;
                                // anything else shows the load-failure panel, and tapping that
                                // panel retries.
                                if (code == 1 && result != null) {
                                    mSessionInfo = result;
                                    mNextTv.setEnabled(true);
                                    mNextTv.setAlpha(1f);

                                    // Five seconds after a successful load, the "no sound" link
                                    // appears and starts pulsing.
                                    mHandler.postDelayed(() -> {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (mSoundWrongTv.getVisibility() != View.VISIBLE) {
                                            mSoundWrongTv.setVisibility(View.VISIBLE);
                                        }
                                        doAnimation(mSoundWrongTv);
                                    }, 5000);
                                    generateQrCode();
                                    toggleErrorLayout(false);

                                    if (!mSetupInfo.isTemp()) {
                                        // After 5 × 60 × 1000 = 300000 ms the session code
                                        // expires: the popup closes, the image is cleared, the
                                        // expired message shows, and brightness goes back to the
                                        // user's setting.
                                        mHandler.postDelayed(() -> {
                                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                                mPopupWindow.dismiss();
                                            }
                                            mQrCodeIv.setImageBitmap(null);
                                            mErrorTv.setText(SrcStringManager.SRC_addevice_QR_code_expired);
                                            toggleErrorLayout(true);
                                            // -1 × 255 maps to -1.0, which the window treats as no
                                            // brightness override.
                                            setLight(QrPairCodeActivity.this, -1 * 255);
                                        }, 5 * 60 * 1000);
                                    }
                                } else {
                                    mNextTv.setEnabled(false);
                                    mNextTv.setAlpha(0.5f);
                                    mErrorTv.setText(SrcStringManager.SRC_adddevice_QR_code_load_fail);
                                    toggleErrorLayout(true);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取时区
     */
    private String getTimezoneStr() {
        TimeZone tz = TimeZone.getDefault();
        // Integer division by 36000 turns milliseconds into hundredths of an hour before the float
        // step. For example, +5:30 is 19800000 ms, then 550, then 5.5, giving 500 + 30 = 530 and
        // "+0530".
        float offsetFloat = tz.getRawOffset() / 36000 * 1.0F / 100F;
        int intPart = (int) offsetFloat;
        int tempInt = intPart * 100 + (int) ((offsetFloat - intPart) * 60);
        String ret = new DecimalFormat("0000").format(tempInt);
        // Negative offsets already carry DecimalFormat's minus sign; for example -3:30 gives -330,
        // which prints as "-0330". A zero offset gives "+0000".
        return tempInt >= 0 ? ("+" + ret) : ret;
    }

    /**
     * 获取国家或语言代码的缩写
     */
    private String getLanguageCountry() {
        // The full locale string, such as "fr_CA", is tried first as a prefix match against each
        // entry's country. If none matches, the first entry whose country starts with the language
        // plus "_" is used.
        String languageLocation = LocaleUtil.getInstance().getLocale().getLanguage();
        String country = LocaleUtil.getInstance().getLocale().toString();
        // Returned unchanged when the table is missing or empty, or when neither pass finds a
        // match.
        String defaultStr = "EN";
        if (mLanguageList != null && !mLanguageList.isEmpty()) {
            boolean cancelResend;
            if (!TextUtils.isEmpty(country)) {
                cancelResend = true;
                for (LanguageComparison item : mLanguageList) {
                    if (country.startsWith(item.getCountry())) {
                        defaultStr = item.getAbbreviation();
                        cancelResend = false;
                        break;
                    }
                }
            } else {
                cancelResend = true;
            }

            if (cancelResend && !TextUtils.isEmpty(languageLocation)) {
                for (LanguageComparison item : mLanguageList) {
                    if (item.getCountry().startsWith(languageLocation + "_")) {
                        defaultStr = item.getAbbreviation();
                        break;
                    }
                }
            }
        }
        return defaultStr;
    }

    /**
     * @description 生成二维码
     */
    private void generateQrCode() {
        if (mSetupInfo == null) {
            return;
        }

        // getUserWifi() must be non-null here. Null SSID, password and BSSID become empty strings
        // so that encoding and appending never see null.
        String ssid = mSetupInfo.getUserWifi().getSSID();
        String pwd = mSetupInfo.getUserWifi().getPassword();
        String bssid = mSetupInfo.getUserWifi().getBSSID();

        if (ssid == null) {
            ssid = "";
        }

        if (pwd == null) {
            pwd = "";
        }

        if (bssid == null) {
            bssid = "";
        }

        String ssidEncryption = EncryptionUtil.encodeBase64(ssid);
        String pwdEncryption = EncryptionUtil.encodeBase64(pwd);

        // The payload is a sequence of key=value pairs joined by "&". "V" comes first, then "M"
        // for temporary setups or "A" with the session ID otherwise, followed by the network, "P",
        // "T" and "L" fields.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("V=");
        if (mSetupInfo.isTemp()) {
            //走不带sessionid的二维码(V=2)
            stringBuilder.append("2");
            stringBuilder.append("&M=0");
        } else {
            if (mSessionInfo != null) {
                // The session ID is also stored in the setup info so that later connection screens
                // receive it.
                mSetupInfo.setQrSession(mSessionInfo.getSession_id());
                stringBuilder.append("1");
                stringBuilder.append("&A=");
                stringBuilder.append(mSessionInfo.getSession_id());
            } else {
                // Clearing the builder signals that no session is available yet; the length check
                // below then leaves the current image as it is.
                stringBuilder.setLength(0);
            }
        }

        if (stringBuilder.length() == 0) {
            return;
        }

        if (!TextUtils.isEmpty(ssidEncryption)) {
            stringBuilder.append("&E=");
            stringBuilder.append(ssidEncryption);
        } else if (!TextUtils.isEmpty(bssid)) {
            stringBuilder.append("&B=");
            stringBuilder.append(bssid.replaceAll(":", "").toUpperCase());
        }

        stringBuilder.append("&P=");
        stringBuilder.append(pwdEncryption);

        //时区
        stringBuilder.append("&T=");
        stringBuilder.append(getTimezoneStr());

        //语言
        stringBuilder.append("&L=");
        stringBuilder.append(getLanguageCountry());

        // The code is rendered at 273 dp square, converted to pixels. Full brightness is then set
        // so the device's camera can read the screen.
        int size = (int) DisplayUtil.dip2px(this, 273);
        Bitmap bitmap = createQRCodeImage(stringBuilder.toString(), size, size);
        mQrCodeIv.setImageBitmap(bitmap);

        setLight(this, 255);
    }

    /**
     * 使用zxing方式生成二维码
     *
     * @param content 二维码数据
     */
    private Bitmap createQRCodeImage(String content, int width, int height) {
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        content = new String(bytes);

        //生成二维码
        BitMatrix matrix = null;
        try {
            matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        if (matrix == null) {
            return null;
        }

        // Finds the first dark module on the diagonal, which is the corner of the finder pattern,
        // and crops all four sides by one less than that. For example, if the first dark module is
        // at 20, then 19 is cropped from each side, giving width - 38. If no dark module is found,
        // the shift stays 0.
        int shift = 0;
        for (int i = 0; i < matrix.getHeight(); ++i) {
            if (matrix.get(i, i)) {
                shift = i - 1;
                break;
            }
        }

        int cropWidth = matrix.getWidth() - 2 * shift;
        int cropHeight = matrix.getHeight() - 2 * shift;

        int[] pixels = new int[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; ++y) {
            for (int x = 0; x < cropWidth; ++x) {
                if (matrix.get(x + shift, y + shift)) {
                    // Dark modules become opaque black and light modules opaque white, one pixel
                    // per matrix cell of the cropped area.
                    pixels[y * cropWidth + x] = 0xff000000;
                } else {
                    pixels[y * cropWidth + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, cropWidth, 0, 0, cropWidth, cropHeight);
        return bitmap;
    }

    private void getDeviceList2() {
        showLoading(false);
        if (DeviceListManager.getDefault() == null) {
            DeviceListManager.initialize(this);
        }

        // Copies only the wrappers with a non-null DeviceInfo, and the count is taken after this
        // filtering.
        List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
        List<DeviceInfo> deviceInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DeviceInfo info = list.get(i).getInfo();
            if (info != null) {
                deviceInfoList.add(info);
            }
        }

        DeviceListInfo deviceListInfo = new DeviceListInfo();
        deviceListInfo.setList(deviceInfoList);
        deviceListInfo.setCount(deviceInfoList.size());

        /**
         * 转存设备信息 */
        DeviceTempListInfo deviceTempListInfo = new DeviceTempListInfo();
        // The snapshot time is stored with the list so later steps can tell how old the copy is.
        deviceTempListInfo.setGotTime(System.currentTimeMillis());
        deviceTempListInfo.setList(deviceListInfo.getList());
        deviceTempListInfo.setCount(deviceListInfo.getCount());
        mSetupInfo.setDeviceList(deviceTempListInfo);

        // The loading shown above is dismissed later, either in execQrCodeProcess on the temporary
        // path or in the getAppId callback.
        execQrCodeProcess();
    }

    /**
     * @description 提示控制
     */
    private void toggleErrorLayout(boolean isDisplay) {
        // The error panel and the QR image take each other's place, so exactly one of them is
        // visible.
        if (isDisplay) {
            mErrorLl.setVisibility(View.VISIBLE);
            mQrCodeIv.setVisibility(View.GONE);
        } else {
            mErrorLl.setVisibility(View.GONE);
            mQrCodeIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description 呈现全屏二维码
     */
    private void showFullScreenQrCode(View view) {
        if (mPopupWindow == null) {
            FrameLayout fl = new FrameLayout(this);
            fl.setBackgroundColor(Color.WHITE);

            DisplayMetrics displayMetrics = DisplayUtil.getDisplayMetrics(this);
            int qrMargin = (int) DisplayUtil.dip2px(this, 25);

            ImageView iv = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    displayMetrics.widthPixels - qrMargin, displayMetrics.widthPixels - qrMargin);
            lp.gravity = Gravity.CENTER;
            iv.setImageDrawable(mQrCodeIv.getDrawable());
            iv.setId(R.id.gen_qr_code_iv);

            fl.addView(iv, lp);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the white backdrop closes the full-screen view.
                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow = new PopupWindow(fl,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ImageView iv = mPopupWindow.getContentView().findViewById(R.id.gen_qr_code_iv);
            // The drawable is refreshed each time because the small image may have been
            // regenerated or cleared since the popup was built.
            iv.setImageDrawable(mQrCodeIv.getDrawable());
        }

        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    private void execQrCodeProcess() {
        // Temporary setups need no session, so Next is enabled and the code is drawn at once.
        // Other setups must wait for getAppId.
        if (mSetupInfo.isTemp()) {
            dismissLoading();

            mNextTv.setEnabled(true);
            mNextTv.setAlpha(1f);

            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    if (mSoundWrongTv.getVisibility() != View.VISIBLE) {
                        mSoundWrongTv.setVisibility(View.VISIBLE);
                    }
                    doAnimation(mSoundWrongTv);
                }, 5000);
            }
            generateQrCode();
            toggleErrorLayout(false);
        } else {
            getAppId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEndTime = System.currentTimeMillis();
        // Whole seconds on the page, truncated; for example 12500 ms gives 12. The value is
        // reported under this page's log key on every pause.
        long duration = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("2120", duration);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
