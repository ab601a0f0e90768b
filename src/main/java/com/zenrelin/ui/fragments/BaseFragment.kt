/*
 * Base fragment that styles the host activity's window from the is_day_theme resource. On create
 * and resume it sets a white or black window background and status and navigation bar colors. On
 * resume it also applies screenOrientation, clears the fullscreen and hidden-navigation UI flags,
 * and sets the light-icon flags. It offers shared launch-destination navigation, a request error
 * dialog builder, and no-op dialog hooks for subclasses. Every window access goes through
 * activity?, so a detached fragment skips those writes.
 */
package com.zenrelin.ui.fragments

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import result.ConfigResultFailure

import com.zenrelin.R
import com.zenrelin.ui.dialog.RequestErrorDialogs
import com.zenrelin.ui.dialog.base.BaseDialogFragment
import com.zenrelin.ui.ext.combineFlags
import com.zenrelin.ui.ext.isNetworkError
import com.zenrelin.ui.ext.navigateToDestination
import com.zenrelin.ui.ext.setStatusBarColorCompat
import com.zenrelin.ui.viewModels.LaunchDestinationViewModel

import dialogs.DialogStateHolder

import buttons.DialogButton

import event.EventObserver

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class BaseFragment : Fragment() {

    /**
     * Reads the same resource as isDayTheme, but only updateSystemBars uses it, so the navigation
     * bar and window background can be overridden separately.
     */
    open fun hasDayThemeResource(): Boolean = resources.getBoolean(R.bool.is_day_theme)

    /**
     * Observes the shared launch destination and navigates to the FTUE graph or to
     * [loginGraphId], through the parent fragment when it is a [NavigationOverride].
     */
    fun observeLaunchDestination(loginGraphId: Int) {
        // This is null when there is no parent fragment or the parent does not implement
        // NavigationOverride; the fragment then navigates itself.
        val listener = parentFragment as? NavigationOverride
        // Koin's sharedViewModel scopes the model to the activity, so every fragment of that
        // activity sees the same destination.
        val launchDestinationViewModel: LaunchDestinationViewModel by sharedViewModel()
        val ftueGraphId = R.id.graph_ftue
        // viewLifecycleOwner throws unless the view exists, so call this only between onCreateView
        // and onDestroyView.
        launchDestinationViewModel.destination.observe(
            viewLifecycleOwner,
            EventObserver { content: LaunchDestinationViewModel.LaunchDestination ->
                // FTUE leads to the FTUE graph, LOGIN to the login graph
                when (content) {
                    LaunchDestinationViewModel.LaunchDestination.FTUE -> {
                        if (listener != null) {
                            listener.navigateTo(ftueGraphId)
                        } else {
                            navigateToDestination(ftueGraphId)
                        }
                    }
                    LaunchDestinationViewModel.LaunchDestination.LOGIN -> {
                        if (listener != null) {
                            listener.navigateTo(loginGraphId)
                        } else {
                            navigateToDestination(loginGraphId)
                        }
                    }
                    // DEFAULT causes no navigation.
                    LaunchDestinationViewModel.LaunchDestination.DEFAULT -> Unit
                }
            }
        )
    }

    /**
     * Hooks for child dialogs; the base does nothing, and subclasses override what they need.
     */
    open fun onDialogDismissed(
        dialog: BaseDialogFragment<*, *, *, *>?,
        dialogType: DialogStateHolder,
        data: Any?
    ) {
        // no-op
    }

    @CallSuper
    open fun onDialogButtonClicked(
        dialog: DialogFragment,
        dialogType: DialogStateHolder,
        dialogButton: DialogButton,
        data: Any?
    ) {
        // no-op
    }

    /**
     * Method for displaying a common request error dialog.
     *
     * @param error failure holder.
     */
    fun showRequestErrorDialog(
        error: ConfigResultFailure,
        tag: String?
    ) {
        // Network errors get fixed connection-lost texts; all others show the
        // throwable's own message and no title.
        if (isNetworkError(error.throwable)) {
            RequestErrorDialogs.newInstance {
                titleResId = R.string.error_connection_lost_title
                descriptionResId = R.string.error_connection_lost_description
                topButtonResId = R.string.retry
                bottomButtonResId = R.string.cancel
            }.show(childFragmentManager, tag)
        } else {
            RequestErrorDialogs.newInstance {
                // A null throwable message becomes an empty description.
                descriptionText = error.throwable.message.orEmpty()
                topButtonResId = R.string.retry
                bottomButtonResId = R.string.cancel
            }.show(childFragmentManager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the window background from isDayTheme, which subclasses may override.
        activity?.window?.setBackgroundDrawableResource(
            if (isDayTheme()) R.drawable.background_white else R.drawable.background_black
        )
        updateSystemBars()

    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setBackgroundDrawableResource(
            if (isDayTheme()) R.drawable.background_white else R.drawable.background_black
        )
        // Reapplied on every resume, so returning to this fragment restores its own orientation
        // after another fragment changed it.
        activity?.requestedOrientation = screenOrientation
        updateSystemBars()
        // Read directly rather than through isDayTheme, so overriding isDayTheme does not change
        // the status bar.
        val dayTheme = resources.getBoolean(R.bool.is_day_theme)
        activity?.window?.setStatusBarColorCompat(
            ContextCompat.getColor(
                requireContext(),
                if (dayTheme) R.color.white else R.color.black
            )
        )
        // Falls back to 0 when there is no activity or window. The mask below clears the five
        // immersive and fullscreen bits and keeps all other bits.
        val visibility = activity?.window?.decorView?.systemUiVisibility ?: 0
        // leave fullscreen and hidden navigation modes
        var flags = combineFlags(visibility) and combineFlags(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION,
            View.SYSTEM_UI_FLAG_FULLSCREEN,
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        ).inv()

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep the masked
        // flags unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = if (dayTheme) {
                // dark status bar icons against bright background
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clearing the bit gives light icons on the black status bar.
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        // Overwrites the whole visibility value, including the bits cleared above.
        activity?.window?.decorView?.systemUiVisibility = flags
    }

    /**
     * Portrait by default; subclasses override this to get another orientation in both
     * onCreateView and onResume.
     */
    open val screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set here as well, so the orientation applies before the first resume.
        activity?.requestedOrientation = screenOrientation
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @CallSuper
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // child fragments take no action on the visibility change
        childFragmentManager
            .fragments
            .filterIsInstance<BaseFragment>()
            .forEach { }
    }

    /**
     * Sets the navigation bar to white or black with matching icon flags. It uses requireContext,
     * so it must run while the fragment is attached.
     */
    fun updateSystemBars() {
        val systemBarDarkIconsEnable = hasDayThemeResource()
        val systemBarBackgroundColorId =
            if (systemBarDarkIconsEnable) R.color.white else R.color.black
        var currentFlags = activity?.window?.decorView?.systemUiVisibility ?: 0
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26; below that, only the bar color
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentFlags = if (systemBarDarkIconsEnable) {
                currentFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                currentFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
        activity?.window?.decorView?.systemUiVisibility = currentFlags
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), systemBarBackgroundColorId)
    }

    /**
     * Only the window background uses this; the status bar and navigation bar read their own
     * sources.
     */
    open fun isDayTheme(): Boolean = resources.getBoolean(R.bool.is_day_theme)

}
