/*
 * Keeps the logged-in user's profile in three places: an in-memory field, an ACache entry and an
 * ActiveAndroid table, all behind a lazily created singleton. Login state comes separately from a
 * Base64-encoded AuthModel in shared preferences. getUserModel returns a profile only while that
 * state holds.
 */
package com.calsalio.repast.utils

import android.content.Context
import android.text.TextUtils

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.calsalio.basic.AppNetDelegate
import com.calsalio.basic.data.api.token.model.AuthModel
import com.calsalio.basic.utils.ACache
import com.calsalio.basic.utils.Base64
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.data.SaasUserInfoBean

class SaasUserManager {
    private var saasUserInfoBean: SaasUserInfoBean? = null
    private val aCache = ACache.get(AppNetDelegate.getAppContext())

    /**
     * A null model clears only the in-memory field; the cache entry and database row stay until
     * clearUserModel runs.
     */
    fun setUserModel(model: SaasUserInfoBean?) {
        if (model != null) {
            this.saasUserInfoBean = model
            aCache.put(USER_MODEL, model)
            if (null != saasUserInfoBean) {
                saasUserInfoBean!!.save()
            }
        } else {
            this.saasUserInfoBean = model
        }
    }

    fun getUserModel(): SaasUserInfoBean? {
        if (isLogin()) {
            // Re-read on every call, so the in-memory field is overwritten by the cache, or by the
            // first database row when the cache holds nothing.
            saasUserInfoBean = aCache.getAsObject(USER_MODEL) as SaasUserInfoBean?
            if (null == saasUserInfoBean) {
                saasUserInfoBean = Select().from(SaasUserInfoBean::class.java).executeSingle()
            }
            return saasUserInfoBean
        }
        return null
    }

    fun isLogin(): Boolean {
        if (AppNetDelegate.getAppContext() == null) {
            return false
        }
        // Logged in means the stored AuthModel decodes to non-null with a non-empty accessToken; a
        // missing app context counts as logged out.
        val authModel =
            Base64.strBase64Obj(SharePreferencesUtil.getString(AppNetDelegate.getAppContext(), key)) as AuthModel<*>?
        return authModel != null && !TextUtils.isEmpty(authModel.accessToken)
    }


    /**
     * Leaves the auth preference untouched, so isLogin is unaffected.
     */
    fun clearUserModel() {
        aCache.remove(USER_MODEL)
        Delete().from(SaasUserInfoBean::class.java).execute<SaasUserInfoBean>()
    }

    companion object {
        private var hetUserManager: SaasUserManager? = null
        private const val USER_MODEL = "saasUserModel"
        private const val key = "auth_model_new_two"

        @JvmStatic
        fun getInstance(): SaasUserManager {
            if (null == hetUserManager) {
                synchronized(SaasUserManager::class.java) {
                    if (null == hetUserManager) {
                        hetUserManager = SaasUserManager()
                    }
                }
            }
            return hetUserManager!!
        }
    }
}
