/*
 * Draws one dot per page of a ViewPager in a centred row, with the selected page's dot in a
 * different colour. setUpViewPager attaches it as the pager's page listener and records the
 * current page. onPageSelected then updates that index and redraws.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的圆点指示器，当前页的点高亮
 */
public class ViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    int mCurrent;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpViewPager(ViewPager viewPager) {
        // Removing first means calling setUpViewPager twice on the same pager still leaves a
        // single listener.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mViewPager = viewPager;
        mCurrent = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter has been set.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        float space = radius * 3;
        // Centres the row. With height 40, radius is 10 and spacing 30; for 3 pages in width 200,
        // startX is (200 - 60) / 2 = 70, giving dots at 70, 100 and 130.
        float startX = (getWidth() - (count - 1) * space) / 2;
        for (int i = 0; i < count; i++) {
            // color6 marks the current page and color5 the others; the colour is looked up on each
            // draw.
            mPaint.setColor(getResources().getColor(i == mCurrent ? R.color.color6 : R.color.color5));
            canvas.drawCircle(startX + i * space, getHeight() / 2f, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
