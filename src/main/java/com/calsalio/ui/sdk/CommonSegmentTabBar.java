/*
 * Keeps a segmented row of titled items styled so that the selected item stands out. Data comes in
 * through setData, which resets the selection to the first item and gives each item an edge or
 * middle background. Taps and setSelect then only recolor the items against the shared selection
 * index.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class CommonSegmentTabBar extends BaseTabBar {
    public CommonSegmentTabBar(Context context) {
        super(context);
    }

    public CommonSegmentTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<String> titles) {
        super.setData(titles);
        // A new title list always starts with the first item selected, and any earlier selection
        // is dropped.
        mSelectIndex=0;
        init();
    }

    private void init() {
        initBg();
        setSelectBg();
    }

    private void setSelectBg() {
        if (mTitles==null){
            return;
        }
        for (int i = 0; i < mTitles.size(); i++) {
            if (i==mSelectIndex){
                setItemSelectStatus(true,i);
                setTextColor(getResources().getColor(R.color.color29),i);
            }else {
                setItemSelectStatus(false,i);
                setTextColor(getResources().getColor(R.color.color6),i);
            }
        }
    }

    private void initBg() {
        if (mTitles==null){
            return;
        }
        for (int i = 0; i < mTitles.size(); i++) {
            // The first item is checked before the last, so a list with one title gets the
            // left-edge style.
            if (i==0){
                setItemBackground(R.drawable.segment_tab_bg_left_style,i);
            } else if (i==mTitles.size()-1) {
                setItemBackground(R.drawable.segment_tab_bg_right_style,i);
            }else {
                setItemBackground(R.drawable.segment_tab_bg_center_style,i);
            }
        }
    }

    @Override
    protected void onSubViewClick(View v) {
        super.onSubViewClick(v);
        // Recolors after the base click handling, so the highlight follows the selection index as
        // it stands afterwards.
        setSelectBg();
    }

    public void setSelect(int index){
        mSelectIndex=index;
        int childCount = getChildCount();
        // Items are recolored only for an index from 0 to childCount - 1; with three children,
        // only 0, 1 and 2 lead to a repaint.
        if (index >= 0 &&index<= childCount - 1) {
            setSelectBg();
        }
    }
}
