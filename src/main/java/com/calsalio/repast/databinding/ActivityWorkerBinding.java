/*
 * Gives typed access to the one view of the activity_worker layout, a FragmentContainerView, plus
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory resolves the layout id and a binding component, then hands the work to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.calsalio.repast.R;

public abstract class ActivityWorkerBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHost;

  protected ActivityWorkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHost) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once and final, so this reference stays valid for the binding's whole life and cannot be
    // swapped after construction.
    this.navHost = navHost;
  }

  @NonNull
  public static ActivityWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form, so both return the same
    // kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root nothing is attached; with a root and attachToRoot true, the inflated view
    // is added to that root.
    return ViewDataBinding.<ActivityWorkerBinding>inflateInternal(inflater, R.layout.activity_worker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller gets a detached root view.
    return ViewDataBinding.<ActivityWorkerBinding>inflateInternal(inflater, R.layout.activity_worker, null, false, component);
  }

  public static ActivityWorkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityWorkerBinding)bind(component, view, R.layout.activity_worker);
  }
}
