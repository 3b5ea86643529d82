/*
 * Data-binding holder for the view_senior_menu_add_subtract layout. It keeps the add and subtract
 * image views, the count text view and the background view in final fields that the constructor
 * sets once. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its counterpart. The class is abstract, so callers get
 * instances only from these static factories.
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

public abstract class ViewSeniorMenuAddSubtractBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final TextView tvMenuNum;

  @NonNull
  public final View viewBg;

  /**
   * The four view references are assigned only here, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ViewSeniorMenuAddSubtractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAdd, ImageView ivSubtract, TextView tvMenuNum, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivSubtract = ivSubtract;
    this.tvMenuNum = tvMenuNum;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ViewSeniorMenuAddSubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeniorMenuAddSubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the new view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.<ViewSeniorMenuAddSubtractBinding>inflateInternal(inflater, R.layout.view_senior_menu_add_subtract, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSeniorMenuAddSubtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSeniorMenuAddSubtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the view is created detached and gets no parent layout parameters.
    return ViewDataBinding.<ViewSeniorMenuAddSubtractBinding>inflateInternal(inflater, R.layout.view_senior_menu_add_subtract, null, false, component);
  }

  public static ViewSeniorMenuAddSubtractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSeniorMenuAddSubtractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the inherited bind to this layout's binding
    // type.
    return (ViewSeniorMenuAddSubtractBinding)bind(component, view, R.layout.view_senior_menu_add_subtract);
  }
}
