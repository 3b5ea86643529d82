/*
 * Abstract binding for the item_menu_type layout. It exposes an ImageView and two TextViews for a
 * category, plus three bindable values: a row index, a MenuTypeBean and an ItemClickListener. The
 * static inflate and bind methods load or attach that layout through ViewDataBinding and return an
 * instance of a subclass. That subclass implements the setters, and the getters return whatever
 * was last stored.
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
import com.calsalio.repast.adapter.ItemClickListener;
import com.calsalio.repast.data.MenuTypeBean;

public abstract class ItemMenuTypeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCategoryPic;

    @NonNull
    public final TextView tvCategoryName;

    @NonNull
    public final TextView tvCategoryNum;

    @Bindable
    protected int mIndex;

    @Bindable
    protected MenuTypeBean mMenuType;

    @Bindable
    protected ItemClickListener mItemClick;

    /**
     * Receives the image and two text views after the subclass has located them. _localFieldCount
     * goes to ViewDataBinding unchanged.
     */
    protected ItemMenuTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView ivCategoryPic, TextView tvCategoryName, TextView tvCategoryNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCategoryPic = ivCategoryPic;
        this.tvCategoryName = tvCategoryName;
        this.tvCategoryNum = tvCategoryNum;
    }

    /**
     * Abstract so the subclass can mark the value dirty and request a rebind as it stores it.
     * setMenuType and setItemClick follow the same pattern.
     */
    public abstract void setIndex(int Index);

    public int getIndex() {
        return mIndex;
    }

    public abstract void setMenuType(MenuTypeBean MenuType);

    public MenuTypeBean getMenuType() {
        return mMenuType;
    }

    public abstract void setItemClick(ItemClickListener ItemClick);

    public ItemClickListener getItemClick() {
        return mItemClick;
    }

    @NonNull
    public static ItemMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() and delegate to
        // the deprecated forms, which take the component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMenuTypeBinding>inflateInternal(inflater, R.layout.item_menu_type, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMenuTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMenuTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is null and attachToRoot is false, so the caller must add the returned root
        // view to a parent itself.
        return ViewDataBinding.<ItemMenuTypeBinding>inflateInternal(inflater, R.layout.item_menu_type, null, false, component);
    }

    public static ItemMenuTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMenuTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from item_menu_type, because the result is cast to this type.
        return (ItemMenuTypeBinding)bind(component, view, R.layout.item_menu_type);
    }
}
