/*
 * Collects the Wi-Fi name and password the camera should use and passes them on to
 * QrPairCodeActivity inside a DeviceSetupInfo. onCreate takes the setup info from the intent, or
 * starts a fresh one. onResume fills the name from the phone's current Wi-Fi while the field is
 * still empty. onViewClicked handles the next button, the password eye and the Wi-Fi list icon.
 * The same DeviceSetupInfo object is filled in here and then sent on as an intent extra.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Chooses the Wi-Fi the camera is to join and its password; next shows the QR code that carries
 * them to the camera ({@link QrPairCodeActivity}).
 */
public class SelectWifiForQrPairActivity extends BaseActivity {

    FrameLayout mCommonTitleRightFl;
    TextView mCommonTitleRightTv;
    TextView mConnectWifiTv;
    TextView mWifiDemandTv;
    EditText mWifiSsidEdt;
    ImageView mWifiListIv;
    EditText mWifiPwdEdt;
    ImageView mEyePwdIv;
    LinearLayout mSsidLayout;
    TextView mWiFiPrefixTv;
    LinearLayout mRemindLl;
    TextView mRemindTv;

    /**
     * Never null after onCreate; an empty one is made when the intent carries none.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Whether the password is shown as plain text; it starts false, matching a hidden field.
     */
    private boolean mPwdShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_select_wifi_for_qr_pair);
        ButterKnife.bind(this);
        // The extra key is the same one this page uses when it starts QrPairCodeActivity, so the
        // info passes between the pages under one name.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra(QrPairCodeActivity.BUNDLE_DEVICE_SETUP_INFO);
        if (mSetupInfo == null) {
            mSetupInfo = new DeviceSetupInfo();
        }
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_addDevice_into_WIFI));
        mCommonTitleRightTv.setText(SrcStringManager.SRC_next);
        mConnectWifiTv.setText(SrcStringManager.SRC_addevice_select_router_WiFi);
        mWifiDemandTv.setText(SrcStringManager.SRC_addevice_tip_5G);
        mWifiSsidEdt.setHint(SrcStringManager.SRC_addDevice_WiFi_name);
        mWifiPwdEdt.setHint(SrcStringManager.SRC_addevice_input_router_WiFi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the phone's own Wi-Fi is offered first
        if (TextUtils.isEmpty(mWifiSsidEdt.getText())) {
            Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
            if (wifi != null && wifi[0] != null) {
                mWifiSsidEdt.setText((String) wifi[0]);
                // Index 0 is read as the name and index 1 as the BSSID. The BSSID is stored only
                // during this automatic fill.
                mSetupInfo.getUserWifi().setBSSID((String) wifi[1]);
            }
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.common_title_right_tv) {
            // The name is trimmed and must not be empty. The password is taken exactly as typed,
            // including spaces and the empty string.
            String ssid = mWifiSsidEdt.getText().toString().trim();
            if (TextUtils.isEmpty(ssid)) {
                showToast(SrcStringManager.SRC_addDevice_WiFi_name);
                return;
            }
            mSetupInfo.getUserWifi().setSSID(ssid);
            mSetupInfo.getUserWifi().setPassword(mWifiPwdEdt.getText().toString());
            Intent intent = new Intent(this, QrPairCodeActivity.class);
            intent.putExtra(QrPairCodeActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo);
            // This page is not finished, so going back from the QR page returns here with the
            // fields still filled.
            startActivity(intent);
        } else if (id == R.id.eye_pwd_iv) {
            mPwdShown = !mPwdShown;
            // Switching between the visible and the hidden password variation of a text input
            // toggles the masking without changing the text.
            mWifiPwdEdt.setInputType(mPwdShown ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEyePwdIv.setImageResource(mPwdShown ? R.mipmap.device_icon_add_show : R.mipmap.device_icon_add_hide);
        } else if (id == R.id.wifi_list_iv) {
            // Opens the system Wi-Fi settings. A network picked there only reaches the name field
            // through onResume if the field was left empty.
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
