/*
 * Declares the views and bindable variables of the item_senior_order layout. The variables are a
 * MenuInfoBean, an index and an OrderItemListener; the views include a SeniorMenuAddSubtractView.
 * The setters are abstract, so the concrete subclass created through inflateInternal decides how
 * each value reaches the views. The getters return the stored fields. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which hand the layout
 * ID to ViewDataBinding.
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
import com.calsalio.repast.adapter.OrderItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.view.SeniorMenuAddSubtractView;

public abstract class ItemSeniorOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAvoidReason;
    @NonNull
    public final TextView tvAvoidTips;
    @NonNull
    public final TextView tvMenuName;
    @NonNull
    public final TextView tvMenuPrice;
    /**
     * Held by its own view type, so callers can use SeniorMenuAddSubtractView's methods directly
     * without a cast.
     */
    @NonNull
    public final SeniorMenuAddSubtractView viewAddSubtract;
    /**
     * Stays null until setItemClick is called, so getItemClick can return null.
     */
    @Bindable
    protected OrderItemListener mItemClick;
    /**
     * Stays null until setMenuInfo is called.
     */
    @Bindable
    protected MenuInfoBean mMenuInfo;
    /**
     * Stays 0 until setIndex is called.
     */
    @Bindable
    protected int mIndex;

    /**
     * The subclass passes the mapped views in this order. The fields are final, so they never
     * change for one binding instance.
     */
    protected ItemSeniorOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAvoidReason, TextView tvAvoidTips, TextView tvMenuName, TextView tvMenuPrice
        , SeniorMenuAddSubtractView viewAddSubtract) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAvoidReason = tvAvoidReason;
        this.tvAvoidTips = tvAvoidTips;
        this.tvMenuName = tvMenuName;
        this.tvMenuPrice = tvMenuPrice;
        this.viewAddSubtract = viewAddSubtract;
    }
    public abstract void setItemClick(@Nullable OrderItemListener itemClick);
    @Nullable
    public OrderItemListener getItemClick() {
        return mItemClick;
    }
    public abstract void setMenuInfo(@Nullable MenuInfoBean menuInfo);
    @Nullable
    public MenuInfoBean getMenuInfo() {
        return mMenuInfo;
    }
    public abstract void setIndex(int index);
    public int getIndex() {
        return mIndex;
    }
    @NonNull
    public static ItemSeniorOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params; with true, the view is added
        // to root at once.
        return ViewDataBinding.<ItemSeniorOrderBinding>inflateInternal(inflater, R.layout.item_senior_order, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSeniorOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container.
        return ViewDataBinding.<ItemSeniorOrderBinding>inflateInternal(inflater, R.layout.item_senior_order, null, false, component);
    }
    public static ItemSeniorOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSeniorOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the returned binding was created for item_senior_order.
        return (ItemSeniorOrderBinding)bind(component, view, R.layout.item_senior_order);
    }
}
