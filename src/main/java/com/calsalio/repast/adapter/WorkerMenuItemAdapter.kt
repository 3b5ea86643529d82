/*
 * Shows MenuInfoBean entries in a RecyclerView through data-bound item views, diffed by
 * MenuDiffCallback. Binding hands each view its item and the shared MenuItemListener and spaces
 * rows by position, while customSubmitList forces every row to be rebound.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.databinding.ItemWorkerMenuBinding

class WorkerMenuItemAdapter(private val itemClick: MenuItemListener) : ListAdapter<MenuInfoBean, WorkerMenuItemAdapter.WorkerMenuItemViewHolder>(
    MenuDiffCallback()
) {

    var seniorInfo: SeniorInfoBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkerMenuItemViewHolder {
        val binding: ItemWorkerMenuBinding = ItemWorkerMenuBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return WorkerMenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WorkerMenuItemViewHolder, position: Int) {
        val item = getItem(position)
        // The position goes to bind for the row-margin calculation, so position 3 gets a top
        // margin of 0 and position 4 gets 20.
        holder.bind(position, item)
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        // Clearing first makes ListAdapter drop all rows, so the next list is inserted whole and
        // every item is rebound even where MenuDiffCallback would report it unchanged.
        submitList(null);
        submitList(list)
    }

    inner class WorkerMenuItemViewHolder(private val binding: ItemWorkerMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, item: MenuInfoBean) {
            binding.menuInfo = item
            binding.itemClick = itemClick
            // Every row after the first (4 items per row) gets a top margin
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if ((position / 4) >= 1) 20 else 0
            binding.tagLabel.maxHeight = 30
            binding.tagLabel.addView(item, 2)

        }
    }
}
