/*
 * Connects a guide page holder to the three views of its item layout and later releases them. The
 * constructor looks up each view by id under the given root and stores it in the holder; unbind
 * clears those fields and can run only once.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35NewGuideDialog$PageViewHolder_ViewBinding implements Unbinder {
  private X35NewGuideDialog.PageViewHolder target;

  @UiThread
  public X35NewGuideDialog$PageViewHolder_ViewBinding(X35NewGuideDialog.PageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a mismatched
    // item layout fails when the holder is created, not later when a page is bound.
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'mImgIv'", ImageView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleIv'", TextView.class);
    target.mSubTitleIv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'mSubTitleIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X35NewGuideDialog.PageViewHolder target = this.target;
    // Because target is cleared before the fields are, a second unbind call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIv = null;
    target.mTitleIv = null;
    target.mSubTitleIv = null;
  }
}
