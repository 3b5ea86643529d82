/*
 * Builds the face-recognition dialog binding: mapBindings walks the inflated tree, places the root
 * and ten views with ids into an 11-slot array, and the private constructor casts those slots into
 * the superclass fields. The only binding is a click listener on the root ConstraintLayout.
 * invalidateAll marks it dirty, the base class then runs executeBindings, and the listener routes
 * clicks back through _internalCallbackOnClick. mDirtyFlags is the state shared by these methods
 * and is guarded by the instance lock.
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class DialogFaceRecognitionBindingImpl extends DialogFaceRecognitionBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is reserved for the
        // root, so the slots run from 1 to 10 and mapBindings is asked for 11. For example,
        // R.id.surfaceView lands in bindings[1], which the constructor casts to GLFrameSurface.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surfaceView, 1);
        sViewsWithIds.put(R.id.viewPlaceholder, 2);
        sViewsWithIds.put(R.id.processBar, 3);
        sViewsWithIds.put(R.id.ivFacePortrait, 4);
        sViewsWithIds.put(R.id.tvRecognitionTip, 5);
        sViewsWithIds.put(R.id.tvCloseRecognition, 6);
        sViewsWithIds.put(R.id.ivRecognitionState, 7);
        sViewsWithIds.put(R.id.tvRecognitionState, 8);
        sViewsWithIds.put(R.id.tvRecognitionFail, 9);
        sViewsWithIds.put(R.id.groupRecognitionState, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public DialogFaceRecognitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogFaceRecognitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the superclass parameter order, not slot order: groupRecognitionState
        // comes first, from bindings[10]. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.calsalio.repast.view.CustomProgressBar) bindings[3]
            , (com.calsalio.arcsdk.opengl.gl.GLFrameSurface) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        // The listener is not set here; this marks bit 0 dirty so the first executeBindings pass
        // installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is meaningful because the root listener is the sole binding, so
                // assigning rather than OR-ing loses nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so nothing is stored, yet every id is reported as set.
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
            // Reading and clearing under the same lock as invalidateAll means a mark made during
            // this pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Setting a click listener makes the root clickable, so taps on the dialog background
            // stop here instead of reaching views behind it.
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clicks on the root are consumed without any action
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
