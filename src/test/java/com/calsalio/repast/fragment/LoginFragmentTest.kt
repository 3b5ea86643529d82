package com.calsalio.repast.fragment

import android.widget.TextView
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.view.LoginEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    private lateinit var activity: WorkerActivity

    @Before
    fun start() {
        Kiosk.pointAtServer()
        activity = Kiosk.launch()
    }

    private fun type(account: String, password: String) {
        activity.findViewById<LoginEditText>(R.id.edAccount).edit.setText(account)
        activity.findViewById<LoginEditText>(R.id.edPassword).edit.setText(password)
    }

    private fun login() = activity.findViewById<TextView>(R.id.btnLogin)

    @Test
    fun aSeededWorkerLogsInAndReachesTheMenu() {
        type(Kiosk.WORKER, Kiosk.PASSWORD)
        login().performClick()
        Kiosk.idleUntil { Kiosk.destination(activity) == R.id.menu_order_fragment }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordShowsTheServersCodeAsItsMessage() {
        type(Kiosk.WORKER, "Wrong123")
        login().performClick()
        Kiosk.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.login_error_code_100021500), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login_fragment, Kiosk.destination(activity))
    }

    @Test
    fun anEmptyFieldKeepsLoginOffAndAShortPasswordIsRefused() {
        type(Kiosk.WORKER, " ")
        assertFalse(login().isEnabled)
        type(Kiosk.WORKER, "12345")
        val sent = Kiosk.server.requests().size
        login().performClick()
        assertEquals(activity.getString(R.string.common_login_pwd_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, Kiosk.server.requests().size)
    }
}
