package com.calsalio.repast.data

import java.io.Serializable

/**
 * 商品所属的商品组类
 */
data class GoodsGroupsBean (

        var goodsId: Int = 0,
        var goodsGroupId: Int = 0,
        var goodsGroupName: String? = "") : Serializable
