/*
 * Builds the order confirmation dialog on SimpleDialogFragment. newInstance puts a builder,
 * holding the title, button texts and cancelable flag, into the arguments together with the
 * ConfirmOrderDataModel. The extra content is inflated from
 * LayoutDialogShopConfirmOrderComponentBinding; once it is bound, the model's price, address,
 * payment icon and last-four text are copied into the summary view. Button clicks are mapped by
 * view id to POSITIVE or NEGATIVE. onViewCreated sets the content's top padding and the extra
 * content's bottom margin to the default_margin_0_5x dimension.
 */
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
import buttons.DialogButton
import buttons.DialogButtonType
import com.zenrelin.ui.ext.putAny

open class ConfirmOrderDialogFragment : SimpleDialogFragment<ConfirmOrderDataModel, DialogNoState, DialogButton, SimpleDialogFragment.SimpleDialogBuilder, LayoutDialogShopConfirmOrderComponentBinding>() {
  override fun getDialogType() = DialogNoState
  /**
   * Starts with empty texts and DEFAULT_VALUE. onExtraContentBound reads data, so the real
   * model must be set before the content is bound.
   */
  override var data: ConfirmOrderDataModel? = ConfirmOrderDataModel("", DEFAULT_VALUE, "", "")

  override val extraContentFactory: ((LayoutInflater, ViewGroup?, Boolean) -> LayoutDialogShopConfirmOrderComponentBinding)?
    get() = LayoutDialogShopConfirmOrderComponentBinding::inflate

  /**
   * Only the two dialog buttons are mapped, and any other view id throws NotImplementedError.
   */
  override fun resolveButton(view: View): DialogButton = when (view.id) {
    R.id.btnDialogTop -> DialogButtonType.POSITIVE
    R.id.btnDialogBottom -> DialogButtonType.NEGATIVE
    else -> throw NotImplementedError("handle another dialog button types")
  }

  override fun onExtraContentBound(binding: LayoutDialogShopConfirmOrderComponentBinding) {
    binding.apply {
      osvDialogConfirmOrderSummary.run {
        // The tint is resolved from the current theme each time the content is bound.
        backgroundTintList =
          ColorStateList.valueOf(context.getThemeColor(R.attr._color_tint_divider))

        totalPriceFormatted = data?.totalPriceFormatted
        shippingAddressFormatted = data?.shippingAddressFormatted
        // If data is null, the icon receives DEFAULT_VALUE (0) while the three text fields are set
        // to null.
        setPaymentMethodDrawableResId(data?.paymentMethodDrawableResId ?: DEFAULT_VALUE)
        paymentMethodLast4Formatted = data?.paymentMethodLast4Formatted
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Reduce top padding of the content
    viewBinding.vgContent.let { vg ->
      vg.updatePadding(
        top = getResources().getDimensionPixelOffset(R.dimen.default_margin_0_5x)
      )
    }
    // Reduce bottom margin of the extra content
    viewBinding.vgExtraContent.let { vg ->
      vg.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = getResources().getDimensionPixelOffset(R.dimen.default_margin_0_5x)
      }
    }
  }

  companion object {
    /**
     * Serves both as the placeholder model's resource id and as the fallback icon id when data or
     * its id is null.
     */
    const val DEFAULT_VALUE = 0

    /**
     * The one-tap order confirmation of [confirmOrderData]: the top button (POSITIVE) places the
     * order, the bottom one (NEGATIVE) edits it in the checkout.
     */
    fun newInstance(confirmOrderData: ConfirmOrderDataModel): ConfirmOrderDialogFragment {
      return ConfirmOrderDialogFragment().apply {
        arguments = Bundle().apply {
          putAny(EXTRA_KEY_BUILDER, SimpleDialogBuilder().apply {
            titleResId = R.string.shop_confirm_order_title
            topButtonResId = R.string.shop_confirm_order_place
            bottomButtonResId = R.string.shop_confirm_order_edit
            cancelable = true
          })
          putAny(EXTRA_KEY_DATA, confirmOrderData)
        }
      }
    }
  }
}
