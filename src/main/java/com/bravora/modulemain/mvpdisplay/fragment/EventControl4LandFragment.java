/*
 * Holds references to three JARecyclerView lists, a DateTimeBarViewV3, a seek ImageView and a
 * FrameLayout, plus a click handler that takes the clicked View. Nothing in the code here assigns
 * or reads them, so they share no state and need no call order.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.base.BaseFragment;
import com.bravora.modulemain.widget.DateTimeBarViewV3;

/**
 * Main module fragment that only its view binding names; the first commit holds none of its content.
 */
public class EventControl4LandFragment extends BaseFragment {

    JARecyclerView mPlaybackRecordThumbnailLandRv;

    DateTimeBarViewV3 mDateTimeBar;

    ImageView mPlaybackTimeSeekLandIv;

    JARecyclerView mDisplayFunctionEventControlLandRv;

    JARecyclerView mDisplayFunctionEventControl2LandRv;

    FrameLayout mDisplayPlaybackTimeBarFl;

    void onTimebarSeekerClicked(View view) {
    }

}
