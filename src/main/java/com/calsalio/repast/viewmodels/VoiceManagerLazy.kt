/*
 * Function object that builds a new VoiceManager from the stored Application whenever it is
 * invoked.
 */
package com.calsalio.repast.viewmodels

import android.app.Application

import com.calsalio.repast.utils.VoiceManager

/**
 * 语音播报
 */
internal class VoiceManagerLazy(private val application: Application) : () -> VoiceManager {
    override fun invoke(): VoiceManager {
        return VoiceManager(application)
    }

}
