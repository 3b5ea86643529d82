/*
 * A one-wheel number picker whose range, unit and bean field come from range(), unit(), value()
 * and setValue(), which UserWeightDialog overrides. setBean selects the stored value. Confirm
 * writes the chosen value into the bean and sends it through modifyPersonalInfo. A failure is
 * shown as a toast.
 */
package com.calsalio.hetloginuisdk.ui.dialog;

import android.app.Activity;
import android.content.Context;

import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginbizsdk.callback.ILoginCallback;
import com.calsalio.hetloginbizsdk.manager.HetUserManager;
import com.calsalio.ui.sdk.BaseWheelViewDialog;
import com.calsalio.ui.sdk.CommonToast;
import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the height in cm and saves it to the user (user/update); the user centre refreshes on the
 * "updateSuccess" event that saving posts. UserWeightDialog picks the weight the same way.
 */
public class UserHeightDialog extends BaseWheelViewDialog {
    private final Activity activity;
    private HetUserInfoBean bean;

    public UserHeightDialog(Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast.
        activity = (Activity) context;
    }

    /** The wheel's range and the value shown when the user has none. */
    protected int[] range() {
        // The array is {min, max, default}. Wheel index i shows min + i, so index 120 means 170
        // cm.
        return new int[]{50, 250, 170};
    }

    protected String unit() {
        return "cm";
    }

    protected String value(HetUserInfoBean bean) {
        return bean.getHeight();
    }

    protected void setValue(HetUserInfoBean bean, int value) {
        bean.setHeight(String.valueOf(value));
    }

    public void setBean(HetUserInfoBean bean) {
        this.bean = bean;
        int[] range = range();
        int value = range[2];
        // A null, empty or non-numeric value, or an exception from value(), leaves the default in
        // place.
        try {
            value = Integer.parseInt(value(bean));
        } catch (Exception ignored) {
        }
        // Out-of-range values fall back to the default. For example, 300 or 45 both become 170,
        // which is index 120.
        wheelView1.setCurrentItem((value < range[0] || value > range[1] ? range[2] : value) - range[0]);
    }

    @Override
    protected void initData() {
        setWheelViewType(WheelViewType.ONE);
        setBottomViewVisible(false);
        List<Integer> values = new ArrayList<>();
        // This builds one entry per integer from min to max inclusive, so 50..250 gives 201 items.
        for (int i = range()[0]; i <= range()[1]; i++) {
            values.add(i);
        }
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter<>(getContext(), wheelView1, values));
        wheelViewText1.setText(unit());
    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (bean != null) {
            // The bean is changed in place before the request is sent. The chosen value is min
            // plus the wheel index.
            setValue(bean, range()[0] + wheelView1.getCurrentItem());
            HetUserManager.getInstance().modifyPersonalInfo(activity, new ILoginCallback() {
                @Override
                public void onSuccess(Object o, int flag) {
                }

                @Override
                public void onFailure(int code, String msg, int flag) {
                    CommonToast.showShortToast(getContext(), msg);
                }
            }, bean, -1);
        }
        // The dialog closes at once; the request's result arrives later.
        dismiss();
    }

    @Override
    protected void onRepeatClick() {
    }

    @Override
    protected void onEveryDayClick() {
    }
}
