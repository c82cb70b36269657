// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills UpdateFWDialog's three view fields from its layout by id and clears them again on unbind.
 */
public class UpdateFWDialog_ViewBinding implements Unbinder {
  private UpdateFWDialog target;

  @UiThread
  public UpdateFWDialog_ViewBinding(UpdateFWDialog target) {
    // The root searched is the dialog window's decor view, so the dialog's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateFWDialog_ViewBinding(UpdateFWDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails here instead of leaving a null field.
    target.mFwLl = Utils.findRequiredViewAsType(source, R.id.fw_ll, "field 'mFwLl'", LinearLayout.class);
    target.mFwIv = Utils.findRequiredViewAsType(source, R.id.fw_iv, "field 'mFwIv'", ImageView.class);
    target.mFwTv = Utils.findRequiredViewAsType(source, R.id.fw_tv, "field 'mFwTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFWDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFwLl = null;
    target.mFwIv = null;
    target.mFwTv = null;
  }
}
