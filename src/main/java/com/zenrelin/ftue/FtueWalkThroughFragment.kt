/*
 * Shows the walkthrough pages in a ViewPager and records that the user saw them. onViewReady wires
 * up the pager adapter, an analytics page listener, the click handlers and a back-press callback.
 * It then styles the toolbar, get-started button and page indicator for onboarding or
 * non-onboarding mode, taken from the nav arguments. The back press, the toolbar back button and
 * the get-started button all set the ftue-completed flag in shared preferences before navigating
 * up.
 */
package com.zenrelin.ftue

import android.view.View
import androidx.activity.addCallback
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.navArgs
import com.zenrelin.R
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.ftue.databinding.FragmentFtueWalkThroughBinding
import com.zenrelin.ui.ext.getThemeColor
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.requestApplyInsets
import com.zenrelin.ui.ext.setLightStatusBar
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FtueWalkThroughFragment : BaseViewBindingFragment<FragmentFtueWalkThroughBinding>(), View.OnClickListener {
	private val navArgs: FtueWalkThroughFragmentArgs by navArgs()
	override val viewBinding: FragmentFtueWalkThroughBinding by viewBindingInflate()
	private val viewModel by viewModel<FtueWalkThroughViewModel>()

	override fun onViewReady() {
		val binding = viewBinding

		// Tying the callback to the view lifecycle removes it when the view is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
			// Mark that the user saw the FTUE walkthrough so that it doesn't appear again:
			val localSource = (viewModel.userRepository as UserRepositoryImpl).userLocalSource
			val editor = localSource.preferences.sharedPreferences().edit()
			editor.putBoolean(localSource.preferences.ftueCompletedKey(), true)
			// commit() writes synchronously, so the flag is stored before navigateUp leaves the
			// screen.
			editor.commit()
			navigateUp()
		}

		// Add the adapter
		binding.viewPager.setAdapter(WalkThroughPagerAdapter())
		val pageChangeListener = WalkThroughPageListener(viewModel)
		binding.viewPager.addOnPageChangeListener(pageChangeListener)

		// ViewPager does not call onPageSelected for the page it first shows, so page 0 is tracked
		// by hand once the pager has laid out.
		binding.viewPager.doOnLayout {
			pageChangeListener.onPageSelected(0)
		}

		setThrottledClickListeners(binding.btnToolbarBack, binding.btnFtueGetStarted)
		requestApplyInsets(binding.navBarPlaceholder)

		// Handle different designs
		val spacerView = binding.spaceFtuePageIndicatorSpacer
		val resources = resources
		val isOnboarding = navArgs.isOnboardingStyle
		// Onboarding mode hides the back button and shows get-started with a spacer. The other
		// mode does the reverse, uses smaller indicator dots and colors the selected dot with the
		// brand color.
		if (isOnboarding) {
			binding.btnToolbarBack.hide()
			binding.btnFtueGetStarted.show()
			spacerView.show()
			binding.indicatorView.setRadius(5)

			binding.indicatorView.setPadding(resources.getDimension(R.dimen.default_margin_0_5x))
		} else {
			binding.btnToolbarBack.show()
			binding.btnFtueGetStarted.hide()
			spacerView.hide()
			binding.indicatorView.setRadius(4)

			val padding = resources.getDimension(R.dimen.default_margin_0_75x)
			binding.indicatorView.setPadding(padding)
			binding.indicatorView.setSelectedColor(requireContext().getThemeColor(R.attr._color_brand))
		}
	}

	override fun onClick(view: View?) {
		val id = view?.id
		// Both buttons finish the walkthrough the same way the back press does.
		if (id == R.id.btnToolbarBack || id == R.id.btnFtueGetStarted) {
			val localSource = (viewModel.userRepository as UserRepositoryImpl).userLocalSource
			val editor = localSource.preferences.sharedPreferences().edit()
			editor.putBoolean(localSource.preferences.ftueCompletedKey(), true)
			editor.commit()
			navigateUp()
		}
	}

	override fun onResume() {
		super.onResume()
		// Reapplied on every resume rather than once, so the status bar style holds after
		// returning to this screen.
		setLightStatusBar(false)
	}
}
