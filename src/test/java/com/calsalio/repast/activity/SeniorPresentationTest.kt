/*
 * Drives the senior's presentation on the second display from the worker's counter. The serial
 * port, face engine, speech engine and camera frames are set through static fields that each test
 * fills and the After step resets. Each test opens the counter logged in with the menu loaded,
 * acts through clicks on either screen or direct frame calls, and checks the presentation's
 * binding views, the view model's LiveData, the phrases spoken and what the server stored. Before
 * each test the spoken list and the face manager singleton are cleared. After it the activities
 * are closed, then the statics are restored.
 */
package com.calsalio.repast.activity

import android.content.Context
import android.graphics.Rect
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android_serialport_api.SerialPort
import com.arcsoft.face.FaceEngine
import com.calsalio.arcsdk.FaceManager
import com.calsalio.repast.Counter
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.garvano.usblite.param.DTFrameStreamBean
import com.garvano.usblite.param.DTFrameStreamBean.IMAGE_TYPE
import com.garvano.usblite.sdk.NativeGarvanoSdk
import com.iflytek.cloud.SpeechSynthesizer
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class SeniorPresentationTest {
    /**
     * The camera SDK's frame bytes as the run starts. Tests derive face frames from this copy, and
     * it is put back after each test.
     */
    private val grey = NativeGarvanoSdk.RGB

    @Before
    fun freshDevices() {
        // The spoken list is static and outlives a test, so a phrase left from an earlier test
        // would otherwise satisfy spoken().
        SpeechSynthesizer.SPOKEN.clear()
        // The face manager keeps the first context it is given: the kiosk's activity.
        ReflectionHelpers.setStaticField(FaceManager::class.java, "instance", null)
    }

    @After
    fun unplug() {
        // Ends the launched activities and unregisters the camera's USB receiver first. Then each
        // static input goes back to its default: no serial answer, no faces, the saved frame, and
        // the system clock for Joda time.
        Kiosk.close()
        SerialPort.ANSWER = ByteArray(0)
        FaceEngine.FACES = listOf()
        NativeGarvanoSdk.RGB = grey
        DateTimeUtils.setCurrentMillisSystem()
    }

    /**
     * Reads while holding the list's own lock, so a check never overlaps a write made under that
     * lock while idleUntil polls.
     */
    private fun spoken(text: String) = synchronized(SpeechSynthesizer.SPOKEN) { text in SpeechSynthesizer.SPOKEN }

    /**
     * Searches only views that are shown, so text inside a hidden dialog or a gone list does not
     * count.
     */
    private fun shows(view: View?, text: String) = Counter.shown(view, text) != null

    private fun visible(view: View) = view.visibility == View.VISIBLE

    private fun attachCamera() {
        // Builds a USB device with the 3D camera's properties and registers it in the shadow
        // UsbManager with permission granted. Tests that never call this run without a camera.
        val camera = UsbDevice.Builder("/dev/bus/usb/001/005", 0x3251, 0x1900, 0, 0, 0, "garvano", "3D camera",
            "1.0", arrayOf<UsbConfiguration>(), "SN1", false, false, false, false, true)
            .build(object : IUsbSerialReader.Stub() {
                // The builder needs a serial reader; this one answers the same serial the builder
                // was given.
                override fun getSerial(packageName: String?) = "SN1"
            })
        val usb = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
        shadowOf(usb).addOrUpdateUsbDevice(camera, true)
    }

    @Test
    fun theSeniorsDisplayShowsGuideHeaderMenusOrderAndConfirmation() {
        val activity = Counter.open()
        val senior = Counter.senior(activity).binding
        // Right after opening, before any senior is picked, the guide dialog covers the senior's
        // display, the first voice prompt has been spoken and the full menu list is shown.
        assertTrue(visible(senior.dialogGuide.root))
        assertTrue(spoken(activity.getString(R.string.voice_info_1)))
        assertTrue(shows(senior.listMenu, "Rice"))

        // Picking a senior hides the guide and the full menu. It shows the header with name, an
        // unmeasured temperature, subsidy and balance, and splits the menu into the supply and
        // other lists.
        Counter.pickSenior(activity, "Chen Guilan")
        assertEquals(View.GONE, senior.dialogGuide.root.visibility)
        assertEquals("Chen Guilan", senior.tvUserName.text.toString())
        assertEquals("体温：未测量", senior.tvUserTemp.text.toString())
        assertEquals("助餐补贴：5元   预存账户：200元", senior.tvUserInfo.text.toString())
        assertTrue(shows(senior.listSupplyMenu, "Tomato egg soup"))
        assertTrue(shows(senior.listOtherMenu, "Rice"))
        assertEquals(View.GONE, senior.listMenu.visibility)

        // A tap on the worker's menu list adds the dish to the order, and the senior's order list
        // mirrors it with a subsidy row.
        Counter.tapDish(activity.findViewById(R.id.listWorkerMenu), "Tomato egg soup")
        assertTrue(shows(senior.listSeniorOrder, "Tomato egg soup"))
        assertTrue(shows(senior.listSeniorOrder, "助餐补贴"))
        val tail = senior.tvPayMoney.parent as ViewGroup // the row reads as shown: count, label, amount
        // The total row's text views are joined in view order, so one assertion checks count,
        // label and amount exactly as they sit side by side.
        assertEquals("共1件${activity.getString(R.string.total_pay)}0元",
            (0 until tail.childCount).joinToString("") { (tail.getChildAt(it) as TextView).text })

        // Confirming on the worker screen opens the confirmation dialog on the senior's display,
        // and tapping the title bar closes it again.
        activity.findViewById<View>(R.id.tvConfirmOrder).performClick()
        Kiosk.idle()
        assertTrue(visible(senior.dialogConfirmOrder.root))
        assertTrue(shows(senior.dialogConfirmOrder.listOrderMenu, "Tomato egg soup"))
        activity.findViewById<View>(R.id.llTitle).performClick()
        Kiosk.idle()
        assertEquals(View.GONE, senior.dialogConfirmOrder.root.visibility)
    }

    @Test
    fun aSeniorIsGreetedOnTheirBirthday() {
        // Joda time is pinned to 2 November of the current year, which the assertions treat as
        // this senior's birthday. The After step restores the system clock.
        DateTimeUtils.setCurrentMillisFixed(DateTime().withDate(DateTime().year, 11, 2).millis)
        val activity = Counter.open()
        val senior = Counter.senior(activity).binding
        Counter.pickSenior(activity, "Liu Jianguo")
        assertTrue(visible(senior.ivBirthdayHat))
        assertTrue(visible(senior.dialogBirthdayReminder.root))
        // The greeting is polled for rather than asserted at once, because speech can arrive after
        // the dialogs show.
        Kiosk.idleUntil { spoken("Liu Jianguo，今天是您的生日，Happy birthday, Mr Liu") }

        // Advancing the main looper's clock by five seconds runs the delayed task that hides the
        // reminder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, senior.dialogBirthdayReminder.root.visibility)
    }

    @Test
    fun aSeniorWithNoBirthDateIsNotGreeted() {
        // 1 June is a different day from the date the birthday test uses. The birth date is then
        // cleared to check the null case.
        DateTimeUtils.setCurrentMillisFixed(DateTime().withDate(DateTime().year, 6, 1).millis)
        val activity = Counter.open()
        val senior = Counter.senior(activity).binding
        Counter.pickSenior(activity, "Liu Jianguo")
        val viewModel = Counter.viewModel(activity)
        // Posting a copy with a null birth date makes the observers run again with no date; the
        // hat and the reminder stay gone.
        viewModel.seniorInfo.value = viewModel.seniorInfo.value!!.copy(dateOfBirth = null)
        Kiosk.idle()
        assertEquals(View.GONE, senior.ivBirthdayHat.visibility)
        assertEquals(View.GONE, senior.dialogBirthdayReminder.root.visibility)
    }

    @Test
    fun aDishTouchedOnTheSeniorsDisplayIsOrderedOrShownFirstWhenRestricted() {
        val activity = Counter.open()
        val viewModel = Counter.viewModel(activity)
        val senior = Counter.senior(activity).binding
        // With no senior picked, touching a dish on the senior's display orders it at once. It
        // also shows the dish in the worker's order list and speaks its name.
        Counter.tapDish(senior.listMenu, "Tomato egg soup")
        assertEquals(listOf("Tomato egg soup"), viewModel.orderMenuList.value!!.map { it.foodName })
        assertTrue(shows(activity.findViewById(R.id.listMenuOrder), "Tomato egg soup"))
        assertTrue(spoken("Tomato egg soup"))

        Counter.pickSenior(activity, "Chen Guilan")
        // Once a senior is picked, touching this dish in the other list does not order it. Instead
        // a detail dialog with a reason opens, and only its add button puts the dish in the order.
        Counter.tapDish(senior.listOtherMenu, "Rice")
        assertEquals(listOf<String>(), viewModel.orderMenuList.value!!.map { it.foodName })
        assertTrue(visible(senior.dialogMenuDetail.root))
        assertTrue(visible(senior.dialogMenuDetail.tvReason))
        senior.dialogMenuDetail.tvDialogMenuAdd.performClick()
        Kiosk.idle()
        assertEquals(listOf("Rice"), viewModel.orderMenuList.value!!.map { it.foodName })
    }

    @Test
    fun theTemperatureIsMeasuredShownSavedAndSpoken() {
        // A canned serial answer is set before opening. The counter reads it when a senior is
        // picked, and the assertion below gives the reading the app shows for it.
        SerialPort.ANSWER = byteArrayOf(0x1A, 0x00, 0x4C, 0x0E)
        val activity = Counter.open()
        // The saved temperatures are counted first, so the new record is found by index whatever
        // earlier tests in the process saved.
        val saved = Kiosk.server.temperatures().size()
        Counter.pickSenior(activity, "Chen Guilan")
        Kiosk.idleUntil { Kiosk.server.temperatures().size() > saved }

        assertEquals("体温：36.6℃", Counter.senior(activity).binding.tvUserTemp.text.toString())
        val record = Kiosk.server.temperatures()[saved].asJsonObject
        // Both fields are read as strings and joined, so one assertion checks the senior's id and
        // the reading together.
        assertEquals("1001 36.6", "${record["consumerId"].asString} ${record["templature"].asString}")
        assertTrue(spoken("体温正常"))
    }

    @Test
    fun feverBeginsAt37Point3() {
        val activity = Counter.open()
        // Two serial answers are measured in turn, each by tapping tvOrder. The spoken list is
        // cleared before each, so last() holds that reading's verdict.
        val heard = listOf(byteArrayOf(0x1A, 0x00, 0x91.toByte(), 0x0E), byteArrayOf(0x1A, 0x00, 0x92.toByte(), 0x0E)).map {
            SpeechSynthesizer.SPOKEN.clear()
            SerialPort.ANSWER = it
            activity.findViewById<View>(R.id.tvOrder).performClick()
            Kiosk.idleUntil { spoken("体温正常") || spoken("体温异常") }
            "${Counter.viewModel(activity).temp.value} ${SpeechSynthesizer.SPOKEN.last()}"
        }
        // These are the readings on either side of the threshold: 37.29 is still normal and 37.3
        // is abnormal, so the comparison includes 37.3 itself.
        assertEquals(listOf("37.29 体温正常", "37.3 体温异常"), heard)
    }

    @Test
    fun faceRecognitionStreamsFramesToTheEngineWhoseActivationIsRefused() {
        // The camera is registered before the counter opens, so it is already present when the
        // activity starts.
        attachCamera()
        val activity = Counter.open()
        val face = Counter.senior(activity).binding.dialogFaceRecognition
        activity.findViewById<View>(R.id.tvOpenOrClose).performClick()
        // The test waits first for a frame to reach the renderer, then for the face manager to
        // hold a feature-extract listener, which shows that frames went on to detection.
        Kiosk.idleUntil { face.surfaceView.currentRenderer.frame != null }
        val faceManager = FaceManager.getInstance(activity)
        Kiosk.idleUntil { ReflectionHelpers.getField<Any?>(faceManager, "faceFetureExtractListener") != null }

        // Activation stays refused, so isActive is false. Even so, recognition state 1, the
        // portrait, the close button, the toggle's label and the scan tip all show.
        assertEquals(false, ReflectionHelpers.getField(faceManager, "isActive"))
        assertEquals(1, Counter.viewModel(activity).recognitionState.value)
        assertTrue(visible(face.root) && visible(face.ivFacePortrait) && visible(face.tvCloseRecognition))
        assertEquals("关闭人脸识别", activity.findViewById<TextView>(R.id.tvOpenOrClose).text.toString())
        assertEquals(activity.getString(R.string.face_recognition_tips1), activity.findViewById<TextView>(R.id.tvScanTips).text.toString())

        face.tvCloseRecognition.performClick()
        Kiosk.idle()
        assertEquals(View.GONE, face.root.visibility)
    }

    /** Begins behind the licence check: the face manager is marked active as a refused activation never does. */
    @Test
    fun aKnownFaceIsRecognisedAndAnUnknownOneIsNot() {
        attachCamera()
        val activity = Counter.open()
        val viewModel = Counter.viewModel(activity)
        val face = Counter.senior(activity).binding.dialogFaceRecognition
        // With isActive forced on, the engine's face list is given one rectangle, so each frame
        // carries one face.
        ReflectionHelpers.setField(FaceManager.getInstance(activity), "isActive", true)
        FaceEngine.FACES = listOf(Rect(0, 0, 3, 1))
        val states = mutableListOf<Int>()
        // Every value is recorded, repeats included, starting with the value held when the
        // observer is added.
        viewModel.recognitionState.observeForever { states.add(it) }
        fun look(feature: String, again: Int) {
            // Each look writes the feature text over the start of a copy of the grey frame, so the
            // two looks send different frames. Copying leaves the saved grey bytes unchanged for
            // the After step.
            NativeGarvanoSdk.RGB = grey.copyOf().also { feature.toByteArray().copyInto(it) }
            activity.findViewById<View>(again).performClick()
            // A state of 3 or more ends a look: 3 after the known face and 4 after the unknown
            // one, as the last assertion shows.
            Kiosk.idleUntil { states.last() >= 3 }
        }

        look("face-1001", R.id.tvOpenOrClose)
        assertTrue(visible(face.tvRecognitionState))
        assertEquals("Chen Guilan", viewModel.seniorInfo.value?.seniorName)
        // Two seconds after a match, the recognition dialog has hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, face.root.visibility)
        Kiosk.idleUntil { spoken(activity.getString(R.string.voice_info_2)) }

        look("face-9999", R.id.tvAgain)
        assertTrue(visible(face.tvRecognitionFail))
        assertNull(viewModel.seniorInfo.value)
        // Consecutive repeats are dropped, so each look must step through 0, 1 and 2. It then ends
        // in 3 for a match or 4 for none, and the cycle starts again at 0.
        assertEquals(listOf(0, 1, 2, 3, 0, 1, 2, 4), states.filterIndexed { i, s -> i == 0 || s != states[i - 1] })
    }

    @Test
    fun detectionWaitsForRgbIrAndDepthOfOneFrame() {
        val activity = Counter.open()
        val presentation = Counter.senior(activity)
        val faceManager = FaceManager.getInstance(activity)
        // State 1 is set directly, so frames are taken for detection without a camera or a click.
        Counter.viewModel(activity).recognitionState.value = 1
        // Frames go straight to the presentation's callback with a type, a frame index and the
        // grey bytes.
        fun frame(type: IMAGE_TYPE, index: Int) = presentation.onFrame(DTFrameStreamBean(type, index, grey))

        frame(IMAGE_TYPE.RGB, 1)
        frame(IMAGE_TYPE.IR, 1)
        // RGB and IR of frame 1 with depth of frame 2 make no complete set, so after a short wait
        // no listener has been set.
        frame(IMAGE_TYPE.DEPTH, 2)
        Thread.sleep(200)
        assertNull(ReflectionHelpers.getField(faceManager, "faceFetureExtractListener"))
        // Depth of frame 1 completes the set, and detection reaches the face manager.
        frame(IMAGE_TYPE.DEPTH, 1)
        Kiosk.idleUntil { ReflectionHelpers.getField<Any?>(faceManager, "faceFetureExtractListener") != null }
        assertNotNull(ReflectionHelpers.getField(faceManager, "faceFetureExtractListener"))
    }
}
