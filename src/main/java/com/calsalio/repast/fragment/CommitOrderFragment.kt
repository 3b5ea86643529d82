/*
 * Shows the order review screen: the selected dishes, any senior's details, the subsidy and the
 * amount due, plus choices of dining and payment method that are written straight into the
 * activity-scoped WorkerViewModel. Tapping commit calls insertOrder, and the fragment then reacts
 * to orderCommitState: 1 shows a wait dialog, 2 prints a receipt, records the last senior and
 * total, starts voice output and leaves after three seconds, and 3 offers a retry. Because the
 * view model is shared with the activity, all order amounts are read from it and not passed in.
 */
package com.calsalio.repast.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calsalio.arcsdk.print.PrintContents
import com.calsalio.arcsdk.print.PrintHelper
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.adapter.OrderDetailMenuAdapter
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.FragmentCommitOrderBinding
import com.calsalio.repast.view.PromptDialog
import com.calsalio.repast.viewmodels.WorkerViewModel
import org.joda.time.DateTime

class CommitOrderFragment : Fragment() {

    private lateinit var binding: FragmentCommitOrderBinding

    private val viewModel by activityViewModels<WorkerViewModel>()

    private lateinit var menuAdapter: OrderDetailMenuAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container, since the fragment host adds
        // the returned root itself; setting the lifecycle owner lets layout expressions follow
        // LiveData only while the view exists.
        binding = FragmentCommitOrderBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // initView must run before initData, because it creates menuAdapter, and initData would
        // otherwise hit an uninitialized lateinit property.
        initView()
        initData()
        return binding.root
    }

    private fun initView() {
        binding.llTitle.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tvCanteenName.text = viewModel.curCanteenInfo.value?.canteenName
        // The expand toggle is only ever made visible here, when the text is cut off; nothing
        // hides it again.
        binding.tvSeniorInfoValue5.setOnEllipsisListener { isEllipsis, originalLength ->
            if (isEllipsis) {
                binding.viewExpandCollapse.visibility = View.VISIBLE
            }
        }
        binding.viewExpandCollapse.setOnClickListener {
            // A false state means collapsed, so the click removes the line limit, and a true state
            // restores two lines; the flag is then flipped to match.
            val state = binding.viewExpandCollapse.state
            if (!state) {
                binding.tvSeniorInfoValue5.maxLines = Int.MAX_VALUE
            } else {
                binding.tvSeniorInfoValue5.maxLines = 2
            }
            binding.viewExpandCollapse.state = !state
        }
        binding.clSeniorInfo.visibility =
            if (viewModel.seniorInfo.value != null) View.VISIBLE else View.GONE
        binding.seniorInfo = viewModel.seniorInfo.value
        setOrderInfo()
        menuAdapter = OrderDetailMenuAdapter()
        binding.listOrderMenu.adapter = menuAdapter

        binding.rgDiningWay.setOnCheckedChangeListener { radioGroup, id ->
            viewModel.diningWay = when (id) {
                R.id.rbDiningWay2 -> 2
                else -> 1
            }
            Logc.e("---------${viewModel.diningWay}")
        }

        binding.rgPaymentWay.setOnCheckedChangeListener { radioGroup, id ->
            viewModel.orderPayType = when (id) {
                R.id.rbPaymentWay1 -> 0
                R.id.rbPaymentWay3 -> 4
                else -> 2
            }
            Logc.e("---------${viewModel.orderPayType}")
        }
        binding.tvCommitOrder.setOnClickListener {
            viewModel.insertOrder()
        }
    }

    private fun initData() {
        // A new list is built so that appending the subsidy row leaves the view model's
        // orderMenuList unchanged, and the receipt later prints only the real dishes.
        val menuList = mutableListOf<MenuInfoBean>().apply {
            viewModel.orderMenuList.value?.forEach {
                add(it)
            }
        }
        val subsidyAmount = viewModel.subsidyAmount
        if (subsidyAmount > 0) {
            // The subsidy is shown as an extra row with a negated price in both amount fields, so
            // a subsidy of 10.0 appears as -10.0.
            menuList.add(MenuInfoBean(null, "助餐补贴", subsidyAmount * -1, subsidyAmount * -1))
        }
        menuAdapter.customSubmitList(menuList)
        // Observing with viewLifecycleOwner stops the dialogs from being shown once this view is
        // destroyed.
        viewModel.orderCommitState.observe(viewLifecycleOwner) {
            when (it) {
                1/*LOADING*/ -> {
                    PromptDialog.showTipDialog(
                        requireContext(),
                        "正在把订单信息传给厨房，请稍等..."
                    )
                }

                2/*SUCCESS*/ -> {
                    PromptDialog.showTipDialog(requireContext(), "下单成功", true)

                    // 打印小票
                    printOrder()

                    // 上次服务及消费信息记录
                    viewModel.lastSeniorInfo.value = viewModel.seniorInfo.value
                    viewModel.lastTotalAmount = viewModel.totalAmount
                    viewModel.showAdvert.value = true

                    // 播报语音
                    if (viewModel.seniorInfo.value != null) {
                        viewModel.voiceManager.doStartSpeechSynthesizer(
                            String.format(
                                requireContext().getString(R.string.voice_info_3),
                                formatDouble(viewModel.totalAmount)
                            ),
                            viewModel
                        )
                    } else {
                        viewModel.voiceManager.doStartSpeechSynthesizer(
                            String.format(
                                requireContext().getString(R.string.voice_info_4),
                                formatDouble(viewModel.totalAmount)
                            ),
                            viewModel
                        )
                    }

                    // Three seconds after success, the dialog is hidden and the order is finished;
                    // isAdded keeps navigation from running once the fragment has been detached in
                    // the meantime.
                    viewModel.temp.value = null
                    Handler().postDelayed({
                        PromptDialog.hideTipDialog()
                        viewModel.finishOrder()
                        if (isAdded) findNavController().navigateUp()
                    }, 3000)
                }

                3/*FAIL*/ -> {
                    PromptDialog.showDialog(
                        requireContext(),
                        promptMessage = "提交订单失败，可再次提交订单",
                        cancelMessage = "关闭弹窗",
                        confirmMessage = "再次提交订单",
                        listener = object : PromptDialog.ICallback<String> {
                            override fun onSuccess(t: String, code: Int) {
                                viewModel.insertOrder()
                            }

                            override fun onFailure(code: Int, msg: String, index: Int) {
                                // Dismissing resets the state to 0, which the else branch ignores,
                                // so the observer does nothing further until the next commit.
                                viewModel.orderCommitState.value = 0
                            }
                        })
                }

                else -> { }
            }
        }
    }

    private fun setOrderInfo() {
        // The two indices bracket the amount: with an amount text of "5.00", the prefix holds
        // three characters, so the start is 3 and the final character sits at 7, giving the range
        // 3 to 7.
        val sub = "已优惠${formatDouble(viewModel.subsidyAmount)}元"
        val spannableString = foregroundColor(
            SpannableString(sub),
            Color.parseColor("#DE3434"),
            listOf(sub.indexOf("惠") + 1, sub.indexOf("元"))
        )
        binding.tvDiscounts.text = spannableString
        // Both the subtotal and the amount to pay are filled from payAmount, while the receipt's
        // total uses totalAmount instead.
        binding.tvSubtotalAmount.text = formatDouble(viewModel.payAmount)
        binding.tvPayMoney.text = formatDouble(viewModel.payAmount)
        binding.tvDiscounts2.text = spannableString
    }

    private fun printOrder() {
        val hetTicket = PrintContents.HetTicket()
        val seniorInfo = viewModel.seniorInfo.value
        val menuList = viewModel.orderMenuList.value
        hetTicket.name = seniorInfo?.seniorName
        hetTicket.cashPay = formatDouble(viewModel.payAmount)
        // The order time is taken from the device clock at print time.
        hetTicket.orderTime = DateTime().toString("yyyy-MM-dd HH:mm:ss")
        hetTicket.subsidy = formatDouble(-1 * viewModel.subsidyAmount)
        hetTicket.temperature = seniorInfo?.tempStr
        hetTicket.orderPayType = when (viewModel.orderPayType) {
            0 -> "预存账户"
            4 -> "pos机"
            5 -> "扫码"
            else -> "现金"
        }
        hetTicket.total = formatDouble(viewModel.totalAmount)
        // Dish rows are read directly from orderMenuList, so the subsidy reaches the receipt only
        // through the separate negated subsidy field.
        menuList?.forEach {
            hetTicket.hetSalesItems.add(
                PrintContents.HetSalesItem(
                    it.foodName,
                    "${it.foodCount}", it.priceStr
                )
            )
        }
        // Printer results are only logged and never reported to the user.
        PrintHelper.getInstance().printTicket(hetTicket) { code, msg ->
            Logc.e("onPrint: $code $msg")
        }
    }

}
