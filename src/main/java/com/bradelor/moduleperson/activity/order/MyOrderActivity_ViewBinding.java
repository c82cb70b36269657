/*
 * Wires MyOrderActivity's four view fields to their views by id and attaches debounced click
 * listeners that call the two card handlers; unbind undoes all of it. Views are looked up under
 * the given source, which the one-argument constructor takes to be the window's decor view.
 */
package com.bradelor.moduleperson.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

/**
 *@Desc：我的订单
 **/
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Kept so that unbind can remove the listener from the cloud store card; the next field does the
   * same for the 4G card.
   */
  private View view2131427699;

  private View view2131428363;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.cloudStore_cv, "field 'cloudStore_cv' and method 'onCloudStoreClick'");
    target.cloudStore_cv = Utils.castView(view, R.id.cloudStore_cv, "field 'cloudStore_cv'", CardView.class);
    view2131427699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudStoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iot_4G_cv, "field 'iot_4G_cv' and method 'onIot4GClick'");
    target.iot_4G_cv = Utils.castView(view, R.id.iot_4G_cv, "field 'iot_4G_cv'", CardView.class);
    view2131428363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIot4GClick();
      }
    });
    target.cloud_store_enter_tv = Utils.findRequiredViewAsType(source, R.id.cloud_store_enter_tv, "field 'cloud_store_enter_tv'", TextView.class);
    target.iot_4G_enter_tv = Utils.findRequiredViewAsType(source, R.id.iot_4G_enter_tv, "field 'iot_4G_enter_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudStore_cv = null;
    target.iot_4G_cv = null;
    target.cloud_store_enter_tv = null;
    target.iot_4G_enter_tv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131427699.setOnClickListener(null);
    view2131427699 = null;
    view2131428363.setOnClickListener(null);
    view2131428363 = null;
  }
}
