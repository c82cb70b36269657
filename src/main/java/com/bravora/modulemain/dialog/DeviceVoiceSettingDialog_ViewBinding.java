/*
 * Binds DeviceVoiceSettingDialog's six annotated view fields and wires the back and delete views
 * to onClickBackFl and onClickDeleteContent; unbind reverses both. Missing or mistyped views throw
 * at bind time with the field or method named in the message.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceVoiceSettingDialog_ViewBinding implements Unbinder {
  private DeviceVoiceSettingDialog target;

  private View view2131428210;

  private View view2131428209;

  @UiThread
  public DeviceVoiceSettingDialog_ViewBinding(DeviceVoiceSettingDialog target, View source) {
    this.target = target;

    View view;
    target.dialogEdt = Utils.findRequiredViewAsType(source, R.id.dialog_voice_edit, "field 'dialogEdt'", EditText.class);
    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_title_tv, "field 'dialogTitleTv'", TextView.class);
    target.dialogLeftTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_left_tv, "field 'dialogLeftTv'", TextView.class);
    target.dialogRightTv = Utils.findRequiredViewAsType(source, R.id.dialog_voice_right_tv, "field 'dialogRightTv'", TextView.class);
    target.dialogVoiceRecordFl = Utils.findRequiredViewAsType(source, R.id.dialog_voice_record_fl, "field 'dialogVoiceRecordFl'", FrameLayout.class);
    target.dialogCountTimeTv = Utils.findRequiredViewAsType(source, R.id.dialog_chronometer_tv, "field 'dialogCountTimeTv'", Chronometer.class);
    // Only these two views get click listeners here; the play, completion and record views use the
    // touch listeners the dialog sets itself.
    view = Utils.findRequiredView(source, R.id.dialog_voice_back_fl, "method 'onClickBackFl'");
    view2131428209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackFl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_voice_delete_content_fl, "method 'onClickDeleteContent'");
    view2131428210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteContent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceVoiceSettingDialog target = this.target;
    // Throws on a second call, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogEdt = null;
    target.dialogTitleTv = null;
    target.dialogLeftTv = null;
    target.dialogRightTv = null;
    target.dialogVoiceRecordFl = null;
    target.dialogCountTimeTv = null;

    // Detaching listeners first stops the back and delete views from calling into a dialog whose
    // fields are now null.
    view2131428209.setOnClickListener(null);
    view2131428209 = null;
    view2131428210.setOnClickListener(null);
    view2131428210 = null;
  }
}
