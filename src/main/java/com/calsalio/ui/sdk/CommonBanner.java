/*
 * Wraps a ViewPager and a page indicator, inflated from one layout, into a FrameLayout banner.
 * Each constructor runs initView to inflate the layout and bind both views. setAdapter gives pages
 * to the pager and links the indicator to it. A separate toggle shows or hides the indicator.
 */
package com.calsalio.ui.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 广告Banner类
 *
 */

public class CommonBanner extends FrameLayout {

    private Context mContext;

    private View rootView;
    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;

    public CommonBanner(Context context) {
        super(context);
        mContext = context;
        initView();
    }


    public CommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CommonBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with no parent drops the layout root's own layout attributes; addView then
        // gives the root this FrameLayout's default params.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.common_banner, null, false);
        addView(rootView);

        viewPager = (ViewPager) rootView.findViewById(R.id.common_banner_viewpager);
        viewPagerIndicator = (ViewPagerIndicator) rootView.findViewById(R.id.common_banner_indicator);

    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
        // The indicator is linked only for a non-null adapter; passing null clears the pager but
        // leaves the indicator's earlier setup in place.
        if (pagerAdapter != null) {
            viewPagerIndicator.setUpViewPager(viewPager);
        }
    }

    public void setViewPagerIndicatorv(boolean isShow) {
        // GONE also frees the indicator's space in the layout, unlike INVISIBLE.
        viewPagerIndicator.setVisibility(isShow ? VISIBLE : GONE);
    }

}
