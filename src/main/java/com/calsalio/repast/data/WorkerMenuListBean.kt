/*
 * Pairs a type name, default empty, with a nullable menu item list.
 */
package com.calsalio.repast.data

data class WorkerMenuListBean (var typeName: String="",
                               var list: List<MenuInfoBean>? = null)
