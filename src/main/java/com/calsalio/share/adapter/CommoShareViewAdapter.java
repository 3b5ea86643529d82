/*
 * Splits the share items into pages for a paging view. getCount and getItem cut the list into
 * slices of at most eight, and getView wraps each slice in a four-column grid backed by
 * CommonShareGridViewAdapter.
 */
package com.calsalio.share.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.calsalio.share.model.CommonShareItemModel;

import java.util.List;

/**
 * The pages of the share grid for ViewFlow: each page a grid of up to eight items, four a row.
 */
public class CommoShareViewAdapter extends BaseAdapter {
    public static final int PAGE_SIZE = 8;

    private Context mContext;
    private List<CommonShareItemModel> mItems;

    public CommoShareViewAdapter(Context context, List<CommonShareItemModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // Rounds up: 11 items give (11 + 7) / 8 = 2 pages, and 0 items give none.
        return (mItems.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public Object getItem(int position) {
        // For page 1 of 11 items this is subList(8, 11), three items.
        return mItems.subList(position * PAGE_SIZE, Math.min(mItems.size(), (position + 1) * PAGE_SIZE));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new grid is built on every call; convertView is ignored.
        GridView page = new GridView(mContext);
        page.setNumColumns(4);
        page.setAdapter(new CommonShareGridViewAdapter(mContext, (List<CommonShareItemModel>) getItem(position)));
        return page;
    }
}
