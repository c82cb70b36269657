/*
 * Binds DeviceShareActivity to its layout. It fills the recycler view, both save frames, the save
 * icon and the save text fields by resource id, and wires debounced clicks on the two save frames
 * and the back area to onClickSave, clickSave and onClickBack. Since clickSave only calls
 * onClickSave, either save frame starts the same share-code request. unbind clears the fields and
 * detaches the three listeners, and a second call throws.
 */
package com.bravora.modulemain.activity.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class DeviceShareActivity_ViewBinding implements Unbinder {
  private DeviceShareActivity target;

  private View mSaveFl2View;

  private View mSaveFlView;

  private View mCommonTitleBackView;

  public DeviceShareActivity_ViewBinding(DeviceShareActivity target) {
    // The decor view becomes the search root, so setContentView must run first, as
    // DeviceShareActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceShareActivity_ViewBinding(DeviceShareActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
    View view;
    // Both save frames are required views, so the layout must contain each of them even though
    // updateUI makes only one visible.
    view = Utils.findRequiredView(source, R.id.common_title_right2_fl, "field 'mSaveFl2' and method 'onClickSave'");
    target.mSaveFl2 = Utils.castView(view, R.id.common_title_right2_fl, "field 'mSaveFl2'", FrameLayout.class);
    mSaveFl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mSaveFl' and method 'clickSave'");
    target.mSaveFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mSaveFl'", FrameLayout.class);
    mSaveFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave(p0);
      }
    });
    target.mSaveIv = Utils.findRequiredViewAsType(source, R.id.common_title_right_iv, "field 'mSaveIv'", ImageView.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mSaveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_title_back_fl, "method 'onClickBack'");
    mCommonTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickBack takes no view argument, so the tapped view is not passed on.
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceShareActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching released views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSaveFl2 = null;
    target.mSaveFl = null;
    target.mSaveIv = null;
    target.mSaveTv = null;

    mSaveFl2View.setOnClickListener(null);
    mSaveFl2View = null;
    mSaveFlView.setOnClickListener(null);
    mSaveFlView = null;
    mCommonTitleBackView.setOnClickListener(null);
    mCommonTitleBackView = null;
  }
}
