/*
 * Abstract binding for the dialog_order_finish layout. It holds final references to the layout's
 * ten views (nine TextViews and one AnimNumView) and offers static factories that create or attach
 * the binding. The inflate overloads without a component call the deprecated overloads with
 * DataBindingUtil's default component. Those call inflateInternal with the layout id, so the
 * runtime inflates the layout and builds the concrete subclass. bind wraps an already inflated
 * view instead of inflating. The concrete subclass supplies the view references through the
 * protected constructor.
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
import com.calsalio.repast.view.AnimNumView;

public abstract class DialogOrderFinishBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAdvertInfo1;

  @NonNull
  public final TextView tvAdvertInfo2;

  @NonNull
  public final TextView tvAdvertInfo3;

  @NonNull
  public final TextView tvAdvertInfo4;

  @NonNull
  public final TextView tvAdvertInfoValue1;

  @NonNull
  public final TextView tvAdvertInfoValue2;

  @NonNull
  public final TextView tvAdvertInfoValue3;

  /**
   * The number view is the custom AnimNumView, not a plain TextView.
   */
  @NonNull
  public final AnimNumView tvAdvertNum;

  @NonNull
  public final TextView tvAdvertNumUnit;

  @NonNull
  public final TextView tvAdvertTitle;

  /**
   * Views are stored in parameter order, so a subclass must pass them in exactly this order.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogOrderFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAdvertInfo1, TextView tvAdvertInfo2, TextView tvAdvertInfo3,
      TextView tvAdvertInfo4, TextView tvAdvertInfoValue1, TextView tvAdvertInfoValue2,
      TextView tvAdvertInfoValue3, AnimNumView tvAdvertNum, TextView tvAdvertNumUnit,
      TextView tvAdvertTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdvertInfo1 = tvAdvertInfo1;
    this.tvAdvertInfo2 = tvAdvertInfo2;
    this.tvAdvertInfo3 = tvAdvertInfo3;
    this.tvAdvertInfo4 = tvAdvertInfo4;
    this.tvAdvertInfoValue1 = tvAdvertInfoValue1;
    this.tvAdvertInfoValue2 = tvAdvertInfoValue2;
    this.tvAdvertInfoValue3 = tvAdvertInfoValue3;
    this.tvAdvertNum = tvAdvertNum;
    this.tvAdvertNumUnit = tvAdvertNumUnit;
    this.tvAdvertTitle = tvAdvertTitle;
  }

  @NonNull
  public static DialogOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot mean what they do in LayoutInflater.inflate: when attachToRoot is
    // true, the new tree is added to root.
    return ViewDataBinding.<DialogOrderFinishBinding>inflateInternal(inflater, R.layout.dialog_order_finish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view somewhere
    // itself.
    return ViewDataBinding.<DialogOrderFinishBinding>inflateInternal(inflater, R.layout.dialog_order_finish, null, false, component);
  }

  public static DialogOrderFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogOrderFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view tree tagged for this layout rather than inflating a new one, then
    // casts the result to this type.
    return (DialogOrderFinishBinding)bind(component, view, R.layout.dialog_order_finish);
  }
}
