/*
 * Row control that shows a menu item's food count and forwards taps on its add and subtract icons,
 * together with the row index, to an OrderItemListener.
 */
package com.calsalio.repast.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calsalio.log.Logc
import com.calsalio.repast.adapter.OrderItemListener
import com.calsalio.repast.data.MenuInfoBean
import com.calsalio.repast.databinding.ViewSeniorMenuAddSubtractBinding

class SeniorMenuAddSubtractView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        ViewSeniorMenuAddSubtractBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binds only when the item is non-null; with null, earlier text and handlers stay. Taps don't
     * change the count shown, which updates only when initData runs again.
     */
    fun initData(index: Int, item: MenuInfoBean?, orderItemClick: OrderItemListener?) {
        Logc.e("------item:${item}")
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
