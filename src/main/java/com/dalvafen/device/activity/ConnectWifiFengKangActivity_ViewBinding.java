/*
 * Connects the views of the Wi-Fi connect screen to the activity's fields and routes four clicks
 * to its handler methods. The constructor finds each view by id under the source view and writes
 * it into the activity. For the four clickable views it also keeps its own reference so that
 * unbind can remove the listener later. The binding can be cleared only once: unbind sets target
 * to null first, and a second call then throws.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class ConnectWifiFengKangActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value means the bindings were already cleared, and
   * unbind checks it for that reason.
   */
  private ConnectWifiFengKangActivity target;

  /**
   * Held only so unbind can detach the click listener from the input_ssid_tv view. The same
   * pattern applies to the three fields below.
   */
  private View view2131427847;

  private View view2131427754;

  private View view2131427564;

  private View view2131428130;

  public ConnectWifiFengKangActivity_ViewBinding(ConnectWifiFengKangActivity target) {
    // Searches the whole window decor view, so the activity must have called setContentView before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectWifiFengKangActivity_ViewBinding(final ConnectWifiFengKangActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a LinearLayout. The
    // description string goes into that exception's message.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mSSIDEdt = Utils.findRequiredViewAsType(source, R.id.ssid_edt, "field 'mSSIDEdt'", EditText.class);
    // The lookup and the cast are split so the same View can be stored in the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.input_ssid_tv, "field 'mInputSsidTv' and method 'onClickInput'");
    target.mInputSsidTv = Utils.castView(view, R.id.input_ssid_tv, "field 'mInputSsidTv'", TextView.class);
    view2131427847 = view;
    // The handler ignores the clicked view and just calls the no-argument onClickInput on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInput();
      }
    });
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_iv, "field 'mEyeIv' and method 'onEyeClicked'");
    target.mEyeIv = Utils.castView(view, R.id.eye_iv, "field 'mEyeIv'", ImageView.class);
    view2131427754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyeClicked();
      }
    });
    // The connect button gets the same wiring, and its clicks call onClickConnectDevice.
    view = Utils.findRequiredView(source, R.id.connect_device_btn, "field 'mConnectDeviceBtn' and method 'onClickConnectDevice'");
    target.mConnectDeviceBtn = Utils.castView(view, R.id.connect_device_btn, "field 'mConnectDeviceBtn'", Button.class);
    view2131427564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnectDevice();
      }
    });
    target.mWifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    // The refresh image is the fourth and last clickable view.
    view = Utils.findRequiredView(source, R.id.refresh_iv, "field 'mRefreshIv' and method 'onClickRefresh'");
    target.mRefreshIv = Utils.castView(view, R.id.refresh_iv, "field 'mRefreshIv'", ImageView.class);
    view2131428130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectWifiFengKangActivity target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mCommonTitleTv = null;
    target.mSSIDEdt = null;
    target.mInputSsidTv = null;
    target.mPasswordEdt = null;
    target.mEyeIv = null;
    target.mConnectDeviceBtn = null;
    target.mWifiTv = null;
    target.mTipTv = null;
    target.mRefreshIv = null;

    // Removing each listener stops the views from keeping the activity alive through the anonymous
    // classes that capture target.
    view2131427847.setOnClickListener(null);
    view2131427847 = null;
    view2131427754.setOnClickListener(null);
    view2131427754 = null;
    view2131427564.setOnClickListener(null);
    view2131427564 = null;
    view2131428130.setOnClickListener(null);
    view2131428130 = null;
  }
}
