package com.zenrelin.checkout.info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.checkout.info.databinding.FragmentCheckoutInfoBinding
import kotlin.reflect.full.functions

// Looks up the binding's three-argument inflate method by reflection and calls it
internal fun bindingInflater(containerFactory: (ViewGroup?) -> ViewGroup?) = { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
    FragmentCheckoutInfoBinding::class.functions.first { function ->
        function.name == "inflate" && function.parameters.size == 3
    }.call(inflater, containerFactory(container), attachToParent) as FragmentCheckoutInfoBinding
}
