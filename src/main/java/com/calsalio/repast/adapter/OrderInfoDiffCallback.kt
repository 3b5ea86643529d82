package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.OrderInfoBean

/**
 * Rows match by goodsOrderId; any other change rebinds the row in place.
 */
class OrderInfoDiffCallback : DiffUtil.ItemCallback<OrderInfoBean>() {
    override fun areItemsTheSame(oldItem: OrderInfoBean, newItem: OrderInfoBean): Boolean {
        return oldItem.goodsOrderId == newItem.goodsOrderId
    }

    override fun areContentsTheSame(oldItem: OrderInfoBean, newItem: OrderInfoBean): Boolean {
        return oldItem == newItem
    }
}
