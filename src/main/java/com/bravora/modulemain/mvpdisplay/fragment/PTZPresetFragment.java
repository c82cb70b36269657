/*
 * Holds the views of a preset screen on top of BaseFragment. There is a mode row with its text,
 * current mode and icon. A convenient-preset number field sits in a ScrollView with delete,
 * setting and call actions, and a JARecyclerView lists normal presets. The four click handlers
 * take no arguments, and nothing in the code here assigns or reads the views.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.base.BaseFragment;

/**
 * Main module fragment that only its view binding names; the first commit holds none of its content.
 */
public class PTZPresetFragment extends BaseFragment {

    /**
     * The root layout of the screen; mDivider separates the convenient and normal preset parts.
     */
    LinearLayout mDisplayPtzPresetRootLl;

    TextView mDisplayPtzPresetModeTv;

    TextView mCurrentModeTv;

    ImageView mDisplayPtzPresetModeIv;

    EditText mDisplayPtzConvenientPresetNumEdt;

    TextView mDisplayPtzConvenientPresetDeleteTv;

    TextView mDisplayPtzConvenientPresetSettingTv;

    TextView mDisplayPtzConvenientPresetCallTv;

    ScrollView mDisplayPtzConvenientPresetSv;

    JARecyclerView mDisplayPtzNormalPresetRv;

    View mDivider;

    void onConvenientDeleteClicked() {
    }

    void onConvenientSettingClicked() {
    }

    void onConvenientCallClicked() {
    }

    void onModeClicked() {
    }

}
