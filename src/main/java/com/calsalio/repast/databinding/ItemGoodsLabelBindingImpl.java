/*
 * Shows a goods label's name in tvGoodsLabel and passes its selected state to bindIsSelected.
 * setGoodsLabel stores the bean, sets dirty bit 0x1 under the object lock and requests a rebind.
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

public class ItemGoodsLabelBindingImpl extends ItemGoodsLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): goodsLabel
        flag 1 (0x2L): null
    flag mapping end*/

    public ItemGoodsLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a single slot: the layout's root view is tvGoodsLabel itself, so no separate
        // root field is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGoodsLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // Clears the binding tag once the view is held. setRootTag then ties the root to this
        // binding.
        this.tvGoodsLabel.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass fills the label.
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
        // Id 3 matches the id setGoodsLabel notifies. Any other id returns false and changes
        // nothing.
        if (3 == variableId) {
            setGoodsLabel((com.calsalio.repast.data.GoodsLabelBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGoodsLabel(@Nullable com.calsalio.repast.data.GoodsLabelBean GoodsLabel) {
        this.mGoodsLabel = GoodsLabel;
        // The bit is set under the lock so it is not lost while executeBindings swaps the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
        boolean goodsLabelIsSelected = false;
        java.lang.String goodsLabelGoodsLabelName = null;
        com.calsalio.repast.data.GoodsLabelBean goodsLabel = mGoodsLabel;

        // 0x3 covers both the bean bit and full invalidate. A null bean leaves the name null and
        // the selected value false, so the label is emptied and passed false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (goodsLabel != null) {
                    // read goodsLabel.isSelected
                    goodsLabelIsSelected = goodsLabel.isSelected();
                    // read goodsLabel.goodsLabelName
                    goodsLabelGoodsLabelName = goodsLabel.getGoodsLabelName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsLabel, goodsLabelGoodsLabelName);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsSelected(this.tvGoodsLabel, goodsLabelIsSelected);
        }
    }
}
