/*
 * Drives the login screen against the server Kiosk points at. A worker logs in, and a relaunch
 * while still logged in lands on the menu. The screen requests four permissions and warns when one
 * is denied, and a wrong password shows the resource for the server's code. A blank field disables
 * login, a five-character password is refused without a request, and loginFailure turns codes into
 * toasts. start launches a fresh activity before each test and close runs after it.
 */
package com.calsalio.repast.fragment

import android.Manifest
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.activity.WorkerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @After
    fun close() = Kiosk.close()

    private lateinit var activity: WorkerActivity

    @Before
    fun start() {
        Kiosk.pointAtServer()
        activity = Kiosk.launch()
    }

    private fun type(account: String, password: String) = Kiosk.type(activity, account, password)

    /**
     * The LoginFragment is the nav host's first child only while login is the shown destination;
     * anywhere else this cast fails.
     */
    private fun fragment() = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
        .childFragmentManager.fragments[0] as LoginFragment

    private fun login() = activity.findViewById<TextView>(R.id.btnLogin)

    @Test
    fun aSeededWorkerLogsInAndReachesTheMenu() {
        Kiosk.logIn(activity)
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWorkerStillLoggedInSkipsTheLoginScreen() {
        Kiosk.logIn(activity)
        // A second launch, without logging out, opens straight on the menu.
        assertEquals(R.id.menu_order_fragment, Kiosk.destination(Kiosk.launch()))
    }

    @Test
    fun theLoginScreenAsksForItsPermissionsAndTellsWhenOneIsDenied() {
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(10, asked.requestCode)
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.INTERNET), asked.requestedPermissions.toList())

        // Grant results use PackageManager's 0 for granted and -1 for denied; refusing only
        // CAMERA, the third entry, is enough for the settings toast.
        activity.onRequestPermissionsResult(10, asked.requestedPermissions, intArrayOf(0, 0, -1, 0))
        Kiosk.idle()
        assertEquals("请去系统设置中授予app相关权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongPasswordShowsTheServersCodeAsItsMessage() {
        type(Kiosk.WORKER, "Wrong123")
        Kiosk.tapLogin(activity)
        Kiosk.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The message comes from the string resource named after the code the server returned, and
        // the screen stays on login.
        assertEquals(activity.getString(R.string.login_error_code_100021500), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login_fragment, Kiosk.destination(activity))

        // A tap again at once is refused as too quick, and the screen stays usable.
        login().performClick()
        Kiosk.idle()
        assertTrue(login().isClickable)
    }

    @Test
    fun anEmptyFieldKeepsLoginOffAndAShortPasswordIsRefused() {
        // A password of a single space counts as empty, so the button stays disabled.
        type(Kiosk.WORKER, " ")
        assertFalse(login().isEnabled)
        type(Kiosk.WORKER, "12345")
        // The request count taken before the tap must be unchanged after it, so the short password
        // is rejected on the device.
        val sent = Kiosk.server.requests().size
        login().performClick()
        assertEquals(activity.getString(R.string.common_login_pwd_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, Kiosk.server.requests().size)
    }

    @Test
    fun errorCodesBecomeTheScreensMessages() {
        type("13800000000", "")
        // Code 100021001 puts the typed phone number into its message.
        fragment().loginFailure(100021001, "not registered")
        assertEquals("该手机号（13800000000）尚未注册", ShadowToast.getTextOfLatestToast())
        fragment().loginFailure(100021103, "x")
        assertEquals(activity.getString(R.string.login_error_code_100021103), ShadowToast.getTextOfLatestToast())
        // A code with no mapping shows the server's message; with a null message no toast appears,
        // which is why the toasts are reset first.
        fragment().loginFailure(100020000, "refused by the server")
        assertEquals("refused by the server", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        fragment().loginFailure(100020000, null)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertTrue(login().isClickable)
    }
}
