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
        // Setup runs only while nothing is selected, in practice on the first call. Later calls
        // show the earlier list and callback. An empty list throws on list[0].
        if (adapter.selectedItem == null) {
            adapter.selectedItem = list[0]
            binding.listCanteen.adapter = adapter
            adapter.customSubmitList(list)
            binding.tvCancel.setOnClickListener { dismiss() }
            binding.tvConfirm.setOnClickListener {
                click.onSuccess(adapter.selectedItem!!, 0)
                dismiss()
            }
        }
        show()
    }
}
