/*
 * Holds one order's details as mapped from JSON by Gson, where SerializedName binds keys such as
 * consumerId, goodsMoney and payMethod to renamed properties. The getters and functions below turn
 * raw codes and strings into display text, reading the current property values on each call.
 */
package com.calsalio.repast.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class OrderDetailBean(
        var canteenId: Int,
        var canteenName: String,
        @SerializedName("consumerId")
        var orderOldmanId: Int?,
        /**用户名*/
        @SerializedName("consumerName")
        var oldManName: String,
        var consumerPhone: String,
        var createTime: String,
        var createUser: Int,
        var deliveryName: Any,
        var detailAddress: Any,
        var dispatchTime: Any,
        @SerializedName("distributionSetId")
        var diningWay: Int,
        var distributionSetName: String,
        @SerializedName("goodsMoney")
        var orderAmountPrice: Double,
        var goodsName: Any,
        var goodsOrderId: Int,
        var isComment: Any,
        var mealId: Any,
        var mealName: Any,
        var nickName: Any,
        var orderCode: String,
        @SerializedName("orderGoodsInfoList")
        var orderFoodList: List<OrderGoodsInfo>,
        var orderId: Int,
        var orderState: Int,
        var orgId: Int,
        var orgName: String,
        @SerializedName("payMethod")
        var orderPayType: Int,
        var phone: Any,
        var seniorLabel: List<String>?,
        var tenantId: Int,
        var updateTime: String,
        var remark: String?,
        var updateUser: Int,
        var orderSubsidyPrice:Double
) {

    /**老人标签*/
    fun getLabelStr(): String {
        // Joins labels that are neither null nor empty with "、" only between entries; ["a", "",
        // "b"] gives "a、b", and a null or empty list gives "".
        val labelText = StringBuilder()
        seniorLabel?.forEach {
            if (!it.isNullOrEmpty()) {
                if (labelText.isNotEmpty()) labelText.append("、")
                labelText.append(it)
            }
        }
        return labelText.toString()
    }

    /**就餐方式字符串*/
    val diningWayStr: String
        get() = if (diningWay == 2) "配送" else "堂食"

    /**体温字符串*/
    val tempStr: String
        get() {
            // The remark is shown as a temperature: "36.5" becomes "36.5℃", and a null or empty
            // remark gives the not-measured text.
            return if (remark.isNullOrEmpty()) {
                "未测量"
            } else {
                "${remark}℃"
            }
        }

    /**支付方式*/
    val orderPayTypeStr: String
        get() {
            // Only code 0 counts as scan payment; every other value shows as cash.
            return if (orderPayType == 0) "扫码" else "现金"
        }

    /**时间字符串*/
    fun getCreateTimeStr(): String {
        // createTime must match this pattern exactly or parsing throws.
        val fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        val dateTime = DateTime.parse(createTime, fmt)
        // The seconds are dropped, so a time of 08:30:15 is shown as 08:30.
        return dateTime.toString("yyyy-MM-dd HH:mm")
    }

}
