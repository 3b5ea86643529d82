/*
 * One page of goods labels, with a total count and a next-page flag.
 */
package com.calsalio.repast.data

data class GoodsLabelListBean(
    var total:Int, var list:List<GoodsLabelBean>, var hasNextPage:Boolean = false
)
