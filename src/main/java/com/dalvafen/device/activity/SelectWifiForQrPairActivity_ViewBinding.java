/*
 * Looks up the activity's views by id under one root view and stores each one in the activity's
 * fields. It also routes clicks on the title's right text, the Wi-Fi list icon and the password
 * eye icon to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view. unbind clears every field, detaches the three listeners and may run only once.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class SelectWifiForQrPairActivity_ViewBinding implements Unbinder {
  private SelectWifiForQrPairActivity target;

  /**
   * Kept so unbind can detach the click listener from the title's right text view; the next two
   * fields do the same for the list and eye icons.
   */
  private View view7f0b00d6;

  private View view7f0b0455;

  private View view7f0b01ab;

  public SelectWifiForQrPairActivity_ViewBinding(SelectWifiForQrPairActivity target) {
    // The decor view is the window root, so every id in the activity's layout can be found under
    // it; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectWifiForQrPairActivity_ViewBinding(final SelectWifiForQrPairActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonTitleRightFl = Utils.findRequiredViewAsType(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv' and method 'onViewClicked'");
    target.mCommonTitleRightTv = Utils.castView(view, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    view7f0b00d6 = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call this same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.mConnectWifiTv = Utils.findRequiredViewAsType(source, R.id.connect_wifi_tv, "field 'mConnectWifiTv'", TextView.class);
    target.mWifiDemandTv = Utils.findRequiredViewAsType(source, R.id.wifi_demand_tv, "field 'mWifiDemandTv'", TextView.class);
    target.mWifiSsidEdt = Utils.findRequiredViewAsType(source, R.id.wifi_ssid_edt, "field 'mWifiSsidEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wifi_list_iv, "field 'mWifiListIv' and method 'onViewClicked'");
    target.mWifiListIv = Utils.castView(view, R.id.wifi_list_iv, "field 'mWifiListIv'", ImageView.class);
    view7f0b0455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWifiPwdEdt = Utils.findRequiredViewAsType(source, R.id.wifi_pwd_edt, "field 'mWifiPwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eye_pwd_iv, "field 'mEyePwdIv' and method 'onViewClicked'");
    target.mEyePwdIv = Utils.castView(view, R.id.eye_pwd_iv, "field 'mEyePwdIv'", ImageView.class);
    view7f0b01ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSsidLayout = Utils.findRequiredViewAsType(source, R.id.ssid_layout, "field 'mSsidLayout'", LinearLayout.class);
    target.mWiFiPrefixTv = Utils.findRequiredViewAsType(source, R.id.wifi_prefix_tv, "field 'mWiFiPrefixTv'", TextView.class);
    target.mRemindLl = Utils.findRequiredViewAsType(source, R.id.remind_ll, "field 'mRemindLl'", LinearLayout.class);
    target.mRemindTv = Utils.findRequiredViewAsType(source, R.id.remind_tv, "field 'mRemindTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectWifiForQrPairActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of reaching
    // the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleRightFl = null;
    target.mCommonTitleRightTv = null;
    target.mConnectWifiTv = null;
    target.mWifiDemandTv = null;
    target.mWifiSsidEdt = null;
    target.mWifiListIv = null;
    target.mWifiPwdEdt = null;
    target.mEyePwdIv = null;
    target.mSsidLayout = null;
    target.mWiFiPrefixTv = null;
    target.mRemindLl = null;
    target.mRemindTv = null;

    // Removing the listener stops the view from keeping the anonymous listener, and with it the
    // activity, reachable.
    view7f0b00d6.setOnClickListener(null);
    view7f0b00d6 = null;
    view7f0b0455.setOnClickListener(null);
    view7f0b0455 = null;
    view7f0b01ab.setOnClickListener(null);
    view7f0b01ab = null;
  }
}
