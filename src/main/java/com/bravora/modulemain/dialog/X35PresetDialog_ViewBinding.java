/*
 * Wires X35PresetDialog to its layout. The constructor looks up each required view by id inside a
 * root view, stores it in the dialog's fields, and attaches debounced click listeners that call
 * the dialog's handler methods. The one-argument constructor searches the dialog window's decor
 * view; the two-argument one searches any root it is given. Views with a click handler are also
 * kept in this class's own view fields so unbind can detach their listeners. unbind may run only
 * once; it clears the dialog's fields and the listeners so neither object keeps the other
 * reachable.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35PresetDialog_ViewBinding implements Unbinder {
  private X35PresetDialog target;

  /**
   * Each view field here holds one clicked view only so unbind can remove its listener; they are
   * non-null from construction until unbind.
   */
  private View view7f090925;

  private View view7f091536;

  private View view7f091537;

  private View view7f091564;

  private View view7f0903cf;

  private View view7f09037b;

  @UiThread
  public X35PresetDialog_ViewBinding(X35PresetDialog target) {
    // The whole window is searched, so the dialog's content must already be set when this runs, or
    // the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X35PresetDialog_ViewBinding(final X35PresetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description, when the
    // id is absent or the view has another type, so a layout missing any of these ids fails here.
    target.presetRv = Utils.findRequiredViewAsType(source, R.id.preset_rv, "field 'presetRv'", RecyclerView.class);
    target.presetNormalLayout = Utils.findRequiredViewAsType(source, R.id.preset_normal_fl, "field 'presetNormalLayout'", FrameLayout.class);
    target.presetFastLayout = Utils.findRequiredViewAsType(source, R.id.preset_fast_ll, "field 'presetFastLayout'", LinearLayout.class);
    target.presetNumEt = Utils.findRequiredViewAsType(source, R.id.preset_num_et, "field 'presetNumEt'", EditText.class);
    // Lookup and cast are split for click targets because the same view is stored in the dialog
    // field, kept in view7f090925 and given a listener.
    view = Utils.findRequiredView(source, R.id.preset_fast_del_tv, "field 'presetFastDelTv' and method 'onClickFastDel'");
    target.presetFastDelTv = Utils.castView(view, R.id.preset_fast_del_tv, "field 'presetFastDelTv'", TextView.class);
    view7f090925 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap calls onClickFastDel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastDel();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_fast_setting_tv, "field 'presetFastSetTv' and method 'onClickFastSetting'");
    target.presetFastSetTv = Utils.castView(view, R.id.preset_fast_setting_tv, "field 'presetFastSetTv'", TextView.class);
    view7f091537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_fast_call_tv, "field 'presetFastCallTv' and method 'onClickFastCall'");
    target.presetFastCallTv = Utils.castView(view, R.id.preset_fast_call_tv, "field 'presetFastCallTv'", TextView.class);
    view7f091536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastCall();
      }
    });
    // The view with id preset_right_iv is the one stored as presetEditIv and routed to
    // onEditClicked.
    view = Utils.findRequiredView(source, R.id.preset_right_iv, "field 'presetEditIv' and method 'onEditClicked'");
    target.presetEditIv = Utils.castView(view, R.id.preset_right_iv, "field 'presetEditIv'", ImageView.class);
    view7f091564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_help_iv, "field 'presetHelpIv' and method 'onHelpClicked'");
    target.presetHelpIv = Utils.castView(view, R.id.preset_help_iv, "field 'presetHelpIv'", ImageView.class);
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    target.presetTypeRg = Utils.findRequiredViewAsType(source, R.id.preset_type_rg, "field 'presetTypeRg'", RadioGroup.class);
    target.presetTypeNormalRb = Utils.findRequiredViewAsType(source, R.id.preset_type_normal_rb, "field 'presetTypeNormalRb'", RadioButton.class);
    target.presetTypFastRb = Utils.findRequiredViewAsType(source, R.id.preset_type_fast_rb, "field 'presetTypFastRb'", RadioButton.class);
    // The close icon has a handler but no field in the dialog, so view7f09037b is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.preset_close_iv, "method 'onCloseClicked'");
    view7f09037b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35PresetDialog target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog must not touch these fields, which let the views be collected while
    // the dialog object lives on.
    target.presetRv = null;
    target.presetNormalLayout = null;
    target.presetFastLayout = null;
    target.presetNumEt = null;
    target.presetFastDelTv = null;
    target.presetFastSetTv = null;
    target.presetFastCallTv = null;
    target.presetEditIv = null;
    target.presetHelpIv = null;
    target.presetTypeRg = null;
    target.presetTypeNormalRb = null;
    target.presetTypFastRb = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // holds the dialog as target.
    view7f090925.setOnClickListener(null);
    view7f090925 = null;
    view7f091537.setOnClickListener(null);
    view7f091537 = null;
    view7f091536.setOnClickListener(null);
    view7f091536 = null;
    view7f091564.setOnClickListener(null);
    view7f091564 = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
