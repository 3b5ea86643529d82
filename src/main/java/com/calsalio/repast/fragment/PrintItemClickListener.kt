/*
 * Prints, through the fragment's printOrder, the order detail captured at construction, not the
 * item that toPrint receives.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.adapter.PrintClickListener
import com.calsalio.repast.data.OrderDetailBean

class PrintItemClickListener(
    private val fragment: MenuOrderFragment,
    private val detail: OrderDetailBean
) : PrintClickListener {
    override fun toPrint(item: OrderDetailBean) {
        fragment.printOrder(detail)
    }

}
