/*
 * Gives typed handles to the logo image, the AnimNumView and the title text of the dialog_advert
 * layout, together with static factories that inflate the layout or bind an existing view of it.
 * Each overload without a component supplies DataBindingUtil's default one and delegates, so all
 * paths end in ViewDataBinding with R.layout.dialog_advert.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.view.AnimNumView;

public abstract class DialogAdvertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdvertLogo;

  @NonNull
  public final AnimNumView tvAdvertNum;

  @NonNull
  public final TextView tvAdvertTitle;

  protected DialogAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdvertLogo, AnimNumView tvAdvertNum, TextView tvAdvertTitle) {
    // The three view references are assigned once here and never change, which is why they can be
    // public and final.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvertLogo = ivAdvertLogo;
    this.tvAdvertNum = tvAdvertNum;
    this.tvAdvertTitle = tvAdvertTitle;
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that never configured one still reach the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the concrete binding built for dialog_advert, seen through this
    // abstract type.
    return ViewDataBinding.<DialogAdvertBinding>inflateInternal(inflater, R.layout.dialog_advert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the dialog view is inflated detached, ready to be handed to
    // whatever shows it.
    return ViewDataBinding.<DialogAdvertBinding>inflateInternal(inflater, R.layout.dialog_advert, null, false, component);
  }

  public static DialogAdvertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdvertBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so this cast narrows it; the view passed in must be
    // the root of a dialog_advert layout.
    return (DialogAdvertBinding)bind(component, view, R.layout.dialog_advert);
  }
}
