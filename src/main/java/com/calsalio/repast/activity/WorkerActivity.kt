/*
 * Sets up the hardware when the screen is created and releases it when destroyed. This covers the
 * camera through GarvanoSdkApi, face engine activation, the USB printer, and a SeniorPresentation
 * on the first presentation display if there is one. The WorkerViewModel is handed to that
 * presentation as well; its voice manager is initialized here and torn down in onDestroy.
 * Permission results go to the navigation host's fragments, and a refused login navigates to the
 * login destination. The camera, printer and face callbacks only log.
 */
package com.calsalio.repast.activity

import android.hardware.display.DisplayManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.calsalio.arcsdk.ActiveListener
import com.calsalio.arcsdk.FaceManager
import com.calsalio.arcsdk.print.PrintHelper
import com.calsalio.arcsdk.serial.TemperatureHelper
import com.calsalio.basic.base.HetBaseActivity
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.databinding.ActivityWorkerBinding
import com.calsalio.repast.view.VoiceErrorTipDialog
import com.calsalio.repast.viewmodels.WorkerViewModel
import com.garvano.usblite.callback.IDeviceListener
import com.garvano.usblite.sdk.GarvanoSdkApi

/**
 * The worker's screen: hosts the fragments of the navigation graph, owns the WorkerViewModel they
 * share, and starts and stops the devices and the speech engine.
 */
class WorkerActivity : HetBaseActivity() {
    companion object {
        private const val TAG = "WorkerActivity"
    }

    /**
     * Scoped to this activity, so it outlives configuration changes, and the same instance is
     * passed to the presentation.
     */
    private val viewModel: WorkerViewModel by viewModels()

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWorkerBinding

    /** The senior's screen, on the second display. */
    private var presentation: SeniorPresentation? = null

    /**
     * The camera's open results and errors are only logged, and attach and detach events are
     * ignored.
     */
    private val deviceListener = object : IDeviceListener {
        override fun onOpenResult(code: Int) {
            Logc.e(TAG, "camera open: $code")
        }

        override fun onAttach() {
        }

        override fun onDetach() {
        }

        override fun onErrorEvent(event: String?, code: Int) {
            Logc.e(TAG, "camera error: $event $code")
        }
    }

    private val printListener = object : PrintHelper.PrintConncetListener {
        override fun onConnect(code: Int) {
            Logc.e(TAG, "printer connect: $code")
        }

        override fun onDisConnect(code: Int) {
            Logc.e(TAG, "printer disconnect: $code")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWorkerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Paired with doDestroySpeechSynthesizer in onDestroy.
        viewModel.voiceManager.init()
        // Opened here and closed in onDestroy; open results and errors reach deviceListener.
        GarvanoSdkApi.getApi().open(this, deviceListener)
        // The first FaceManager is made with this activity, which activation reports to.
        FaceManager.getInstance(this).activeFace(AppConstant.FACE_APP_ID, AppConstant.FACE_SDK_KEY,
            ActiveListener { code, success, message -> Logc.e(TAG, "face active: $code $success $message") })
        // The same printListener instance is passed to disConnectUsbPrint in onDestroy, so it has
        // to stay this field rather than a new object.
        PrintHelper.getInstance().connectUSBprint(this, printListener)
        // Only the first presentation display is used. Without one, presentation stays null and
        // the ?. in onDestroy skips dismiss.
        getSystemService(DisplayManager::class.java)
            .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).firstOrNull()
            ?.let { presentation = SeniorPresentation(this, viewModel, it).apply { show() } }

        // The it == true check treats null and false alike. Because this activity is the
        // observer's owner, delivery stops once it is destroyed.
        viewModel.showVoiceErrorTipDialog.observe(this) {
            if (it == true) {
                VoiceErrorTipDialog.showDialog(this, true)
            }
        }
    }

    /**
     * The login screen asks for its permissions through this activity: the answer goes on to the
     * fragments shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each fragment in the nav host gets every result whatever its request code, so a fragment
        // must check the code itself.
        navHost().childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The server refused the login (no permission): back to the login screen.
     */
    override fun onLoginoutListener(callStr: String?) {
        super.onLoginoutListener(callStr)
        // Pushes the login destination onto the current back stack; no pop options are given.
        navHost().navController.navigate(R.id.login_fragment)
    }

    override fun onDestroy() {
        // Dismissed before the activity goes, because the presentation was built with this
        // activity as its context.
        presentation?.dismiss()
        viewModel.voiceManager.doDestroySpeechSynthesizer()
        FaceManager.getInstance(this).onDestroy()
        GarvanoSdkApi.getApi().close()
        PrintHelper.getInstance().disConnectUsbPrint(printListener)
        TemperatureHelper.getInstance().close()
        super.onDestroy()
    }

    /**
     * The as cast throws if the R.id.navHost container does not hold a NavHostFragment.
     */
    private fun navHost() = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
}
