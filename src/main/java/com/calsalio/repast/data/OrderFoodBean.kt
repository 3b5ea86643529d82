/*
 * Java-serializable line of an order: optional id and name, price, quantity.
 */
package com.calsalio.repast.data

import java.io.Serializable

data class OrderFoodBean(
    var goodsId: Long? = null,
    var goodsName: String? = null,
    var sellingPrice: Double,
    var goodsNum: Int
) : Serializable
