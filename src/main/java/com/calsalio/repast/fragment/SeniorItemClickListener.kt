/*
 * Selecting a searched senior first hides the search list, so clearing seniorInfoList afterwards
 * leaves the tip and results untouched. It then makes the senior current and sets toGetTemp and
 * showRecommendLoading; the fragment's observer of the latter clears the order and fetches that
 * senior's menu. Finally it starts voice_info_2 speech through the view model's voice manager and
 * hides the result list directly.
 */
package com.calsalio.repast.fragment

import android.view.View
import com.calsalio.log.Logc
import com.calsalio.repast.R
import com.calsalio.repast.adapter.ItemClickListener
import com.calsalio.repast.data.SeniorInfoBean

class SeniorItemClickListener(private val fragment: MenuOrderFragment) :
    ItemClickListener<SeniorInfoBean> {
    override fun onItemClick(pos: Int, item: SeniorInfoBean?) {
        Logc.e("-----onItemClick-----pos:$pos-----${item?.seniorName}")
        fragment.viewModel.showSearchList.value = false
        fragment.viewModel.seniorInfoList.value = null
        fragment.viewModel.seniorInfo.value = item
        fragment.viewModel.toGetTemp.value = true
        fragment.viewModel.showRecommendLoading.value = true
        fragment.viewModel.voiceManager.doStartSpeechSynthesizer(
            fragment.requireContext().getString(R.string.voice_info_2),
            fragment.viewModel
        )
        fragment.binding.listSeniorList.visibility = View.GONE
    }
}
