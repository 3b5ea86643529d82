/*
 * Lists the dishes on supply for a senior. Each row gets its dish and the MenuItemListener through
 * data binding, and its tag label is filled from the dish. customSubmitList submits null before
 * each list, so every update rebinds all rows instead of diffing them.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.databinding.ItemSeniorSupplyMenuBinding

/**
 * 老人供应菜单列表
 */

class SeniorSupplyAdapter(private val itemClick: MenuItemListener) :
    ListAdapter<MenuInfoBean, SeniorSupplyAdapter.SeniorSupplyViewHolder>(
        MenuDiffCallback()
    ) {

    /**
     * This is the senior the list is shown for, set from outside. The row binding below reads only
     * the dish and the listener.
     */
    var seniorInfo: SeniorInfoBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeniorSupplyViewHolder {
        val binding =
            ItemSeniorSupplyMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeniorSupplyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorSupplyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        submitList(null)
        submitList(list)
    }

    inner class SeniorSupplyViewHolder(private val binding: ItemSeniorSupplyMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuInfoBean) {
            binding.apply {
                menuInfo = item
                itemClick = this@SeniorSupplyAdapter.itemClick
                // The tag label here is capped at height 38 and given 1 in addView. Both are set
                // on every bind, so a recycled row always gets this list's values.
                tagLabel.maxHeight = 38
                tagLabel.addView(item, 1)
            }
        }
    }
}
