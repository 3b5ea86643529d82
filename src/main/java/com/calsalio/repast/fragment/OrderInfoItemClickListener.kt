/*
 * Both taps request the order's detail by id and differ only in the second argument: 1 for
 * viewing, 2 for printing. These match the curGetDetailType values the fragment's curOrderDetail
 * observer checks.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.adapter.OrderInfoItemListener
import com.calsalio.repast.data.OrderInfoBean

class OrderInfoItemClickListener(private val fragment: MenuOrderFragment) : OrderInfoItemListener {
    override fun onOrderSee(item: OrderInfoBean) {
        fragment.viewModel.getGoodOrderInfo(item.goodsOrderId, 1)
    }

    override fun onOrderPrint(item: OrderInfoBean) {
        fragment.viewModel.getGoodOrderInfo(item.goodsOrderId, 2)
    }

}
