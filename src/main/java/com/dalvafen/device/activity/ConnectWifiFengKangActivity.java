/*
 * The Wi-Fi name starts from the phone's current network and can be edited. onClickConnectDevice
 * checks the name, packs it with the password into a DeviceSetupInfo and opens QrPairCodeActivity.
 * The public click methods take no arguments and read the view fields that ButterKnife fills in
 * onCreate.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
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
 * Takes the Wi-Fi (name and password) the device is to join, then shows the pairing code that
 * carries them to it.
 */
public class ConnectWifiFengKangActivity extends BaseActivity {

    LinearLayout mRootLl;
    TextView mCommonTitleTv;
    EditText mSSIDEdt;
    TextView mInputSsidTv;
    EditText mPasswordEdt;
    ImageView mEyeIv;
    Button mConnectDeviceBtn;
    TextView mWifiTv;
    TextView mTipTv;
    ImageView mRefreshIv;

    /**
     * Each eye click flips it, and the input type and icon follow.
     */
    private boolean mPwdShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_wifi_fengkang);
        // Must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.bind(this);
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_into_WIFI);
        mConnectDeviceBtn.setText(SrcStringManager.SRC_next);
        // Fills the name from the current Wi-Fi right away.
        onClickRefresh();
    }

    public void onClickInput() {
        // Opens the system Wi-Fi settings screen.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void onEyeClicked() {
        mPwdShown = !mPwdShown;
        // Changing the input type shows or masks the text without changing it.
        mPasswordEdt.setInputType(mPwdShown ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mEyeIv.setImageResource(mPwdShown ? R.mipmap.device_icon_add_show : R.mipmap.device_icon_add_hide);
    }

    public void onClickConnectDevice() {
        String ssid = mSSIDEdt.getText().toString().trim();
        // Only the name is required and trimmed; the password is taken as typed and may be empty.
        if (TextUtils.isEmpty(ssid)) {
            showToast(SrcStringManager.SRC_addDevice_WiFi_name);
            return;
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setTemp(true);
        setupInfo.getUserWifi().setSSID(ssid);
        setupInfo.getUserWifi().setPassword(mPasswordEdt.getText().toString());
        Intent intent = new Intent(this, QrPairCodeActivity.class);
        // QrPairCodeActivity reads the setup info under this key.
        intent.putExtra(QrPairCodeActivity.BUNDLE_DEVICE_SETUP_INFO, setupInfo);
        startActivity(intent);
    }

    /**
     * The phone's current Wi-Fi fills the name.
     */
    public void onClickRefresh() {
        Object[] wifi = NetworkUtil.getCurrentConnectWifi(this);
        // With no result or no name, the field keeps its text.
        if (wifi != null && wifi[0] != null) {
            mSSIDEdt.setText((String) wifi[0]);
        }
    }
}
