// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.adapter;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the eight thumbnail views of this card into itemThumbIvs after the base NVR holder binding
 * has run, and releases them in unbind.
 */
public class GroupRecyclerAdapterV2$CardViewNVR8_ViewBinding extends GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GroupRecyclerAdapterV2.CardViewNVR8 target;

  @UiThread
  public GroupRecyclerAdapterV2$CardViewNVR8_ViewBinding(GroupRecyclerAdapterV2.CardViewNVR8 target,
      View source) {
    // The shared holder fields are bound first, by the base binding.
    super(target, source);

    this.target = target;

    // Eight required ids, each a JAImageView, or binding fails with an error naming itemThumbIvs;
    // the list follows id order, so get(0) is item_thumb_iv_1 and get(7) is item_thumb_iv_8.
    target.itemThumbIvs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_1, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_2, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_3, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_4, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_5, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_6, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_7, "field 'itemThumbIvs'", JAImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_thumb_iv_8, "field 'itemThumbIvs'", JAImageView.class));
  }

  @Override
  public void unbind() {
    GroupRecyclerAdapterV2.CardViewNVR8 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws just above.
    this.target = null;

    target.itemThumbIvs = null;

    // The base fields are cleared after this card's list.
    super.unbind();
  }
}
