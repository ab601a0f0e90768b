package com.zenrelin.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrelin.settings.databinding.FragmentAppSettingsBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import kotlin.reflect.full.staticFunctions

/**
 * Main App Settings screen.
 */
class AppSettingsFragment : BaseViewBindingFragment<FragmentAppSettingsBinding>() {
    // Inflates through the binding's static inflate(LayoutInflater, ViewGroup?, Boolean), looked up by reflection.
    override val viewBinding: FragmentAppSettingsBinding by ViewBindingDelegate(
        this,
        FragmentAppSettingsBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentAppSettingsBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentAppSettingsBinding
    }
}
