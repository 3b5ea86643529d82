/*
 * Holds one order as parsed from the server, with @SerializedName mapping server keys such as
 * consumerId onto local property names. The getters turn raw fields into display text: formatted
 * price, joined labels, fixed labels for dining and pay codes, the remark shown as a temperature,
 * and a shortened creation time.
 */
package com.calsalio.repast.data

import com.google.gson.annotations.SerializedName
import com.calsalio.repast.fragment.formatDouble
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class OrderInfoBean(
    var goodsOrderId: Int,
    var orderId: String,
    var orderCode: String,
    @SerializedName("consumerId") var orderOldmanId: String?,
    @SerializedName("consumerName") var oldManName: String?,
    var canteenId: Int,
    var canteenName: String?,
    var orderSubsidyPrice: Double,
    var seniorLabel: MutableList<String>?,
    @SerializedName("distributionSetId") var diningWay: Int,
    @SerializedName("payMethod") var orderPayType: Int,  //0 = 扫码 1=现金
    var orderAmountPrice: Double,
    @SerializedName("goodsMoney")var orderPrice: Double,
    var createTime: String,
    var remark: String?,
    var orderFoodList: MutableList<MenuInfoBean>?
) {
    fun getPriceStr(): String {
        return formatDouble(orderPrice)
    }

    fun getLabelStr(): String {
        val labelText = StringBuilder()
        // Null or empty labels are skipped, and the separator goes only before a second or later
        // label, so ["a", "", "b"] gives "a、b".
        seniorLabel?.forEach {
            if (!it.isNullOrEmpty()) {
                if (labelText.isNotEmpty()) {
                    labelText.append("、")
                }
                labelText.append(it)
            }
        }
        return labelText.toString()
    }

    fun getDiningWayStr(): String {
        // Only code 2 picks the first label, and any other value falls back to the second.
        return when (diningWay) {
            2 -> {
                "配送"
            }
            else -> {
                "堂食"
            }
        }
    }

    fun getTempStr(): String {
        // When there is no remark the fixed text is returned; otherwise a remark of "36.5" becomes
        // "36.5℃".
        return if (remark.isNullOrEmpty()) {
            "未测量"
        } else {
            return remark + "℃"
        }
    }

    fun getOrderPayTypeStr(): String {
        return when (orderPayType) {
            0 -> {
                "扫码"
            }
            else -> {
                "现金"
            }
        }
    }

    fun getCreateTimeStr(): String {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // Parsing throws if createTime does not match the pattern; on success, the output drops
        // only the seconds.
        val dateTime = DateTime.parse(createTime, formatter);

        return dateTime.toString("yyyy-MM-dd HH:mm")
    }
}
