/*
 * Declares the views and bindable variables of the item_senior_confirm_order layout, plus
 * factories that inflate the layout or attach to a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * hand the layout ID to ViewDataBinding. The concrete subclass built there supplies setMenuInfo
 * and setIndex. The getters return the stored fields, so a value read back is whatever the last
 * setter stored.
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
import com.calsalio.repast.data.MenuInfoBean;

public abstract class ItemSeniorConfirmOrderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenuPic;
    @NonNull
    public final TextView tvAvoidLabel;
    @NonNull
    public final TextView tvMenuName;
    @NonNull
    public final TextView tvMenuNum;
    @NonNull
    public final TextView tvMenuPrice;
    @NonNull
    public final TextView tvMenuX;
    /**
     * Written only by the subclass setter; it stays null until setMenuInfo is called.
     */
    @Bindable
    protected MenuInfoBean mMenuInfo;
    /**
     * Stays 0 until setIndex runs. The Impl shows the plain view in its slot 1 only when this is
     * non-zero.
     */
    @Bindable
    protected int mIndex;

    /**
     * The subclass supplies these views after mapping the inflated layout. The fields are final,
     * so one binding instance always refers to the same views.
     */
    protected ItemSeniorConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMenuPic, TextView tvAvoidLabel, TextView tvMenuName, TextView tvMenuNum
        , TextView tvMenuPrice, TextView tvMenuX) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuPic = ivMenuPic;
        this.tvAvoidLabel = tvAvoidLabel;
        this.tvMenuName = tvMenuName;
        this.tvMenuNum = tvMenuNum;
        this.tvMenuPrice = tvMenuPrice;
        this.tvMenuX = tvMenuX;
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
    public static ItemSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the view is not added;
        // with true, the view is added to root at once.
        return ViewDataBinding.<ItemSeniorConfirmOrderBinding>inflateInternal(inflater, R.layout.item_senior_confirm_order, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container.
        return ViewDataBinding.<ItemSeniorConfirmOrderBinding>inflateInternal(inflater, R.layout.item_senior_confirm_order, null, false, component);
    }
    public static ItemSeniorConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSeniorConfirmOrderBinding bind(@NonNull View view,
          @Nullable Object component) {
        // The cast assumes the binding that is returned belongs to this layout type.
        return (ItemSeniorConfirmOrderBinding)bind(component, view, R.layout.item_senior_confirm_order);
    }
}
