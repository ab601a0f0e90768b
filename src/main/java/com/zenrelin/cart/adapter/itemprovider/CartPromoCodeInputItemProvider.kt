/*
 * Binds the cart's promo code input row. It shows the model's code and a mapped error message, and
 * keeps the model and the fragment's view model in step as the user types. One provider instance
 * serves as text watcher and click listener, so it keeps the last bound holder and reads the model
 * back from the root view's tag. Editing clears the stored API error, hides the error views and
 * copies the new code into promoCodeInputLiveData. Tapping apply asks applyCartFragment's view
 * model to recalculate the discount.
 */
package com.zenrelin.cart.adapter.itemprovider

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.error.mapToError
import com.zenrelin.commonKotlin.model.error.ApiErrorResponse
import app.api.error.PromoCodeErrorType
import com.zenrelin.R
import com.zenrelin.cart.CartFragment
import com.zenrelin.cart.common.CartViewModel
import com.zenrelin.cart.databinding.ItemCartPromoCodeBinding
import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.setTextSaveSelection
import com.zenrelin.ui.ext.show
import textutils.toPlainString
import viewholder.BindingViewHolder

class CartPromoCodeInputItemProvider : BaseItemProvider(), TextWatcher,
    View.OnClickListener {

    override
    val itemViewType: Int = -1217158126

    /**
     * When null, typed text updates only the bound model and the apply button, not the view
     * model's live data.
     */
    var cartFragment: CartFragment? = null

    /**
     * Receives the apply action; when null, tapping apply does nothing.
     */
    var applyCartFragment: CartFragment? = null

    /**
     * Set on every bind, so with several bound rows afterTextChanged acts on the most recently
     * bound one.
     */
    var holder: BindingViewHolder? = null

    override val inflateFactory: (LayoutInflater, ViewGroup?, Boolean) -> ItemCartPromoCodeBinding
        get() = ItemCartPromoCodeBinding::inflate

    override fun onBindViewHolder(holder: BindingViewHolder, item: Any, position: Int) {
        val promoCodeInputModel = item as CartViewModel.PromoCodeInputModel
        val binding = holder.binding as ItemCartPromoCodeBinding
        binding.root.tag = promoCodeInputModel
        this.holder = holder
        // Detaching the watcher first keeps the programmatic text change from reaching
        // afterTextChanged, which would null apiError before it is read below.
        binding.etxtItemCartPromoCode.removeTextChangedListener(this)
        binding.etxtItemCartPromoCode.setTextSaveSelection(promoCodeInputModel.promoCode)
        // A null apiError, or one that mapToError maps to null, hides both error views.
        val error = promoCodeInputModel.apiError?.let(ApiErrorResponse::mapToError)
        if (error == null) {
            binding.ivItemCartPromoCodeError.hide()
            binding.txtItemCartPromoCodeError.hide()
        } else {
            binding.ivItemCartPromoCodeError.show()
            binding.txtItemCartPromoCodeError.show()
            binding.txtItemCartPromoCodeError.setText(
                when (error) {
                    PromoCodeErrorType.DOES_NOT_EXIST -> R.string.cart_promo_code_error_does_not_exist
                    PromoCodeErrorType.INVALID_USER -> R.string.cart_promo_code_error_invalid_user
                    PromoCodeErrorType.EXPIRED -> R.string.cart_promo_code_error_expired
                    PromoCodeErrorType.NOT_SCHEDULED -> R.string.cart_promo_code_error_not_scheduled
                    PromoCodeErrorType.NO_MATCHING_ITEM -> R.string.cart_promo_code_error_match_no_item
                    PromoCodeErrorType.NO_MATCHING_ITEM_QUANTITY -> R.string.cart_promo_code_error_match_no_item_quantity
                    PromoCodeErrorType.NO_MATCHING_MIN_SUBTOTAL -> R.string.cart_promo_code_error_match_no_min_subtotal
                    else -> R.string.cart_promo_code_error_does_not_exist
                }
            )
        }
        // Reattached only after the text is in place, so only later edits reach afterTextChanged.
        binding.etxtItemCartPromoCode.addTextChangedListener(this)
        binding.btnItemCartPromoCodeApply.isEnabled = promoCodeInputModel.canApply()
        // The row's holder rides on the button tag, so onClick finds the tapped row without the
        // shared holder field.
        binding.btnItemCartPromoCodeApply.tag = holder
        binding.btnItemCartPromoCodeApply.setOnClickListener(this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(editable: Editable?) {
        val binding = holder?.binding as ItemCartPromoCodeBinding?
        binding?.let {
            // Stops here unless the bound root still carries a PromoCodeInputModel tag.
            val promoCodeInputModel = it.root.tag as? CartViewModel.PromoCodeInputModel ?: return@let
            promoCodeInputModel.apiError = null
            // A null editor text leaves promoCode null.
            promoCodeInputModel.promoCode = it.etxtItemCartPromoCode.text?.toPlainString()
            it.txtItemCartPromoCodeError.hide()
            it.ivItemCartPromoCodeError.hide()
            it.btnItemCartPromoCodeApply.isEnabled = promoCodeInputModel.canApply()
            cartFragment?.let { fragment ->
                val promoCode = promoCodeInputModel.promoCode
                val viewModel = fragment.cartViewModel
                // Locks on the view model instance so this read-copy-write is not interleaved with
                // other code synchronized on it. The !! throws if the live data holds no value
                // yet, and the copy changes only promoCode.
                synchronized(viewModel) {
                    val promoCodeInput = viewModel.promoCodeInputLiveData
                    promoCodeInput.value = promoCodeInput.value!!.copy(promoCode = promoCode)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnItemCartPromoCodeApply -> {
                val holder = view?.tag as? BindingViewHolder ?: return
                val binding = holder.binding as ItemCartPromoCodeBinding
                // Goes on only when the tapped row still carries a model. Recalculation itself
                // works from the view model, with clearPromoCode = true.
                binding.root.tag as? CartViewModel.PromoCodeInputModel ?: return
                applyCartFragment?.cartViewModel?.recalculatePromoCodeDiscount(clearPromoCode = true)
            }
        }
    }
}
