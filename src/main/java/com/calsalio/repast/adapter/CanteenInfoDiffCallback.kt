/*
 * Matches canteen rows by canteenId and treats them as changed whenever the beans are unequal, so
 * a copy with a different isSelected redraws.
 */
package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.CanteenInfoBean

internal class CanteenInfoDiffCallback : DiffUtil.ItemCallback<CanteenInfoBean>() {
    override fun areItemsTheSame(oldItem: CanteenInfoBean, newItem: CanteenInfoBean): Boolean {
        return oldItem.canteenId == newItem.canteenId
    }

    override fun areContentsTheSame(oldItem: CanteenInfoBean, newItem: CanteenInfoBean): Boolean {
        return oldItem == newItem
    }
}
