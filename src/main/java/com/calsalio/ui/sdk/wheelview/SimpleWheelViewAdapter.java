/*
 * Adapts a list to a wheel: the count is the list size, and each item's text is String.valueOf of
 * its element, so a null element shows as "null".
 */
package com.calsalio.ui.sdk.wheelview;

import android.content.Context;

import java.util.List;

/**
 * 以列表元素的文字作为滚轮各项
 */
public class SimpleWheelViewAdapter<T> implements WheelViewAdapter {

    private final List<T> mItems;

    public SimpleWheelViewAdapter(Context context, WheelView wheelView, List<T> items) {
        this.mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        return String.valueOf(mItems.get(index));
    }
}
