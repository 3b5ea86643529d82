/*
 * A base adapter that keeps the items in mList and takes the row count from it. Subclasses create
 * and bind the rows. setListAll swaps the whole list and redraws every row, and getData reads one
 * item by position for binding and clicks.
 */
package com.calsalio.recyclerview.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a list and the item click listener.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    protected Context mContext;
    /**
     * Starts empty, so getItemCount gives 0 before the first setListAll.
     */
    protected List<T> mList = new ArrayList<>();
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public T getData(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all items; null empties the list.
     */
    public void setListAll(List<T> list) {
        mList.clear();
        if (list != null) {
            // The caller's elements are copied into mList, so later changes to the caller's list
            // do not reach the adapter.
            mList.addAll(list);
        }
        // Redraws every row without item animations, because no item-level change is reported.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
