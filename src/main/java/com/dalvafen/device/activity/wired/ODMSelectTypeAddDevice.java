/*
 * Lets the user choose how to add a camera: over WiFi or by network cable. onCreate binds views,
 * reads the device type info from the launching intent, then sets the texts; every click handler
 * reads mTypeInfo, so it must be set first. The WiFi and confirm buttons each open a follow-up
 * activity chosen from the type info and finish this one. The wired button either jumps straight
 * to LAN search or swaps the method chooser for a cable guide, whose confirm button continues. All
 * three buttons dim while pressed.
 */
package com.dalvafen.device.activity.wired;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideActivity;
import com.dalvafen.device.activity.common.AddDeviceGuideV2Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivity;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class ODMSelectTypeAddDevice extends BaseActivity {

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;

    @BindView(R2.id.method_ll)
    LinearLayout mMethodLl;

    @BindView(R2.id.wired_btn)
    ImageButton mWiredBtn;

    @BindView(R2.id.wifi_btn)
    ImageButton mWifiBtn;

    @BindView(R2.id.wired_ll)
    LinearLayout mWiredLl;

    @BindView(R2.id.guide_wired)
    ImageView mGuideWired;

    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;

    @BindView(R2.id.sure_btn)
    Button mSureBtn;

    @BindView(R2.id.prompt2_ll)
    LinearLayout mPrompt2Ll;

    @BindView(R2.id.prompt2_tv)
    TextView mPrompt2Tv;

    /**
     * Extra key used both to read the incoming type info and to pass it on to the next WiFi step.
     */
    public static final String INTENT_DEVICE_TYPE = "INTENT_DEVICE_TYPE";

    private DeviceTypeInfo mTypeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.odm_select_type_device_activity);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // If the extra is absent, the field is left null.
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra(INTENT_DEVICE_TYPE);
    }

    private void initView() {
        bindBack();

        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mPrompt2Tv.setText("Both methods will connect your camera to your WIFI.");
        mSureBtn.setText(SrcStringManager.SRC_device_connected);
    }

    @OnClick(R2.id.wifi_btn)
    public void onWiFiClicked(View view){
        // This default is replaced only when the type supports buttons. For MULTIPLE_HUAYI the
        // common add screen is used. Otherwise the first multiple-button entry decides: if it is
        // WIRELESS, the guide screen is used when the type has a guide page, and the common add
        // screen when it does not.
        Class<?> activity = AddDeviceGuideV2Activity.class;
        if (mTypeInfo.isSupportButtonODM()){
            if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI) {
                activity = AddCommonDeviceActivity.class;
            } else {
                // Index 0 expects at least one button entry whenever isSupportButtonODM is true.
                DeviceTypeInfo.MultipleButton multipleButton = mTypeInfo.getMultipleButtons().get(0);
                if (multipleButton.getType() == DeviceType.WIRELESS) {
                    activity = mTypeInfo.hasGuidePage() ?
                            AddDeviceGuideActivity.class : AddCommonDeviceActivity.class;
                }
            }
        }
        Intent intent = new Intent(ODMSelectTypeAddDevice.this, activity);
        intent.putExtra(INTENT_DEVICE_TYPE, mTypeInfo);
        startActivity(intent);
        finish();
    }

    @OnClick(R2.id.wired_btn)
    public void onWiredClicked(View view){
        // MULTIPLE_HUAYI skips the cable guide and goes directly to LAN search, without passing
        // the type info on.
        if (mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI){
            startActivity(new Intent(ODMSelectTypeAddDevice.this, AddLanDeviceActivity.class));
            finish();
            return;
        }

        // Hides the chooser and its prompt and shows the cable guide within the same screen, so
        // confirming here leads to onSureClicked.
        mMethodLl.setVisibility(View.GONE);
        mPrompt2Ll.setVisibility(View.GONE);
        mWiredLl.setVisibility(View.VISIBLE);

        mGuideWired.setImageResource(mTypeInfo.getNetworkInterfaceId());
        List<Integer> networkInterfaceTextIds = mTypeInfo.getNetworkInterfaceTextIds();
        // Only the first text id is shown; a null or empty list leaves the prompt text as laid
        // out.
        if (networkInterfaceTextIds != null && networkInterfaceTextIds.size() > 0){
            mPromptTv.setText(networkInterfaceTextIds.get(0));
        }
    }

    @OnClick(R2.id.sure_btn)
    public void onSureClicked(View view){
        // Confirm after the cable guide defaults to the common add screen. For MULTIPLE types with
        // button support, a second button entry (index 1) of type WIRELINE routes to the wired
        // search screen instead. Neither target receives the type info extra.
        Class<?> activity = AddCommonDeviceActivity.class;
        if (mTypeInfo.getType() == DeviceType.MULTIPLE && mTypeInfo.isSupportButtonODM()) {
            DeviceTypeInfo.MultipleButton multipleButton = mTypeInfo.getMultipleButtons().get(1);
            if (multipleButton.getType() == DeviceType.WIRELINE) {
                activity = SearchWiredDeviceActivity.class;
            }
        }

        startActivity(new Intent(ODMSelectTypeAddDevice.this, activity));
        finish();
    }

    @OnTouch({R2.id.wired_btn, R2.id.wifi_btn, R2.id.sure_btn})
    public boolean onButtonTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // The button dims on press and is restored on release or cancel, so dragging off the
            // button still resets its alpha.
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }

        // Returning false leaves the touch unconsumed, so the click listener still fires after the
        // alpha change.
        return false;
    }
}
