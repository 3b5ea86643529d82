/*
 * Checks the speech error path. With start code 11200 the launch's spoken guide fails, which shows
 * the voice error tip and sets VOICE_ERROR. After "no longer remind", a failure leaves
 * showVoiceErrorTipDialog false. A success with code 0 speaks the text and clears both VOICE_ERROR
 * and NO_LONGER_REMIND.
 */
package com.calsalio.repast.utils

import android.widget.TextView
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.Counter
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.constant.AppConstant
import com.iflytek.cloud.SpeechSynthesizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VoiceManagerTest {

    @After
    fun speakAgain() {
        Kiosk.close()
        SpeechSynthesizer.START_CODE = 0
    }

    @Test
    fun theGuideIsSpokenAndAnEngineErrorBringsUpTheTip() {
        SpeechSynthesizer.START_CODE = 11200
        Kiosk.addSecondDisplay()
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        Kiosk.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent) != null }
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.voice_error_tip), tip.findViewById<TextView>(R.id.tvContent).text.toString())
        assertTrue(SharePreferencesUtil.getBoolean(activity, AppConstant.VOICE_ERROR))

        tip.findViewById<TextView>(R.id.tvNoLongerRemind).performClick()
        val viewModel = Counter.viewModel(activity)
        // Set to false first, so the check below passes only if the failed speech does not raise
        // it again.
        viewModel.showVoiceErrorTipDialog.value = false
        viewModel.voiceManager.doStartSpeechSynthesizer("体温正常", viewModel)
        Kiosk.idle()
        assertFalse(viewModel.showVoiceErrorTipDialog.value!!)

        SpeechSynthesizer.START_CODE = 0
        // With code 0 the text is recorded as spoken at once, before any idling.
        viewModel.voiceManager.doStartSpeechSynthesizer("体温正常", viewModel)
        assertEquals("体温正常", SpeechSynthesizer.SPOKEN.last())
        assertFalse(SharePreferencesUtil.getBoolean(activity, AppConstant.VOICE_ERROR))
        assertFalse(SharePreferencesUtil.getBoolean(activity, AppConstant.NO_LONGER_REMIND))
    }
}
