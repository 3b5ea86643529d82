/*
 * Binds a WorkerViewModel to the menu-order screen. It finds the layout's views and watches nine
 * sources: seven view-model LiveData fields and two included dialog bindings. Their values drive
 * visibility, selection state, text and the menu detail dialog. Each change sets a bit in
 * mDirtyFlags, through onFieldChange or setViewModel, and schedules a rebind. executeBindings
 * later takes and clears those bits, recomputes only the expressions whose masks overlap them, and
 * pushes the results to the views. The included dialog bindings share this binding's lifecycle
 * owner, invalidation and pending checks, and they run at the end of each pass.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalio.repast.R;
import com.calsalio.repast.generated.callback.OnClickListener;
import com.calsalio.repast.viewmodels.WorkerViewModel;

/**
 * Implements OnClickListener.Listener so that the single click callback built in the constructor
 * routes back into _internalCallbackOnClick on this instance.
 */
public class FragmentMenuOrderBindingImpl extends FragmentMenuOrderBinding implements OnClickListener.Listener {

    /**
     * Describes the root layout at slot 0, which includes dialog_menu_detail and dialog_loading.
     * mapBindings stores their bindings at slots 16 and 17 of the 46-slot array, and the
     * constructor casts them from there.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 18 through 45 so that mapBindings can place these views in
     * the array, even though no expression reads them. Slots 0 to 15 are left for views that bound
     * expressions use.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // Only the root (index 0) has includes. Each include is given by three parallel arrays:
        // the layout tag, the target slot and the layout resource. Their order must match, so the
        // first name goes with slot 16 and R.layout.dialog_menu_detail.
        sIncludes.setIncludes(0, 
            new String[] {"dialog_menu_detail", "dialog_loading"},
            new int[] {16, 17},
            new int[] {R.layout.dialog_menu_detail, R.layout.dialog_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headContainer, 18);
        sViewsWithIds.put(R.id.animScanPic, 19);
        sViewsWithIds.put(R.id.tvScanTips, 20);
        sViewsWithIds.put(R.id.ivPortrait, 21);
        sViewsWithIds.put(R.id.ivBirthdayHat, 22);
        sViewsWithIds.put(R.id.tvUserInfo, 23);
        sViewsWithIds.put(R.id.tvHealthInfo, 24);
        sViewsWithIds.put(R.id.viewExpandCollapse, 25);
        sViewsWithIds.put(R.id.groupUserInfo, 26);
        sViewsWithIds.put(R.id.llSearch, 27);
        sViewsWithIds.put(R.id.edSearch, 28);
        sViewsWithIds.put(R.id.tvOrderInfo, 29);
        sViewsWithIds.put(R.id.tvInfo1, 30);
        sViewsWithIds.put(R.id.tvPayMoney, 31);
        sViewsWithIds.put(R.id.tvInfo2, 32);
        sViewsWithIds.put(R.id.tvClear, 33);
        sViewsWithIds.put(R.id.tvConfirmOrder, 34);
        sViewsWithIds.put(R.id.listGoodsLabel, 35);
        sViewsWithIds.put(R.id.listWorkerMenu, 36);
        sViewsWithIds.put(R.id.tvAgain, 37);
        sViewsWithIds.put(R.id.tvOpenOrClose, 38);
        sViewsWithIds.put(R.id.tvOrder, 39);
        sViewsWithIds.put(R.id.listMenuType, 40);
        sViewsWithIds.put(R.id.llOrderType, 41);
        sViewsWithIds.put(R.id.ivMessage, 42);
        sViewsWithIds.put(R.id.tvMessageRedDot, 43);
        sViewsWithIds.put(R.id.tvExit, 44);
        sViewsWithIds.put(R.id.listAllOrder, 45);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * TextView at slot 10. It has no id in the table above, so it is reached only through this
     * field; executeBindings feeds it the showOrderList flag through bindIsSelected.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * View at slot 12. It gets the search-list flag through bindIsVisible and the click callback
     * that calls closeSearchList.
     */
    @NonNull
    private final android.view.View mboundView12;
    // listeners
    private final View.OnClickListener mCallback14;

    public FragmentMenuOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 46-element array from the root view hierarchy using the include and id tables,
        // then hands it to the private constructor. The count must cover the highest slot index,
        // 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentMenuOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of local observable field ids, 0 to 8. It matches the cases handled
        // in onFieldChange and the ids passed to updateLiveDataRegistration. Each following cast
        // picks the slot assigned to that view, such as 16 and 17 for the included bindings.
        super(bindingComponent, root, 9
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.calsalio.repast.databinding.DialogLoadingBinding) bindings[17]
            , (com.calsalio.repast.databinding.DialogMenuDetailBinding) bindings[16]
            , (android.widget.EditText) bindings[28]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[44]
            , (com.calsalio.repast.view.EllipsisTextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (com.calsalio.repast.view.ExpandCollapseView) bindings[25]
            );
        // Clears the tag that mapBindings used to find each bound view, which leaves the view's
        // tag free for other use.
        this.animOrderEmptyBig.setTag(null);
        this.clOrderInfo.setTag(null);
        // Links each included binding to this one as its container so that its changes and rebinds
        // reach this binding. onFieldChange sees the two dialog bindings as local ids 1 and 5.
        setContainedBinding(this.dialogLoading);
        setContainedBinding(this.dialogMenuDetail);
        this.flSeniorList.setTag(null);
        this.groupScanTips.setTag(null);
        this.ivOrderEmptyBigBottom.setTag(null);
        this.line.setTag(null);
        this.listMenuOrder.setTag(null);
        this.listSeniorList.setTag(null);
        this.lltAllOrder.setTag(null);
        // The root and the two unnamed views are kept in private fields here because the parent
        // constructor has no parameters for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.tvCanteen.setTag(null);
        this.tvSearchTip.setTag(null);
        this.tvUserName.setTag(null);
        // Associates this binding with the root view so that the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x400 and schedules the first
        // pass. 0x400 falls inside every mask tested in executeBindings, so the first pass
        // evaluates every expression.
        invalidateAll();
    }

    /**
     * Marks everything for a rebind. 0x400 is the full-invalidate bit: every branch of
     * executeBindings tests a mask that includes it, and the branch that sets showState and the
     * click listener tests it alone. The included bindings are invalidated too because their
     * values are applied in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        dialogMenuDetail.invalidateAll();
        dialogLoading.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set, or if either included binding
     * does. The lock is released before the included bindings are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogMenuDetail.hasPendingBindings()) {
            return true;
        }
        if (dialogLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 12 is the view model and is the only variable this layout accepts. Any other id
     * returns false without changing state, so a caller can tell the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            // The cast means a non-null value of another type under id 12 throws
            // ClassCastException.
            setViewModel((WorkerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x200 under the lock. The next executeBindings then
     * re-reads every LiveData from the new model and re-registers observers on it. 0x200 lies in
     * every expression mask; of those, only the 0x400 branch leaves it out.
     */
    @Override
    public void setViewModel(@Nullable WorkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding that property 12 changed, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Passes the owner to both included bindings so that their LiveData observers follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogMenuDetail.setLifecycleOwner(lifecycleOwner);
        dialogLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a watched source changes. localFieldId is the slot given to
     * updateLiveDataRegistration or setContainedBinding, and it picks which handler sets the
     * matching dirty bit. Unknown ids return false, and no bit is set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowOrderList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDialogMenuDetail((com.calsalio.repast.databinding.DialogMenuDetailBinding) object, fieldId);
            case 2 :
                return onChangeViewModelShowSearchList((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderMenuList((androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.MenuInfoBean>>) object, fieldId);
            case 4 :
                return onChangeViewModelWorkerMenuInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean>) object, fieldId);
            case 5 :
                return onChangeDialogLoading((com.calsalio.repast.databinding.DialogLoadingBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSeniorInfoList((androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.SeniorInfoBean>>) object, fieldId);
            case 7 :
                return onChangeViewModelCurCanteenInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.CanteenInfoBean>) object, fieldId);
            case 8 :
                return onChangeViewModelSeniorInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observed object changed. Only then is bit 0x1 set and true
     * returned. Any other field id is ignored.
     */
    private boolean onChangeViewModelShowOrderList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowOrderList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Included menu detail binding changed as a whole; sets bit 0x2.
     */
    private boolean onChangeDialogMenuDetail(com.calsalio.repast.databinding.DialogMenuDetailBinding DialogMenuDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Search-list flag changed; sets bit 0x4, which wakes the 0x604 branch for the senior list
     * container and the view at slot 12.
     */
    private boolean onChangeViewModelShowSearchList(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSearchList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Order menu list changed; sets bit 0x8, which falls within the 0x609 mask and so re-runs the
     * showOrderList branch as well.
     */
    private boolean onChangeViewModelOrderMenuList(androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.MenuInfoBean>> ViewModelOrderMenuList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worker menu info changed; sets bit 0x10. The new value goes only to the menu detail dialog.
     */
    private boolean onChangeViewModelWorkerMenuInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean> ViewModelWorkerMenuInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Included loading binding changed as a whole; sets bit 0x20.
     */
    private boolean onChangeDialogLoading(com.calsalio.repast.databinding.DialogLoadingBinding DialogLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Senior info list changed; sets bit 0x40, which re-evaluates the list and search-tip
     * visibility.
     */
    private boolean onChangeViewModelSeniorInfoList(androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.SeniorInfoBean>> ViewModelSeniorInfoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Current canteen changed; sets bit 0x80, which re-reads the canteen name.
     */
    private boolean onChangeViewModelCurCanteenInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.CanteenInfoBean> ViewModelCurCanteenInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Senior info changed; sets bit 0x100, which re-evaluates the scan-tips visibility and the
     * user name text.
     */
    private boolean onChangeViewModelSeniorInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> ViewModelSeniorInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the dirty bits and clears them under the lock. Any change that
        // arrives while the views are updated sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.MenuInfoBean>> viewModelOrderMenuList = null;
        com.calsalio.repast.data.CanteenInfoBean viewModelCurCanteenInfoGetValue = null;
        java.util.List<com.calsalio.repast.data.SeniorInfoBean> viewModelSeniorInfoListGetValue = null;
        int viewModelSeniorInfoListSize = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowOrderList = null;
        java.lang.Boolean viewModelShowSearchListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSearchList = null;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean> viewModelWorkerMenuInfo = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.calsalio.repast.data.SeniorInfoBean>> viewModelSeniorInfoList = null;
        boolean viewModelSeniorInfoIsNull = false;
        boolean viewModelSeniorInfoListEmpty = false;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.CanteenInfoBean> viewModelCurCanteenInfo = null;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> viewModelSeniorInfo = null;
        com.calsalio.repast.data.MenuInfoBean viewModelWorkerMenuInfoGetValue = null;
        boolean viewModelOrderMenuListIsEmpty = false;
        java.util.List<com.calsalio.repast.data.MenuInfoBean> viewModelOrderMenuListGetValue = null;
        java.lang.Boolean viewModelShowOrderListGetValue = null;
        boolean viewModelShowOrderListBoolean = false;
        boolean viewModelShowOrderListNotBoolean = false;
        boolean viewModelSeniorInfoListIsNotEmpty = false;
        com.calsalio.repast.data.SeniorInfoBean viewModelSeniorInfoGetValue = null;
        boolean viewModelShowSearchListBoolean = false;
        java.lang.String viewModelCurCanteenInfoCanteenName = null;
        java.lang.String viewModelSeniorInfoSeniorName = null;
        boolean viewModelSeniorInfoIsNotNull = false;
        int viewModelOrderMenuListSize = 0;
        com.calsalio.repast.viewmodels.WorkerViewModel viewModel = mViewModel;

        // 0x7dd is every source bit except the two included-binding bits, 0x2 and 0x20. Those two
        // are not handled by any expression here.
        if ((dirtyFlags & 0x7ddL) != 0) {


            // 0x609 covers showOrderList (0x1), orderMenuList (0x8), the view model (0x200) and
            // invalidate (0x400). A change to the order list alone re-reads the flag, because the
            // empty-state result depends on both values.
            if ((dirtyFlags & 0x609L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showOrderList
                        viewModelShowOrderList = viewModel.getShowOrderList();
                    }
                // Registers an observer on this LiveData under local id 0 so that later changes
                // reach onFieldChange case 0. Passing null, when there is no model, removes the
                // earlier registration.
                updateLiveDataRegistration(0, viewModelShowOrderList);


                if (viewModelShowOrderList != null) {
                    // read viewModel.showOrderList.value
                    viewModelShowOrderListGetValue = viewModelShowOrderList.getValue();
                }
                // read safeUnbox(viewModel.showOrderList.value)
                viewModelShowOrderListBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowOrderListGetValue);
                // Records which side of the conditional is needed. 0x8000 (flag false) is the only
                // bit that lets the order menu list be read below. Example: a null model gives a
                // null value, safeUnbox makes it false, so 0x8000 is set.
                if((dirtyFlags & 0x609L) != 0) {
                    if(viewModelShowOrderListBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The inverted flag is needed only by the 0x601 view updates, so it is computed
                // only when those will run.
                if ((dirtyFlags & 0x601L) != 0) {

                    // read !safeUnbox(viewModel.showOrderList.value)
                    viewModelShowOrderListNotBoolean = !viewModelShowOrderListBoolean;
                }
            }
            // safeUnbox turns a null or missing value into false, so the views at 552 get false
            // when there is no model or no value yet.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSearchList
                        viewModelShowSearchList = viewModel.getShowSearchList();
                    }
                updateLiveDataRegistration(2, viewModelShowSearchList);


                if (viewModelShowSearchList != null) {
                    // read viewModel.showSearchList.value
                    viewModelShowSearchListGetValue = viewModelShowSearchList.getValue();
                }
                // read safeUnbox(viewModel.showSearchList.value)
                viewModelShowSearchListBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchListGetValue);
            }
            // The menu value may stay null. It is passed to the dialog as is, with no null check
            // here.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workerMenuInfo
                        viewModelWorkerMenuInfo = viewModel.getWorkerMenuInfo();
                    }
                updateLiveDataRegistration(4, viewModelWorkerMenuInfo);


                if (viewModelWorkerMenuInfo != null) {
                    // read viewModel.workerMenuInfo.value
                    viewModelWorkerMenuInfoGetValue = viewModelWorkerMenuInfo.getValue();
                }
            }
            // A null LiveData, or a null list value, leaves the size at 0. That makes the
            // not-empty flag false and sets branch bit 0x2000.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seniorInfoList
                        viewModelSeniorInfoList = viewModel.getSeniorInfoList();
                    }
                updateLiveDataRegistration(6, viewModelSeniorInfoList);


                if (viewModelSeniorInfoList != null) {
                    // read viewModel.seniorInfoList.value
                    viewModelSeniorInfoListGetValue = viewModelSeniorInfoList.getValue();
                }


                if (viewModelSeniorInfoListGetValue != null) {
                    // read viewModel.seniorInfoList.value.size()
                    viewModelSeniorInfoListSize = viewModelSeniorInfoListGetValue.size();
                }
                // read viewModel.seniorInfoList.value.size() > 0
                viewModelSeniorInfoListIsNotEmpty = viewModelSeniorInfoListSize > 0;
                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelSeniorInfoListIsNotEmpty) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // A missing LiveData, value or name all leave the canteen name null, and that null is
            // passed to setText.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.curCanteenInfo
                        viewModelCurCanteenInfo = viewModel.getCurCanteenInfo();
                    }
                updateLiveDataRegistration(7, viewModelCurCanteenInfo);


                if (viewModelCurCanteenInfo != null) {
                    // read viewModel.curCanteenInfo.value
                    viewModelCurCanteenInfoGetValue = viewModelCurCanteenInfo.getValue();
                }


                if (viewModelCurCanteenInfoGetValue != null) {
                    // read viewModel.curCanteenInfo.value.canteenName
                    viewModelCurCanteenInfoCanteenName = viewModelCurCanteenInfoGetValue.getCanteenName();
                }
            }
            // A null senior value leaves the name null and the null flag true. Example: no senior
            // selected gives visible scan tips and null user-name text.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seniorInfo
                        viewModelSeniorInfo = viewModel.getSeniorInfo();
                    }
                updateLiveDataRegistration(8, viewModelSeniorInfo);


                if (viewModelSeniorInfo != null) {
                    // read viewModel.seniorInfo.value
                    viewModelSeniorInfoGetValue = viewModelSeniorInfo.getValue();
                }


                if (viewModelSeniorInfoGetValue != null) {
                    // read viewModel.seniorInfo.value.seniorName
                    viewModelSeniorInfoSeniorName = viewModelSeniorInfoGetValue.getSeniorName();
                }
                // read viewModel.seniorInfo.value == null
                viewModelSeniorInfoIsNull = (viewModelSeniorInfoGetValue) == (null);
                // read !(viewModel.seniorInfo.value == null)
                viewModelSeniorInfoIsNotNull = !viewModelSeniorInfoIsNull;
                if((dirtyFlags & 0x700L) != 0) {
                    if(viewModelSeniorInfoIsNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.seniorInfo.value == null
                    viewModelSeniorInfoIsNull = (viewModelSeniorInfoGetValue) == (null);
            }
        }
        // Reached only when showOrderList unboxed to false at 355. When the flag is true, the
        // order menu list is neither read nor re-registered in this pass.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderMenuList
                    viewModelOrderMenuList = viewModel.getOrderMenuList();
                }
            updateLiveDataRegistration(3, viewModelOrderMenuList);


            if (viewModelOrderMenuList != null) {
                // read viewModel.orderMenuList.value
                viewModelOrderMenuListGetValue = viewModelOrderMenuList.getValue();
            }


            // A null list counts as size 0. Despite its name, the variable at this point holds
            // whether the size is greater than 0.
            if (viewModelOrderMenuListGetValue != null) {
                // read viewModel.orderMenuList.value.size()
                viewModelOrderMenuListSize = viewModelOrderMenuListGetValue.size();
            }
            // read viewModel.orderMenuList.value.size() > 0
            viewModelOrderMenuListIsEmpty = viewModelOrderMenuListSize > 0;
        }

        // Produces the final empty-state flag, !(showOrderList || size > 0). Example: flag false
        // with 3 items gives !(true), so false. Flag false with a null list gives !(false), so
        // true. A flag of true always gives false.
        if ((dirtyFlags & 0x609L) != 0) {

                // read viewModel.showOrderList.value.booleanValue() || viewModel.orderMenuList.value.size() > 0
                viewModelOrderMenuListIsEmpty = ((viewModelShowOrderListBoolean) ? (true) : (viewModelOrderMenuListIsEmpty));

                // read !(viewModel.showOrderList.value.booleanValue() || viewModel.orderMenuList.value.size() > 0)
                viewModelOrderMenuListIsEmpty = !viewModelOrderMenuListIsEmpty;
        }

        // Inverse of the not-empty flag, used for the search tip. An empty or null list gives
        // true.
        if ((dirtyFlags & 0x640L) != 0) {

                // read !(viewModel.seniorInfoList.value.size() > 0)
                viewModelSeniorInfoListEmpty = !viewModelSeniorInfoListIsNotEmpty;
        }
        // Both empty-state views take the flag computed at 509.
        if ((dirtyFlags & 0x609L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.animOrderEmptyBig, viewModelOrderMenuListIsEmpty);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.ivOrderEmptyBigBottom, viewModelOrderMenuListIsEmpty);
        }
        // The order-info views and the swipe refresh layout get the inverted flag. lltAllOrder and
        // the selected state of the view at slot 10 get the flag itself, so the two groups always
        // take opposite values.
        if ((dirtyFlags & 0x601L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.clOrderInfo, viewModelShowOrderListNotBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.line, viewModelShowOrderListNotBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.listMenuOrder, viewModelShowOrderListNotBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.lltAllOrder, viewModelShowOrderListBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsSelected(this.mboundView10, viewModelShowOrderListBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.swipeRefreshLayout, viewModelShowOrderListNotBoolean);
        }
        // Pushes the worker menu value into the included dialog. That dialog's own bindings apply
        // it at 569 in this same pass.
        if ((dirtyFlags & 0x610L) != 0) {

            this.dialogMenuDetail.setMenuInfo(viewModelWorkerMenuInfoGetValue);
        }
        // Runs only on a full invalidate, since 0x400 is tested alone. It sets the dialog show
        // state to 1 and attaches the click callback. A view model change alone does not repeat
        // this.
        if ((dirtyFlags & 0x400L) != 0) {

            this.dialogMenuDetail.setShowState(1);
            this.mboundView12.setOnClickListener(mCallback14);
        }
        // Hands the same view model to the included dialog whenever the model is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x600L) != 0) {

            this.dialogMenuDetail.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.flSeniorList, viewModelShowSearchListBoolean);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.mboundView12, viewModelShowSearchListBoolean);
        }
        // Scan tips follow the null check on seniorInfo, and the user name takes the senior name,
        // which is null when there is no senior value.
        if ((dirtyFlags & 0x700L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.groupScanTips, viewModelSeniorInfoIsNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelSeniorInfoSeniorName);
        }
        // The list and the search tip take opposite values. A list with at least one element shows
        // the list; an empty or null list shows the tip.
        if ((dirtyFlags & 0x640L) != 0) {

            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.listSeniorList, viewModelSeniorInfoListIsNotEmpty);
            com.calsalio.repast.adapter.BindingAdaptersKt.bindIsVisible(this.tvSearchTip, viewModelSeniorInfoListEmpty);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanteen, viewModelCurCanteenInfoCanteenName);
        }
        // The included bindings run after this binding has pushed its values into them, so the
        // menu info and view model set above take effect in the same pass.
        executeBindingsOn(dialogMenuDetail);
        executeBindingsOn(dialogLoading);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.calsalio.repast.viewmodels.WorkerViewModel viewModel = mViewModel;



        // sourceId is not checked because the constructor creates only one callback. The model is
        // read once into a local, so closeSearchList runs on the model present at click time, and
        // nothing happens when there is none.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Calls closeSearchList on the model captured at click time.
            viewModel.closeSearchList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
