/*
 * Exposes the fragment_login layout's views: two LoginEditText fields for account and password and
 * two TextViews used as buttons. The constructor stores each view in a public final field. Static
 * inflate and bind methods build or attach the binding for fragment_login, using either the
 * default or a given binding component.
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

import com.calsalio.repast.view.LoginEditText;
import com.calsalio.repast.R;

/**
 * Holds the views of fragment_login: the account and password fields and the two buttons.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAboutDevice;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LoginEditText edAccount;

  @NonNull
  public final LoginEditText edPassword;

  /**
   * A subclass supplies the four views in this parameter order. The layout has to declare the two
   * edit fields as LoginEditText, or the subclass casts fail.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnAboutDevice, TextView btnLogin, LoginEditText edAccount, LoginEditText edPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutDevice = btnAboutDevice;
    this.btnLogin = btnLogin;
    this.edAccount = edAccount;
    this.edPassword = edPassword;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not applied until
    // it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's layout to be fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
