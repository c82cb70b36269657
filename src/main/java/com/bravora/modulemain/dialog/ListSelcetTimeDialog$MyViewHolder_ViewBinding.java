// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.dialog;

import android.view.View;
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
 * Butter Knife view binding for ListSelcetTimeDialog.MyViewHolder. The constructor finds the title
 * text and the background layout in source and writes them into the holder's fields, and unbind
 * clears them again.
 */
public class ListSelcetTimeDialog$MyViewHolder_ViewBinding implements Unbinder {
  private ListSelcetTimeDialog.MyViewHolder target;

  @UiThread
  public ListSelcetTimeDialog$MyViewHolder_ViewBinding(ListSelcetTimeDialog.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.contentTitleTv = Utils.findRequiredViewAsType(source, R.id.content_title_tv, "field 'contentTitleTv'", TextView.class);
    target.itemBgLl = Utils.findRequiredViewAsType(source, R.id.item_bg_ll, "field 'itemBgLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSelcetTimeDialog.MyViewHolder target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTitleTv = null;
    target.itemBgLl = null;
  }
}
