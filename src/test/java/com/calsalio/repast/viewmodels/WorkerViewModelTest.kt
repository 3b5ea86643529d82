/*
 * Logs in through the real login screen against the server Kiosk starts, then checks two ways a
 * session ends. In the first, WorkerViewModel.logout must send a logout request whose device
 * parameter is APP. In the second, an account logs in, and the menu screen's canteen request must
 * bring the app back to the login fragment with LoginApi reporting no login.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.ViewModelProvider
import com.calsalio.hetloginbizsdk.api.login.LoginApi
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkerViewModelTest {
    @After
    fun close() = Kiosk.close()


    @Test
    fun logoutEndsTheWorkersSessionOnTheServer() {
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        Kiosk.logIn(activity)
        val viewModel = ViewModelProvider(activity)[WorkerViewModel::class.java]
        var done = false
        viewModel.logout(object : ICommonCallback {
            override fun onSuccess() {
                done = true
            }

            override fun onFailure(throwable: Throwable) {
                throw throwable
            }
        })
        Kiosk.idleUntil { done }
        assertEquals("APP", Kiosk.server.lastRequest("/v1/saas/senior/core/logout").params["device"])
    }

    @Test
    fun noPermissionForcesTheWorkerBackToLogin() {
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        // The request count before the tap, so that the wait below only looks at requests sent
        // after this login.
        val sent = Kiosk.server.requests().size
        Kiosk.type(activity, "visitor01", "Visitor123")
        Kiosk.tapLogin(activity)
        // The menu screen asks for the canteens at once, which this worker may not see.
        Kiosk.idleUntil {
            // Both must hold at once: the canteen request went out after the tap, and navigation
            // is back on the login fragment. A login screen that had not yet left cannot satisfy
            // the wait by itself.
            Kiosk.server.requests().drop(sent).any { it.path.endsWith("/listCanteenByOrgId") }
                && Kiosk.destination(activity) == R.id.login_fragment
        }
        assertFalse(LoginApi.isLogin())
    }
}
