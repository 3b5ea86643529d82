package com.calsalio.repast.data

/**
 * Equality and hashCode cover both the name and longTime.
 */
data class BlessingBean(var bleesingName:String,var longTime:Int){
}
