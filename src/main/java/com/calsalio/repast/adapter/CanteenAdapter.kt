/*
 * Shows canteens in a RecyclerView with single selection. A row click stores the item in
 * selectedItem and submits a copied list where only rows sharing its canteenId have isSelected
 * set. CanteenInfoDiffCallback then decides which rows redraw.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.CanteenInfoBean
import com.calsalio.repast.databinding.ItemCanteenBinding

class CanteenAdapter :
    ListAdapter<CanteenInfoBean, CanteenAdapter.RestaurantViewHolder>(CanteenInfoDiffCallback()) {

    inner class RestaurantViewHolder(val binding: ItemCanteenBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CanteenInfoBean) {
            binding.root.setOnClickListener {
                selectedItem = item
                // currentList is read-only, so it is copied before each entry is replaced by a
                // copy with the new flag; e.g. with A selected, clicking C gives A false and C
                // true.
                val newList = currentList.toMutableList()
                newList.forEachIndexed { index, it ->
                    newList[index] = it.copy(isSelected = it.canteenId == selectedItem?.canteenId)
                }
                submitList(newList.toList())
            }
            binding.canteenInfo = item
        }
    }

    var selectedItem: CanteenInfoBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantViewHolder {
        val binding = ItemCanteenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RestaurantViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RestaurantViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Clearing first makes the second submit insert every row without diffing, so rows rebind even
     * when the new list is equal or the same instance.
     */
    fun customSubmitList(list: List<CanteenInfoBean>?){
        submitList(null)
        submitList(list)
    }
}
