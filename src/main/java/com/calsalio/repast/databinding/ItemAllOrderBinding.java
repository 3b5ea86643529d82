/*
 * Abstract binding for the item_all_order layout of the order list. It exposes two clickable text
 * views and three bindable values: a row index, an OrderInfoItemListener and an OrderInfoBean. The
 * static inflate and bind methods load or attach that layout through ViewDataBinding and return an
 * instance of a subclass. That subclass implements the setters to store each value and schedule a
 * rebind, and the getters here return whatever was last stored.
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
import com.calsalio.repast.adapter.OrderInfoItemListener;
import com.calsalio.repast.data.OrderInfoBean;

/**
 * 订单列表
 * */
public abstract class ItemAllOrderBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvOrderPrint;

    @NonNull
    public final TextView tvOrderSee;

    @Bindable
    protected int mIndex;

    @Bindable
    protected OrderInfoItemListener mItemClick;

    @Bindable
    protected OrderInfoBean mOrderInfo;

    /**
     * Receives the two text views after the subclass has located them. _localFieldCount goes to
     * ViewDataBinding unchanged and sets how many observable fields it tracks.
     */
    protected ItemAllOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvOrderPrint, TextView tvOrderSee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOrderPrint = tvOrderPrint;
        this.tvOrderSee = tvOrderSee;
    }

    /**
     * Abstract so the subclass can mark the value dirty and request a rebind as it stores it. The
     * other two setters work the same way.
     */
    public abstract void setIndex(int Index);

    public int getIndex() {
        return mIndex;
    }

    public abstract void setItemClick(OrderInfoItemListener ItemClick);

    public OrderInfoItemListener getItemClick() {
        return mItemClick;
    }

    public abstract void setOrderInfo(OrderInfoBean OrderInfo);

    public OrderInfoBean getOrderInfo() {
        return mOrderInfo;
    }

    @NonNull
    public static ItemAllOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() and delegate to
        // the deprecated form, which takes the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAllOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAllOrderBinding>inflateInternal(inflater, R.layout.item_all_order, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAllOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the returned root view has no parent
        // until the caller adds it to one.
        return ViewDataBinding.<ItemAllOrderBinding>inflateInternal(inflater, R.layout.item_all_order, null, false, component);
    }

    public static ItemAllOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAllOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_all_order, because the result is cast to this type.
        return (ItemAllOrderBinding)bind(component, view, R.layout.item_all_order);
    }
}
