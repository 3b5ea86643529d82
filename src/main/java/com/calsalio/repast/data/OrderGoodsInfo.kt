/*
 * Holds one ordered goods line as Gson parses it, with some JSON keys renamed to food-style
 * properties and a formatted price view.
 */
package com.calsalio.repast.data

import com.google.gson.annotations.SerializedName
import com.calsalio.repast.fragment.formatDouble

data class OrderGoodsInfo(
    var actualPrice: Double,
    var changePrice: Any,
    var createTime: String?,
    var createUser: Int,
    var createUserName: Any,
    var deleteStatus: Int,
    var discounts: Double,
    var freight: Double,
    @SerializedName("goodsId") var foodId: Int?,
    var goodsInfo: String?,
    @SerializedName("goodsName") var foodName: String,
    @SerializedName("goodsNum") var foodCount: Int,
    var goodsSpecificaId: Int,
    @SerializedName("goodsUrl") var picture: String?,
    var orderId: Int,
    var orgId: Int,
    var priceTotal: Double,
    @SerializedName("salesPrice") var orderPrice: Double,
    var specId: Int,
    var specName: String?,
    var tenantId: Int,
    var updateTime: String?,
    var updateUser: Int,
    var updateUserName: Any,
    var dishType: Int
){
    /**
     * Recomputed through formatDouble on every read, so later orderPrice changes show.
     */
    val priceStr: String
        get() = formatDouble(orderPrice)
}
