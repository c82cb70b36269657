/*
 * Connects an X35DeviceListAdapter.SearchViewHolder to its search row. The constructor stores four
 * views and attaches three kinds of callbacks. Focus changes and text changes on the edit box go
 * to inputFocusChange and inputTextChange, and taps on the cancel text and the clear icon go to
 * clickCancel and clickClear. unbind, which may run only once, nulls the fields and removes every
 * callback through the saved views.
 */
package com.bravora.modulemain.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DeviceListAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.SearchViewHolder target;

  private View contentEdtClickView;

  /**
   * The watcher instance is kept because removeTextChangedListener removes only the same object
   * that was added.
   */
  private TextWatcher contentEdtTextWatcher;

  private View cancelTvClickView;

  private View clearIvClickView;

  @UiThread
  public X35DeviceListAdapter$SearchViewHolder_ViewBinding(
      final X35DeviceListAdapter.SearchViewHolder target, View source) {
    this.target = target;

    View view;
    target.mSearchRootLl = Utils.findRequiredViewAsType(source, R.id.search_root_ll, "field 'mSearchRootLl'", LinearLayout.class);
    // One view carries two callbacks, so the failure message for a missing content_edt names the
    // field and both methods.
    view = Utils.findRequiredView(source, R.id.content_edt, "field 'mContentEdt', method 'inputFocusChange', and method 'inputTextChange'");
    target.mContentEdt = Utils.castView(view, R.id.content_edt, "field 'mContentEdt'", EditText.class);
    contentEdtClickView = view;
    // Focus changes are passed on unfiltered: the holder is told both when the box gains focus
    // (true) and when it loses focus (false).
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.inputFocusChange(v, hasFocus);
      }
    });
    contentEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the new text reaches the holder; the start, before and count offsets are dropped.
        // inputTextChange therefore sees the full current content on every edit: typing 'ab' calls
        // it with 'a' and then with 'ab'.
        target.inputTextChange(s);
      }

      // The other two TextWatcher callbacks are required by the interface and left empty.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'clickCancel'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'clickClear'");
    target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
    clearIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClear(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X35DeviceListAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRootLl = null;
    target.mContentEdt = null;
    target.mCancelTv = null;
    target.mClearIv = null;

    // The focus listener and the text watcher are removed before contentEdtTextWatcher is nulled,
    // because removal needs the original reference.
    contentEdtClickView.setOnFocusChangeListener(null);
    ((TextView) contentEdtClickView).removeTextChangedListener(contentEdtTextWatcher);
    contentEdtTextWatcher = null;
    contentEdtClickView = null;
    cancelTvClickView.setOnClickListener(null);
    cancelTvClickView = null;
    clearIvClickView.setOnClickListener(null);
    clearIvClickView = null;
  }
}
