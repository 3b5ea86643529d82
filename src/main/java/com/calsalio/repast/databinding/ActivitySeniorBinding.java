/*
 * Declares the typed view holder for the activity_senior layout: one final reference for each view
 * with an id that callers use, plus the bindings of the seven dialog layouts included in it. The
 * static inflate and bind methods are the entry points; they all end in the base class's
 * inflateInternal or bind, keyed by R.layout.activity_senior, which yields the concrete subclass
 * that fills these fields. A WorkerViewModel is attached through the abstract setViewModel and
 * read back with getViewModel, and the subclass uses it to drive the bound views and the nested
 * dialogs.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calsalio.repast.R;
import com.calsalio.repast.viewmodels.WorkerViewModel;

public abstract class ActivitySeniorBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animOrderEmptyBig;

  @NonNull
  public final LottieAnimationView animOrderEmptySmall;

  @NonNull
  public final ConstraintLayout clLeftContainer;

  /**
   * Holds the binding of the included order-finish dialog layout under the name dialogAdvert; the
   * subclass fills it from the include slot for dialog_order_finish.
   */
  @NonNull
  public final DialogOrderFinishBinding dialogAdvert;

  @NonNull
  public final DialogBirthdayReminderBinding dialogBirthdayReminder;

  @NonNull
  public final DialogSeniorConfirmOrderBinding dialogConfirmOrder;

  @NonNull
  public final DialogFaceRecognitionBinding dialogFaceRecognition;

  @NonNull
  public final DialogGuideBinding dialogGuide;

  @NonNull
  public final DialogLoadingBinding dialogLoading;

  @NonNull
  public final DialogMenuDetailBinding dialogMenuDetail;

  /**
   * A ConstraintLayout Group toggles the visibility of all its referenced views together, so
   * showing or hiding a whole menu section goes through these four fields rather than through each
   * view.
   */
  @NonNull
  public final Group groupOtherMenu;

  @NonNull
  public final Group groupRecommendMenu;

  @NonNull
  public final Group groupSupplyMenu;

  @NonNull
  public final Group groupUserInfo;

  @NonNull
  public final ImageView ivBirthdayHat;

  @NonNull
  public final ImageView ivOrderEmptyBigBottom;

  @NonNull
  public final ImageView ivOrderEmptySmallBottom;

  @NonNull
  public final ImageView ivOtherMenu;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final ImageView ivRecommendMenu;

  @NonNull
  public final ImageView ivSupplyMenu;

  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final RecyclerView listOtherMenu;

  @NonNull
  public final RecyclerView listRecommendMenu;

  @NonNull
  public final RecyclerView listSeniorOrder;

  @NonNull
  public final RecyclerView listSupplyMenu;

  @NonNull
  public final ConstraintLayout llHeadContainer;

  @NonNull
  public final LinearLayout llTailContainer;

  @NonNull
  public final View recommendMenuBg;

  @NonNull
  public final NestedScrollView scrollSeniorMenu;

  @NonNull
  public final View supplyMenuBg;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvOtherMenu;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvRecommendMenu;

  @NonNull
  public final TextView tvSupplyMenu;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTemp;

  /**
   * Written only by the subclass's setViewModel, which also marks the binding dirty; assigning
   * this field directly would skip that and leave the views unchanged.
   */
  @Bindable
  protected WorkerViewModel mViewModel;

  /**
   * The subclass passes the views in exactly this parameter order from its mapped bindings array,
   * so adding, removing or reordering a parameter requires the same change in that cast list.
   * _localFieldCount is how many observable slots the base class tracks for change callbacks.
   */
  protected ActivitySeniorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animOrderEmptyBig, LottieAnimationView animOrderEmptySmall,
      ConstraintLayout clLeftContainer, DialogOrderFinishBinding dialogAdvert,
      DialogBirthdayReminderBinding dialogBirthdayReminder,
      DialogSeniorConfirmOrderBinding dialogConfirmOrder,
      DialogFaceRecognitionBinding dialogFaceRecognition, DialogGuideBinding dialogGuide,
      DialogLoadingBinding dialogLoading, DialogMenuDetailBinding dialogMenuDetail,
      Group groupOtherMenu, Group groupRecommendMenu, Group groupSupplyMenu, Group groupUserInfo,
      ImageView ivBirthdayHat, ImageView ivOrderEmptyBigBottom, ImageView ivOrderEmptySmallBottom,
      ImageView ivOtherMenu, ImageView ivPortrait, ImageView ivRecommendMenu,
      ImageView ivSupplyMenu, RecyclerView listMenu, RecyclerView listOtherMenu,
      RecyclerView listRecommendMenu, RecyclerView listSeniorOrder, RecyclerView listSupplyMenu,
      ConstraintLayout llHeadContainer, LinearLayout llTailContainer, View recommendMenuBg,
      NestedScrollView scrollSeniorMenu, View supplyMenuBg, TextView tvOrderInfo,
      TextView tvOtherMenu, TextView tvPayMoney, TextView tvRecommendMenu, TextView tvSupplyMenu,
      TextView tvUserInfo, TextView tvUserName, TextView tvUserTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animOrderEmptyBig = animOrderEmptyBig;
    this.animOrderEmptySmall = animOrderEmptySmall;
    this.clLeftContainer = clLeftContainer;
    this.dialogAdvert = dialogAdvert;
    this.dialogBirthdayReminder = dialogBirthdayReminder;
    this.dialogConfirmOrder = dialogConfirmOrder;
    this.dialogFaceRecognition = dialogFaceRecognition;
    this.dialogGuide = dialogGuide;
    this.dialogLoading = dialogLoading;
    this.dialogMenuDetail = dialogMenuDetail;
    this.groupOtherMenu = groupOtherMenu;
    this.groupRecommendMenu = groupRecommendMenu;
    this.groupSupplyMenu = groupSupplyMenu;
    this.groupUserInfo = groupUserInfo;
    this.ivBirthdayHat = ivBirthdayHat;
    this.ivOrderEmptyBigBottom = ivOrderEmptyBigBottom;
    this.ivOrderEmptySmallBottom = ivOrderEmptySmallBottom;
    this.ivOtherMenu = ivOtherMenu;
    this.ivPortrait = ivPortrait;
    this.ivRecommendMenu = ivRecommendMenu;
    this.ivSupplyMenu = ivSupplyMenu;
    this.listMenu = listMenu;
    this.listOtherMenu = listOtherMenu;
    this.listRecommendMenu = listRecommendMenu;
    this.listSeniorOrder = listSeniorOrder;
    this.listSupplyMenu = listSupplyMenu;
    this.llHeadContainer = llHeadContainer;
    this.llTailContainer = llTailContainer;
    this.recommendMenuBg = recommendMenuBg;
    this.scrollSeniorMenu = scrollSeniorMenu;
    this.supplyMenuBg = supplyMenuBg;
    this.tvOrderInfo = tvOrderInfo;
    this.tvOtherMenu = tvOtherMenu;
    this.tvPayMoney = tvPayMoney;
    this.tvRecommendMenu = tvRecommendMenu;
    this.tvSupplyMenu = tvSupplyMenu;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.tvUserTemp = tvUserTemp;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind; the views are
   * updated on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable WorkerViewModel viewModel);

  @Nullable
  public WorkerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component; with a non-null root and attachToRoot true, the
   * inflated tree is added to that parent.
   */
  @NonNull
  public static ActivitySeniorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeniorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_senior and returns the binding created for that
    // layout, cast to this type.
    return ViewDataBinding.<ActivitySeniorBinding>inflateInternal(inflater, R.layout.activity_senior, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeniorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself, for
    // example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeniorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySeniorBinding>inflateInternal(inflater, R.layout.activity_senior, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_senior instead of inflating a new
   * one.
   */
  public static ActivitySeniorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeniorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view comes from R.layout.activity_senior; any other layout gives
    // a different binding type or none at all.
    return (ActivitySeniorBinding)bind(component, view, R.layout.activity_senior);
  }
}
