/*
 * Binds the main list screen: it finds the refresh layout, collapsing app bar, tab radio group,
 * ViewPager2 and tab indicator views in a root view and assigns them to the target fragment's
 * fields. Three views forward clicks to the fragment: the app bar, the add button and the
 * network-warning close icon. Each goes through a debouncing listener that passes on the tapped
 * view. The constructor must complete before the fragment uses these fields, and unbind releases
 * them and the listeners once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.modulemain.R;

public class X35MainListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as already released.
   */
  private X35MainListFragment target;

  private View view0592;

  private View view0048;

  private View view048a;

  public X35MainListFragment_ViewBinding(final X35MainListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so the layout must contain every
    // view bound below.
    target.mRootSrl = Utils.findRequiredViewAsType(source, R.id.root_srl, "field 'mRootSrl'", SmartRefreshLayout.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.top_bar_abl, "field 'mTopBarAbl' and method 'clickTopBar'");
    target.mTopBarAbl = Utils.castView(view, R.id.top_bar_abl, "field 'mTopBarAbl'", AppBarLayout.class);
    view0592 = view;
    // The listener sits on the AppBarLayout itself, so only taps that no clickable child consumes
    // reach clickTopBar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopBar(p0);
      }
    });
    target.mTopBarCtl = Utils.findRequiredViewAsType(source, R.id.top_bar_ctl, "field 'mTopBarCtl'", CollapsingToolbarLayout.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", LinearLayout.class);
    target.mTopBarTl = Utils.findRequiredViewAsType(source, R.id.top_bar_tl, "field 'mTopBarTl'", Toolbar.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNetworkFl = Utils.findRequiredViewAsType(source, R.id.network_fl, "field 'mNetworkFl'", FrameLayout.class);
    target.mTabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'mTabRg'", RadioGroup.class);
    target.mDevRb = Utils.findRequiredViewAsType(source, R.id.dev_rb, "field 'mDevRb'", RadioButton.class);
    target.mGroupRb = Utils.findRequiredViewAsType(source, R.id.group_rb, "field 'mGroupRb'", RadioButton.class);
    target.mListVp2 = Utils.findRequiredViewAsType(source, R.id.list_vp2, "field 'mListVp2'", ViewPager2.class);
    target.mTabIndicatorLl = Utils.findRequiredViewAsType(source, R.id.tab_contain_ll, "field 'mTabIndicatorLl'", LinearLayout.class);
    target.mIndicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'mIndicatorLl'", LinearLayout.class);
    // The two tab views are bound without a type argument, so they stay plain Views and no cast
    // check runs.
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab_v, "field 'mLeftTabV'");
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab_v, "field 'mRightTabV'");
    view = Utils.findRequiredView(source, R.id.add_ib, "field 'mAddIb' and method 'clickAdd'");
    target.mAddIb = Utils.castView(view, R.id.add_ib, "field 'mAddIb'", ImageButton.class);
    view0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    // The close icon has no field on the fragment; this binding's reference is the only one kept
    // for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.network_close_iv, "method 'clickNetworkWarningClose'");
    view048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetworkWarningClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35MainListFragment target = this.target;
    // Clearing this.target right after the check makes a repeated unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootSrl = null;
    target.mContentCl = null;
    target.mTopBarAbl = null;
    target.mTopBarCtl = null;
    target.mTitleLl = null;
    target.mTopBarTl = null;
    target.mHeadIv = null;
    target.mNetworkFl = null;
    target.mTabRg = null;
    target.mDevRb = null;
    target.mGroupRb = null;
    target.mListVp2 = null;
    target.mTabIndicatorLl = null;
    target.mIndicatorLl = null;
    target.mLeftTabV = null;
    target.mRightTabV = null;
    target.mAddIb = null;

    // The anonymous listeners hold the fragment through the captured final constructor parameter,
    // so they are removed here to stop the views from keeping it reachable.
    view0592.setOnClickListener(null);
    view0592 = null;
    view0048.setOnClickListener(null);
    view0048 = null;
    view048a.setOnClickListener(null);
    view048a = null;
  }
}
