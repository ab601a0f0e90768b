/*
 * Shows a bottom sheet over a lining view that reports a treatment's sync state as one of three
 * panels: syncing, success or error. showContent first makes the lining visible through
 * setIsLiningVisible, then sets the panels and texts from the PlaybackState's sync state.
 * setIsLiningVisible can run a lazily built transition that fades the lining and slides the sheet
 * and reminder in from the bottom. Clicks go to onClick, which casts onSyncViewClickListener to
 * PlaybackFragment to stop the view model's bluetoothProxy and call showHud, or to open app
 * settings. applyWindowInsets keeps the sheet's content above the system bars.
 */
package com.zenrelin.treatment.playback.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.treatment.databinding.ViewSyncBinding
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.treatment.playback.PlaybackState
import com.zenrelin.treatment.playback.PlaybackViewModel.OverlayMode
import com.zenrelin.treatment.playback.PlaybackViewModel.SyncState
import com.zenrelin.ui.ext.beginTransitionSafely
import com.zenrelin.ui.ext.endTransitionsSafely
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.openAppSettings
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.show
import androidx.core.view.WindowInsetsCompat
import androidx.transition.AutoTransition
import androidx.transition.Fade
import androidx.transition.Slide

class SyncView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
	View.OnClickListener {

	companion object {

		const val DEFAULT_STATE = 0

		fun SyncView.showContent(content: PlaybackState) {
			// This is read before setIsLiningVisible runs, so the cross-fade happens only when the
			// sheet was already showing; on a first show, the lining transition animates instead.
			val shouldCrossFade = viewBinding.vSyncViewLining.isVisible

			setIsLiningVisible(isVisible = true, isAnimated = true)

			// Running sheet transitions are ended first, so the panel swap below starts from
			// settled views.
			viewBinding.vgSyncViewSheet.endTransitionsSafely()
			if (shouldCrossFade) {
				viewBinding.vgSyncViewSheet.beginTransitionSafely(null)
				beginTransitionSafely(AutoTransition().apply { addTarget(viewBinding.vgSyncViewReminder) })
			}

			// Only the syncing panel shows the reminder; the success and error panels hide it. A
			// null treatment gives an empty title.
			fun ViewSyncBinding.showSyncing(treatment: TreatmentRepoModel?) {
				vgSyncViewReminder.show()
				vgSyncViewSyncing.show()
				vgSyncViewError.hide()

				btnSyncViewCancelSync.show()
				zpbSyncViewSpinner.show()
				imgSyncViewCheckmark.hide()

				txtSyncViewTitle.text = treatment?.name.orEmpty()
				txtSyncViewDescription.setText(R.string.syncing_treatment)
			}

			fun ViewSyncBinding.showSuccess(treatment: TreatmentRepoModel?) {
				vgSyncViewReminder.hide()
				vgSyncViewSyncing.show()
				vgSyncViewError.hide()

				// isInvisible hides the cancel button but keeps its layout space.
				btnSyncViewCancelSync.isInvisible = true
				zpbSyncViewSpinner.hide()
				imgSyncViewCheckmark.show()

				txtSyncViewTitle.text = treatment?.name.orEmpty()
				txtSyncViewDescription.setText(R.string.has_successfully_synced)
			}

			// A descriptionRes of 0 means there is no description, so that text view is hidden.
			// hideErrorList hides the divider and both checklist lines together.
			fun ViewSyncBinding.showError(
				@StringRes errorMessageRes: Int,
				@StringRes descriptionRes: Int = 0,
				showOpenAppSettingsButton: Boolean = false,
				hideErrorList: Boolean = false
			) {
				vgSyncViewReminder.hide()
				vgSyncViewSyncing.hide()
				vgSyncViewError.show()

				btnSyncViewCancelSync.show()

				txtSyncViewErrorBluetooth.setText(errorMessageRes)

				if (hideErrorList) dividerSyncView.hide() else dividerSyncView.show()
				if (descriptionRes != 0) {
					txtSynViewErrorDescription.show()
					txtSynViewErrorDescription.setText(descriptionRes)
				} else {
					txtSynViewErrorDescription.hide()
				}
				if (showOpenAppSettingsButton) btnSyncViewErrorOpenAppSettings.show()
				else btnSyncViewErrorOpenAppSettings.hide()
				if (hideErrorList) {
					txtSyncViewErrorPower.hide()
					txtSyncViewErrorDistance.hide()
				} else {
					txtSyncViewErrorPower.show()
					txtSyncViewErrorDistance.show()
				}
			}

			val treatment = content.treatment

			when (content.syncState) {
				SyncState.SYNCING -> viewBinding.showSyncing(treatment)
				SyncState.NEED_PERMISSIONS -> viewBinding.showError(
					R.string.need_app_permissions,
					descriptionRes = R.string.need_app_permissions_details,
					showOpenAppSettingsButton = true,
					hideErrorList = true
				)
				SyncState.BLE_DISABLED -> viewBinding.showError(
					R.string.bluetooth_should_be_on,
					descriptionRes = R.string.ziip_uses_bluetooth,
					hideErrorList = true
				)
				SyncState.SYNCED -> viewBinding.showSuccess(treatment)
				// Both states show the plain Bluetooth message with the error list visible.
				SyncState.FAILED, SyncState.TIMEOUT -> viewBinding.showError(R.string.bluetooth_should_be_on)
			}
		}
	}

	/**
	 * This is first read after inflate in init has added the children, which bind looks up.
	 */
	private val viewBinding: ViewSyncBinding by lazy { ViewSyncBinding.bind(this) }
	/**
	 * It is created only on the first animated call to setIsLiningVisible. It fades the lining and
	 * slides the sheet and reminder from the bottom.
	 */
	private val syncViewVisibilityTransition: PlaybackLoadingItem by lazy {
		PlaybackLoadingItem().apply {
			this.setOrdering(0)
			addTransition(Fade().apply { addTarget(viewBinding.vSyncViewLining) })
			addTransition(AutoTransition().apply {
				addTransition(Slide(Gravity.BOTTOM))
				addTarget(viewBinding.vgSyncViewSheet)
				addTarget(viewBinding.vgSyncViewReminder)
			})
		}
	}

	/**
	 * This must be a PlaybackFragment, because onClick casts it and any other type throws
	 * ClassCastException.
	 */
	var onSyncViewClickListener: PlaybackItemMarker? = null

	init {
		inflate(context, R.layout.view_sync, this)

		setThrottledClickListeners(
			viewBinding.vSyncViewLining, viewBinding.btnSyncViewCancelSync,
			viewBinding.btnSyncViewErrorOpenAppSettings
		)
	}

	fun setIsLiningVisible(isVisible: Boolean, isAnimated: Boolean) {
		viewBinding.apply {
			// Pending transitions are ended first, so the visibility check below reads settled
			// state.
			this@SyncView.endTransitionsSafely()

			// The call does nothing when the lining is already in the requested state. Repeated
			// showContent calls therefore don't restart the transition.
			if (vSyncViewLining.isVisible == isVisible) return

			if (isAnimated) this@SyncView.beginTransitionSafely(syncViewVisibilityTransition)

			vSyncViewLining.isVisible = isVisible
			vgSyncViewSheet.isVisible = isVisible
			// Only showSyncing shows the reminder again; this method never does.
			if (!isVisible) vgSyncViewReminder.hide()
		}
	}

	override fun onClick(view: View?) {
		when (view?.id) {
			// On any sync error a lining tap just shows the HUD. Otherwise it stops syncing only
			// while the overlay is SYNC and the state is SYNCING, and any other state ignores the
			// tap.
			R.id.vSyncViewLining -> onSyncViewClickListener?.let {
				with((it as PlaybackFragment).viewModel) {
					if (isSyncError()) {
						showHud()
						return
					} else if (state.overlayMode != OverlayMode.SYNC || state.syncState != SyncState.SYNCING) return
					bluetoothProxy.stop()
					showHud()
				}
			}
			// Cancel stops the proxy and shows the HUD in every state, including the error panel.
			R.id.btnSyncViewCancelSync -> onSyncViewClickListener?.let {
				with((it as PlaybackFragment).viewModel) {
					bluetoothProxy.stop()
					showHud()
				}
			}
			R.id.btnSyncViewErrorOpenAppSettings -> onSyncViewClickListener?.let {
				(it as PlaybackFragment).openAppSettings()
			}
		}
	}

	fun applyWindowInsets(insets: WindowInsetsCompat) {
		val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		// Only the bottom padding follows the system-bar inset, so a 48px navigation bar gives
		// 48px, and repeat calls replace that value rather than add to it.
		viewBinding.vgSyncViewSheet.setPadding(
			viewBinding.vgSyncViewSheet.paddingLeft,
			viewBinding.vgSyncViewSheet.paddingTop,
			viewBinding.vgSyncViewSheet.paddingRight,
			systemBarsInsets.bottom
		)
	}
}
