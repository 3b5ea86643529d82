/*
 * Holds one canteen's data; isSelected defaults to false and, being a constructor property, takes
 * part in equals and hashCode.
 */
package com.calsalio.repast.data

data class CanteenInfoBean(

        var canteenId: Int,
        var canteenName: String?,
        var createTime: String?,
        var createUser: Int,
        var orgId: Int,
        var remark: String?,
        var state: Int,
        var tenantId: Int,
        var isSelected:Boolean =false)
