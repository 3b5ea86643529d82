package com.calsalio.repast.data

/**
 * 商品所属的商品组类
 */
data class GoodsGroupsBean (

        var goodsId: Int = 0,
        var goodsGroupId: Int = 0,
        var goodsGroupName: String? = "")
