/*
 * Declares the binding type for the item_senior_recommend_menu layout. It exposes the five mapped
 * views and the bindable menuInfo and itemClick variables, and leaves both setters to a subclass.
 * Each static inflate or bind overload passes this layout id to ViewDataBinding. The overloads
 * that take no component first obtain one from DataBindingUtil.getDefaultComponent.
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
import com.calsalio.repast.adapter.MenuItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.view.TagLayout;

/**
 * Code receives this abstract type from the factories, while the object behind it is the layout's
 * concrete binding implementation.
 */
public abstract class ItemSeniorRecommendMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuPic;

  @NonNull
  public final TagLayout tagLabel;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuPrice;

  @NonNull
  public final TextView tvToView;

  /**
   * Only the subclass setters write these protected fields. They stay null until a value is set.
   */
  @Bindable
  protected MenuInfoBean mMenuInfo;

  @Bindable
  protected MenuItemListener mItemClick;

  /**
   * The views are already resolved when this constructor runs, and the local field count goes on
   * to ViewDataBinding unchanged.
   */
  protected ItemSeniorRecommendMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMenuPic, TagLayout tagLabel, TextView tvMenuName,
      TextView tvMenuPrice, TextView tvToView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuPic = ivMenuPic;
    this.tagLabel = tagLabel;
    this.tvMenuName = tvMenuName;
    this.tvMenuPrice = tvMenuPrice;
    this.tvToView = tvToView;
  }

  /**
   * Subclasses store the value and schedule a rebind, so the screen updates on the next pass
   * rather than immediately.
   */
  public abstract void setMenuInfo(@Nullable MenuInfoBean menuInfo);

  @Nullable
  public MenuInfoBean getMenuInfo() {
    return mMenuInfo;
  }

  public abstract void setItemClick(@Nullable MenuItemListener itemClick);

  @Nullable
  public MenuItemListener getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static ItemSeniorRecommendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeniorRecommendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still provides the layout parameters for the inflated row.
    return ViewDataBinding.<ItemSeniorRecommendMenuBinding>inflateInternal(inflater, R.layout.item_senior_recommend_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeniorRecommendMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSeniorRecommendMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root view is detached.
    return ViewDataBinding.<ItemSeniorRecommendMenuBinding>inflateInternal(inflater, R.layout.item_senior_recommend_menu, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating a new one.
   */
  public static ItemSeniorRecommendMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSeniorRecommendMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_senior_recommend_menu.
    return (ItemSeniorRecommendMenuBinding)bind(component, view, R.layout.item_senior_recommend_menu);
  }
}
