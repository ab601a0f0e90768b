/*
 * Shows the order confirmation screen from its navigation arguments: a thank-you title, the order
 * summary view fields, a support line with a tappable email address, and two buttons. The view
 * model is created here but not read. Back presses and the Done button both lead to the shop, and
 * View Orders leads to the order list; each of these goes through navigateToDirection.
 */
package com.zenrelin.checkout.order.summary

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import com.zenrelin.R
import com.zenrelin.checkout.order.summary.databinding.FragmentCheckoutOrderSummaryBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import java.util.Locale
import kotlin.reflect.full.staticFunctions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.qualifier.named

class CheckoutOrderSummaryFragment : BaseViewBindingFragment<FragmentCheckoutOrderSummaryBinding>(), View.OnClickListener {
    private val navArgs by navArgs<CheckoutOrderSummaryFragmentArgs>()

    private val viewModel: CheckoutOrderSummaryViewModel by stateViewModel()

    override val viewBinding: FragmentCheckoutOrderSummaryBinding by ViewBindingDelegate(
        this,
        FragmentCheckoutOrderSummaryBinding::class,
    ) { inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean ->
        // Looks up the generated static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
        FragmentCheckoutOrderSummaryBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentCheckoutOrderSummaryBinding
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)
    }

    override fun onViewReady() {
        with(viewBinding) {
            // The callback is enabled from the start and bound to the view lifecycle, so it is
            // removed together with the view. Back then goes to the shop instead of following the
            // default back behaviour.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
                navigateToDirection(ActionOnlyNavDirections(R.id.action_checkoutOrderSummaryFragment_to_shopFragment))
            }

            // The format string is read once, on first use, through formatThankYou. The name is
            // inserted using the device's default locale.
            txtCheckoutSummaryTitle.text = formatThankYou.format(Locale.getDefault(), navArgs.nameFormatted)

            osvCheckoutSummary.totalPriceFormatted = navArgs.totalPriceFormatted
            osvCheckoutSummary.shippingAddressFormatted = navArgs.shippingAddressFormatted
            osvCheckoutSummary.setPaymentMethodDrawableResId(navArgs.paymentMethodDrawableResId)
            osvCheckoutSummary.paymentMethodLast4Formatted = navArgs.paymentMethodLast4Formatted

            // Koin resolves this lazily by the SUPPORT_EMAIL qualifier, on its first read in the
            // lines below.
            val supportEmail: String by inject(named("SUPPORT_EMAIL"))
            val emailMessagePart = getString(R.string.checkout_order_summary_any_questions)
            val emailsString = "$emailMessagePart\n$supportEmail"

            // Without a movement method, the ClickableSpan set below would not receive taps.
            txtCheckoutSummaryEmailSupport.movementMethod = LinkMovementMethod()
            txtCheckoutSummaryEmailSupport.text = SpannableString(emailsString).apply {
                // indexOf returns the first match. For a 10-character message part followed by the
                // newline, the address starts at 11, so the span covers 11 up to 11 plus the
                // address length.
                val start = emailsString.indexOf(supportEmail)
                setSpan(CheckoutLinkSpan(this@CheckoutOrderSummaryFragment, requireContext()), start, start + supportEmail.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            // onClick below handles the ids of these two buttons.
            setThrottledClickListeners(
                btnCheckoutSummaryDone,
                btnCheckoutSummaryViewOrders,
            )
        }
    }

    /**
     * Any other id, or a null view, matches no branch and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnCheckoutSummaryDone -> navigateToDirection(ActionOnlyNavDirections(R.id.action_checkoutOrderSummaryFragment_to_shopFragment))

            R.id.btnCheckoutSummaryViewOrders -> navigateToDirection(
                ActionOnlyNavDirections(R.id.action_checkoutOrderSummaryFragment_to_orderListFragment),
            )
        }
    }

    /**
     * The property is lazy, so getString runs on first access from onViewReady, not at
     * construction.
     */
    private val formatThankYou by lazy { getString(R.string.format_checkout_order_summary_thank_you) }
}
