// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.dialog.date;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Links DateFragment's list field to the view with id recycler_view and clears it on unbind.
 */
public class DateFragment_ViewBinding implements Unbinder {
  private DateFragment target;

  @UiThread
  public DateFragment_ViewBinding(DateFragment target, View source) {
    // The root view is passed in by the caller; the lookup throws if the id is missing or the view
    // is not a JARecyclerView.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at once.
    this.target = null;

    target.mRecyclerView = null;
  }
}
