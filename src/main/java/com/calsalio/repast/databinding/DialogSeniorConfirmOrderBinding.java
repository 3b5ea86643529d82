/*
 * Abstract binding for the dialog_senior_confirm_order layout. It holds final references to an
 * order-menu list and four TextViews for discount and subtotal, assigned once by the protected
 * constructor. The inflate overloads without a component delegate with DataBindingUtil's default
 * component to the deprecated overloads. Those call inflateInternal with the layout id, so the
 * runtime inflates the layout and builds the concrete subclass. bind wraps an already inflated
 * view instead.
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

public abstract class DialogSeniorConfirmOrderBinding extends ViewDataBinding {
  /**
   * A MaxHeightRecyclerView, not a plain RecyclerView.
   */
  @NonNull
  public final MaxHeightRecyclerView listOrderMenu;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvUnit;

  /**
   * A subclass must pass the views in this order; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected DialogSeniorConfirmOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaxHeightRecyclerView listOrderMenu, TextView tvDiscounts,
      TextView tvSubtotal, TextView tvSubtotalAmount, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listOrderMenu = listOrderMenu;
    this.tvDiscounts = tvDiscounts;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static DialogSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<DialogSeniorConfirmOrderBinding>inflateInternal(inflater, R.layout.dialog_senior_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view.
    return ViewDataBinding.<DialogSeniorConfirmOrderBinding>inflateInternal(inflater, R.layout.dialog_senior_confirm_order, null, false, component);
  }

  public static DialogSeniorConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogSeniorConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to the existing tree instead of inflating, then casts to this type.
    return (DialogSeniorConfirmOrderBinding)bind(component, view, R.layout.dialog_senior_confirm_order);
  }
}
