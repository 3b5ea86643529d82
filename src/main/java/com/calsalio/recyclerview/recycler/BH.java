/*
 * Abstract base ViewHolder that only passes the item view to RecyclerView.ViewHolder.
 */
package com.calsalio.recyclerview.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BH extends RecyclerView.ViewHolder {

    public BH(View itemView) {
        super(itemView);
    }
}
