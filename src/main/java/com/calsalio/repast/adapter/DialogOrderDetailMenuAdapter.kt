/*
 * Lists the goods of an order inside a dialog. Each row binds its OrderGoodsInfo to the layout and
 * sets the price text itself: priceStr with the unit 元 appended, passed to absoluteSizeSpan with
 * size 20 over the range from 0 up to that unit.
 */
package com.calsalio.repast.adapter

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.repast.data.OrderGoodsInfo
import com.calsalio.repast.databinding.ItemOrderDetailMenuDialogBinding
import com.calsalio.repast.fragment.absoluteSizeSpan

class DialogOrderDetailMenuAdapter :
    ListAdapter<OrderGoodsInfo, DialogOrderDetailMenuAdapter.DialogOrderDetailMenuViewHolder>(
        OrderGoodsInfoCallback()
    ) {

    inner class DialogOrderDetailMenuViewHolder(val binding: ItemOrderDetailMenuDialogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OrderGoodsInfo) {
            // E.g. priceStr "12.5" gives "12.5元", so the range is 0 to 4 and the unit character is
            // left outside it.
            val price = item.priceStr + "元"
            val priceSpan = SpannableString(price)
            binding.tvMenuPrice.text = absoluteSizeSpan(priceSpan, 20, listOf(0, price.indexOf("元")))
            binding.goodsInfo = item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogOrderDetailMenuViewHolder {
        val binding =
            ItemOrderDetailMenuDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DialogOrderDetailMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DialogOrderDetailMenuViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Submitting null first drops the old list, so the new one is inserted whole instead of being
     * diffed against it.
     */
    fun customSubmitList(list: List<OrderGoodsInfo>?) {
        submitList(null)
        submitList(list)
    }
}
