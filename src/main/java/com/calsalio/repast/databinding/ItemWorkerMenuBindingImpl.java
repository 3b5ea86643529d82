/*
 * Binds one menu entry's MenuInfoBean to a row of views and sends two clicks to a
 * MenuItemListener. Each setter stores a variable, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * values they cover into the views. tradeType decides which status views appear and which label
 * text is shown, and dishType toggles two marker views. The click callbacks read the current
 * fields when the view is tapped, not the values captured during binding.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

/**
 * Implements the callback Listener so that both click wrappers report here with their source id: 1
 * for the picture and 2 for tvToView.
 */
public class ItemWorkerMenuBindingImpl extends ItemWorkerMenuBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tagLabel is located by its id, and it goes into binding slot 10; mapBindings fills
        // the other slots from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tagLabel, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback19;
    @NonNull
    private final android.view.View.OnClickListener mCallback20;

    public ItemWorkerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 11 slots, indices 0 to 10, which the private constructor
        // casts to the concrete view types by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemWorkerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, so onFieldChange never has a field change to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.calsalio.repast.view.TagLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Each setTag(null) clears the tag that was used to locate this view during mapping.
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMenuAvoid.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.tvMenuRecommend.setTag(null);
        this.tvToView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.calsalio.repast.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x8, so the first pass binds every view and attaches the listeners
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0x8 and the 0xc checks in
                // executeBindings, so it already forces every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from setItemClick, which no view
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 5 and 6 select index, itemClick and menuInfo, and any other id returns false. For
        // id 4 the value must be a non-null Integer because of the unboxing cast.
        if (4 == variableId) {
            setIndex((int) variable);
        }
        else if (5 == variableId) {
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

    /**
     * Only stores the value, with no dirty bit, notification or rebind; executeBindings never
     * reads mIndex, so changing it updates no view.
     */
    public void setIndex(int Index) {
        this.mIndex = Index;
    }
    /**
     * Bit 0x2 triggers a rebind, but no view binding tests it. The new listener takes effect on
     * the next click because the callbacks read mItemClick at that moment.
     */
    public void setItemClick(@Nullable com.calsalio.repast.adapter.MenuItemListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xc, so the next pass rereads every MenuInfoBean property and
     * rebinds all data views.
     */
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
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMMenuInfoTradeType = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr = null;
        int androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3 = false;
        boolean mMenuInfoTradeTypeInt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt1 = false;
        com.calsalio.repast.data.MenuInfoBean mMenuInfo = this.mMenuInfo;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName = null;
        java.lang.String mMenuInfoTradeTypeInt1JavaLangStringLabelStrJavaLangStringSellStr = null;
        com.calsalio.repast.adapter.MenuItemListener mItemClick = this.mItemClick;
        boolean mMenuInfoTradeTypeInt1 = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPicture = null;
        boolean mMenuInfoTradeTypeInt2 = false;
        boolean mMenuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2 = false;

        if ((dirtyFlags & 0xcL) != 0) {



                // When mMenuInfo is null, every read keeps its default: strings stay null and both
                // types stay 0. tradeType therefore counts as 0, and the views bound to tradeType
                // == 0 are shown.
                if (mMenuInfo != null) {
                    // read mMenuInfo.foodName
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName = mMenuInfo.getFoodName();
                    // read mMenuInfo.tradeType
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoTradeType = mMenuInfo.getTradeType();
                    // read mMenuInfo.dishType
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType = mMenuInfo.getDishType();
                    // read mMenuInfo.picture
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPicture = mMenuInfo.getPicture();
                    // read mMenuInfo.priceStr
                    androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr = mMenuInfo.getPriceStr();
                }


                // read mMenuInfo.tradeType == 1
                mMenuInfoTradeTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoTradeType) == (1);
                // read mMenuInfo.tradeType == 0
                mMenuInfoTradeTypeInt0 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoTradeType) == (0);
                // read mMenuInfo.dishType == 3
                androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType) == (3);
                // read mMenuInfo.dishType == 1
                androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishType) == (1);
            // Records which branch of the tradeType == 1 ternary is live: 0x20 and 0x80 for
            // tradeType 1, otherwise 0x10 and 0x40. Bit 0x40 is what lets tradeType == 2 be
            // evaluated below.
            if((dirtyFlags & 0xcL) != 0) {
                if(mMenuInfoTradeTypeInt1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read mMenuInfo.tradeType == 1 ? "下架" : "售罄"
                mMenuInfoTradeTypeInt1JavaLangStringLabelStrJavaLangStringSellStr = ((mMenuInfoTradeTypeInt1) ? ("下架") : ("售罄"));
        }

        // tradeType == 2 is computed only when tradeType is not 1, matching the ternary below. For
        // tradeType 1 it stays false but is never used.
        if ((dirtyFlags & 0x40L) != 0) {



                // read mMenuInfo.tradeType == 2
                mMenuInfoTradeTypeInt2 = (androidxDatabindingViewDataBindingSafeUnboxMMenuInfoTradeType) == (2);
        }

        // The FrameLayout shows for tradeType 1 or 2. For example, tradeType 2 gives false for ==
        // 1, which sets 0x40; this computes true here, shows the frame and puts the second label
        // into mboundView9.
        if ((dirtyFlags & 0xcL) != 0) {



                // read (mMenuInfo.tradeType == 1) ? true : (mMenuInfo.tradeType == 2)
                mMenuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2 = ((mMenuInfoTradeTypeInt1) ? (true) : (mMenuInfoTradeTypeInt2));
        }
        // Listeners are attached only on a full invalidation, since the callback objects never
        // change after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivMenuPic.setOnClickListener(mCallback19);
            this.tvToView.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The picture URL and the constant 6 are passed straight to bindImageFromUrl; a null
            // bean passes a null URL.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPicture, 6);
            // mboundView2 and tvToView share the tradeType == 0 visibility, while tvMenuAvoid
            // follows dishType 3 and tvMenuRecommend follows dishType 1.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView2, mMenuInfoTradeTypeInt0);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView8, mMenuInfoTradeTypeInt1BooleanTrueMenuInfoTradeTypeInt2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mMenuInfoTradeTypeInt1JavaLangStringLabelStrJavaLangStringSellStr);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuAvoid, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuPrice, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoPriceStr);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvMenuRecommend, androidxDatabindingViewDataBindingSafeUnboxMMenuInfoDishTypeInt1);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvToView, mMenuInfoTradeTypeInt0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // From tvToView: forwards the current bean, which may be null, whenever a listener is
            // set, regardless of tradeType.
            case 2: {
                // localize variables for thread safety
                com.calsalio.repast.data.MenuInfoBean mMenuInfo = this.mMenuInfo;
                com.calsalio.repast.adapter.MenuItemListener mItemClick = this.mItemClick;
                // mItemClick != null
                boolean mItemClickJavaLangObjectNull = (mItemClick) != (null);
                if (mItemClickJavaLangObjectNull) {
                    mItemClick.onMenuSee(mMenuInfo);
                }
                break;
            }
            // From ivMenuPic: needs both a bean and a listener, and checks tradeType at click
            // time, so a bean changed since the last bind is judged by its current value.
            case 1: {
                // localize variables for thread safety
                com.calsalio.repast.data.MenuInfoBean mMenuInfo = this.mMenuInfo;
                com.calsalio.repast.adapter.MenuItemListener mItemClick = this.mItemClick;
                // mMenuInfo != null
                boolean mMenuInfoJavaLangObjectNull = (mMenuInfo) != (null);
                if (mMenuInfoJavaLangObjectNull) {
                    // only dishes on sale (tradeType == 0) can be added
                    boolean mMenuInfoTradeTypeInt0 = (mMenuInfo.getTradeType()) == (0);
                    if (mMenuInfoTradeTypeInt0) {
                        // mItemClick != null
                        boolean mItemClickJavaLangObjectNull = (mItemClick) != (null);
                        if (mItemClickJavaLangObjectNull) {
                            mItemClick.onMenuAdd(mMenuInfo);
                        }
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
