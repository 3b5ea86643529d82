/*
 * Checks the host and host type each CloudEnv sets, and which environment restoreCloudEnv picks
 * from the saved "CloudEnv" string.
 */
package com.calsalio.repast.utils

import com.calsalio.basic.constact.AppConstant
import com.calsalio.basic.constact.AppGlobalHost
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.utils.CloudEnvManager.CloudEnv
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class CloudEnvManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachEnvironmentHasItsHostAndHostType() {
        SharePreferencesUtil.putString(app, "customHost", "10.0.2.2:8443")
        // TEST gives host type 2 and PRERELEASE gives 1; every other environment gives 0.
        val hosts = mapOf(
            CloudEnv.TEST to ("https://dev.example" to 2), CloudEnv.PRERELEASE to ("https://test.example" to 1),
            CloudEnv.API to ("https://api.example" to 0), CloudEnv.RELEASE to ("https://private-cloud.example" to 0),
            CloudEnv.LINYING to ("https://branch.example" to 0), CloudEnv.CUSTOM to ("https://10.0.2.2:8443" to 0)
        )
        for ((env, host) in hosts) {
            CloudEnvManager.setCloudEnv(env)
            assertEquals(env, CloudEnvManager.getCloudEnv())
            assertEquals(host, AppGlobalHost.getHost() to AppConstant.hostType)
        }
    }

    @Test
    fun thisBuildRestoresTheSavedEnvironmentAndTestWhenNoneIs() {
        // "linying" restores LINYING and "debug" restores TEST; with nothing saved, this build
        // falls back to TEST.
        for ((saved, env) in listOf("linying" to CloudEnv.LINYING, "debug" to CloudEnv.TEST, null to CloudEnv.TEST)) {
            if (saved == null) SharePreferencesUtil.removeKey(app, "CloudEnv") else SharePreferencesUtil.putString(app, "CloudEnv", saved)
            CloudEnvManager.restoreCloudEnv(WeakReference(app))
            assertEquals(env, CloudEnvManager.getCloudEnv())
        }
        // The fallback also saves "debug", the string that restores TEST.
        assertEquals("debug", SharePreferencesUtil.getString(app, "CloudEnv"))
    }
}
