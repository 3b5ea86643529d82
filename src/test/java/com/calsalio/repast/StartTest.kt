/*
 * Launches the app as the launcher would, pointed at the test server, and checks that it opens on
 * the login screen. Then it sends a boot-completed broadcast to the package alone and checks that
 * the broadcast starts the worker activity.
 */
package com.calsalio.repast

import android.content.Intent
import android.widget.TextView
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.receiver.BootReceiver
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun close() = Kiosk.close()


    @Test
    fun theLauncherStartsOnTheLoginScreenAndBootStartsTheWorkerScreen() {
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        assertEquals(R.id.login_fragment, Kiosk.destination(activity))
        assertEquals("登录", activity.findViewById<TextView>(R.id.btnLogin).text.toString())

        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        Kiosk.idle()
        // Robolectric records started activities instead of running them, so the broadcast's
        // effect is read from that queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WorkerActivity::class.java.name, started.component?.className)
    }
}
