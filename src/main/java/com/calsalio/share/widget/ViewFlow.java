/*
 * Wraps a list-style Adapter in a PagerAdapter so ViewPager can page through its views, and can
 * keep a CircleFlowIndicator in step with the selected page. setAdapter must run before
 * setFlowIndicator, which reads the count through the stored adapter. Change notices from the list
 * adapter are forwarded to the pager, which then rebuilds every page.
 */
package com.calsalio.share.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages sideways through the views of an Adapter, one view a page; a CircleFlowIndicator may show
 * the page.
 */
public class ViewFlow extends ViewPager {
    /**
     * Kept for setFlowIndicator's page count; null until setAdapter runs.
     */
    private Adapter mAdapter;

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final Adapter adapter) {
        mAdapter = adapter;
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // No convertView is passed, so each page gets a fresh view from the adapter.
                View page = adapter.getView(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object page) {
                container.removeView((View) page);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object page) {
                return view == page;
            }

            @Override
            public int getItemPosition(@NonNull Object page) {
                // POSITION_NONE makes ViewPager discard and rebuild every page on each
                // notifyDataSetChanged, so edited items show.
                return POSITION_NONE;
            }
        };
        // Forwards the list adapter's change notices so the pager re-reads getCount and rebuilds
        // its pages.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                pages.notifyDataSetChanged();
            }
        });
        setAdapter(pages);
    }

    public void setFlowIndicator(final CircleFlowIndicator indicator) {
        // Shows the current page at once, before any swipe.
        indicator.setPage(getCurrentItem(), mAdapter.getCount());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The count is read on each selection, so the dots follow a list that has grown or
                // shrunk.
                indicator.setPage(position, mAdapter.getCount());
            }
        });
    }
}
