/*
 * Binds a MenuInfoBean and an integer index to the senior confirm order item. setMenuInfo and
 * setIndex each set their own dirty bit and ask for a rebind. executeBindings copies and clears
 * mDirtyFlags under the object lock, then updates only the views tied to the bits that were set. A
 * change to the index alone therefore toggles just the view in slot 1. tvMenuPrice is found by ID
 * and left unbound.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public class ItemSeniorConfirmOrderBindingImpl extends ItemSeniorConfirmOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 holds the price view, the last of the eight slots.
        sViewsWithIds.put(R.id.tvMenuPrice, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public ItemSeniorConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 is the plain View driven by index, 2 to 6 are the bound
        // menu views, and 7 is the price view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSeniorConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAvoidLabel.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuNum.setTag(null);
        this.tvMenuX.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the all-values bit. It lies inside both the 0x5 index mask and
                // the 0x6 menu mask, so the first pass sets every view.
                mDirtyFlags = 0x4L;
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
        // ID 4 goes to setIndex and ID 6 goes to setMenuInfo. For ID 4 the value must be a
        // non-null Integer, because it is unboxed into setIndex's int parameter.
        if (4 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (6 == variableId) {
            setMenuInfo((com.calsalio.repast.data.MenuInfoBean) variable);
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
            // Bit 0x1 lies only inside the 0x5 mask, so an index change leaves the menu views
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Bit 0x2 lies only inside the 0x6 mask, so a menu change does not touch the slot 1
            // view.
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so a setter running during the pass cannot mix
        // old and new values.
        int index = mIndex;
        java.lang.Long menuInfoFoodId = null;
        java.lang.String menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString1 = null;
        boolean menuInfoDishTypeInt3 = false;
        boolean menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString = false;
        int menuInfoDishType = 0;
        android.graphics.drawable.Drawable menuInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg = null;
        java.lang.String menuInfoPicture = null;
        java.lang.String stringValueOfMenuInfoFoodCount = null;
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        java.lang.String menuInfoFoodName = null;
        int menuInfoFoodCount = 0;
        boolean indexInt0 = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // read index != 0
            indexInt0 = (index) != (0);
        }
        if ((dirtyFlags & 0x6L) != 0) {




                // If menuInfo is null, the name stays null, the count 0 is shown as "0", foodId
                // stays null and dishType stays 0.
                if (menuInfo != null) {
                    // read menuInfo.foodName
                    menuInfoFoodName = menuInfo.getFoodName();
                    // read menuInfo.foodCount
                    menuInfoFoodCount = menuInfo.getFoodCount();
                    // read menuInfo.foodId
                    menuInfoFoodId = menuInfo.getFoodId();
                    // read menuInfo.dishType
                    menuInfoDishType = menuInfo.getDishType();
                }


                // read String.valueOf(menuInfo.foodCount)
                stringValueOfMenuInfoFoodCount = java.lang.String.valueOf(menuInfoFoodCount);


                // read menuInfo.foodId != null
                menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString = (menuInfoFoodId) != (null);
                // For example, foodId 15L adds 0x10, so the picture is read below; a null foodId
                // adds 0x8 and the image receives "-1".
                if((dirtyFlags & 0x6L) != 0) {
                    if(menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read menuInfo.dishType == 3
                menuInfoDishTypeInt3 = (menuInfoDishType) == (3);
                // dishType 3 selects shape_avoid_menu_bg and any other value selects
                // shape_transparent_bg. The ternary evaluates only one branch, so only one
                // drawable is loaded.
                if((dirtyFlags & 0x6L) != 0) {
                    if(menuInfoDishTypeInt3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read menuInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg
                menuInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg = ((menuInfoDishTypeInt3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_avoid_menu_bg)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_transparent_bg)));
        }
        // getPicture is called only when foodId is present.
        if ((dirtyFlags & 0x10L) != 0) {



                if (menuInfo != null) {
                    // read menuInfo.picture
                    menuInfoPicture = menuInfo.getPicture();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString) {
                    menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString1 = menuInfoPicture;
                }
                else {
                    // With no foodId, "-1" is passed in place of a picture value.
                    menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString1 = "-1";
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The literal 4 is passed to bindImageFromUrl unchanged.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString1, 4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, menuInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvAvoidLabel, menuInfoDishTypeInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, menuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuNum, stringValueOfMenuInfoFoodCount);
            // tvMenuNum and tvMenuX are shown only when foodId is non-null, so both are hidden
            // when menuInfo itself is null.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuNum, menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuX, menuInfoFoodIdJavaLangObjectNullMenuInfoPictureJavaLangString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This runs on an index change or a full invalidation, whether or not menuInfo
            // changed.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView1, indexInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): menuInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): menuInfo.foodId != null ? menuInfo.picture : "-1" (false branch)
        flag 4 (0x10L): menuInfo.foodId != null ? menuInfo.picture : "-1" (true branch)
        flag 5 (0x20L): menuInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg (false branch)
        flag 6 (0x40L): menuInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg (true branch)
    */
}
