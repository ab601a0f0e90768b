/*
 * Implements Stripe's ApiResultCallback for card tokens and writes straight into the view model's
 * fields and LiveData. kind only tags the instance and plays no part in either callback.
 */
package callback

import com.stripe.android.ApiResultCallback
import com.stripe.android.model.Token
import com.zenrelin.checkout.info.CheckoutInfoViewModel
import com.zenrelin.ui.viewModels.postLiveValue

/**
 * The card token callback of CheckoutInfoViewModel.saveNewCard ([kind] 20): the token is kept and
 * the card created from its id; a failure ends the loading and posts the error.
 */
class ResultCallback(val kind: Int, private val viewModel: CheckoutInfoViewModel) : ApiResultCallback<Token> {
    override fun onSuccess(result: Token) {
        // Stored first, so the token is already set when createNewCard runs.
        viewModel.cardToken = result
        viewModel.createNewCard(result.id)
    }

    override fun onError(e: Exception) {
        postLiveValue(viewModel.cardCreateLoadingLiveData, false)
        postLiveValue(viewModel.cardCreateErrorLiveData, e)
    }
}
