/*
 * Fills an order-detail menu row from one MenuInfoBean. setMenuInfo stores the bean, marks bit 0x1
 * and requests a rebind. executeBindings then reads the bean's fields and decides two things:
 * whether foodId is present and whether dishType equals 3. foodId decides the image URL and
 * whether the count and X labels show. dishType decides the row background and whether the avoid
 * label shows.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class ItemOrderDetailMenuBindingImpl extends ItemOrderDetailMenuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvMenuPrice has no binding tag, so it is found by id into slot 6. It is neither untagged
        // nor bound afterwards.
        sViewsWithIds.put(R.id.tvMenuPrice, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ItemOrderDetailMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the base constructor's parameter order, so the count TextView is slot 5
        // and the X label is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.ivMenuPic.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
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
                // 0x2 is the full-rebind bit, and every mask in executeBindings includes it.
                mDirtyFlags = 0x2L;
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
        // Only id 6, the id setMenuInfo notifies, is accepted. Other ids return false.
        if (6 == variableId) {
            setMenuInfo((com.calsalio.repast.data.MenuInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the bean is not observed for field changes and only setMenuInfo
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a setMenuInfo call during this pass
            // stays for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String menuInfoFoodCountJavaLangStringEmpty = null;
        android.graphics.drawable.Drawable drawableTmpMenuInfoDishTypeAndroidDrawableShapeAvoidMenuBgAndroidDrawableShapeTransparentBg = null;
        java.lang.String menuInfoPicture = null;
        java.lang.String ivMenuPicUrlJavaLangStringEmpty = null;
        boolean MenuInfoFoodIdNull = false;
        boolean MenuInfoDishTypeEq3 = false;
        java.lang.Long menuInfoFoodId = null;
        int menuInfoDishType = 0;
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        java.lang.String menuInfoFoodName = null;
        int menuInfoFoodCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null menuInfo leaves foodId null and dishType 0, which gives the transparent
            // background, a hidden avoid label, count text "0" and URL "-1".
            if (menuInfo != null) {
                    // read menuInfo.dishType
                    menuInfoDishType = menuInfo.getDishType();
                    // read menuInfo.foodId
                    menuInfoFoodId = menuInfo.getFoodId();
                    // read menuInfo.foodCount
                    menuInfoFoodCount = menuInfo.getFoodCount();
                    // read menuInfo.foodName
                    menuInfoFoodName = menuInfo.getFoodName();
            }


                    // read String.valueOf(menuInfo.foodCount)
                    menuInfoFoodCountJavaLangStringEmpty = java.lang.String.valueOf(menuInfoFoodCount);
                    // read menuInfo.foodId != null
                    MenuInfoFoodIdNull = (menuInfoFoodId) != (null);
                    // read menuInfo.dishType == 3
                    MenuInfoDishTypeEq3 = (menuInfoDishType)==(3);
            if((dirtyFlags & 0x3L) != 0) {
                // Bit 0x8 in the local copy records that foodId is present. Only that bit lets the
                // picture be read below.
                if(MenuInfoFoodIdNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(MenuInfoDishTypeEq3) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read menuInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg
                drawableTmpMenuInfoDishTypeAndroidDrawableShapeAvoidMenuBgAndroidDrawableShapeTransparentBg = ((MenuInfoDishTypeEq3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(boundView0.getContext(), R.drawable.shape_avoid_menu_bg)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(boundView0.getContext(), R.drawable.shape_transparent_bg)));
        }

        // The picture is read only when foodId is present, because only then does it become the
        // URL.
        if ((dirtyFlags & 0x8L) != 0) {
                if(menuInfo != null) {
                    // read menuInfo.picture
                    menuInfoPicture = menuInfo.getPicture();
                }
        }
        // For example, foodId 42 with picture p passes p. A null foodId passes "-1" whatever the
        // picture holds.
        if ((dirtyFlags & 0x3L) != 0) {
                // read menuInfo.foodId != null ? menuInfo.picture : "-1"
                ivMenuPicUrlJavaLangStringEmpty = ((MenuInfoFoodIdNull) ? (menuInfoPicture) : ("-1"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: dishType 3, foodId 42 and foodCount 2 give the avoid background and true
            // for tvAvoidLabel. They also give text "2" and true for both tvMenuNum and tvMenuX.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, ivMenuPicUrlJavaLangStringEmpty, 4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView0, drawableTmpMenuInfoDishTypeAndroidDrawableShapeAvoidMenuBgAndroidDrawableShapeTransparentBg);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvAvoidLabel, MenuInfoDishTypeEq3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, menuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuNum, menuInfoFoodCountJavaLangStringEmpty);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuNum, MenuInfoFoodIdNull);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuX, MenuInfoFoodIdNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
