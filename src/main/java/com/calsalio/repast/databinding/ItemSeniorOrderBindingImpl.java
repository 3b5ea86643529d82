/*
 * Binds one order row to a MenuInfoBean and an OrderItemListener. The views show the food name,
 * price and label text, a red or white background, the avoid hints, and the add/subtract control.
 * Each setter records a dirty bit and asks for a rebind. executeBindings later takes and clears
 * those bits and writes to the views only what the set bits call for. A click on the root goes
 * through callback id 1 to _internalCallbackOnClick, which hands the current menuInfo to
 * onMenuSee.
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.calsalio.repast.R;
import com.calsalio.repast.adapter.BindingAdaptersKt;
import com.calsalio.repast.adapter.OrderItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.generated.callback.OnClickListener;
import com.calsalio.repast.view.SeniorMenuAddSubtractView;

public class ItemSeniorOrderBindingImpl extends ItemSeniorOrderBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback21;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSeniorOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots. Slot 0 is the root and slots 1 to 5 are the name, tips,
        // reason, price and add/subtract views, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSeniorOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (SeniorMenuAddSubtractView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Bound views have their tags cleared after mapping, and setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        this.tvAvoidReason.setTag(null);
        this.tvAvoidTips.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.viewAddSubtract.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation. It is assigned rather than OR-ed, and
                // executeBindings tests it with the mask 0xc so that a full pass also refreshes
                // every menuInfo-driven view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter that has not been bound yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the values the setters pass to notifyPropertyChanged (5 and 6). An unknown
        // id returns false and changes nothing.
        if (4 == variableId) {
            setIndex((int) variable);
        }
        else if (5 == variableId) {
            setItemClick((OrderItemListener) variable);
        }
        else if (6 == variableId) {
            setMenuInfo((MenuInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }
    public void setItemClick(@Nullable OrderItemListener itemClick) {
        this.mItemClick = itemClick;
        synchronized(this) {
            // Bit 0x2 refreshes no view. The click callback reads mItemClick at click time, so a
            // new listener takes effect without touching the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setMenuInfo(@Nullable MenuInfoBean menuInfo) {
        this.mMenuInfo = menuInfo;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc mask, so a new menuInfo refreshes the texts, the
            // background and all three visibility bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A setter that runs during
            // binding therefore sets a fresh bit and schedules another pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String menuInfoFoodName = null;
        boolean menuInfoFoodIdJavaLangObjectNull = false;
        int menuInfoDishType = 0;
        MenuInfoBean menuInfo = mMenuInfo;
        String menuInfoLabelStr = null;
        int menuInfoDishTypeInt3BackgroundColor = 0;
        boolean menuInfoDishTypeInt3 = false;
        String menuInfoPriceStr = null;
        Long menuInfoFoodId = null;

        // Only itemClick changing (0x2 alone) skips this block. For example, 0x2 & 0xc is 0, while
        // 0x4 & 0xc is 4.
        if ((dirtyFlags & 0xcL) != 0) {

            // If menuInfo is null the defaults stay in place: null texts, and dish type 0, which
            // gives a white background and hidden avoid views. The food id also stays null, which
            // hides the add/subtract control.
            if (menuInfo != null) {
                menuInfoFoodName = menuInfo.getFoodName();
                menuInfoDishType = menuInfo.getDishType();
                menuInfoLabelStr = menuInfo.getLabelStr();
                menuInfoPriceStr = menuInfo.getPriceStr();
                menuInfoFoodId = menuInfo.getFoodId();
            }
            // dish type 3 is shown highlighted together with the avoid hints
            menuInfoDishTypeInt3 = menuInfoDishType == 3;
            // Despite its name, this flag is true when a food id is present. The add/subtract
            // control shows only for rows that have one.
            menuInfoFoodIdJavaLangObjectNull = menuInfoFoodId != null;
            if ((dirtyFlags & 0xcL) != 0) {
                if (menuInfoDishTypeInt3) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: dish type 3 picks R.color.red, while types 0 or 1 pick R.color.white.
            menuInfoDishTypeInt3BackgroundColor = getColorFromResource(mboundView0, menuInfoDishTypeInt3 ? R.color.red : R.color.white);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // setBackground takes a drawable, so the resolved color int is wrapped as a color
            // drawable first.
            ViewBindingAdapter.setBackground(mboundView0, Converters.convertColorToDrawable(menuInfoDishTypeInt3BackgroundColor));
            TextViewBindingAdapter.setText(tvAvoidReason, menuInfoLabelStr);
            BindingAdaptersKt.bindIsVisible(tvAvoidReason, menuInfoDishTypeInt3);
            BindingAdaptersKt.bindIsVisible(tvAvoidTips, menuInfoDishTypeInt3);
            TextViewBindingAdapter.setText(tvMenuName, menuInfoFoodName);
            TextViewBindingAdapter.setText(tvMenuPrice, menuInfoPriceStr);
            BindingAdaptersKt.bindIsVisible(viewAddSubtract, menuInfoFoodIdJavaLangObjectNull);
        }
        // Only a full invalidation sets 0x8, so the same mCallback21 instance is attached once and
        // stays on the root.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback21);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // menuInfo
        MenuInfoBean menuInfo = mMenuInfo;
        // itemClick
        OrderItemListener itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = itemClick != null;

            // With no listener the click is ignored. menuInfo is passed as it is, even when it is
            // null.
            if (itemClickJavaLangObjectNull) {
                itemClick.onMenuSee(menuInfo);
            }

    }
}
