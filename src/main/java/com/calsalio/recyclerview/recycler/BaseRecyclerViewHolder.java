/*
 * A view holder whose getView looks up a view by id through findViewById only on a cache miss,
 * then reuses it on later binds of the same row.
 */
package com.calsalio.recyclerview.recycler;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds each view of the item once and keeps it.
 */
public class BaseRecyclerViewHolder extends BH {
    /**
     * If a lookup finds nothing, null is stored, and the next get for that id misses and searches
     * again.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // An unchecked cast: if V does not match the view's real class, a ClassCastException is
        // thrown where the caller assigns the result.
        return (V) view;
    }
}
