/*
 * Writes the canteen picked in the prompt dialog into the fragment's view model, whose observer
 * then reloads labels and menu. Failures are ignored.
 */
package com.calsalio.repast.fragment

import com.calsalio.repast.data.CanteenInfoBean
import com.calsalio.repast.view.PromptDialog

class CanteenSelectCallback(private val fragment: MenuOrderFragment) :
    PromptDialog.ICallback<CanteenInfoBean> {
    override fun onSuccess(t: CanteenInfoBean, index: Int) {
        fragment.viewModel.curCanteenInfo.value = t
    }

    override fun onFailure(code: Int, message: String, errorCode: Int) {}
}
