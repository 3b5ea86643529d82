/*
 * Checks the advert counter. Given 2.1 s of main-looper time, startAnim ends on a five-digit
 * number with a thousands comma and stores it under "advertNumber". The next run counts on from
 * that stored number.
 */
package com.calsalio.repast.view

import android.app.Activity
import android.os.Looper
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.databinding.DialogAdvertBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnimNumViewTest {

    /** The advert's counter as the senior display starts it when an order is done. */
    @Test
    fun theAdvertCounterCountsOnFromTheNumberItKept() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val counter = DialogAdvertBinding.inflate(activity.layoutInflater).tvAdvertNum
        fun count(): Int {
            counter.startAnim()
            // 2100 ms lets the animation finish before the text is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
            assertTrue(counter.text.matches(Regex("\\d{2},\\d{3}")))
            // The comma is dropped before parsing; for example, "20,235" gives 20235.
            return counter.text.toString().replace(",", "").toInt()
        }
        val first = count()
        assertTrue(first in 20229..20243)
        assertEquals(first, SharePreferencesUtil.getInt(activity, "advertNumber"))
        // The second run starts from the stored number and adds 5 to 19.
        assertTrue(count() - first in 5..19)
    }
}
