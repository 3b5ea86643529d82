/*
 * Holds one user's profile record, which Gson can fill from JSON and ActiveAndroid stores as a row
 * in a local table; being Serializable, an instance can also go through Java serialization.
 */
package com.calsalio.repast.data

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * reflection-based ActiveAndroid loading and Gson can use. Because the userId column is unique
 * with REPLACE on conflict, saving a second object with userId 42 replaces the stored row for 42
 * instead of failing. Equality and hashing use only the constructor properties, so two beans with
 * the same fields compare equal even when their ActiveAndroid row ids differ.
 */
@Table(name = "SaasUserInfoBean")
data class SaasUserInfoBean(
        // Renamed getter so it does not clash with Model.getId()
        @get:JvmName("getId_2")
        @Column(name = "_ID", onDelete = Column.ForeignKeyAction.SET_NULL, onUpdate = Column.ForeignKeyAction.CASCADE)
        var id: Int = 0,

        @Column(name = "userId", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
        @SerializedName("userId")
        var userId: Int = 0,

        @Column
        var appUser: Int = 0,

        @Column
        var createTime: String? = null,

        @Column
        var createUser: Int = 0,

        @Column
        var createUserName: String? = null,

        @Column
        var deleteStatus: Int = 0,

        @Column
        var email: String? = null,

        @Column
        var lastestLoginTime: String? = null,

        @Column
        var loginTimes: Int = 0,

        @Column
        var mobile: String? = null,

        @Column
        var nickName: String? = null,

        @Column
        var onlineStatus: Int = 0,

        @Column
        var orgId: Int = 0,

        @Column
        var orgName: String? = null,

        @Column
        var orgTypeId: Int = 0,

        @Column
        var platform: String? = null,

        @Column
        var remark: String? = null,

        @Column
        var roleId: Int = 0,

        @Column
        var roleName: String? = null,

        @Column
        var source: Int = 0,

        @Column
        var tenantId: Int = 0,

        @Column
        var tenantName: String? = null,

        @Column
        var updateTime: String? = null,

        @Column
        var updateUser: Int = 0,

        @Column
        var userName: String? = null,

        @Column
        var userStatus: Int = 0,

        @Column
        var userType: Int = 0
)  : Model(), Serializable
