package com.calsalio.repast.data

/**
 * Equality and hashCode cover all four fields.
 */
data class BlessingBean(var bleesingName:String,var longTime:Int,var content:String?,var repeatCount:Int?){
}
