package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.MenuTypeBean

/**
 * Rows match by categoryName; any other change rebinds the row in place.
 */
class MenuTypeDiffCallback : DiffUtil.ItemCallback<MenuTypeBean>() {
    override fun areItemsTheSame(oldItem: MenuTypeBean, newItem: MenuTypeBean): Boolean {
        return oldItem.categoryName == newItem.categoryName
    }

    override fun areContentsTheSame(oldItem: MenuTypeBean, newItem: MenuTypeBean): Boolean {
        return oldItem == newItem
    }
}
