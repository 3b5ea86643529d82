/*
 * Declares the public view fields and the bindable menu-info slot for an order-detail menu row.
 * Its inflate and bind helpers tie the row to layout item_order_detail_menu. A subclass supplies
 * setMenuInfo and fills the fields through the constructor.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.data.MenuInfoBean;

public abstract class ItemOrderDetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuPic;

  @NonNull
  public final TextView tvAvoidLabel;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuNum;

  @NonNull
  public final TextView tvMenuPrice;

  @NonNull
  public final TextView tvMenuX;

  /**
   * This is written by the subclass's setMenuInfo and returned as is by getMenuInfo.
   */
  @Bindable
  protected MenuInfoBean mMenuInfo;

  /**
   * The subclass passes the views in this exact parameter order, and each field is final once set.
   */
  protected ItemOrderDetailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuPic, TextView tvAvoidLabel, TextView tvMenuName, TextView tvMenuNum,
      TextView tvMenuPrice, TextView tvMenuX) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuPic = ivMenuPic;
    this.tvAvoidLabel = tvAvoidLabel;
    this.tvMenuName = tvMenuName;
    this.tvMenuNum = tvMenuNum;
    this.tvMenuPrice = tvMenuPrice;
    this.tvMenuX = tvMenuX;
  }

  public abstract void setMenuInfo(@Nullable MenuInfoBean menuInfo);

  @Nullable
  public MenuInfoBean getMenuInfo() {
    return mMenuInfo;
  }

  @NonNull
  public static ItemOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component use the default component and delegate to the deprecated
    // overloads that take one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderDetailMenuBinding>inflateInternal(inflater, R.layout.item_order_detail_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the inflated row detached.
    return ViewDataBinding.<ItemOrderDetailMenuBinding>inflateInternal(inflater, R.layout.item_order_detail_menu, null, false, component);
  }

  @NonNull
  public static ItemOrderDetailMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderDetailMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here, item_order_detail_menu.
    return (ItemOrderDetailMenuBinding)bind(component, view, R.layout.item_order_detail_menu);
  }
}
