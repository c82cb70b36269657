/*
 * Connects ListSelcetTimeDialog1 to its layout. It looks up the cancel and confirm buttons and the
 * picker, stores them in the dialog's fields, and routes button clicks to onViewClicked and
 * onConfirmClicked. The two clickable views are kept here so that unbind can later detach their
 * listeners and release every reference.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;

public class ListSelcetTimeDialog1_ViewBinding implements Unbinder {
  private ListSelcetTimeDialog1 target;

  private View view25f6;

  private View view25fd;

  @UiThread
  public ListSelcetTimeDialog1_ViewBinding(ListSelcetTimeDialog1 target) {
    // Searches the window's decor view for the views, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListSelcetTimeDialog1_ViewBinding(final ListSelcetTimeDialog1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    view25f6 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm_btn, "field 'mConfirmBtn' and method 'onConfirmClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.dialog_confirm_btn, "field 'mConfirmBtn'", Button.class);
    view25fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.workYearTpv = Utils.findRequiredViewAsType(source, R.id.work_year_tpv, "field 'workYearTpv'", TextPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSelcetTimeDialog1 target = this.target;
    // A second unbind fails fast because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.workYearTpv = null;

    // Detaching the listeners keeps the anonymous handlers, which hold the dialog, from keeping it
    // reachable through the button views.
    view25f6.setOnClickListener(null);
    view25f6 = null;
    view25fd.setOnClickListener(null);
    view25fd = null;
  }
}
