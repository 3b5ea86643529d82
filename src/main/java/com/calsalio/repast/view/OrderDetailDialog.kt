/*
 * Shows one order in a fixed-width dialog: a discount line with its amount in red, the subtotal, a
 * senior block when the order has an orderOldmanId, the ordered goods, and close and print
 * buttons. The dialog is built once in init. Each show(item, listener) call refills every view,
 * resets the long senior text to one collapsed line, rebinds all click listeners to the new item,
 * and then opens the dialog.
 */
package com.calsalio.repast.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.adapter.DialogOrderDetailMenuAdapter
import com.calsalio.repast.adapter.PrintClickListener
import com.calsalio.repast.data.OrderDetailBean
import com.calsalio.repast.data.OrderGoodsInfo
import com.calsalio.repast.databinding.DialogOrderDetailBinding
import com.calsalio.repast.fragment.formatDouble
import com.calsalio.repast.fragment.foregroundColor

/**
 * 订单详情对话框
 */
class OrderDetailDialog @JvmOverloads constructor(
    context: Context,
    theme: Int = R.style.HetUi_DialogFadeIn
) : Dialog(context, theme) {

    private val binding: DialogOrderDetailBinding =
        DialogOrderDetailBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // setLayout takes pixels, so the width is 647 px whatever the screen density.
        window?.setLayout(647, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show(item: OrderDetailBean,printClickListener: PrintClickListener?) {
        Logc.e("--------------$item")
        val subsidyPriceString = "已优惠${formatDouble(item.orderSubsidyPrice)}元"
        // The two indices bracket the amount: if it formats as 3.5, the string is 已优惠3.5元 and the
        // indices are 3 (after 惠) and 6 (元).
        val subsidyPriceSpan = foregroundColor(
            SpannableString(subsidyPriceString), Color.parseColor("#DE3434"),
            listOf(
                subsidyPriceString.indexOf("惠") + 1,
                subsidyPriceString.indexOf("元")
            )
        )
        binding.tvDiscounts.text = subsidyPriceSpan
        binding.tvSubtotalAmount.text = formatDouble(item.orderAmountPrice)

        if (item.orderOldmanId != null) {
            binding.clSeniorInfo.visibility = View.VISIBLE
        } else {
            binding.clSeniorInfo.visibility = View.GONE
        }

        val menuAdapter = DialogOrderDetailMenuAdapter()
        binding.listOrderMenu.adapter = menuAdapter

        val menuList = ArrayList<OrderGoodsInfo>()
        // The loop variable shadows the order parameter only inside the loop; after the loop, item
        // is the order again.
        for (item in item.orderFoodList) {
            menuList.add(item)
        }
        menuAdapter.customSubmitList(menuList)

        binding.orderDetail = item
        // Each show starts collapsed with the toggle hidden; it appears once the text reports an
        // ellipsis.
        binding.tvSeniorInfoValue3.maxLines = 1
        binding.viewExpandCollapse.state = false
        binding.viewExpandCollapse.visibility = View.GONE
        // This only ever shows the toggle; hiding it is left to the reset above on the next show.
        binding.tvSeniorInfoValue3.setOnEllipsisListener { isEllipsis, _ ->
            if (isEllipsis) {
                binding.viewExpandCollapse.visibility = View.VISIBLE
            }
        }

        binding.viewExpandCollapse.setOnClickListener {
            val state = binding.viewExpandCollapse.state
            // When collapsed, the text expands to unlimited lines, and when expanded it goes back
            // to one line; the toggle's state is then flipped to match.
            if (!state) {
                binding.tvSeniorInfoValue3.maxLines = Integer.MAX_VALUE
            } else {
                binding.tvSeniorInfoValue3.maxLines = 1
            }
            binding.viewExpandCollapse.state = !state
        }


        binding.tvClose.setOnClickListener {
            dismiss()
        }

        binding.tvPrint.setOnClickListener {
            // This passes the order from this show call, and does nothing when no listener was
            // given.
            printClickListener?.toPrint(item)
        }

        show()
    }
}
