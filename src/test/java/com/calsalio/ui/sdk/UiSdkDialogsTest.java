package com.calsalio.ui.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UiSdkDialogsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void progressDialogShowsDefaultTipAndAnimatesUntilDismissed() {
        CommonProgressDialog dialog = new CommonProgressDialog(activity);
        dialog.show("");
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.loading_animation)).getDrawable();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.cb_loading), ((TextView) dialog.findViewById(R.id.process_loading_view_text)).getText().toString());
        assertTrue(animation.isRunning());
        dialog.dismiss();
        assertFalse(animation.isRunning());
    }

    @Test
    public void sheetReportsTappedItemAndCancel() {
        CommonSheetDialog dialog = new CommonSheetDialog(activity);
        final int[] picked = {-1};
        dialog.setCancel("cancel");
        dialog.setButtons("camera", "album");
        dialog.setOnSheeItemClick(new CommonSheetDialog.OnSheetItemClick() {
            @Override
            public void onItemClick(int index) {
                picked[0] = index;
            }

            @Override
            public void onCancelClick() {
                picked[0] = 99;
            }
        });
        dialog.show();
        ((LinearLayout) dialog.findViewById(R.id.common_dialog_sheet_content)).getChildAt(1).performClick();
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.common_dialog_sheet_cancel).performClick();
        assertEquals(99, picked[0]);
    }

    @Test
    public void sheetShowsAtMostEightItemsAndHidesAnEmptyCancel() {
        CommonSheetDialog dialog = new CommonSheetDialog(activity);
        LinearLayout content = dialog.findViewById(R.id.common_dialog_sheet_content);
        dialog.setButtons("1", "2", "3", "4", "5", "6", "7", "8");
        assertEquals(8, content.getChildCount());
        dialog.setButtons("1", "2", "3", "4", "5", "6", "7", "8", "9");
        assertEquals(0, content.getChildCount());
        dialog.setCancel("");
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_sheet_cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_sheet_cancel_line).getVisibility());
    }

    @Test
    public void dateDialogReportsPickedDate() {
        CommonDateDialog dialog = new CommonDateDialog(activity).setDate(1990, 2, 15);
        final int[] picked = new int[3];
        dialog.setOnDateSelectCallBack(new CommonDateDialog.onDateSelectCallBack() {
            @Override
            public void onDateSelect(int year, int mouth, int day) {
                picked[0] = year;
                picked[1] = mouth;
                picked[2] = day;
            }

            @Override
            public void onDateEveryDayClick(boolean isSelected) {
            }

            @Override
            public void onDateRepeatClick(boolean isSelected) {
            }
        });
        dialog.show();
        dialog.wheelView3.setCurrentItem(19);
        dialog.findViewById(R.id.base_wheel_view_btn_right).performClick();
        assertArrayEquals(new int[]{1990, 2, 20}, picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateDialogOpensOnTodayAndStopsThere() {
        Calendar today = Calendar.getInstance();
        CommonDateDialog dialog = new CommonDateDialog(activity);
        assertEquals(today.get(Calendar.YEAR) - 1900 + 1, dialog.wheelView1.getViewAdapter().getItemsCount());
        assertEquals(today.get(Calendar.MONTH) + 1, dialog.wheelView2.getViewAdapter().getItemsCount());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.wheelView3.getViewAdapter().getItemsCount());
        assertEquals(today.get(Calendar.YEAR), dialog.getYear());
        assertEquals(today.get(Calendar.MONTH) + 1, dialog.getMouth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.getDay());
    }

    @Test
    public void dateDialogDaysFollowMonthAndLeapYear() {
        CommonDateDialog dialog = new CommonDateDialog(activity).setDate(2000, 2, 1);
        assertEquals(29, dialog.wheelView3.getViewAdapter().getItemsCount());
        dialog.setYear(2001);
        assertEquals(28, dialog.wheelView3.getViewAdapter().getItemsCount());
        dialog.setMonth(12);
        assertEquals(31, dialog.wheelView3.getViewAdapter().getItemsCount());
    }

    @Test(expected = IllegalArgumentException.class)
    public void dateDialogRejectsYearBefore1900() {
        new CommonDateDialog(activity).setDate(1899, 1, 1);
    }

    @Test
    public void timeDialogReportsPickedTime() {
        CommonTimeDialog dialog = new CommonTimeDialog(activity);
        final int[] picked = new int[2];
        dialog.setOnTimeSelectCallBack(new CommonTimeDialog.onTimeSelectCallBack() {
            @Override
            public void onTimeSelect(int hour, int min) {
                picked[0] = hour;
                picked[1] = min;
            }

            @Override
            public void onTimeRepeat(boolean isSelect) {
            }

            @Override
            public void onTimeEveryDay(boolean isSelect) {
            }
        });
        dialog.setHour(7);
        dialog.setMin(45);
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.base_wheel_view_content3).getVisibility());
        dialog.findViewById(R.id.base_wheel_view_btn_right).performClick();
        assertArrayEquals(new int[]{7, 45}, picked);
    }

    @Test
    public void saveDialogShowsStatusAndClosesItself() {
        CommonSaveDialog dialog = new CommonSaveDialog(activity);
        dialog.setDialogStatus(CommonSaveDialog.DialogStatus.Failure);
        dialog.show();
        TextView text = dialog.findViewById(R.id.status_text);
        assertEquals(activity.getString(R.string.common_dialog_save_failure), text.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color27), text.getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commonDialogFromBuilderReportsEditedText() {
        final String[] confirmed = {null};
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setDialogType(CommonDialog.DialogType.OnlyEditText)
                .setEditTextMessage("Tom")
                .setCommonDialogCallBack(new CommonDialogCallBack() {
                    @Override
                    public void onConfirmClick(String text) {
                        confirmed[0] = text;
                    }
                })
                .create();
        dialog.show();
        assertEquals(View.GONE, dialog.findViewById(R.id.common_dialog_title).getVisibility());
        dialog.findViewById(R.id.tv_common_dialog_confirm).performClick();
        assertEquals("Tom", confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomDialogReportsMenuIndex() {
        CommonBottomDialog dialog = new CommonBottomDialog(activity, Arrays.asList("a", "b", "c"));
        final int[] picked = {-1};
        dialog.setmClickMenuListener(new CommonBottomDialog.ClickMenuListener() {
            @Override
            public void setClickMenuListener(TextView view, int index) {
                picked[0] = index;
            }
        });
        dialog.show();
        LinearLayout menu = (LinearLayout) ((LinearLayout) dialog.findViewById(R.id.common_dialog_content_container)).getChildAt(0);
        // items and dividers alternate: a, line, b, line, c
        menu.getChildAt(2).performClick();
        assertEquals(1, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
