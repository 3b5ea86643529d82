/*
 * After a login, the user model carries orgId 11 and survives the loss of its cache entry, while
 * clearUserModel, and clearAuth afterwards, leave none.
 */
package com.calsalio.repast.utils

import com.calsalio.basic.data.api.token.TokenManager
import com.calsalio.basic.utils.ACache
import com.calsalio.basic.AppNetDelegate
import com.calsalio.repast.Kiosk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaasUserManagerTest {
    @After
    fun close() = Kiosk.close()


    @Test
    fun theLoggedInWorkerIsKeptInTheCacheAndTheDatabase() {
        Kiosk.pointAtServer()
        Kiosk.logIn(Kiosk.launch())
        val users = SaasUserManager.getInstance()
        assertEquals(11, users.getUserModel()?.orgId)

        // With the cache entry removed, the user must still come back from the database.
        ACache.get(AppNetDelegate.getAppContext()).remove("saasUserModel")
        assertEquals("canteen01", users.getUserModel()?.userName)

        users.clearUserModel()
        assertNull(users.getUserModel())

        // clearAuth must not bring the user back either.
        TokenManager.getInstance().clearAuth()
        assertNull(users.getUserModel())
    }
}
