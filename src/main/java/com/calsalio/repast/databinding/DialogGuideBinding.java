/*
 * Exposes the LottieAnimationView, the guide-text image and the PAGView of the dialog_guide layout
 * as typed fields, with static factories that inflate the layout or bind an existing view of it.
 * The overloads without a component pass DataBindingUtil's default one, and every path ends in
 * ViewDataBinding with R.layout.dialog_guide.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calsalio.repast.R;

import org.libpag.PAGView;

public abstract class DialogGuideBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animRobot1;

  @NonNull
  public final ImageView ivGuideText;

  @NonNull
  public final PAGView pagView;

  /**
   * Parameter order is the contract callers follow: animation, image, then PAGView.
   */
  protected DialogGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animRobot1, ImageView ivGuideText, PAGView pagView) {
    // All three views are assigned once here and stay fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.animRobot1 = animRobot1;
    this.ivGuideText = ivGuideText;
    this.pagView = pagView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuideBinding>inflateInternal(inflater, R.layout.dialog_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root is detached.
    return ViewDataBinding.<DialogGuideBinding>inflateInternal(inflater, R.layout.dialog_guide, null, false, component);
  }

  public static DialogGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a dialog_guide root; the cast narrows the base result to this type.
    return (DialogGuideBinding)bind(component, view, R.layout.dialog_guide);
  }
}
