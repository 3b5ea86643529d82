/*
 * Binds one supply menu row to a MenuInfoBean and a MenuItemListener, setting the picture, name
 * and price and choosing which status views to show from the item's tradeType. Setters and
 * invalidateAll record work as bits in mDirtyFlags under the object lock and ask for a rebind;
 * executeBindings later takes and clears the bits and updates only the affected groups of views.
 * Taps on the picture and on tvToView return through _internalCallbackOnClick, which acts on the
 * item and listener current at tap time. The private constructor depends on mapBindings having
 * filled slots 0 to 8.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

/**
 * The Listener interface is what lets the two click listeners route taps back here, each tagged
 * with its own source id.
 */
public class ItemSeniorSupplyMenuBindingImpl extends ItemSeniorSupplyMenuBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tagLabel is found by resource id and stored in slot 8, the last of the nine slots, then
        // passed to the base class as the TagLayout.
        sViewsWithIds.put(R.id.tagLabel, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback22;

    public ItemSeniorSupplyMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 to 8, every index the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSeniorSupplyMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable sub-fields are watched, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.calsalio.repast.view.TagLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.tvToView.setTag(null);
        // The root view is tagged with this binding once all child views have been taken from the
        // array.
        setRootTag(root);
        // listeners
        mCallback23 = new com.calsalio.repast.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        // Schedules the initial bind so listeners and default visibilities are applied even before
        // an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves exactly 0x4, which still satisfies both the
                // 0x4 and the 0x6 checks, so a full refresh reapplies everything.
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
        if (5 == variableId) {
            setItemClick((com.calsalio.repast.adapter.MenuItemListener) variable);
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
    public void setItemClick(@Nullable com.calsalio.repast.adapter.MenuItemListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Bit 0x1 is never tested on its own during binding, so a listener change alone
            // changes no view and takes effect on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Any new item, including null, sets 0x2 and so reruns every value-driven update under
            // the 0x6 mask.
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
            // The snapshot-and-clear happens under the lock, so a setter racing with the update
            // marks a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuInfoFoodName = null;
        boolean menuInfoTradeTypeInt1 = false;
        java.lang.String menuInfoTradeTypeInt1JavaLangStringJavaLangString = null;
        int menuInfoTradeType = 0;
        boolean menuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2 = false;
        java.lang.String menuInfoPicture = null;
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        java.lang.String menuInfoPriceStr = null;
        boolean menuInfoTradeTypeInt2 = false;
        boolean menuInfoTradeTypeInt0 = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves all values at their defaults; tradeType 0 then makes the
                // tradeType == 0 views visible with empty name, price and picture.
                if (menuInfo != null) {
                    // read menuInfo.foodName
                    menuInfoFoodName = menuInfo.getFoodName();
                    // read menuInfo.tradeType
                    menuInfoTradeType = menuInfo.getTradeType();
                    // read menuInfo.picture
                    menuInfoPicture = menuInfo.getPicture();
                    // read menuInfo.priceStr
                    menuInfoPriceStr = menuInfo.getPriceStr();
                }


                // read menuInfo.tradeType == 1
                menuInfoTradeTypeInt1 = (menuInfoTradeType) == (1);
                // read menuInfo.tradeType == 0
                menuInfoTradeTypeInt0 = (menuInfoTradeType) == (0);
            // The 0x8 to 0x40 bits exist only inside this pass; 0x20 marks that tradeType is not 1
            // and gates the tradeType == 2 check below.
            if((dirtyFlags & 0x6L) != 0) {
                if(menuInfoTradeTypeInt1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read menuInfo.tradeType == 1 ? "下架" : "售罄"
                menuInfoTradeTypeInt1JavaLangStringJavaLangString = menuInfoTradeTypeInt1 ? "下架" : "售罄";
        }
        // Skipped when tradeType is 1, because the combined visibility flag is then already true
        // without it.
        if ((dirtyFlags & 0x20L) != 0) {



                // read menuInfo.tradeType == 2
                menuInfoTradeTypeInt2 = (menuInfoTradeType) == (2);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read menuInfo.tradeType == 1 ? true : menuInfo.tradeType == 2
                menuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2 = menuInfoTradeTypeInt1 ? true : menuInfoTradeTypeInt2;
        }
        // Listener wiring runs only on a full refresh; the listeners themselves read mMenuInfo and
        // mItemClick when tapped, so they need no rebinding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivMenuPic.setOnClickListener(mCallback22);
            this.tvToView.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The number 8 is passed straight to bindImageFromUrl together with the picture
            // string.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, menuInfoPicture, 8);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView2, menuInfoTradeTypeInt0);
            // mboundView6 uses the combined flag, while mboundView2 and tvToView depend only on
            // tradeType == 0, so at most one of these groups is visible for a given value.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView6, menuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2);
            // The label is chosen from two fixed strings on tradeType == 1 alone and is written
            // even when its container is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, menuInfoTradeTypeInt1JavaLangStringJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, menuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuPrice, menuInfoPriceStr);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvToView, menuInfoTradeTypeInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menuInfo
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        // itemClick
        com.calsalio.repast.adapter.MenuItemListener itemClick = mItemClick;



        // Both listeners use the item and listener copied above, so one tap sees a single
        // consistent pair even if a setter runs meanwhile.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // menuInfo != null
                boolean menuInfoJavaLangObjectNull2 = false;
                // menuInfo.tradeType == 0
                boolean menuInfoTradeTypeInt01 = false;
                // itemClick != null
                boolean itemClickJavaLangObjectNull2 = false;

                    // read menuInfo != null
                    menuInfoJavaLangObjectNull2 = (menuInfo) != (null);
                // Adding requires a bound item with tradeType 0 and a set listener; a tap on the
                // picture in any other state does nothing.
                if (menuInfoJavaLangObjectNull2) {

                    // read menuInfo.tradeType

                    // read menuInfo.tradeType == 0
                    menuInfoTradeTypeInt01 = ((menuInfo.getTradeType()) == (0));


                    if (menuInfoTradeTypeInt01) {
                        // read itemClick != null
                        itemClickJavaLangObjectNull2 = (itemClick) != (null);
                        if (itemClickJavaLangObjectNull2) {



                            itemClick.onMenuAdd(menuInfo);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull = false;
                // itemClick != null
                itemClickJavaLangObjectNull = (itemClick) != (null);
                // Only the listener is checked here; a null item is passed straight to onMenuSee.
                if (itemClickJavaLangObjectNull) {



                    itemClick.onMenuSee(menuInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
