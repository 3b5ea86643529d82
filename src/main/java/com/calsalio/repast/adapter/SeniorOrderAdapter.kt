/*
 * Lists the dishes a senior has ordered. Each row binds its dish, its zero-based index and the
 * OrderItemListener, and its add-subtract view gets the same listener. lastList keeps the previous
 * list, which customSubmitList uses to decide whether to reset before diffing.
 */
package com.calsalio.repast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemSeniorOrderBinding

/**
 * 老人订单列表
 */

class SeniorOrderAdapter(private val itemClick: OrderItemListener) :
    ListAdapter<MenuInfoBean, SeniorOrderAdapter.SeniorOrderViewHolder>(
        MenuDiffCallback()
    ) {

    /**
     * The last list passed to customSubmitList, kept only for its size.
     */
    private var lastList: List<MenuInfoBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeniorOrderViewHolder {
        val binding =
            ItemSeniorOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeniorOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorOrderViewHolder, position: Int) {
        holder.bind(position, getItem(position))
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        // When the new list is longer than the previous one, for example 3 dishes after 2, the
        // adapter is emptied first so all rows rebind. An equal or shorter list is diffed
        // normally.
        if ((list?.size ?: 0) > (lastList?.size ?: 0))
            submitList(null)
        lastList = list
        submitList(list)
    }

    inner class SeniorOrderViewHolder(private val binding: ItemSeniorOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: MenuInfoBean) {
            binding.apply {
                index = position
                menuInfo = item
                itemClick = this@SeniorOrderAdapter.itemClick
                viewAddSubtract.initData(-1, item, this@SeniorOrderAdapter.itemClick)
            }
        }
    }
}
