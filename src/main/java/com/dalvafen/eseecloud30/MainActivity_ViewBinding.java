/*
 * Connects MainActivity's edit-text field and five click handlers to views found under a source
 * view. Each click reaches its handler through a DebouncingOnClickListener. The views are kept in
 * fields so that unbind can detach the listeners and clear the references.
 */
package com.dalvafen.eseecloud30;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131299807;

  private View view2131296443;

  private View view2131298936;

  private View view2131298462;

  private View view2131296450;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit source, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in the source; the quoted description names the field
    // or method for the error message.
    target.pushTokenEdt = Utils.findRequiredViewAsType(source, R.id.push_token_edt, "field 'pushTokenEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.test, "method 'onClickTest'");
    // The view is kept so unbind can remove this listener later.
    view2131299807 = view;
    // The debouncing listener wraps each handler, so rapid repeated taps do not all reach the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTest(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "method 'onClickAlbum'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAlbum(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'onClickPerson'");
    view2131298936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPerson(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_act, "method 'onClickLogin'");
    view2131298462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert, "method 'onClickAlert'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAlert(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Uses the stored target as the "still bound" flag: a second call finds it null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so an exception in the release steps
    // still leaves the binding marked as cleared.
    this.target = null;

    target.pushTokenEdt = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131299807.setOnClickListener(null);
    view2131299807 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131298936.setOnClickListener(null);
    view2131298936 = null;
    view2131298462.setOnClickListener(null);
    view2131298462 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
