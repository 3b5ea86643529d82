/*
 * Speaks text through the iFlytek SpeechSynthesizer and records failures for the UI. init sets
 * voice parameters on the lazily created engine. doStartSpeechSynthesizer decides whether a
 * request plays now, waits or is dropped. startSpeaking then plays it and stores the result in
 * shared preferences. The volatile isForcePlayComplete flag marks a forced announcement in
 * progress. It is shared by callers, background wait threads, the completion callback and
 * main-thread timers.
 */
package com.calsalio.repast.utils

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.log.Logc
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.viewmodels.WorkerViewModel
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener

import kotlin.concurrent.thread

/**
 * 语音播报工具类
 */
class VoiceManager(val application: Application) {

    companion object {
        const val TAG = "VoiceManager"
    }

    /**
     * Created on first access, including from doDestroySpeechSynthesizer if nothing was spoken
     * before.
     */
    private val speechSynthesizer by lazy { //延迟初始化
        SpeechSynthesizer.createSynthesizer(application.baseContext) { code ->
            Logc.d(TAG, "InitListener init() code = $code")
        }
    }

    private val synthesizerListener = object : SynthesizerListener {
        override fun onSpeakBegin() {

        }

        override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {

        }

        override fun onSpeakPaused() {
        }

        override fun onSpeakResumed() {
        }

        override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
        }

        // Clears the forced flag whether or not an error is reported, which lets waiting forced
        // requests proceed.
        override fun onCompleted(error: SpeechError?) {
            Logc.e("-------onCompleted----" + System.currentTimeMillis())
            if (isForcePlayComplete) {
                isForcePlayComplete = false;
            }
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {

        }
    }

    @Volatile
    var isForcePlayComplete = false

    /**
     * Incremented per forced play, so a delayed timer clears the flag only if no newer forced play
     * has started since.
     */
    @Volatile
    private var forcePlayId = 0
    fun init() {
        speechSynthesizer.setParameter("params", null);
        speechSynthesizer.setParameter("engine_type", "cloud");
        speechSynthesizer.setParameter("voice_name", "aisjiuxu");
        speechSynthesizer.setParameter("speed", "50");
        speechSynthesizer.setParameter("pitch", "50");
        speechSynthesizer.setParameter("volume", "50");
        speechSynthesizer.setParameter("stream_type", "3");
        speechSynthesizer.setParameter("request_audio_focus", "true");
        speechSynthesizer.setParameter("audio_format", "wav");
        speechSynthesizer.setParameter("tts_audio_path", null);
    }


    fun doStartSpeechSynthesizer(
        text: String?,
        viewModel: WorkerViewModel,
        isForce: Boolean = false,
        cancelSpeak: Boolean = false
    ) {
        if (TextUtils.isEmpty(text)) {
            Logc.e(TAG, "text is null")
            return
        }
        // cancelSpeak drops the guard, so this request starts at once, and startSpeaking cuts off
        // whatever is playing.
        if (cancelSpeak) {
            isForcePlayComplete = false;
        }
        // While a forced play runs, a normal request is dropped and a forced one waits.
        if (isForcePlayComplete) {
            if (isForce) {
                //等待当前强制播报结束后再播报
                thread {
                    while (true) {
                        // Check and start happen under one lock, and startSpeaking sets the flag
                        // back to true inside it. So among several waiting threads, only one
                        // starts per completion and the rest keep polling every second.
                        synchronized(this@VoiceManager) {
                            if (!isForcePlayComplete) {
                                startSpeaking(
                                    text,
                                    viewModel,
                                    isForce
                                )
                                return@thread
                            }
                        }
                        Thread.sleep(1000);
                    }
                }
            }
            return
        }

        startSpeaking(
            text,
            viewModel,
            isForce
        )

    }

    private fun startSpeaking(
        text: String?,
        viewModel: WorkerViewModel,
        isForce: Boolean = false
    ) {
        // A normal play sets the flag to false, so it never blocks later requests.
        isForcePlayComplete = isForce;
        if (isForce) {
            // Only the birthday text (10 s) and the exact text 体温异常 (1 s) get a timeout; other
            // forced texts wait for onCompleted. Example: a birthday play takes id 1; another
            // forced play takes id 2 at 3 s; at 10 s the timer sees 2 ≠ 1 and leaves the flag
            // alone.
            val id = ++forcePlayId
            if (text?.contains("今天是您的生日") == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (forcePlayId == id) {
                        isForcePlayComplete = false
                    }
                }, 10000)

            } else if (text == "体温异常") {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (forcePlayId == id) {
                        isForcePlayComplete = false
                    }
                }, 1000)
            }
        }
        if (speechSynthesizer.isSpeaking) {
            speechSynthesizer.stopSpeaking()
        }
        val code = speechSynthesizer.startSpeaking(text, synthesizerListener)
        Logc.e(TAG, "doStartSpeechSynthesizer code:$code")
        if (code != 0) {
            // Only these two codes record the error and may show the dialog; other non-zero codes
            // are only logged.
            if (code == 11200 || code == 11201) {
                SharePreferencesUtil.putBoolean(
                    application.baseContext,
                    AppConstant.VOICE_ERROR,
                    true
                )

                val noLongerRemind: Boolean = SharePreferencesUtil.getBoolean(
                    application.baseContext,
                    AppConstant.NO_LONGER_REMIND
                )
                if (!noLongerRemind) {
                    // Posted to the main looper because startSpeaking may run on a background wait
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        viewModel.showVoiceErrorTipDialog.value = true
                    }
                }
            }
        } else {
            // A successful start clears all three flags, including NO_LONGER_REMIND, so a later
            // failure can show the dialog again.
            SharePreferencesUtil.putBoolean(
                application.baseContext,
                AppConstant.VOICE_ERROR,
                false
            )
            SharePreferencesUtil.putBoolean(
                application.baseContext,
                AppConstant.NO_LONGER_REMIND,
                false
            )
            SharePreferencesUtil.putBoolean(
                application.baseContext,
                AppConstant.HAVE_A_VIEW,
                false
            )
        }
    }

    fun doStopSpeechSynthesizer() {
        if (speechSynthesizer.isSpeaking) {
            speechSynthesizer.stopSpeaking()
        }
    }

    fun doDestroySpeechSynthesizer() {
        speechSynthesizer.stopSpeaking()
        speechSynthesizer.destroy()
    }
}
