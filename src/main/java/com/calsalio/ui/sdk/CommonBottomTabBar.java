/*
 * Builds a bottom tab bar inside a FrameLayout: initView inflates a root holding a divider line
 * and a horizontal LinearLayout, and initTabs hands it a list of TabBarItem records from which
 * notiflyDataChange inflates one equal-width item view per entry, each tagged with its position.
 * mListView keeps those item views in the same order as the LinearLayout's children. Taps reach
 * onClick, which reads the tag and calls onItemClick. That method is also reached through
 * setCurrentItem and after every non-empty rebuild; it marks the matching item selected, recolours
 * each background from mTabBackground and then notifies the OnTabBarItemClick listener.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonBottomTabBar extends FrameLayout implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<TabBarItem> mTabBarItemList;//存放每个item数据信息
    private List<View> mListView;//存放View
    /**
     * Last index passed to onItemClick; an index matching no tag leaves every item unselected but
     * is still stored and reported to the listener.
     */
    private int mSelectIndex;
    private View mRootView;
    private LinearLayout mContentView;
    private ColorStateList mTabBackground;//切换背景
    private ColorStateList mTabTextColor;// item文字颜色

    private View mLineView;//分割线
    private int mLineViewColor;//分割线颜色
    /**
     * ARGB fallbacks: opaque white background and opaque black text; LINECOLOR's alpha of 0x33 is
     * 51 of 255, about 20% opacity.
     */
    private final int SELECTBACKGROUND = 0xFFFFFFFF;
    private final int TEXTCOLOR = 0xFF000000;  //文字默认Color
    private final int LINECOLOR = 0x33C6C6C6;

    public CommonBottomTabBar(Context context) {
        this(context, null);
    }

    public CommonBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root's own width and height attributes are
        // dropped and addView gives it FrameLayout's default match-parent params.
        mRootView = mLayoutInflater.inflate(R.layout.common_tab_bar, null, false);
        addView(mRootView);

        mLineView = mRootView.findViewById(R.id.common_tab_bar_line);

        mContentView = (LinearLayout) mRootView.findViewById(R.id.common_tab_bar_content);

        // Created here because initTabs clears it and onItemClick iterates it, and both would fail
        // on null.
        mListView = new ArrayList<>();

        // Colours are read only when built from XML. Without them the ColorStateLists fall back to
        // SELECTBACKGROUND and TEXTCOLOR, and mLineViewColor stays 0, which is fully transparent.
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_bottom_tab);
            mTabBackground = typedArray.getColorStateList(R.styleable.common_bottom_tab_tab_view_backgroundcolor);
            mTabTextColor = typedArray.getColorStateList(R.styleable.common_bottom_tab_tab_text_color);
            // LINECOLOR is used only when attributes exist but this one is missing.
            mLineViewColor = typedArray.getColor(R.styleable.common_bottom_tab_tab_lineview_color,LINECOLOR);
            typedArray.recycle();
        }
        if (mTabBackground == null) mTabBackground = ColorStateList.valueOf(SELECTBACKGROUND);
        if (mTabTextColor == null) mTabTextColor = ColorStateList.valueOf(TEXTCOLOR);
        setLineViewColor(mLineViewColor);
    }

    /**
     * Returns the list reference stored by initTabs, or null before its first call; editing its
     * items does not update the views until initTabs runs again.
     */
    public List<TabBarItem> getmTabBarItemList() {
        return mTabBarItemList;
    }

    public void setLineViewColor(int mLineViewColor){
        mLineView.setBackgroundColor(mLineViewColor);
    }

    public void setLineViewVisiable(int visiable){
        mLineView.setVisibility(visiable);
    }

    /**
     * Replaces the whole tab set by dropping and rebuilding the item views. For a null or empty
     * list the bar is emptied, mSelectIndex keeps its old value and the listener is not called.
     */
    public void initTabs(List<TabBarItem> mTabBarItemList) {
        this.mTabBarItemList = mTabBarItemList;
        mListView.clear();
        notiflyDataChange();
    }

    /**
     * 根据每个item的信息包含文本及资源id创建item
     */
    private void notiflyDataChange() {

        mContentView.removeAllViews();

        if (null == mTabBarItemList || mTabBarItemList.size() == 0) {
            return;
        }

        // Width 0, height -1 (MATCH_PARENT) and weight 1 give every item an equal share of the
        // row, so 4 tabs in 1080 px are 270 px each; the one params object is shared by all items.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, -1, 1);
        for (int i = 0; i < mTabBarItemList.size(); i++) {
            TabBarItem tabBarItem = mTabBarItemList.get(i);
            // Inflated with no parent, so the item's own root layout params are lost and the
            // shared params replace them.
            View tempTabBarItem = mLayoutInflater.inflate(R.layout.common_tab_bar_item, null);

            ImageView itemImageView = (ImageView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_image);
            TextView itemTextView = (TextView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_text);
            TextView itemCountView = (TextView) tempTabBarItem.findViewById(R.id.common_tab_bar_item_count);


            itemImageView.setImageResource(tabBarItem.getImageRes());
            itemTextView.setText(tabBarItem.getItemTitle());

            tempTabBarItem.setLayoutParams(itemParams);
            // The position tag is what onClick reads and what onItemClick compares to find the
            // selected item.
            tempTabBarItem.setTag(i);
            tempTabBarItem.setOnClickListener(this);
            // A ColorStateList, so the title colour follows the selected state set in onItemClick.
            itemTextView.setTextColor(mTabTextColor);


            // The badge shows only when counting is on and count is above zero: count 5 shows "5",
            // while 0 or below hides it.
            if (tabBarItem.isShowCount) {

                    if (tabBarItem.count <= 0) {
                        if (itemCountView.getVisibility() != View.GONE) {
                            itemCountView.setVisibility(View.GONE);
                        }
                    } else {
                        itemCountView.setText("" + tabBarItem.getCount());
                        if (itemCountView.getVisibility() != View.VISIBLE) {
                            itemCountView.setVisibility(View.VISIBLE);
                        }
                    }
            } else {
                if (itemCountView.getVisibility() != View.GONE) {
                    itemCountView.setVisibility(View.GONE);
                }
            }

            // Inserting at i keeps child order, mListView order and tags all equal.
            mContentView.addView(tempTabBarItem, i);
            mListView.add(tempTabBarItem);
        }

        // Each non-empty rebuild selects the first tab and, through onItemClick, fires the
        // listener with index 0.
        mSelectIndex = 0;
        onItemClick(0);
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        onItemClick(index);
    }

    /**
     * 切换item
     *
     * @param index
     */
    private void onItemClick(int index) {

        mSelectIndex = index;
        for (View itemView : mListView) {
            ImageView itemImageView = (ImageView) itemView.findViewById(R.id.common_tab_bar_item_image);
            TextView itemTextView = (TextView) itemView.findViewById(R.id.common_tab_bar_item_text);

            if ((Integer) itemView.getTag() == index) {
                itemImageView.setSelected(true);
                itemTextView.setSelected(true);
                itemView.setSelected(true);
                // setSelected(true) refreshes the drawable state first, so a selected-state entry
                // in mTabBackground applies here; unselected items get the list's default colour.
                itemView.setBackgroundColor(mTabBackground.getColorForState(itemView.getDrawableState(),mTabBackground.getDefaultColor()));
            } else {
                itemImageView.setSelected(false);
                itemTextView.setSelected(false);
                itemView.setSelected(false);
                itemView.setBackgroundColor(mTabBackground.getDefaultColor());
            }
        }

        // Fires also for setCurrentItem, rebuilds and repeated taps on the already selected tab.
        if (null != onTabBarItemClick) {
            onTabBarItemClick.onItemClick(this, mSelectIndex);
        }
    }

    public void setCurrentItem(int index) {
        onItemClick(index);
    }

    public interface OnTabBarItemClick {
        void onItemClick(CommonBottomTabBar tabBar, int index);
    }

    private OnTabBarItemClick onTabBarItemClick;

    /**
     * Set this before initTabs to receive the initial index-0 call.
     */
    public void setOnTabBarItemClick(OnTabBarItemClick onTabBarItemClick) {
        this.onTabBarItemClick = onTabBarItemClick;
    }


    /**
     * Plain data for one tab, read only while notiflyDataChange builds the views; later setter
     * calls show only after another initTabs.
     */
    public static class TabBarItem implements Serializable {

        private int imageRes;
        private String itemTitle;
        private boolean isShowCount;
        private int count;

        public TabBarItem(){}

        /**
         * The order is count first, then isShowCount.
         */
        public TabBarItem(int imageRes, String itemTitle, int count, boolean isShowCount) {
            this.imageRes = imageRes;
            this.itemTitle = itemTitle;
            this.count = count;
            this.isShowCount = isShowCount;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public boolean isShowCount() {
            return isShowCount;
        }

        public void setShowCount(boolean showCount) {
            isShowCount = showCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
