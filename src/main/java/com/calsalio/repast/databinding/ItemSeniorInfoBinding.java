/*
 * Holds the six views of the item_senior_info layout and offers factories to inflate it or attach
 * to an existing view. It declares no bindable variables or setters, so callers fill the portrait,
 * name, sex, birthday, phone and allowance views directly through the public fields. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which pass the layout ID to ViewDataBinding.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public abstract class ItemSeniorInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSeniorPortrait;
    @NonNull
    public final TextView tvSeniorAllowance;
    @NonNull
    public final TextView tvSeniorBirthday;
    @NonNull
    public final TextView tvSeniorName;
    @NonNull
    public final TextView tvSeniorPhone;
    @NonNull
    public final TextView tvSeniorSex;

    /**
     * The fields are final and set once here, from views that the concrete subclass maps out of
     * the inflated layout.
     */
    protected ItemSeniorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSeniorPortrait, TextView tvSeniorAllowance, TextView tvSeniorBirthday
        , TextView tvSeniorName, TextView tvSeniorPhone, TextView tvSeniorSex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSeniorPortrait = ivSeniorPortrait;
        this.tvSeniorAllowance = tvSeniorAllowance;
        this.tvSeniorBirthday = tvSeniorBirthday;
        this.tvSeniorName = tvSeniorName;
        this.tvSeniorPhone = tvSeniorPhone;
        this.tvSeniorSex = tvSeniorSex;
    }
    @NonNull
    public static ItemSeniorInfoBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorInfoBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<ItemSeniorInfoBinding>inflateInternal(inflater, R.layout.item_senior_info, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSeniorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSeniorInfoBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable Object component) {
        // No parent is given, so the caller must add the returned root view to a container.
        return ViewDataBinding.<ItemSeniorInfoBinding>inflateInternal(inflater, R.layout.item_senior_info, null, false, component);
    }
    public static ItemSeniorInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSeniorInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the returned binding was created for item_senior_info.
        return (ItemSeniorInfoBinding)bind(component, view, R.layout.item_senior_info);
    }
}
