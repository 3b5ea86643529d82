/*
 * Binds one menu-category row. The constructor maps five views from the inflated layout. setIndex,
 * setMenuType and setItemClick each store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed, so the setters may be called in any order and several calls fold into one pass. A click
 * on the root goes through one callback object into _internalCallbackOnClick, which hands the
 * current index and menu type to the item-click listener.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMenuTypeBindingImpl extends ItemMenuTypeBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, every view comes from a tagged slot in
        // the mapped array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.view.View boundView1;
    // click callback of the root view
    @Nullable
    private final android.view.View.OnClickListener mboundView0androidViewViewOnClickListener;

    public ItemMenuTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, 1 the plain View, 2 the
        // ImageView, and 3 and 4 the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMenuTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.ivCategoryPic.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.view.View) bindings[1];
        this.boundView1.setTag(null);
        this.tvCategoryName.setTag(null);
        this.tvCategoryNum.setTag(null);
        setRootTag(root);
        // listeners
        mboundView0androidViewViewOnClickListener = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        // invalidateAll comes after the views and listener exist, since it schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 is enough because every mask in executeBindings includes 0x8,
                // so all views update.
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
        // Each id is the one its setter passes to notifyPropertyChanged. Id 4 needs a non-null
        // Integer because the value is unboxed for setIndex. Unknown ids return false and change
        // nothing.
        if (4 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setMenuType((com.calsalio.repast.data.MenuTypeBean) variable);
        }
        else if (5 == variableId) {
            setItemClick((com.calsalio.repast.adapter.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMenuType(@Nullable com.calsalio.repast.data.MenuTypeBean MenuType) {
        this.mMenuType = MenuType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable com.calsalio.repast.adapter.ItemClickListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // No mask in executeBindings contains 0x4. The click callback reads mItemClick when a
            // click happens, so a new listener works without a view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because none of the inputs is observed for field changes, so only the
        // setters trigger rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a bit a setter sets during this pass
            // stays for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AntBinder_index = false;
        java.lang.String menuTypeCountJavaLangStringEmpty = null;
        java.lang.String menuTypeCategoryName = null;
        boolean menuTypeIsSelected = false;
        int menuTypeCount0 = 0;
        int menuTypeCategoryIcon = 0;
        int index = mIndex;
        com.calsalio.repast.data.MenuTypeBean menuType = mMenuType;
        com.calsalio.repast.adapter.ItemClickListener itemClick = mItemClick;

        // 0x9 means index or a full rebind. For example, index 0 gives false and index 3 gives
        // true.
        if ((dirtyFlags & 0x9L) != 0) {
                    // read index != 0
                    AntBinder_index = index != 0;
        }
        // 0xa means menuType or a full rebind. A null menuType leaves the defaults: icon 0, a null
        // name, not selected and count text "0". A count of 12 becomes "12".
        if ((dirtyFlags & 0xaL) != 0) {
                if(menuType != null) {
                    // read menuType.isSelected
                    menuTypeIsSelected = menuType.isSelected();
                    // read menuType.count
                    menuTypeCount0 = menuType.getCount();
                    // read menuType.categoryIcon
                    menuTypeCategoryIcon = menuType.getCategoryIcon();
                    // read menuType.categoryName
                    menuTypeCategoryName = menuType.getCategoryName();
                }

                    // read String.valueOf(menuType.count)
                    menuTypeCountJavaLangStringEmpty = java.lang.String.valueOf(menuTypeCount0);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageSrc(this.ivCategoryPic, menuTypeCategoryIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, menuTypeCategoryName);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsSelected(this.tvCategoryName, menuTypeIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryNum, menuTypeCountJavaLangStringEmpty);
        }
        // The listener is attached only on a full invalidation, so plain data changes never
        // reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.boundView0.setOnClickListener(mboundView0androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.boundView1, AntBinder_index);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // index
        int index = mIndex;
        // menuType
        com.calsalio.repast.data.MenuTypeBean menuType = mMenuType;
        // itemClick
        com.calsalio.repast.adapter.ItemClickListener itemClick = mItemClick;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;



        // Fields are read at click time, so the listener gets the latest values. sourceId is not
        // checked because only one callback exists. With no listener the click is dropped.
        itemClickJavaLangObjectNull = (itemClick) != (null);
        if (itemClickJavaLangObjectNull) {



            itemClick.onItemClick(index, menuType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): menuType
        flag 2 (0x4L): itemClick
        flag 3 (0x8L): null
    flag mapping end*/
}
