/*
 * Serializable link between one goods id and one label's id and name.
 */
package com.calsalio.repast.data

import java.io.Serializable

data class GoodsLabelsBean(
    var goodsId:Int=0, var goodsLabelId:Int=0, var goodsLabelName:String?=""
) : Serializable
