package com.calsalio.repast

import android.hardware.display.DisplayManager
import android.os.Looper
import android.view.Display
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.calsalio.basic.TestCloud
import com.calsalio.basic.constact.AppGlobalHost
import com.calsalio.basic.data.http.retrofit2.RetrofitManager
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.cloud.CloudServer
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.api.AllApi
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.utils.CloudEnvManager
import com.calsalio.repast.view.LoginEditText
import com.garvano.usblite.sdk.GarvanoSdkApi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDisplayManager
import java.lang.ref.WeakReference

/**
 * The host's part for the app's tests and its start command: the stand-in server on loopback, the
 * app's setting pointing at it, and WorkerActivity launched as the launcher starts it.
 */
object Kiosk {
    const val WORKER = "canteen01"
    const val PASSWORD = "Canteen123"

    val server: CloudServer by lazy {
        CloudServer.start(AppConstant.APP_ID, AppConstant.APP_SECRET).also {
            Runtime.getRuntime().addShutdownHook(Thread { it.shutdown() })
        }
    }

    /**
     * Sets the CUSTOM cloud environment and its "customHost" to the server, as a kiosk set up for
     * it has them, and has the app read them as it does at start.
     */
    fun pointAtServer() {
        val app = RuntimeEnvironment.getApplication()
        SharePreferencesUtil.putString(app, "CloudEnv", "custom")
        SharePreferencesUtil.putString(app, "customHost", server.host())
        CloudEnvManager.restoreCloudEnv(WeakReference(app))
        // A fresh process has no HTTP client built for an earlier host: the app's own reset.
        RetrofitManager.getBuilder()?.baseUrl(AppGlobalHost.getHost())
        AllApi.release()
    }

    /** Adds the kiosk's second screen, a display that takes presentations, as it is plugged in. */
    fun addSecondDisplay() {
        val id = ShadowDisplayManager.addDisplay("w1920dp-h1080dp-land-mdpi", Display.TYPE_EXTERNAL)
        val display = RuntimeEnvironment.getApplication().getSystemService(DisplayManager::class.java).getDisplay(id)
        shadowOf(display).setFlags(Display.FLAG_PRESENTATION)
    }

    private val launched = mutableListOf<ActivityController<WorkerActivity>>()

    /** Starts the activity that the manifest names as the launcher's. */
    fun launch(): WorkerActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A fresh process has no view-model factory holding an earlier test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        val controller = Robolectric.buildActivity(WorkerActivity::class.java, intent).setup()
        launched += controller
        idle()
        return controller.get()
    }

    /** Ends the activities started, which stops the devices and the speech engine they started. */
    fun close() {
        launched.forEach { it.pause().stop().destroy() }
        launched.clear()
        // The camera's USB receiver lives as long as the process; the process ends here.
        GarvanoSdkApi.getApi().unRegisterUsbReceiver(null)
    }

    fun type(activity: WorkerActivity, account: String, password: String) {
        activity.findViewById<LoginEditText>(R.id.edAccount).edit.setText(account)
        activity.findViewById<LoginEditText>(R.id.edPassword).edit.setText(password)
    }

    /** Taps login a second after any earlier tap, which the login screen takes for a double tap. */
    fun tapLogin(activity: WorkerActivity) {
        Thread.sleep(1000)
        activity.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Logs in on the login screen as a worker typing account and password would. */
    fun logIn(activity: WorkerActivity, account: String = WORKER, password: String = PASSWORD) {
        type(activity, account, password)
        tapLogin(activity)
        idleUntil { destination(activity) == R.id.menu_order_fragment }
    }

    fun destination(activity: WorkerActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .navController.currentDestination?.id

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread until [done], while requests go to the server on other threads. */
    fun idleUntil(done: () -> Boolean) = TestCloud.idleUntil(done)
}
