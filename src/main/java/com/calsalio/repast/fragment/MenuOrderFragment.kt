/*
 * Runs the worker ordering screen on a WorkerViewModel shared with the host activity. onCreateView
 * inflates the binding, then initView builds the adapters and click handlers before initData
 * registers the LiveData observers that call into them. The observers render the current senior,
 * group the senior's or the day's dishes into categories, total the order with a negative subsidy
 * row, and reload when canteen, label or order detail state changes. Listener classes in this
 * package hold the fragment and write into its view model, so viewModel, binding and several
 * methods are not private. Number and span helpers follow the class.
 */
package com.calsalio.repast.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calsalio.arcsdk.print.PrintContents
import com.calsalio.arcsdk.print.PrintHelper
import com.calsalio.basic.base.RxManage
import com.calsalio.basic.data.api.token.TokenManager
import com.calsalio.basic.utils.GsonUtil
import com.calsalio.basic.utils.SharePreferencesUtil
import com.calsalio.basic.utils.ToastUtil
import com.calsalio.hetloginbizsdk.api.login.LoginApi
import com.calsalio.hetloginbizsdk.manager.HetUserManager
import com.calsalio.library.login.ob.LoginObserver
import com.calsalio.library.login.ob.LoginState
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.adapter.GoodsLabelAdapter
import com.calsalio.repast.adapter.MenuTypeAdapter
import com.calsalio.repast.adapter.OrderInfoAdapter
import com.calsalio.repast.adapter.SeniorInfoAdapter
import com.calsalio.repast.adapter.WorkerMenuAdapter
import com.calsalio.repast.adapter.WorkerOrderAdapter
import com.calsalio.repast.constant.AppConstant
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.data.MenuTypeBean
import com.calsalio.repast.data.OrderDetailBean
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.data.WorkerMenuListBean
import com.calsalio.repast.databinding.FragmentMenuOrderBinding
import com.calsalio.repast.utils.InputMethodUtil
import com.calsalio.repast.view.LinearTopSmoothScroller
import com.calsalio.repast.view.OrderDetailDialog
import com.calsalio.repast.view.PromptDialog
import com.calsalio.repast.view.SelectCanteenDialog
import com.calsalio.repast.view.VoiceErrorTipDialog
import com.calsalio.repast.viewmodels.ICommonCallback
import com.calsalio.repast.viewmodels.WorkerViewModel
import java.text.NumberFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements View.OnClickListener so that every button registered with this in initView goes to
 * the single onClick, which dispatches on view id.
 */
class MenuOrderFragment : Fragment(), View.OnClickListener {

    //----------------------------------view-----------------------------------
    lateinit var binding: FragmentMenuOrderBinding

    /**
     * Scoped to the activity, so order, senior and canteen state outlive this view and are shared
     * with other fragments of the same activity that use activityViewModels. It is internal so the
     * listener classes can reach it.
     */
    internal val viewModel by activityViewModels<WorkerViewModel>()

    /**
     * Created on first use because requireContext needs an attached fragment. Dismissing the
     * dialog resets curGetDetailType and curOrderDetail, so the curOrderDetail observer does not
     * reopen it when LiveData redelivers its last value to a new observer.
     */
    private val orderDetailDialog by lazy {
        OrderDetailDialog(requireContext()).also {
            it.setOnDismissListener {
                viewModel.curGetDetailType.value = 0
                viewModel.curOrderDetail.value = null
            }
        }
    }

    /**
     * Built lazily for the same reason, and one instance is reused for every canteen pick.
     */
    private val selectCanteenDialog by lazy {
        SelectCanteenDialog(requireContext())
    }

    //----------------------------------Adapter--------------------------------
    private lateinit var menuAdapter: WorkerMenuAdapter
    private lateinit var orderAdapter: WorkerOrderAdapter
    /**
     * Not private because submitOrderList, in another file, submits paged orders to it.
     */
    lateinit var orderInfoAdapter: OrderInfoAdapter
    private lateinit var seniorInfoAdapter: SeniorInfoAdapter
    private lateinit var goodsLabelAdapter: GoodsLabelAdapter
    private lateinit var typeAdapter: MenuTypeAdapter

    //----------------------------------------variable-------------------------
    private var isUserScroll = false
    /**
     * Index of the category last selected through handleTypeList, which does nothing when asked
     * for the same index again. A value of -1 means no category is selected.
     */
    private var lastIndex = 0
    /**
     * Collection of the order paging flow. It is cancelled before each new collection so that only
     * one flow feeds orderInfoAdapter.
     */
    private var queryOrderListJob: Job? = null

    //----------------------------------------listener-------------------------
    private val menuClickListener by lazy {
        MenuItemClickListener(this)
    }

    private val orderItemClick by lazy {
        OrderItemClickListener(this)
    }

    private val goodsLabelItemClick by lazy {
        GoodsLabelItemClickListener(this)
    }

    /**
     * Keeps showSeniorConfirmOrder true only while the commit order destination is shown. The
     * value is written only when it differs, because every setValue notifies observers even when
     * the value is equal.
     */
    private val destinationChangedListener by lazy {
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            val flag = destination.id == R.id.commit_order_fragment

            if (flag != viewModel.showSeniorConfirmOrder.value) {
                viewModel.showSeniorConfirmOrder.value = flag
            }
        }
    }

    private val itemClickListener by lazy {
        MenuTypeItemClickListener(this)
    }

    private val orderInfoItemListener by lazy {
        OrderInfoItemClickListener(this)
    }

    private val seniorItemListener by lazy {
        SeniorItemClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMenuOrderBinding.inflate(inflater, container, false)
        // The binding's expressions read viewModel, and lifecycleOwner lets them follow its
        // LiveData. initView must run before initData, because the observers use the adapters it
        // creates.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initView()
        initData()
        return binding.root
    }

    private fun initView() {

        // onCreateView runs again when this view is recreated while the NavController persists.
        // Removing the same lazily created listener before adding it keeps a single registration.
        findNavController().removeOnDestinationChangedListener(destinationChangedListener)
        findNavController().addOnDestinationChangedListener(destinationChangedListener)

        //有语音错误且尚未查看时显示红点
        val haveAView =
            SharePreferencesUtil.getBoolean(context, AppConstant.HAVE_A_VIEW)
        val voiceErrorState =
            SharePreferencesUtil.getBoolean(context, AppConstant.VOICE_ERROR)

        // The red dot shows only when a voice error is recorded and HAVE_A_VIEW is still false.
        // Tapping the message icon sets that flag.
        if (!haveAView && voiceErrorState) {
            binding.tvMessageRedDot.visibility = View.VISIBLE
        } else {
            binding.tvMessageRedDot.visibility = View.GONE
        }

        // The dialog opens only once canteens are loaded. CanteenSelectCallback sets
        // curCanteenInfo, and its observer reloads labels and menu.
        binding.tvCanteen.setOnClickListener {
            viewModel.canteenInfoList.value?.let {
                selectCanteenDialog.show(it, CanteenSelectCallback(this))
            }
        }

        // Each edit searches again. searchSeniorInfo ignores blank text, which also covers the
        // setText(null) done when the search list closes.
        binding.edSearch.doAfterTextChanged {
            Logc.e("-----------${it}")
            searchSeniorInfo()
        }

        // The expand toggle is made visible only once the health text is actually cut off.
        binding.tvHealthInfo.setOnEllipsisListener { isEllipsis, layout ->
            if (isEllipsis) {
                binding.viewExpandCollapse.visibility = View.VISIBLE
            }
        }

        // A state of false means collapsed. A tap lifts the line limit, the next tap restores one
        // line, and the stored state flips each time.
        binding.viewExpandCollapse.setOnClickListener {
            val state = binding.viewExpandCollapse.state
            if (!state) {
                binding.tvHealthInfo.maxLines = Int.MAX_VALUE
            } else {
                binding.tvHealthInfo.maxLines = 1
            }

            binding.viewExpandCollapse.state = !state
        }


        binding.tvAgain.setOnClickListener(this)
        binding.tvOpenOrClose.setOnClickListener(this)

        binding.tvOrder.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.tvConfirmOrder.setOnClickListener(this)

        binding.llOrderType.setOnClickListener(this)
        binding.ivMessage.setOnClickListener(this)
        binding.tvExit.setOnClickListener(this)

        // Shows a zero count and a zero amount until orderMenuList first emits.
        setOrderInfo(0, 0.0)
        orderAdapter = WorkerOrderAdapter(orderItemClick)
        binding.listMenuOrder.adapter = orderAdapter

        seniorInfoAdapter = SeniorInfoAdapter(seniorItemListener)
        binding.listSeniorList.adapter = seniorInfoAdapter

        // A manual refresh passes true, and the refreshData observer stops the spinner once that
        // flag is no longer true.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getSeniorMenuList(true)
        }

        goodsLabelAdapter = GoodsLabelAdapter(goodsLabelItemClick)
        binding.listGoodsLabel.adapter = goodsLabelAdapter

        menuAdapter = WorkerMenuAdapter(requireContext(), menuClickListener)
        binding.listWorkerMenu.adapter = menuAdapter
        binding.listWorkerMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lm = binding.listWorkerMenu.layoutManager as LinearLayoutManager
                var position = lm.findFirstVisibleItemPosition()
                Logc.e("------onScrollStateChanged-------${newState}------------position:${position}")

                // isUserScroll is set only by a drag, so smooth scrolls from scrollItemToTop leave
                // the category selection alone. During a user gesture the selection follows every
                // state change, including settling and the final idle, where the flag is cleared.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScroll = true
                }

                if (isUserScroll) {
                    // Menu row k + 1 corresponds to category k, mirroring the + 1 in
                    // scrollItemToTop. With row 0 at the top, -1 is passed and no category is
                    // selected.
                    handleTypeList(position - 1)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isUserScroll = false
                    }
                }
            }
        })

        typeAdapter = MenuTypeAdapter(itemClickListener)
        binding.listMenuType.adapter = typeAdapter

        orderInfoAdapter = OrderInfoAdapter(orderInfoItemListener)
        binding.listAllOrder.adapter = orderInfoAdapter
    }

    private fun initData() {
        // Keeps the toggle text and the tvAgain button in line with isOpenRecognition, including
        // changes written by logoutSuccess. onClick also sets the same views directly.
        viewModel.isOpenRecognition.observe(viewLifecycleOwner) {
            Logc.e("------isOpenRecognition-------${it}")
            if (it == true) {
                binding.tvOpenOrClose.text = getString(R.string.close_face_recognition)
                binding.tvAgain.visibility = View.VISIBLE
            } else {
                binding.tvOpenOrClose.text = getString(R.string.open_face_recognition)
                binding.tvAgain.visibility = View.GONE
            }
        }

        // Every change of the current senior, including null, re-renders the user area.
        viewModel.seniorInfo.observe(viewLifecycleOwner) {
            Logc.e("-------------${it}")
            handleSeniorInfo(it)
        }

        // A non-null temperature fills the user block with the default portrait, the no-file name
        // and that reading. Null changes nothing here.
        viewModel.temp.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.groupUserInfo.visibility = View.VISIBLE
                binding.ivPortrait.setImageResource(R.drawable.ic_default_portrait)
                binding.tvUserName.text = getString(R.string.no_file)
                binding.tvUserInfo.text = "体温：${viewModel.temp.value}℃"
                binding.tvHealthInfo.text = ""
            }
        }

        // A one-shot signal: the flag is reset to false first, so a redelivered true does not
        // clear the senior, the totals and the order list again.
        viewModel.clearWorkerData.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearWorkerData.value = false
                handleSeniorInfo(null)
                setOrderInfo(0, 0.0)
                orderAdapter.customSubmitList(null)
            }
        }

        // Only state 0 enables tvAgain. States 0 and 3 re-render the current senior. State 2 alone
        // runs the scan animation with the second tip, and every other state stops it and shows
        // the first tip.
        viewModel.recognitionState.observe(viewLifecycleOwner) {
            Logc.e("---------recognitionState---${it}")
            if (it == 0) {
                binding.tvAgain.setAlpha(1f)
                binding.tvAgain.setEnabled(true)
            } else {
                binding.tvAgain.setAlpha(0.5f)
                binding.tvAgain.setEnabled(false)
            }

            if (it == 3 || it == 0) {
                handleSeniorInfo(viewModel.seniorInfo.value)
            }

            if (it == 2) {
                binding.animScanPic.playAnimation()
                binding.tvScanTips.text = getString(R.string.face_recognition_tips2)
            } else {
                binding.animScanPic.cancelAnimation()
                binding.tvScanTips.text = getString(R.string.face_recognition_tips1)
            }
        }

        viewModel.refreshData.observe(viewLifecycleOwner) {
            if (it != true) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // True clears the order and fetches the selected senior's menu while the loading overlay
        // shows. False hides the overlay and, if a senior is selected, stops speech synthesis.
        viewModel.showRecommendLoading.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearOrderMenuList()
                viewModel.getSeniorMenuList(false)
            } else {
                if (viewModel.seniorInfo.value != null) {
                    viewModel.voiceManager.doStopSpeechSynthesizer()
                }
            }
            binding.dialogLoading.root.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        viewModel.workerMenuInfo.observe(viewLifecycleOwner) { result ->
            Logc.e("-------workerMenuInfo----------${result}")
            // The detail panel is visible exactly while workerMenuInfo is non-null. The add button
            // appears only for a dish with a zero count, and both it and the add-subtract control
            // pass position -1 rather than an order row index.
            if (result != null) {
                binding.dialogMenuDetail.root.visibility = View.VISIBLE
                binding.dialogMenuDetail.tvDialogMenuAdd.visibility =
                    if (result.foodCount == 0) View.VISIBLE else View.GONE
                binding.dialogMenuDetail.tvDialogMenuAdd.setOnClickListener {
                    viewModel.menuAdd(-1, result)
                }
                binding.dialogMenuDetail.viewDialogAddSubtract.initData(
                    -1,
                    result,
                    orderItemClick
                )
                // Dishes with dishType 3 get no tag labels.
                if (result.dishType != 3) {
                    binding.dialogMenuDetail.tagLabel.addView(result, 4)
                }
            } else {
                binding.dialogMenuDetail.root.visibility = View.GONE
            }
        }

        viewModel.seniorInfoList.observe(viewLifecycleOwner) {
            // Results are applied only while the search list is open, so replies that arrive after
            // it closes are ignored. Empty results change the tip text and hide the list.
            if (viewModel.showSearchList.value == true) {
                val flag = !it.isNullOrEmpty()
                if (!flag) {
                    binding.tvSearchTip.text = "暂无数据"
                    binding.listSeniorList.visibility = View.GONE
                } else {
                    binding.listSeniorList.visibility = View.VISIBLE
                    seniorInfoAdapter.customSubmitList(it)
                }
            }
        }

        // Closing the search list clears the query and hides the keyboard. The resulting empty
        // text makes searchSeniorInfo return without searching.
        viewModel.showSearchList.observe(viewLifecycleOwner) {
            if (it != true) {
                binding.edSearch.setText(null)
                InputMethodUtil.hideInputMethod(context, binding.edSearch)
            }
        }

        viewModel.seniorMenuList.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                // Groups dishes by foodCategory. With a senior selected, the recommend, supply,
                // taboo and discount lists are merged in that order; otherwise dayFoodList is
                // used. The map keeps first-seen category order. For example, recommend [A in X]
                // and supply [B in Y, C in X] give X: [A, C] followed by Y: [B]. A dish that
                // appears in two lists is added twice.
                val dataMap = mutableMapOf<String, MutableList<MenuInfoBean>>()

                if (viewModel.seniorInfo.value != null) {
                    it.recommendList?.forEach {
                        if (!dataMap.containsKey(it.foodCategory)) {
                            dataMap[it.foodCategory] = mutableListOf()
                        }
                        dataMap[it.foodCategory]?.add(it)
                    }

                    it.supplyList?.forEach {
                        if (!dataMap.containsKey(it.foodCategory)) {
                            dataMap[it.foodCategory] = mutableListOf()
                        }
                        dataMap[it.foodCategory]?.add(it)
                    }

                    it.taboosList?.forEach {
                        if (!dataMap.containsKey(it.foodCategory)) {
                            dataMap[it.foodCategory] = mutableListOf()
                        }
                        dataMap[it.foodCategory]?.add(it)
                    }

                    it.discountList?.forEach {
                        if (!dataMap.containsKey(it.foodCategory)) {
                            dataMap[it.foodCategory] = mutableListOf()
                        }
                        dataMap[it.foodCategory]?.add(it)
                    }
                } else {
                    it.dayFoodList?.forEach {
                        if (!dataMap.containsKey(it.foodCategory)) {
                            dataMap[it.foodCategory] = mutableListOf()
                        }
                        dataMap[it.foodCategory]?.add(it)
                    }
                }

                // Builds one MenuTypeBean and one menu group per category in the same order, so
                // index k in typeList and group k in dataList line up. Only the first category
                // starts selected.
                var isFistList = true
                val tempMap = mutableMapOf<MenuTypeBean, MutableList<MenuInfoBean>>()
                val dataList = mutableListOf<WorkerMenuListBean>()
                dataMap.entries.forEach {
                    if (it.value.size > 0) {
                        val menuTypeBean = MenuTypeBean(
                            categoryIcon = getMenuTypeIcon(it.key),
                            count = it.value.size,
                            categoryName = it.key
                        )

                        if (isFistList) {
                            isFistList = false
                            menuTypeBean.isSelected = true
                        } else {
                            menuTypeBean.isSelected = false
                        }
                        tempMap[menuTypeBean] = it.value
                        dataList.add(WorkerMenuListBean(menuTypeBean.categoryName, it.value))
                    }
                }
                val typeList = tempMap.keys.toMutableList()

                // New menu data leaves the order list view so that the menu is shown.
                if (viewModel.showOrderList.value == true) {
                    viewModel.showOrderList.value = false
                }
                // handleTypeList rebuilds the selection from this stored list, not from the
                // adapter.
                viewModel.menuTypeList = typeList
                typeAdapter.customSubmitList(typeList)
                menuAdapter.seniorInfo = viewModel.seniorInfo.value
                menuAdapter.setListAll(dataList)

                // Each new menu starts at the top, where the first category is the selected one.
                binding.listWorkerMenu.scrollToPosition(0)
            }
        }

        viewModel.orderMenuList.observe(viewLifecycleOwner) { it ->
            Logc.e("-------" + GsonUtil.getInstance().toJson<List<MenuInfoBean>>(it))
            // A local copy, so the subsidy row added below never reaches the view model's list.
            var listLocal = mutableListOf<MenuInfoBean>()

            listLocal.addAll(it)

            if (listLocal.size > 0 && viewModel.showAdvert.value == true) {
                viewModel.showAdvert.value = false
            }

            // The count sums foodCount over the view model's list, so it counts items rather than
            // rows and excludes the subsidy row.
            var size = 0
            it.forEach {
                size += it.foodCount
            }

            val amount = viewModel.calculateAmount(listLocal)
            val seniorInfo = viewModel.seniorInfo.value
            // The subsidy is min(allowanceMoney, amount), shown as a negative row and subtracted
            // from the total. An amount of 25 with an allowance of 10 gives a -10 row and pays 15;
            // 8 with 10 gives -8 and pays 0. An empty order, no senior or a zero allowance sets
            // the subsidy to 0.
            if (listLocal.size > 0 && seniorInfo != null && seniorInfo.allowanceMoney > 0) {
                viewModel.subsidyAmount = seniorInfo.allowanceMoney.coerceAtMost(amount)
                val price = seniorInfo.allowanceMoney.coerceAtMost(amount) * -1
                listLocal.add(
                    MenuInfoBean(
                        foodName = "助餐补贴",
                        price = price,
                        foodMoney = price
                    )
                )
            } else {
                viewModel.subsidyAmount = 0.0
            }

            viewModel.payAmount = maxOf(0.0, amount - viewModel.subsidyAmount)
            setOrderInfo(size, viewModel.payAmount)

            orderAdapter.customSubmitList(listLocal)
        }

        // Picks the first canteen when none is current. The canteen label is tappable only when
        // there are two or more canteens.
        viewModel.canteenInfoList.observe(viewLifecycleOwner) {
            if (viewModel.curCanteenInfo.value == null && it.isNotEmpty()) {
                viewModel.curCanteenInfo.value = it[0]
            }

            binding.tvCanteen.isEnabled = it.size > 1
        }
        // Each canteen choice reloads labels and menu. The null written on logout is skipped.
        viewModel.curCanteenInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvCanteen.text = it.canteenName
                viewModel.pageGoodsLabel()
                viewModel.getSeniorMenuList(false)
            }
        }

        // A curGetDetailType of 1 opens the detail dialog and 2 prints directly; any other value
        // ignores the detail. Both paths later write 0 and null back, on dismiss or in the print
        // callback.
        viewModel.curOrderDetail.observe(viewLifecycleOwner) {
            if (it != null) {
                if (viewModel.curGetDetailType.value == 1) {
                    orderDetailDialog.show(it, PrintItemClickListener(this, it))
                } else if (viewModel.curGetDetailType.value == 2) {
                    printOrder(it)
                }
            }
        }

        // An empty label list is not submitted, so the adapter keeps the previous labels.
        viewModel.goodsLabelBeanList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                goodsLabelAdapter.customSubmitList(it)
            }
        }

        // Any label change, null included, refetches the menu. LiveData also delivers an
        // already-set value when this observer registers, so recreating the view fetches again.
        viewModel.curGoodsLabelBean.observe(viewLifecycleOwner) {
            viewModel.getSeniorMenuList(false)
        }

        // Only a list that is already set but empty triggers a canteen fetch here. logoutSuccess
        // stores emptyList so that the next visit reloads.
        viewModel.canteenInfoList.value?.let {
            if (it.isEmpty()) {
                viewModel.getCanteenList()
            }
        }
    }

    /**
     * Returns the icon for a category name. Any other name, or null, gets the fallback icon.
     */
    private fun getMenuTypeIcon(goodsGroupName: String?): Int {
        return when (goodsGroupName) {
            "荤菜" -> R.drawable.ic_category_icon_1
            "素菜" -> R.drawable.ic_category_icon_2
            "汤" -> R.drawable.ic_category_icon_3
            "主食" -> R.drawable.ic_category_icon_4
            "面食" -> R.drawable.ic_category_icon_5
            "优惠菜" -> R.drawable.ic_category_icon_6
            else -> R.drawable.ic_category_icon_99
        }
    }


    /**
     * Category index pos maps to menu adapter position pos + 1, the offset the scroll listener
     * undoes with - 1. This scroll does not set isUserScroll, so the selection is not recomputed
     * while it runs.
     */
    fun scrollItemToTop(position: Int) {
        val mScroller = LinearTopSmoothScroller(context, true)
        mScroller.targetPosition = position + 1
        (binding.listWorkerMenu.layoutManager as LinearLayoutManager).startSmoothScroll(mScroller)
    }

    /**
     * Restarts order loading. The previous collection is cancelled, and collectLatest drops a
     * pending submit when newer PagingData arrives. The job runs in the fragment's lifecycleScope,
     * not the view's.
     */
    private fun getOrderList() {
        queryOrderListJob?.cancel()
        queryOrderListJob = lifecycleScope.launch {
            viewModel.getOrderListPage().collectLatest { submitOrderList(this@MenuOrderFragment, it) }
        }
    }

    /**
     * Selects category pos and clears the rest. With category 0 selected, pos 2 replaces items 0
     * and 2 with copies and leaves the others as the same objects. An unchanged pos returns at
     * once, and -1 clears all. The adapter gets a fresh copy, so later edits to the list do not
     * reach it.
     */
    internal fun handleTypeList(pos: Int) {
        if (lastIndex != pos) {
            Logc.e("-----lastIndex:${lastIndex} -------pos:${pos}")
            lastIndex = pos
            val list = viewModel.menuTypeList.toMutableList()
            list.forEachIndexed { index, item ->
                val flag = index == pos
                if (item.isSelected != flag) {
                    list[index] = item.copy(isSelected = flag)
                }
            }

            viewModel.menuTypeList = list
            typeAdapter.customSubmitList(list.toList())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Restarts recognition: the advert is hidden, the current order is finished and the
            // state is set to 1.
            R.id.tvAgain -> {
                viewModel.showAdvert.value = false
                viewModel.finishOrder()
                viewModel.recognitionState.value = 1
            }

            R.id.tvOpenOrClose -> {
                // Only an explicit false turns recognition on. True or an unset value turns it
                // off, which also resets the state to 0 and drops the temperature.
                if (viewModel.isOpenRecognition.value == false) {
                    viewModel.showAdvert.value = false
                    viewModel.isOpenRecognition.value = true
                    binding.tvOpenOrClose.text = getString(R.string.close_face_recognition)
                    binding.tvAgain.visibility = View.VISIBLE
                    viewModel.finishOrder()
                    viewModel.recognitionState.value = 1
                } else {
                    viewModel.isOpenRecognition.value = false
                    binding.tvOpenOrClose.text = getString(R.string.open_face_recognition)
                    binding.tvAgain.visibility = View.GONE
                    viewModel.recognitionState.value = 0
                    viewModel.temp.value = null
                    viewModel.finishOrder()
                }
            }

            R.id.tvOrder -> {
                viewModel.showSeniorOrderPage.value = true
            }

            // Only a recorded voice error marks the messages as viewed. The dialog opens either
            // way, with different arguments.
            R.id.ivMessage -> {
                val voiceErrorState =
                    SharePreferencesUtil.getBoolean(context, AppConstant.VOICE_ERROR)

                if (voiceErrorState) {
                    SharePreferencesUtil.putBoolean(context, AppConstant.HAVE_A_VIEW, true)
                    VoiceErrorTipDialog.showDialog(requireContext(), false)
                } else {
                    VoiceErrorTipDialog.showDialog(requireContext(), false, true)
                }
            }

            R.id.tvClear -> {
                viewModel.clearOrderMenuList()
            }

            R.id.tvConfirmOrder -> {
                // Navigation happens only when the order has dishes, and the destination listener
                // then sets showSeniorConfirmOrder.
                if (viewModel.orderMenuList.value.isNullOrEmpty()) {
                    ToastUtil.showToast(context, "没有菜品")
                } else {
                    findNavController().navigate(R.id.action_menu_order_fragment_to_commit_order_fragment)
                }
            }

            R.id.llOrderType -> {
                // Opening the order list clears the category selection through handleTypeList(-1).
                // The order query restarts on every tap, even when the list is already open.
                if (viewModel.showOrderList.value != true) {
                    viewModel.showOrderList.value = true
                    handleTypeList(-1)
                }
                getOrderList()
            }

            R.id.tvExit -> {
                // Only the confirm callback logs out; the failure callback does nothing.
                PromptDialog.showDialog(
                    requireContext(),
                    promptMessage = getString(R.string.exit_tip),
                    listener = object : PromptDialog.ICallback<String> {
                        override fun onSuccess(result: String, position: Int) {
                            logout()
                        }

                        override fun onFailure(code: Int, message: String, extra: Int) {
                        }
                    })
            }
        }
    }

    /**
     * The remote result does not matter here: success and failure both run logoutSuccess, so local
     * sign-out always happens.
     */
    private fun logout() {
        viewModel.logout(object : ICommonCallback {
            override fun onSuccess() {
                logoutSuccess()
            }

            override fun onFailure(throwable: Throwable) {
                logoutSuccess()
            }
        })
    }

    /**
     * Clears the stored auth and user, then notifies login observers, posts the logout_success
     * event and calls any registered login listener. It then resets this screen's view model state
     * before going to login.
     */
    private fun logoutSuccess() {
        TokenManager.getInstance().clearAuth()
        HetUserManager.getInstance().clearUserModel()
        //退出登录
        LoginObserver.getInstance().notify(LoginState.LOGOUT)
        //发送退出登录
        RxManage.getInstance().post("logout_success", "")
        //退出登录回调
        if (LoginApi.getLoginListener() != null) {
            LoginApi.getLoginListener().logoutSuccess("")
        }

        // Turns recognition off and clears the temperature, order, canteen and canteen list, so a
        // later login starts from a blank screen.
        viewModel.isOpenRecognition.value = false
        viewModel.showAdvert.value = false
        viewModel.temp.value = null
        viewModel.finishOrder()
        viewModel.curCanteenInfo.value = null
        viewModel.canteenInfoList.value = emptyList()

        findNavController().navigate(R.id.login_fragment)
    }

    private fun searchSeniorInfo() {
        // Trims characters up to and including space, as String.trim does. Blank input returns
        // without opening the search list or searching.
        val oldParam = binding.edSearch.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(oldParam)) {
            return
        }

        viewModel.showSearchList.value = true
        binding.tvSearchTip.text = "搜索中..."
        viewModel.getSeniorInfo(oldParam, null)
    }

    /**
     * With a senior, the portrait, birthday hat, name and info are shown, the scan tips are hidden
     * and the advert is closed. Without one, the placeholder block appears only when a temperature
     * is known, and the scan tips return.
     */
    private fun handleSeniorInfo(seniorInfo: SeniorInfoBean?) {
        if (seniorInfo != null) {
            binding.groupUserInfo.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(seniorInfo.portraitUrl)
                .circleCrop()
                .placeholder(R.drawable.ic_default_portrait)
                .into(binding.ivPortrait)

            if (seniorInfo.isTodayBirthday) {
                binding.ivBirthdayHat.visibility = View.VISIBLE
            } else {
                binding.ivBirthdayHat.visibility = View.GONE
            }
            binding.tvUserName.text = seniorInfo.seniorName
            setUserInfo(seniorInfo)

            binding.groupScanTips.visibility = View.GONE

            if (viewModel.showAdvert.value == true) {
                viewModel.showAdvert.value = false
            }
        } else {
            binding.ivBirthdayHat.visibility = View.GONE
            if (viewModel.temp.value != null) {
                binding.groupUserInfo.visibility = View.VISIBLE
                binding.ivPortrait.setImageResource(R.drawable.ic_default_portrait)
                binding.tvUserName.text = getString(R.string.no_file)
                binding.tvUserInfo.text = "体温：${viewModel.temp.value}℃"
                binding.tvHealthInfo.text = ""
            } else {
                binding.groupUserInfo.visibility = View.GONE
            }

            binding.groupScanTips.visibility = View.VISIBLE
        }
    }

    private fun setUserInfo(seniorInfo: SeniorInfoBean) {
        var userInfo =
            "助餐补贴：${seniorInfo.subsidyStr}     预存账户：${seniorInfo.accountMoneyStr}     体温：${seniorInfo.tempStr}     身体状况："
        // Enlarges two value ranges to 18 px. The first runs from after the first full-width colon
        // to one character before the first space: a subsidyStr of 5元 gives the span [5, 6),
        // covering only 5. The second runs from after the next colon found from index 6 to the
        // first 元 after 户. A missing marker yields -1, setSpan then throws, and absoluteSizeSpan
        // catches it, keeping any spans already set.
        val spannableString = SpannableString(userInfo)
        val list = mutableListOf<Int>()
        list.add(userInfo.indexOf("：") + 1)
        list.add(userInfo.indexOf(" ") - 1)
        list.add(userInfo.indexOf("：", 6) + 1)
        list.add(userInfo.indexOf("元", userInfo.indexOf("户")))

        binding.tvUserInfo.text = absoluteSizeSpan(spannableString, 18, list)

        binding.tvHealthInfo.text = seniorInfo.labelStr
    }

    /**
     * For example, a size of 2 and a payAmount of 15.5 show 共2件 and 15.5.
     */
    private fun setOrderInfo(size: Int, payAmount: Double?) {
        binding.tvOrderInfo.text = "共$size" + "件"

        binding.tvPayMoney.text = formatDouble(payAmount)
    }

    internal fun printOrder(item: OrderDetailBean) {
        val hetTicket = PrintContents.HetTicket()
        hetTicket.name = item.oldManName
        // For example, an orderAmountPrice of 30 and an orderSubsidyPrice of 10 print a cashPay of
        // 20, a subsidy of -10 and a total of 30.
        hetTicket.cashPay = formatDouble(item.orderAmountPrice - item.orderSubsidyPrice)  // 实际支付
        hetTicket.orderTime = item.createTime
        // The stored subsidy is negated for the ticket. orderAmountPrice is the total before it, so
        // the paid amount is that total less the subsidy, as on the ticket printed at ordering.
        hetTicket.subsidy = formatDouble(-1 * item.orderSubsidyPrice) //助餐补贴
        hetTicket.temperature = item.tempStr
        hetTicket.total = formatDouble(item.orderAmountPrice)// 应支付金额

        item.orderFoodList.forEach {
            hetTicket.hetSalesItems.add(
                PrintContents.HetSalesItem(
                    it.foodName,
                    it.foodCount.toString(),
                    it.priceStr
                )
            )
        }

        hetTicket.orderPayType = item.orderPayTypeStr

        // Whatever the result code, the callback clears curGetDetailType and curOrderDetail, so
        // the detail observer does not print again.
        PrintHelper.getInstance().printTicket(hetTicket) { resultCode, msg ->
            Logc.e("onPrint: $resultCode $msg")

            viewModel.curGetDetailType.value = 0
            viewModel.curOrderDetail.value = null
        }
    }
}

// 按默认格式输出数字
fun Double?.formatDouble(): String {
    // Uses the default locale's general number format, with grouping and at most three fraction
    // digits. 1234.5 becomes 1,234.5 in an English locale, and 2.0 becomes 2.
    val currencyFormat = NumberFormat.getInstance()
    return currencyFormat.format(this)
}

// ForegroundColorSpan 更改前景色，indexList 按 [起, 止] 成对给出
fun SpannableString.foregroundColor(
    color: Int,
    indexList: List<Int>
):SpannableString {
    try {
        var i = 0
        // Reads indexList as [start, end) pairs, so [5, 9, 14, 20] colours characters 5 to 8 and
        // 14 to 19. An odd-length list or an out-of-range index throws in the list access or in
        // setSpan. The exception is printed, and the spans already set remain.
        while (i <= indexList.size - 1) {
            setSpan(
                ForegroundColorSpan(color),
                indexList[i],
                indexList[i + 1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            i += 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

// AbsoluteSizeSpan 设置文本绝对大小，单位像素
fun SpannableString.absoluteSizeSpan(size: Int, indexList: List<Int>): SpannableString {
    Logc.e("--------------$indexList")
    try {
        var i = 0
        // Walks the pairs the same way as foregroundColor, applying the pixel size to each range.
        while (i <= indexList.size - 1) {
            setSpan(
                AbsoluteSizeSpan(size),
                indexList[i],
                indexList[i + 1],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            i += 2
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

// 调用处所用的普通函数形式，转到上面的扩展函数（JVM 上与扩展函数同签名，故另取名）
@JvmName("formatDoubleOf")
fun formatDouble(value: Double?): String = value.formatDouble()

@JvmName("foregroundColorOf")
fun foregroundColor(span: SpannableString, color: Int, indexList: List<Int>): SpannableString =
    span.foregroundColor(color, indexList)

@JvmName("absoluteSizeSpanOf")
fun absoluteSizeSpan(span: SpannableString, size: Int, indexList: List<Int>): SpannableString =
    span.absoluteSizeSpan(size, indexList)
