/*
 * Groups the menu items of one meal time, identified by id and name, into five separately nullable
 * lists.
 */
package com.calsalio.repast.data

data class SeniorMenuListBean (
    var dayFoodList: List<MenuInfoBean>?,
    var recommendList: List<MenuInfoBean>?,
    var supplyList: List<MenuInfoBean>?,
    var taboosList: List<MenuInfoBean>?,
    var discountList: List<MenuInfoBean>?,
    var orderMealTimeId: String,
    var orderMealTimeName: String
)
