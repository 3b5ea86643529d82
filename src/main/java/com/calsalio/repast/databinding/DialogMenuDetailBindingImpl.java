/*
 * Binds a menu-detail dialog layout to a MenuInfoBean, a WorkerViewModel and an int show state,
 * filling in the menu's name, price, picture and label, and showing or hiding views by food count
 * and dish type. Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and refreshes only the views whose inputs those
 * bits cover. The view model's seniorInfo LiveData is observed as local field 0 only while the
 * dish type is 3, and a change to it sets bit 0x1. Clicks on the root and on the close text reach
 * _internalCallbackOnClick by source id, which calls the view model with the current show state.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class DialogMenuDetailBindingImpl extends DialogMenuDetailBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions; mapBindings puts them in slots 10 and
        // 11 so the super constructor can receive llMenuInfo and tvMenuPriceUnit.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMenuInfo, 10);
        sViewsWithIds.put(R.id.tvMenuPriceUnit, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public DialogMenuDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: slots 0 to 9 hold the tagged views and slots 10
        // and 11 hold the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMenuDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single seniorInfo LiveData
        // watched as field 0. Each cast index must match the slot that mapBindings assigned.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.calsalio.repast.view.TagLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.calsalio.repast.view.SeniorMenuAddSubtractView) bindings[9]
            );
        // Clearing each tag removes the marker mapBindings used to find the view. setRootTag then
        // links the root view to this binding.
        this.ivMenuPic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tagLabel.setTag(null);
        this.tvClose.setTag(null);
        this.tvDialogMenuAdd.setTag(null);
        this.tvMenuName.setTag(null);
        this.tvMenuPrice.setTag(null);
        this.tvReason.setTag(null);
        this.viewDialogAddSubtract.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.calsalio.repast.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.calsalio.repast.generated.callback.OnClickListener(this, 2);
        // Schedules the first full pass so every view is filled from the current variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and every block in executeBindings tests a mask
                // that contains it (0x1d, 0x14 or 0x10). Plain assignment replaces the initial
                // all-ones value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11, 6 and 12 are the property ids the matching setters pass to notifyPropertyChanged. An
        // unknown id returns false so the caller knows nothing was set.
        if (11 == variableId) {
            // For id 11 the variable must be a non-null Integer, because the cast unboxes it.
            setShowState((int) variable);
        }
        else if (6 == variableId) {
            setMenuInfo((com.calsalio.repast.data.MenuInfoBean) variable);
        }
        else if (12 == variableId) {
            setViewModel((com.calsalio.repast.viewmodels.WorkerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowState(int ShowState) {
        this.mShowState = ShowState;
        synchronized(this) {
            // Bit 0x2 is in none of the masks executeBindings tests, so a new show state redraws
            // nothing; the value is only read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMenuInfo(@Nullable com.calsalio.repast.data.MenuInfoBean MenuInfo) {
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            // Bit 0x4 is in both 0x14 and 0x1d, so every menu-derived view is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.calsalio.repast.viewmodels.WorkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is only in 0x1d: a new view model recomputes tvReason visibility and, for
            // dish type 3, re-registers the seniorInfo observer.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only local field is 0, the seniorInfo LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeniorInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSeniorInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> ViewModelSeniorInfo, int fieldId) {
        // Returning true tells the base class the change matters and a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setter that runs during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuInfoFoodName = null;
        com.calsalio.repast.data.SeniorInfoBean seniorInfoBean = null;
        int count = 0;
        java.lang.String menuInfoLabelStr = null;
        boolean viewModelSeniorInfoValueNull = false;
        boolean viewAddTextViewIsVisible = false;
        boolean tvReasonIsVisible = false;
        boolean menuInfoDishTypeInt3 = false;
        boolean viewDialogAddSubtractIsVisible = false;
        int tvReasonColor = 0;
        boolean menuInfoDishTypeIntNot3 = false;
        int menuInfoDishType = 0;
        com.calsalio.repast.data.MenuInfoBean menuInfo = mMenuInfo;
        com.calsalio.repast.viewmodels.WorkerViewModel viewModel = mViewModel;
        java.lang.String menuInfoPicture = null;
        java.lang.String menuInfoPriceStr = null;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> viewModelSeniorInfo = null;

        // 0x1d is seniorInfo (0x1) plus menuInfo (0x4), viewModel (0x8) and invalidate-all (0x10);
        // every change except showState alone enters here.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {

                // With a null menuInfo the defaults stay: null texts and a count of 0, so the add
                // text shows and the add/subtract view hides.
                if (menuInfo != null) {
                    // read menuInfo.foodName
                    menuInfoFoodName = menuInfo.getFoodName();
                    // read menuInfo.foodCount
                    count = menuInfo.getFoodCount();
                    // read menuInfo.labelStr
                    menuInfoLabelStr = menuInfo.getLabelStr();
                    // read menuInfo.picture
                    menuInfoPicture = menuInfo.getPicture();
                    // read menuInfo.priceStr
                    menuInfoPriceStr = menuInfo.getPriceStr();
                }


                // read menuInfo.foodCount == 0
                viewAddTextViewIsVisible = (count) == (0);
                // read menuInfo.foodCount > 0
                viewDialogAddSubtractIsVisible = (count) > (0);
            }

                // The dish type is read on every 0x1d pass, because tvReason visibility depends on
                // it even when only the view model or seniorInfo changed. A null menuInfo gives 0,
                // which is not 3.
                if (menuInfo != null) {
                    // read menuInfo.dishType
                    menuInfoDishType = menuInfo.getDishType();
                }


                // read menuInfo.dishType == 3
                menuInfoDishTypeInt3 = (menuInfoDishType) == (3);
            // Bit 0x40 is set only for dish type 3 and is the sole gate for reading seniorInfo
            // below, so a menu of any other type never observes it.
            if((dirtyFlags & 0x1dL) != 0) {
                if(menuInfoDishTypeInt3) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(menuInfoDishTypeInt3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0) {

                // read menuInfo.dishType == 3 ? color_F79144 : color_179155
                tvReasonColor = getColorFromResource(tvReason, menuInfoDishTypeInt3 ? R.color.color_F79144 : R.color.color_179155);
            }
            if ((dirtyFlags & 0x14L) != 0) {
                // read menuInfo.dishType != 3
                menuInfoDishTypeIntNot3 = (menuInfoDishType) != (3);
                if((dirtyFlags & 0x14L) != 0) {
                    if(menuInfoDishTypeIntNot3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // When there is no view model, passing null to updateLiveDataRegistration drops any
        // earlier observer of field 0.
        if ((dirtyFlags & 0x40L) != 0) {

                // read ViewModel.seniorInfo
                if (viewModel != null) {
                    viewModelSeniorInfo = viewModel.getSeniorInfo();
                }
                updateLiveDataRegistration(0, viewModelSeniorInfo);


                if (viewModelSeniorInfo != null) {
                    // read ViewModel.seniorInfo.value
                    seniorInfoBean = viewModelSeniorInfo.getValue();
                }


                // read ViewModel.seniorInfo.value != null
                viewModelSeniorInfoValueNull = (seniorInfoBean) != (null);
        }

        if ((dirtyFlags & 0x1dL) != 0) {

                // read menuInfo.dishType == 3 ? (ViewModel.seniorInfo.value != null) : false
                tvReasonIsVisible = menuInfoDishTypeInt3 ? viewModelSeniorInfoValueNull : false;
        }


        // Menu-derived views change only when the menu changes or on a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindImageFromUrl(this.ivMenuPic, menuInfoPicture, 12);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tagLabel, menuInfoDishTypeIntNot3);
            // Example: a foodCount of 0 shows tvDialogMenuAdd and hides viewDialogAddSubtract, a
            // count of 2 does the reverse, and a negative count hides both.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvDialogMenuAdd, viewAddTextViewIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuName, menuInfoFoodName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuPrice, menuInfoPriceStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, menuInfoLabelStr);
            this.tvReason.setTextColor(tvReasonColor);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.viewDialogAddSubtract, viewDialogAddSubtractIsVisible);
        }
        // The callbacks are final fields, so listeners are attached only on the full-invalidate
        // pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
            // Source id 2 has no case in _internalCallbackOnClick. A tap inside this inner layout
            // is taken by its own listener and calls nothing, while a tap on the root outside it
            // uses id 1 and calls closeMenuDetail.
            this.mboundView1.setOnClickListener(mCallback7);
            this.tvClose.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // tvReason visibility uses the wider 0x1d mask because it also depends on the view
            // model and seniorInfo, not only on menuInfo.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvReason, tvReasonIsVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel
        com.calsalio.repast.viewmodels.WorkerViewModel viewModel = mViewModel;
        // showState
        int showState = mShowState;
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Fields are copied to locals first, so one click sees a single view model and show state.
        // Ids 3 (close text) and 1 (root) both call closeMenuDetail with showState, and a null
        // view model makes the click do nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeMenuDetail(showState);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeMenuDetail(showState);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
