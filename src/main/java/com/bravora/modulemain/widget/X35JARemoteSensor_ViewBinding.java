/*
 * Fills the joystick's mRockerIv and mBgIv from two required ids under a source view, failing if
 * either is missing or of another type, and clears both on unbind.
 */
package com.bravora.modulemain.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35JARemoteSensor_ViewBinding implements Unbinder {
  private X35JARemoteSensor target;

  public X35JARemoteSensor_ViewBinding(X35JARemoteSensor target) {
    // The target itself serves as the lookup root.
    this(target, target);
  }

  public X35JARemoteSensor_ViewBinding(X35JARemoteSensor target, View source) {
    this.target = target;

    target.mRockerIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_rocker_iv, "field 'mRockerIv'", ImageView.class);
    target.mBgIv = Utils.findRequiredViewAsType(source, R.id.display_ptz_bg_iv, "field 'mBgIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    X35JARemoteSensor target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRockerIv = null;
    target.mBgIv = null;
  }
}
