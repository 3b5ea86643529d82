/*
 * Chooses which server host the app talks to and keeps that choice across launches.
 * restoreCloudEnv must run first. It stores the context used for preferences, then derives the
 * environment from the build type. It falls back to the saved preference only for build types it
 * doesn't list, such as debug. setCloudEnv is the single path that applies an environment: it sets
 * the host and hostType in shared globals and writes the choice back to preferences, so restoring
 * also re-saves it. getAppBuildType reads the same build type on its own and maps anything unknown
 * to DEBUG.
 */
package com.calsalio.repast.utils

import android.content.Context

import com.calsalio.basic.AppDelegate
import com.calsalio.basic.constact.AppConstant
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.BuildConfig

import java.lang.ref.WeakReference

/**
 * @desc 该类主要设置用于切换云端环境的选项。
 */
object CloudEnvManager {

    private const val API_SERVER_HOST = "api.example"
    private const val TEST_SERVER_HOST = "test.example"
    private const val INNER_SERVER_HOST = "dev.example"
    private const val SIYOU_SERVER_HOST = "private-cloud.example"
    private const val LINYING_SERVER_HOST = "branch.example"

    private const val APP_BUILD_TYPE_DEBUG = "debug"
    private const val APP_BUILD_TYPE_PRERELEASE = "prerelease"
    private const val APP_BUILD_TYPE_API = "api"
    private const val APP_BUILD_TYPE_RELEASE = "release"
    private const val APP_BUILD_TYPE_LINYING = "linying"
    private const val APP_BUILD_TYPE_CUSTOM = "custom"

    /**
     * lateinit, so calling setCloudEnv or getEnvConfig before restoreCloudEnv throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: WeakReference<Context>

    enum class CloudEnv {
        TEST,
        PRERELEASE,
        API,
        RELEASE,
        LINYING,
        CUSTOM
    }

    enum class AppBuildType {
        DEBUG,
        PRERELEASE,
        API,
        RELEASE,
        LINYING,
        CUSTOM
    }

    private const val KEY_CLOUD_ENV = "CloudEnv"

    /**
     * Stays RELEASE until restoreCloudEnv runs; afterwards only setCloudEnv changes it.
     */
    private var gEnv = CloudEnv.RELEASE

    fun restoreCloudEnv(context: WeakReference<Context>) {
        this.context = context
        // For example, appBuildType "api" yields API, and setCloudEnv then sets host api.example
        // with hostType 0.
        gEnv = if (BuildConfig.appBuildType == APP_BUILD_TYPE_PRERELEASE) {
            CloudEnv.PRERELEASE
        } else if (BuildConfig.appBuildType == APP_BUILD_TYPE_RELEASE) {
            CloudEnv.RELEASE
        } else if (BuildConfig.appBuildType == APP_BUILD_TYPE_API) {
            CloudEnv.API
        } else if (BuildConfig.appBuildType == APP_BUILD_TYPE_LINYING) {
            CloudEnv.LINYING
        } else if (BuildConfig.appBuildType == APP_BUILD_TYPE_CUSTOM) {
            CloudEnv.CUSTOM
        } else {
            getEnvConfig()
        }

        setCloudEnv(gEnv)
    }

    /**
     * Reads the string saved by setCloudEnv; a missing value, or "debug" (how TEST is saved),
     * falls through to TEST.
     */
    private fun getEnvConfig(): CloudEnv {
        return when (SharePreferencesUtil.getString(context.get(), KEY_CLOUD_ENV)) {
            APP_BUILD_TYPE_PRERELEASE -> CloudEnv.PRERELEASE
            APP_BUILD_TYPE_RELEASE -> CloudEnv.RELEASE
            APP_BUILD_TYPE_API -> CloudEnv.API
            APP_BUILD_TYPE_LINYING -> CloudEnv.LINYING
            APP_BUILD_TYPE_CUSTOM -> CloudEnv.CUSTOM
            else -> {
                CloudEnv.TEST
            }
        }
    }

    /**
     * Inverse of getEnvConfig: TEST has no branch of its own and becomes "debug", which
     * getEnvConfig reads back as TEST.
     */
    private fun cloudEnv2String(env: CloudEnv): String {
        return when (env) {
            CloudEnv.RELEASE -> APP_BUILD_TYPE_RELEASE
            CloudEnv.PRERELEASE -> APP_BUILD_TYPE_PRERELEASE
            CloudEnv.API -> APP_BUILD_TYPE_API
            CloudEnv.LINYING -> APP_BUILD_TYPE_LINYING
            CloudEnv.CUSTOM -> APP_BUILD_TYPE_CUSTOM
            else -> {
                APP_BUILD_TYPE_DEBUG
            }
        }
    }

    fun getCloudEnv(): CloudEnv {
        return gEnv
    }

    fun setCloudEnv(env: CloudEnv) {
        gEnv = env

        when (env) {
            CloudEnv.PRERELEASE -> {
                AppDelegate.setHost(TEST_SERVER_HOST)
                // Only PRERELEASE sets hostType 1; TEST sets 2 and every other environment 0.
                AppConstant.hostType = 1
            }
            CloudEnv.API -> {
                AppDelegate.setHost(API_SERVER_HOST)
                AppConstant.hostType = 0
            }
            CloudEnv.RELEASE -> {
                AppDelegate.setHost(SIYOU_SERVER_HOST)
                AppConstant.hostType = 0
            }
            CloudEnv.LINYING -> {
                AppDelegate.setHost(LINYING_SERVER_HOST)
                AppConstant.hostType = 0
            }
            CloudEnv.CUSTOM -> {
                // The host comes from the customHost preference, so it must be saved there before
                // CUSTOM is chosen.
                AppDelegate.setHost(SharePreferencesUtil.getString(context.get(), "customHost"))
                AppConstant.hostType = 0
            }
            else -> {
                gEnv = CloudEnv.TEST
                AppDelegate.setHost(INNER_SERVER_HOST)
                AppConstant.hostType = 2
            }
        }
        SharePreferencesUtil.putString(context.get(), KEY_CLOUD_ENV, cloudEnv2String(env))
    }

    /**
     * Ignores the saved preference; only BuildConfig.appBuildType decides, and there is no TEST
     * value.
     */
    fun getAppBuildType(): AppBuildType {
        return when (BuildConfig.appBuildType) {
            APP_BUILD_TYPE_PRERELEASE -> AppBuildType.PRERELEASE
            APP_BUILD_TYPE_RELEASE -> AppBuildType.RELEASE
            APP_BUILD_TYPE_API -> AppBuildType.API
            APP_BUILD_TYPE_LINYING -> AppBuildType.LINYING
            APP_BUILD_TYPE_CUSTOM -> AppBuildType.CUSTOM
            else -> AppBuildType.DEBUG
        }
    }
}
