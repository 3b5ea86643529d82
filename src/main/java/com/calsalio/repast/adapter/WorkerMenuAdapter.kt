/*
 * Shows menu categories using the HelperRecyclerViewAdapter base and the item_worker_menu_list
 * layout. Each category row sets its title and builds a nested WorkerMenuItemAdapter for that
 * category's dishes, passing on the listener and the current seniorInfo.
 */
package com.calsalio.repast.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calsalio.recyclerview.recycler.HelperRecyclerViewAdapter
import com.calsalio.recyclerview.recycler.HelperRecyclerViewHolder
import com.calsalio.repast.R
import com.calsalio.repast.data.SeniorInfoBean
import com.calsalio.repast.data.WorkerMenuListBean

/**
 * 菜单类型列表
 */

class WorkerMenuAdapter(val context: Context, private val itemClick: MenuItemListener) :
    HelperRecyclerViewAdapter<WorkerMenuListBean>(context, R.layout.item_worker_menu_list) {

    /**
     * Read only when a row binds, so a change reaches only rows bound after it.
     */
    var seniorInfo : SeniorInfoBean? = null

    override fun HelperBindData(
        viewHolder: HelperRecyclerViewHolder?,
        position: Int,
        item: WorkerMenuListBean
    ) {
        viewHolder?.apply {
            setText(R.id.tvTypeTitle, item.typeName)
            // A new inner adapter is built on every bind and replaces the one a recycled row held.
            val workerMenuItemAdapter = WorkerMenuItemAdapter(itemClick).apply {
                seniorInfo = this@WorkerMenuAdapter.seniorInfo
            }
            getView<RecyclerView>(R.id.listMenuList).adapter = workerMenuItemAdapter
            workerMenuItemAdapter.customSubmitList(item.list)
        }
    }
}
