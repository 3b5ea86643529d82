/*
 * Lists recommended dishes for a senior. Each row gets its dish and the MenuItemListener through
 * data binding, and its tag label is filled from the dish. customSubmitList submits null before
 * each list, so an update does not diff against the old rows but binds every one afresh.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemSeniorRecommendMenuBinding

/**
 * 老人推荐菜单列表
 */

class SeniorRecommendAdapter(private val itemClick: MenuItemListener) :
    ListAdapter<MenuInfoBean, SeniorRecommendAdapter.SeniorRecommendViewHolder>(
        MenuDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeniorRecommendViewHolder {
        val binding = ItemSeniorRecommendMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeniorRecommendViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorRecommendViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        submitList(null)
        submitList(list)
    }

    inner class SeniorRecommendViewHolder(private val binding: ItemSeniorRecommendMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuInfoBean) {
            binding.apply {
                menuInfo = item
                itemClick = this@SeniorRecommendAdapter.itemClick
                // The tag label here is capped at height 50 and given 0 in addView. These values
                // are set on every bind, so a recycled row never keeps another list's settings.
                tagLabel.maxHeight = 50
                tagLabel.addView(item, 0)
            }
        }
    }
}
