/*
 * Connects a CardViewNVRHolder to its card layout. The constructor fills the holder's name, play
 * icon, card and three function views. It gives the card and each function container a debounced
 * click listener that calls the matching holder method. The three function labels are looked up as
 * optional, so a layout without them leaves those fields null, while every container is required.
 * unbind clears the holder fields and listeners, after which this binding cannot be used again.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding implements Unbinder {
  private GroupRecyclerAdapterV2.CardViewNVRHolder target;

  private View cardViewClickView;

  private View func1ClickView;

  private View func2ClickView;

  private View func3ClickView;

  @UiThread
  public GroupRecyclerAdapterV2$CardViewNVRHolder_ViewBinding(
      final GroupRecyclerAdapterV2.CardViewNVRHolder target, View source) {
    this.target = target;

    View view;
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    // Each clickable view is kept in its own field only so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.item_card_view, "field 'itemCardView' and method 'onItemClicked'");
    target.itemCardView = Utils.castView(view, R.id.item_card_view, "field 'itemCardView'", CardView.class);
    cardViewClickView = view;
    // The debouncing listener drops further clicks until the main thread has run its posted
    // re-enable step, so a fast double tap reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.itemPlayIv = Utils.findRequiredViewAsType(source, R.id.item_play_iv, "field 'itemPlayIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_function_1_ll, "method 'onFunction1Clicked'");
    target.itemFunc1Ll = Utils.castView(view, R.id.item_function_1_ll, "field 'itemFunc1Ll'", LinearLayout.class);
    func1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction1Clicked(p0);
      }
    });
    // This optional lookup returns null instead of throwing when the layout has no such view. The
    // holder checks for null before setting the label text.
    target.itemFunc1Tv = Utils.findOptionalViewAsType(source, R.id.item_function_1_tv, "field 'itemFunc1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_function_2_ll, "method 'onFunction2Clicked'");
    target.itemFunc2Ll = Utils.castView(view, R.id.item_function_2_ll, "field 'itemFunc2Ll'", LinearLayout.class);
    func2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction2Clicked(p0);
      }
    });
    target.itemFunc2Tv = Utils.findOptionalViewAsType(source, R.id.item_function_2_tv, "field 'itemFunc2Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_function_3_ll, "method 'onFunction3Clicked'");
    target.itemFunc3Ll = Utils.castView(view, R.id.item_function_3_ll, "field 'itemFunc3Ll'", LinearLayout.class);
    func3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFunction3Clicked(p0);
      }
    });
    target.itemFunc3Tv = Utils.findOptionalViewAsType(source, R.id.item_function_3_tv, "field 'itemFunc3Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecyclerAdapterV2.CardViewNVRHolder target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from reaching the
    // cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemNameTv = null;
    target.itemCardView = null;
    target.itemPlayIv = null;
    target.itemFunc1Ll = null;
    target.itemFunc1Tv = null;
    target.itemFunc2Ll = null;
    target.itemFunc2Tv = null;
    target.itemFunc3Ll = null;
    target.itemFunc3Tv = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the holder.
    cardViewClickView.setOnClickListener(null);
    cardViewClickView = null;
    func1ClickView.setOnClickListener(null);
    func1ClickView = null;
    func2ClickView.setOnClickListener(null);
    func2ClickView = null;
    func3ClickView.setOnClickListener(null);
    func3ClickView = null;
  }
}
