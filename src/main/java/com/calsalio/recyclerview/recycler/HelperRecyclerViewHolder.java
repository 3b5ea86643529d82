/*
 * Adds setters that return the holder, so a bind can chain calls, for example holder.setText(id,
 * name).setVisible(id2, false).
 */
package com.calsalio.recyclerview.recycler;

import android.view.View;
import android.widget.TextView;

public class HelperRecyclerViewHolder extends BaseRecyclerViewHolder {

    public HelperRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public HelperRecyclerViewHolder setText(int viewId, String value) {
        // Throws ClassCastException when the id names a view that is not a TextView.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public HelperRecyclerViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, which also frees the view's space in the layout, rather than
        // INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
