/*
 * Holds the arrow image and the label text of the view_expand_collapse layout, and offers static
 * ways to inflate that layout or bind an existing view to it. It declares no bindable variables,
 * so only the two view references are exposed.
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

public abstract class ViewExpandCollapseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvExpandCollapse;

  /**
   * Stores the views that the subclass resolved from the layout; the base class keeps the root and
   * the local field count.
   */
  protected ViewExpandCollapseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, TextView tvExpandCollapse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.tvExpandCollapse = tvExpandCollapse;
  }

  @NonNull
  public static ViewExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root before the binding is
    // returned.
    return ViewDataBinding.<ViewExpandCollapseBinding>inflateInternal(inflater, R.layout.view_expand_collapse, root, attachToRoot, component);
  }

  @NonNull
  public static ViewExpandCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ViewExpandCollapseBinding>inflateInternal(inflater, R.layout.view_expand_collapse, null, false, component);
  }

  public static ViewExpandCollapseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewExpandCollapseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_expand_collapse.
    return (ViewExpandCollapseBinding)bind(component, view, R.layout.view_expand_collapse);
  }
}
