/*
 * Declares the binding for one supply menu row: public fields for the picture, tag layout, name,
 * price and tvToView, plus the item and click listener that the layout reads. The static inflate
 * and bind helpers all resolve to R.layout.item_senior_supply_menu and hand work to
 * ViewDataBinding, which builds the concrete binding; the abstract setters are where that subclass
 * records changes and schedules a rebind.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;
import com.calsalio.repast.adapter.MenuItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.view.TagLayout;

/**
 * Subclasses must implement setItemClick and setMenuInfo so that a change marks the binding dirty;
 * the getters below only return the stored values.
 */
public abstract class ItemSeniorSupplyMenuBinding extends ViewDataBinding {

    @Bindable
    protected MenuItemListener mItemClick;
    @Bindable
    protected MenuInfoBean mMenuInfo;
    public final ImageView ivMenuPic;
    public final TagLayout tagLabel;
    public final TextView tvMenuName;
    public final TextView tvMenuPrice;
    public final TextView tvToView;

    /**
     * The view arguments arrive already resolved from the inflated layout; this constructor only
     * stores them in the public final fields.
     */
    protected ItemSeniorSupplyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMenuPic,
        TagLayout tagLabel, TextView tvMenuName, TextView tvMenuPrice, TextView tvToView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuPic = ivMenuPic;
        this.tagLabel = tagLabel;
        this.tvMenuName = tvMenuName;
        this.tvMenuPrice = tvMenuPrice;
        this.tvToView = tvToView;
    }

    public abstract void setItemClick(@Nullable MenuItemListener ItemClick);

    @Nullable
    public MenuInfoBean getMenuInfo() {
        return mMenuInfo;
    }

    public abstract void setMenuInfo(@Nullable MenuInfoBean MenuInfo);

    @Nullable
    public MenuItemListener getItemClick() {
        return mItemClick;
    }

    @NonNull
    public static ItemSeniorSupplyMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component; callers needing another component would have to
        // use the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorSupplyMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here is what picks the concrete binding class; attachToRoot is passed
        // through to the inflater unchanged.
        return ViewDataBinding.<ItemSeniorSupplyMenuBinding>inflateInternal(inflater, R.layout.item_senior_supply_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSeniorSupplyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorSupplyMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment, the caller is responsible for adding the returned
        // root view to a container.
        return ViewDataBinding.<ItemSeniorSupplyMenuBinding>inflateInternal(inflater, R.layout.item_senior_supply_menu, null, false, component);
    }
    public static ItemSeniorSupplyMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSeniorSupplyMenuBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view was inflated from item_senior_supply_menu; a view from another
        // layout will not produce this binding type.
        return (ItemSeniorSupplyMenuBinding)bind(component, view, R.layout.item_senior_supply_menu);
    }
}
