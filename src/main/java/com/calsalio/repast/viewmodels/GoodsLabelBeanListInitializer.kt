/*
 * Each call builds a new MutableLiveData seeded with an empty goods label list, so observers start
 * with zero items.
 */
package com.calsalio.repast.viewmodels

import androidx.lifecycle.MutableLiveData
import com.calsalio.repast.data.GoodsLabelBean

/*产品标签列表*/
object GoodsLabelBeanListInitializer : () -> MutableLiveData<List<GoodsLabelBean>> {
    override fun invoke(): MutableLiveData<List<GoodsLabelBean>> {
        return MutableLiveData<List<GoodsLabelBean>>(emptyList())
    }
}
