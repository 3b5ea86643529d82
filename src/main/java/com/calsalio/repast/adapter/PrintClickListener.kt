/*
 * Single callback asking for an order detail to be printed.
 */
package com.calsalio.repast.adapter

import com.calsalio.repast.data.OrderDetailBean

interface PrintClickListener {
    /**
     * 打印点击
     */
    fun toPrint(item: OrderDetailBean)
}
