/*
 * Gives typed access to the views of the x35_main_activity_common_guide layout, and creates or
 * attaches that layout to a binding object. It holds seven final view references: finish and next
 * buttons, a frame around a GL surface view with an image mask over it, a JARecyclerView list, and
 * a text view. A concrete subclass passes these views to the protected constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id. Every bind overload ends
 * in the inherited bind with the same id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so callers can skip the component.
 */
package com.dalvafen.eseecloud30.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.eseecloud30.R;
import com.bravora.commonutils.weight.JARecyclerView;

/**
 * Abstract so that instances come only from inflate or bind, which return the concrete subclass
 * tied to this layout.
 */
public abstract class X35MainActivityCommonGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout flPlayVideo;

  @NonNull
  public final ImageView ivPlayVideoMask;

  @NonNull
  public final JARecyclerView rvPirInfraredEffective;

  @NonNull
  public final JAGLSurfaceView svPlayVideo;

  @NonNull
  public final TextView tvContentFlashNo;

  /**
   * Subclasses pass views they have already located; each field is set exactly once here, and the
   * count is passed up unchanged for the base class to track observed fields.
   */
  protected X35MainActivityCommonGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnFinish, Button btnNext, FrameLayout flPlayVideo,
      ImageView ivPlayVideoMask, JARecyclerView rvPirInfraredEffective,
      JAGLSurfaceView svPlayVideo, TextView tvContentFlashNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.flPlayVideo = flPlayVideo;
    this.ivPlayVideoMask = ivPlayVideoMask;
    this.rvPirInfraredEffective = rvPirInfraredEffective;
    this.svPlayVideo = svPlayVideo;
    this.tvContentFlashNo = tvContentFlashNo;
  }

  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so this works without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only uses root for layout
    // parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<X35MainActivityCommonGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_guide, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static X35MainActivityCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against any container until
    // the caller adds the view somewhere.
    return ViewDataBinding.<X35MainActivityCommonGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_guide, null, false, component);
  }

  public static X35MainActivityCommonGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static X35MainActivityCommonGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, since the base class matches it against the
    // layout id before the cast.
    return (X35MainActivityCommonGuideBinding)bind(component, view, R.layout.x35_main_activity_common_guide);
  }
}
