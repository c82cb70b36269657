// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills WeekdaySettingDialog's two side labels, title and list fields from its layout by id, and
 * clears them on unbind.
 */
public class WeekdaySettingDialog_ViewBinding implements Unbinder {
  private WeekdaySettingDialog target;

  @UiThread
  public WeekdaySettingDialog_ViewBinding(WeekdaySettingDialog target) {
    // Searches from the dialog window's decor view, which holds the layout only once the content
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekdaySettingDialog_ViewBinding(WeekdaySettingDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, with the field name in the
    // message.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.dialog_left_tv, "field 'leftTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.dialog_right_tv, "field 'rightTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekdaySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.leftTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.recyclerView = null;
  }
}
