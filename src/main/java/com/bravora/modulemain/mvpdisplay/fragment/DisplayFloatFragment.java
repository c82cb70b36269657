/*
 * Holds the view fields of an overlay laid over the player. These are status rows for voice,
 * recording, page, signal, network and flow, and battery, along with a weak network tip, a prompt
 * to continue playback, and buttons for cruise, full screen, play and fast replay. The fields and
 * click methods are package-private, so that a class in the same package can assign and call them.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.base.BaseFragment;

/**
 * Main module fragment that only its view binding names; the first commit holds none of its content.
 */
public class DisplayFloatFragment extends BaseFragment {

    ImageView mDisplayFloatVoiceStatusIv;

    TextView mDisplayFloatVoiceStatusTv;

    LinearLayout mDisplayFloatVoiceStatusLl;

    View mDisplayFloatRecordStatusV;

    TextView mDisplayFloatRecordStatusTv;

    LinearLayout mDisplayFloatRecordStatusLl;

    TextView mDisplayFloatPageTv;

    LinearLayout mDisplayFloatPageLl;

    ImageView mDisplayFloatSignalCancelIv;

    LinearLayout mDisplayFloatSignalLl;

    TextView mDisplayFloatNetworkTv;

    LinearLayout mDisplayFloatNetworkLl;

    TextView mDisplayFloatNetworkFlowTv;

    LinearLayout mDisplayFloatNetworkFlowLl;

    ImageView mDisplayFloatCruiseIv;

    ImageView mDisplayFloatFullScreenIv;

    ImageView mDisplayFloatPlayIv;

    ImageView mDisplayFloatFastRePlayIv;

    ImageView mDisplayFloatVerticalFastRePlayIv;

    LinearLayout mDisplayFloatBatteryLl;

    BatteryView mDisplayFloatBatteryBv;

    TextView mDisplayFloatBatteryTv;

    FrameLayout mDisplayFloatFl;

    FrameLayout mFloatContainerFl;

    LinearLayout mDisplayWeakNetworkLl;

    TextView mWeekNetworkTipTv;

    TextView mDisplayFloatSceenZoomTV;

    RelativeLayout mLastPlayBacktoTipsRl;

    TextView mLastPlayBacktoTv;

    TextView mGoOnPlayTv;

    ImageView mCancleIv;

    LinearLayout mDisplayFloatSignalNumberLl;

    ImageView mDisplayFloatSignalNumberIv;

    TextView mDisplayFloatSignalNumberTv;

    void onCruiseClicked() {
    }

    void onFullScreenClicked() {
    }

    void onPlayClicked(View view) {
    }

    void onGoonPlayClicked() {
    }

    void onCancleClicked() {
    }

    void onClickedCancelPrompt() {
    }

}
