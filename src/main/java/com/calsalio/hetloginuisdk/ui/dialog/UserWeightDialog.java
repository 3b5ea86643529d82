package com.calsalio.hetloginuisdk.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;

/**
 * Picks the weight in kg and saves it to the user in grams, as the server keeps it.
 */
public class UserWeightDialog extends UserHeightDialog {

    public UserWeightDialog(Context context) {
        super(context);
    }

    @Override
    protected int[] range() {
        return new int[]{10, 200, 60};
    }

    @Override
    protected String unit() {
        return "kg";
    }

    @Override
    protected String value(HetUserInfoBean bean) {
        return TextUtils.isEmpty(bean.getWeight()) ? null : String.valueOf(Integer.parseInt(bean.getWeight()) / 1000);
    }

    @Override
    protected void setValue(HetUserInfoBean bean, int kg) {
        bean.setWeight(String.valueOf(kg * 1000));
    }
}
