package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.MenuInfoBean

/**
 * Rows match by foodId; any other change rebinds the row in place.
 */
class MenuDiffCallback : DiffUtil.ItemCallback<MenuInfoBean>() {
    override fun areItemsTheSame(oldItem: MenuInfoBean, newItem: MenuInfoBean): Boolean {
        return oldItem.foodId == newItem.foodId
    }

    override fun areContentsTheSame(oldItem: MenuInfoBean, newItem: MenuInfoBean): Boolean {
        return oldItem == newItem
    }
}
