/*
 * Callbacks for a dish in an order: raising or lowering it at an index, or opening it.
 */
package com.calsalio.repast.adapter

import com.calsalio.repast.data.MenuInfoBean

/**
 * 订单项的监听
 */

interface OrderItemListener {
    fun onMenuAdd(index: Int, item: MenuInfoBean)
    fun onMenuReduce(index: Int, item: MenuInfoBean)
    fun onMenuSee(item: MenuInfoBean)
}
