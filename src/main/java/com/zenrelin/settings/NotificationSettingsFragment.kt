/*
 * Screen with a back button and a button that opens the app settings. onViewReady registers the
 * fragment itself as the click listener for both buttons, and onClick routes each click by view
 * id.
 */
package com.zenrelin.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrelin.R
import com.zenrelin.settings.databinding.FragmentNotificationSettingsBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.openAppSettings
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import kotlin.reflect.full.staticFunctions

class NotificationSettingsFragment :
    BaseViewBindingFragment<FragmentNotificationSettingsBinding>(),
    View.OnClickListener {

    // Inflates through the binding's static inflate(LayoutInflater, ViewGroup?, Boolean), looked up by reflection.
    override val viewBinding: FragmentNotificationSettingsBinding by ViewBindingDelegate(
        this,
        FragmentNotificationSettingsBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        FragmentNotificationSettingsBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentNotificationSettingsBinding
    }

    override fun onViewReady() {
        // Passing this works because the fragment implements View.OnClickListener; a new button
        // needs listing here and a matching branch in onClick.
        setThrottledClickListeners(
            this,
            viewBinding.btnToolbarBack,
            viewBinding.btnNotificationOpenAppSettings,
        )
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored; ids other
        // than the two buttons are ignored the same way.
        when (view?.id) {
            R.id.btnToolbarBack -> handleDeepLinkBack()
            R.id.btnNotificationOpenAppSettings -> openAppSettings()
        }
    }
}
