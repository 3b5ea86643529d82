/*
 * Holds typed references to the views of the fragment_menu_order layout and to a WorkerViewModel,
 * so fragment code reaches each widget through a field instead of looking it up by id. Callers get
 * an instance from one of the static inflate methods, which build a new view tree from
 * R.layout.fragment_menu_order, or from bind, which wraps a view tree already inflated from that
 * layout. The constructor assigns every view field once, and the fields are final, so each keeps
 * pointing at the same widget for the binding's life. The view model is supplied afterwards
 * through setViewModel, which a concrete subclass implements, and is read back through
 * getViewModel.
 */
package com.calsalio.repast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calsalio.repast.R;
import com.calsalio.repast.view.EllipsisTextView;
import com.calsalio.repast.view.ExpandCollapseView;
import com.calsalio.repast.viewmodels.WorkerViewModel;

/**
 * Abstract because setViewModel has no body here, so a concrete subclass must provide it along
 * with any logic that pushes view-model values into these views.
 */
public abstract class FragmentMenuOrderBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animOrderEmptyBig;

  @NonNull
  public final LottieAnimationView animScanPic;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  /**
   * Unlike the other fields, dialogLoading and dialogMenuDetail hold binding objects rather than
   * views, so the views inside them are reached through a second level of fields on those objects.
   */
  @NonNull
  public final DialogLoadingBinding dialogLoading;

  @NonNull
  public final DialogMenuDetailBinding dialogMenuDetail;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final FrameLayout flSeniorList;

  @NonNull
  public final Group groupScanTips;

  @NonNull
  public final Group groupUserInfo;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final ImageView ivBirthdayHat;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivOrderEmptyBigBottom;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listAllOrder;

  @NonNull
  public final RecyclerView listGoodsLabel;

  @NonNull
  public final RecyclerView listMenuOrder;

  @NonNull
  public final RecyclerView listMenuType;

  @NonNull
  public final RecyclerView listSeniorList;

  @NonNull
  public final RecyclerView listWorkerMenu;

  @NonNull
  public final LinearLayout llOrderType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout lltAllOrder;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvCanteen;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirmOrder;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final EllipsisTextView tvHealthInfo;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final View tvMessageRedDot;

  @NonNull
  public final TextView tvOpenOrClose;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvOrderInfo;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvScanTips;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ExpandCollapseView viewExpandCollapse;

  @Bindable
  protected WorkerViewModel mViewModel;

  protected FragmentMenuOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animOrderEmptyBig, LottieAnimationView animScanPic,
      ConstraintLayout clOrderInfo, DialogLoadingBinding dialogLoading,
      DialogMenuDetailBinding dialogMenuDetail, EditText edSearch, FrameLayout flSeniorList,
      Group groupScanTips, Group groupUserInfo, ConstraintLayout headContainer,
      ImageView ivBirthdayHat, ImageView ivMessage, ImageView ivOrderEmptyBigBottom,
      ImageView ivPortrait, View line, RecyclerView listAllOrder, RecyclerView listGoodsLabel,
      RecyclerView listMenuOrder, RecyclerView listMenuType, RecyclerView listSeniorList,
      RecyclerView listWorkerMenu, LinearLayout llOrderType, LinearLayout llSearch,
      LinearLayout lltAllOrder, SwipeRefreshLayout swipeRefreshLayout, TextView tvAgain,
      TextView tvCanteen, TextView tvClear, TextView tvConfirmOrder, TextView tvExit,
      EllipsisTextView tvHealthInfo, TextView tvInfo1, TextView tvInfo2, View tvMessageRedDot,
      TextView tvOpenOrClose, TextView tvOrder, TextView tvOrderInfo, TextView tvPayMoney,
      TextView tvScanTips, TextView tvSearchTip, TextView tvUserInfo, TextView tvUserName,
      ExpandCollapseView viewExpandCollapse) {
    // The base class must receive the root view and the count of observable local fields first,
    // because Java requires the super call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.animOrderEmptyBig = animOrderEmptyBig;
    this.animScanPic = animScanPic;
    this.clOrderInfo = clOrderInfo;
    this.dialogLoading = dialogLoading;
    this.dialogMenuDetail = dialogMenuDetail;
    this.edSearch = edSearch;
    this.flSeniorList = flSeniorList;
    this.groupScanTips = groupScanTips;
    this.groupUserInfo = groupUserInfo;
    this.headContainer = headContainer;
    this.ivBirthdayHat = ivBirthdayHat;
    this.ivMessage = ivMessage;
    this.ivOrderEmptyBigBottom = ivOrderEmptyBigBottom;
    this.ivPortrait = ivPortrait;
    this.line = line;
    this.listAllOrder = listAllOrder;
    this.listGoodsLabel = listGoodsLabel;
    this.listMenuOrder = listMenuOrder;
    this.listMenuType = listMenuType;
    this.listSeniorList = listSeniorList;
    this.listWorkerMenu = listWorkerMenu;
    this.llOrderType = llOrderType;
    this.llSearch = llSearch;
    this.lltAllOrder = lltAllOrder;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAgain = tvAgain;
    this.tvCanteen = tvCanteen;
    this.tvClear = tvClear;
    this.tvConfirmOrder = tvConfirmOrder;
    this.tvExit = tvExit;
    this.tvHealthInfo = tvHealthInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvMessageRedDot = tvMessageRedDot;
    this.tvOpenOrClose = tvOpenOrClose;
    this.tvOrder = tvOrder;
    this.tvOrderInfo = tvOrderInfo;
    this.tvPayMoney = tvPayMoney;
    this.tvScanTips = tvScanTips;
    this.tvSearchTip = tvSearchTip;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.viewExpandCollapse = viewExpandCollapse;
  }

  public abstract void setViewModel(@Nullable WorkerViewModel viewModel);

  @Nullable
  public WorkerViewModel getViewModel() {
    // Returns the value the last setViewModel call stored, or null if nothing has been stored yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentMenuOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component so callers never pass one. With attachToRoot
    // false, the root's layout params are still applied, but the caller must attach the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches either this call or the two-argument form, and each passes
    // R.layout.fragment_menu_order. As a result, the binding returned always matches the layout
    // this class describes.
    return ViewDataBinding.<FragmentMenuOrderBinding>inflateInternal(inflater, R.layout.fragment_menu_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMenuOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that have no parent view group. It reuses the default
    // component, as the three-argument overload does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMenuOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The new root view therefore gets no parent
    // layout params and is left detached until the caller adds it somewhere.
    return ViewDataBinding.<FragmentMenuOrderBinding>inflateInternal(inflater, R.layout.fragment_menu_order, null, false, component);
  }

  public static FragmentMenuOrderBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives this layout's id to build the binding for that layout, and the cast
    // narrows its general ViewDataBinding result to this type.
    return (FragmentMenuOrderBinding)bind(component, view, R.layout.fragment_menu_order);
  }
}
