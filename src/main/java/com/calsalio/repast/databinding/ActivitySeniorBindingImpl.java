/*
 * Links the activity_senior view tree to a WorkerViewModel. The public constructor maps the tree
 * into a 40-slot array, passes the typed views to the base class and registers the seven included
 * dialog bindings. LiveData changes in the view model and changes reported by the dialogs each set
 * one bit in mDirtyFlags. executeBindings takes a snapshot of the bits, clears them under the
 * lock, re-reads only the values the set bits need, and updates the portrait, the user name and
 * the menu-detail dialog before running each dialog's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to the seven dialogs.
 */
package com.calsalio.repast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySeniorBindingImpl extends ActivitySeniorBinding  {

    /**
     * The 40 slots cover the whole layout; slot 0 (the root) includes seven dialog layouts, whose
     * bindings land at indices 3 to 9 in the same order as the names and layout ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0, 
            new String[] {"dialog_menu_detail", "dialog_face_recognition", "dialog_loading", "dialog_senior_confirm_order", "dialog_order_finish", "dialog_guide", "dialog_birthday_reminder"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.calsalio.repast.R.layout.dialog_menu_detail, com.calsalio.repast.R.layout.dialog_face_recognition, com.calsalio.repast.R.layout.dialog_loading, com.calsalio.repast.R.layout.dialog_senior_confirm_order, com.calsalio.repast.R.layout.dialog_order_finish, com.calsalio.repast.R.layout.dialog_guide, com.calsalio.repast.R.layout.dialog_birthday_reminder});
        // Maps view ids to array indices 10 to 39. Indices 1 and 2 (ivPortrait and tvUserName in
        // the cast list) are not listed here; they are the views with bound expressions, and
        // mapBindings finds them through their layout tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calsalio.repast.R.id.clLeftContainer, 10);
        sViewsWithIds.put(com.calsalio.repast.R.id.llHeadContainer, 11);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivBirthdayHat, 12);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvUserTemp, 13);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvUserInfo, 14);
        sViewsWithIds.put(com.calsalio.repast.R.id.groupUserInfo, 15);
        sViewsWithIds.put(com.calsalio.repast.R.id.listSeniorOrder, 16);
        sViewsWithIds.put(com.calsalio.repast.R.id.llTailContainer, 17);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvPayMoney, 18);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvOrderInfo, 19);
        sViewsWithIds.put(com.calsalio.repast.R.id.animOrderEmptyBig, 20);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivOrderEmptyBigBottom, 21);
        sViewsWithIds.put(com.calsalio.repast.R.id.animOrderEmptySmall, 22);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivOrderEmptySmallBottom, 23);
        sViewsWithIds.put(com.calsalio.repast.R.id.listMenu, 24);
        sViewsWithIds.put(com.calsalio.repast.R.id.scrollSeniorMenu, 25);
        sViewsWithIds.put(com.calsalio.repast.R.id.recommendMenuBg, 26);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivRecommendMenu, 27);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvRecommendMenu, 28);
        sViewsWithIds.put(com.calsalio.repast.R.id.listRecommendMenu, 29);
        sViewsWithIds.put(com.calsalio.repast.R.id.groupRecommendMenu, 30);
        sViewsWithIds.put(com.calsalio.repast.R.id.supplyMenuBg, 31);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivSupplyMenu, 32);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvSupplyMenu, 33);
        sViewsWithIds.put(com.calsalio.repast.R.id.listSupplyMenu, 34);
        sViewsWithIds.put(com.calsalio.repast.R.id.groupSupplyMenu, 35);
        sViewsWithIds.put(com.calsalio.repast.R.id.ivOtherMenu, 36);
        sViewsWithIds.put(com.calsalio.repast.R.id.tvOtherMenu, 37);
        sViewsWithIds.put(com.calsalio.repast.R.id.listOtherMenu, 38);
        sViewsWithIds.put(com.calsalio.repast.R.id.groupOtherMenu, 39);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root once and fills the 40-entry array used by the private
     * constructor.
     */
    public ActivitySeniorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivitySeniorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange. Each
        // index must match the id map or include table above; for example bindings[20] is
        // animOrderEmptyBig and bindings[7] is the order-finish dialog.
        super(bindingComponent, root, 9
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.calsalio.repast.databinding.DialogOrderFinishBinding) bindings[7]
            , (com.calsalio.repast.databinding.DialogBirthdayReminderBinding) bindings[9]
            , (com.calsalio.repast.databinding.DialogSeniorConfirmOrderBinding) bindings[6]
            , (com.calsalio.repast.databinding.DialogFaceRecognitionBinding) bindings[4]
            , (com.calsalio.repast.databinding.DialogGuideBinding) bindings[8]
            , (com.calsalio.repast.databinding.DialogLoadingBinding) bindings[5]
            , (com.calsalio.repast.databinding.DialogMenuDetailBinding) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[39]
            , (androidx.constraintlayout.widget.Group) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            );
        // Links each included binding to this one so it is handled as part of this binding rather
        // than on its own.
        setContainedBinding(this.dialogAdvert);
        setContainedBinding(this.dialogBirthdayReminder);
        setContainedBinding(this.dialogConfirmOrder);
        setContainedBinding(this.dialogFaceRecognition);
        setContainedBinding(this.dialogGuide);
        setContainedBinding(this.dialogLoading);
        setContainedBinding(this.dialogMenuDetail);
        // Clears the lookup tags now that the views are held in fields.
        this.ivPortrait.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        // Ties this binding to the root so that later bind or getBinding calls on the root find
        // this instance.
        setRootTag(root);
        // Forces the first binding pass to compute every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs only bit 0x400. That bit is in every mask used by
                // executeBindings (0x688, 0x608, 0x600, 0x680, 0x400), so this one bit re-runs
                // every branch.
                mDirtyFlags = 0x400L;
        }
        dialogMenuDetail.invalidateAll();
        dialogFaceRecognition.invalidateAll();
        dialogLoading.invalidateAll();
        dialogConfirmOrder.invalidateAll();
        dialogAdvert.invalidateAll();
        dialogGuide.invalidateAll();
        dialogBirthdayReminder.invalidateAll();
        requestRebind();
    }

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
        if (dialogFaceRecognition.hasPendingBindings()) {
            return true;
        }
        if (dialogLoading.hasPendingBindings()) {
            return true;
        }
        if (dialogConfirmOrder.hasPendingBindings()) {
            return true;
        }
        if (dialogAdvert.hasPendingBindings()) {
            return true;
        }
        if (dialogGuide.hasPendingBindings()) {
            return true;
        }
        if (dialogBirthdayReminder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((com.calsalio.repast.viewmodels.WorkerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calsalio.repast.viewmodels.WorkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogMenuDetail.setLifecycleOwner(lifecycleOwner);
        dialogFaceRecognition.setLifecycleOwner(lifecycleOwner);
        dialogLoading.setLifecycleOwner(lifecycleOwner);
        dialogConfirmOrder.setLifecycleOwner(lifecycleOwner);
        dialogAdvert.setLifecycleOwner(lifecycleOwner);
        dialogGuide.setLifecycleOwner(lifecycleOwner);
        dialogBirthdayReminder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAdvert((com.calsalio.repast.databinding.DialogOrderFinishBinding) object, fieldId);
            case 1 :
                return onChangeDialogMenuDetail((com.calsalio.repast.databinding.DialogMenuDetailBinding) object, fieldId);
            case 2 :
                return onChangeDialogBirthdayReminder((com.calsalio.repast.databinding.DialogBirthdayReminderBinding) object, fieldId);
            case 3 :
                return onChangeViewModelSeniorMenuInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean>) object, fieldId);
            case 4 :
                return onChangeDialogLoading((com.calsalio.repast.databinding.DialogLoadingBinding) object, fieldId);
            case 5 :
                return onChangeDialogFaceRecognition((com.calsalio.repast.databinding.DialogFaceRecognitionBinding) object, fieldId);
            case 6 :
                return onChangeDialogConfirmOrder((com.calsalio.repast.databinding.DialogSeniorConfirmOrderBinding) object, fieldId);
            case 7 :
                return onChangeViewModelSeniorInfo((androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean>) object, fieldId);
            case 8 :
                return onChangeDialogGuide((com.calsalio.repast.databinding.DialogGuideBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAdvert(com.calsalio.repast.databinding.DialogOrderFinishBinding DialogAdvert, int fieldId) {
        // Only fieldId 0 counts as a change; any other field id reported by the dialog sets no bit
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogMenuDetail(com.calsalio.repast.databinding.DialogMenuDetailBinding DialogMenuDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogBirthdayReminder(com.calsalio.repast.databinding.DialogBirthdayReminderBinding DialogBirthdayReminder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeniorMenuInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean> ViewModelSeniorMenuInfo, int fieldId) {
        // For example, posting a new MenuInfoBean sets 0x8. In executeBindings, 0x8 & 0x608 is
        // non-zero, so setMenuInfo runs again, while 0x8 & 0x680 is zero, so the portrait and name
        // are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogLoading(com.calsalio.repast.databinding.DialogLoadingBinding DialogLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogFaceRecognition(com.calsalio.repast.databinding.DialogFaceRecognitionBinding DialogFaceRecognition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogConfirmOrder(com.calsalio.repast.databinding.DialogSeniorConfirmOrderBinding DialogConfirmOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeniorInfo(androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> ViewModelSeniorInfo, int fieldId) {
        // Sets 0x80, which only the 0x688 and 0x680 masks contain, so only the portrait and the
        // user name are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogGuide(com.calsalio.repast.databinding.DialogGuideBinding DialogGuide, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calsalio.repast.data.SeniorInfoBean viewModelSeniorInfoGetValue = null;
        java.lang.String viewModelSeniorInfoSeniorName = null;
        java.lang.String viewModelSeniorInfoPortraitUrl = null;
        com.calsalio.repast.data.MenuInfoBean viewModelSeniorMenuInfoGetValue = null;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.MenuInfoBean> viewModelSeniorMenuInfo = null;
        com.calsalio.repast.viewmodels.WorkerViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.calsalio.repast.data.SeniorInfoBean> viewModelSeniorInfo = null;

        // 0x688 is the union of the two inner masks, so this check skips all reads from the view
        // model when neither LiveData, the model nor invalidateAll is dirty.
        if ((dirtyFlags & 0x688L) != 0) {


                // 0x608 is the model (0x200), invalidateAll (0x400) or the menu-info LiveData
                // (0x8).
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.seniorMenuInfo
                            viewModelSeniorMenuInfo = viewModel.getSeniorMenuInfo();
                        }
                        // Points slot 3 at the current LiveData; when the model is null this
                        // receives null and nothing remains observed in that slot.
                        updateLiveDataRegistration(3, viewModelSeniorMenuInfo);


                        // A null LiveData or an unset value leaves viewModelSeniorMenuInfoGetValue
                        // null, and that null is still passed to setMenuInfo below.
                        if (viewModelSeniorMenuInfo != null) {
                            // read viewModel.seniorMenuInfo.getValue()
                            viewModelSeniorMenuInfoGetValue = viewModelSeniorMenuInfo.getValue();
                        }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        // 0x680 is the model (0x200), invalidateAll (0x400) or the senior-info
                        // LiveData (0x80).
                        if (viewModel != null) {
                            // read viewModel.seniorInfo
                            viewModelSeniorInfo = viewModel.getSeniorInfo();
                        }
                        updateLiveDataRegistration(7, viewModelSeniorInfo);


                        if (viewModelSeniorInfo != null) {
                            // read viewModel.seniorInfo.getValue()
                            viewModelSeniorInfoGetValue = viewModelSeniorInfo.getValue();
                        }


                        // Without a value, both strings stay null, so tvUserName receives null
                        // text and bindCircleImageFromUrl receives a null URL.
                        if (viewModelSeniorInfoGetValue != null) {
                            // read viewModel.seniorInfo.getValue().seniorName
                            viewModelSeniorInfoSeniorName = viewModelSeniorInfoGetValue.getSeniorName();
                            // read viewModel.seniorInfo.getValue().portraitUrl
                            viewModelSeniorInfoPortraitUrl = viewModelSeniorInfoGetValue.getPortraitUrl();
                        }
                }
        }
        // Uses the same mask as the read above, so the dialog is never given a value that was not
        // read in this pass.
        if ((dirtyFlags & 0x608L) != 0) {

            this.dialogMenuDetail.setMenuInfo(viewModelSeniorMenuInfoGetValue);
        }
        // Runs only after invalidateAll, never on view model or LiveData changes, so the show
        // state is set once for each full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {

            this.dialogMenuDetail.setShowState(2);
        }
        // Only dialogMenuDetail receives the view model; the other six dialogs get no variables
        // here.
        if ((dirtyFlags & 0x600L) != 0) {

            this.dialogMenuDetail.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Runs whenever the senior info was re-read, including with null values, so a cleared
            // value also clears what is shown.
            com.calsalio.repast.adapter.BindingAdaptersKt.bindCircleImageFromUrl(this.ivPortrait, viewModelSeniorInfoPortraitUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, viewModelSeniorInfoSeniorName);
        }
        // Each dialog's bindings run after the values above were set on it, so dialogMenuDetail
        // applies the new menu info and view model in this same pass.
        executeBindingsOn(dialogMenuDetail);
        executeBindingsOn(dialogFaceRecognition);
        executeBindingsOn(dialogLoading);
        executeBindingsOn(dialogConfirmOrder);
        executeBindingsOn(dialogAdvert);
        executeBindingsOn(dialogGuide);
        executeBindingsOn(dialogBirthdayReminder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogAdvert
        flag 1 (0x2L): dialogMenuDetail
        flag 2 (0x4L): dialogBirthdayReminder
        flag 3 (0x8L): viewModel.seniorMenuInfo
        flag 4 (0x10L): dialogLoading
        flag 5 (0x20L): dialogFaceRecognition
        flag 6 (0x40L): dialogConfirmOrder
        flag 7 (0x80L): viewModel.seniorInfo
        flag 8 (0x100L): dialogGuide
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
