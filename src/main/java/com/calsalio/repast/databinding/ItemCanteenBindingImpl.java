/*
 * Shows a canteen's name in tvCanteen and passes its selected state to bindIsSelected.
 * setCanteenInfo stores the bean, sets dirty bit 0x1 under the object lock and requests a rebind.
 * executeBindings takes and clears the bits and refreshes the view when the bean changed or after
 * a full invalidate (bit 0x2).
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCanteenBindingImpl extends ItemCanteenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): canteenInfo
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemCanteenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots: slot 0 holds the root LinearLayout and slot 1 holds tvCanteen.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCanteenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags once the views are held. setRootTag then ties the root to this
        // binding.
        this.tvCanteen.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass fills the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 matches the id setCanteenInfo notifies. Any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setCanteenInfo((com.calsalio.repast.data.CanteenInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanteenInfo(@Nullable com.calsalio.repast.data.CanteenInfoBean CanteenInfo) {
        this.mCanteenInfo = CanteenInfo;
        // The bit is set under the lock so it is not lost while executeBindings swaps the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Takes and clears the flags in one locked step, so a setter that runs later schedules
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String canteenInfoCanteenName = null;
        boolean canteenInfoIsSelected = false;
        com.calsalio.repast.data.CanteenInfoBean canteenInfo = mCanteenInfo;

        // 0x3 covers both the bean bit and full invalidate. With a null bean the text is set to
        // null and false goes to bindIsSelected, so the view does not keep the previous canteen's
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (canteenInfo != null) {
                    // read canteenInfo.canteenName
                    canteenInfoCanteenName = canteenInfo.getCanteenName();
                    // read canteenInfo.isSelected
                    canteenInfoIsSelected = canteenInfo.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanteen, canteenInfoCanteenName);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsSelected(this.tvCanteen, canteenInfoIsSelected);
        }
    }
}
