/*
 * Generic click callback with row position and a nullable item.
 */
package com.calsalio.repast.adapter

interface ItemClickListener<T> {
    fun onItemClick(pos: Int, item: T?)
}
