/*
 * Login response holding a nullable token and a nullable nickname.
 */
package com.calsalio.repast.data

data class LoginResponseBean(
    var token: String? = null, var nickName: String? = null
)
