/*
 * Shows menu categories without tracking a selection itself. The holder copies item.isSelected
 * onto the category name view and hands the index, item and ItemClickListener to the layout
 * binding, since the adapter sets no click listener of its own. To move the highlight, a list with
 * changed flags must be submitted.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuTypeBean
import com.calsalio.repast.databinding.ItemMenuTypeBinding

class MenuTypeAdapter(private var itemClick: ItemClickListener<MenuTypeBean>) :
    ListAdapter<MenuTypeBean, MenuTypeAdapter.MenuTypeViewHolder>(MenuTypeDiffCallback()) {

    inner class MenuTypeViewHolder(val binding: ItemMenuTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(index: Int, item: MenuTypeBean) {
            binding.tvCategoryName.isSelected = item.isSelected
            binding.index = index
            binding.menuType = item
            binding.itemClick = itemClick
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTypeViewHolder {
        val itemBinding: ItemMenuTypeBinding =
            ItemMenuTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuTypeViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: MenuTypeViewHolder, position: Int) {
        val categoryInfo = getItem(position)
        holder.bind(position, categoryInfo)
    }

    /**
     * Clearing first forces a full insert, so changed flags show even if MenuTypeDiffCallback
     * would see the items as unchanged.
     */
    fun customSubmitList(list: List<MenuTypeBean>?) {
        submitList(null)
        submitList(list)
    }
}
