package com.calsalio.repast

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.calsalio.repast.activity.SeniorPresentation
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.viewmodels.WorkerViewModel
import com.garvano.usblite.sdk.FreshSdk
import org.robolectric.util.ReflectionHelpers

/**
 * The worker's counter with the senior's display beside it: what the order, display, temperature,
 * face and voice tests do there, as a worker taps it.
 */
object Counter {
    /** The kiosk started on its two screens, the worker logged in and the day's menu shown. */
    fun open(): WorkerActivity {
        FreshSdk.reset()
        Kiosk.addSecondDisplay()
        Kiosk.pointAtServer()
        val activity = Kiosk.launch()
        Kiosk.logIn(activity)
        Kiosk.idleUntil { viewModel(activity).seniorMenuList.value != null }
        return activity
    }

    fun viewModel(activity: WorkerActivity) = ViewModelProvider(activity)[WorkerViewModel::class.java]

    fun senior(activity: WorkerActivity): SeniorPresentation = ReflectionHelpers.getField(activity, "presentation")

    /** Looks the senior up by name in the search box and picks the first result. */
    fun pickSenior(activity: WorkerActivity, name: String) {
        activity.findViewById<TextView>(R.id.edSearch).text = name
        Kiosk.idleUntil { shown(activity.findViewById<View>(R.id.listSeniorList), name) != null }
        (shown(activity.findViewById<View>(R.id.listSeniorList), name)!!.parent as View).performClick()
        Kiosk.idleUntil { viewModel(activity).showRecommendLoading.value == false }
    }

    /** Taps the picture of the dish named [dish] in [list], scrolling the list to it. */
    fun tapDish(list: RecyclerView, dish: String) {
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            Kiosk.idle()
            val name = shown(list, dish) ?: continue
            (name.parent as View).findViewById<View>(R.id.ivMenuPic).performClick()
            Kiosk.idle()
            return
        }
        error("no $dish")
    }

    /** The shown text view under [view] that says [text]. */
    fun shown(view: View?, text: String): TextView? = when {
        view == null || !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> null
    }
}
