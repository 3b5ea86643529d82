/*
 * Checks the hidden environment screen reached by five taps beside the login button. Choosing API
 * switches CloudEnvManager, AppGlobalHost and the saved "CloudEnv" preference, then returns to
 * login. Choosing custom is refused while no host is typed. Once a host is typed, custom saves it
 * trimmed and points the app at the Kiosk server, so a login still succeeds.
 */
package com.calsalio.repast.fragment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.calsalio.basic.constact.AppGlobalHost
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.utils.CloudEnvManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EnvironmentalConfigurationFragmentTest {
    /**
     * Runs after each test, failed ones included, so Kiosk.close is reached every time.
     */
    @After
    fun close() = Kiosk.close()


    private fun openHiddenScreen(activity: WorkerActivity) {
        // The taps go to the login button's parent, not the button; idling afterwards lets the
        // navigation finish before the destination is read.
        val root = activity.findViewById<View>(R.id.btnLogin).parent as View
        repeat(5) { root.performClick() }
        Kiosk.idle()
        assertEquals(R.id.environmental_configuration_fragment, Kiosk.destination(activity))
    }

    @Test
    fun theHiddenScreenSwitchesTheServerAndTheCustomHostNeedsAHost() {
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        val app = activity.application
        openHiddenScreen(activity)
        val host = activity.findViewById<EditText>(R.id.edHost)
        // Pointed at the Kiosk server, the screen opens with that server's host filled in and
        // custom selected.
        assertEquals(Kiosk.server.host(), host.text.toString())
        assertTrue(activity.findViewById<RadioButton>(R.id.rbCustom).isChecked)

        activity.findViewById<RadioButton>(R.id.rbApi).performClick()
        Kiosk.idleUntil { Kiosk.destination(activity) == R.id.login_fragment }
        assertEquals(CloudEnvManager.CloudEnv.API, CloudEnvManager.getCloudEnv())
        assertEquals("https://api.example", AppGlobalHost.getHost())
        assertEquals("api", SharePreferencesUtil.getString(app, "CloudEnv"))

        openHiddenScreen(activity)
        val custom = activity.findViewById<RadioButton>(R.id.rbCustom)
        val now = SystemClock.uptimeMillis()
        // A down and up touch at (1,1) goes through the radio button's own touch handling; after
        // the API switch no host is entered, so the test expects custom to stay unchecked and a
        // toast asking for a host.
        custom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        custom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertFalse(custom.isChecked)
        assertEquals("请先输入域名", ShadowToast.getTextOfLatestToast())

        // The host is padded with spaces; the saved customHost must come back without them, while
        // the global host becomes the server's full url.
        activity.findViewById<EditText>(R.id.edHost).setText(" ${Kiosk.server.host()} ")
        custom.performClick()
        Kiosk.idleUntil { Kiosk.destination(activity) == R.id.login_fragment }
        assertEquals(Kiosk.server.host(), SharePreferencesUtil.getString(app, "customHost"))
        assertEquals(Kiosk.server.url(), AppGlobalHost.getHost())
        Kiosk.logIn(activity)
    }
}
