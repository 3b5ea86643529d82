/*
 * Takes a two-dish order to the commit screen and checks what submitting it does: the order the
 * server records, the receipt printed, the advert on the senior's display, and the return to the
 * menu with the order emptied. Other tests cover going back before the success tip closes, a
 * failed submission with its retry dialog, and the codes the radio buttons set in the view model.
 * Waits use the printer's job list or the server's order list, counted beforehand so earlier
 * entries do not count.
 */
package com.calsalio.repast.fragment

import android.view.View
import android.widget.TextView
import com.calsalio.repast.Counter
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.view.PromptDialog
import com.szsicod.print.escpos.PrinterAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class CommitOrderFragmentTest {

    @After
    fun close() {
        // A success or failure tip may still be up when a test ends, so it is hidden before the
        // activities close.
        PromptDialog.hideTipDialog()
        Kiosk.close()
    }

    /** Chen Guilan's order of soup and porridge (on the menu at every meal), taken to the commit screen. */
    private fun toCommit(): WorkerActivity {
        val activity = Counter.open()
        Counter.pickSenior(activity, "Chen Guilan")
        Counter.tapDish(activity.findViewById(R.id.listWorkerMenu), "Tomato egg soup")
        Counter.tapDish(activity.findViewById(R.id.listWorkerMenu), "Millet porridge")
        activity.findViewById<View>(R.id.tvConfirmOrder).performClick()
        Kiosk.idle()
        assertEquals(R.id.commit_order_fragment, Kiosk.destination(activity))
        return activity
    }

    @Test
    fun anOrderIsSentPrintedAndFinishedOnBothScreens() {
        val activity = toCommit()
        // The counts are taken first, so the new order's index and the growth in printed jobs
        // belong to this test.
        val orders = Kiosk.server.orders().size()
        val printed = PrinterAPI.getInstance().printed.size
        // Dining radio 2 and payment radio 1 give dining code 2 and payment code 0, as the last
        // test shows. The server receives these as distributionSetId and payMethod.
        activity.findViewById<View>(R.id.rbDiningWay2).performClick()
        activity.findViewById<View>(R.id.rbPaymentWay1).performClick()
        activity.findViewById<View>(R.id.tvCommitOrder).performClick()
        Kiosk.idleUntil { PrinterAPI.getInstance().printed.size > printed }

        val order = Kiosk.server.orders()[orders].asJsonObject
        assertEquals(1001, order["consumerId"].asInt)
        assertEquals(2, order["distributionSetId"].asInt)
        assertEquals(0, order["payMethod"].asInt)
        // goodsName lists each dish as its name in double angle brackets times its count,
        // comma-joined, with porridge first although soup was tapped first.
        assertEquals("<<Millet porridge>>*1,<<Tomato egg soup>>*1", order["goodsName"].asString)
        assertEquals(View.VISIBLE, Counter.senior(activity).binding.dialogAdvert.root.visibility)
        assertEquals("4.5元", Counter.senior(activity).binding.dialogAdvert.tvAdvertInfoValue1.text.toString())

        // Three seconds on the main looper runs the delayed finish: back to the menu, the order
        // emptied and the senior's header hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(R.id.menu_order_fragment, Kiosk.destination(activity))
        assertEquals(emptyList<Any>(), Counter.viewModel(activity).orderMenuList.value)
        assertEquals(View.GONE, Counter.senior(activity).binding.llHeadContainer.visibility)
    }

    @Test
    fun goingBackBeforeTheSuccessTipClosesFinishesTheOrder() {
        val activity = toCommit()
        val printed = PrinterAPI.getInstance().printed.size
        activity.findViewById<View>(R.id.tvCommitOrder).performClick()
        Kiosk.idleUntil { PrinterAPI.getInstance().printed.size > printed }
        // The success tip is dismissed by hand and the title tapped to go back, yet the order
        // still finishes as when the tip closes itself.
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<View>(R.id.llTitle).performClick()
        Kiosk.idle()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(R.id.menu_order_fragment, Kiosk.destination(activity))
        assertEquals(emptyList<Any>(), Counter.viewModel(activity).orderMenuList.value)
    }

    @Test
    fun aFailedSubmissionOffersToSubmitAgain() {
        val activity = toCommit()
        val orders = Kiosk.server.orders().size()
        // The server fails the next request with status 500, so the first submission fails and the
        // commit state becomes 3.
        Kiosk.server.failNext(500)
        activity.findViewById<View>(R.id.tvCommitOrder).performClick()
        Kiosk.idleUntil { Counter.viewModel(activity).orderCommitState.value == 3 }
        val retry = ShadowDialog.getLatestDialog()
        assertEquals("提交订单失败，可再次提交订单", retry.findViewById<TextView>(R.id.tvContent).text.toString())

        // Confirming the retry dialog sends the order again, and this time it reaches the server.
        retry.findViewById<View>(R.id.tvConfirm).performClick()
        Kiosk.idleUntil { Kiosk.server.orders().size() > orders }
        assertNotNull(Kiosk.server.orders()[orders])
    }

    @Test
    fun theRadiosGiveTheDiningAndPaymentCodes() {
        val activity = toCommit()
        val viewModel = Counter.viewModel(activity)
        // Each pair is read right after its click, so the dining code stays at its last value
        // while the payment radios change only the second code. Payment radio 2 gives 2, the same
        // value seen before any payment click.
        val codes = listOf(R.id.rbDiningWay2, R.id.rbDiningWay1, R.id.rbPaymentWay1, R.id.rbPaymentWay3, R.id.rbPaymentWay2).map {
            activity.findViewById<View>(it).performClick()
            "${viewModel.diningWay}/${viewModel.orderPayType}"
        }
        assertEquals(listOf("2/2", "1/2", "1/0", "1/4", "1/2"), codes)
    }
}
