/*
 * Shows the connect step of adding a device. It sets the title and two prompts, and its search
 * button opens the LAN device discovery screen. getLayoutId supplies the layout, and init fills
 * the texts after the base class has run its own init.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivityV2;
import com.bravora.modulesrc.SrcStringManager;

public class DeviceConnectActivity extends DeviceTaskActivity {

    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mCommonTitleBgFl;
    @BindView(R2.id.connect_iv)
    ImageView mConnectIv;
    @BindView(R2.id.tv_prompt1)
    TextView mTvPrompt1;
    @BindView(R2.id.tv_prompt2)
    TextView mTvPrompt2;
    @BindView(R2.id.search_tv)
    TextView mSearchTv;
    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_connect;
    }

    @Override
    protected void init() {
        // The base init runs first, before the title and prompt texts are set.
        super.init();
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_connect_device));
        mTvPrompt1.setText(SrcStringManager.SRC_adddevice_connect_Lan);
        mTvPrompt2.setText(SrcStringManager.SRC_adddevice_click_start_searching_device);
        mSearchTv.setText(SrcStringManager.SRC_adddevice_search_device);
    }

    @OnClick(R2.id.search_tv)
    public void onClick() {
        // This activity is not finished here, so pressing Back on the discovery screen returns to
        // this one.
        startActivity(new Intent(this, AddLanDeviceActivityV2.class));

    }


}
