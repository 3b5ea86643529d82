/*
 * Shows goods labels as a toggleable single selection and reports each change to the supplied
 * ItemClickListener. A click updates selectedItem and submits a copied list whose isSelected flags
 * follow it by goodsLabelId. It then calls onItemClick with the bound position and the new
 * selection.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.GoodsLabelBean
import com.calsalio.repast.databinding.ItemGoodsLabelBinding

class GoodsLabelAdapter(private var itemClick: ItemClickListener<GoodsLabelBean>) :
    ListAdapter<GoodsLabelBean, GoodsLabelAdapter.GoodsLabelViewHolder>(GoodsLabelDiffCallback()) {

    inner class GoodsLabelViewHolder(val binding: ItemGoodsLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(pos: Int, item: GoodsLabelBean) {
            binding.root.setOnClickListener {
                // Clicking the selected label again clears the selection
                selectedItem = if (selectedItem?.goodsLabelId == item.goodsLabelId) null else item
                val newList = currentList.toMutableList()
                newList.forEachIndexed { index, it ->
                    newList[index] =
                        it.copy(isSelected = it.goodsLabelId == (selectedItem?.goodsLabelId))
                }
                submitList(newList.toList())
                // Runs right after submitList starts its diff, which ListAdapter finishes
                // asynchronously, so the rows may not show the new state yet; item is null when
                // the click cleared the selection.
                itemClick.onItemClick(pos, selectedItem)
            }
            binding.goodsLabel = item
        }
    }

    var selectedItem: GoodsLabelBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsLabelViewHolder {
        val binding = ItemGoodsLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsLabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoodsLabelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
    }

    /**
     * Resets to an empty list before submitting, so every row is inserted and rebound;
     * selectedItem is not reset by this.
     */
    fun customSubmitList(list: List<GoodsLabelBean>?) {
        submitList(null)
        submitList(list)
    }
}
