/*
 * Makes the tapped goods label the current one in the view model, and the fragment's observer then
 * refetches the menu.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.adapter.ItemClickListener
import com.calsalio.repast.data.GoodsLabelBean

class GoodsLabelItemClickListener(private val fragment: MenuOrderFragment) :
    ItemClickListener<GoodsLabelBean> {
    override fun onItemClick(pos: Int, item: GoodsLabelBean?) {
        fragment.viewModel.curGoodsLabelBean.value = item
    }
}
