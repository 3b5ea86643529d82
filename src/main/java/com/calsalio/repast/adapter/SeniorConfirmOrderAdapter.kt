/*
 * Lists the dishes on an order being confirmed, using ListAdapter with MenuDiffCallback. Each row
 * gets its dish and zero-based position through data binding, while the price text is built in
 * code with a size span. customSubmitList clears the adapter before every new list.
 */
package com.calsalio.repast.adapter

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemSeniorConfirmOrderBinding
import com.calsalio.repast.fragment.absoluteSizeSpan

/**
 * 确认订单的菜品列表
 */

class SeniorConfirmOrderAdapter :
    ListAdapter<MenuInfoBean, SeniorConfirmOrderAdapter.SeniorConfirmOrderViewHolder>(
        MenuDiffCallback()
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeniorConfirmOrderViewHolder {
        val binding = ItemSeniorConfirmOrderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SeniorConfirmOrderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeniorConfirmOrderViewHolder, position: Int) {
        getItem(position).apply {
            holder.bind(position, this)
        }
    }

    fun customSubmitList(list: List<MenuInfoBean>?) {
        // Submitting null first empties the adapter, so the next list is not diffed against the
        // old one and every row is bound again.
        submitList(null)
        submitList(list)
    }

    inner class SeniorConfirmOrderViewHolder(
        private val binding: ItemSeniorConfirmOrderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, item: MenuInfoBean) {
            binding.apply {
                "${item.priceStr}元".run {
                    tvMenuPrice.text = absoluteSizeSpan(
                        SpannableString(this),
                        36,
                        listOf(0, this.indexOf("元"))
                    )
                }

                // This index is zero-based, unlike the one-based numbering in the order list.
                index = position
                menuInfo = item
            }
        }
    }
}
