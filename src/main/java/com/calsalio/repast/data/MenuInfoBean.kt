/*
 * Menu item that Gson fills from JSON keys such as goodsId and sellingPrice, with derived display
 * values: a formatted price, newline-joined label text, a label list and the first group's name as
 * the category.
 */
package com.calsalio.repast.data

import com.google.gson.annotations.SerializedName
import com.calsalio.repast.fragment.formatDouble
import java.io.Serializable

data class MenuInfoBean(
    @SerializedName("goodsId") var foodId: Long? = null,
    @SerializedName("goodsName") var foodName: String? = "",
    @SerializedName("sellingPrice") var price: Double = 0.0,
    var foodMoney: Double = 0.0,
    @SerializedName("filePath") var picture: String? = "",
    @SerializedName("goodsLabels") var labelNameList: List<GoodsLabelsBean>? = null,
    var foodLabel: List<String>? = null,
    var foodCount: Int = 0,
    var dishType: Int = 0,
    var tradeType: Int = 0,
    var goodsGroups: List<GoodsGroupsBean>? = null
) : Serializable {

    /**
     * 价格
     */
    val priceStr: String get() {
        // Uses the larger of price and foodMoney, so price 12.0 with foodMoney 15.5 passes 15.5 to
        // formatDouble.
        return formatDouble(price.coerceAtLeast(foodMoney))
    }

    /**
     * 标签
     */
    val labelStr: String get() {
        val labelText = StringBuilder()
        labelNameList?.forEach {
            // Each name gets a trailing newline, so the text ends with one, and a null name
            // appends the text null.
            labelText.append(it.goodsLabelName + "\n")
        }
        return labelText.toString()
    }

    /**
     * 标签
     */
    val labelList: List<String>? get() {
        // Uses foodLabel when it has items. Otherwise it maps the names in labelNameList, turning
        // null names into empty strings, and gives null when labelNameList is also null.
        return if (foodLabel.isNullOrEmpty()) labelNameList?.map { it.goodsLabelName ?: "" } else foodLabel
    }

    /**
     * 品类
     */
    val foodCategory: String get() {
        // A null or empty goodsGroups gives an empty string, and so does a null name on the first
        // group.
        return if ((goodsGroups?.size ?: 0) > 0) {
            goodsGroups?.get(0)?.goodsGroupName ?: ""
        } else ""
    }
}
