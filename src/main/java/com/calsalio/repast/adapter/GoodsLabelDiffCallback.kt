/*
 * Matches goods label rows by goodsLabelId and treats them as changed whenever the beans are
 * unequal, which lets GoodsLabelAdapter's isSelected copies redraw.
 */
package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.GoodsLabelBean

class GoodsLabelDiffCallback : DiffUtil.ItemCallback<GoodsLabelBean>() {
    override fun areItemsTheSame(oldItem: GoodsLabelBean, newItem: GoodsLabelBean): Boolean {
        return oldItem.goodsLabelId == newItem.goodsLabelId
    }

    override fun areContentsTheSame(oldItem: GoodsLabelBean, newItem: GoodsLabelBean): Boolean {
        return oldItem == newItem
    }
}
