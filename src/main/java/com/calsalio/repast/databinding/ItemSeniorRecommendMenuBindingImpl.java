/*
 * Binds one menu item row to a MenuInfoBean and a MenuItemListener: it fills the picture, name and
 * price, and shows or hides three views according to the item's tradeType. Setters and
 * invalidateAll OR bits into mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits, derives the display values, and applies only
 * the groups whose bits are set. Clicks on the picture and on tvToView come back through
 * _internalCallbackOnClick, which reads the current item and listener at click time. The
 * constructor needs mapBindings to have filled all nine view slots before any of this runs.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

/**
 * Implementing the Listener interface lets both click listeners built in the constructor call back
 * into _internalCallbackOnClick with their own source id.
 */
public class ItemSeniorRecommendMenuBindingImpl extends ItemSeniorRecommendMenuBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tagLabel is the only view this map resolves by resource id; it fills slot 8 of the
        // nine-slot array and reaches the base class as the TagLayout argument.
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
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback12;

    public ItemSeniorRecommendMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine-entry size must match the highest slot read below, index 8, or the casts in the
        // private constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSeniorRecommendMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.calsalio.repast.view.TagLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Each bound view's tag is reset to null once the view has been picked out of the bindings
        // array.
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
        setRootTag(root);
        // listeners
        mCallback13 = new com.calsalio.repast.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, so the views get their listeners and default values even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with only 0x4; that bit alone still
                // passes both the 0x4 listener test and the 0x6 value test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 6 are the same numbers the setters pass to notifyPropertyChanged; any other id
        // returns false, and a variable of the wrong type fails at the cast.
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
            // No group in executeBindings tests 0x1 alone, so changing only the listener updates
            // no view; the new listener is picked up when the next click reads mItemClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new item reruns every value read and view
            // update.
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
            // Taking the bits and clearing them under the same lock means a setter called while
            // views are updating marks a fresh pass instead of being lost.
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



                // With a null item every value keeps its default; tradeType stays 0, so the
                // tradeType == 0 views are shown with null name, price and picture.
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
            // These bits only record which side of the tradeType == 1 test was taken; 0x20 (not 1)
            // is the one read below to decide whether tradeType == 2 is worth computing.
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
        // tradeType == 2 is evaluated only when tradeType is not 1, because when it is 1 the
        // combined flag is already true.
        if ((dirtyFlags & 0x20L) != 0) {



                // read menuInfo.tradeType == 2
                menuInfoTradeTypeInt2 = (menuInfoTradeType) == (2);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read menuInfo.tradeType == 1 ? true : menuInfo.tradeType == 2
                menuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2 = menuInfoTradeTypeInt1 ? true : menuInfoTradeTypeInt2;
        }
        // Listeners are attached only on a full refresh, since they never change and read the
        // current item and listener when fired.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivMenuPic.setOnClickListener(mCallback12);
            this.tvToView.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The third argument, 12, is passed unchanged to bindImageFromUrl alongside the
            // picture string.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, menuInfoPicture, 12);
            // mboundView2 and tvToView share one condition, so both are visible only for tradeType
            // 0 and hidden together otherwise.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView2, menuInfoTradeTypeInt0);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView6, menuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2);
            // The label text picks between two fixed strings by tradeType == 1 alone, so it is set
            // even when mboundView6 is hidden.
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
        boolean menuInfoJavaLangObjectNull = false;
        // itemClick
        com.calsalio.repast.adapter.MenuItemListener itemClick = mItemClick;
        // menuInfo
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        // menuInfo != null
        menuInfoJavaLangObjectNull = (menuInfo) != (null);



        // Source 1 is the picture and source 2 is tvToView, matching the ids given to the two
        // listeners in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull1 = false;
                // menuInfo.tradeType == 0
                boolean menuInfoTradeTypeInt01 = false;

                // The add callback fires only when an item is bound, its tradeType is 0 and a
                // listener is set; a click in any other state is ignored.
                if (menuInfoJavaLangObjectNull) {

                    // read menuInfo.tradeType

                    // read menuInfo.tradeType == 0
                    menuInfoTradeTypeInt01 = ((menuInfo.getTradeType()) == (0));


                    if (menuInfoTradeTypeInt01) {
                        // read itemClick != null
                        itemClickJavaLangObjectNull1 = (itemClick) != (null);
                        if (itemClickJavaLangObjectNull1) {



                            itemClick.onMenuAdd(menuInfo);
                        }
                    }
                }
                break;
            }
            // Unlike the add path, this needs only a listener; the item is passed as is, so
            // onMenuSee receives null when no item has been bound.
            case 2: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull3 = false;
                // itemClick != null
                itemClickJavaLangObjectNull3 = (itemClick) != (null);
                if (itemClickJavaLangObjectNull3) {



                    itemClick.onMenuSee(menuInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
