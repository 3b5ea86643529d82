/*
 * Binds one OrderGoodsInfo to an order detail menu row. setGoodsInfo stores the object, sets a
 * dirty bit and asks for a rebind. executeBindings later reads those bits, works out the display
 * values and writes them into the views. The bits live in mDirtyFlags and are guarded by
 * synchronized(this). executeBindings copies and clears them in one step, so a setter that runs
 * during a pass schedules another pass. The constructor resolves the views once through
 * mapBindings; the price view is looked up by ID but never bound.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public class ItemOrderDetailMenuDialogBindingImpl extends ItemOrderDetailMenuDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvMenuPrice is the only view registered by ID, at slot 6 of the bindings array. The
        // constructor clears the tags of the other bound views with setTag(null).
        sViewsWithIds.put(R.id.tvMenuPrice, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemOrderDetailMenuDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root ConstraintLayout, slots 1 to 5 are the bound views, and
        // slot 6 is the price view from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailMenuDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange always returning
        // false. The casts follow the superclass constructor's parameter order, not the slot
        // order, so slot 4 is passed after slots 5 and 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
                // 0x2 is flag 1, the all-values bit. It replaces any pending bits rather than
                // OR-ing into them, and since it lies inside the 0x3 mask it makes every block of
                // executeBindings run on the next pass.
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
        // ID 2 is the same ID that setGoodsInfo reports through notifyPropertyChanged. Any other
        // ID returns false so the caller knows this layout has no such variable, and a value of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setGoodsInfo((com.calsalio.repast.data.OrderGoodsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsInfo(@Nullable com.calsalio.repast.data.OrderGoodsInfo GoodsInfo) {
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            // Bit 0x1 on its own is enough to pass every 0x3 check in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The copy and clear happen under the lock, so bits set by another thread during the
            // pass are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer goodsInfoFoodId = null;
        boolean goodsInfoDishTypeInt3 = false;
        java.lang.String goodsInfoFoodIdJavaLangObjectNullGoodsInfoPictureJavaLangString = null;
        java.lang.String goodsInfoFoodName = null;
        // The field is read once so the whole pass works on one object, even if setGoodsInfo swaps
        // it meanwhile.
        com.calsalio.repast.data.OrderGoodsInfo goodsInfo = mGoodsInfo;
        boolean goodsInfoFoodIdJavaLangObjectNull = false;
        java.lang.String goodsInfoPicture = null;
        android.graphics.drawable.Drawable goodsInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg = null;
        java.lang.String stringValueOfGoodsInfoFoodCount = null;
        int goodsInfoDishType = 0;
        int goodsInfoFoodCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // If goodsInfo is null, the locals keep their defaults. The name stays null, count
                // 0 shows as "0", dishType 0 gives the transparent background, and foodId null
                // hides tvMenuNum and tvMenuX and sends "-1" to the image.
                if (goodsInfo != null) {
                    // read goodsInfo.foodId
                    goodsInfoFoodId = goodsInfo.getFoodId();
                    // read goodsInfo.foodCount
                    goodsInfoFoodCount = goodsInfo.getFoodCount();
                    // read goodsInfo.foodName
                    goodsInfoFoodName = goodsInfo.getFoodName();
                    // read goodsInfo.dishType
                    goodsInfoDishType = goodsInfo.getDishType();
                }


                // read goodsInfo.foodId != null
                goodsInfoFoodIdJavaLangObjectNull = (goodsInfoFoodId) != (null);
                // The branch bits are added only to the local copy, where they decide which later
                // block runs. For example, foodId 12 adds 0x8, so the picture is read; foodId null
                // adds 0x4, and the picture getter is skipped.
                if((dirtyFlags & 0x3L) != 0) {
                    if(goodsInfoFoodIdJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read String.valueOf(goodsInfo.foodCount)
                stringValueOfGoodsInfoFoodCount = java.lang.String.valueOf(goodsInfoFoodCount);


                // read goodsInfo.dishType == 3
                goodsInfoDishTypeInt3 = (goodsInfoDishType) == (3);
                // dishType 3 adds 0x20 and loads shape_avoid_menu_bg; any other value adds 0x10
                // and loads shape_transparent_bg. Only one drawable is fetched per pass.
                if((dirtyFlags & 0x3L) != 0) {
                    if(goodsInfoDishTypeInt3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x20L) != 0) {

                        goodsInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_avoid_menu_bg);
                }
                if((dirtyFlags & 0x10L) != 0) {

                        goodsInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.shape_transparent_bg);
                }
        }
        // getPicture is called only on the branch where foodId is present.
        if ((dirtyFlags & 0x8L) != 0) {



                if (goodsInfo != null) {
                    // read goodsInfo.picture
                    goodsInfoPicture = goodsInfo.getPicture();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {



                if (goodsInfoFoodIdJavaLangObjectNull) {
                    goodsInfoFoodIdJavaLangObjectNullGoodsInfoPictureJavaLangString = goodsInfoPicture;
                }
                else {
                    // With no foodId, the string "-1" goes to bindImageFromUrl instead of a
                    // picture value.
                    goodsInfoFoodIdJavaLangObjectNullGoodsInfoPictureJavaLangString = "-1";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is rewritten whenever bit 0x1 or 0x2 is dirty. The literal 4 is passed to
            // bindImageFromUrl unchanged.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, goodsInfoFoodIdJavaLangObjectNullGoodsInfoPictureJavaLangString, 4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, goodsInfoDishTypeInt3MboundView0AndroidDrawableShapeAvoidMenuBgMboundView0AndroidDrawableShapeTransparentBg);
            // The avoid label and the row background depend on the same dishType test, so they
            // always change together.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvAvoidLabel, goodsInfoDishTypeInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, goodsInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuNum, stringValueOfGoodsInfoFoodCount);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuNum, goodsInfoFoodIdJavaLangObjectNull);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuX, goodsInfoFoodIdJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): goodsInfo.foodId != null ? goodsInfo.picture : "-1" (false branch)
        flag 3 (0x8L): goodsInfo.foodId != null ? goodsInfo.picture : "-1" (true branch)
        flag 4 (0x10L): goodsInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg (false branch)
        flag 5 (0x20L): goodsInfo.dishType == 3 ? @drawable/shape_avoid_menu_bg : @drawable/shape_transparent_bg (true branch)
    */
}
