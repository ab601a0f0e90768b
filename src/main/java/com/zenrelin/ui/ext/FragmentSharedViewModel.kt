package com.zenrelin.ui.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

/**
 * The parent fragment's view model (the one it gets with stateViewModel()), for fragments shown
 * inside it, such as the pages of a pager. (Koin's Fragment.getStateViewModel is the activity's; the
 * SavedStateRegistryOwner one keeps the parent's own store and registry.)
 */
inline fun <reified T : ViewModel> Fragment.fragmentSharedViewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { (requireParentFragment() as SavedStateRegistryOwner).getStateViewModel<T>() }
