/*
 * Shows male at index 0 and female at index 1 on one wheel. setBean maps sex "2" to index 1 and
 * anything else to 0, and confirm maps the index back to "1" or "2". Saving is left to the
 * callback.
 */
package com.calsalio.hetloginuisdk.ui.dialog;

import android.content.Context;

import com.calsalio.hetloginbizsdk.bean.HetUserInfoBean;
import com.calsalio.hetloginuisdk.R;
import com.calsalio.ui.sdk.BaseWheelViewDialog;
import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;

import java.util.Arrays;

/**
 * Picks the sex on one wheel (male, female); confirm reports "1" for male and "2" for female.
 */
public class UserSexDialog extends BaseWheelViewDialog {
    private OnSexSelectCallBack onSexSelectCallBack;

    public UserSexDialog(Context context) {
        super(context);
    }

    public void setBean(HetUserInfoBean bean) {
        // A null bean, or a sex of null, "1" or any other value, selects male.
        wheelView1.setCurrentItem(bean != null && "2".equals(bean.getSex()) ? 1 : 0);
    }

    public void setOnSexSelectCallBack(OnSexSelectCallBack onSexSelectCallBack) {
        this.onSexSelectCallBack = onSexSelectCallBack;
    }

    @Override
    protected void initData() {
        setWheelViewType(WheelViewType.ONE);
        setBottomViewVisible(false);
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter<>(getContext(), wheelView1, Arrays.asList(
                getContext().getString(R.string.set_person_info_sexmale), getContext().getString(R.string.set_person_info_sexfemale))));
    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (onSexSelectCallBack != null) {
            // Without a callback the choice is dropped, but the dialog still closes.
            onSexSelectCallBack.onSexClick(wheelView1.getCurrentItem() == 0 ? "1" : "2");
        }
        dismiss();
    }

    @Override
    protected void onRepeatClick() {
    }

    @Override
    protected void onEveryDayClick() {
    }

    public interface OnSexSelectCallBack {
        void onSexClick(String sex);
    }
}
