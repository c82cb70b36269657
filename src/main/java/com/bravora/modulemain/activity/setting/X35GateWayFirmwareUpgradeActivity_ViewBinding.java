/*
 * Connects a firmware-upgrade activity to its layout. The constructor looks up the root layout,
 * the recycler view and two text views by resource id and stores them in the activity's fields. It
 * also attaches debounced click handlers that forward taps on the one-key-upgrade text and the
 * title back area to onClickUpgrade and onClickBack. The two clickable views are kept in this
 * binder so that unbind can detach their listeners after it clears the activity's fields.
 */
package com.bravora.modulemain.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class X35GateWayFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private X35GateWayFirmwareUpgradeActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field for this view is
   * cleared separately.
   */
  private View mOneKeyUpgradeView;

  private View mCommonTitleBackView;

  public X35GateWayFirmwareUpgradeActivity_ViewBinding(
      X35GateWayFirmwareUpgradeActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public X35GateWayFirmwareUpgradeActivity_ViewBinding(X35GateWayFirmwareUpgradeActivity target,
      View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    View view;
    // The required lookup throws if the id is absent from the layout instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.one_key_upgrade_tv, "field 'mOneKeyUpGradeTv' and method 'onClickUpgrade'");
    target.mOneKeyUpGradeTv = Utils.castView(view, R.id.one_key_upgrade_tv, "field 'mOneKeyUpGradeTv'", TextView.class);
    mOneKeyUpgradeView = view;
    // The debouncing listener ignores a second tap posted before the first has been handled, so a
    // quick double tap calls onClickUpgrade once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpgrade(p0);
      }
    });
    target.mUpgradeTv = Utils.findRequiredViewAsType(source, R.id.upgrade_tv, "field 'mUpgradeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35GateWayFirmwareUpgradeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mRecyclerView = null;
    target.mOneKeyUpGradeTv = null;
    target.mUpgradeTv = null;

    mOneKeyUpgradeView.setOnClickListener(null);
    mOneKeyUpgradeView = null;
    mCommonTitleBackView.setOnClickListener(null);
    mCommonTitleBackView = null;
  }
}
