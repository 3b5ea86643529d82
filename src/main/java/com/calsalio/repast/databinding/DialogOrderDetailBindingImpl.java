/*
 * Binds an OrderDetailBean's text fields into the order-detail dialog's views through the androidx
 * data binding runtime. The constructor maps the inflated tree into a 28-slot array using the
 * static id-to-slot table, hands the views to the superclass, clears the tags on the eight bound
 * views and calls invalidateAll. setOrderDetail, directly or through setVariable, stores the bean
 * and sets a dirty bit. executeBindings later takes and clears the dirty flags and, if either bit
 * is set, copies seven getter results into seven TextViews. The dirty-flag word is the state
 * shared between the setters and the binding pass, and every access to it is guarded by
 * synchronized(this).
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;

public class DialogOrderDetailBindingImpl extends DialogOrderDetailBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array, using slots 8 to 27. Slots 0 to 7 are
        // not in this table; the constructor reads them as the root and the seven value views
        // whose tags it clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvClose, 8);
        sViewsWithIds.put(R.id.tvPrint, 9);
        sViewsWithIds.put(R.id.clOrderInfo, 10);
        sViewsWithIds.put(R.id.tvOrderInfo1, 11);
        sViewsWithIds.put(R.id.tvOrderInfo2, 12);
        sViewsWithIds.put(R.id.tvOrderInfo3, 13);
        sViewsWithIds.put(R.id.tvOrderInfo4, 14);
        sViewsWithIds.put(R.id.tvOrderInfo5, 15);
        sViewsWithIds.put(R.id.tvOrderInfoValue5, 16);
        sViewsWithIds.put(R.id.clSeniorInfo, 17);
        sViewsWithIds.put(R.id.tvSeniorInfo1, 18);
        sViewsWithIds.put(R.id.tvSeniorInfo2, 19);
        sViewsWithIds.put(R.id.tvSeniorInfo3, 20);
        sViewsWithIds.put(R.id.viewExpandCollapse, 21);
        sViewsWithIds.put(R.id.clMenuInfo, 22);
        sViewsWithIds.put(R.id.listOrderMenu, 23);
        sViewsWithIds.put(R.id.tvDiscounts, 24);
        sViewsWithIds.put(R.id.tvSubtotal, 25);
        sViewsWithIds.put(R.id.tvSubtotalAmount, 26);
        sViewsWithIds.put(R.id.tvUnit, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length, one past the highest slot (27) in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is null-checked before the cast, so a view absent from the inflated tree
        // arrives as null rather than failing the cast. The arguments follow the superclass
        // constructor's parameter order, not slot order. The local field count is 0 because no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , bindings[22] == null ? null : (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , bindings[10] == null ? null : (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , bindings[17] == null ? null : (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , bindings[23] == null ? null : (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , bindings[8] == null ? null : (android.widget.TextView) bindings[8]
            , bindings[24] == null ? null : (android.widget.TextView) bindings[24]
            , bindings[11] == null ? null : (android.widget.TextView) bindings[11]
            , bindings[12] == null ? null : (android.widget.TextView) bindings[12]
            , bindings[13] == null ? null : (android.widget.TextView) bindings[13]
            , bindings[14] == null ? null : (android.widget.TextView) bindings[14]
            , bindings[15] == null ? null : (android.widget.TextView) bindings[15]
            , bindings[1] == null ? null : (android.widget.TextView) bindings[1]
            , bindings[2] == null ? null : (android.widget.TextView) bindings[2]
            , bindings[3] == null ? null : (android.widget.TextView) bindings[3]
            , bindings[4] == null ? null : (android.widget.TextView) bindings[4]
            , bindings[16] == null ? null : (android.widget.TextView) bindings[16]
            , bindings[9] == null ? null : (android.widget.TextView) bindings[9]
            , bindings[18] == null ? null : (android.widget.TextView) bindings[18]
            , bindings[19] == null ? null : (android.widget.TextView) bindings[19]
            , bindings[20] == null ? null : (android.widget.TextView) bindings[20]
            , bindings[5] == null ? null : (android.widget.TextView) bindings[5]
            , bindings[6] == null ? null : (android.widget.TextView) bindings[6]
            , bindings[7] == null ? null : (com.calsalio.repast.view.EllipsisTextView) bindings[7]
            , bindings[25] == null ? null : (android.widget.TextView) bindings[25]
            , bindings[26] == null ? null : (android.widget.TextView) bindings[26]
            , bindings[27] == null ? null : (android.widget.TextView) bindings[27]
            , bindings[21] == null ? null : (com.calsalio.repast.view.ExpandCollapseView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These eight views carried the tags mapBindings used to find them. Each tag is cleared
        // once the view is held in a field.
        this.mboundView0.setTag(null);
        this.tvOrderInfoValue1.setTag(null);
        this.tvOrderInfoValue2.setTag(null);
        this.tvOrderInfoValue3.setTag(null);
        this.tvOrderInfoValue4.setTag(null);
        this.tvSeniorInfoValue1.setTag(null);
        this.tvSeniorInfoValue2.setTag(null);
        this.tvSeniorInfoValue3.setTag(null);
        // Associates the root view with this binding so it can be looked up from the root later.
        setRootTag(root);
        // Forces a first binding pass even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag the mapping below calls null. It falls inside executeBindings'
                // 0x3 mask, so the texts are rebound, and with no bean all seven become null.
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
        // 8 is the variable id for orderDetail, the same number passed to notifyPropertyChanged.
        // Any other id returns false. A value that is not an OrderDetailBean throws
        // ClassCastException at the cast.
        if (8 == variableId) {
            setOrderDetail((com.calsalio.repast.data.OrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderDetail(@Nullable com.calsalio.repast.data.OrderDetailBean OrderDetail) {
        // The field is written before the lock is taken. The OR below keeps any bits that are
        // already pending.
        this.mOrderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that variable 8 changed, then schedules a binding pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together under the lock. A setOrderDetail that runs during
        // this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailOrderCode = null;
        java.lang.String orderDetailDiningWayStr = null;
        java.lang.String orderDetailTempStr = null;
        // The bean is read once into a local, so a concurrent setOrderDetail cannot mix two beans
        // within one pass.
        com.calsalio.repast.data.OrderDetailBean orderDetail = mOrderDetail;
        java.lang.String orderDetailOrderPayTypeStr = null;
        java.lang.String orderDetailCreateTime = null;
        java.lang.String orderDetailLabelStr = null;
        java.lang.String orderDetailOldManName = null;

        // 0x3 covers both flags. For example, after setOrderDetail the flags are 0x1 and 0x1 & 0x3
        // = 1; after invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Either result is nonzero and
        // triggers the update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all seven strings stay null and the views below receive null
                // text.
                if (orderDetail != null) {
                    // read orderDetail.orderCode
                    orderDetailOrderCode = orderDetail.getOrderCode();
                    // read orderDetail.diningWayStr
                    orderDetailDiningWayStr = orderDetail.getDiningWayStr();
                    // read orderDetail.tempStr
                    orderDetailTempStr = orderDetail.getTempStr();
                    // read orderDetail.orderPayTypeStr
                    orderDetailOrderPayTypeStr = orderDetail.getOrderPayTypeStr();
                    // read orderDetail.createTime
                    orderDetailCreateTime = orderDetail.getCreateTime();
                    // read orderDetail.labelStr
                    orderDetailLabelStr = orderDetail.getLabelStr();
                    // read orderDetail.oldManName
                    orderDetailOldManName = orderDetail.getOldManName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Four order fields go to tvOrderInfoValue1 to 4 (code, create time, dining way, pay
            // type). The three senior fields go to tvSeniorInfoValue1 to 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderInfoValue1, orderDetailOrderCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderInfoValue2, orderDetailCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderInfoValue3, orderDetailDiningWayStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderInfoValue4, orderDetailOrderPayTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue1, orderDetailOldManName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue2, orderDetailTempStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue3, orderDetailLabelStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
