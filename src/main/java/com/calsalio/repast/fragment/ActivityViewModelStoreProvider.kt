/*
 * Returns the host activity's ViewModel store when invoked, so view models resolved through it are
 * scoped to the activity.
 */
package com.calsalio.repast.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
