package com.zenrelin.shop.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

import com.zenrelin.R
import com.zenrelin.checkout.common.BaseCheckoutViewModel.ConfirmOrderDataModel
import com.zenrelin.shop.databinding.LayoutDialogShopConfirmOrderComponentBinding
import com.zenrelin.ui.dialog.simple.SimpleDialogFragment
import com.zenrelin.ui.ext.getThemeColor

import dialogstate.DialogNoState
import dialogbutton.DialogButton
import dialogbutton.DialogButtonType

open class ConfirmOrderDialogFragment : SimpleDialogFragment<ConfirmOrderDataModel, DialogNoState, DialogButton, SimpleDialogFragment.SimpleDialogBuilder, LayoutDialogShopConfirmOrderComponentBinding>() {
  override val dialogState = DialogNoState
  /**
   * Starts with empty texts and DEFAULT_VALUE. bindExtraContent reads dialogData, so the real
   * model must be set before the content is bound.
   */
  override var dialogData = ConfirmOrderDataModel("", DEFAULT_VALUE, "", "")

  override val extraContentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LayoutDialogShopConfirmOrderComponentBinding
    get() = LayoutDialogShopConfirmOrderComponentBinding::inflate

  /**
   * Only the top and bottom dialog buttons are mapped. A click reported from any other view id
   * throws NotImplementedError.
   */
  override fun getButton(view: View) = when (view.id) {
    R.id.btnDialogTop -> DialogButtonType.TOP
    R.id.btnDialogBottom -> DialogButtonType.BOTTOM
    else -> throw NotImplementedError("handle another dialog button types")
  }

  override fun bindExtraContent(binding: LayoutDialogShopConfirmOrderComponentBinding) {
    binding.apply {
      osvDialogConfirmOrderSummary.run {
        // The tint is resolved from the theme attribute, so it follows the active theme.
        backgroundTintList =
          ColorStateList.valueOf(getThemeColor(context, R.attr._color_tint_divider))

        setTotalPriceFormatted(dialogData.totalPriceFormatted)
        setShippingAddressFormatted(dialogData.shippingAddressFormatted)
        setPaymentMethodDrawableResId(dialogData.paymentMethodDrawableResId)
        setPaymentMethodLast4Formatted(dialogData.paymentMethodLast4Formatted)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // super creates the binding first. The padding and margin set below then override the base
    // layout's values.
    super.onViewCreated(view, savedInstanceState)

    // Reduce top padding of the content
    requireBinding().vgContent.let { vg ->
      vg.updatePadding(
        top = getResources().getDimensionPixelOffset(R.dimen.default_margin_0_5x)
      )
    }
    // Reduce bottom margin of the extra content
    requireBinding().vgExtraContent.let { vg ->
      vg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.default_margin_0_5x)
      }
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
