/*
 * Binds one menu row to a MenuInfoBean and a MenuItemListener. The trade type chooses which views
 * are visible and which status text is shown. Setters set dirty bits and request a rebind, and
 * executeBindings takes those bits and writes to the views only for the parts that changed. Clicks
 * on the picture (callback id 1) and on tvToView (id 2) both reach _internalCallbackOnClick, which
 * reads the current fields and calls onMenuAdd or onMenuSee.
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calsalio.repast.R;
import com.calsalio.repast.adapter.BindingAdaptersKt;
import com.calsalio.repast.adapter.MenuItemListener;
import com.calsalio.repast.data.MenuInfoBean;
import com.calsalio.repast.generated.callback.OnClickListener;
import com.calsalio.repast.view.TagLayout;

public class ItemSeniorOtherMenuBindingImpl extends ItemSeniorOtherMenuBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tagLabel is located by its view id and placed in slot 8, the last of the 9 slots that
     * mapBindings fills. executeBindings never writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagLabel, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final FrameLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback9;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSeniorOtherMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSeniorOtherMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slots 2, 6 and 7 are the private views, and the remaining slots fill
        // the public fields in the order they are passed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TagLayout) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.tvToView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is full invalidation. It lies inside the 0x6 mask, so a full pass also
                // redraws everything that depends on menuInfo.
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
        // Only ids 5 and 6 are handled here. Any other id returns false.
        if (5 == variableId) {
            setItemClick((MenuItemListener) variable);
        }
        else if (6 == variableId) {
            setMenuInfo((MenuInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemClick(@Nullable MenuItemListener itemClick) {
        this.mItemClick = itemClick;
        synchronized(this) {
            // Bit 0x1 refreshes no view, because clicks read mItemClick at the moment they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setMenuInfo(@Nullable MenuInfoBean menuInfo) {
        this.mMenuInfo = menuInfo;
        synchronized(this) {
            // Bit 0x2 makes the next pass redraw the image, texts and visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change made during binding sets
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String menuInfoFoodName = null;
        boolean menuInfoTradeTypeInt1 = false;
        String menuInfoTradeTypeText = null;
        int menuInfoTradeType = 0;
        boolean menuInfoTradeTypeInt1OrInt2 = false;
        String menuInfoPicture = null;
        MenuInfoBean menuInfo = mMenuInfo;
        String menuInfoPriceStr = null;
        boolean menuInfoTradeTypeInt2 = false;
        boolean menuInfoTradeTypeInt0 = false;

        // Example: type 0 shows mboundView2 and tvToView and hides the frame. Types 1 and 2 hide
        // those two and show the frame. Type 3 hides all three.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null menuInfo leaves the trade type at 0, so the row looks like type 0 with null
            // texts and no picture URL.
            if (menuInfo != null) {
                menuInfoFoodName = menuInfo.getFoodName();
                menuInfoTradeType = menuInfo.getTradeType();
                menuInfoPicture = menuInfo.getPicture();
                menuInfoPriceStr = menuInfo.getPriceStr();
            }
            menuInfoTradeTypeInt1 = menuInfoTradeType == 1;
            menuInfoTradeTypeInt0 = menuInfoTradeType == 0;
            // In the local copy, bit 0x20 records that the type is not 1. Only then is the type-2
            // test below evaluated.
            if ((dirtyFlags & 0x6L) != 0) {
                if (menuInfoTradeTypeInt1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // trade type 1 is shown as taken off the shelf, otherwise as sold out
            menuInfoTradeTypeText = menuInfoTradeTypeInt1 ? "下架" : "售罄";
        }
        // Type 1 never reaches this test because the OR below already short-circuits to true.
        if ((dirtyFlags & 0x20L) != 0) {
            menuInfoTradeTypeInt2 = menuInfoTradeType == 2;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: type 2 gives false here, then true from the type-2 test, so the frame is
            // shown. Type 1 is true at once.
            menuInfoTradeTypeInt1OrInt2 = menuInfoTradeTypeInt1 ? true : menuInfoTradeTypeInt2;
        }
        // Only a full invalidation sets 0x4, so each listener is attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivMenuPic.setOnClickListener(mCallback9);
            this.tvToView.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.bindImageFromUrl(ivMenuPic, menuInfoPicture, 6);
            BindingAdaptersKt.bindIsVisible(mboundView2, menuInfoTradeTypeInt0);
            BindingAdaptersKt.bindIsVisible(mboundView6, menuInfoTradeTypeInt1OrInt2);
            // The text is set for every type, even when its frame is hidden.
            TextViewBindingAdapter.setText(mboundView7, menuInfoTradeTypeText);
            TextViewBindingAdapter.setText(tvMenuName, menuInfoFoodName);
            TextViewBindingAdapter.setText(tvMenuPrice, menuInfoPriceStr);
            BindingAdaptersKt.bindIsVisible(tvToView, menuInfoTradeTypeInt0);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // menuInfo
        MenuInfoBean menuInfo = mMenuInfo;
        // itemClick
        MenuItemListener itemClick = mItemClick;
        // menuInfo != null
        boolean menuInfoJavaLangObjectNull = false;
        // itemClick != null
        boolean itemClickJavaLangObjectNull = false;

        // sourceId is the id given to each OnClickListener in the constructor.
        switch (sourceId) {
            case 1: {
                menuInfoJavaLangObjectNull = (menuInfo) != (null);
                // menuInfo.getTradeType() == 0
                boolean menuInfoTradeTypeInt0 = false;
                // A picture click adds the item only when menuInfo exists, its trade type is 0 and
                // a listener is set. Otherwise nothing happens.
                if (menuInfoJavaLangObjectNull) {
                    menuInfoTradeTypeInt0 = menuInfo.getTradeType() == 0;
                    if (menuInfoTradeTypeInt0) {
                        itemClickJavaLangObjectNull = (itemClick) != (null);
                        if (itemClickJavaLangObjectNull) {
                            itemClick.onMenuAdd(menuInfo);
                        }
                    }
                }
                break;
            }
            case 2: {
                // The see action needs only a listener. menuInfo is passed even when it is null.
                itemClickJavaLangObjectNull = (itemClick) != (null);
                if (itemClickJavaLangObjectNull) {
                    itemClick.onMenuSee(menuInfo);
                }

                break;
            }
        }
    }
}
