/*
 * Callback contract that reports the start of a drag on a RecyclerView item, each move from a
 * source to a target position, and the end of the drag.
 */
package com.calsalio.recyclerview.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    /**
     * 拖拽开始
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * 拖拽中
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    /**
     * 拖拽结束
     */
    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
