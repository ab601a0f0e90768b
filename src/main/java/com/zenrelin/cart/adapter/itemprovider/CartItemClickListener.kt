/*
 * One click listener shared by several screens, which picks its action by kind and casts target to
 * the type that kind expects. Kind 0 leaves the empty cart for the shop, 1 cycles the playback
 * overlay, 2 dismisses a simple dialog, and any other value toggles password visibility. A target
 * of the wrong type throws ClassCastException on click.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenrelin.R
import com.zenrelin.treatment.playback.PlaybackFragment
import com.zenrelin.treatment.playback.PlaybackViewModel
import com.zenrelin.ui.databinding.PasswordFieldLayoutBinding
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment
import com.zenrelin.ui.ext.hideKeyboard

class CartItemClickListener(
    private val kind: Int,
    private val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val provider = target as CartEmptyItemProvider
                provider.cartFragment?.apply {
                    val bundle = Bundle()
                    hideKeyboard()
                    findNavController().navigate(R.id.action_cartFragment_to_shopFragment, bundle, null)
                }
            }
            1 -> {
                val fragment = target as PlaybackFragment
                val vm = fragment.viewModel
                // Taps do nothing during the autoplay countdown; from HUD they cancel the
                // countdown and go immersive; any other mode shows the HUD.
                when (vm.state.overlayMode) {
                    PlaybackViewModel.OverlayMode.AUTOPLAY_COUNTDOWN -> Unit
                    PlaybackViewModel.OverlayMode.HUD -> {
                        vm.cancelAutoplayCountdown()
                        vm.setState(vm.state.copy(overlayMode = PlaybackViewModel.OverlayMode.IMMERSIVE))
                    }
                    else -> vm.showHud()
                }
            }
            2 -> {
                val fragment = target as SimpleDialogFragment<*, *, *, *, *>
                fragment.dismiss()
            }
            else -> {
                val layout = target as PasswordFieldLayoutBinding
                // Swapping the transformation method can move the cursor, so its start position is
                // saved here and restored afterward.
                val cachedStart = layout.passwordEditText.selectionStart
                // isActivated tracks the revealed state: activated means plain text, and the next
                // tap masks it again.
                if (layout.passwordRevealButton.isActivated) {
                    layout.passwordRevealButton.isActivated = false
                    layout.passwordEditText.transformationMethod = PasswordTransformationMethod()
                } else {
                    layout.passwordRevealButton.isActivated = true
                    layout.passwordEditText.transformationMethod = null
                }
                layout.passwordEditText.setSelection(cachedStart)
            }
        }
    }
}
