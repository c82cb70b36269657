// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife view binding for MultiItemWrapperWindow.ViewHolder. The constructor writes the
 * recycler view and the title text found in source into the holder, and unbind sets them back to
 * null.
 */
public class MultiItemWrapperWindow$ViewHolder_ViewBinding implements Unbinder {
  private MultiItemWrapperWindow.ViewHolder target;

  @UiThread
  public MultiItemWrapperWindow$ViewHolder_ViewBinding(MultiItemWrapperWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if recycler_view is absent or is not a JARecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", JARecyclerView.class);
    // The title field is bound to the view with id select_channel_tv.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.select_channel_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiItemWrapperWindow.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;
  }
}
