/*
 * Abstract binding for the dialog_select_canteen layout. It holds final references to a
 * height-limited list, two text actions and a plain divider View, all set once by the protected
 * constructor. The inflate overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones, which call inflateInternal with the layout id. bind attaches to an
 * already inflated tree of that layout.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.view.MaxHeightRecyclerView;

public abstract class DialogSelectCanteenBinding extends ViewDataBinding {
  /**
   * MaxHeightRecyclerView is this project's list view type.
   */
  @NonNull
  public final MaxHeightRecyclerView listCanteen;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Typed as a plain View, because the layout gives it no more specific type.
   */
  @NonNull
  public final View viewLine;

  /**
   * Fields are assigned in parameter order, which a subclass must match.
   */
  protected DialogSelectCanteenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView listCanteen, TextView tvCancel, TextView tvConfirm, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listCanteen = listCanteen;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogSelectCanteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSelectCanteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<DialogSelectCanteenBinding>inflateInternal(inflater, R.layout.dialog_select_canteen, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectCanteenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSelectCanteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller places the root view.
    return ViewDataBinding.<DialogSelectCanteenBinding>inflateInternal(inflater, R.layout.dialog_select_canteen, null, false, component);
  }

  public static DialogSelectCanteenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogSelectCanteenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view tree rather than inflating, then casts the result.
    return (DialogSelectCanteenBinding)bind(component, view, R.layout.dialog_select_canteen);
  }
}
