/*
 * Declares only this fragment's view binding and inherits everything else from
 * BaseViewBindingFragment. The layout is inflated through the binding class's static
 * three-argument inflate, found by reflection when the delegate runs.
 */
package com.zenrelin.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.settings.databinding.FragmentManageSubscriptionBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import kotlin.reflect.full.staticFunctions

/**
 * The lookup takes the first static inflate with three parameters; if none matches, first throws
 * NoSuchElementException, and the call result is cast to the binding type.
 */
class ManageSubscriptionFragment : BaseViewBindingFragment<FragmentManageSubscriptionBinding>() {
    // Inflates through the binding's static inflate(LayoutInflater, ViewGroup?, Boolean), looked up by reflection.
    override val viewBinding: FragmentManageSubscriptionBinding by ViewBindingDelegate(
        this,
        FragmentManageSubscriptionBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentManageSubscriptionBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentManageSubscriptionBinding
    }
}
