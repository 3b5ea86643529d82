package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.OrderGoodsInfo

/**
 * Rows match by foodId; any other change rebinds the row in place.
 */
class OrderGoodsInfoCallback : DiffUtil.ItemCallback<OrderGoodsInfo>() {
    override fun areItemsTheSame(oldItem: OrderGoodsInfo, newItem: OrderGoodsInfo): Boolean {
        return oldItem.foodId == newItem.foodId
    }

    override fun areContentsTheSame(oldItem: OrderGoodsInfo, newItem: OrderGoodsInfo): Boolean {
        return oldItem == newItem
    }
}
