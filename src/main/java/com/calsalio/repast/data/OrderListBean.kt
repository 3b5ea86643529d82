/*
 * Envelope of the order list call: status code, message, page payload.
 */
package com.calsalio.repast.data

data class OrderListBean(
    var code: Int,
    var msg: String,
    var data: OrderListResponse
)
