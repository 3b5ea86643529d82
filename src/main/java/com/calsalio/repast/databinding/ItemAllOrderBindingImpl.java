/*
 * Fills one order-list row from the bound values and sends its clicks back to the listener. Each
 * setter stores a value, sets that value's bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears the flags and updates only the views whose inputs
 * changed: index drives the first two views, the order bean drives seven text views, and click
 * listeners are attached only on a full invalidate. Clicks arrive at _internalCallbackOnClick,
 * which reads the listener and order at click time, so replacing either one needs no rebind.
 */
package com.calsalio.repast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * 订单列表
 * */
public class ItemAllOrderBindingImpl extends ItemAllOrderBinding implements com.calsalio.repast.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no extra id map.
     */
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
    /**
     * Each view comes from the bindings slot with the same number. Slots 10 and 11 hold tvOrderSee
     * and tvOrderPrint, which the superclass keeps.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * The three callbacks carry source ids 1, 2 and 3, and _internalCallbackOnClick switches on
     * those ids: 1 is mboundView3, 2 is tvOrderSee and 3 is tvOrderPrint.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): index
        flag 1 (0x2L): itemClick
        flag 2 (0x4L): orderInfo
        flag 3 (0x8L): null
    flag mapping end*/

    public ItemAllOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 12 view slots from the inflated root, then hands the array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemAllOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag on each view once the view is held in a field. setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvOrderPrint.setTag(null);
        this.tvOrderSee.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.calsalio.repast.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.calsalio.repast.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.calsalio.repast.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. Because 0x8 meets each mask in executeBindings
                // (0x9, 0xc and 0x8), assigning it alone is enough to make every block run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same ids the setters pass to notifyPropertyChanged. An unknown id returns false
        // and stores nothing. The int cast unboxes, so for id 4 a null variable throws a
        // NullPointerException and a non-Integer throws a ClassCastException.
        if (4 == variableId) {
            setIndex((int) variable);
        }
        else if (5 == variableId) {
            setItemClick((com.calsalio.repast.adapter.OrderInfoItemListener) variable);
        }
        else if (9 == variableId) {
            setOrderInfo((com.calsalio.repast.data.OrderInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            // The bit is set under the lock so it is not lost while executeBindings swaps the
            // flags out.
            mDirtyFlags |= 0x1L;
        }
        // Notifies any property-change callbacks registered for id 4, then schedules a rebind
        // instead of updating the views at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setItemClick(@Nullable com.calsalio.repast.adapter.OrderInfoItemListener ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            // Only bit 0x2 is set, and no block in executeBindings tests it, so a new listener
            // changes no view. Clicks read mItemClick directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setOrderInfo(@Nullable com.calsalio.repast.data.OrderInfoBean OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            // Bit 0x4 makes the next pass read all seven order strings again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs after this point sets
        // its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidXDatabindingExpressionAPhase1 = false;
        // The fields are copied into locals once, so one pass works on a single snapshot even if a
        // setter runs meanwhile.
        int index = mIndex;
        java.lang.String orderInfoPriceStr = null;
        java.lang.String stringValueOfIndex = null;
        com.calsalio.repast.adapter.OrderInfoItemListener itemClick = mItemClick;
        com.calsalio.repast.data.OrderInfoBean orderInfo = mOrderInfo;
        java.lang.String orderInfoOrderCode = null;
        java.lang.String orderInfoCanteenName = null;
        java.lang.String orderInfoOrderPayTypeStr = null;
        java.lang.String orderInfoDiningWayStr = null;
        java.lang.String orderInfoOldManName = null;
        java.lang.String orderInfoCreateTimeStr = null;

        // 0xc is orderInfo (0x4) or full invalidate (0x8). When the bean is null the strings stay
        // null, so the seven views get null text and do not keep the previous order's values.
        if ((dirtyFlags & 0xcL) != 0) {



                if (orderInfo != null) {
                    // read orderInfo.priceStr
                    orderInfoPriceStr = orderInfo.getPriceStr();
                    // read orderInfo.orderCode
                    orderInfoOrderCode = orderInfo.getOrderCode();
                    // read orderInfo.canteenName
                    orderInfoCanteenName = orderInfo.getCanteenName();
                    // read orderInfo.orderPayTypeStr
                    orderInfoOrderPayTypeStr = orderInfo.getOrderPayTypeStr();
                    // read orderInfo.diningWayStr
                    orderInfoDiningWayStr = orderInfo.getDiningWayStr();
                    // read orderInfo.oldManName
                    orderInfoOldManName = orderInfo.getOldManName();
                    // read orderInfo.createTimeStr
                    orderInfoCreateTimeStr = orderInfo.getCreateTimeStr();
                }
        }
        // 0x9 is index (0x1) or full invalidate. Index 1 gives false for the visibility value and
        // the text "1"; index 3 gives true and "3".
        if ((dirtyFlags & 0x9L) != 0) {



                // read index != 1
                androidXDatabindingExpressionAPhase1 = (index) != (1);
                // read String.valueOf(index)
                stringValueOfIndex = java.lang.String.valueOf(index);
        }

        // Views are written only after every value has been computed, so the same masks are tested
        // a second time.
        if ((dirtyFlags & 0x9L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView1, androidXDatabindingExpressionAPhase1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfIndex);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderInfoOrderCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderInfoCanteenName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderInfoOldManName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, orderInfoCreateTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, orderInfoDiningWayStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, orderInfoOrderPayTypeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, orderInfoPriceStr);
        }
        // The listeners never change, so they are attached only on a full invalidate. The handlers
        // look up the listener and order when a click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback16);
            this.tvOrderPrint.setOnClickListener(mCallback18);
            this.tvOrderSee.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current listener and order, does nothing when no listener is set and
        // passes the order on as is, even when it is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull = false;
                // itemClick
                com.calsalio.repast.adapter.OrderInfoItemListener itemClick = mItemClick;
                // orderInfo
                com.calsalio.repast.data.OrderInfoBean orderInfo = mOrderInfo;



                // Source 1, a click on mboundView3, goes to onOrderSee, just as a click on
                // tvOrderSee does.
                itemClickJavaLangObjectNull = (itemClick) != (null);
                if (itemClickJavaLangObjectNull) {




                    itemClick.onOrderSee(orderInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull = false;
                // itemClick
                com.calsalio.repast.adapter.OrderInfoItemListener itemClick = mItemClick;
                // orderInfo
                com.calsalio.repast.data.OrderInfoBean orderInfo = mOrderInfo;



                // Source 2 comes from tvOrderSee.
                itemClickJavaLangObjectNull = (itemClick) != (null);
                if (itemClickJavaLangObjectNull) {




                    itemClick.onOrderSee(orderInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // itemClick != null
                boolean itemClickJavaLangObjectNull = false;
                // itemClick
                com.calsalio.repast.adapter.OrderInfoItemListener itemClick = mItemClick;
                // orderInfo
                com.calsalio.repast.data.OrderInfoBean orderInfo = mOrderInfo;



                itemClickJavaLangObjectNull = (itemClick) != (null);
                if (itemClickJavaLangObjectNull) {




                    // Source 3 comes from tvOrderPrint and is the only one sent to onOrderPrint.
                    itemClick.onOrderPrint(orderInfo);
                }
                break;
            }
        }
    }
}
