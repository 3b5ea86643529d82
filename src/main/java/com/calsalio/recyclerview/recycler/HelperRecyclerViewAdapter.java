/*
 * A single-layout adapter. Every row is inflated from mLayoutId into a HelperRecyclerViewHolder.
 * Each bind first attaches a click listener, then hands the row's holder, position and item to the
 * subclass's HelperBindData.
 */
package com.calsalio.recyclerview.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Inflates one item layout for every item; subclasses fill it in HelperBindData. A click on an
 * item reaches the OnItemClickListener with the item and its position.
 */
public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private final int mLayoutId;

    public HelperRecyclerViewAdapter(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached. The RecyclerView adds the row itself, and the
        // row still gets layout params from the parent.
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, int position) {
        // A new listener is set on every bind, replacing the one left on a recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position goes stale after
                // inserts or removals. A click on a row being removed gives NO_POSITION and is
                // ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, getData(pos), pos);
                }
            }
        });
        // The cast holds as long as onCreateViewHolder is not overridden to return another holder
        // type.
        HelperBindData((HelperRecyclerViewHolder) holder, position, getData(position));
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder holder, int position, T item);
}
