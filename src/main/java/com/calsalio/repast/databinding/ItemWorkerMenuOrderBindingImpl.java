/*
 * Binds a MenuInfoBean to an order row: name, price, avoid reason and tips, the add/subtract
 * control and the row background. One click on the whole row is sent to an OrderItemListener. As
 * in the menu row binding, setters mark dirty bits and request a rebind, and executeBindings takes
 * and clears those bits under the lock before updating the views. dishType 3 turns the background
 * red and shows the avoid views, and a null foodId hides the add/subtract control.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

/**
 * Only one click wrapper reports to this listener, so _internalCallbackOnClick ignores its
 * sourceId.
 */
public class ItemWorkerMenuOrderBindingImpl extends ItemWorkerMenuOrderBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views mapped by id, mapBindings fills all 6 slots from the layout's binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public ItemWorkerMenuOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWorkerMenuOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 3 is tvAvoidReason, 2 is tvAvoidTips, 1 is
        // tvMenuName, 4 is tvMenuPrice, 5 is viewAddSubtract, and 0 is the root layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.calsalio.repast.view.WorkerMenuAddSubtractView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAvoidReason.setTag(null);
        this.tvAvoidTips.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.viewAddSubtract.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8, which passes both the 0xc and the 0x8 checks, so the first pass
        // binds every view and attaches the row listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setIndex((int) variable);
        }
        else if (5 == variableId) {
            setItemClick((com.calsalio.repast.adapter.OrderItemListener) variable);
        }
        else if (6 == variableId) {
            setMenuInfo((com.calsalio.repast.data.MenuInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mIndex is stored without a dirty bit or rebind, and no binding reads it.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
    }
    /**
     * No binding tests bit 0x2; the click handler reads mItemClick when the row is tapped.
     */
    public void setItemClick(@Nullable com.calsalio.repast.adapter.OrderItemListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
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
            // Taking and clearing the bits in one locked step keeps any bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr = null;
        java.lang.Long mMenuInfoFoodId = null;
        int ivMenuPicAndroidColorWhiteMboundView0AndroidColorRedMboundView0AndroidColorWhite = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodIdJavaLangObjectNull = false;
        com.calsalio.repast.data.MenuInfoBean mMenuInfo = this.mMenuInfo;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoLabelStr = null;
        com.calsalio.repast.adapter.OrderItemListener mItemClick = this.mItemClick;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName = null;

        if ((dirtyFlags & 0xcL) != 0) {


                // A null bean leaves name, price and label null, dishType 0 and foodId null. The
                // row then turns white, and both the avoid views and the add/subtract control are
                // hidden.
                if (mMenuInfo != null) {
                    // read mMenuInfo.foodName
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName = mMenuInfo.getFoodName();
                    // read mMenuInfo.dishType
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType = mMenuInfo.getDishType();
                    // read mMenuInfo.labelStr
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoLabelStr = mMenuInfo.getLabelStr();
                    // read mMenuInfo.priceStr
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr = mMenuInfo.getPriceStr();
                    // read mMenuInfo.foodId
                    mMenuInfoFoodId = mMenuInfo.getFoodId();
                }


                // read mMenuInfo.dishType == 3
                androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType) == (3);
                // read mMenuInfo.foodId != null
                androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodIdJavaLangObjectNull = (mMenuInfoFoodId) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read mMenuInfo.dishType == 3 ? @color/red : @color/white
                ivMenuPicAndroidColorWhiteMboundView0AndroidColorRedMboundView0AndroidColorWhite = getColorFromResource(mboundView0, ((androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3) ? (R.color.red) : (R.color.white)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The color int is wrapped as a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(ivMenuPicAndroidColorWhiteMboundView0AndroidColorRedMboundView0AndroidColorWhite));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAvoidReason, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoLabelStr);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvAvoidReason, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvAvoidTips, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuPrice, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr);
            // The control is visible only when foodId is non-null, whatever dishType is.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.viewAddSubtract, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodIdJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on full invalidation because mCallback4 never changes after construction.
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.calsalio.repast.data.MenuInfoBean mMenuInfo = this.mMenuInfo;
        // mItemClick != null
        boolean mItemClickJavaLangObjectNull = false;
        // mItemClick
        com.calsalio.repast.adapter.OrderItemListener mItemClick = this.mItemClick;



        // The bean is passed even when it is null; only a missing listener suppresses the call.
        mItemClickJavaLangObjectNull = (mItemClick) != (null);
        if (mItemClickJavaLangObjectNull) {



            mItemClick.onMenuSee(mMenuInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
