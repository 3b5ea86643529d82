/*
 * Passes quantity changes on order rows to the view model along with the row position. Detail
 * requests go on only for rows with a foodId, and the subsidy row the fragment builds is
 * constructed without one.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.adapter.OrderItemListener
import com.calsalio.repast.data.MenuInfoBean

class OrderItemClickListener(private val fragment: MenuOrderFragment) : OrderItemListener {
    override fun onMenuAdd(pos: Int, item: MenuInfoBean) {
        fragment.viewModel.menuAdd(pos, item)
    }

    override fun onMenuReduce(pos: Int, item: MenuInfoBean) {
        fragment.viewModel.menuReduce(pos, item)
    }

    override fun onMenuSee(item: MenuInfoBean) {
        if (item.foodId != null) {
            fragment.viewModel.menuSee(1, item)
        }
    }
}
