/*
 * Shows the cloud-storage and 4G store web pages in a WebView and connects them to native payment,
 * device, reward-ad and navigation features. init binds the views, applies the ODM header colours,
 * reads the intent extras into fields and creates the presenter, then builds one URL from the
 * "from" type and the HabitCache switches and loads it. The page calls native code through
 * JSBridge, registered as "androidNative". The presenter answers through the IView methods, many
 * of which pass results back to the page by loading "javascript:" URLs. The flags isEasyAliPay,
 * isEasyWeChatPay and mPayCloudSuit keep payment state across a trip out to another app and are
 * read in onResume or on exit.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.log.CloudStoreCollector;
import com.bradelor.moduleperson.log.CloudStoreLogger;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.AdListener;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.data.AdCloudInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.store.WebViewActivity;
import com.bravora.modulemain.mvpdisplay.contact.CloudStoreContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudStorePresenter;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * 云商城页面
 */
public class CloudStoreActivity03 extends BaseMVPActivity implements CloudStoreContact.IView {
    /**
     * "type" values in the FreeCloudStorage message from the page: ALREADY_SEE asks for the
     * per-device ad status, UP_SERVICE starts a reward ad, and GOT_CLOUD labels the reply that
     * showAdCloudBuyResult sends. CLOUD_SHOP and IOT_SHOP are the values of the "&shop=" URL
     * parameter, and IOT_SHOP is also sent as the pay reason in fourGAutoRenewAli.
     */
    private static final String ALREADY_SEE = "alreadySee";
    private static final String TAG = "CloudStoreActivity03";
    private static final String CLOUD_SHOP = "cloud";
    private static final String IOT_SHOP = "iot";
    private static final String GOT_CLOUD = "gotCloud";
    private static final String UP_SERVICE = "upService";

    /**
     * Selectors for the switch in showAlertDialog. Any other value still shows the dialog, but
     * with empty text and the default confirm and cancel buttons.
     */
    public static final int TYPE_TRIAL_SUCCESS = 0;
    public static final int TYPE_BIND_SUCCESS = 1;
    public static final int TYPE_BIND_FAILURE = 2;
    public static final int TYPE_BIND_SUCCESS_MOTION_CLOUD = 4;
    public static final int TYPE_NET_ERROR = 6;

    /**
     * Holds the "channel" extra. It goes into the store URL for several from-types and is returned
     * as "Channel" by finishWithResult.
     */
    private int mChannel;
    /**
     * Stays -1 until initData copies the "from" extra into it, with 0 as the default. initView
     * then matches it against fixed codes to choose the page path. 0 matches no branch, so only
     * the host and the common query are loaded.
     */
    private int mFromType = -1;
    /**
     * Read from INTENT_ORDER_ID. It is used only when mFromType is 16, to open the details of that
     * order.
     */
    int orderId;

    /**
     * ButterKnife fills these views in init. Any method that touches them, including
     * initODMActionBar, must run after ButterKnife.bind.
     */
    @BindView(R2.id.back)
    ImageView mBack;
    @BindView(R2.id.wv_specification)
    WebView mWebView;
    @BindView(R2.id.progress_bar)
    HorizontalProgressBar mProgressBar;
    @BindView(R2.id.v_title_line)
    View mTitleLine;
    @BindView(R2.id.le_load)
    LinearLayout mLayoutLoad;
    @BindView(R2.id.loadingProgressbar)
    ProgressBar mProgress;
    @BindView(R2.id.ll_error_page)
    LinearLayout mErrorPageLl;
    @BindView(R2.id.tv_error_description)
    TextView mErrorDesTv;
    @BindView(R2.id.tv_reload)
    TextView mReloadTv;
    private static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";

    /**
     * Created in initData, which runs inside init. Every JS bridge call and IView callback that
     * delegates to it depends on init having run first.
     */
    private CloudStoreContact.Presenter mCloudStorePresenter;
    /**
     * Set from the device found in DeviceListManager. It stays 0 when no "uid_key" is given or the
     * device is not in the list, and that 0 is then sent as channel_count.
     */
    private int mChannelCount;
    private String mEseeIdFromMain;
    private LoadingDialog mLoadingDialog;
    /**
     * A fake progress animation for the loading overlay. onPageStarted replaces it for every page,
     * and onPageFinished and onDestroy cancel it.
     */
    private ValueAnimator mLoadAnimator;
    private AlertDialog mAlertDialog;
    /**
     * Created once on first use. Its button texts are fixed then, but its click listeners are set
     * again on every showPayResult call.
     */
    private AlertDialog mPayResultDialog;//支付完成弹出框

    /**
     * 支付方式，需要记录支付完成时的方式，这里作为标志符
     * 支付宝
     */
    private boolean isEasyAliPay;
    /**
     * 微信
     */
    private boolean isEasyWeChatPay;
    /**
     * 支付结果
     */
    private boolean payResult = false;
    /**
     * Obtained once in initData. showAdCloud replaces its listener on every call.
     */
    private IAD mRewardAD;
    /**
     * Set by onAdReward and checked when the ad closes. It decides whether the free cloud is
     * claimed, and it is reset after every close.
     */
    private boolean mPlayEndAdVideo = false;

    /**
     * Passed to the presenter through getLogger and uploaded once in onDestroy, so everything
     * recorded for this screen is sent together.
     */
    private final CloudStoreCollector mStoreCollector = new CloudStoreLogger();

    private CommonTipDialog mPhoneDialog;
    /**
     * Stays null when the uid is missing or unknown. In that case the shared-device override of
     * "&shop=" in initView never applies.
     */
    private DeviceWrapper wrapper;
    private CommonTipDialog mCameraDialog;

    /**
     * ODM设置actionbar
     */
    private void initODMActionBar() {
        // Reads the ODM store config as a JSON string. A missing string, failed parse or empty
        // Head_Bg returns early and leaves the layout's default look.
        String jaCloudStoreStr = ODMUtil.getJaCloudStoreStr();

        if (TextUtils.isEmpty(jaCloudStoreStr)) {
            return;
        }

        JACloudStore jaCloudStore = JAGson.getInstance().fromJson(jaCloudStoreStr, JACloudStore.class);

        if (jaCloudStore == null || TextUtils.isEmpty(jaCloudStore.getHead_Bg())) {
            return;
        }

        // Head_Bg is required before any styling happens. The two gradient colours are optional
        // and are applied only as a pair.
        String color = jaCloudStore.getHead_Bg();
        String leftRgb = jaCloudStore.getGradient_color();
        String rightRgb = jaCloudStore.getGradient_color2();

        try {
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor needs a leading '#', so a bare "1E90FF" in the config becomes
                // "#1E90FF" before parsing.
                if (!color.startsWith("#")) {
                    color = "#" + color;
                }
                int c = Color.parseColor(color);
                int c1 = Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor());
                // The status bar is recoloured only when the header colour differs from the theme
                // colour. When they are equal, the status bar keeps whatever styling it already
                // has.
                if (c != c1) {
                    if (StatusBarUtils.isStatusBarEnable(this)) {
                        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                        StatusBarUtils.setTranslucentStatus(this);
                        StatusBarUtils.setStatusBarColor(this, c);
                        StatusBarUtils.setStatusBarDarkTheme(this, true);
                    }
                }
            }

            // The reload button gets the gradient only when both colours are present. Otherwise it
            // keeps its layout background.
            if (!TextUtils.isEmpty(leftRgb) && !TextUtils.isEmpty(rightRgb)) {
                if (!leftRgb.startsWith("#")) {
                    leftRgb = "#" + leftRgb;
                }
                if (!rightRgb.startsWith("#")) {
                    rightRgb = "#" + rightRgb;
                }

                int colorLeft = Color.parseColor(leftRgb);
                int colorRight = Color.parseColor(rightRgb);
                GradientDrawable.Orientation mOrientation;


                boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                mOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                // With LEFT_RIGHT the first array entry is drawn at the left edge. Because
                // colorRight comes first, gradient_color2 appears on the left and gradient_color
                // on the right.
                GradientDrawable mGradientDrawable = new GradientDrawable(mOrientation, new int[]{colorRight,colorLeft});
                // Rounds the button corners by 15dp, converted to pixels for the screen density.
                mGradientDrawable.setCornerRadius(DisplayUtil.dip2px(this, 15));

                mReloadTv.setBackground(mGradientDrawable);
                mReloadTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when returning from an external payment app or from the Alipay WebView. Each flag is
     * cleared before its prompt is shown, so the prompt appears once per hand-off. Alipay is
     * checked before WeChat, and when neither flag is set the presenter decides whether a pending
     * result needs a prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //检测是不是第三方支付
        if (isEasyAliPay) {
            isEasyAliPay = false;
            showPayResult(2);
        } else if (isEasyWeChatPay) {
            isEasyWeChatPay = false;
            showPayResult(1);
        } else {
            mCloudStorePresenter.checkShouldShowPayResult();
        }
    }

    @Override
    protected void onDestroy() {
        // The page's removelocs() hook is called before the content is blanked. After that the
        // history and cache are cleared, the view is detached from its parent and destroyed, and
        // the field is nulled so the null checks in the loadJS* callbacks return instead of using
        // a destroyed WebView.
        if (mWebView != null) {
            mWebView.loadUrl("javascript:removelocs()");
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            mWebView.clearCache(true);
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view must already be out of the hierarchy before destroy, which is why
            // removeView comes first.
            mWebView.destroy();
            mWebView = null;
        }

        // 清除所有cookie
        CookieSyncManager.createInstance(this);
        // Clears every cookie in the app's WebView cookie store, not only the store's. The next
        // visit therefore starts with no cookies and relies on the access_token query parameter.
        // CookieSyncManager is created first for older platform versions.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        dismissLoading();

        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();
        }

        if (mPhoneDialog != null) {
            if (mPhoneDialog.isShowing()) {
                mPhoneDialog.dismiss();
            }
            mPhoneDialog = null;
        }

        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        if (mLoadAnimator != null) {
            mLoadAnimator.removeAllUpdateListeners();
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }
        // The collector is uploaded before super.onDestroy, while the activity is still valid as a
        // context.
        mStoreCollector.upload();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_cloud_store;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mCloudStorePresenter);
    }

    /**
     * The order matters. bind must come first because initODMActionBar styles mReloadTv. initData
     * must run before initView because the URL needs mFromType, the device data and the presenter.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        Router.injectParams(this);
        initODMActionBar();
        
        initData();
        initView();
    }

    private void initData() {
        // Clears the error flag so a fresh load can show the WebView.
        isError = false;
        Intent data = getIntent();
        // Intent extras become the fields that initView turns into URL parameters. A missing int
        // extra reads as 0.
        mFromType = data.getIntExtra("from", 0);
        mChannel = data.getIntExtra("channel", 0);
        orderId = data.getIntExtra(INTENT_ORDER_ID, 0);
        mEseeIdFromMain = data.getStringExtra("uid_key");
        // The presenter receives the same uid and channel through its arguments bundle.
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mEseeIdFromMain);
        bundle.putInt("channel", mChannel);
        // The device lookup runs only with a uid. If it is found, its channel count and share
        // status affect the URL.
        if (mEseeIdFromMain != null) {
            wrapper = DeviceListManager.getDefault().findDevice(mEseeIdFromMain);
            if (wrapper != null) {
                mChannelCount = wrapper.getChannelCount();
            }
        }

        mCloudStorePresenter = new CloudStorePresenter();
        mCloudStorePresenter.setArguments(bundle);
        // The reward ad object is created once per activity instance and reused by every
        // showAdCloud call.
        if (mRewardAD == null) {
            mRewardAD = ADService.obtainReward(this);
        }
    }

    private void initView() {
        bindBack();
        mReloadTv.setText(getSourceString(SRC_me_cloudStore_reload));
        // In right-to-left locales the back arrow image is mirrored by rotating it 180 degrees.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            mBack.setRotation(180);
        }

        // The store pages need JavaScript and DOM storage. Wide viewport with overview mode fits
        // the page width to the screen.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A text zoom fixed at 100 keeps the pages at their designed size, whatever font scale the
        // system uses.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The page reaches JSBridge as window.androidNative. Only methods marked
        // @JavascriptInterface can be called from the page.
        mWebView.addJavascriptInterface(new JSBridge(), "androidNative");
        // LOAD_NO_CACHE fetches every page from the network, so purchase and order states are
        // never shown from cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The URL is assembled as host + path + common query + urlPara. For example, from-type 10
        // with uid "A1", channel 2 and 4 channels gives getCloudStorage() followed by
        // "&eseeid=A1&channel=2&channel_count=4". Types 10, 14 and 26 share this form, type 13
        // adds renewal_fee, and 15, 16 and 22 use store sub-pages.
        String hostName = VRCamOpenApi.getHostName();
        String url = "";
        String urlPara = "";
        if (mFromType == 12) {
            url = VRCamOpenApi.getCloudStorage();
        } else if (mFromType == 24) {
            url = VRCamOpenApi.getCloudStorage();
            urlPara = "&page=cloud";
        } else if (mFromType == 10 || mFromType == 14 || mFromType == 26) {
            url = VRCamOpenApi.getCloudStorage();
            urlPara = "&eseeid=" + mEseeIdFromMain + "&channel=" + mChannel + "&channel_count=" + mChannelCount;
        } else if (mFromType == 15) {
            url = VRCamOpenApi.getCloudShop() + "src/OrderList/OrderList.html#/";
            urlPara = "&eseeid=" + mEseeIdFromMain + "&service_channel=" + mChannel;
        } else if (mFromType == 16) {
            url = VRCamOpenApi.getCloudShop() + "src/OrderList/OrderListDetails.html#/";
            urlPara = "&order_id=" + orderId;
        } else if (mFromType == 13) {
            url = VRCamOpenApi.getCloudStorage();
            urlPara = "&eseeid=" + mEseeIdFromMain + "&channel=" + mChannel + "&channel_count=" + mChannelCount + "&renewal_fee=true";
        } else if (mFromType == 18) {
            url = VRCamOpenApi.getCloudShop();
            urlPara = "&CloudDescription=true";
        } else if (mFromType == 22) {
            url = VRCamOpenApi.getCloudShop() + "#/";
            // For type 22 the presenter supplies the whole extra query string, which must begin
            // with '&' to follow the common parameters.
            urlPara = mCloudStorePresenter.getLteExtraParam();
        } else if (mFromType == 31) {
            url = VRCamOpenApi.getCloudStorage();
            urlPara = "&toCloudOrderList=true";
        } else if (mFromType == 30) {
            url = VRCamOpenApi.getCloudStorage();
            urlPara = "&toFlowOrderList=true";
        }

        // Boolean.FALSE is appended as the text "false". urlPara comes last and begins with '&',
        // because "?access_token=" has already opened the query.
        StringBuilder stringBuilder = new StringBuilder()
                .append(hostName)
                .append(url).append("?access_token=").append(UserCache.getInstance().getAccessToken())
                .append("&app_bundle=").append(VRCamOpenApi.REAL_APP_BUNDLE)
                .append("&goods_language=").append(LanguageUtil.getCloudLanguage())
                .append("&isIOS=").append(Boolean.FALSE)
                .append("&version_number=").append(AppVersionUtil.getAppVersionName(this))
                .append(urlPara);
        //判断云商城与强制4G开关是否同时开启
        if (!(HabitCache.enableCloudStore() && HabitCache.getIOT4G() == 1)) {
            // Four cases. Store on and 4G flag 1 adds no shop parameter, because this branch is
            // skipped. Store on with any other 4G value adds "&shop=cloud". Store off with 4G 1
            // adds "&shop=iot". Both off reach the else branch, which removes the 6 characters
            // just appended, so "&shop=" is taken out again.
            stringBuilder.append("&shop=");
            if (HabitCache.enableCloudStore() && HabitCache.getIOT4G() != 1) {
                stringBuilder.append(CLOUD_SHOP);
            } else if (!HabitCache.enableCloudStore() && HabitCache.getIOT4G() == 1) {
                stringBuilder.append(IOT_SHOP);
            } else {
                // The 6 here is exactly the length of "&shop=", so this deletion only undoes the
                // append above.
                int length = stringBuilder.length();
                stringBuilder.delete(length - 6, length);
            }
        }
        //如果从分享页面过来，也要更改为4G商城模式
        if (HabitCache.getIOT4G() == 1 && wrapper != null && wrapper.isFromShare()) {
            int shopIndex = stringBuilder.lastIndexOf("&shop=");
            // The shop parameter is always the last thing appended, so cutting from its index to
            // the end removes only its value, for example "...&shop=cloud" becomes "...". The
            // index cannot be 0, because the string starts with the host.
            if (shopIndex > 0) {
                stringBuilder.delete(shopIndex, stringBuilder.length());
            }
            stringBuilder.append("&shop=");
            stringBuilder.append(IOT_SHOP);
        }
        // Loading starts here, and the load state then flows through MyWebViewClient's
        // onPageStarted and onPageFinished.
        url = stringBuilder.toString();
        mWebView.loadUrl(url);
    }

    /**
     * 展示支付结果dialog
     */
    @Override
    public void showPayResult(int type) {

        // The presenter may call this after the activity has begun closing. Showing a dialog on a
        // finishing activity would fail, so it returns early.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The dialog is built and worded once. ODM builds show the paid/unpaid wording and other
        // builds show yes/no, and that choice then holds for the activity's lifetime.
        if (mPayResultDialog == null) {
            mPayResultDialog = new AlertDialog(this);
            mPayResultDialog.show();
            mPayResultDialog.setCanceledOnTouchOutside(false);
            mPayResultDialog.cancelBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
            mPayResultDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_black_20_transparent));
            if (ListConstants.ODM_STYLE) {
                mPayResultDialog.alertRootLayout.setBackgroundResource(R.drawable.common_utils_shape15_dialog_white_bg);
                mPayResultDialog.line.setVisibility(View.VISIBLE);
                mPayResultDialog.dividerLine.setVisibility(View.VISIBLE);
                mPayResultDialog.confirmBtn.setText(SRC_cloud_payment_paid);
                mPayResultDialog.confirmBtn.setTextColor(getResources().getColor(R.color.wxpay_back));
                mPayResultDialog.cancelBtn.setText(SRC_cloud_payment_unpaid);
                mPayResultDialog.contentTv.setText(SRC_cloud_confirm_wechat_pay_question);
            } else {
                String payResultDescription = getSourceString(SRC_cloud_payment_be_completed);
                String payResultConfirm = getSourceString(SRC_yes);
                String payResultCancel = getSourceString(SRC_no);
                mPayResultDialog.confirmBtn.setText(payResultConfirm);
                mPayResultDialog.cancelBtn.setText(payResultCancel);
                mPayResultDialog.contentTv.setText(payResultDescription);
            }
        }
        // When called again while the dialog is open, it stays open and only the listeners below
        // are replaced.
        if (!mPayResultDialog.isShowing()) {
            mPayResultDialog.show();
        }

        // The buttons are re-bound on every call so they act on the current type. Types 1 (WeChat)
        // and 2 (Alipay) report the answer to the page with EasyPaymentCall(0 or 1). Type 0
        // reports to the presenter instead. Any other type only closes the dialog.
        mPayResultDialog.cancelBtn.setOnClickListener(v -> {
            mPayResultDialog.dismiss();
            switch (type) {
                case 1:
                    mWebView.loadUrl("javascript:EasyPaymentCall(0)");
                    break;
                case 2:
                    mWebView.loadUrl("javascript:EasyPaymentCall(0)");
                    break;
                case 0:
                    mCloudStorePresenter.setOrderResult(2);
                    break;
            }
        });
        mPayResultDialog.confirmBtn.setOnClickListener(v -> {
            mPayResultDialog.dismiss();
            switch (type) {
                case 1:
                    mWebView.loadUrl("javascript:EasyPaymentCall(1)");
                    break;
                case 2:
                    mWebView.loadUrl("javascript:EasyPaymentCall(1)");
                    break;
                case 0:
                    mCloudStorePresenter.verifyWeChatPay();
                    break;
            }

        });
    }

    @Override
    public void showAlertDialog(int type) {
        showAlertDialog(type, null);
    }

    @Override
    public void showBindFailureRetry() {
        showToast(getSourceString(SRC_binding_failure_retry));
    }

    /**
     * A successful bind shows a short success toast. A failure shows the dialog that offers the
     * cloud service page.
     */
    @Override
    public void showBindCloudResult(boolean success) {
        if(success) {
            showOpenSuccessToast();
        } else {
            showAlertDialog(TYPE_BIND_FAILURE, null);
        }
    }

    /**
     * 购买云成功后的弹出提示
     */
    public void showOpenSuccessToast() {
        // Loading is dismissed first, so the spinner never stays behind the success toast.
        dismissLoading();
        AlertToast mAlertToast = new AlertToast(this);
        int iconId = R.mipmap.icon_add_succeed_white;
        mAlertToast.setImageResource(iconId);
        String msg = getSourceString(SRC_cloud_purchase_cloud_video_open_success);

        mAlertToast.setImageText(msg);
        mAlertToast.show();
    }

    /**
     * The isOpen argument does not change the message. The same motion-cloud prompt is shown every
     * time.
     */
    @Override
    public void showOpenMotionManually(boolean isOpen) {
        dismissLoading();
        showAlertDialog(TYPE_BIND_SUCCESS_MOTION_CLOUD);
    }

    @Override
    public void showOpenChannelPIRManually(int channel, boolean isOpen) {
        dismissLoading();
        // This shares mAlertDialog with showAlertDialog. If that dialog is already showing, this
        // prompt is not shown and the earlier content stays.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.cancelBtn.setVisibility(View.GONE);
            mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));

            // The channel number is formatted into the localized prompt text. Cancel is hidden and
            // outside touches are disabled, so confirm is the only way to close it.
            String msg = String.format(getSourceString(SRC_cloud_deployment_off_prompt), channel);
            String confirm = getSourceString(SRC_confirm);
            String cancel = getSourceString(SRC_cancel);

            mAlertDialog.contentTv.setText(msg);
            mAlertDialog.confirmBtn.setText(confirm);
            mAlertDialog.cancelBtn.setText(cancel);

            mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Set by the error callbacks and cleared at every page start. onPageFinished reads it to
     * choose between the WebView and the error page.
     */
    private boolean isError = false;

    /**
     * Shared by the hardware back button and the page's onClickBack. With the error page visible
     * it finishes at once. Otherwise it either finishes, hands navigation to a page-side JS
     * function, or goes back in the WebView history.
     */
    private void goBack() {
        if (mErrorPageLl.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "onBackPressed -->出错 ");
            // After any successful payment, CLOUD_STATE_CHANGED is broadcast locally before
            // finishing so other screens can refresh their cloud state. The same check appears on
            // every finishing path below.
            if (mPayCloudSuit) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
            }
            finishWithResult();
        } else {
            if (mWebView.canGoBack()) {
                Log.i(TAG, "onBackPressed url --> " + mWebView.getUrl());
                // These are substring tests on the full current URL, hash route included, and the
                // first match wins. The store home pages end the activity. The inner pages call
                // their own JS back routine, because their routes are not ordinary history
                // entries.
                if (mWebView.getUrl().contains("src/Goods/Goods.html") || mWebView.getUrl().contains("GoodsDetailsFromDevice")) {//商城页面
                    if (mPayCloudSuit) {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                    }
                    finishWithResult();
                } else if (mWebView.getUrl().contains("OrderDetails.html")) {//订单页面
                    // 从订单详情页面返回回到全部
                    mWebView.loadUrl("javascript:goOrderPage()");
                } else if (mWebView.getUrl().contains("OrderListDetails.html")) {//订单列表详情
                    // 从订单申述页面返回回到订单列表详情
                    mWebView.loadUrl("javascript:baycall()");
                }  else if (mWebView.getUrl().contains("src/Appeal/AppealList.html")) {//申诉列表页面
                    // 从申述页面返回回到商城
                    mWebView.loadUrl("javascript:goBackGoods()");
                } else if (mWebView.getUrl().contains("src/Appeal/AppealDetails.html")) {//申诉详情
                    // 从申述详情页面返回回到申诉列表页面
                    mWebView.loadUrl("javascript:goBackOrderListDetails()");
                }
                else if (mWebView.getUrl().contains("src/OrderList/OrderList.html")) {//订单列表
                    // 从订单列表返回回到商城
                    mWebView.loadUrl("javascript:baycodey()");
                }
                else if (mWebView.getUrl().contains("src/GoodsDetails/GoodsDetails.html")) {//商品详情页面
                    // 返回商城
                    mWebView.loadUrl("javascript:goMallPage()");
                    // The product details page calls goMallPage() and also steps back in WebView
                    // history, while the other inner pages rely only on their JS call.
                    mWebView.goBack();
                }  else if (mWebView.getUrl().contains("src/Redemption/Redemption.html")) {//兑换充值页面
                    // The redemption page gets showWin() and stays where it is.
                    mWebView.loadUrl("javascript:showWin()");
                } else if (mWebView.getUrl().contains("src/Appeal/AppealAdd.html")) {//申述页面
                    // 从申述页面返回回到申述列表页面
                    mWebView.loadUrl("javascript:goAppealList()");
                }
                else if (mWebView.getUrl().contains("src/Details/Details.html")) {//智能套餐详情页面
                    // 从智能套餐详情页面返回回到智能套餐列表页面
                    mWebView.loadUrl("javascript:backgoods()");
                }
                else {
                    // Any page not listed uses plain WebView history.
                    mWebView.goBack();
                }
            } else {
                // No history to go back to means the first page is showing, so back closes the
                // store.
                if (mPayCloudSuit) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                }
                finishWithResult();
            }
        }
    }

    private void finishWithResult() {
        // The caller always gets RESULT_OK, with the channel and the pay result the presenter last
        // reported (false by default).
        Intent result = new Intent();
        result.putExtra("Channel", mChannel);
        result.putExtra("PayResult", payResult);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Without a network it only shows a toast. With history, the page's Disconnected() handles
     * recovery. On the first page it reloads, and onPageFinished then swaps the error page back to
     * the WebView if nothing fails.
     */
    @OnClick(R2.id.tv_reload)
    void onClickReload(View v) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.network_anomalies));
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.loadUrl("javascript:Disconnected()");
        } else {
            mWebView.reload();
        }
    }

    /**
     * This title back button may broadcast, but it finishes without setting a result, unlike
     * goBack.
     */
    @OnClick(R2.id.back)
    public void onClick() {
        if (mPayCloudSuit) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
        }
        finish();
    }

    /**
     * Request codes for startActivityForResult and Router. Only REQUEST_EXCHANGE_CLOUD is handled
     * in onActivityResult.
     */
    private static final int REQUEST_EXCHANGE_CLOUD = 1;
    private static final int REQUEST_WEBVIEW = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful exchange is passed on. The returned text is put inside single quotes
        // in a redemption('...') call, so a quote character in it would end the JS string early.
        if (requestCode == REQUEST_EXCHANGE_CLOUD && resultCode == RESULT_OK) {
            String result = data.getStringExtra("ExchangeResult");
            Log.d(TAG, "exchange result: " + result);
            // Posting defers the JS call to a later main-loop turn instead of running it inside
            // the result callback.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:redemption('" + result + "')");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as delivered when a request is interrupted, is ignored.
        if (grantResults != null && grantResults.length > 0) {
            //  扫描二维码权限申请结果
            switch (requestCode) {
                case 103:
                    // 0 is PackageManager.PERMISSION_GRANTED. Code 103 handles the camera case: a
                    // grant opens the exchange scanner for REQUEST_EXCHANGE_CLOUD, and a denial
                    // shows the dialog that leads to settings.
                    if (grantResults[0] == 0) {
                        Router.build("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity").requestCode(REQUEST_EXCHANGE_CLOUD).go(this);
                    } else {
                        //用户不允许扫码权限，弹出对话框引导用户去开启扫码权限
                        showNoCameraDialog();
                    }
                    break;
                case 105:
                    // Code 105 handles the phone-state case. A grant moves on to the WeChat call
                    // in the presenter, and a denial dismisses loading and shows the dialog that
                    // leads to settings.
                    if (grantResults[0] == 0) {
                        //获取基本状态权限成功，进行下一步请求
                        mCloudStorePresenter.evocateToWeChat();
                    } else {
                        dismissLoading();
                        showReadPhoneStateDialog();
                    }
                    break;
            }
        }
    }

    /**
     * 没有摄像头权限，给出提示
     */
    private void showNoCameraDialog() {
        // Built once and then re-shown. Its confirm button opens the app's permission settings
        // through PermissionUtil.
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SRC_permissions_camera_photos);
            mCameraDialog.mCancelBtn.setText(SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    PermissionUtil.gotoPermissionPage(CloudStoreActivity03.this);
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean isConvert) {

                }
            });

        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }


    private void showReadPhoneStateDialog() {
        // Built and shown once, then only re-shown later. The margins are the ones passed to
        // setContentMargins, and confirm opens the permission settings.
        if (mPhoneDialog == null) {
            mPhoneDialog = new CommonTipDialog(this);
            mPhoneDialog.show();
            mPhoneDialog.mContentTv.setText(SRC_cloud_phone_status);
            mPhoneDialog.setContentMargins(11, 38, 11, 27);
            mPhoneDialog.mCancelBtn.setText(SRC_cancel);
            mPhoneDialog.mConfirmBtn.setText(SRC_cloud_purchase_go_to);
            mPhoneDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPhoneDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(CloudStoreActivity03.this);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean isConvert) {

                }
            });

        }
        if (!mPhoneDialog.isShowing()) {
            mPhoneDialog.show();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // region 云商城接口回调
    private CommonTipDialog m4GRechargeTipDialog;

    /**
     * Becomes true after the first successful payment, from loadJSPayCall or from Pay_status with
     * 0, and is never reset. While true, goBack, the title back button, iosnavgoback and navGoBack
     * broadcast CLOUD_STATE_CHANGED. The cloud-list jumps and bindBack finish without it.
     */
    private boolean mPayCloudSuit;


    @Override
    public void loadJSPayFailed(String msg) {
        if (mWebView == null) {
            return;
        }
        // An all-digit message is passed as a JS number and anything else as a double-quoted JS
        // string. For example "1001" gives payment_failed(1001) and "timeout" gives
        // payment_failed("timeout").
        if (TextUtils.isDigitsOnly(msg)) {
            mWebView.loadUrl("javascript:payment_failed(" + msg + ")");
        } else {
            mWebView.loadUrl("javascript:payment_failed(\"" + msg + "\")");
        }
    }

    @Override
    public void loadJSPayFailedMsg(String msg) {
        if (mWebView == null) {
            return;
        }
        // Uses the same digit-or-string rule as loadJSPayFailed, but calls the page's
        // exceptionPrompt.
        if (TextUtils.isDigitsOnly(msg)) {
            mWebView.loadUrl("javascript:exceptionPrompt(" + msg + ")");
        } else {
            mWebView.loadUrl("javascript:exceptionPrompt(\"" + msg + "\")");
        }
    }

    @Override
    public void loadJSPayCall(String orderId) {
        if (mWebView == null) {
            return;
        }
        if (TextUtils.isDigitsOnly(orderId)) {
            mWebView.loadUrl("javascript:orderPaycall(" + orderId + ")");
        } else {
            mWebView.loadUrl("javascript:orderPaycall(\"" + orderId + "\")");
        }
        // Reaching orderPaycall means a payment went through, so the exit paths will broadcast the
        // cloud state change.
        if (!mPayCloudSuit) {
            mPayCloudSuit = true;
        }

    }

    @Override
    public void setPayResult(boolean payResult) {
        this.payResult = payResult;
    }

    /**
     * Only an existing trial shows a prompt. TYPE_TRIAL_SUCCESS sets no description, so the dialog
     * shows the confirm and cancel buttons with empty text.
     */
    @Override
    public void trialCloudStatus(boolean hasCloud) {
        if (hasCloud) {//已有试用
            showAlertDialog(TYPE_TRIAL_SUCCESS, null);
        }
    }
    // endregion

    @Override
    public void setODMColor() {
        // Restyles the shared title bar for ODM builds. The title text is cleared, the back arrow
        // is set and mirrored in right-to-left locales, and the divider under the bar is shown.
        TextView mTitleTv = findViewById(R.id.common_title_tv);
        ImageView mBack = findViewById(R.id.common_title_back_iv);
        TextView mRight = findViewById(R.id.common_title_right_tv);

        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            mBack.setRotation(180);
        }
        mTitleTv.setText("");
        mTitleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        mRight.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));

        mBack.setImageResource(R.mipmap.arrow_left);

        // X35 style draws a white navigation bar. Contrast enforcement is turned off from Q so the
        // white is not dimmed, and from O the light-navigation flag switches the icons to dark.
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                getWindow().setNavigationBarContrastEnforced(false);
            }
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int currentVisibility = getWindow().getDecorView().getSystemUiVisibility();
                currentVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(currentVisibility);
            }
        }

        findViewById(com.bravora.commonutils.R.id.common_title_bottom_line).setVisibility(View.VISIBLE);

        // When status bar styling is not available the method stops here, after the title bar has
        // already been styled.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        //设置status bar可用
        StatusBarUtils.setTranslucentStatus(this);
        // White status bar with dark text, matching the white title bar.
        int c = Color.WHITE;
        //设置status bar背景色
        StatusBarUtils.setStatusBarColor(this, c);
        //设置status bar是否为暗色主题，即status bar内是否显示深色文字
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    @Override
    public CloudStoreCollector getLogger() {
        return mStoreCollector;
    }


    /**
     * Handles page progress and titles. On API levels below M, it also detects error pages from
     * the page title.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress drives the horizontal bar only while the error page is visible. At 100 the
            // bar hides and the title divider returns, and any lower value shows the bar at that
            // percentage.
            if (mErrorPageLl.getVisibility() == View.VISIBLE) {
                // 加载完成后隐藏进度条
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    mTitleLine.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTitleLine.setVisibility(View.GONE);
                    mProgressBar.setProgressValue(newProgress);
                }
            }
        }

        /**
         * 接收到页面的title
         *
         * @param view        响应的WebView
         * @param title       web的标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Before M there is no onReceivedHttpError, so a title containing "404", "500" or
            // "Error" is treated as a failed load. On M and later only the client callbacks are
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mWebView.setVisibility(View.GONE);
                    mLayoutLoad.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                    mErrorDesTv.setText(getSourceString(SRC_cloud_error_tips_1));
                    // A 404 title hides the reload button. Other error titles keep it available.
                    if (title.contains("404")) {
                        mReloadTv.setVisibility(View.GONE);
                    } else {
                        mReloadTv.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // A single loading dialog is reused, and a finishing activity never gets a new one.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Safe to call repeatedly; it does nothing when the dialog was never created or is already
     * hidden.
     */
    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void dismissPayResultDialog() {
        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();
        }
    }

    /**
     * 加载H5页面视角WebView
     *
     * @param status webView页面展示
     */
    @Override
    public void loadConnectPage(int status) {
        // status is put into the JS call as it is, so it arrives at online() as a number.
        mWebView.loadUrl("javascript:online(" + status + ")");
    }

    /**
     * 刷新H5页面数据
     *
     * @param data 数据
     */
    @Override
    public void loadCallDataPage(String data) {
        // The data is put into the call as raw text, so it must already be a valid JS expression
        // such as a JSON object. A plain word would be read as a variable name.
        mWebView.loadUrl("javascript:calldata(" + data + ")");
    }

    /**
     * 刷新H5页面模式
     *
     * @param type
     */
    @Override
    public void loadCallTypePage(String type) {
        // Like calldata, the value is put in without quotes. A non-numeric type must already carry
        // its own quotes.
        mWebView.loadUrl("javascript:calltype(" + type + ")");
    }

    /**
     * Controls navigation, routes payment URLs out of the WebView, serves favicon requests and
     * turns load failures into the error page.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears isError, shows the loading overlay unless the error page is up,
            // and restarts the fake progress.
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isError = false;
                    if (!isFinishing()) {
                        // 出错的情况下不显示load界面
                        if (mErrorPageLl.getVisibility() != View.VISIBLE) {
                            mLayoutLoad.setVisibility(View.VISIBLE);
                        }
                        // The previous animator is stopped before a new one starts, so two
                        // animators never drive the progress bar or its offline checks at once.
                        if (mLoadAnimator != null) {
                            mLoadAnimator.removeAllUpdateListeners();
                            mLoadAnimator.cancel();
                        }
                        // The progress climbs from 10 to 90 over 15 seconds. Every tick also
                        // checks the network, and when offline it hides the WebView and overlay
                        // and shows the weak-network message.
                        mLoadAnimator = ValueAnimator.ofInt(10, 90);
                        mLoadAnimator.setDuration(15 * 1000);
                        mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if (isFinishing()) {
                                    return;
                                }
                                int value = (int) animation.getAnimatedValue();
                                mProgress.setProgress(value);
                                if (!NetworkUtil.isNetworkConnected(CloudStoreActivity03.this)) {
                                    mWebView.setVisibility(View.GONE);
                                    mLayoutLoad.setVisibility(View.GONE);
                                    mErrorPageLl.setVisibility(View.VISIBLE);
                                    mErrorDesTv.setText(getSourceString(SRC_cloud_network_weakness_prompt));
                                }
                            }
                        });
                        mLoadAnimator.start();
                    }
                }
            });
            Log.d(TAG, "onPageStarted: url-->" + url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished: url-->" + url);
            if (!isFinishing()) {
                // On the goods, order list and order list details pages the overlay stays visible
                // and the animator keeps running. On every other page it is hidden and the
                // animator cancelled as soon as the page finishes.
                if (!url.contains("src/Goods/Goods.html") && !url.contains("src/OrderList/OrderList.html") && !url.contains("src/OrderList/OrderListDetails.html")) {
                    mLayoutLoad.setVisibility(View.GONE);
                    if (mLoadAnimator != null) {
                        mLoadAnimator.cancel();
                    }
                }
                // If no error was flagged during this load, the connection is checked once more.
                // Being offline still shows the weak-network error page. A flagged error keeps the
                // error page that its callback already set up.
                if (!isError) {
                    if (NetworkUtil.isNetworkConnected(CloudStoreActivity03.this)) {
                        mWebView.setVisibility(View.VISIBLE);
                        mErrorPageLl.setVisibility(View.GONE);
                    } else {
                        mWebView.setVisibility(View.GONE);
                        mErrorPageLl.setVisibility(View.VISIBLE);
                        mErrorDesTv.setText(getSourceString(SRC_cloud_network_weakness_prompt));
                    }
                } else {
                    mWebView.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * The checks run in order and the first match decides. Alipay, app-store APK, WeChat pay
         * and business links, and the two close/jump signals are handled natively. Other non-http
         * schemes are swallowed. Plain web links stay in the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Gray url is  " + url);
            // Every navigation clears the Alipay flag, so one set by OpenAlipayApp is lost if the
            // page navigates again before onResume runs.
            isEasyAliPay = false;
            if (url == null) return false;

            //处理支付宝支付
            if (url.contains("alipay") || url.contains("alipays")) {
                // "alipays" also contains "alipay", so one test covers both. Without the Alipay
                // app, the user gets a toast and the URL is consumed.
                if (!mCloudStorePresenter.isAlipayInstalled()) {
                    showToast(SRC_Cloud_storage_service_install_alipay);
                    return true;
                }
                // The Alipay SDK tries to take over the H5 payment URL. It returns true when it
                // handles the payment, and its callback later delivers the return URL.
                if (new PayTask(CloudStoreActivity03.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String returnUrl = result.getReturnUrl();
                        if (!TextUtils.isEmpty(returnUrl)) {
                            // The return URL is loaded on the UI thread, because the WebView must
                            // only be used from there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("Gray", "return url--->" + returnUrl);
                                    view.loadUrl(returnUrl);
                                }
                            });
                        }
                    }
                })) {
                    return true;
                }
                // A startapp link that the SDK did not take is opened as an external intent. The
                // Alipay flag makes onResume ask for the payment result.
                if (url.contains("platformapi/startapp")) {
                    Uri uri = Uri.parse(url);
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                    // 标志符，通知完成后进行回调
                    isEasyAliPay = true;
                    return true;
                }
            }

            // APK links are handed to an outside app through ACTION_VIEW.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                return true;
            }

            if (url.contains("wx.tenpay.com")) {
                // The WeChat H5 payment page is loaded again with the host as the Referer header,
                // and returning true stops the plain load without that header.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", VRCamOpenApi.getHostName());
                mWebView.loadUrl(url, extraHeaders);
                return true;
            }

            if (url.contains("weixin://wap/pay?prepayid")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // If no app can open the pay link, startActivity throws, a toast asks for
                    // WeChat, and the URL then reaches the scheme check below, which consumes it.
                    showToast(SRC_install_Wechat);
                }
            }

            if (url.contains("weixin://dl/business/?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // 处理点击关闭页面
            if (url.contains("iosnavgoback")) {
                // The page's close signal leaves the store, first broadcasting the cloud state
                // change if something was bought.
                if (mPayCloudSuit) {
                    LocalBroadcastManager.getInstance(CloudStoreActivity03.this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                }
                finish();
                return true;
            }
            // 跳转到云列表界面
            if (url.contains("iospushviewcontroller")) {
                // Opens the cloud device list and finishes without the purchase broadcast.
                Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity").go(CloudStoreActivity03.this);
                finish();
                return true;
            }
            // Every scheme except http and https is consumed so the WebView never tries to load
            // it. Checking "http" alone already covers "https".
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
        }
            Log.i(TAG, "shouldOverrideUrlLoading: " + url);
        // Before O the URL is loaded by hand and consumed. From O, returning false lets the
        // WebView load it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            view.loadUrl(url);
            return true;
        } else {
            return false;
        }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A favicon request from a subframe is answered with the bundled icon_loading.png. If
            // the asset cannot be opened, null lets the request go to the network.
            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) //处理默认的"/favicon.ico" 请求
            {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));//将网站icon 定义为 loading.png
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * This string form is the one used on API levels before 21. It matches "/favicon.ico"
         * anywhere in the lower-cased URL, main frame included.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            //处理默认的"/favicon.ico" 请求
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                    //将网站icon 定义为 loading.png
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only DNS, connect and timeout failures show the weak-network page with reload. Other
            // error codes keep the current view.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: ");
                mWebView.setVisibility(View.GONE);
                mLayoutLoad.setVisibility(View.GONE);
                mErrorPageLl.setVisibility(View.VISIBLE);
                mErrorDesTv.setText(getSourceString(SRC_cloud_network_weakness_prompt));
                mReloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            int statusCode = errorResponse.getStatusCode();
            Log.i(TAG, "onReceivedHttpError: url-->" +request.getUrl() + ", " + statusCode);
            // Only a 404 shows the error page. A favicon 404 from a subframe, or any response for
            // the device list_v3 call, is ignored. Because && binds tighter than ||, the favicon
            // test needs both of its parts, while the list_v3 test alone is enough.
            if (404 == statusCode) {
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statusCode);
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")
                        || request.getUrl().toString().contains("/device/device?method=list_v3")) {
                    Log.i(TAG, "onReceivedHttpError: favicon 请求错误，不做处理");
                } else {
                    mWebView.setVisibility(View.GONE);
                    mLayoutLoad.setVisibility(View.GONE);
                    mErrorPageLl.setVisibility(View.VISIBLE);
                    mErrorDesTv.setText(getSourceString(SRC_cloud_error_tips_1));
                    // This is reached only with 404, so the reload button is hidden.
                    if (statusCode == 404) {
                        mReloadTv.setVisibility(View.GONE);
                    } else {
                        mReloadTv.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }
        }
    }

    private void bindBack() {
        View buttonFl = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        // The common title's back area finishes at once. It sets no result and sends no broadcast.
        buttonFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The whole back area is rotated 180 degrees in right-to-left locales.
        boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtl) {
            buttonFl.setRotation(180);
        }
    }

    /**
     * 获取lang string
     */
    private String getSourceString(int res) {
        // The SRC_ constants are string resource ids, so this returns the text for the current
        // locale.
        return getResources().getString(res);
    }

    /**
     * Every alert type shares mAlertDialog. The dismiss listener is replaced even when the dialog
     * is already showing, and in that case the call returns without changing its content.
     */
    private void showAlertDialog(final int type, DialogInterface.OnDismissListener listener) {
        // The finishing check runs before anything is changed, and again after the listener is
        // set, so a closing activity never shows the dialog.
        if (isFinishing()||isDestroyed()) {
            return;
        }
        // Loading is dismissed first so the alert is not covered by the spinner.
        dismissLoading();
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        mAlertDialog.setOnDismissListener(listener);
        if (mAlertDialog.isShowing()|| isDestroyed() || isFinishing()) {
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
        mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
        // The defaults are an empty description with confirm and cancel. Each case changes only
        // what differs, and the failure case turns confirm into a button that goes to the cloud
        // service.
        String description = "";
        String confirm = getSourceString(SRC_confirm);
        String cancel = getSourceString(SRC_cancel);
        switch (type) {
            case TYPE_BIND_SUCCESS:
                description = getSourceString(SRC_cloud_tips_text_8);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_text_c1));
                break;
            case TYPE_TRIAL_SUCCESS:
                break;
            case TYPE_BIND_FAILURE:
                description = getSourceString(SRC_cloud_purchase_video_open_fail);
                confirm = getSourceString(SRC_cloud_purchase_go_to);
                mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_black_20_transparent));
                break;
            case TYPE_NET_ERROR:
                description = getSourceString(SRC_cloud_purchase_payment_fail_network);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
            case TYPE_BIND_SUCCESS_MOTION_CLOUD:
                description = getSourceString(SRC_cloud_video_on_off_prompt);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
        }
        mAlertDialog.contentTv.setText(description);
        mAlertDialog.confirmBtn.setText(confirm);
        mAlertDialog.cancelBtn.setText(cancel);
        // 确认按钮
        mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            // Confirm always dismisses. Only TYPE_BIND_FAILURE then asks the presenter to open the
            // cloud service. Cancel only dismisses.
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                if (type == TYPE_BIND_FAILURE) {
                    // 前往云服务
                    mCloudStorePresenter.gotoCloudService();
                }
            }
        });
        mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * 4G卡充值提示
     *
     * @param intent
     */
    private void showRechargeAlertDialog(Intent intent) {
        // The intent is captured only when the dialog is first built. Later calls re-show that
        // dialog, so confirm opens the intent from the first call.
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else {
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }

    /**
     * Confirm dismisses the dialog and launches the outside URL. Cancel only dismisses it.
     */
    private void show4GRechargeTipsDialog(Intent intent) {
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
                IntentUtils.startActivity(CloudStoreActivity03.this, intent);
            }

            @Override
            public void cancel(View view) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean b) {
            }

        });
    }

    /**
     * The page calls these methods on the WebView's JavaScript thread, not the main thread.
     * Anything touching views or starting activities is posted with runOnUiThread. Methods that
     * only forward to the presenter or set flags run directly on the calling thread.
     */
    public class JSBridge {
        @JavascriptInterface
        public void jumpOutside(String websiteUrl) {
            // The page's outside link is turned into a VIEW intent, but it opens only after the
            // user confirms the 4G recharge tip.
            Uri uri = Uri.parse(websiteUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            runOnUiThread(() -> showRechargeAlertDialog(intent));
        }

        @JavascriptInterface
        public void CloudBuried_point(String params) {
            // A null analytics payload is ignored. Anything else goes to the presenter unchanged.
            if (params == null) {
                return;
            }
            mCloudStorePresenter.cloudBuriedPoint(params);
        }

        /**
         * 支付方式，唤起微信支付
         */
        @JavascriptInterface
        public void EasyWeChatPayV2(String eseeid, String channel, String days, String type, String goodsId) {
            // Starts WeChat payment through the presenter and marks a WeChat hand-off, so the next
            // onResume asks whether payment finished. Any Alipay mark is cleared, so only one
            // prompt appears.
            mCloudStorePresenter.evocateEasyWeChatPay(eseeid, channel, days, type, goodsId);
            // 标志符，通知完成后进行回调
            isEasyWeChatPay = true;
            isEasyAliPay = false;
        }
        /**
         * The older bridge name. It forwards with a null goods id.
         */
        @JavascriptInterface
        public void EasyWeChatPay(String eseeid, String channel, String days, String type) {
            EasyWeChatPayV2(eseeid, channel, days, type, null);
        }

        /**
         * Opens the Alipay URL in the in-app WebViewActivity. The Alipay flag makes onResume show
         * the Alipay result prompt on return.
         */
        @JavascriptInterface
        public void OpenAlipayApp(String url) {
            Intent intent = new Intent(CloudStoreActivity03.this, WebViewActivity.class);
            intent.putExtra("url", url);
            isEasyAliPay = true;
            isEasyWeChatPay = false;
            startActivityForResult(intent, REQUEST_WEBVIEW);
        }

        /**
         * Records the outcome through the presenter. A paySuccess of 0 counts as success and
         * permanently sets mPayCloudSuit.
         */
        @JavascriptInterface
        public void Pay_status(String orderID, String eseeid, int paySuccess, int payType) {
            mCloudStorePresenter.recordLogAndUpload(orderID, eseeid, paySuccess, payType);
            if (!mPayCloudSuit) {
                mPayCloudSuit = paySuccess==0;
            }
        }

        /**
         * @param order       订单号
         * @param open        是否开启续费
         * @param payReason   支付原因
         */
        @JavascriptInterface
        public void continuousPackagePay(String order, int open, String payReason) {
            // open 0 requests a sign with mode 1 and open 1 with mode 2, both with 1 as the third
            // argument. Any other value is ignored.
            if (open == 0) {//开启续费
                mCloudStorePresenter.requestPaySign(order, 1, 1, payReason,"");
            } else if (open == 1) {//关闭续费
                mCloudStorePresenter.requestPaySign(order, 2, 1, payReason, "");
            }
        }

        /**
         * @param eseeid          当前设备
         * @param open            是否开启续费
         * @param payReason       支付原因
         * @param peroid_specific 套餐类别
         */
        @JavascriptInterface
        public void flowRechargeAutomaticRenewal(String eseeid, int open, String payReason, String peroid_specific) {
            // Only open 0 sends a request. Any other value does nothing.
            if (open == 0) {//开启续费
                mCloudStorePresenter.requestPaySign(eseeid, 1, 1, payReason, peroid_specific);
            }
        }

        /**
         * 4G商城支付宝自动续费开启流程
         *
         * @param eseeid          设备ID
         * @param peroid_specific 套餐类别
         */
        @JavascriptInterface
        public void fourGAutoRenewAli(String eseeid, String peroid_specific) {
            // Always uses mode 2 with IOT_SHOP as the reason, with the 4G package type passed
            // through.
            mCloudStorePresenter.requestPaySign(eseeid, 2, 1, IOT_SHOP, peroid_specific);
        }

        /**
         * Gives the page the same back behaviour as the hardware key, on the main thread.
         */
        @JavascriptInterface
        public void onClickBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        /**
         * Turns off the local API, closes every activity and opens the login screen as the new
         * task top.
         */
        @JavascriptInterface
        public void goAppLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    ApplicationHelper.getInstance().finishAllActivity();
                    Router.build("com.dalvafen.modulelogin.activity.UserLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .go(CloudStoreActivity03.this);
                }
            });
        }

        /**
         * The union entrance uses SmartScanUtil to choose between the smart scanner and the code
         * scanner. Without it, the device type chooser opens. The store stays open underneath.
         */
        @JavascriptInterface
        public void addDeviceByScan() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        SmartScanUtil.routeHelper(CloudStoreActivity03.this, isChine -> {
                            if (isChine) {
                                Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity")
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .go(CloudStoreActivity03.this);
                            } else {
                                Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity")
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .go(CloudStoreActivity03.this);
                            }
                        });
                    } else {
                        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
                                .go(CloudStoreActivity03.this);
                    }
                }
            });
        }

        /**
         * The route is appended directly to host + store path. For example
         * "src/OrderList/OrderList.html#/" opens the same page as from-type 15, without the common
         * query.
         */
        @JavascriptInterface
        public void loadUrl(String route) {
            // The URL is built on the bridge thread. Loading waits for the main thread and is
            // skipped if the activity is finishing.
            final String url = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudShop() + route;
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    Log.i(TAG, "run --url: " + url);
                    mWebView.loadUrl(url);
                }
            });
        }

        /**
         * Same close behaviour as the iosnavgoback URL.
         */
        @JavascriptInterface
        public void navGoBack() {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPayCloudSuit) {
                        LocalBroadcastManager.getInstance(CloudStoreActivity03.this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                    }
                    finish();
                }
            });
        }

        /**
         * Same as the iospushviewcontroller URL: it opens the cloud list and finishes without the
         * purchase broadcast.
         */
        @JavascriptInterface
        public void navGoCloudList() {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudDeviceListActivity")
                            .go(CloudStoreActivity03.this);
                    finish();
                }
            });
        }

        /**
         * Opens the support center in feedback mode for the given device.
         */
        @JavascriptInterface
        public void GoHelpPage(String eseeID) {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("feedback", true);
                    bundle.putString("esee_id", eseeID);
                    Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                            .with(bundle)
                            .go(CloudStoreActivity03.this);
                }
            });
        }

        /**
         * Chooses the scanner the same way as addDeviceByScan, but also finishes the store after
         * starting it.
         */
        @JavascriptInterface
        public void addDeviceByScanCode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        SmartScanUtil.routeHelper(CloudStoreActivity03.this, isChine -> {
                            if (isChine) {
                                Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity")
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .go(CloudStoreActivity03.this);
                            } else {
                                Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity")
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .go(CloudStoreActivity03.this);
                            }
                        });

                    } else {
                        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity")
                                .go(CloudStoreActivity03.this);
                    }
                    finish();
                }
            });
        }

        /**
         * The page can show and hide the native spinner around its own requests.
         */
        @JavascriptInterface
        public void nativeShowLoading() {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        }

        /**
         * 绑定设备
         */
        @JavascriptInterface
        public void bindDevice(String serviceCode, String recordKey, String deviceID) {
            // The caller is marked RESULT_OK with no data before the bind starts. The presenter
            // gets only the service code and record key.
            setResult(RESULT_OK);
            mCloudStorePresenter.handleBindDevice(serviceCode, recordKey);
        }

        /**
         * Starts a trial through the presenter with the device type and whether the motion option
         * was clicked.
         */
        @JavascriptInterface
        public void trialDevice(String serviceCode, int devicetype, String deviceID, boolean isClickMotion) {
            mCloudStorePresenter.handleTrialDevice(serviceCode, devicetype, isClickMotion);
        }

        /**
         * 弹出toast
         *
         * @param noticeStr 提示信息
         */
        @JavascriptInterface
        public void showToast(final String noticeStr) {
            // The bridge's own showToast hides the activity method, so the outer one is called by
            // its qualified name on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CloudStoreActivity03.this.showToast(noticeStr);
                }
            });
        }

        /**
         * 跳转帮助界面
         */
        @JavascriptInterface
        public void showHelp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(CloudStoreActivity03.this, CloudFunctionHelp.class));
                }
            });
        }

        /**
         * Only the device id and channel count are used here.
         */
        @JavascriptInterface
        public void connectDevice(String eseeId, String tango, String recordKey, int chanelCount) {
            mCloudStorePresenter.connectDevice(eseeId, chanelCount);
        }

        /**
         * 兑换方式选择，决定智能扫描还是相机
         */
        @JavascriptInterface
        public void exchangeMethod() {
            // With the smart scanner, exchange opens directly for REQUEST_EXCHANGE_CLOUD.
            // Otherwise the camera permission is checked first. Without it the permission is
            // requested, and the grant continues in onRequestPermissionsResult.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    SmartScanUtil.routeHelper(CloudStoreActivity03.this, isChine -> {
                        if (isChine) {
                            Router.build("com.dalvafen.device.activity.smartscan.SmartScanActivity")
                                    .with("cloudExchange", true)
                                    .with("otherAddWay", false)
                                    .requestCode(REQUEST_EXCHANGE_CLOUD)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .go(CloudStoreActivity03.this);
                        } else {
                            //  检测相机权限
                            if (!PermissionUtil.isHasCameraPermission(CloudStoreActivity03.this)) {
                                PermissionUtil.requestCameraPermission(CloudStoreActivity03.this);
                            } else {
                                Router.build("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity")
                                        .requestCode(REQUEST_EXCHANGE_CLOUD)
                                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .go(CloudStoreActivity03.this);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void getODMData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    // The config JSON is passed in as an object literal, so getODM receives a
                    // parsed object rather than a string.
                    String jaCloudstore = ODMUtil.getJaCloudStoreStr();
                    mWebView.loadUrl("javascript:getODM(" + jaCloudstore + ")");
                }
            });
        }

        /**
         * These payment starters forward the page's arguments unchanged. The presenter reports
         * back through loadJSPayCall and loadJSPayFailed.
         */
        @JavascriptInterface
        public void evocateAliPay(String s, String s1) {
            mCloudStorePresenter.evocateAliPay(s, s1);
        }

        @JavascriptInterface
        public void evocateWeChatPay(String s, String s1) {
            mCloudStorePresenter.evocateWeChat(s, s1);
        }

        @JavascriptInterface
        public void evocateAliPay_Third(String s, int i) {
            mCloudStorePresenter.evocateAliPayThird(s, i);
        }

        @JavascriptInterface
        public void evocateWeChatPay_Third(String s, int i) {
            mCloudStorePresenter.evocateWeChatPayThird(s, i);
        }

        @JavascriptInterface
        public void gotoCloudIntroduce() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Router.build("com.bradelor.moduleperson.activity.cloud.CloudIntroduceActivity")
                            .go(CloudStoreActivity03.this);
                }
            });
        }

        /**
         * Forwards to the presenter, which is expected to answer through one of the
         * loadJS/loadCall methods.
         */
        @JavascriptInterface
        public void getCacheDeviceType() {
            mCloudStorePresenter.getCacheDeviceType();
        }

        /**
         * 判断设备是否是4G云型号
         *
         * @param serviceCode 设备ID
         * @param cardAddress
         * @param autoRenew
         * @param showTrialTips
         * @param devicetype    设备型号
         * @param vendor        商家ID
         */
        @JavascriptInterface
        public void getDeviceModel(String serviceCode, String cardAddress, String autoRenew, int devicetype, String vendor, String showTrialTips) {
            // The presenter gets only the service code and device type, for the 4G model check.
            mCloudStorePresenter.getDeviceModel(serviceCode, devicetype);
        }

        /**
         * One entry point for the free-cloud ad flow. The reply or the ad runs on the main thread
         * and is skipped if the activity is finishing. A type other than the two handled ones does
         * nothing.
         */
        @JavascriptInterface
        public void FreeCloudStorage(String type, String params) {
            CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }

                    // The reply always repeats the request type, for example
                    // {"type":"alreadySee","data":[{"eseeid":"A1","see_ad_status":2}]}.
                    JsonObject result = new JsonObject();
                    result.addProperty("type", type);

                    if (TextUtils.equals(ALREADY_SEE, type)) {
                        JsonArray jsonArr = new JsonArray();
                        List<AdCloudInfo> adCloudInfos = HabitCache.getAdCloudInfos();
                        JsonObject jsonOj;
                        // Only cached devices marked not-remind are reported. status is 2 when the
                        // reward was received on the current GMT day and 1 otherwise.
                        for (AdCloudInfo info : adCloudInfos) {
                            if (info.isNotRemind()) {
                                jsonOj = new JsonObject();
                                jsonOj.addProperty("eseeid", info.getEseeid());
                                jsonOj.addProperty("see_ad_status", DateUtil.isTheSameDay(info.getReceiveTime(), System.currentTimeMillis(), "GMT") ? 2 : 1);
                                jsonArr.add(jsonOj);
                            }
                        }
                        result.add("data", jsonArr);
                        mWebView.loadUrl("javascript:CallFreeCloudStorage(" + result + ")");
                    } else if (TextUtils.equals(UP_SERVICE, type)) {
                        // params must be a JSON object with "eseeid" and "pack". The pack is
                        // serialised again and read back as GoodsInfo so Gson maps it to that
                        // type.
                        Map map = JAGson.getInstance().fromJson(params, Map.class);
                        DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice((String) map.get("eseeid"));
                        Map dataMap = (Map) map.get("pack");
                        String json = JAGson.getInstance().toJson(dataMap);
                        GoodsInfo goodsInfo = JAGson.getInstance().fromJson(json, GoodsInfo.class);

                        // The ad starts only when both the device and the package are resolved.
                        // Otherwise nothing happens and the page gets no reply.
                        if (deviceWrapper != null && goodsInfo != null) {
                            showAdCloud(deviceWrapper, goodsInfo);
                        }
                    }
                }
            });
        }
    }

    public void showAdCloud(DeviceWrapper deviceWrapper, GoodsInfo goodsInfo) {
        // The spinner stays up until the ad reports that it is shown, ready or failed.
        showLoading();
        // The listener is replaced on every call, so only the latest device and package are
        // claimed when an ad closes.
        mRewardAD.setAdListener(new AdListener() {
            @Override
            public void onAdShow(boolean success, Object... msgs) {
                dismissLoading();
            }

            @Override
            public void onAdFailed(boolean success, String errorMsg) {
                dismissLoading();
                JAToast2.makeText(CloudStoreActivity03.this, getSourceString(SRC_devicelis_Get_failed)).show();
            }

            @Override
            public void onAdReady() {
                dismissLoading();
            }

            @Override
            public void onAdDismissed() {
                // Closing after a reward claims the promotion cloud through the presenter, with
                // loading shown until showAdCloudBuyResult. Closing without a reward only shows
                // the failure toast.
                if (mPlayEndAdVideo) {
                    showLoading();
                    mCloudStorePresenter.bindPromotionCloud(deviceWrapper, goodsInfo);
                } else {
                    JAToast2.makeText(CloudStoreActivity03.this, getSourceString(SRC_devicelis_Get_failed)).show();
                }
                // Cleared after every close, so the next ad must earn its own reward.
                mPlayEndAdVideo = false;
            }

            @Override
            public void onAdReward() {
                mPlayEndAdVideo = true;
            }

            @Override
            public void onAdClick(String id) {
            }

            @Override
            public void onAdLoading(String msg, String id) {
            }
        });
        // load and show are called one after the other. Readiness and failure come back through
        // the listener above.
        mRewardAD.load();
        mRewardAD.show();
    }

    @Override
    public void showAdCloudBuyResult(String eseeid, boolean isSuccess) {
        // The presenter may call from any thread, so toasts and the WebView call are posted to the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                if (isSuccess) {
                    JAToast2.makeText(CloudStoreActivity03.this, getSourceString(SRC_devicelis_Get_successfully_tomorrow_mall)).show();
                } else {
                    JAToast2.makeText(CloudStoreActivity03.this, getSourceString(SRC_devicelis_Get_failed)).show();
                }

                JsonObject result = new JsonObject();
                result.addProperty("type", GOT_CLOUD);
                JsonArray jsonArr = new JsonArray();
                // The reply lists only the first cached entry whose id matches, with the same 2
                // (same GMT day) or 1 status. With no match, "data" is an empty array but the
                // GOT_CLOUD reply is still sent.
                List<AdCloudInfo> adCloudInfos = HabitCache.getAdCloudInfos();
                for (AdCloudInfo info : adCloudInfos) {
                    if (!TextUtils.equals(eseeid, info.getEseeid())) {
                        continue;
                    }
                    JsonObject jsonOj = new JsonObject();
                    jsonOj.addProperty("eseeid", info.getEseeid());
                    jsonOj.addProperty("see_ad_status", DateUtil.isTheSameDay(info.getReceiveTime(), System.currentTimeMillis(), "GMT") ? 2 : 1);
                    jsonArr.add(jsonOj);
                    break;
                }
                result.add("data", jsonArr);
                mWebView.loadUrl("javascript:CallFreeCloudStorage(" + result + ")");
            }
        });
    }
}
