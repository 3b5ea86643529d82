/*
 * Supplies a wheel's item count and the text shown for each index from 0 to count minus 1.
 */
package com.calsalio.ui.sdk.wheelview;

/**
 * 滚轮的数据
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
