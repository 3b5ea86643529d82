package com.calsalio.repast.view

import android.os.SystemClock
import android.view.View

/**
 * A click listener for a hidden entry: onClickValid runs on the fifth tap, each tap coming within
 * a second of the one before.
 */
abstract class MultiClickListener : View.OnClickListener {
    private var clicks = 0
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        clicks = if (now - lastClick <= INTERVAL) clicks + 1 else 1
        lastClick = now
        if (clicks >= COUNT) {
            clicks = 0
            onClickValid(v)
        }
    }

    abstract fun onClickValid(view: View)

    companion object {
        private const val COUNT = 5
        private const val INTERVAL = 1000L
    }
}
