/*
 * Fills PrivacySettingActivity's title, tips and setting list fields from a view tree. Binding
 * fails at once if any id is missing or has the wrong type. unbind clears the fields and the
 * stored target, so calling it twice throws.
 */
package com.bradelor.moduleperson.activity.privacy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Binds PrivacySettingActivity's fields to its layout.
 */
public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // The default source is the window's decor view, which holds the content view once it is set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.mTipsTv, "field 'mTipsTv'", TextView.class);
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSettingRecyclerView, "field 'mSettingRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTipsTv = null;
    target.mSettingRecyclerView = null;
  }
}
