/*
 * Sorts menu items by dishType, highest first: types 1, 3, 2 become 3, 2, 1.
 */
package com.calsalio.repast.viewmodels

import com.calsalio.repast.data.MenuInfoBean

class MenuAddComparator<T> : Comparator<MenuInfoBean> {
    override fun compare(o1: MenuInfoBean, o2: MenuInfoBean): Int {
        return compareValues(o2.dishType, o1.dishType)//reversed
    }
}
