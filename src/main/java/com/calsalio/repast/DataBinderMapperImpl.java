/*
 * Maps this app's layout resources to the binding classes that the AndroidX data binding library
 * instantiates. A request to getDataBinder first turns the R.layout id into a dense local code
 * from 1 to 38 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag equals the
 * expected "layout/<name>_0" string before it constructs the matching binding. getLayoutId works
 * in the other direction, from that tag string back to the R.layout id, and convertBrIdToString
 * turns a variable id into its name. Four places must be kept in step for each layout: a local
 * constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and an InnerLayoutIdLookup entry.
 */
package com.calsalio.repast;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calsalio.repast.databinding.ActivityLoginBindingImpl;
import com.calsalio.repast.databinding.ActivitySeniorBindingImpl;
import com.calsalio.repast.databinding.ActivityWorkerBindingImpl;
import com.calsalio.repast.databinding.DialogAdvertBindingImpl;
import com.calsalio.repast.databinding.DialogBirthdayReminderBindingImpl;
import com.calsalio.repast.databinding.DialogFaceRecognitionBindingImpl;
import com.calsalio.repast.databinding.DialogGuideBindingImpl;
import com.calsalio.repast.databinding.DialogLoadingBindingImpl;
import com.calsalio.repast.databinding.DialogMenuDetailBindingImpl;
import com.calsalio.repast.databinding.DialogOrderDetailBindingImpl;
import com.calsalio.repast.databinding.DialogOrderFinishBindingImpl;
import com.calsalio.repast.databinding.DialogSelectCanteenBindingImpl;
import com.calsalio.repast.databinding.DialogSeniorConfirmOrderBindingImpl;
import com.calsalio.repast.databinding.DialogTipBindingImpl;
import com.calsalio.repast.databinding.DialogVoiceErrorTipBindingImpl;
import com.calsalio.repast.databinding.FragmentCommitOrderBindingImpl;
import com.calsalio.repast.databinding.FragmentDeviceInfoBindingImpl;
import com.calsalio.repast.databinding.FragmentEnvironmentalConfigurationBindingImpl;
import com.calsalio.repast.databinding.FragmentLoginBindingImpl;
import com.calsalio.repast.databinding.FragmentMenuOrderBindingImpl;
import com.calsalio.repast.databinding.ItemAllOrderBindingImpl;
import com.calsalio.repast.databinding.ItemCanteenBindingImpl;
import com.calsalio.repast.databinding.ItemGoodsLabelBindingImpl;
import com.calsalio.repast.databinding.ItemMenuTypeBindingImpl;
import com.calsalio.repast.databinding.ItemOrderDetailMenuBindingImpl;
import com.calsalio.repast.databinding.ItemOrderDetailMenuDialogBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorConfirmOrderBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorInfoBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorOrderBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorOtherMenuBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorRecommendMenuBindingImpl;
import com.calsalio.repast.databinding.ItemSeniorSupplyMenuBindingImpl;
import com.calsalio.repast.databinding.ItemWorkerMenuBindingImpl;
import com.calsalio.repast.databinding.ItemWorkerMenuOrderBindingImpl;
import com.calsalio.repast.databinding.ViewExpandCollapseBindingImpl;
import com.calsalio.repast.databinding.ViewLoginEditBindingImpl;
import com.calsalio.repast.databinding.ViewSeniorMenuAddSubtractBindingImpl;
import com.calsalio.repast.databinding.ViewWorderMenuAddSubtractBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data binding library's lookups for this module's layouts, and through
 * collectDependencies it also lets the library consult the base adapters mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout codes run from 1 to 38 with no gaps, one per bound layout; they start at 1
     * because SparseIntArray.get returns 0 for a missing key, so 0 must stay free to mean "not one
     * of ours".
     */
    private static final int LAYOUT_ACTIVITYLOGIN = 1;

    private static final int LAYOUT_ACTIVITYSENIOR = 2;

    private static final int LAYOUT_ACTIVITYWORKER = 3;

    private static final int LAYOUT_DIALOGADVERT = 4;

    private static final int LAYOUT_DIALOGBIRTHDAYREMINDER = 5;

    private static final int LAYOUT_DIALOGFACERECOGNITION = 6;

    private static final int LAYOUT_DIALOGGUIDE = 7;

    private static final int LAYOUT_DIALOGLOADING = 8;

    private static final int LAYOUT_DIALOGMENUDETAIL = 9;

    private static final int LAYOUT_DIALOGORDERDETAIL = 10;

    private static final int LAYOUT_DIALOGORDERFINISH = 11;

    private static final int LAYOUT_DIALOGSELECTCANTEEN = 12;

    private static final int LAYOUT_DIALOGSENIORCONFIRMORDER = 13;

    private static final int LAYOUT_DIALOGTIP = 14;

    private static final int LAYOUT_DIALOGVOICEERRORTIP = 15;

    private static final int LAYOUT_FRAGMENTCOMMITORDER = 16;

    private static final int LAYOUT_FRAGMENTDEVICEINFO = 17;

    private static final int LAYOUT_FRAGMENTENVIRONMENTALCONFIGURATION = 18;

    private static final int LAYOUT_FRAGMENTLOGIN = 19;

    private static final int LAYOUT_FRAGMENTMENUORDER = 20;

    private static final int LAYOUT_ITEMALLORDER = 21;

    private static final int LAYOUT_ITEMCANTEEN = 22;

    private static final int LAYOUT_ITEMGOODSLABEL = 23;

    private static final int LAYOUT_ITEMMENUTYPE = 24;

    private static final int LAYOUT_ITEMORDERDETAILMENU = 25;

    private static final int LAYOUT_ITEMORDERDETAILMENUDIALOG = 26;

    private static final int LAYOUT_ITEMSENIORCONFIRMORDER = 27;

    private static final int LAYOUT_ITEMSENIORINFO = 28;

    private static final int LAYOUT_ITEMSENIORORDER = 29;

    private static final int LAYOUT_ITEMSENIOROTHERMENU = 30;

    private static final int LAYOUT_ITEMSENIORRECOMMENDMENU = 31;

    private static final int LAYOUT_ITEMSENIORSUPPLYMENU = 32;

    private static final int LAYOUT_ITEMWORKERMENU = 33;

    private static final int LAYOUT_ITEMWORKERMENUORDER = 34;

    private static final int LAYOUT_VIEWEXPANDCOLLAPSE = 35;

    private static final int LAYOUT_VIEWLOGINEDIT = 36;

    private static final int LAYOUT_VIEWSENIORMENUADDSUBTRACT = 37;

    /**
     * Highest local code, 38; it equals the number of entries and the initial capacity of both
     * lookup tables, so a new layout would take 39 and would need a table entry, a switch case and
     * a tag entry.
     */
    private static final int LAYOUT_VIEWWORDERMENUADDSUBTRACT = 38;

    /**
     * Keys are R.layout resource ids and values are the local codes above; it is filled once in
     * the static block below and only read afterwards.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

    static {
        // Each put links one resource id to its local code. SparseIntArray keeps its keys sorted,
        // so the order of these puts does not matter, but a duplicate resource id would overwrite
        // the earlier code.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.activity_senior, LAYOUT_ACTIVITYSENIOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.activity_worker, LAYOUT_ACTIVITYWORKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_advert, LAYOUT_DIALOGADVERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_birthday_reminder, LAYOUT_DIALOGBIRTHDAYREMINDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_face_recognition, LAYOUT_DIALOGFACERECOGNITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_menu_detail, LAYOUT_DIALOGMENUDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_order_detail, LAYOUT_DIALOGORDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_order_finish, LAYOUT_DIALOGORDERFINISH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_select_canteen, LAYOUT_DIALOGSELECTCANTEEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_senior_confirm_order, LAYOUT_DIALOGSENIORCONFIRMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_tip, LAYOUT_DIALOGTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.dialog_voice_error_tip, LAYOUT_DIALOGVOICEERRORTIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.fragment_commit_order, LAYOUT_FRAGMENTCOMMITORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.fragment_environmental_configuration, LAYOUT_FRAGMENTENVIRONMENTALCONFIGURATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.fragment_menu_order, LAYOUT_FRAGMENTMENUORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_all_order, LAYOUT_ITEMALLORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_canteen, LAYOUT_ITEMCANTEEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_goods_label, LAYOUT_ITEMGOODSLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_menu_type, LAYOUT_ITEMMENUTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_order_detail_menu, LAYOUT_ITEMORDERDETAILMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_order_detail_menu_dialog, LAYOUT_ITEMORDERDETAILMENUDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_confirm_order, LAYOUT_ITEMSENIORCONFIRMORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_info, LAYOUT_ITEMSENIORINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_order, LAYOUT_ITEMSENIORORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_other_menu, LAYOUT_ITEMSENIOROTHERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_recommend_menu, LAYOUT_ITEMSENIORRECOMMENDMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_senior_supply_menu, LAYOUT_ITEMSENIORSUPPLYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_worker_menu, LAYOUT_ITEMWORKERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.item_worker_menu_order, LAYOUT_ITEMWORKERMENUORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.view_expand_collapse, LAYOUT_VIEWEXPANDCOLLAPSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.view_login_edit, LAYOUT_VIEWLOGINEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.view_senior_menu_add_subtract, LAYOUT_VIEWSENIORMENUADDSUBTRACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.calsalio.repast.R.layout.view_worder_menu_add_subtract, LAYOUT_VIEWWORDERMENUADDSUBTRACT);
    }

    /**
     * Builds the binding for a single root view: it returns a new binding when the layout is known
     * and the tag matches, throws when the tag is missing or wrong, and returns null when the
     * layout id is not in this module's table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.dialog_tip gives 14, which selects the dialog_tip case below; any
        // id that was never put gives 0, which skips straight to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only known layouts go on to the tag check, so an unknown id returns null even when its
        // view has no tag.
        if(localizedLayoutId > 0) {
            // The tag identifies which layout the view was inflated from, and the switch compares
            // it against the one exact string that each layout accepts.
            final Object tag = view.getTag();
            // A missing tag on a known layout is treated as an error and not as "no binding", so
            // the caller gets an exception and not a null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so no case falls through into the next; a local
            // code with no case here would fall out of the switch and return null.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYLOGIN: {
                    // The comparison calls equals on the string literal, so a null or non-String
                    // tag cannot throw here; it simply fails to match. This literal must be
                    // identical to the key for the same layout in InnerLayoutIdLookup, or
                    // getLayoutId and getDataBinder will disagree.
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    // A tag that is present but does not match is reported with the layout name
                    // and the tag received, which shows when a view inflated from one layout is
                    // passed with another layout's id.
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSENIOR: {
                    if ("layout/activity_senior_0".equals(tag)) {
                        return new ActivitySeniorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_senior is invalid. Received: " + tag);
                }
                // Same pattern as the cases above: exact tag match, then a new binding built from
                // the given component and view.
                case  LAYOUT_ACTIVITYWORKER: {
                    if ("layout/activity_worker_0".equals(tag)) {
                        return new ActivityWorkerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_worker is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGADVERT: {
                    if ("layout/dialog_advert_0".equals(tag)) {
                        return new DialogAdvertBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_advert is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBIRTHDAYREMINDER: {
                    if ("layout/dialog_birthday_reminder_0".equals(tag)) {
                        return new DialogBirthdayReminderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_birthday_reminder is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGFACERECOGNITION: {
                    if ("layout/dialog_face_recognition_0".equals(tag)) {
                        return new DialogFaceRecognitionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_face_recognition is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGGUIDE: {
                    if ("layout/dialog_guide_0".equals(tag)) {
                        return new DialogGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLOADING: {
                    if ("layout/dialog_loading_0".equals(tag)) {
                        return new DialogLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMENUDETAIL: {
                    if ("layout/dialog_menu_detail_0".equals(tag)) {
                        return new DialogMenuDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_menu_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGORDERDETAIL: {
                    if ("layout/dialog_order_detail_0".equals(tag)) {
                        return new DialogOrderDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_order_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGORDERFINISH: {
                    if ("layout/dialog_order_finish_0".equals(tag)) {
                        return new DialogOrderFinishBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_order_finish is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSELECTCANTEEN: {
                    if ("layout/dialog_select_canteen_0".equals(tag)) {
                        return new DialogSelectCanteenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_canteen is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSENIORCONFIRMORDER: {
                    if ("layout/dialog_senior_confirm_order_0".equals(tag)) {
                        return new DialogSeniorConfirmOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_senior_confirm_order is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGTIP: {
                    if ("layout/dialog_tip_0".equals(tag)) {
                        return new DialogTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
                }
                // A tag such as "layout/dialog_tip_0" arriving with dialog_voice_error_tip's id
                // would fail this test and throw, even though that tag is valid for another
                // layout.
                case  LAYOUT_DIALOGVOICEERRORTIP: {
                    if ("layout/dialog_voice_error_tip_0".equals(tag)) {
                        return new DialogVoiceErrorTipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_voice_error_tip is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCOMMITORDER: {
                    if ("layout/fragment_commit_order_0".equals(tag)) {
                        return new FragmentCommitOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_commit_order is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDEVICEINFO: {
                    if ("layout/fragment_device_info_0".equals(tag)) {
                        return new FragmentDeviceInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTENVIRONMENTALCONFIGURATION: {
                    if ("layout/fragment_environmental_configuration_0".equals(tag)) {
                        return new FragmentEnvironmentalConfigurationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_environmental_configuration is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                // The tag must also match in its prefix and suffix, so "fragment_menu_order"
                // without "layout/" and "_0" is rejected here.
                case  LAYOUT_FRAGMENTMENUORDER: {
                    if ("layout/fragment_menu_order_0".equals(tag)) {
                        return new FragmentMenuOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALLORDER: {
                    if ("layout/item_all_order_0".equals(tag)) {
                        return new ItemAllOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_all_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCANTEEN: {
                    if ("layout/item_canteen_0".equals(tag)) {
                        return new ItemCanteenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_canteen is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGOODSLABEL: {
                    if ("layout/item_goods_label_0".equals(tag)) {
                        return new ItemGoodsLabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_goods_label is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMENUTYPE: {
                    if ("layout/item_menu_type_0".equals(tag)) {
                        return new ItemMenuTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_menu_type is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDETAILMENU: {
                    if ("layout/item_order_detail_menu_0".equals(tag)) {
                        return new ItemOrderDetailMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_detail_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMORDERDETAILMENUDIALOG: {
                    if ("layout/item_order_detail_menu_dialog_0".equals(tag)) {
                        return new ItemOrderDetailMenuDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_detail_menu_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENIORCONFIRMORDER: {
                    if ("layout/item_senior_confirm_order_0".equals(tag)) {
                        return new ItemSeniorConfirmOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_confirm_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENIORINFO: {
                    if ("layout/item_senior_info_0".equals(tag)) {
                        return new ItemSeniorInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_info is invalid. Received: " + tag);
                }
                // Each binding class is constructed directly with the caller's component and view;
                // this method keeps no reference to the returned binding.
                case  LAYOUT_ITEMSENIORORDER: {
                    if ("layout/item_senior_order_0".equals(tag)) {
                        return new ItemSeniorOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_order is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENIOROTHERMENU: {
                    if ("layout/item_senior_other_menu_0".equals(tag)) {
                        return new ItemSeniorOtherMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_other_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENIORRECOMMENDMENU: {
                    if ("layout/item_senior_recommend_menu_0".equals(tag)) {
                        return new ItemSeniorRecommendMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_recommend_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSENIORSUPPLYMENU: {
                    if ("layout/item_senior_supply_menu_0".equals(tag)) {
                        return new ItemSeniorSupplyMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_senior_supply_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWORKERMENU: {
                    if ("layout/item_worker_menu_0".equals(tag)) {
                        return new ItemWorkerMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_worker_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMWORKERMENUORDER: {
                    if ("layout/item_worker_menu_order_0".equals(tag)) {
                        return new ItemWorkerMenuOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_worker_menu_order is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWEXPANDCOLLAPSE: {
                    if ("layout/view_expand_collapse_0".equals(tag)) {
                        return new ViewExpandCollapseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_expand_collapse is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWLOGINEDIT: {
                    if ("layout/view_login_edit_0".equals(tag)) {
                        return new ViewLoginEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_login_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWSENIORMENUADDSUBTRACT: {
                    if ("layout/view_senior_menu_add_subtract_0".equals(tag)) {
                        return new ViewSeniorMenuAddSubtractBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_senior_menu_add_subtract is invalid. Received: " + tag);
                }
                // The last case covers local code 38; the resource name, tag string and class name
                // all use the same spelling, and the three must stay identical.
                case  LAYOUT_VIEWWORDERMENUADDSUBTRACT: {
                    if ("layout/view_worder_menu_add_subtract_0".equals(tag)) {
                        return new ViewWorderMenuAddSubtractBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_worder_menu_add_subtract is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, meaning the layout is not one of this module's 38,
        // because every local code from 1 to 38 has a case that returns or throws.
        return null;
    }

    /**
     * The multi-view overload, for layouts whose root is given as several views: it performs only
     * the null, empty and tag checks and returns null for every input that does not throw.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same translation as the single-view method, so an unknown layout id again
        // yields 0 and goes straight to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the tags of the other views in the array are
            // not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view method, a known layout whose first view has no tag throws
                // rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // None of the 38 layouts has a case in this overload, so a known layout with a tagged
        // first view also ends here with null.
        return null;
    }

    /**
     * Reverse lookup from a view tag string to the R.layout id, returning 0 when the tag is null
     * or unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 is the "not found" value, matching what SparseIntArray returns for a missing key in
        // getDataBinder.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/dialog_tip_0" gives R.layout.dialog_tip, while any other string
        // gives null from the HashMap. Touching InnerLayoutIdLookup here is what triggers its
        // one-time static initialisation.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check comes before unboxing, because unboxing a null Integer would throw a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a variable id back into its name through InnerBrLookup, for example 12 gives
     * "viewModel" and 0 gives "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id outside 0 to 12, and that null is passed straight
        // back to the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Supplies the other mappers that should be searched along with this one; a new list holding a
     * new mapper instance is built on every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Fully qualified because it has the same simple name as this class; without the package
        // prefix it would refer to this class itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the variable-id-to-name table. As a nested static class it is initialised only
     * when sKeys is first read, which happens on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 13 matches the ids from 0 to 12 put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(13);

        static {
            // Id 0 is reserved for the name "_all", and the other ids follow the names in
            // alphabetical order, from 1 for canteenInfo to 12 for viewModel.
            sKeys.put(0, "_all");
            sKeys.put(1, "canteenInfo");
            sKeys.put(2, "goodsInfo");
            sKeys.put(3, "goodsLabel");
            sKeys.put(4, "index");
            sKeys.put(5, "itemClick");
            sKeys.put(6, "menuInfo");
            sKeys.put(7, "menuType");
            sKeys.put(8, "orderDetail");
            sKeys.put(9, "orderInfo");
            sKeys.put(10, "seniorInfo");
            sKeys.put(11, "showState");
            sKeys.put(12, "viewModel");
        }
    }

    /**
     * Holder for the tag-to-layout table used by getLayoutId. It is loaded on first use, and its
     * 38 keys are the same strings that the switch in getDataBinder compares against.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Keys are tag strings and values are R.layout ids; the sizing hint of 38 matches the
         * number of entries put below.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

        static {
            // Each entry pairs a tag with its layout's resource id. A tag missing from this table
            // makes getLayoutId return 0 even though getDataBinder would accept that tag.
            sKeys.put("layout/activity_login_0", com.calsalio.repast.R.layout.activity_login);
            sKeys.put("layout/activity_senior_0", com.calsalio.repast.R.layout.activity_senior);
            sKeys.put("layout/activity_worker_0", com.calsalio.repast.R.layout.activity_worker);
            sKeys.put("layout/dialog_advert_0", com.calsalio.repast.R.layout.dialog_advert);
            sKeys.put("layout/dialog_birthday_reminder_0", com.calsalio.repast.R.layout.dialog_birthday_reminder);
            sKeys.put("layout/dialog_face_recognition_0", com.calsalio.repast.R.layout.dialog_face_recognition);
            sKeys.put("layout/dialog_guide_0", com.calsalio.repast.R.layout.dialog_guide);
            sKeys.put("layout/dialog_loading_0", com.calsalio.repast.R.layout.dialog_loading);
            sKeys.put("layout/dialog_menu_detail_0", com.calsalio.repast.R.layout.dialog_menu_detail);
            sKeys.put("layout/dialog_order_detail_0", com.calsalio.repast.R.layout.dialog_order_detail);
            sKeys.put("layout/dialog_order_finish_0", com.calsalio.repast.R.layout.dialog_order_finish);
            sKeys.put("layout/dialog_select_canteen_0", com.calsalio.repast.R.layout.dialog_select_canteen);
            sKeys.put("layout/dialog_senior_confirm_order_0", com.calsalio.repast.R.layout.dialog_senior_confirm_order);
            sKeys.put("layout/dialog_tip_0", com.calsalio.repast.R.layout.dialog_tip);
            sKeys.put("layout/dialog_voice_error_tip_0", com.calsalio.repast.R.layout.dialog_voice_error_tip);
            sKeys.put("layout/fragment_commit_order_0", com.calsalio.repast.R.layout.fragment_commit_order);
            sKeys.put("layout/fragment_device_info_0", com.calsalio.repast.R.layout.fragment_device_info);
            sKeys.put("layout/fragment_environmental_configuration_0", com.calsalio.repast.R.layout.fragment_environmental_configuration);
            sKeys.put("layout/fragment_login_0", com.calsalio.repast.R.layout.fragment_login);
            sKeys.put("layout/fragment_menu_order_0", com.calsalio.repast.R.layout.fragment_menu_order);
            sKeys.put("layout/item_all_order_0", com.calsalio.repast.R.layout.item_all_order);
            sKeys.put("layout/item_canteen_0", com.calsalio.repast.R.layout.item_canteen);
            sKeys.put("layout/item_goods_label_0", com.calsalio.repast.R.layout.item_goods_label);
            sKeys.put("layout/item_menu_type_0", com.calsalio.repast.R.layout.item_menu_type);
            sKeys.put("layout/item_order_detail_menu_0", com.calsalio.repast.R.layout.item_order_detail_menu);
            sKeys.put("layout/item_order_detail_menu_dialog_0", com.calsalio.repast.R.layout.item_order_detail_menu_dialog);
            sKeys.put("layout/item_senior_confirm_order_0", com.calsalio.repast.R.layout.item_senior_confirm_order);
            sKeys.put("layout/item_senior_info_0", com.calsalio.repast.R.layout.item_senior_info);
            sKeys.put("layout/item_senior_order_0", com.calsalio.repast.R.layout.item_senior_order);
            sKeys.put("layout/item_senior_other_menu_0", com.calsalio.repast.R.layout.item_senior_other_menu);
            sKeys.put("layout/item_senior_recommend_menu_0", com.calsalio.repast.R.layout.item_senior_recommend_menu);
            sKeys.put("layout/item_senior_supply_menu_0", com.calsalio.repast.R.layout.item_senior_supply_menu);
            sKeys.put("layout/item_worker_menu_0", com.calsalio.repast.R.layout.item_worker_menu);
            sKeys.put("layout/item_worker_menu_order_0", com.calsalio.repast.R.layout.item_worker_menu_order);
            sKeys.put("layout/view_expand_collapse_0", com.calsalio.repast.R.layout.view_expand_collapse);
            sKeys.put("layout/view_login_edit_0", com.calsalio.repast.R.layout.view_login_edit);
            sKeys.put("layout/view_senior_menu_add_subtract_0", com.calsalio.repast.R.layout.view_senior_menu_add_subtract);
            // The final entry uses the same "worder" spelling as its resource, its switch case and
            // its binding class; changing any one of them breaks the match between this key and
            // the tag check in getDataBinder.
            sKeys.put("layout/view_worder_menu_add_subtract_0", com.calsalio.repast.R.layout.view_worder_menu_add_subtract);
        }
    }
}
