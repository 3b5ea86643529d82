/*
 * Adapter for one page of the share grid. getView fills each cell from the item at its position:
 * the image, the title and a click listener on the whole cell. It reuses a recycled cell when one
 * is given.
 */
package com.calsalio.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalio.share.R;
import com.calsalio.share.model.CommonShareItemModel;

import java.util.List;

/**
 * One page of the share grid: each item's icon and name; a tap runs the item's click.
 */
public class CommonShareGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommonShareItemModel> mItems;

    public CommonShareGridViewAdapter(Context context, List<CommonShareItemModel> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CommonShareItemModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.common_share_widget_share_item, parent, false);
        CommonShareItemModel item = getItem(position);
        ((ImageView) view.findViewById(R.id.share_item_drawable)).setImageDrawable(item.getmShareDrawable());
        ((TextView) view.findViewById(R.id.share_item_title)).setText(item.getmShareTitle());
        // The listener is set on the whole cell, so a tap on either the icon or the title runs it.
        view.setOnClickListener(item.getOnClick());
        return view;
    }
}
