/*
 * Looks up the views of a landscape live-control layout inside a root view, stores them in the
 * target fragment's fields, and routes their clicks and touches to the fragment's handlers. The
 * constructor does every lookup and listener in one pass, so the fragment's fields are usable once
 * it returns. unbind reverses this and may run only once. Each view that gets a listener is also
 * kept in a private field here so unbind can detach it.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35JARemoteSensor;

public class X35LiveControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private X35LiveControl4LandFragment target;

  private View view1126;

  private View view1129;

  private View view11ab;

  private View view1078;

  public X35LiveControl4LandFragment_ViewBinding(final X35LiveControl4LandFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // from source, so a layout missing any bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    view1126 = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread has handled the first, so a fast double tap reaches onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", JARecyclerView.class);
    target.mDisplayPTZControlSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPTZControlSensor'", X35JARemoteSensor.class);
    view = Utils.findRequiredView(source, R.id.playback_iv, "field 'mPlayBackIv' and method 'onPlayBackClicked'");
    target.mPlayBackIv = Utils.castView(view, R.id.playback_iv, "field 'mPlayBackIv'", ImageView.class);
    view1129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'mTalkIv', method 'onTalkClicked', and method 'onTouch'");
    target.mTalkIv = Utils.castView(view, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    view11ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkClicked(p0);
      }
    });
    // Android runs this touch listener before the view's own touch handling; if target.onTouch
    // returns true for an event, the view skips it, so the click listener above fires only when
    // onTouch leaves the gesture unconsumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.talk_hand_up_iv, "field 'mTalkHandUpIv' and method 'onHandUpClicked'");
    target.mTalkHandUpIv = Utils.castView(view, R.id.talk_hand_up_iv, "field 'mTalkHandUpIv'", ImageView.class);
    view1078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUpClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35LiveControl4LandFragment target = this.target;
    // Nulling the field right after this check makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mDisplayPTZControlSensor = null;
    target.mPlayBackIv = null;
    target.mTalkIv = null;
    target.mTalkWaveIv = null;
    target.mTalkHandUpIv = null;

    // The anonymous listeners captured the final constructor parameter, not the field, so they
    // keep the fragment reachable from the views until removed here.
    view1126.setOnClickListener(null);
    view1126 = null;
    view1129.setOnClickListener(null);
    view1129 = null;
    view11ab.setOnClickListener(null);
    view11ab.setOnTouchListener(null);
    view11ab = null;
    view1078.setOnClickListener(null);
    view1078 = null;
  }
}
