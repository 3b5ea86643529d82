/*
 * Exposes the views of the dialog_menu_detail layout as typed fields and declares three bindable
 * properties: a WorkerViewModel, a MenuInfoBean and an int show state. Static factories inflate
 * the layout or bind an existing view, always passing R.layout.dialog_menu_detail to
 * ViewDataBinding and adding DataBindingUtil's default component when none is given. Each property
 * pairs a protected field with an abstract setter and a getter that reads the field directly.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.view.SeniorMenuAddSubtractView;
import com.calsalio.repast.view.TagLayout;
import com.calsalio.repast.viewmodels.WorkerViewModel;

public abstract class DialogMenuDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuPic;

  @NonNull
  public final LinearLayout llMenuInfo;

  @NonNull
  public final TagLayout tagLabel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDialogMenuAdd;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuPrice;

  @NonNull
  public final TextView tvMenuPriceUnit;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final SeniorMenuAddSubtractView viewDialogAddSubtract;

  @Bindable
  protected WorkerViewModel mViewModel;

  @Bindable
  protected MenuInfoBean mMenuInfo;

  /**
   * Being a primitive int, it reads 0 before anything is set, not null.
   */
  @Bindable
  protected int mShowState;

  /**
   * Callers must pass views in exactly this order; six parameters are TextViews, so a swap would
   * compile but fill the wrong fields.
   */
  protected DialogMenuDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuPic, LinearLayout llMenuInfo, TagLayout tagLabel, TextView tvClose,
      TextView tvDialogMenuAdd, TextView tvMenuName, TextView tvMenuPrice, TextView tvMenuPriceUnit,
      TextView tvReason, SeniorMenuAddSubtractView viewDialogAddSubtract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuPic = ivMenuPic;
    this.llMenuInfo = llMenuInfo;
    this.tagLabel = tagLabel;
    this.tvClose = tvClose;
    this.tvDialogMenuAdd = tvDialogMenuAdd;
    this.tvMenuName = tvMenuName;
    this.tvMenuPrice = tvMenuPrice;
    this.tvMenuPriceUnit = tvMenuPriceUnit;
    this.tvReason = tvReason;
    this.viewDialogAddSubtract = viewDialogAddSubtract;
  }

  /**
   * Abstract: this class stores nothing itself, so the concrete subclass decides how the value
   * reaches mViewModel.
   */
  public abstract void setViewModel(@Nullable WorkerViewModel viewModel);

  @Nullable
  public WorkerViewModel getViewModel() {
    // Returns the field as-is, so it reflects only what a setter has written.
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; passing null is allowed by the annotation.
   */
  public abstract void setMenuInfo(@Nullable MenuInfoBean menuInfo);

  @Nullable
  public MenuInfoBean getMenuInfo() {
    return mMenuInfo;
  }

  /**
   * Takes a primitive, so there is no unset state apart from the default 0.
   */
  public abstract void setShowState(int showState);

  public int getShowState() {
    // Returns 0 until a show state has been stored.
    return mShowState;
  }

  @NonNull
  public static DialogMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuDetailBinding>inflateInternal(inflater, R.layout.dialog_menu_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller gets a detached root.
    return ViewDataBinding.<DialogMenuDetailBinding>inflateInternal(inflater, R.layout.dialog_menu_detail, null, false, component);
  }

  public static DialogMenuDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a dialog_menu_detail root; the cast narrows the base result to this type.
    return (DialogMenuDetailBinding)bind(component, view, R.layout.dialog_menu_detail);
  }
}
