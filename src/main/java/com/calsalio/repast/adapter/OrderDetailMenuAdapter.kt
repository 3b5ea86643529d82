/*
 * Lists an order's menu items, diffed with MenuDiffCallback. Each row binds its MenuInfoBean and
 * sets its own price text: priceStr with the unit 元 appended, passed to absoluteSizeSpan with size
 * 20 over the range from 0 up to the unit.
 */
package com.calsalio.repast.adapter

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ItemOrderDetailMenuBinding
import com.calsalio.repast.fragment.absoluteSizeSpan

class OrderDetailMenuAdapter :
    ListAdapter<MenuInfoBean, OrderDetailMenuAdapter.OrderDetailMenuViewHolder>(MenuDiffCallback()) {

    inner class OrderDetailMenuViewHolder(val binding: ItemOrderDetailMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuInfoBean) {
            val price = item.priceStr + "元"
            val priceSpan = SpannableString(price)
            // indexOf finds the first 元, e.g. "8元" gives the range 0 to 1, covering only the
            // digit.
            binding.tvMenuPrice.text = absoluteSizeSpan(priceSpan, 20, listOf(0, price.indexOf("元")))
            binding.menuInfo = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailMenuViewHolder {
        val binding =
            ItemOrderDetailMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderDetailMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OrderDetailMenuViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * The null submit clears the list, so the new one is inserted in full instead of diffed.
     */
    fun customSubmitList(list: List<MenuInfoBean>?) {
        submitList(null)
        submitList(list)
    }
}
