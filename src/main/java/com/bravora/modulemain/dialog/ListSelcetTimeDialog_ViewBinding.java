/*
 * Connects ListSelcetTimeDialog to its layout. It finds the cancel and confirm buttons and the
 * list view, assigns them to the dialog's fields, and forwards button clicks to onViewClicked and
 * onConfirmClicked. References to the two clickable views are held so that unbind can remove their
 * listeners and null out every bound field.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class ListSelcetTimeDialog_ViewBinding implements Unbinder {
  private ListSelcetTimeDialog target;

  private View view25f6;

  private View view25fd;

  @UiThread
  public ListSelcetTimeDialog_ViewBinding(ListSelcetTimeDialog target) {
    // Takes the window's decor view as the search root, which only holds the dialog's views after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListSelcetTimeDialog_ViewBinding(final ListSelcetTimeDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the text argument names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'mCancelBtn' and method 'onViewClicked'");
    target.mCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'mCancelBtn'", Button.class);
    view25f6 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one rapid double
    // tap dismisses only once.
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
    // findRequiredViewAsType both requires the view and checks that it is a JARecyclerView before
    // assigning it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSelcetTimeDialog target = this.target;
    // Clearing target first makes any repeated unbind throw instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mRecyclerView = null;

    // Removing the click listeners drops the handlers that capture the dialog, letting it be
    // released along with the views.
    view25f6.setOnClickListener(null);
    view25f6 = null;
    view25fd.setOnClickListener(null);
    view25fd = null;
  }
}
