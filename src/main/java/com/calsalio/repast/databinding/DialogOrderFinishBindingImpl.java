/*
 * Concrete binding for dialog_order_finish with no variables. Its only work is to give the root
 * ConstraintLayout a click listener. The constructor maps the tree into an 11-slot array, passes
 * ten views to the superclass, creates mCallback11 and calls invalidateAll. invalidateAll sets
 * flag 0x1 and requests a rebind, and executeBindings installs the listener when that flag is set.
 * mDirtyFlags is the state shared between these steps, guarded by synchronized(this).
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class DialogOrderFinishBindingImpl extends DialogOrderFinishBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 hold the named views; slot 0 is the root, read directly in the
        // constructor.
        sViewsWithIds.put(R.id.tvAdvertTitle, 1);
        sViewsWithIds.put(R.id.tvAdvertNum, 2);
        sViewsWithIds.put(R.id.tvAdvertNumUnit, 3);
        sViewsWithIds.put(R.id.tvAdvertInfo1, 4);
        sViewsWithIds.put(R.id.tvAdvertInfoValue1, 5);
        sViewsWithIds.put(R.id.tvAdvertInfo2, 6);
        sViewsWithIds.put(R.id.tvAdvertInfoValue2, 7);
        sViewsWithIds.put(R.id.tvAdvertInfo3, 8);
        sViewsWithIds.put(R.id.tvAdvertInfoValue3, 9);
        sViewsWithIds.put(R.id.tvAdvertInfo4, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public DialogOrderFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one past the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogOrderFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; slots are read out of order to match
        // it.
        super(bindingComponent, root, 0
            , bindings[4] == null ? null : (android.widget.TextView) bindings[4]
            , bindings[6] == null ? null : (android.widget.TextView) bindings[6]
            , bindings[8] == null ? null : (android.widget.TextView) bindings[8]
            , bindings[10] == null ? null : (android.widget.TextView) bindings[10]
            , bindings[5] == null ? null : (android.widget.TextView) bindings[5]
            , bindings[7] == null ? null : (android.widget.TextView) bindings[7]
            , bindings[9] == null ? null : (android.widget.TextView) bindings[9]
            , bindings[2] == null ? null : (com.calsalio.repast.view.AnimNumView) bindings[2]
            , bindings[3] == null ? null : (android.widget.TextView) bindings[3]
            , bindings[1] == null ? null : (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so this is the only way a binding pass does any work.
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
        // No variable is stored; the method returns true whatever id or value it gets.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a later invalidateAll marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Setting a click listener also makes the root view clickable.
            this.mboundView0.setOnClickListener(mCallback11);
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
