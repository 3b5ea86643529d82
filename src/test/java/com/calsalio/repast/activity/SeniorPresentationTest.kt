package com.calsalio.repast.activity

import android.view.View
import com.calsalio.repast.Kiosk
import com.iflytek.cloud.SpeechSynthesizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SeniorPresentationTest {
    @Test
    fun explore() {
        Kiosk.addSecondDisplay()
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        activity.getSystemService(android.hardware.display.DisplayManager::class.java).displays.forEach { println("display ${it.displayId} flags=${it.flags} type=${ReflectionHelpers.callInstanceMethod<Int>(it, "getType")}") }
        println("pres " + activity.getSystemService(android.hardware.display.DisplayManager::class.java).getDisplays(android.hardware.display.DisplayManager.DISPLAY_CATEGORY_PRESENTATION).size)
        val p = ReflectionHelpers.getField<SeniorPresentation?>(activity, "presentation")
        println("presentation: $p shown=${p?.isShowing}")
        println("guide " + (p!!.binding.dialogGuide.root.visibility == View.VISIBLE))
        Kiosk.logIn(activity)
        Kiosk.idleUntil { activity.viewModelStore.keys().isNotEmpty() && p.viewModel.seniorMenuList.value != null }
        println("spoken " + SpeechSynthesizer.SPOKEN)
        println("listMenu " + p.binding.listMenu.adapter?.itemCount + " " + p.binding.listMenu.childCount)
    }
}
