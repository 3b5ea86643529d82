/*
 * Returns the host activity's default ViewModel factory each time it is invoked. requireActivity
 * throws if the fragment is not attached at that moment.
 */
package com.calsalio.repast.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
