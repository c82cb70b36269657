/*
 * Binds DeviceSignalSettingDialog's annotated fields to views in the given root and wires two
 * click handlers, then undoes both in unbind. Each lookup throws if the id is missing or the view
 * has the wrong type, naming the field or method in the message. The two clickable views are kept
 * in fields so unbind can remove their listeners.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceSignalSettingDialog_ViewBinding implements Unbinder {
  private DeviceSignalSettingDialog target;

  private View view2131428135;

  private View view2131428209;

  @UiThread
  public DeviceSignalSettingDialog_ViewBinding(DeviceSignalSettingDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.dialogTitleLine = Utils.findRequiredView(source, R.id.dialog_title_line, "field 'dialogTitleLine'");
    target.dialogContentLl = Utils.findRequiredViewAsType(source, R.id.dialog_content_ll, "field 'dialogContentLl'", LinearLayout.class);
    target.dialogFirstTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_first_tv, "field 'dialogFirstTv'", TextView.class);
    target.dialogSecondTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_second_tv, "field 'dialogSecondTv'", TextView.class);
    target.dialogMiddleTv = Utils.findRequiredViewAsType(source, R.id.dialog_middle_tv, "field 'dialogMiddleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bottom_tv, "field 'dialogBottomBtn' and method 'onClickBtn'");
    target.dialogBottomBtn = Utils.castView(view, R.id.dialog_bottom_tv, "field 'dialogBottomBtn'", TextView.class);
    view2131428135 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClickBtn on the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.dialogThirdTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_third_tv, "field 'dialogThirdTv'", TextView.class);
    // The back area has no matching field, so it is only looked up to attach the
    // onClickDialogCancelVoid handler.
    view = Utils.findRequiredView(source, R.id.dialog_voice_back_fl, "method 'onClickDialogCancelVoid'");
    view2131428209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDialogCancelVoid(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSignalSettingDialog target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dialogTitleLine = null;
    target.dialogContentLl = null;
    target.dialogFirstTv = null;
    target.dialogSecondTv = null;
    target.dialogMiddleTv = null;
    target.dialogBottomBtn = null;
    target.dialogThirdTv = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the cleared dialog.
    view2131428135.setOnClickListener(null);
    view2131428135 = null;
    view2131428209.setOnClickListener(null);
    view2131428209 = null;
  }
}
