/*
 * Concrete binding for fragment_commit_order: it locates every view once, then copies five strings
 * from the SeniorInfoBean into the five senior-info value views. setSeniorInfo and invalidateAll
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, and writes the text views when bit 0x1 (bean replaced) or bit 0x2 (full
 * refresh) is set. No observable fields are tracked, so a change inside the same bean shows only
 * after setSeniorInfo or invalidateAll is called again.
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.R;

public class FragmentCommitOrderBindingImpl extends FragmentCommitOrderBinding {

    /**
     * This layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 6 to 36 are found by id, slot
        // 0 is the root, and slots 1 to 5 are the five value views, which carry binding
        // expressions and are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.tvCanteenName, 7);
        sViewsWithIds.put(R.id.clSeniorInfo, 8);
        sViewsWithIds.put(R.id.tvSeniorInfo1, 9);
        sViewsWithIds.put(R.id.tvSeniorInfo2, 10);
        sViewsWithIds.put(R.id.tvSeniorInfo3, 11);
        sViewsWithIds.put(R.id.tvSeniorInfo4, 12);
        sViewsWithIds.put(R.id.tvSeniorInfo5, 13);
        sViewsWithIds.put(R.id.viewExpandCollapse, 14);
        sViewsWithIds.put(R.id.clMenuInfo, 15);
        sViewsWithIds.put(R.id.listOrderMenu, 16);
        sViewsWithIds.put(R.id.tvDiscounts, 17);
        sViewsWithIds.put(R.id.tvSubtotal, 18);
        sViewsWithIds.put(R.id.tvSubtotalAmount, 19);
        sViewsWithIds.put(R.id.tvUnit, 20);
        sViewsWithIds.put(R.id.clOrderInfo, 21);
        sViewsWithIds.put(R.id.tvOrderInfo1, 22);
        sViewsWithIds.put(R.id.rgDiningWay, 23);
        sViewsWithIds.put(R.id.rbDiningWay1, 24);
        sViewsWithIds.put(R.id.rbDiningWay2, 25);
        sViewsWithIds.put(R.id.tvOrderInfo2, 26);
        sViewsWithIds.put(R.id.rgPaymentWay, 27);
        sViewsWithIds.put(R.id.rbPaymentWay1, 28);
        sViewsWithIds.put(R.id.rbPaymentWay2, 29);
        sViewsWithIds.put(R.id.rbPaymentWay3, 30);
        sViewsWithIds.put(R.id.tvCommitOrder, 31);
        sViewsWithIds.put(R.id.tvCommitOrderTips, 32);
        sViewsWithIds.put(R.id.tvInfo1, 33);
        sViewsWithIds.put(R.id.tvPayMoney, 34);
        sViewsWithIds.put(R.id.tvInfo2, 35);
        sViewsWithIds.put(R.id.tvDiscounts2, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCommitOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length, one more than the highest slot, 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentCommitOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and hands each slot over in the parent's parameter order,
        // e.g. slot 15 becomes clMenuInfo and slot 1 becomes tvSeniorInfoValue1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.calsalio.repast.view.MaxHeightRecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[28]
            , (android.widget.RadioButton) bindings[29]
            , (android.widget.RadioButton) bindings[30]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.calsalio.repast.view.EllipsisTextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.calsalio.repast.view.ExpandCollapseView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and the value views.
        this.mboundView0.setTag(null);
        this.tvSeniorInfoValue1.setTag(null);
        this.tvSeniorInfoValue2.setTag(null);
        this.tvSeniorInfoValue3.setTag(null);
        this.tvSeniorInfoValue4.setTag(null);
        this.tvSeniorInfoValue5.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pending bind writes all five value views even while
        // no bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, using bit 0x2, the full-refresh bit, which the 0x3
                // mask in executeBindings also covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, bean or full refresh, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id this binding handles, the same id setSeniorInfo passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (10 == variableId) {
            setSeniorInfo((com.calsalio.repast.data.SeniorInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeniorInfo(@Nullable com.calsalio.repast.data.SeniorInfoBean SeniorInfo) {
        // Stores the bean, then sets bit 0x1 under the lock so the next executeBindings reads it;
        // notifyPropertyChanged informs property listeners on this binding, and requestRebind
        // schedules the update rather than running it.
        this.mSeniorInfo = SeniorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, nothing reports here and no rebind is ever
        // requested from it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a set made during binding leaves fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String seniorInfoTempStr = null;
        java.lang.String seniorInfoSeniorName = null;
        // Reads the field once so all five strings come from the same bean even if setSeniorInfo
        // runs meanwhile.
        com.calsalio.repast.data.SeniorInfoBean seniorInfo = mSeniorInfo;
        java.lang.String seniorInfoSubsidyStr = null;
        java.lang.String seniorInfoLabelStr = null;
        java.lang.String seniorInfoAccountMoneyStr = null;

        // Mask 0x3 covers both bits: after construction the flags are 0x2 and 0x2 & 0x3 is 2, so
        // the views are written; after only setSeniorInfo the flags are 0x1 and 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all five strings stay null and are still passed to the views
                // below.
                if (seniorInfo != null) {
                    // read seniorInfo.tempStr
                    seniorInfoTempStr = seniorInfo.getTempStr();
                    // read seniorInfo.seniorName
                    seniorInfoSeniorName = seniorInfo.getSeniorName();
                    // read seniorInfo.subsidyStr
                    seniorInfoSubsidyStr = seniorInfo.getSubsidyStr();
                    // read seniorInfo.labelStr
                    seniorInfoLabelStr = seniorInfo.getLabelStr();
                    // read seniorInfo.accountMoneyStr
                    seniorInfoAccountMoneyStr = seniorInfo.getAccountMoneyStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // In order the value views get the senior name, subsidy, account money, temp and label
            // strings, the last going to the EllipsisTextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue1, seniorInfoSeniorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue2, seniorInfoSubsidyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue3, seniorInfoAccountMoneyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue4, seniorInfoTempStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeniorInfoValue5, seniorInfoLabelStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seniorInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
