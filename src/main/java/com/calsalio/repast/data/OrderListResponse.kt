/*
 * One page of orders; hasNextPage false ends loading after it.
 */
package com.calsalio.repast.data

data class OrderListResponse(
    var list: MutableList<OrderInfoBean>,
    var hasNextPage: Boolean = false
)
