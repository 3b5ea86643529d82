/*
 * Holds the text field and icon of the view_login_edit layout, and offers static ways to inflate
 * that layout or bind an existing view to it. It declares no bindable variables, so callers work
 * with edContent and ivEditIcon directly.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public abstract class ViewLoginEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivEditIcon;

  /**
   * Stores the views that the subclass resolved from the layout; the base class keeps the root and
   * the local field count.
   */
  protected ViewLoginEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, ImageView ivEditIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivEditIcon = ivEditIcon;
  }

  @NonNull
  public static ViewLoginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root before the binding is
    // returned.
    return ViewDataBinding.<ViewLoginEditBinding>inflateInternal(inflater, R.layout.view_login_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoginEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return ViewDataBinding.<ViewLoginEditBinding>inflateInternal(inflater, R.layout.view_login_edit, null, false, component);
  }

  public static ViewLoginEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoginEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_login_edit.
    return (ViewLoginEditBinding)bind(component, view, R.layout.view_login_edit);
  }
}
