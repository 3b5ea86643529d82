/*
 * Abstract binding for the dialog_voice_error_tip layout. It holds final references to a
 * background ImageView and four TextViews for content and the close and reminder choices, set once
 * by the protected constructor. The inflate overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads. Those call inflateInternal with the layout id, so
 * the runtime inflates the layout and creates the concrete binding. bind attaches to an already
 * inflated tree of that layout.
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

public abstract class DialogVoiceErrorTipBinding extends ViewDataBinding {
  /**
   * The one ImageView here; the other four fields are TextViews.
   */
  @NonNull
  public final ImageView ivDialogBg;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoLongerRemind;

  @NonNull
  public final TextView tvRemindMeNextTime;

  /**
   * Views are stored in parameter order, which a subclass must follow.
   */
  protected DialogVoiceErrorTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDialogBg, TextView tvClose, TextView tvContent, TextView tvNoLongerRemind,
      TextView tvRemindMeNextTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogBg = ivDialogBg;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvNoLongerRemind = tvNoLongerRemind;
    this.tvRemindMeNextTime = tvRemindMeNextTime;
  }

  @NonNull
  public static DialogVoiceErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogVoiceErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root.
    return ViewDataBinding.<DialogVoiceErrorTipBinding>inflateInternal(inflater, R.layout.dialog_voice_error_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVoiceErrorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static DialogVoiceErrorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds the root view.
    return ViewDataBinding.<DialogVoiceErrorTipBinding>inflateInternal(inflater, R.layout.dialog_voice_error_tip, null, false, component);
  }

  public static DialogVoiceErrorTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static DialogVoiceErrorTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds existing views instead of inflating, then casts the result.
    return (DialogVoiceErrorTipBinding)bind(component, view, R.layout.dialog_voice_error_tip);
  }
}
