package com.calsalio.repast.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsalio.repast.R
import com.calsalio.repast.adapter.CanteenAdapter
import com.calsalio.repast.data.CanteenInfoBean
import com.calsalio.repast.databinding.DialogSelectCanteenBinding

class SelectCanteenDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.HetUi_DialogFadeIn) :
    Dialog(context, theme) {

    private val binding = DialogSelectCanteenBinding.inflate(LayoutInflater.from(context), null, false)
    private val adapter: CanteenAdapter by lazy { CanteenAdapter() }

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The width is a fixed 542 px, not dp, so the on-screen size depends on screen density.
        window?.setLayout(542, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show(list: List<CanteenInfoBean>, click: PromptDialog.ICallback<CanteenInfoBean>) {
        // Every call shows the given list and callback; an earlier selection is kept (and shown
        // selected) while its canteen is still in the list. An empty list throws on list[0].
        val selected = list.firstOrNull { it.canteenId == adapter.selectedItem?.canteenId } ?: list[0]
        adapter.selectedItem = selected
        binding.listCanteen.adapter = adapter
        binding.tvCancel.setOnClickListener { dismiss() }
        adapter.customSubmitList(list.map { it.copy(isSelected = it.canteenId == selected.canteenId) })
        binding.tvConfirm.setOnClickListener {
            click.onSuccess(adapter.selectedItem!!, 0)
            dismiss()
        }
        show()
    }
}
