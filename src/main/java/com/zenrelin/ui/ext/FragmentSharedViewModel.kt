package com.zenrelin.ui.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

/**
 * The parent fragment's view model (the one it gets with stateViewModel()), for fragments shown
 * inside it, such as the pages of a pager.
 */
inline fun <reified T : ViewModel> Fragment.fragmentSharedViewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { requireParentFragment().getStateViewModel<T>() }
