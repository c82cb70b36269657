/*
 * Screen shown while a wired device joins the chosen Wi-Fi. onCreate inflates the layout, binds
 * the views, and sets the title and the help prompt text. onPromptClicked routes to the
 * search-help screen.
 */
package com.dalvafen.device.activity.wired;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.widget.CircleProgressBar;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Shows the wired device joining the Wi-Fi chosen for it; the prompt link opens the search help.
 */
public class ConnectWireDeviceActivity extends BaseActivity {

    TextView mCommonTitleTv;
    CircleProgressBar mProgressCp;
    TextView mPrompt1Tv;
    TextView mPrompt2Tv;
    TextView mPrompt3Tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_connect_wire);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice_connecting_wifi);
        mPrompt3Tv.setText(SrcStringManager.SRC_help);
    }

    public void onPromptClicked() {
        // Opens the search-help screen by its route name through the Router, starting from this
        // activity.
        Router.build("com.dalvafen.device.activity.SearchDeviceHelpV2Activity").go(this);
    }
}
