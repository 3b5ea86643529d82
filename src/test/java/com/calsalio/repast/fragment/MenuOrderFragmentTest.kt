/*
 * Exercises the menu and ordering screen of a logged-in worker against the data the Kiosk server
 * returns. It covers canteen and organisation switching, label filters and pull-to-refresh, senior
 * search, the cart and its subsidy, paged order history, order detail and reprint, the speech
 * error tip, pictures, category grouping and an order over 1000. start logs in and waits until the
 * menu and its labels are shown. Most checks find shown views by their text, tap them, and use
 * reload to wait for seniorMenuList to be replaced before reading dishes or the server's last
 * request parameters. end resets the speech start code and the printer's record, both shared
 * across tests, before Kiosk.close.
 */
package com.calsalio.repast.fragment

import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.arcsdk.print.PrintContents
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.repast.Kiosk
import com.calsalio.repast.R
import com.calsalio.repast.activity.WorkerActivity
import com.calsalio.repast.adapter.WorkerMenuAdapter
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.data.GoodsGroupsBean
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.data.SeniorMenuListBean
import com.calsalio.repast.viewmodels.WorkerViewModel
import com.iflytek.cloud.SpeechSynthesizer
import com.szsicod.print.escpos.PrinterAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The menu screen of a worker logged in through the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class MenuOrderFragmentTest {
    /**
     * Set in start after login; vm comes from the activity's ViewModelStore, so it is the
     * activity-scoped instance.
     */
    private lateinit var activity: WorkerActivity
    private lateinit var vm: WorkerViewModel
    private lateinit var fragment: MenuOrderFragment

    @Before
    fun start() {
        Kiosk.pointAtServer()
        activity = Kiosk.launch()
        Kiosk.logIn(activity)
        vm = ViewModelProvider(activity)[WorkerViewModel::class.java]
        // The menu list is awaited before the fragment lookup and the labels after it, so every
        // test starts on a filled menu screen.
        Kiosk.idleUntil { vm.seniorMenuList.value != null }
        fragment = (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
            .childFragmentManager.fragments.first() as MenuOrderFragment
        Kiosk.idleUntil { texts(fragment.binding.listGoodsLabel).isNotEmpty() }
    }

    @After
    fun end() {
        SpeechSynthesizer.START_CODE = 0
        PrinterAPI.getInstance().printed.clear()
        Kiosk.close()
    }

    /**
     * Depth-first in child order, so cart assertions can compare texts in on-screen sequence; a
     * view that is not shown adds nothing, nor does its subtree, and empty texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Returns the first shown TextView, depth-first, whose whole text equals the given text, or
     * null; partial matches do not count.
     */
    private fun find(text: String, root: View = activity.window.decorView): TextView? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(text, root.getChildAt(it)) }
        else -> null
    }

    /** Taps the text: the view that shows it, or the nearest one around it that takes taps. */
    private fun click(text: String, root: View = activity.window.decorView) {
        // A text that is not found fails the test here through the non-null assertion.
        var view: View = find(text, root)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Idles after the tap so the screen's reaction has run before the caller asserts.
        Kiosk.idle()
    }

    /** Taps "加入" on a dish: the label lies on its picture, which takes the tap. */
    private fun add(name: String) {
        dish(name).findViewById<View>(R.id.ivMenuPic).performClick()
        Kiosk.idle()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * The named parameter of the last request sent to the path; the non-null assertion fails the
     * test if that path was never called.
     */
    private fun param(path: String, name: String) = Kiosk.server.lastRequest(path)!!.get(name)

    /**
     * Flattens every category's dishes in adapter order; for example, categories [d1, d3] and [d2]
     * give d1, d3, d2.
     */
    private fun dishes() = (fragment.binding.listWorkerMenu.adapter as WorkerMenuAdapter).let { a ->
        (0 until a.itemCount).flatMap { a.getData(it).list!!.map { dish -> dish.foodName } }
    }

    /** Runs [action] and waits for the menu that it has the app load. */
    private fun reload(action: () -> Unit) {
        val old = vm.seniorMenuList.value
        action()
        // Identity, not equality, is compared, so a reload that yields an equal menu still counts,
        // while an action that sets no new value never satisfies the wait.
        Kiosk.idleUntil { vm.seniorMenuList.value !== old }
    }

    /** The row of a dish in the menu, its category scrolled into view. */
    private fun dish(name: String): View {
        val adapter = fragment.binding.listWorkerMenu.adapter as WorkerMenuAdapter
        // The first category whose dishes include the name is scrolled to, so its inner list is
        // bound and the dish text can be found.
        val category = (0 until adapter.itemCount).first { i -> adapter.getData(i).list!!.any { it.foodName == name } }
        fragment.binding.listWorkerMenu.scrollToPosition(category)
        Kiosk.idle()
        var row: View = find(name, fragment.binding.listWorkerMenu)!!
        // Climbs until the parent is the inner RecyclerView listMenuList; the outer listWorkerMenu
        // is also a RecyclerView, so the id check keeps the walk from stopping at a category row.
        while (row.parent !is RecyclerView || (row.parent as View).id != R.id.listMenuList) row = row.parent as View
        return row
    }

    private fun search(name: String) {
        fragment.binding.edSearch.setText(name)
        // Typing the name starts the senior lookup; the name is then tapped in the results, which
        // reloads the menu.
        Kiosk.idleUntil { vm.seniorInfoList.value != null }
        reload { click(name, fragment.binding.listSeniorList) }
    }

    /** The cart's texts, once its list has taken the new rows (a shorter list is diffed on another thread). */
    private fun cart(): List<String> {
        var last = emptyList<String>()
        var same = 0
        // Done once the same texts are read on three checks after the one that first showed them;
        // for example, reads A, B, B, B, B leave same at 0, 0, 1, 2, 3 and return B.
        Kiosk.idleUntil { texts(fragment.binding.clOrderInfo).let { same = if (it == last) same + 1 else 0; last = it }; same == 3 }
        return last
    }

    /** A finger pulls the list down; the spinner's animation then runs on the frames drawn, and at its end the app is told. */
    private fun pull(view: ViewGroup) {
        val t = SystemClock.uptimeMillis()
        // Every event shares the time t. The finger goes down at y 10, moves in 20 steps of 40 to
        // 810 and lifts there, centred horizontally.
        fun touch(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (i in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + i * 40)
        touch(MotionEvent.ACTION_UP, 810f)
        // The spinner is the layout's first child that is not the list.
        val spinner = (0 until view.childCount).map { view.getChildAt(it) }.first { it !is RecyclerView }
        // drawChild is protected in ViewGroup, so reflection opens it; each of the three rounds
        // draws the spinner onto a bare Canvas and then advances the main looper by 300 ms.
        val frame = ViewGroup::class.java.getDeclaredMethod("drawChild", Canvas::class.java, View::class.java, Long::class.java)
        frame.isAccessible = true
        repeat(3) {
            frame.invoke(view, Canvas(), spinner, SystemClock.uptimeMillis())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
    }

    @Test
    fun theFirstCanteensMenuLoadsAndAnotherCanteenCanBePicked() {
        assertEquals("Sunshine Elder Canteen", fragment.binding.tvCanteen.text.toString())
        // The org id comes from the logged-in worker and the canteen id from the first canteen
        // listed.
        assertEquals("11", param("/v1/saas/senior/mealAsst/machine/listCanteenByOrgId", "orgId"))
        assertEquals("21", param("/v1/saas/senior/mealAsst/machine/listFoods", "canteenId"))
        assertTrue(texts(fragment.binding.listGoodsLabel).containsAll(listOf("Mild", "Soft", "Spicy")))
        assertTrue(dishes().containsAll(listOf("Tomato egg soup", "Rice", "Millet porridge")))
        assertTrue(texts(fragment.binding.listMenuType).contains("汤"))

        // Tapping the canteen name opens a picker dialog; a choice takes effect only on confirm,
        // which reloads the menu with canteen 22.
        click("Sunshine Elder Canteen")
        click("Sunshine Meal Point", dialog())
        reload { click(activity.getString(R.string.confirm), dialog()) }
        assertEquals("Sunshine Meal Point", fragment.binding.tvCanteen.text.toString())
        assertEquals("22", param("/v1/saas/senior/mealAsst/machine/listFoods", "canteenId"))
        assertTrue(dishes().contains("Rice"))
        assertFalse(dishes().contains("Steamed sea bass"))
    }

    @Test
    fun afterALogoutTheNextWorkerOfAnotherOrganisationGetsHisOwnCanteenAndMenu() {
        // Logging out takes exit plus confirm in a dialog; the second worker belongs to org 12 and
        // gets only that organisation's dish.
        click(activity.getString(R.string.exit))
        click(activity.getString(R.string.confirm), dialog())
        Kiosk.idleUntil { Kiosk.destination(activity) == R.id.login_fragment }
        reload { Kiosk.logIn(activity, "canteen02", "Canteen456") }
        assertEquals("Riverside Canteen", activity.findViewById<TextView>(R.id.tvCanteen).text.toString())
        assertEquals("12", param("/v1/saas/senior/mealAsst/machine/listFoods", "orgId"))
        assertEquals(listOf("Mapo tofu"), vm.seniorMenuList.value!!.dayFoodList!!.map { it.foodName })
    }

    @Test
    fun aLabelFiltersTheMenuUntilTappedAgainAndPullingDownRefreshesIt() {
        // Tapping a label sends its id 31 as labelIds and filters the dishes; a second tap clears
        // the filter with an empty labelIds.
        reload { click("Mild", fragment.binding.listGoodsLabel) }
        assertEquals("31", param("/v1/saas/senior/mealAsst/machine/listFoods", "labelIds"))
        assertTrue(dishes().contains("Tomato egg soup"))
        assertFalse(dishes().contains("Rice"))

        reload { click("Mild", fragment.binding.listGoodsLabel) }
        assertEquals("", param("/v1/saas/senior/mealAsst/machine/listFoods", "labelIds"))
        assertTrue(dishes().contains("Rice"))

        reload { pull(fragment.binding.swipeRefreshLayout) }
        // The extra idle lets the refresh finish, so the spinner is off when checked.
        Kiosk.idle()
        assertFalse(fragment.binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun aSeniorIsFoundByNameAndPickedForTheirMenu() {
        // Each typed name sends an oldParam lookup, and only matching seniors are listed.
        fragment.binding.edSearch.setText("Chen")
        Kiosk.idleUntil { vm.seniorInfoList.value != null }
        assertEquals("Chen", param("/v1/saas/senior/mealAsst/oldMan/getCanteenOldMan", "oldParam"))
        val found = texts(fragment.binding.listSeniorList)
        assertTrue(found.containsAll(listOf("Chen Guilan", "Chen Shuying")))
        assertFalse(found.contains("Liu Jianguo"))

        // Picking a senior shows their name and allowance, hides the results, reloads with their
        // id as oldManId and speaks voice_info_2.
        reload { click("Chen Guilan") }
        assertEquals("Chen Guilan", fragment.binding.tvUserName.text.toString())
        assertTrue(fragment.binding.tvUserInfo.text.startsWith("助餐补贴：5元"))
        assertFalse(fragment.binding.flSeniorList.isShown)
        assertEquals("1001", param("/v1/saas/senior/mealAsst/machine/listFoods", "oldManId"))
        assertEquals(activity.getString(R.string.voice_info_2), SpeechSynthesizer.SPOKEN.last())
        assertTrue(dishes().containsAll(listOf("Tomato egg soup", "Rice", "Millet porridge")))
    }

    @Test
    fun theCartAddsRemovesAndClearsDishesAndTakesTheSubsidyOff() {
        search("Chen Guilan")
        add("Tomato egg soup")
        assertEquals("Tomato egg soup", SpeechSynthesizer.SPOKEN.last())
        // 3 of an allowance of 5: the subsidy row takes it all off
        assertEquals(listOf("Tomato egg soup", "3", "1", "助餐补贴", "-3", "共1件", "应付：", "0", "元"), cart().take(9))

        // The cart holds one row, so the first ivAdd is the soup's, raising it to 2.
        fragment.binding.listMenuOrder.findViewById<View>(R.id.ivAdd).performClick()
        Kiosk.idle()
        add("Rice")
        // With 2 soups at 3 the gross is at least 6, above the allowance of 5, so the subsidy
        // shows -5.
        assertTrue(cart().containsAll(listOf("Rice", "-5", "共3件", "2")))
        // The rice row is the parent of its name view; subtracting its only unit removes the row.
        val rice = find("Rice", fragment.binding.listMenuOrder)!!.parent as View
        rice.findViewById<View>(R.id.ivSubtract).performClick()
        Kiosk.idle()
        assertFalse(cart().contains("Rice"))
        assertTrue(cart().containsAll(listOf("共2件", "1")))

        // Tapping "查看" inside the dish row opens dialogMenuDetail, a view in the fragment's own
        // layout rather than a Dialog.
        click("查看", dish("Millet porridge"))
        val detail = fragment.binding.dialogMenuDetail
        assertTrue(detail.root.isShown)
        assertEquals("Millet porridge", detail.tvMenuName.text.toString())
        assertEquals("2", detail.tvMenuPrice.text.toString())
        click("加入", detail.root)
        assertTrue(cart().containsAll(listOf("Millet porridge", "共3件", "2.5")))
        // Once the dish is added from the detail, its add button is hidden.
        assertFalse(detail.tvDialogMenuAdd.isShown)
        click(activity.getString(R.string.close), detail.root)
        assertFalse(detail.root.isShown)

        click(activity.getString(R.string.clear))
        assertEquals(listOf("共0件", "应付：", "0", "元"), cart().take(4))
    }

    /**
     * The soup as it appears in the menu currently loaded.
     */
    private fun soup() = vm.seniorMenuList.value!!.dayFoodList!!.first { it.foodName == "Tomato egg soup" }

    /** Commits the cart as the commit page does, until the server holds [count] orders. */
    private fun ordersUpTo(count: Int) {
        // Counts every order the server holds, earlier ones included; each round commits the
        // current cart and waits for commit state 2, which these tests treat as committed.
        while (Kiosk.server.orders().size() < count) {
            vm.insertOrder()
            Kiosk.idleUntil { vm.orderCommitState.value == 2 }
        }
    }

    @Test
    fun theOrderHistoryLoadsPageByPageFromTheServer() {
        // One soup in the cart, then at least 21 orders, one more than the page size of 20, so the
        // history needs pages 1 and 2.
        vm.menuAdd(item = soup())
        ordersUpTo(21)
        val sent = Kiosk.server.requests().size
        click(activity.getString(R.string.order_list))
        val total = Kiosk.server.orders().size()
        Kiosk.idleUntil { fragment.orderInfoAdapter.itemCount == total }
        // Only page requests sent after the tap are counted.
        val pages = Kiosk.server.requests().drop(sent).filter { it.path.endsWith("/canteenOrder/page") }
        assertEquals(listOf("1", "2"), pages.map { it.get("pageIndex") })
        assertEquals("20", pages[0].get("pageRows"))
        assertTrue(fragment.binding.lltAllOrder.isShown)
        assertFalse(fragment.binding.swipeRefreshLayout.isShown)
        // The server's last order must be the adapter's first, so the newest order is listed on
        // top.
        val newest = Kiosk.server.orders().last().asJsonObject.get("orderCode").asString
        assertEquals(newest, fragment.orderInfoAdapter.snapshot()[0]!!.orderCode)
        assertTrue(texts(fragment.binding.listAllOrder).contains(newest))
    }

    @Test
    fun anOrdersDetailShowsAndItsTicketIsPrintedAgain() {
        search("Chen Guilan")
        // the thermometer's reading, as the senior display takes it
        vm.seniorInfo.value = vm.seniorInfo.value!!.copy(temperature = "36.6")
        // Three soups at 3 make 9; the allowance of 5 leaves 4 in cash, the figures the dialog and
        // the ticket are checked for.
        repeat(3) { vm.menuAdd(item = soup()) }
        vm.insertOrder()
        Kiosk.idleUntil { vm.orderCommitState.value == 2 }
        val order = Kiosk.server.orders().last().asJsonObject
        click(activity.getString(R.string.order_list))
        Kiosk.idleUntil { fragment.orderInfoAdapter.itemCount > 0 }

        click(activity.getString(R.string.see), fragment.binding.listAllOrder)
        Kiosk.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = texts(dialog())
        assertTrue(shown.containsAll(listOf(order.get("orderCode").asString, "Chen Guilan", "36.6℃", "Tomato egg soup", "已优惠5元", "9")))

        // The ticket expected for that order, compared with sameAs against what the printer
        // recorded.
        val ticket = PrintContents.HetTicket().apply {
            name = "Chen Guilan"
            cashPay = "4"
            orderTime = order.get("createTime").asString
            subsidy = "-5"
            temperature = "36.6℃"
            total = "9"
            orderPayType = "现金"
            hetSalesItems.add(PrintContents.HetSalesItem("Tomato egg soup", "3", "3"))
        }
        val printed = PrinterAPI.getInstance().printed
        val before = printed.size
        click(activity.getString(R.string.print), dialog())
        // Printing from the dialog adds one record and clears curOrderDetail.
        Kiosk.idleUntil { printed.size == before + 1 && vm.curOrderDetail.value == null }
        assertTrue(printed.last().sameAs(PrintContents.getHetTicket(ticket)))

        ShadowDialog.getLatestDialog().dismiss()
        // The list row's print button reprints the same ticket the dialog did.
        click(activity.getString(R.string.print), fragment.binding.listAllOrder)
        Kiosk.idleUntil { printed.size == before + 2 }
        assertTrue(printed.last().sameAs(printed[before]))
    }

    @Test
    fun aSpeechErrorTipsUntilNoLongerRemindedAndTheMessageIconShowsIt() {
        // A start code of 11200 makes speaking fail; end sets it back to 0.
        SpeechSynthesizer.START_CODE = 11200
        add("Tomato egg soup")
        val tip = dialog()
        assertTrue(find(activity.getString(R.string.voice_error_tip), tip) != null)
        click(activity.getString(R.string.no_longer_remind), tip)
        assertTrue(SharePreferencesUtil.getBoolean(activity, AppConstant.NO_LONGER_REMIND))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // NO_LONGER_REMIND is now saved, so the next failed speech opens no dialog.
        add("Rice")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The message icon still opens the tip on demand and records HAVE_A_VIEW.
        fragment.binding.ivMessage.performClick()
        Kiosk.idle()
        assertTrue(find(activity.getString(R.string.voice_error_tip), dialog()) != null)
        assertTrue(SharePreferencesUtil.getBoolean(activity, AppConstant.HAVE_A_VIEW))
        click(activity.getString(R.string.close), dialog())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theMenusPicturesAreLoadedIntoItsRows() {
        val types = fragment.binding.listMenuType
        val soupType = find("汤", types)!!.parent as View
        assertEquals(R.drawable.ic_category_icon_3, shadowOf(soupType.findViewById<ImageView>(R.id.ivCategoryPic).drawable).createdFromResId)
        val picture = dish("Tomato egg soup").findViewById<ImageView>(R.id.ivMenuPic)
        // The dish picture is awaited, then must come from ic_default_menu.
        Kiosk.idleUntil { picture.drawable != null }
        assertEquals(R.drawable.ic_default_menu, shadowOf(picture.drawable).createdFromResId)
    }

    @Test
    fun theMenuIsGroupedByEachDishsFirstGroupInTheOrderMetAndASeniorsListsReplaceTheDays() {
        // Builds a dish priced 1.0 with one named group, or with no groups when the group is null.
        fun dish(id: Long, group: String?) = MenuInfoBean(id, "d$id", 1.0,
            goodsGroups = group?.let { listOf(GoodsGroupsBean(goodsGroupName = it)) })
        // The first list holds d6 (素菜); the others hold d1 (荤菜), d2 (汤) with d3 (荤菜), d4 with no
        // group, and d5 (面食).
        val lists = SeniorMenuListBean(listOf(dish(6, "素菜")), listOf(dish(1, "荤菜")), listOf(dish(2, "汤"), dish(3, "荤菜")),
            listOf(dish(4, null)), listOf(dish(5, "面食")), "2", "Lunch")
        vm.seniorInfo.value = SeniorInfoBean(1001, "Chen Guilan", null, 1, 5.0, null, 1, null, "[]", null, 0.0, null, 1, 11)
        vm.seniorMenuList.value = lists
        Kiosk.idle()
        val types = vm.menuTypeList
        // With a senior set, categories follow the first-met group across the senior's lists. 荤菜
        // from d1 also gathers d3 for a count of 2, d4 falls under an empty name with icon 99, and
        // only the first category starts selected.
        assertEquals(listOf("荤菜", "汤", "", "面食"), types.map { it.categoryName })
        assertEquals(listOf(2, 1, 1, 1), types.map { it.count })
        assertEquals(listOf(R.drawable.ic_category_icon_1, R.drawable.ic_category_icon_3, R.drawable.ic_category_icon_99,
            R.drawable.ic_category_icon_5), types.map { it.categoryIcon })
        assertEquals(listOf(true, false, false, false), types.map { it.isSelected })
        // Dishes are listed by category, so d3 moves up beside d1, ahead of d2.
        assertEquals(listOf("d1", "d3", "d2", "d4", "d5"), dishes())

        // Without a senior only the first list is used, leaving 素菜 and d6.
        vm.seniorInfo.value = null
        vm.seniorMenuList.value = lists.copy()
        Kiosk.idle()
        assertEquals(listOf("素菜"), vm.menuTypeList.map { it.categoryName })
        assertEquals(listOf("d6"), dishes())
    }

    @Test
    fun noAllowanceMeansNoSubsidyAndATotalOf1000OrMoreIsSubmitted() {
        // This senior has no allowance, so no subsidy row appears.
        search("Liu Jianguo")
        // the thermometer's reading, as the senior display takes it
        vm.seniorInfo.value = vm.seniorInfo.value!!.copy(temperature = "36.6")
        // 334 soups at 3 make 1002, which the cart shows grouped as "1,002".
        repeat(334) { vm.menuAdd(item = soup()) }
        assertEquals(listOf("Tomato egg soup", "3", "334", "共334件", "应付：", "1,002", "元"), cart().take(7))
        vm.insertOrder()
        // Waits for the commit state to leave 1, then requires 2, so any other outcome fails here;
        // goodsMoney carries the full 1002.
        Kiosk.idleUntil { vm.orderCommitState.value != 1 }
        assertEquals(2, vm.orderCommitState.value)
        assertEquals(1002.0, param("/v1/saas/senior/mealAsst/machine/addOrder", "goodsMoney").toDouble(), 0.0)
    }
}
