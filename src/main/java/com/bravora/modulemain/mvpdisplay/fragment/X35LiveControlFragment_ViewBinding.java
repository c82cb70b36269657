/*
 * Binds the portrait live-control layout: it finds the function bars, PTZ sensor, zoom/focus and
 * preset panels, talk and playback controls inside a root view, assigns them to the target
 * fragment's fields, and forwards clicks and touches to the fragment's handlers. Most handlers
 * receive the tapped view, while the panel show/hide and preset buttons call no-argument methods.
 * The constructor must finish before the fragment touches these fields. unbind clears every field
 * and listener once, using the view references stored here for exactly that purpose.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35JARemoteSensor;

public class X35LiveControlFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already released.
   */
  private X35LiveControlFragment target;

  private View view0bf6;

  private View view0bf7;

  private View view0bf8;

  private View view0bf9;

  private View view0bfa;

  private View view0bfb;

  private View view11ab;

  private View view0bfc;

  private View view0bfd;

  private View view1078;

  private View view11aa;

  private View view11af;

  private View view10b9;

  public X35LiveControlFragment_ViewBinding(final X35LiveControlFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks in one step; a missing id or a view of
    // another class throws IllegalStateException carrying the quoted field description.
    target.mDisplayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.display_live_control_fl, "field 'mDisplayLiveControlFl'", FrameLayout.class);
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", RecyclerView.class);
    target.mDisplayPTZControlSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPTZControlSensor'", X35JARemoteSensor.class);
    target.mZoomFocusLayout = Utils.findRequiredViewAsType(source, R.id.layout_zoom_focus, "field 'mZoomFocusLayout'", ConstraintLayout.class);
    target.mPresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_preset, "field 'mPresetLayout'", ConstraintLayout.class);
    // hidePTZProView takes no argument, so the listener below drops the clicked view p0.
    view = Utils.findRequiredView(source, R.id.ptz_pro_close, "field 'mClosePTZProBtn' and method 'hidePTZProView'");
    target.mClosePTZProBtn = Utils.castView(view, R.id.ptz_pro_close, "field 'mClosePTZProBtn'", Button.class);
    view0bf6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidePTZProView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_open, "field 'mOpenPTZProIv' and method 'showPTZProView'");
    target.mOpenPTZProIv = Utils.castView(view, R.id.ptz_pro_open, "field 'mOpenPTZProIv'", ImageView.class);
    view0bf7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPTZProView();
      }
    });
    // The zoom and focus add/subtract buttons get only touch listeners, no click listener, so the
    // fragment sees down, move and up events and can act for as long as a button is held.
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomAddBtn = Utils.castView(view, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn'", Button.class);
    view0bf8 = view;
    // All four adjust buttons share onPTZAdjustTouch, so the fragment must tell them apart by p0.
    // Its boolean result decides whether the button's own touch handling, including pressed state,
    // still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomSubBtn = Utils.castView(view, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn'", Button.class);
    view0bf9 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusAddBtn = Utils.castView(view, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn'", Button.class);
    view0bfa = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusSubBtn = Utils.castView(view, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn'", Button.class);
    view0bfb = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    target.mPtzProPresetEdit = Utils.findRequiredViewAsType(source, R.id.ptz_pro_preset_edit, "field 'mPtzProPresetEdit'", EditText.class);
    target.mLayoutFocusInfo = Utils.findRequiredViewAsType(source, R.id.layout_focus_info, "field 'mLayoutFocusInfo'", TextView.class);
    target.mLayoutPresetTitle = Utils.findRequiredViewAsType(source, R.id.layout_preset_title, "field 'mLayoutPresetTitle'", TextView.class);
    target.mDisplayFunctionControlBottomRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_bottom_rv, "field 'mDisplayFunctionControlBottomRv'", RecyclerView.class);
    target.mTalkTipsTv = Utils.findRequiredViewAsType(source, R.id.talk_tips_tv, "field 'mTalkTipsTv'", TextView.class);
    // This view carries both listeners. A true return from target.onTouch for an event keeps the
    // view from processing it, so onTalkClicked runs only when onTouch leaves the gesture
    // unconsumed.
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'mTalkIv', method 'onTalkClicked', and method 'onTouch'");
    target.mTalkIv = Utils.castView(view, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    view11ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_ptz_iv, "field 'mPtzShowIv' and method 'onShowPTZClicked'");
    target.mPtzShowIv = Utils.castView(view, R.id.show_ptz_iv, "field 'mPtzShowIv'", ImageView.class);
    view0bfc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPTZClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_ptz_iv, "field 'mPtzHideIv' and method 'onHidePTZClicked'");
    target.mPtzHideIv = Utils.castView(view, R.id.hide_ptz_iv, "field 'mPtzHideIv'", ImageView.class);
    view0bfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidePTZClicked(p0);
      }
    });
    // The hand-up control is bound as a LinearLayout here, so the whole row is the click target.
    view = Utils.findRequiredView(source, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl' and method 'onHandUpClicked'");
    target.mTalkHandUpLl = Utils.castView(view, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl'", LinearLayout.class);
    view1078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_playback_ll, "field 'mPlayBackLl' and method 'onPlayBackClicked'");
    target.mPlayBackLl = Utils.castView(view, R.id.display_playback_ll, "field 'mPlayBackLl'", LinearLayout.class);
    view11aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBackClicked(p0);
      }
    });
    target.mPlayBackIv = Utils.findRequiredViewAsType(source, R.id.display_playback_iv, "field 'mPlayBackIv'", ImageView.class);
    // Bound with no type argument, so no cast check runs and any view class is accepted for the
    // curtain.
    target.mLayoutCurtain = Utils.findRequiredView(source, R.id.play_live_control_curtain, "field 'mLayoutCurtain'");
    // These two preset buttons have no field on the fragment; this binding keeps the only
    // reference, so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_pzt_do, "method 'onClickPtzProFastSetCall'");
    view11af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPtzProFastSetCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pzt_set, "method 'onClickPtzProPresetFastSetting'");
    view10b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPtzProPresetFastSetting();
      }
    });
  }

  @Override
  public void unbind() {
    X35LiveControlFragment target = this.target;
    // A second call throws here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound view, including those that had no listener.
    target.mDisplayLiveControlFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mDisplayPTZControlSensor = null;
    target.mZoomFocusLayout = null;
    target.mPresetLayout = null;
    target.mClosePTZProBtn = null;
    target.mOpenPTZProIv = null;
    target.mPtzProZoomAddBtn = null;
    target.mPtzProZoomSubBtn = null;
    target.mPtzProFocusAddBtn = null;
    target.mPtzProFocusSubBtn = null;
    target.mPtzProPresetEdit = null;
    target.mLayoutFocusInfo = null;
    target.mLayoutPresetTitle = null;
    target.mDisplayFunctionControlBottomRv = null;
    target.mTalkTipsTv = null;
    target.mTalkIv = null;
    target.mTalkWaveIv = null;
    target.mPtzShowIv = null;
    target.mPtzHideIv = null;
    target.mTalkHandUpLl = null;
    target.mPlayBackLl = null;
    target.mPlayBackIv = null;
    target.mLayoutCurtain = null;

    // Each anonymous listener captured the fragment through the final constructor parameter, so
    // every listener installed by the constructor is removed to stop the view tree from keeping
    // the fragment reachable.
    view0bf6.setOnClickListener(null);
    view0bf6 = null;
    view0bf7.setOnClickListener(null);
    view0bf7 = null;
    // The four adjust buttons had only touch listeners, so only those are cleared.
    view0bf8.setOnTouchListener(null);
    view0bf8 = null;
    view0bf9.setOnTouchListener(null);
    view0bf9 = null;
    view0bfa.setOnTouchListener(null);
    view0bfa = null;
    view0bfb.setOnTouchListener(null);
    view0bfb = null;
    // The talk view is the one view with both listeners, and both must be cleared.
    view11ab.setOnClickListener(null);
    view11ab.setOnTouchListener(null);
    view11ab = null;
    view0bfc.setOnClickListener(null);
    view0bfc = null;
    view0bfd.setOnClickListener(null);
    view0bfd = null;
    view1078.setOnClickListener(null);
    view1078 = null;
    view11aa.setOnClickListener(null);
    view11aa = null;
    view11af.setOnClickListener(null);
    view11af = null;
    view10b9.setOnClickListener(null);
    view10b9 = null;
  }
}
