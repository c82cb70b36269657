/*
 * Shows the SIM card state of one 4G device, found by the "uid_key" extra, and lets the user
 * unlock a card whose status is 3 or go and recharge its data. onCreate runs initData, which finds
 * the device and computes mFlowEmpty, and then initView, which draws the status badge and the help
 * text from that state. Tapping the badge either shows the no-data dialog or calls activeCard. The
 * server reply is posted through mHandler, and a success or failure dialog follows. A successful
 * unlock or recharge sets mOperation, which decides the result code returned when the page closes.
 */
package com.bravora.modulemain.activity.lte;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.pojo.CardUnLockInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

/**
 * 4G SIM卡解锁页面
 */
public class SimCardUnlockActivity extends BaseActivity {

    private static final String TAG = "SimCardUnlockActivity";

    /**
     * Request code that onActivityResult compares against; only a result carrying this code can
     * trigger a status requery.
     */
    private static final int REQUEST_LTE_RECHARGE = 0x317;

    /**
     * String ids used in order by the help-text loop in initView. The first two fill one TextView
     * each, and the last two are joined into a single TextView whose second half is a clickable
     * recharge link.
     */
    private static final int[] IDS = new int[]{
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_how_to_unlock,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_way,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_not_unlock_reason,
            SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now_page
    };
    @BindView(R.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R.id.tv_unlock)
    TextView mUnlockTv;
    @BindView(R.id.ll_unlock_layout)
    LinearLayout mUnlockLayout;
    @BindView(R.id.tv_status)
    TextView mStatusTv;
    private DeviceWrapper mDeviceWrapper;
    private CommonTipDialog mRechargeDialog;
    /**
     * Set once an unlock or a recharge succeeds; setResultCallback turns it into RESULT_OK, and
     * otherwise the caller gets RESULT_CANCELED.
     */
    private boolean mOperation;
    private LoadingDialog mLoadingDialog;
    private Handler mHandler;
    private CommonTipDialog mActiveFailedDialog;
    private CommonTipDialog mActiveSuccessDialog;
    /**
     * True when the card is locked (status 3) and has no usable data; it sends unlock taps to the
     * recharge dialog instead of the server call. updateFlowStatus only ever sets it to true, so a
     * later recompute does not clear it.
     */
    private boolean mFlowEmpty;
    /**
     * Guards onUnlockClick so that after a successful unlock on this page, further taps on the
     * badge do nothing.
     */
    private boolean mIsUnlockSuccess;
    // 登录提示弹窗
    private LoginAlertDialog mLoginAlertDialog;

    // 4G充值提示
    private CommonTipDialog m4GRechargeTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity_sim_card_unlock);

        // Views must be bound before initView touches mUnlockTv, mStatusTv and mUnlockLayout.
        ButterKnife.bind(this);

        // Order matters: initView reads mDeviceWrapper and mFlowEmpty, and both are set here.
        initData();

        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each dialog is dismissed while the activity is being destroyed so none stays on screen,
        // then its reference is dropped so the show helpers would build a fresh one.
        if (null != mRechargeDialog) {
            if (mRechargeDialog.isShowing()) {
                mRechargeDialog.dismiss();
            }
            mRechargeDialog = null;
        }

        if (null != mLoadingDialog) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }

        if (null != mActiveFailedDialog) {
            if (mActiveFailedDialog.isShowing()) {
                mActiveFailedDialog.dismiss();
            }
            mActiveFailedDialog = null;
        }

        if (null != mActiveSuccessDialog) {
            if (mActiveSuccessDialog.isShowing()) {
                mActiveSuccessDialog.dismiss();
            }
            mActiveSuccessDialog = null;
        }

        if (null != mLoginAlertDialog) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }

        if (null != m4GRechargeTipDialog) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        // Drops any result already posted and nulls the handler. The network callbacks check for
        // null and then post nothing, so late replies don't touch destroyed views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a recharge reply with a true "bundle_recharge_result" extra counts; a missing
        // intent or a false value leaves the page unchanged.
        if (requestCode == REQUEST_LTE_RECHARGE && null != data) {
            boolean rechargeSuccess = data.getBooleanExtra("bundle_recharge_result", false);
            if (rechargeSuccess) {
                // Marks the page as changed and reads the traffic from the device again, which may
                // then show the success dialog if data is left.
                mOperation = true;
                queryCardStatus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResultCallback();
        super.onBackPressed();
    }

    private void initView() {

        // In right-to-left locales the back arrow is mirrored by rotating its container 180
        // degrees.
        boolean isRtlLayout = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        if (isRtlLayout) {
            mTitleBackFl.setRotation(180);
        }

        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status));

        // The X35 style uses a light status bar with dark icons, a transparent action bar, and a
        // dark title and back icon. It also turns the state block into a rounded card with 12dp
        // margins on every side and 44dp of bottom padding.
        if(ListConstants.X35_STYLE_ENABLED){

            if(StatusBarUtils.isStatusBarEnable(this)){
                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                StatusBarUtils.setTranslucentStatus(this);
                StatusBarUtils.setStatusBarColor(this,getResources().getColor(com.bravora.commonutils.R.color.src_c56));
                StatusBarUtils.setStatusBarDarkTheme(this, true);
            }
            setActionBarColor(Color.TRANSPARENT);

            ((TextView) findViewById(R.id.common_title_tv)).setTextColor(0xFF333333);
            ((ImageView) findViewById(R.id.common_title_back_iv)).setImageTintList(ColorStateList.valueOf(0xFF333333));

            LinearLayout llStateLayout = findViewById(R.id.ll_state_layout);

            llStateLayout.setBackgroundResource(R.drawable.bg_tint_c8dp);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llStateLayout.getLayoutParams();

            int padding = (int) DisplayUtil.dip2px(this,12);

            params.setMargins(padding,padding,padding,padding);

            llStateLayout.setLayoutParams(params);

            // Keeps the current start, top and right padding and replaces only the bottom one with
            // 44dp.
            llStateLayout.setPadding(llStateLayout.getPaddingStart(),llStateLayout.getPaddingTop(),llStateLayout.getPaddingRight(),(int) DisplayUtil.dip2px(this,44));

        }

        // 0:未知 1:正常 2:可激活 3:待解锁 4:失效 5:可测试
        switch (mDeviceWrapper.getLTE().getCardStatus()) {
            // Only status 3 shows the unlock help block. Every other listed status hides it, and a
            // value outside 0 to 5 matches no case and leaves the layout as inflated.
            case 0:
                mUnlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_unknown);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_card_unknown);
                mUnlockLayout.setVisibility(View.GONE);

                break;
            case 1:
                mUnlockTv.setText(SrcStringManager.SRC_tfCard_normal);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
                mUnlockLayout.setVisibility(View.GONE);
                break;
            case 2:
                mUnlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_Activability);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_can_be_activated);
                mUnlockLayout.setVisibility(View.GONE);

                break;
            case 3:
                mUnlockTv.setText(SrcStringManager.SRC_devicesetting_unloack);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_locked);
                mUnlockLayout.setVisibility(View.VISIBLE);
                // With a locked card and no data, the recharge dialog appears as soon as the page
                // opens, before the user taps anything.
                if (mFlowEmpty) {
                    showRechargeDialog();
                }

                break;
            case 4:
                mUnlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_invalid);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_lock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_car_invalid);
                mUnlockLayout.setVisibility(View.GONE);
                break;

            case 5:
                mUnlockTv.setText(SrcStringManager.SRC_devicesetting_4G_device_testable);
                mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_device_sim_card_testable);
                mUnlockLayout.setVisibility(View.GONE);
                break;
        }

        // Walks the help block's children. i counts every child, while nextIndex counts only ids
        // used, so a non-TextView child makes them differ. Once all four ids are used, any further
        // TextViews keep their layout text.
        for (int i = 0, nextIndex = 0; i < mUnlockLayout.getChildCount(); i++) {
            View child = mUnlockLayout.getChildAt(i);
            // In X35 style the first child is hidden. The child at i == 3 gets 11sp translucent
            // grey text, other text children get 15sp, and only the child at i == 1 gets a 44dp
            // top margin.
            if(i == 0 && ListConstants.X35_STYLE_ENABLED){
                child.setVisibility(View.GONE);
            }

            if (child instanceof TextView && nextIndex < IDS.length) {
                if(ListConstants.X35_STYLE_ENABLED){
                    TextView textView = (TextView) child;
                    if(i == 3){
                        textView.setTextSize(11);
                        textView.setTextColor(0x7F333333);
                    }else{
                        textView.setTextSize(15);
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.topMargin = i == 1 ?(int) DisplayUtil.dip2px(this,44):0;
                    textView.setLayoutParams(params);

                }
                // The third filled TextView takes two ids at once. For example, a first part of 10
                // characters gives start 11, just past the joining space, and a 6-character link
                // gives end 17, so only the link text is clickable.
                if (nextIndex == 2) {
                    String textBefore = getSourceString(IDS[nextIndex++]);
                    int start = textBefore.length() + 1;
                    String textClick = getSourceString(IDS[nextIndex++]);
                    int end = start + textClick.length();
                    SpannableString spannableString = new SpannableString(textBefore + " " + textClick);
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The link does nothing when canRecharge is false. With a recharge URL
                            // it opens that URL through a confirm dialog. Without one, local mode
                            // asks the user to log in, and otherwise the cloud store page opens
                            // with this device's uid and "from" set to 22.
                            LTEAPI lte = mDeviceWrapper.getLTE();

                            if (lte.canRecharge()) {
                                String rechargeUrl = lte.getRechargeUrl();
                                if (!TextUtils.isEmpty(rechargeUrl)) {
                                    Uri uri = Uri.parse(rechargeUrl);

                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);

                                    showRechargeAlertDialog(intent);


                                } else {
                                    if (OpenAPIManager.getInstance().isLocalMode()) {
                                        showLoginAlertDialog();
                                    } else {
                                        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                                .with("uid_key", mDeviceWrapper.getUID())
                                                .with("from", 22)
                                                .go(SimCardUnlockActivity.this);
                                    }
                                }
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link uses a fixed ARGB colour in X35 style and the src_c1 colour
                            // otherwise, and it is always underlined.
                            ds.setColor(ListConstants.X35_STYLE_ENABLED?0xFFFF6600:getResources().getColor(R.color.src_c1));
                            ds.setUnderlineText(true);
                        }
                    }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    TextView textView = (TextView) child;
                    textView.setText(spannableString);
                    // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it
                    // would be ignored.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ((TextView) child).setText(IDS[nextIndex++]);
                }
            }
        }
    }

    private void initData() {
        // Without extras, or for an unknown uid, mDeviceWrapper stays null. initView reads it
        // without a null check, so the page needs a valid "uid_key" extra.
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            String uid = bundle.getString("uid_key");
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
        }

        updateFlowStatus();

        // Created on the thread running onCreate, so runnables posted from the network callbacks
        // run on that thread.
        mHandler = new Handler();
    }

    private void updateFlowStatus() {
        if (null != mDeviceWrapper) {
            LTEAPI lte = mDeviceWrapper.getLTE();

            float leftPercent = lte.getLeftFlowPercent();

            // 流量已到期但仍有剩余流量
            boolean isFlowEmpty = lte.getFlowStopTime() > 0
                    && lte.isExpired()
                    && lte.getAllFlow() > 0
                    && lte.getLeftFlow() > 0;

            // X35 风格下，0.01 的占位流量值按无流量处理
            if(ListConstants.X35_STYLE_ENABLED
                    && leftPercent == 0.01f
                    && lte.getUsedFlow() == 0
                    && lte.getUnUsedFlow() == 0
                    && lte.getAllFlow() == 0.01f ){
                leftPercent = 0.00f;
            }
            // Either a zero percentage left or an expired plan that still reports remaining data
            // counts as empty, but only a locked card (status 3) records it. Example: in X35
            // style, leftPercent 0.01 with used and unused 0 and all 0.01 becomes 0 and so counts
            // as empty.
            if (leftPercent == 0f || isFlowEmpty) {
                if (lte.getCardStatus() == 3) {
                    mFlowEmpty = true;
                }
            }
        }
    }

    @OnTouch(R.id.tv_unlock)
    public boolean onTouch(View view, MotionEvent event) {
        if (null != mDeviceWrapper) {
            // Only a locked card gets the pressed-state dimming.
            boolean enable = mDeviceWrapper.getLTE().getCardStatus() == 3;

            int actionMasked = event.getAction();
            // Down and move dim the badge to 80% opacity when locked. Any other action, such as up
            // or cancel, restores full opacity whatever the status.
            if (actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_MOVE) {
                if (enable) {
                    view.setAlpha(0.8f);
                }
            } else {
                view.setAlpha(1.0f);
            }
        }

        // Returning false leaves the event unconsumed, so the view's click handling, and with it
        // onUnlockClick, still runs.
        return false;
    }

    @OnClick(R.id.common_title_back_fl)
    public void onBackClick(View view) {
        // Same result handling as onBackPressed, so the title back button and the system back key
        // return the same code.
        setResultCallback();
        finish();
    }

    @OnClick(R.id.tv_unlock)
    public void onUnlockClick(View view) {
        if (null != mDeviceWrapper) {
            boolean locked = mDeviceWrapper.getLTE().getCardStatus() == 3;
            // Taps do nothing unless the card is locked and not yet unlocked here. A card without
            // data goes to the recharge prompt instead of the server.
            if (locked && !mIsUnlockSuccess) {
                if (mFlowEmpty) {
                    showRechargeDialog();
                } else {
                    activeCard();
                }

            }
        }
    }

    private void setResultCallback() {
        Intent result = new Intent();
        // The intent carries no extras; callers read only the result code.
        setResult(mOperation ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /**
     * 提示流量不足无法解锁弹框
     */
    private void showRechargeDialog() {

        // Built and set up once, then reused; a later call only shows it again if it is hidden.
        if (mRechargeDialog == null) {

            mRechargeDialog = new CommonTipDialog(this);
            mRechargeDialog.show();
            mRechargeDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow_unlock);
            mRechargeDialog.setContentMargins(14, 40, 14, 27);

            mRechargeDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRechargeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            mRechargeDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mRechargeDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // In local mode a login prompt is shown instead of opening the cloud store
                    // page for this device.
                    if (OpenAPIManager.getInstance().isLocalMode()) {
                        showLoginAlertDialog();
                    } else {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                                .with("uid_key", mDeviceWrapper.getUID())
                                .with("from", 22)
                                .go(SimCardUnlockActivity.this);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byButton) {

                }
            });
        }

        if (!mRechargeDialog.isShowing()) {
            mRechargeDialog.show();
        }
    }

    /**
     * 显示激活失败弹框
     */
    private void showActiveFailedDialog() {
        // No click listener is set here, and the cancel button is hidden, leaving a single confirm
        // button.
        if (mActiveFailedDialog == null) {

            mActiveFailedDialog = new CommonTipDialog(this);
            mActiveFailedDialog.show();
            mActiveFailedDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_fail_detail);
            mActiveFailedDialog.setContentMargins(21, 20, 21, 15);

            mActiveFailedDialog.hideCancelBtn();
            mActiveFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mActiveFailedDialog.mTitleTv.setVisibility(View.VISIBLE);
            mActiveFailedDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_fail);
            mActiveFailedDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_c11));
        }

        if (!mActiveFailedDialog.isShowing()) {
            mActiveFailedDialog.show();
        }
    }

    /**
     * 显示激活成功弹框
     */
    private void showActiveSuccessDialog() {
        if (mActiveSuccessDialog == null) {

            mActiveSuccessDialog = new CommonTipDialog(this);
            mActiveSuccessDialog.show();
            mActiveSuccessDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_unlock_time);
            mActiveSuccessDialog.setContentMargins(21, 20, 21, 15);

            mActiveSuccessDialog.hideCancelBtn();
            mActiveSuccessDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mActiveSuccessDialog.mTitleTv.setVisibility(View.VISIBLE);
            mActiveSuccessDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_activated_success);

            // Confirming redraws the badge, status text and help block in the normal state
            // locally, without asking the device or server for the new status.
            mActiveSuccessDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mUnlockTv.setText(SrcStringManager.SRC_tfCard_normal);
                    mUnlockTv.setBackgroundResource(R.drawable.main_shape_sim_card_unlock);
                    mStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal);
                    mUnlockLayout.setVisibility(View.GONE);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byButton) {

                }
            });
        }

        if (!mActiveSuccessDialog.isShowing()) {
            mActiveSuccessDialog.show();
        }
    }

    /**
     * Shares mLoadingDialog with activeCard; the dialog is created on first use and dismissed when
     * the reply is handled.
     */
    private void queryCardStatus() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
        LTEAPI lte = mDeviceWrapper.getLTE();
        lte.checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(String cmd, int status, int cmdType) {
                // A null handler means onDestroy has run, so the result is dropped. Otherwise the
                // reply is handled through mHandler, where the dialogs and views are updated.
                if (null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // A negative status is treated as a failed query and shows nothing.
                            // Otherwise the flow state is recomputed, and the success dialog
                            // appears only when some data remains.
                            if (status >= 0) {
                                updateFlowStatus();
                                if (lte.getLeftFlow() > 0) {// 余量大于0才显示激活成功
                                    showActiveSuccessDialog();
                                }
                            }
                        }
                    });
                }
            }
        }, true);
    }

    private void activeCard() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();

        LTEAPI lte = mDeviceWrapper.getLTE();
        // Sends the card's ICCID and the device's eseeid to the server, and the reply is parsed
        // into CardUnLockInfo.
        OpenAPIManager.getInstance().getIOTController().unLockCard(lte.getICCID(), mDeviceWrapper.getInfo().getEseeid(), CardUnLockInfo.class, new JAResultListener<Integer, CardUnLockInfo>() {
            @Override
            public void onResultBack(Integer appendInt, CardUnLockInfo baseInfo, IOException e) {
                if (null != mHandler) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadingDialog.dismiss();
                            // Success needs a parsed reply whose ack equals 200. A null reply or
                            // any other ack shows the failure dialog.
                            if (null != baseInfo && baseInfo.getAck() == HttpURLConnection.HTTP_OK) {
                                mOperation = true;
                                // Setting mIsUnlockSuccess turns later badge taps into no-ops, and
                                // mOperation makes the page return RESULT_OK.
                                mIsUnlockSuccess = true;
                                showActiveSuccessDialog();
                            } else {
                                showActiveFailedDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Used both by the no-data dialog and by the recharge link when the app is in local mode; it
     * is created once and only shown if it is hidden.
     */
    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }

        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    /**
     * 显示充值提示弹窗
     */
    private void showRechargeAlertDialog(Intent intent) {

        // The first call builds the dialog around the given intent. Later calls only show it
        // again, so the intent passed then is not used, and confirm still opens the first one.
        if (null == m4GRechargeTipDialog) {
            show4GRechargeTipsDialog(intent);
        } else {
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }

    private void show4GRechargeTipsDialog(Intent intent) {
        // Confirm dismisses the dialog and then starts the view intent through IntentUtils; cancel
        // only dismisses it.
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);

        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
                IntentUtils.startActivity(SimCardUnlockActivity.this, intent);
            }

            @Override
            public void cancel(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean byButton) {

            }
        });

    }

}
