/*
 * Exposes the PAGView and the image view of the dialog_birthday_reminder layout as typed fields,
 * and offers static factories to inflate that layout or bind a view already built from it. The
 * overloads that take no component pass DataBindingUtil's default and delegate, so every route
 * ends in ViewDataBinding with R.layout.dialog_birthday_reminder.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

import org.libpag.PAGView;

public abstract class DialogBirthdayReminderBinding extends ViewDataBinding {
  @NonNull
  public final PAGView birthdayReminderPagView;

  @NonNull
  public final ImageView ivSeniorPic;

  protected DialogBirthdayReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PAGView birthdayReminderPagView, ImageView ivSeniorPic) {
    // Both view fields are filled once here; as final fields they keep pointing at the same views
    // for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdayReminderPagView = birthdayReminderPagView;
    this.ivSeniorPic = ivSeniorPic;
  }

  @NonNull
  public static DialogBirthdayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards, so this and the four-argument form produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBirthdayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a caller cannot use this factory to inflate any other
    // layout.
    return ViewDataBinding.<DialogBirthdayReminderBinding>inflateInternal(inflater, R.layout.dialog_birthday_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBirthdayReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBirthdayReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the root view comes back without a parent.
    return ViewDataBinding.<DialogBirthdayReminderBinding>inflateInternal(inflater, R.layout.dialog_birthday_reminder, null, false, component);
  }

  public static DialogBirthdayReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBirthdayReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base bind returns to this type.
    return (DialogBirthdayReminderBinding)bind(component, view, R.layout.dialog_birthday_reminder);
  }
}
