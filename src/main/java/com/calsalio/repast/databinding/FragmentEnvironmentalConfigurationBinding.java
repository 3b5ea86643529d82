/*
 * Exposes the views of the fragment_environmental_configuration layout: a host EditText, a
 * RadioGroup, six RadioButtons and two labels. The class declares no bound variable, so screens
 * read and write these views directly. Instances come from the static inflate methods, which use
 * DataBindingUtil's default component unless one is passed, or from bind on an already created
 * view. The subclass fills the final fields through the protected constructor.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public abstract class FragmentEnvironmentalConfigurationBinding extends ViewDataBinding {
  /**
   * The only editable view here; its text can be changed by the user, unlike the TextView labels.
   */
  @NonNull
  public final EditText edHost;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RadioButton rbApi;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbITest;

  @NonNull
  public final RadioButton rbLinYing;

  @NonNull
  public final RadioButton rbRelease;

  @NonNull
  public final RadioButton rbTest;

  /**
   * Code can ask this group for its checked button; which of the six buttons sit inside it is set
   * by the layout.
   */
  @NonNull
  public final RadioGroup rgNetwork;

  @NonNull
  public final TextView tvCurNetwork;

  @NonNull
  public final TextView tvHost;

  /**
   * The subclass passes views in this parameter order, which differs from their slot order, so
   * each argument must match the field of the same name.
   */
  protected FragmentEnvironmentalConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edHost, LinearLayout llTitle, RadioButton rbApi,
      RadioButton rbCustom, RadioButton rbITest, RadioButton rbLinYing, RadioButton rbRelease,
      RadioButton rbTest, RadioGroup rgNetwork, TextView tvCurNetwork, TextView tvHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edHost = edHost;
    this.llTitle = llTitle;
    this.rbApi = rbApi;
    this.rbCustom = rbCustom;
    this.rbITest = rbITest;
    this.rbLinYing = rbLinYing;
    this.rbRelease = rbRelease;
    this.rbTest = rbTest;
    this.rgNetwork = rgNetwork;
    this.tvCurNetwork = tvCurNetwork;
    this.tvHost = tvHost;
  }

  @NonNull
  public static FragmentEnvironmentalConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnvironmentalConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated and which binding type comes back.
    return ViewDataBinding.<FragmentEnvironmentalConfigurationBinding>inflateInternal(inflater, R.layout.fragment_environmental_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnvironmentalConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnvironmentalConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach leave the new view detached.
    return ViewDataBinding.<FragmentEnvironmentalConfigurationBinding>inflateInternal(inflater, R.layout.fragment_environmental_configuration, null, false, component);
  }

  public static FragmentEnvironmentalConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnvironmentalConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was created from fragment_environmental_configuration.
    return (FragmentEnvironmentalConfigurationBinding)bind(component, view, R.layout.fragment_environmental_configuration);
  }
}
