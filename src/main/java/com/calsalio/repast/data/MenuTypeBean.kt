/*
 * Mutable holder for one menu category: index, icon, name, count, selection.
 */
package com.calsalio.repast.data

data class MenuTypeBean(
    var typeIndex: Int = 0,
    var categoryIcon: Int,
    var categoryName: String,
    var count: Int = 0,
    var isSelected: Boolean = false
)
