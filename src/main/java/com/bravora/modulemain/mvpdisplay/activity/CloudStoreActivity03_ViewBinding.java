// Generated code from Butter Knife. Do not modify!
package com.bravora.modulemain.mvpdisplay.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bravora.commonutils.weight.HorizontalProgressBar;
import com.bravora.modulemain.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of CloudStoreActivity03's layout into its fields and wires two click handlers.
 * unbind undoes both.
 */
public class CloudStoreActivity03_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind relies on that null to detect a second
   * call.
   */
  private CloudStoreActivity03 target;

  /**
   * Kept only so that unbind can detach the listener from this view. The other listener view is
   * kept the same way.
   */
  private View view7f0b008e;

  private View view7f0b0440;

  @UiThread
  public CloudStoreActivity03_ViewBinding(CloudStoreActivity03 target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudStoreActivity03_ViewBinding(final CloudStoreActivity03 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message string names the field and
    // method for that exception. Every id here must therefore exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view7f0b008e = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to the
    // main thread, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back handler takes no argument, while the reload handler below receives the clicked
        // view.
        target.onClick();
      }
    });
    // findRequiredViewAsType also checks the view's class and throws on a mismatch.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_specification, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", HorizontalProgressBar.class);
    target.mTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'mTitleLine'");
    target.mLayoutLoad = Utils.findRequiredViewAsType(source, R.id.le_load, "field 'mLayoutLoad'", LinearLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'mProgress'", ProgressBar.class);
    target.mErrorPageLl = Utils.findRequiredViewAsType(source, R.id.ll_error_page, "field 'mErrorPageLl'", LinearLayout.class);
    target.mErrorDesTv = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'mErrorDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mReloadTv' and method 'onClickReload'");
    target.mReloadTv = Utils.castView(view, R.id.tv_reload, "field 'mReloadTv'", TextView.class);
    view7f0b0440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudStoreActivity03 target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, so any later use of them
    // in the activity sees null.
    target.mBack = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mTitleLine = null;
    target.mLayoutLoad = null;
    target.mProgress = null;
    target.mErrorPageLl = null;
    target.mErrorDesTv = null;
    target.mReloadTv = null;

    // Removing the listeners breaks the link from the views back to the activity.
    view7f0b008e.setOnClickListener(null);
    view7f0b008e = null;
    view7f0b0440.setOnClickListener(null);
    view7f0b0440 = null;
  }
}
