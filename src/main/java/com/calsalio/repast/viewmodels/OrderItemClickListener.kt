/*
 * Relays order-row add, reduce and view taps to WorkerViewModel, with row index for add and
 * reduce.
 */
package com.calsalio.repast.viewmodels

import com.calsalio.repast.adapter.OrderItemListener
import com.calsalio.repast.data.MenuInfoBean

class OrderItemClickListener(private val viewModel: WorkerViewModel) : OrderItemListener {
    override fun onMenuAdd(index: Int, item: MenuInfoBean) {
        viewModel.menuAdd(index, item)
    }

    override fun onMenuReduce(index: Int, item: MenuInfoBean) {
        viewModel.menuReduce(index, item)
    }

    override fun onMenuSee(item: MenuInfoBean) {
        // Without a foodId the tap is dropped and menuSee is skipped.
        if (item.foodId == null) return
        viewModel.menuSee(2, item)
    }
}
