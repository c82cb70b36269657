// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.widget;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills JARemoteSensorV2's view fields from its layout by id, and clears them in unbind.
 */
public class JARemoteSensorV2_ViewBinding implements Unbinder {
  private JARemoteSensorV2 target;

  @UiThread
  public JARemoteSensorV2_ViewBinding(JARemoteSensorV2 target) {
    // Uses the view itself as the source, so the ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public JARemoteSensorV2_ViewBinding(JARemoteSensorV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBgIv'", ImageView.class);
    target.mBgTwoIv = Utils.findRequiredViewAsType(source, R.id.iv_bg_two, "field 'mBgTwoIv'", ImageView.class);
    target.mRockerIv = Utils.findRequiredViewAsType(source, R.id.iv_rocker, "field 'mRockerIv'", ImageView.class);
    // The order of the list is top, right, bottom, left, and code that indexes mArrowList depends
    // on it.
    target.mArrowList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_arrow_top, "field 'mArrowList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mArrowList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_arrow_bottom, "field 'mArrowList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'mArrowList'", ImageView.class));
    // The four direction containers in the same order, with the stop container fifth.
    target.mPtzActionFlList = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.rl_ptz_action_top, "field 'mPtzActionFlList'"), 
        Utils.findRequiredView(source, R.id.rl_ptz_action_right, "field 'mPtzActionFlList'"), 
        Utils.findRequiredView(source, R.id.rl_ptz_action_bottom, "field 'mPtzActionFlList'"), 
        Utils.findRequiredView(source, R.id.rl_ptz_action_left, "field 'mPtzActionFlList'"), 
        Utils.findRequiredView(source, R.id.rl_ptz_action_stop, "field 'mPtzActionFlList'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    JARemoteSensorV2 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the binding's hold on the views.
    target.mBgIv = null;
    target.mBgTwoIv = null;
    target.mRockerIv = null;
    target.mArrowList = null;
    target.mPtzActionFlList = null;
  }
}
