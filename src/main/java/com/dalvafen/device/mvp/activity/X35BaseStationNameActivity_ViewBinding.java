/*
 * Connects X35BaseStationNameActivity's annotated fields to views in its window by ID and forwards
 * clicks on next_tv to clickNext through a DebouncingOnClickListener, which drops rapid repeat
 * taps. unbind clears every bound field and the click listener; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dalvafen.device.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35BaseStationNameActivity_ViewBinding implements Unbinder {
  private X35BaseStationNameActivity target;

  private View mNextTvView;

  public X35BaseStationNameActivity_ViewBinding(X35BaseStationNameActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public X35BaseStationNameActivity_ViewBinding(final X35BaseStationNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the ID or the view has another type; the
    // quoted text names the field in that error.
    target.mDevIconIv = Utils.findRequiredViewAsType(source, R.id.dev_icon_iv, "field 'mDevIconIv'", ImageView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'mResultTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'mNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'clickNext'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    // Saved so unbind can still remove the listener after target.mNextTv has been nulled.
    mNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35BaseStationNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDevIconIv = null;
    target.mResultTv = null;
    target.mIdTv = null;
    target.mNameEdt = null;
    target.mNextTv = null;

    mNextTvView.setOnClickListener(null);
    mNextTvView = null;
  }
}
