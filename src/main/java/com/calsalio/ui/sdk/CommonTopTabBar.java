/*
 * A tab strip built from two stacked rows: a BaseTabBar showing the titles, and a thin strip
 * underneath that holds a colored selection line. setData passes the titles to the tab bar and
 * then refreshes. Every item click from the tab bar goes through onItemClick, which refreshes
 * again before forwarding the index to the caller's callback. The refresh creates the line once
 * the view has been measured, later slides it to the selected tab, and recolors each title as
 * selected or not using the tab bar's mSelectIndex.
 */
package com.calsalio.ui.sdk;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.List;

public class CommonTopTabBar extends LinearLayout implements BaseTabBar.OnTabBarItemClick
{
    private BaseTabBar mContentView;
    
    private View mSelectView;
    
    /**
     * Starts as R.color.color12, is overridden by tab_line_color when that attribute is given, and
     * later by setSelectColor.
     */
    private int mLineColor;//线的颜色
    
    private Context mContext;
    
    private BaseTabBar.OnTabBarItemClick onTabBarItemClick;
    
    private LinearLayout mLineView;
    
    public CommonTopTabBar(Context context)
    {
        // Delegates with null attrs, so the default line color applies and attribute parsing is
        // skipped.
        this(context, null);
    }
    
    public CommonTopTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }
    
    private void initView(Context context, AttributeSet attrs)
    {
        mContext = context;
        mLineColor = context.getResources().getColor(R.color.color12);
        if (attrs != null)
        {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
            mLineColor = mTypedArray.getColor(R.styleable.TabBar_tab_line_color,
                    mContext.getResources().getColor(R.color.color12));
            mTypedArray.recycle();
        }
        
        setOrientation(LinearLayout.VERTICAL);
        // With a weight sum of 1 and the weights 0.95 and 0.05 used below, a height of 100 pixels
        // gives 95 to the titles and 5 to the line strip.
        setWeightSum(1.0f);
        
        addSubView(attrs);
    }
    
    private void addSubView(AttributeSet attrs)
    {
        // The same attrs are passed on so the tab bar reads its own XML attributes. Registering
        // this view as the click listener routes clicks into onItemClick.
        mContentView = new BaseTabBar(mContext, attrs);
        LayoutParams mContentViewLParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                0.95f);
        mContentView.setLayoutParams(mContentViewLParams);
        mContentView.setOnTabBarItemClick(this);
        addView(mContentView, 0, mContentViewLParams);
        
        mLineView = new LinearLayout(mContext);
        LayoutParams mSelectViewLParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                0.05f);
        mLineView.setLayoutParams(mSelectViewLParams);
        addView(mLineView, 1, mSelectViewLParams);
    }
    
    private void initmSelectView()
    {
        // Before the first layout the widths are 0, so creating the line waits for the next
        // pre-draw pass. The listener removes itself so it runs once, and it checks again in case
        // another call created the line meanwhile. Returning false cancels that frame, so the next
        // frame draws with the new line.
        if (mSelectView == null)
        {
            // 等待布局完成后再根据宽度添加选中线
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    if (mSelectView == null && !mContentView.getTitles().isEmpty())
                    {
                        addmSelectView();
                    }
                    return false;
                }
            });
        }
        else if (!mContentView.getTitles().isEmpty())
        {
            // Each tab's slot is the strip width divided evenly by the title count. For example,
            // 900 pixels over 3 titles gives 300, so index 2 animates translationX to 600 over 200
            // ms.
            int width = mLineView.getWidth() / mContentView.getTitles().size();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mSelectView,
                    "translationX",
                    width * mContentView.mSelectIndex);
            animator.setDuration(200).start();
        }
        
        // The selected title gets select status true and color6; every other title gets false and
        // color4.
        if (mContentView.getTitles() != null)
        {
            for (int i = 0; i < mContentView.getTitles().size(); i++)
            {
                if (i == mContentView.mSelectIndex)
                {
                    mContentView.setItemSelectStatus(true, i);
                    mContentView.setTextColor(this.getResources().getColor(R.color.color6), i);
                }
                else
                {
                    mContentView.setItemSelectStatus(false, i);
                    mContentView.setTextColor(this.getResources().getColor(R.color.color4), i);
                }
            }
        }
        
    }
    
    /**
     * 说明：增加mSelectView
     */
    private void addmSelectView()
    {
        // Integer division drops the remainder: 1000 pixels over 3 titles gives 333-pixel slots.
        int width = mLineView.getWidth() / mContentView.getTitles().size();
        mSelectView = new View(mContext);
        mSelectView.setBackgroundColor(mLineColor);
        LinearLayout.LayoutParams selectViewParams = new LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The margins place the line over the selected slot. With a width of 900, 3 titles and
        // index 1, the left margin is 300 and the right margin is 900 - 300 - 300 = 300; the right
        // margin uses this view's width.
        selectViewParams.setMargins(mContentView.mSelectIndex * width,
                0,
                getWidth() - mContentView.mSelectIndex * width - width,
                0);
        mSelectView.setLayoutParams(selectViewParams);
        mLineView.addView(mSelectView);
    }
    
    /**
     * 说明：设置data
     * 
     * @param titles
     */
    public void setData(List<String> titles)
    {
        // The titles must reach the tab bar first, because the refresh reads their count.
        mContentView.setData(titles);
        initmSelectView();
    }
    
    /**
     * 说明：修改默认的选中颜色
     * 
     * @param color
     */
    public void setSelectColor(int color)
    {
        // The color is stored so a line created later also uses it; an existing line is recolored
        // at once.
        mLineColor = color;
        if (mSelectView != null)
        {
            mSelectView.setBackgroundColor(color);
        }
    }
    
    /**
     * 说明：设置内容区域的颜色
     * 
     * @param color
     */
    public void setContentViewColor(int color)
    {
        mContentView.setBackgroundColor(color);
    }
    
    /**
     * 说明：设置回调
     * 
     * @param callBack
     */
    public void setCallBack(BaseTabBar.OnTabBarItemClick callBack)
    {
        onTabBarItemClick = callBack;
    }
    
    @Override
    public void onItemClick(int index)
    {
        // The refresh reads the selected index from the tab bar; then the clicked index is
        // forwarded if a callback is set.
        initmSelectView();
        if (onTabBarItemClick != null)
        {
            onTabBarItemClick.onItemClick(index);
        }
    }
    
}
