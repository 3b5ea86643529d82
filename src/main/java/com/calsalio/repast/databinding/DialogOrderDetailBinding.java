/*
 * Holds the views of the order-detail dialog layout and its bindable OrderDetailBean variable, and
 * provides static factories that inflate that layout, or attach to an already inflated view tree,
 * and return the binding. A concrete subclass implements setOrderDetail and the rebinding. This
 * class only keeps the view references handed to its constructor and the mOrderDetail field that
 * getOrderDetail reads back. The non-deprecated inflate and bind overloads forward to the
 * deprecated ones, passing DataBindingUtil's default component.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.repast.R;
import com.calsalio.repast.data.OrderDetailBean;
import com.calsalio.repast.view.EllipsisTextView;
import com.calsalio.repast.view.ExpandCollapseView;

public abstract class DialogOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMenuInfo;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  @NonNull
  public final ConstraintLayout clSeniorInfo;

  @NonNull
  public final RecyclerView listOrderMenu;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvOrderInfo1;

  @NonNull
  public final TextView tvOrderInfo2;

  @NonNull
  public final TextView tvOrderInfo3;

  @NonNull
  public final TextView tvOrderInfo4;

  @NonNull
  public final TextView tvOrderInfo5;

  @NonNull
  public final TextView tvOrderInfoValue1;

  @NonNull
  public final TextView tvOrderInfoValue2;

  @NonNull
  public final TextView tvOrderInfoValue3;

  @NonNull
  public final TextView tvOrderInfoValue4;

  @NonNull
  public final TextView tvOrderInfoValue5;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSeniorInfo1;

  @NonNull
  public final TextView tvSeniorInfo2;

  @NonNull
  public final TextView tvSeniorInfo3;

  @NonNull
  public final TextView tvSeniorInfoValue1;

  @NonNull
  public final TextView tvSeniorInfoValue2;

  @NonNull
  public final EllipsisTextView tvSeniorInfoValue3;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ExpandCollapseView viewExpandCollapse;

  @Bindable
  protected OrderDetailBean mOrderDetail;

  /**
   * Argument order must match the subclass's casts from its bindings array. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected DialogOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMenuInfo, ConstraintLayout clOrderInfo, ConstraintLayout clSeniorInfo,
      RecyclerView listOrderMenu, TextView tvClose, TextView tvDiscounts, TextView tvOrderInfo1,
      TextView tvOrderInfo2, TextView tvOrderInfo3, TextView tvOrderInfo4, TextView tvOrderInfo5,
      TextView tvOrderInfoValue1, TextView tvOrderInfoValue2, TextView tvOrderInfoValue3,
      TextView tvOrderInfoValue4, TextView tvOrderInfoValue5, TextView tvPrint,
      TextView tvSeniorInfo1, TextView tvSeniorInfo2, TextView tvSeniorInfo3,
      TextView tvSeniorInfoValue1, TextView tvSeniorInfoValue2, EllipsisTextView tvSeniorInfoValue3,
      TextView tvSubtotal, TextView tvSubtotalAmount, TextView tvUnit,
      ExpandCollapseView viewExpandCollapse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenuInfo = clMenuInfo;
    this.clOrderInfo = clOrderInfo;
    this.clSeniorInfo = clSeniorInfo;
    this.listOrderMenu = listOrderMenu;
    this.tvClose = tvClose;
    this.tvDiscounts = tvDiscounts;
    this.tvOrderInfo1 = tvOrderInfo1;
    this.tvOrderInfo2 = tvOrderInfo2;
    this.tvOrderInfo3 = tvOrderInfo3;
    this.tvOrderInfo4 = tvOrderInfo4;
    this.tvOrderInfo5 = tvOrderInfo5;
    this.tvOrderInfoValue1 = tvOrderInfoValue1;
    this.tvOrderInfoValue2 = tvOrderInfoValue2;
    this.tvOrderInfoValue3 = tvOrderInfoValue3;
    this.tvOrderInfoValue4 = tvOrderInfoValue4;
    this.tvOrderInfoValue5 = tvOrderInfoValue5;
    this.tvPrint = tvPrint;
    this.tvSeniorInfo1 = tvSeniorInfo1;
    this.tvSeniorInfo2 = tvSeniorInfo2;
    this.tvSeniorInfo3 = tvSeniorInfo3;
    this.tvSeniorInfoValue1 = tvSeniorInfoValue1;
    this.tvSeniorInfoValue2 = tvSeniorInfoValue2;
    this.tvSeniorInfoValue3 = tvSeniorInfoValue3;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvUnit = tvUnit;
    this.viewExpandCollapse = viewExpandCollapse;
  }

  /**
   * Abstract: the concrete binding stores the value and decides what to rebind.
   */
  public abstract void setOrderDetail(@Nullable OrderDetailBean orderDetail);

  @Nullable
  public OrderDetailBean getOrderDetail() {
    return mOrderDetail;
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_order_detail and returns its binding; this overload
    // lets a caller pass a custom binding component.
    return ViewDataBinding.<DialogOrderDetailBinding>inflateInternal(inflater, R.layout.dialog_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root view has no layout parameters from a parent
    // until it is added somewhere.
    return ViewDataBinding.<DialogOrderDetailBinding>inflateInternal(inflater, R.layout.dialog_order_detail, null, false, component);
  }

  public static DialogOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_order_detail, since the found binding is cast to this type.
    return (DialogOrderDetailBinding)bind(component, view, R.layout.dialog_order_detail);
  }
}
