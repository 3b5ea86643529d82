/*
 * Lists ordered MenuInfoBean entries with data-bound rows, diffed by MenuDiffCallback. Each row
 * receives its index, the item and the OrderItemListener, which is also handed to the row's
 * add/subtract view. customSubmitList compares the new list against the previous one to decide
 * whether to force a full rebind.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemWorkerMenuOrderBinding

class WorkerOrderAdapter(private var itemClick: OrderItemListener) :
    ListAdapter<MenuInfoBean, WorkerOrderAdapter.WorkerOrderViewHolder>(MenuDiffCallback()) {
    /**
     * Holds the previously submitted list, kept only so customSubmitList can compare sizes; null
     * counts as size 0.
     */
    private var lastList: List<MenuInfoBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkerOrderViewHolder {
        val binding: ItemWorkerMenuOrderBinding = ItemWorkerMenuOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WorkerOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkerOrderViewHolder, position: Int) {
        val foodInfo = getItem(position)
        holder.bind(position, foodInfo)
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        // Only reset the list when it grew, so that the new items are rebound
        val thisSize = list?.size ?: 0
        val lastSize = lastList?.size ?: 0
        // With 3 items before and 5 now, the list is cleared and all five are reinserted; with 5
        // before and 4 now, ListAdapter only diffs.
        if (thisSize > lastSize) {
            submitList(null);
        }
        lastList = list
        submitList(list)
    }

    inner class WorkerOrderViewHolder(private val binding: ItemWorkerMenuOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: MenuInfoBean) {
            binding.index = position
            binding.menuInfo = item
            binding.itemClick = itemClick
            binding.viewAddSubtract.initData(
                -1,
                item,
                itemClick,
            )

        }
    }
}
