/*
 * Runs a three-wheel date picker on top of BaseWheelViewDialog, whose wheelView1, wheelView2 and
 * wheelView3 hold year, month and day as 0-based indexes: year index k means 1900 + k, and month
 * or day index k means k + 1. initData fills the wheels and selects today, and onChanged rebuilds
 * the month and day adapters whenever the year or month wheel moves. In the current year it caps
 * them at today's month and day; otherwise it clamps the day to the chosen month's length. The
 * shared calendar is reset to now before each use because getDaysCount overwrites its fields.
 * Confirm reports the wheel positions through onDateSelectCallBack, while getYear, getMouth and
 * getDay return what the setters last stored.
 */
package com.calsalio.ui.sdk;

import android.content.Context;

import com.calsalio.ui.sdk.wheelview.OnWheelChangedListener;
import com.calsalio.ui.sdk.wheelview.SimpleWheelViewAdapter;
import com.calsalio.ui.sdk.wheelview.WheelView;
import com.calsalio.ui.sdk.wheelview.WheelViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择时间 日期 dialog
 */
public class CommonDateDialog extends BaseWheelViewDialog implements OnWheelChangedListener {

    public CommonDateDialog(Context context) {
        super(context);
    }

    /**
     * Moves the wheels and stored values to the given 1-based month and day; a year below 1900, or
     * a month or day below 1, throws IllegalArgumentException.
     */
    public CommonDateDialog(Context context, int year,int mouth,int day) {
        super(context);
        setDate(year,mouth,day);
    }

    public CommonDateDialog(Context context, boolean isNeedGradient) {
        super(context, isNeedGradient);
    }

    /**
     * These fields have no initialisers, so values that initData assigns stay in place even if it
     * runs inside the super constructor; adding an initialiser would overwrite them.
     */
    private Calendar calendar;
    private WheelViewAdapter mouthAdapter;
    private SimpleWheelViewAdapter dayWheelAdapter;

    /**
     * originYear holds the year, originMouth and originDay the 1-based month and day. No
     * initialiser: initData, run from the super constructor, sets them first.
     */
    private int originYear, originMouth, originDay;// 每次选择时间 回显 原始数据；

    /**
     * Returns this for chaining; the year goes first so month and day are set against the chosen
     * year.
     */
    public CommonDateDialog setDate(int year, int mouth, int day){
        setYear(year);
        setMonth(mouth);
        setDay(day);
        return this;
    }

    @Override
    protected void initData() {
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Years run from 1900 to the current year; months start with all 12 labels and days with
        // the count for the wheels' starting positions.
        wheelView1.setViewAdapter(new SimpleWheelViewAdapter<>(getContext(), wheelView1, getYears()));
        mouthAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView2, getDataArray(12));
        dayWheelAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView3, getDataArray(getDaysCount()));

        wheelView2.setViewAdapter(mouthAdapter);
        wheelView3.setViewAdapter(dayWheelAdapter);
        wheelViewText1.setText(R.string.common_time_year);
        wheelViewText2.setText(R.string.common_time_month);
        wheelViewText3.setText(R.string.common_time_day);
        titleView.setText("");
        // Registered before the defaults, so that setting today's year limits the month and day
        // wheels at once. getDaysCount above moved calendar, so it is set back to today.
        wheelView1.addChangingListener(this);
        wheelView2.addChangingListener(this);
        wheelView3.addChangingListener(this);
        calendar.setTime(new Date());
        setYear(calendar.get(Calendar.YEAR));        //set Default 时间日期；
        setMonth(calendar.get(Calendar.MONTH)+1);
        setDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        if (null != onDateSelectCallBack) {
            // Converts indexes back: year index 10 gives 1910, month index 0 gives 1, day index 30
            // gives 31.
            onDateSelectCallBack.onDateSelect(YEAR_MIN + wheelView1.getCurrentItem(),  wheelView2.getCurrentItem() + 1,  wheelView3.getCurrentItem()+1);
        }
        dismiss();
    }

    @Override
    protected void onEveryDayClick() {
        if (null != onDateSelectCallBack) {
            // The selected flag is toggled only when a callback is set; without one a tap changes
            // nothing.
            everyDayView.setSelected(everyDayView.isSelected()?false:true);
            onDateSelectCallBack.onDateEveryDayClick(everyDayView.isSelected());
        }
    }

    @Override
    protected void onRepeatClick() {
        if (null != onDateSelectCallBack) {
            repeatView.setSelected(repeatView.isSelected()?false:true);
            onDateSelectCallBack.onDateRepeatClick(repeatView.isSelected());
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Read before any branch so both the year and month cases compare the wheel's year with
        // today.
        int selectIndexYear  = YEAR_MIN + wheelView1.getCurrentItem();

        if(wheel ==  wheelView1 ){
            // Reset to now, as getDaysCount may have left calendar on another date.
            calendar.setTime(new Date());
            if(selectIndexYear == calendar.get(Calendar.YEAR)){
                // In the current year only months up to now are offered; Calendar.MONTH is
                // 0-based, so with month index 4 the wheel gets labels 1 to 5 and index 4 is
                // selected.
                mouthAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView2, getDataArray(calendar.get(Calendar.MONTH)+1));
                wheelView2.setViewAdapter(mouthAdapter);
                wheelView2.setCurrentItem(calendar.get(Calendar.MONTH));
                // Continues only if the wheel took that index; days are then limited to today's
                // day-of-month and today is selected.
                if(wheelView2.getCurrentItem() == calendar.get(Calendar.MONTH) ){
                    dayWheelAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView3, getDataArray(calendar.get(Calendar.DAY_OF_MONTH)));
                    wheelView3.setViewAdapter(dayWheelAdapter);
                    wheelView3.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
                }
                // Returns so the general day clamp below does not replace today's limited list.
                return ;
            }else{
                // Other years get all 12 months; the month index is kept and control falls through
                // to the day clamp at the end.
                mouthAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView2, getDataArray(12));
                wheelView2.setViewAdapter(mouthAdapter);
            }
        }

        if(wheel ==  wheelView2){
            calendar.setTime(new Date());
            // newValue is the new 0-based month index, so it compares directly with
            // Calendar.MONTH.
            if(newValue == calendar.get(Calendar.MONTH) && selectIndexYear == calendar.get(Calendar.YEAR)){
                dayWheelAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView3, getDataArray(calendar.get(Calendar.DAY_OF_MONTH)));
                wheelView3.setViewAdapter(dayWheelAdapter);
                wheelView3.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
                return ;
            }else{
                dayWheelAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView3, getDataArray(getDaysCount()));
                wheelView3.setViewAdapter(dayWheelAdapter);
                // Keeps the day index unless the new month is shorter: index 30 (the 31st) moved
                // to a 28-day February becomes 27.
                wheelView3.setCurrentItem((wheelView3.getCurrentItem()> getDaysCount()-1)? (getDaysCount()-1):(wheelView3.getCurrentItem()));
                return ;
            }
        }

        // Reached only for the year wheel in a year other than the current one, since the month
        // branch always returns; changes on the day wheel match no branch.
        if(wheel ==  wheelView1 || wheel ==  wheelView2){
            int selectIndex = wheelView3.getCurrentItem();
            dayWheelAdapter = new SimpleWheelViewAdapter<>(getContext(), wheelView3, getDataArray(getDaysCount()));
            wheelView3.setViewAdapter(dayWheelAdapter);
            if(selectIndex < dayWheelAdapter.getItemsCount()){
                wheelView3.setCurrentItem(selectIndex);
            }else{
                wheelView3.setCurrentItem(dayWheelAdapter.getItemsCount() -1);
            }
        }

    }

    /**
     * A final field with a constant initialiser is a compile-time constant, so its uses above,
     * including those in initData, see 1900 even before field initialisers run.
     */
    private final int YEAR_MIN = 1900;

    public interface onDateSelectCallBack {
        void onDateSelect(int year, int mouth, int day);
        void onDateEveryDayClick(boolean isSelected);
        void onDateRepeatClick(boolean isSelected);
    }

    private onDateSelectCallBack onDateSelectCallBack;
    public void setOnDateSelectCallBack(onDateSelectCallBack onDateSelectCallBack) {
        this.onDateSelectCallBack = onDateSelectCallBack;
    }

    /**
     * Years below 1900 throw before the wheel moves, and originYear is stored only afterwards, so
     * a throw leaves both untouched.
     */
    public void setYear(int year) {
        int relativeIndex = year - YEAR_MIN;
        if (relativeIndex < 0)
            throw new IllegalArgumentException("illeagal year");

        wheelView1.setCurrentItem(relativeIndex);
        originYear = year;
    }

    public void setMonth(int month) {
        int relativeIndex = month - 1;
        if (relativeIndex < 0)
            throw new IllegalArgumentException("illeagal mouth");

        wheelView2.setCurrentItem(relativeIndex);
        originMouth = month;
    }

    public void setDay(int day) {
        int relativeIndex = day - 1;
        if (relativeIndex < 0)
            throw new IllegalArgumentException("illeagal day");

        wheelView3.setCurrentItem(relativeIndex);
        originDay = day;
    }

    /**
     * One label per year from 1900 to the current year inclusive, so label index k is 1900 + k.
     */
    private List<String> getYears() {
        calendar.setTime(new Date());
        int yearMax = calendar.get(Calendar.YEAR);
        int subOffset = yearMax - YEAR_MIN;
        List<String> years = new ArrayList<String>();
        for (int i = 0; i <= subOffset; i++) {
            years.add(String.valueOf(i + YEAR_MIN));
        }
        return years;
    }

    // builds the labels "1".."count"
    private List<String> getDataArray(int count) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            strings.add(String.valueOf(i + 1));
        }
        return strings;
    }

    //Y/M change -> day max count change
    private int getDaysCount() {
        calendar.setTime(new Date());
        calendar.set(Calendar.YEAR, YEAR_MIN + wheelView1.getCurrentItem());
        // MONTH is 0-based, so index + 1 is the following month, and stepping back one day from
        // its 1st lands on the selected month's last day: month index 1 (February) gives 28 or 29
        // depending on the year.
        calendar.set(Calendar.MONTH, wheelView2.getCurrentItem()+1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int dayCount = calendar.get(Calendar.DAY_OF_MONTH);
        return dayCount;
    }

    /**
     * Returns the year last passed to setYear, not the wheel's present position; scrolling does
     * not change it.
     */
    public int getYear() {
        return originYear;
    }

    public int getMouth() {
        return originMouth;
    }

    public int getDay() {
        return originDay;
    }
}
