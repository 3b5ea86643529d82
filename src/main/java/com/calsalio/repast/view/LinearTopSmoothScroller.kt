package com.calsalio.repast.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the target item to the top of the list (or to the bottom when top is false).
 */
class LinearTopSmoothScroller(context: Context?, private val top: Boolean) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = if (top) SNAP_TO_START else SNAP_TO_END
}
