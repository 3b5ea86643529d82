/*
 * Declares the binding for one worker menu row: the picture, tag layout, name, price, tvMenuAvoid,
 * tvMenuRecommend and tvToView views, plus an int index, a click listener and the item that the
 * layout reads. The static inflate and bind helpers all use R.layout.item_worker_menu and let
 * ViewDataBinding create the concrete binding. The setters are abstract so that subclass can mark
 * which bound values changed and schedule a rebind, while the getters only return the stored
 * fields.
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
 * Unlike a row bound only to an item and listener, this row also carries an index that concrete
 * subclasses must handle in setIndex.
 */
public abstract class ItemWorkerMenuBinding extends ViewDataBinding {

    /**
     * As a primitive int the index starts at 0 until setIndex is called, so getIndex never returns
     * null.
     */
    @Bindable
    protected int mIndex;
    @Bindable
    protected MenuItemListener mItemClick;
    @Bindable
    protected MenuInfoBean mMenuInfo;
    public final ImageView ivMenuPic;
    public final TagLayout tagLabel;
    public final TextView tvMenuAvoid;
    public final TextView tvMenuName;
    public final TextView tvMenuPrice;
    public final TextView tvMenuRecommend;
    public final TextView tvToView;

    /**
     * The seven view arguments come from the inflated layout in this fixed order; the constructor
     * stores each in its public final field.
     */
    protected ItemWorkerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivMenuPic,
        TagLayout tagLabel, TextView tvMenuAvoid, TextView tvMenuName, TextView tvMenuPrice,
        TextView tvMenuRecommend, TextView tvToView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuPic = ivMenuPic;
        this.tagLabel = tagLabel;
        this.tvMenuAvoid = tvMenuAvoid;
        this.tvMenuName = tvMenuName;
        this.tvMenuPrice = tvMenuPrice;
        this.tvMenuRecommend = tvMenuRecommend;
        this.tvToView = tvToView;
    }

    /**
     * Implementations are expected to store the value and mark it dirty; this class only provides
     * the getter.
     */
    public abstract void setIndex(int Index);

    public int getIndex() {
        return mIndex;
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
    public static ItemWorkerMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the binding component to the one registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWorkerMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding class inflateInternal returns; root and
        // attachToRoot go to the inflater as given.
        return ViewDataBinding.<ItemWorkerMenuBinding>inflateInternal(inflater, R.layout.item_worker_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ItemWorkerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemWorkerMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return ViewDataBinding.<ItemWorkerMenuBinding>inflateInternal(inflater, R.layout.item_worker_menu, null, false, component);
    }
    public static ItemWorkerMenuBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemWorkerMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only succeeds when the view came from item_worker_menu.
        return (ItemWorkerMenuBinding)bind(component, view, R.layout.item_worker_menu);
    }
}
