/*
 * Shows the steps to take before adding a device and checks Wi-Fi when the prepare button is
 * tapped. If Wi-Fi is off, a tip dialog offers the system Wi-Fi settings; otherwise the router
 * opens the code scan screen. The WifiManager is fetched in initData and dropped in onDestroy,
 * after which a tap does nothing. The dialog is built on first need, reused after that, and
 * dismissed in onDestroy.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.bravora.modulesrc.SrcStringManager.*;

public class AddPrepareActivity extends BaseActivity {

    private static final String TAG = "AddPrepareActivity";

    @BindView(R.id.add_prepare_tv)
    TextView mAddPrepareTv;
    @BindView(R.id.add_tip_1_tv)
    TextView mAddTip1Tv;
    @BindView(R.id.add_tip_2_tv)
    TextView mAddTip2Tv;
    @BindView(R.id.add_tip_3_tv)
    TextView mAddTip3Tv;
    @BindView(R.id.add_pic_1_iv)
    ImageView mAddPic1Iv;
    @BindView(R.id.add_pic_2_iv)
    ImageView mAddPic2Iv;

    private WifiManager mWifiManager;
    private CommonTipDialog mWifiDialog;

    /**
     * String ids for the first two tips. The second tip is styled in initView and is highlighted
     * only when its text holds at least two quote marks.
     */
    private static final int[] TIP_TEXT = new int[] {
        SRC_adddevice_prompt_step_1,
        SRC_adddevice_prompt_step_2,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_add_prepare);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SRC_adddevice_prompt));
        mAddPrepareTv.setText(SRC_adddevice_ready);

        mAddTip1Tv.setText(TIP_TEXT[0]);
        String text = getSourceString(TIP_TEXT[1]);
        // The character class covers straight, curly, corner, low and guillemet quote marks, so
        // translations using any of them get highlighted.
        String regex = "[“”\"「」„«»]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        int start = -1;
        int end = -1;

        // highlight the text between the first and the last quotation mark
        while (matcher.find()) {
            // start keeps the first match, while every later match overwrites end, so end finishes
            // at the last mark. For example, in Tap "Next" here the marks at 4 and 9 give start 4
            // and end 9.
            if (start == -1) {
                start = matcher.start();
            } else {
                end = matcher.start();
            }
        }

        ForegroundColorSpan dealColor = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        SpannableString spannableString = new SpannableString(text);
        // Both marks are needed; with zero or one mark, end stays -1 and the text is shown
        // unstyled. start + 1 skips the opening mark, and the end index excludes the closing mark,
        // so the example colors 5 to 9, the word Next.
        if (start != -1 && end != -1) {
            spannableString.setSpan(dealColor, start + 1, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mAddTip2Tv.setText(spannableString);

        // The third tip view is hidden on this screen.
        mAddTip3Tv.setVisibility(View.GONE);
    }

    private void initData() {
        // The manager comes from the application context, not the activity, so it is not tied to
        // this activity's lifetime.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing before dropping the reference keeps a showing dialog from outliving the
        // activity.
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        mWifiManager = null;
    }

    @OnClick(R.id.add_prepare_tv)
    public void onPrepareClicked() {
        checkPermission();
    }

    private void checkPermission() {
        // This is null after onDestroy or if the system returned no service; in that case the tap
        // is ignored.
        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                showNoWifiPermissionDialog();
            } else {
                Router.build("com.dalvafen.device.activity.scan.CodeScanV4Activity")
                        .go(this);
            }
        }
    }

    /**
     * Builds and configures the dialog only on the first call. Later calls reuse it and show it
     * only when it is hidden.
     */
    private void showNoWifiPermissionDialog() {
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(AddPrepareActivity.this);
            // The dialog is shown before its text views are set. After this first show, the
            // isShowing check below skips a second show.
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    // Opens the system Wi-Fi settings. Nothing here checks Wi-Fi again on return,
                    // so the user has to tap the prepare button again.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void dismiss(boolean confirm) {

                }
            });
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

}
