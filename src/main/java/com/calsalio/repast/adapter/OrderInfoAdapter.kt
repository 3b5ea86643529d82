/*
 * Feeds paged order records into a RecyclerView. Each row is inflated from a data-binding layout
 * and given its order, a one-based row number and the shared click listener, while the paging
 * library supplies the items and diffs them with OrderInfoDiffCallback.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.OrderInfoBean
import com.calsalio.repast.databinding.ItemAllOrderBinding

/**
 * 订单列表Adapter
 */

class OrderInfoAdapter(private var itemClick: OrderInfoItemListener) :
    PagingDataAdapter<OrderInfoBean, OrderInfoAdapter.OrderInfoViewHolder>(
        OrderInfoDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderInfoViewHolder {
        val binding =
            ItemAllOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderInfoViewHolder, position: Int) {
        // getItem returns null for a position whose page is not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.also {
            holder.bind(position, it)
        }
    }

    /**
     * 用ViewHolder 来持有view和复用
     */
    inner class OrderInfoViewHolder(private val binding: ItemAllOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: OrderInfoBean) {
            binding.apply {
                // Rows are numbered from one, so position 0 shows 1.
                index = position + 1
                orderInfo = item
                itemClick = this@OrderInfoAdapter.itemClick
            }
        }
    }
}
