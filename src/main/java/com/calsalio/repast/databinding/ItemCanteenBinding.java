/*
 * Abstract binding for the item_canteen layout. It exposes the tvCanteen text view and one
 * bindable CanteenInfoBean. The static inflate and bind methods load or attach that layout through
 * ViewDataBinding and return an instance of a subclass that implements setCanteenInfo;
 * getCanteenInfo returns the bean last stored.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.data.CanteenInfoBean;

public abstract class ItemCanteenBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCanteen;

    @Bindable
    protected CanteenInfoBean mCanteenInfo;

    /**
     * Stores the text view after the subclass has located it. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ItemCanteenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView tvCanteen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCanteen = tvCanteen;
    }

    /**
     * Abstract so the subclass can mark the bean dirty and request a rebind as it stores it.
     */
    public abstract void setCanteenInfo(CanteenInfoBean CanteenInfo);

    public CanteenInfoBean getCanteenInfo() {
        return mCanteenInfo;
    }

    @NonNull
    public static ItemCanteenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // These overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated forms,
        // which take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCanteenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCanteenBinding>inflateInternal(inflater, R.layout.item_canteen, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCanteenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCanteenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the returned root view is not added to
        // any parent.
        return ViewDataBinding.<ItemCanteenBinding>inflateInternal(inflater, R.layout.item_canteen, null, false, component);
    }

    public static ItemCanteenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCanteenBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_canteen, because the result is cast to this type.
        return (ItemCanteenBinding)bind(component, view, R.layout.item_canteen);
    }
}
