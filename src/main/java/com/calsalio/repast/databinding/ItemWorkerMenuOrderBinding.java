/*
 * Declares the views and bindable variables of the item_worker_menu_order row, plus static
 * factories that inflate that layout or bind an existing view to it. Subclasses supply the
 * variable setters, and the getters here only return the stored fields. The factories without a
 * component argument delegate to the deprecated ones, passing DataBindingUtil's default component.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.adapter.OrderItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.view.WorkerMenuAddSubtractView;

public abstract class ItemWorkerMenuOrderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAvoidReason;
    @NonNull
    public final TextView tvAvoidTips;
    @NonNull
    public final TextView tvMenuName;
    @NonNull
    public final TextView tvMenuPrice;
    @NonNull
    public final WorkerMenuAddSubtractView viewAddSubtract;
    /**
     * mIndex, mMenuInfo and mItemClick are written by the subclass setters and exposed through the
     * getters below.
     */
    @Bindable
    protected int mIndex;
    @Bindable
    protected MenuInfoBean mMenuInfo;
    @Bindable
    protected OrderItemListener mItemClick;

    /**
     * The subclass passes in the views already cast from their binding slots; _localFieldCount
     * tells the base class how many observable fields to track.
     */
    protected ItemWorkerMenuOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView tvAvoidReason, TextView tvAvoidTips, TextView tvMenuName,
                                         TextView tvMenuPrice, WorkerMenuAddSubtractView viewAddSubtract) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAvoidReason = tvAvoidReason;
        this.tvAvoidTips = tvAvoidTips;
        this.tvMenuName = tvMenuName;
        this.tvMenuPrice = tvMenuPrice;
        this.viewAddSubtract = viewAddSubtract;
    }

    public abstract void setIndex(int Index);

    public int getIndex() {
        return mIndex;
    }

    public abstract void setMenuInfo(@Nullable MenuInfoBean MenuInfo);

    public MenuInfoBean getMenuInfo() {
        return mMenuInfo;
    }

    public abstract void setItemClick(@Nullable OrderItemListener ItemClick);

    public OrderItemListener getItemClick() {
        return mItemClick;
    }

    @NonNull
    public static ItemWorkerMenuOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWorkerMenuOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_worker_menu_order and returns the matching
        // binding; attachToRoot decides whether the new view is added to root.
        return androidx.databinding.ViewDataBinding.<ItemWorkerMenuOrderBinding>inflateInternal(inflater, R.layout.item_worker_menu_order, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWorkerMenuOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWorkerMenuOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the caller must add the returned root
        // view itself.
        return androidx.databinding.ViewDataBinding.<ItemWorkerMenuOrderBinding>inflateInternal(inflater, R.layout.item_worker_menu_order, null, false, component);
    }

    public static ItemWorkerMenuOrderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWorkerMenuOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_worker_menu_order, which is the layout
        // id that bind looks up.
        return (ItemWorkerMenuOrderBinding) bind(component, view, R.layout.item_worker_menu_order);
    }
}
