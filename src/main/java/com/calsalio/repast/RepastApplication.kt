package com.calsalio.repast

import android.app.Application
import com.calsalio.HLifeCycleManager
import com.calsalio.basic.AppDelegate
import com.calsalio.demo.DemoLibraryLifeCycle
import com.calsalio.hetloginuisdk.HetLoginSDKDelegate
import com.calsalio.hetloginuisdk.LoginLifeCycle
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.data.SaasUserInfoBean
import com.calsalio.repast.utils.CloudEnvManager
import com.calsalio.sdk.HService
import com.calsalio.setting.SettingSDK
import com.calsalio.share.ShareLifeCycle
import java.lang.ref.WeakReference

/**
 * Readies what the screens expect: the HTTP stack with the app's credentials, the cloud
 * environment, the database with the user models, the login SDK and the modules' life cycles.
 */
class RepastApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppDelegate.init(this)
        AppDelegate.setAppIdInfo(AppConstant.APP_ID, AppConstant.APP_SECRET)
        // After AppDelegate.init, whose saved host it replaces, and before the first request.
        CloudEnvManager.restoreCloudEnv(WeakReference(applicationContext))
        AppDelegate.addModelClass(SaasUserInfoBean::class.java)
        HetLoginSDKDelegate.init(this)
        AppDelegate.initActiveAndroid(AppConstant.DB_VERSION)

        HLifeCycleManager.getInstance().register(DemoLibraryLifeCycle::class.java)
        HLifeCycleManager.getInstance().register(ShareLifeCycle(AppConstant.SHARE_KEYS))
        HLifeCycleManager.getInstance().register(LoginLifeCycle(AppConstant.SHARE_KEYS))
        HService.registerService(SettingSDK::class.java)
        HLifeCycleManager.getInstance().onCreate(this)
    }

    override fun onTerminate() {
        HLifeCycleManager.getInstance().onTerminate()
        AppDelegate.onTerminate()
        super.onTerminate()
    }
}
