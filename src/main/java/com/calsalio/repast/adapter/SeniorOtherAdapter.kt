/*
 * Lists a senior's other dishes. Each row gets its dish and the MenuItemListener through data
 * binding, and its tag label is filled from the dish. customSubmitList submits null before each
 * list, so every update rebinds all rows instead of diffing them.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemSeniorOtherMenuBinding

/**
 * 老人其他菜单列表
 */

class SeniorOtherAdapter(private val itemClick: MenuItemListener) :
    ListAdapter<MenuInfoBean, SeniorOtherAdapter.SeniorOtherViewHolder>(
        MenuDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeniorOtherViewHolder {
        val binding =
            ItemSeniorOtherMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeniorOtherViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorOtherViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        submitList(null)
        submitList(list)
    }

    inner class SeniorOtherViewHolder(private val binding: ItemSeniorOtherMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuInfoBean) {
            binding.apply {
                menuInfo = item
                itemClick = this@SeniorOtherAdapter.itemClick
                // The tag label here is capped at height 30 and given 2 in addView. The recommend
                // and supply lists use 50 with 0 and 38 with 1, so each list's tags are tuned
                // separately.
                tagLabel.maxHeight = 30
                tagLabel.addView(item, 2)
            }
        }
    }
}
