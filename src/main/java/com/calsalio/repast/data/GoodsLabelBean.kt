/*
 * Holds one goods label; isSelected defaults to false and counts in equality, so selecting a copy
 * makes it unequal to the original.
 */
package com.calsalio.repast.data

data class GoodsLabelBean(
        var createUser: Int,
        var deleteStatus: Int,
        var goodsLabelId: Int,
        var goodsLabelName: String,
        var goodsLabelRemark: String?,
        var goodsNum: Int,
        var orgId: Int,
        var tenantId: Int,
        var type: Int,
        var updateUser: Int,
        var isSelected: Boolean = false) {
}
