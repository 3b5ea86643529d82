/*
 * Handles a category tap. It marks that category selected, leaves the order list view, then
 * smooth-scrolls the menu so the category's row, at adapter position pos + 1, reaches the top.
 */
package com.calsalio.repast.fragment

import com.calsalio.log.Logc
import com.calsalio.repast.adapter.ItemClickListener
import com.calsalio.repast.data.MenuTypeBean

class MenuTypeItemClickListener(private val fragment: MenuOrderFragment) :
    ItemClickListener<MenuTypeBean> {
    override fun onItemClick(pos: Int, item: MenuTypeBean?) {
        Logc.e("-----onItemClick-----pos:$pos-----${item?.categoryName}")
        fragment.handleTypeList(pos)
        fragment.viewModel.showOrderList.value = false
        fragment.scrollItemToTop(pos)
    }
}
