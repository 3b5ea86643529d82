/*
 * Feeds paged orders to the fragment's adapter. collectLatest in getOrderList cancels this
 * suspension when newer data arrives.
 */
package com.calsalio.repast.fragment

import androidx.paging.PagingData
import com.calsalio.repast.data.OrderInfoBean

suspend fun submitOrderList(fragment: MenuOrderFragment, result: PagingData<OrderInfoBean>) {
    fragment.orderInfoAdapter.submitData(result)
}
