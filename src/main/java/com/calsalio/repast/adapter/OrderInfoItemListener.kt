/*
 * Callbacks an order row uses to ask for its order to be viewed or printed.
 */
package com.calsalio.repast.adapter

import com.calsalio.repast.data.OrderInfoBean

interface OrderInfoItemListener {
    fun onOrderSee(item: OrderInfoBean)
    fun onOrderPrint(item: OrderInfoBean)
}
