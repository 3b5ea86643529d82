/*
 * Row control that shows a menu item's food count and sends add and subtract taps, with the row
 * index, to an OrderItemListener.
 */
package com.calsalio.repast.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calsalio.repast.adapter.OrderItemListener
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ViewWorderMenuAddSubtractBinding

class WorkerMenuAddSubtractView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        ViewWorderMenuAddSubtractBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null item leaves the earlier text and handlers in place. The count shown changes only when
     * this is called again, not on a tap.
     */
    fun initData(index: Int, item: MenuInfoBean?, orderItemClick: OrderItemListener?) {
        item?.apply {
            binding.tvMenuNum.text = this.foodCount.toString()
            binding.ivAdd.setOnClickListener {
                orderItemClick?.onMenuAdd(index, this)
            }
            binding.ivSubtract.setOnClickListener {
                orderItemClick?.onMenuReduce(index, this)
            }
        }
    }
}
