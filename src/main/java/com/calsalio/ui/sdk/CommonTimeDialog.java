/*
 * Presents a two-wheel hour and minute picker, preset to the current time, and reports choices
 * through a callback. The wheels, labels and the repeat and every-day views come from the base
 * dialog. initData fills the wheels with 0-23 and 0-59 and selects the present time. Confirm
 * reports the two selected positions and closes the dialog, while the repeat and every-day views
 * toggle and report their state without closing it.
 */
package com.calsalio.ui.sdk;

import android.content.Context;

import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonTimeDialog extends BaseWheelViewDialog {

    private onTimeSelectCallBack onTimeSelectCallBack;

    public CommonTimeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

        setWheelViewType(WheelViewType.TWO);

        // The labels are the numbers 0 to count - 1, so a wheel position equals the value it
        // shows; position 9 is hour 9.
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter(getContext(), wheelView1, getDataArray(24)));
        wheelView2.setViewAdapter(new SimpleWheelViewAdapter(getContext(), wheelView2, getDataArray(60)));

        wheelViewText1.setText(getContext().getText(R.string.common_time_hour));
        wheelViewText2.setText(getContext().getText(R.string.common_time_min));
        titleView.setText("");

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        setHour(cal.get(Calendar.HOUR_OF_DAY));
        setMin(cal.get(Calendar.MINUTE));

    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (onTimeSelectCallBack != null) {
            // The wheel positions are passed on directly as hour and minute, which relies on each
            // position matching its label.
            onTimeSelectCallBack.onTimeSelect(wheelView1.getCurrentItem(),wheelView2.getCurrentItem());
        }
        dismiss();
    }

    @Override
    protected void onRepeatClick() {
        // Flips the selection and reports the new value; the dialog stays open.
        repeatView.setSelected(!repeatView.isSelected());
        if (onTimeSelectCallBack != null) {
            onTimeSelectCallBack.onTimeRepeat(repeatView.isSelected());
        }
    }

    @Override
    protected void onEveryDayClick() {
        everyDayView.setSelected(!everyDayView.isSelected());
        if (onTimeSelectCallBack != null) {
            onTimeSelectCallBack.onTimeEveryDay(everyDayView.isSelected());
        }
    }

    public void setOnTimeSelectCallBack(onTimeSelectCallBack onTimeSelectCallBack) {
        this.onTimeSelectCallBack = onTimeSelectCallBack;
    }

    public interface onTimeSelectCallBack {
        void onTimeSelect(int hour,int min);
        void onTimeRepeat(boolean isSelect);
        void onTimeEveryDay(boolean isSelect);
    }

    /**
     * Takes a position on the 0-23 wheel, which is the hour itself.
     */
    public void setHour(int hour){
        wheelView1.setCurrentItem(hour);
    }

    public void setMin(int min){
        wheelView2.setCurrentItem(min);
    }

    private List<String> getDataArray(int count) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(String.valueOf(i));
        }
        return result;
    }

}
