package com.calsalio.repast.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calsalio.repast.data.SeniorInfoBean

/**
 * Rows match by seniorId; any other change rebinds the row in place.
 */
class SeniorDiffCallback : DiffUtil.ItemCallback<SeniorInfoBean>() {
    override fun areItemsTheSame(oldItem: SeniorInfoBean, newItem: SeniorInfoBean): Boolean {
        return oldItem.seniorId == newItem.seniorId
    }

    override fun areContentsTheSame(oldItem: SeniorInfoBean, newItem: SeniorInfoBean): Boolean {
        return oldItem == newItem
    }
}
