/*
 * Gives typed access to the views of the fragment_commit_order layout and holds the SeniorInfoBean
 * shown in it. The static inflate methods create the layout, and bind wraps a view already created
 * from it. Both go through ViewDataBinding, which returns the concrete subclass registered for the
 * layout. That subclass fills every final view field through the protected constructor and
 * implements setSeniorInfo; getSeniorInfo just reads back mSeniorInfo.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.data.SeniorInfoBean;
import com.calsalio.repast.view.EllipsisTextView;
import com.calsalio.repast.view.ExpandCollapseView;
import com.calsalio.repast.view.MaxHeightRecyclerView;

public abstract class FragmentCommitOrderBinding extends ViewDataBinding {
  /**
   * Source of the five senior-info value strings; FragmentCommitOrderBindingImpl writes it in
   * setSeniorInfo, and it stays null until a bean is set.
   */
  @Bindable
  protected SeniorInfoBean mSeniorInfo;

  @NonNull
  public final ConstraintLayout clMenuInfo;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  @NonNull
  public final ConstraintLayout clSeniorInfo;

  @NonNull
  public final MaxHeightRecyclerView listOrderMenu;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RadioButton rbDiningWay1;

  @NonNull
  public final RadioButton rbDiningWay2;

  @NonNull
  public final RadioButton rbPaymentWay1;

  @NonNull
  public final RadioButton rbPaymentWay2;

  @NonNull
  public final RadioButton rbPaymentWay3;

  @NonNull
  public final RadioGroup rgDiningWay;

  @NonNull
  public final RadioGroup rgPaymentWay;

  @NonNull
  public final TextView tvCanteenName;

  @NonNull
  public final TextView tvCommitOrder;

  @NonNull
  public final TextView tvCommitOrderTips;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvDiscounts2;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvOrderInfo1;

  @NonNull
  public final TextView tvOrderInfo2;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvSeniorInfo1;

  @NonNull
  public final TextView tvSeniorInfo2;

  @NonNull
  public final TextView tvSeniorInfo3;

  @NonNull
  public final TextView tvSeniorInfo4;

  @NonNull
  public final TextView tvSeniorInfo5;

  @NonNull
  public final TextView tvSeniorInfoValue1;

  @NonNull
  public final TextView tvSeniorInfoValue2;

  @NonNull
  public final TextView tvSeniorInfoValue3;

  @NonNull
  public final TextView tvSeniorInfoValue4;

  /**
   * Only value view typed as EllipsisTextView; the other four value views are plain TextViews, so
   * code needing the extra type must use this field.
   */
  @NonNull
  public final EllipsisTextView tvSeniorInfoValue5;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalAmount;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ExpandCollapseView viewExpandCollapse;

  /**
   * Receives views the subclass has already located; the parameter order follows this class's
   * field list, not the layout's slot order, so a subclass must pass each view in the matching
   * position or its casts fail or fields point at the wrong view.
   */
  protected FragmentCommitOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMenuInfo, ConstraintLayout clOrderInfo, ConstraintLayout clSeniorInfo,
      MaxHeightRecyclerView listOrderMenu, LinearLayout llTitle, RadioButton rbDiningWay1,
      RadioButton rbDiningWay2, RadioButton rbPaymentWay1, RadioButton rbPaymentWay2,
      RadioButton rbPaymentWay3, RadioGroup rgDiningWay, RadioGroup rgPaymentWay,
      TextView tvCanteenName, TextView tvCommitOrder, TextView tvCommitOrderTips,
      TextView tvDiscounts, TextView tvDiscounts2, TextView tvInfo1, TextView tvInfo2,
      TextView tvOrderInfo1, TextView tvOrderInfo2, TextView tvPayMoney, TextView tvSeniorInfo1,
      TextView tvSeniorInfo2, TextView tvSeniorInfo3, TextView tvSeniorInfo4, TextView tvSeniorInfo5,
      TextView tvSeniorInfoValue1, TextView tvSeniorInfoValue2, TextView tvSeniorInfoValue3,
      TextView tvSeniorInfoValue4, EllipsisTextView tvSeniorInfoValue5, TextView tvSubtotal,
      TextView tvSubtotalAmount, TextView tvUnit, ExpandCollapseView viewExpandCollapse) {
    // The count is of observable objects to track, not of views; FragmentCommitOrderBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clMenuInfo = clMenuInfo;
    this.clOrderInfo = clOrderInfo;
    this.clSeniorInfo = clSeniorInfo;
    this.listOrderMenu = listOrderMenu;
    this.llTitle = llTitle;
    this.rbDiningWay1 = rbDiningWay1;
    this.rbDiningWay2 = rbDiningWay2;
    this.rbPaymentWay1 = rbPaymentWay1;
    this.rbPaymentWay2 = rbPaymentWay2;
    this.rbPaymentWay3 = rbPaymentWay3;
    this.rgDiningWay = rgDiningWay;
    this.rgPaymentWay = rgPaymentWay;
    this.tvCanteenName = tvCanteenName;
    this.tvCommitOrder = tvCommitOrder;
    this.tvCommitOrderTips = tvCommitOrderTips;
    this.tvDiscounts = tvDiscounts;
    this.tvDiscounts2 = tvDiscounts2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvOrderInfo1 = tvOrderInfo1;
    this.tvOrderInfo2 = tvOrderInfo2;
    this.tvPayMoney = tvPayMoney;
    this.tvSeniorInfo1 = tvSeniorInfo1;
    this.tvSeniorInfo2 = tvSeniorInfo2;
    this.tvSeniorInfo3 = tvSeniorInfo3;
    this.tvSeniorInfo4 = tvSeniorInfo4;
    this.tvSeniorInfo5 = tvSeniorInfo5;
    this.tvSeniorInfoValue1 = tvSeniorInfoValue1;
    this.tvSeniorInfoValue2 = tvSeniorInfoValue2;
    this.tvSeniorInfoValue3 = tvSeniorInfoValue3;
    this.tvSeniorInfoValue4 = tvSeniorInfoValue4;
    this.tvSeniorInfoValue5 = tvSeniorInfoValue5;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalAmount = tvSubtotalAmount;
    this.tvUnit = tvUnit;
    this.viewExpandCollapse = viewExpandCollapse;
  }

  /**
   * The subclass stores the bean, marks it dirty and schedules a rebind instead of updating the
   * text views at once.
   */
  public abstract void setSeniorInfo(@Nullable SeniorInfoBean seniorInfo);

  /**
   * Returns the bean last passed to setSeniorInfo, or null if none was.
   */
  @Nullable
  public SeniorInfoBean getSeniorInfo() {
    return mSeniorInfo;
  }

  /**
   * Attaches the new view to root only when attachToRoot is true, and uses the default component
   * set on DataBindingUtil.
   */
  @NonNull
  public static FragmentCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated and which binding type comes back.
    return ViewDataBinding.<FragmentCommitOrderBinding>inflateInternal(inflater, R.layout.fragment_commit_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params are not resolved against a container and the view stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommitOrderBinding>inflateInternal(inflater, R.layout.fragment_commit_order, null, false, component);
  }

  /**
   * The view must have been inflated from fragment_commit_order, because the result is cast to
   * this type.
   */
  public static FragmentCommitOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommitOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind finds or creates the binding for this view and layout id, and the cast
    // assumes it is this type.
    return (FragmentCommitOrderBinding)bind(component, view, R.layout.fragment_commit_order);
  }
}
