/*
 * Function object that fetches the possibly null user model from SaasUserManager on each call.
 */
package com.calsalio.repast.viewmodels

import com.calsalio.repast.data.SaasUserInfoBean
import com.calsalio.repast.utils.SaasUserManager

/**
 * 员工信息
 */
internal object UserInfoLazy : () -> SaasUserInfoBean? {
    override fun invoke(): SaasUserInfoBean? {
        return SaasUserManager.getInstance().getUserModel()
    }

}
