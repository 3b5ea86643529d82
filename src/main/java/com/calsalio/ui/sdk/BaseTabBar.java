/*
 * Lays out a horizontal row of equal-width, single-line tabs, one TextView per title passed to
 * setData. Each tab carries its index as a tag. A click routes through onClick to onSubViewClick,
 * which records the index in mSelectIndex and then notifies the registered OnTabBarItemClick.
 * Subclasses restyle tabs by position through the protected setters and react to new titles by
 * overriding onDataChange, which runs after the tabs exist.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BaseTabBar extends LinearLayout implements View.OnClickListener {

    protected List<String> mTitles;
    private Context mContext;
    /**
     * 20 is the fallback size, drawn as sp when no text size is configured. A configured size is
     * treated as px.
     */
    private final int TEXTSIZE = 20;
    private int mTextSize;
    private boolean mTextSizeSet;
    private OnTabBarItemClick callBack;
    /**
     * Holds the index of the last clicked tab, starting at 0; onSubViewClick writes it and
     * subclasses read it.
     */
    protected int mSelectIndex = 0;

    public BaseTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    public BaseTabBar(Context context) {
        // Passing null attrs makes initView skip the styled-attribute lookup, so mTextSize stays
        // 20 and mTextSizeSet stays false.
        this(context, null);
        mContext = context;
    }

    private void initView(Context context, AttributeSet attrs) {
        mTextSize = TEXTSIZE;
        if (attrs != null) {
            TypedArray mTypeArr = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
            // When the attribute is absent this returns 20 and mTextSizeSet stays false, which
            // addContentSubView reads as "not configured".
            mTextSizeSet = mTypeArr.hasValue(R.styleable.TabBar_tab_text_size);
            mTextSize = mTypeArr.getDimensionPixelOffset(
                    R.styleable.TabBar_tab_text_size, TEXTSIZE);
            mTypeArr.recycle();
        }
        setOrientation(HORIZONTAL);
    }

    private void addContentSubView() {
        // Clearing first means repeated setData calls replace the tabs instead of appending to
        // them; a null or empty title list leaves the bar with no children.
        removeAllViews();
        if (null == mTitles || mTitles.size() == 0) {
            return;
        }
        // Zero width with weight 1 splits the row evenly between tabs; the same params object is
        // handed to every child.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < mTitles.size(); i++) {
            TextView tempView = new TextView(mContext);
            tempView.setGravity(Gravity.CENTER);
            // A configured size is drawn in px; without one the fallback is drawn as 20 sp.
            if (mTextSizeSet) {
                tempView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            } else
                tempView.setTextSize(TEXTSIZE);
            tempView.setLayoutParams(params);
            tempView.setText(mTitles.get(i));
            tempView.setSingleLine(true);
            // onSubViewClick reads this Integer tag back to learn which tab was pressed.
            tempView.setTag(i);
            // Padding values are raw pixels, not dp.
            tempView.setPadding(0, 8, 0, 8);
            tempView.setTextColor(mContext.getResources().getColor(R.color.color29));
            tempView.setOnClickListener(this);
            addView(tempView, i, params);
        }
    }

    public void setData(List<String> mTitles) {
        this.mTitles = mTitles;
        addContentSubView();
        // The override hook runs only after addContentSubView has created the children, so it can
        // style them by position.
        onDataChange(mTitles);
    }

    protected void setTextColor(int color, int position) {
        // getChildAt returns null for a position outside 0 to size-1, so a call with such a
        // position then throws.
        TextView v = (TextView) getChildAt(position);
        v.setTextColor(color);
    }

    protected void setItemBackground(int background, int position) {
        View v = getChildAt(position);
        v.setBackgroundResource(background);
    }


    protected void setItemSelectStatus(boolean status, int position) {
        View v = getChildAt(position);
        v.setSelected(status);
    }

    public List<String> getTitles() {
        return mTitles;
    }

    @Override
    public void onClick(View v) {
        onSubViewClick(v);
    }

    protected void onDataChange(List<String> mTitles) {
        // Rebuilds the children from mTitles; when reached from setData, the tabs have just been
        // built once already.
        addContentSubView();
    }

    protected void onSubViewClick(View view) {
        int idx = (Integer) view.getTag();
        // The index is stored before the callback fires, so a listener reading mSelectIndex sees
        // the new value.
        mSelectIndex = idx;
        if (callBack != null) {
            callBack.onItemClick(idx);
        }
    }

    public void setOnTabBarItemClick(OnTabBarItemClick callBack) {
        this.callBack = callBack;
    }

    public abstract interface OnTabBarItemClick {

        public void onItemClick(int position);
    }

}
