/*
 * Abstract binding for the item_goods_label layout. It exposes the tvGoodsLabel text view and one
 * bindable GoodsLabelBean. The static inflate and bind methods load or attach that layout through
 * ViewDataBinding and return an instance of a subclass that implements setGoodsLabel;
 * getGoodsLabel returns the bean last stored.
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
import com.calsalio.repast.data.GoodsLabelBean;

public abstract class ItemGoodsLabelBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvGoodsLabel;

    @Bindable
    protected GoodsLabelBean mGoodsLabel;

    /**
     * Stores the text view after the subclass has located it. _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ItemGoodsLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView tvGoodsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodsLabel = tvGoodsLabel;
    }

    /**
     * Abstract so the subclass can mark the bean dirty and request a rebind as it stores it.
     */
    public abstract void setGoodsLabel(GoodsLabelBean GoodsLabel);

    public GoodsLabelBean getGoodsLabel() {
        return mGoodsLabel;
    }

    @NonNull
    public static ItemGoodsLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // These overloads pass DataBindingUtil.getDefaultComponent() on to the deprecated forms,
        // which take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGoodsLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGoodsLabelBinding>inflateInternal(inflater, R.layout.item_goods_label, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGoodsLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGoodsLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the returned root view has no parent
        // until the caller adds it.
        return ViewDataBinding.<ItemGoodsLabelBinding>inflateInternal(inflater, R.layout.item_goods_label, null, false, component);
    }

    public static ItemGoodsLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGoodsLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_goods_label, because the result is cast to this type.
        return (ItemGoodsLabelBinding)bind(component, view, R.layout.item_goods_label);
    }
}
