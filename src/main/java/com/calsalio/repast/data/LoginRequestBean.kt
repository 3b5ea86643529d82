/*
 * Login request payload where the credentials default to null and the other four fields have fixed
 * defaults.
 */
package com.calsalio.repast.data

data class LoginRequestBean(
    var username: String? = null,
    var password: String? = null,
    var userType: String = "0",
    var device: String = "APP",
    var source: String = "4",
    var appUser: Int = 3
)
