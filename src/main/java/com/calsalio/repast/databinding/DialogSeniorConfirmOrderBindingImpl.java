/*
 * Concrete binding for dialog_senior_confirm_order with no variables; a binding pass only installs
 * a click listener on the root LinearLayout. The constructor maps the tree into a 6-slot array,
 * passes five views to the superclass, creates mCallback2 with source id 1 and calls
 * invalidateAll. invalidateAll sets flag 0x1 and requests a rebind, and executeBindings then
 * installs the listener. All access to mDirtyFlags is guarded by synchronized(this).
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class DialogSeniorConfirmOrderBindingImpl extends DialogSeniorConfirmOrderBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 hold the named views; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.listOrderMenu, 1);
        sViewsWithIds.put(R.id.tvDiscounts, 2);
        sViewsWithIds.put(R.id.tvSubtotal, 3);
        sViewsWithIds.put(R.id.tvSubtotalAmount, 4);
        sViewsWithIds.put(R.id.tvUnit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DialogSeniorConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one past the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogSeniorConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[1] == null ? null : (com.calsalio.repast.view.MaxHeightRecyclerView) bindings[1]
            , bindings[2] == null ? null : (android.widget.TextView) bindings[2]
            , bindings[3] == null ? null : (android.widget.TextView) bindings[3]
            , bindings[4] == null ? null : (android.widget.TextView) bindings[4]
            , bindings[5] == null ? null : (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag; only it makes executeBindings do anything.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for every id and value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear under the lock so a later invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Giving the root a click listener also makes it clickable.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Stub Implementation, Do not use
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
