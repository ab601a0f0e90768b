/*
 * Builds the settings screen: it picks which entries are visible from the injected application
 * target and a remote config checkout flag, sends every tappable entry to one click handler, and
 * turns the legal, patents and filing-number texts into tappable spans. The fragment is its own
 * View.OnClickListener, so each registered view ends in onClick, which dispatches on the view id
 * to a navigation action, the contact helper or the view model's log out. Name, email and loading
 * state come in through the showContent, showLoading and hideLoading overrides. onViewReady reads
 * and changes views directly, so it needs the binding to exist.
 */
package com.zenrelin.settings

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenrelin.checkout.info.fragmentresult.CheckoutInfoFragmentResultHandlerImpl as CheckoutInfoFragmentResultContract
import com.zenrelin.R
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.settings.databinding.FragmentSettingsBinding
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.handleDeepLinkBack
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import config.isCheckoutEnabled
import contact.openContactUs
import kotlin.reflect.full.staticFunctions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.text.UrlSpanClickHandler

class SettingsFragment :
    ObservingViewBindingFragment<SettingsState, FragmentSettingsBinding>(), View.OnClickListener {

    /**
     * Koin's inject returns a Lazy that resolves on first access and then keeps that instance, so
     * onViewReady and onClick read the same target through value.
     */
    private val targetTypeLazy = inject<ApplicationTargetType>()

    // The binding's static inflate(LayoutInflater, ViewGroup, Boolean) is looked up by reflection
    override val viewBinding by ViewBindingDelegate(this, FragmentSettingsBinding::class) { inflater, container, attachToParent ->
        FragmentSettingsBinding::class.staticFunctions
            .first { it.name == "inflate" && it.parameters.size == 3 }
            .call(inflater, container, attachToParent) as FragmentSettingsBinding
    }
    /**
     * This is a delegated property, so Kotlin cannot smart-cast it after an is check; that is why
     * the ICP branch casts it again explicitly.
     */
    override val viewModel by viewModel<SettingsViewModel>()

    override fun onViewReadyExtra() {
        // The login graph action is the only destination this screen passes to
        // observeLaunchDestination.
        observeLaunchDestination(R.id.action_settingsFragment_to_graphLogin)
    }

    override fun onViewReady() {
        with(viewBinding) {
            // Only GLOBAL and CHINA change visibility; any other target keeps whatever visibility
            // the layout declares.
            when (targetTypeLazy.value) {
                ApplicationTargetType.GLOBAL -> {
                    // For GLOBAL, the orders, addresses and payment entries depend on the remote
                    // config checkout flag, while the ICP text is always hidden.
                    if (FirebaseRemoteConfig.getInstance().isCheckoutEnabled()) {
                        sbvOrders.show()
                        sbvAddresses.show()
                        sbvPaymentMethods.show()
                    } else {
                        sbvOrders.hide()
                        sbvAddresses.hide()
                        sbvPaymentMethods.hide()
                    }
                    txtIcpNumber.hide()
                }
                // For CHINA, the checkout entries are hidden whatever the flag says, and only this
                // target shows the ICP filing number.
                ApplicationTargetType.CHINA -> {
                    sbvOrders.hide()
                    sbvAddresses.hide()
                    sbvPaymentMethods.hide()
                    txtIcpNumber.show()
                }
                else -> {}
            }
        }
        with(viewBinding) {
            // Every listed entry shares this fragment as its throttled listener, so adding an
            // entry here also needs a matching id branch in onClick.
            setThrottledClickListeners(
                this@SettingsFragment,
                btnToolbarBack,
                sbvAccountSettings,
                sbvNotifications,
                sbvAppSettings,
                sbvFaq,
                sbvFirmware,
                sbvContactUs,
                sbvManageSubscription,
                sbvLogOut,
            )

            if (targetTypeLazy.value == ApplicationTargetType.GLOBAL) {
                // GLOBAL registers the checkout entries even when the flag hid them. Under CHINA
                // they get no listener, so their onClick branches cannot be reached on that
                // target.
                setThrottledClickListeners(this@SettingsFragment, sbvAddresses, sbvPaymentMethods, sbvOrders)
            }
        }

        val partTermsAndConditions = getString(R.string.terms_and_conditions)
        val partPrivacyPolicy = getString(R.string.privacy_policy)
        // The format string takes the two link phrases as its arguments, so the phrases appear
        // inside fullText exactly as resolved.
        val fullText = String.format(getString(R.string.format_terms_and_conditions), partTermsAndConditions, partPrivacyPolicy)

        // tos and privacy links
        val indexTermsAndConditions = fullText.indexOf(partTermsAndConditions)
        // indexOf returns the first match. For example, "Terms" in "See Terms and Privacy" gives
        // index 4, and the span below covers 4 to 9.
        val indexPrivacyPolicy = fullText.indexOf(partPrivacyPolicy)

        // Each SettingsLinkSpan gets a different number (1 here, 2 and 0 below) plus this fragment
        // and a context. The spans cover exactly the characters of each phrase.
        val termsSpannable = SpannableString(fullText).apply {
            setSpan(
                SettingsLinkSpan(this@SettingsFragment, requireContext(), 1),
                indexTermsAndConditions,
                indexTermsAndConditions + partTermsAndConditions.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            setSpan(
                SettingsLinkSpan(this@SettingsFragment, requireContext(), 2),
                indexPrivacyPolicy,
                indexPrivacyPolicy + partPrivacyPolicy.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        viewBinding.txtSettingsTermsOfServiceAndPrivacyPolicy.apply {
            // Without LinkMovementMethod, the TextView would not route touches to the clickable
            // spans set in its text.
            movementMethod = LinkMovementMethod()
            text = termsSpannable
        }

        // patents link
        val patentsSpannable = SpannableString(getString(R.string.patents)).apply {
            // The patents span covers the whole string, from 0 to its length, so any tap on the
            // text triggers it.
            setSpan(
                SettingsLinkSpan(this@SettingsFragment, requireContext(), 0),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        viewBinding.txtSettingsPatents.apply {
            movementMethod = LinkMovementMethod()
            text = patentsSpannable
        }

        // ICP filing number link (if shown)
        if (targetTypeLazy.value == ApplicationTargetType.CHINA && viewModel is SettingsViewModelWithUrls) {
            val viewModelWithUrls = viewModel as SettingsViewModelWithUrls
            val icpNumberSpannable = SpannableString(getString(R.string.icp_filing_number)).apply {
                setSpan(
                    UrlSpanClickHandler(this@SettingsFragment, viewModelWithUrls.icpUrl, requireContext()),
                    0,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            viewBinding.txtIcpNumber.apply {
                movementMethod = LinkMovementMethod()
                text = icpNumberSpannable
            }
        }
    }

    override fun showContent(content: SettingsState) {
        with(viewBinding) {
            loading.hide()
            // The first name fills the placeholder of format_settings_name. The email is shown as
            // given.
            userName.text = getString(R.string.format_settings_name, content.firstName)
            userEmail.text = content.email
        }
    }

    override fun hideLoading() {
        viewBinding.loading.hide()
    }

    override fun showLoading() {
        viewBinding.loading.show()
    }

    override fun onClick(view: View?) {
        // A null view has no id and matches no branch, so the call does nothing.
        when (view?.id) {
            R.id.btnToolbarBack -> {
                handleDeepLinkBack()
            }
            R.id.sbvAccountSettings -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingsFragment_to_accountSettingsFragment,
                    Bundle(),
                    null
                )
            }
            R.id.sbvNotifications -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingsFragment_to_notificationSettingsFragment,
                    Bundle(),
                    null
                )
            }
            R.id.sbvAppSettings -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingsFragment_to_appSettingsFragment,
                    Bundle(),
                    null
                )
            }
            R.id.sbvAddresses -> {
                val requestKey = get<CheckoutInfoFragmentResultContract>().requestKey
                // Clearing any stored result under the checkout info request key makes sure the
                // address or card list starts without a result left from an earlier flow.
                parentFragmentManager.clearFragmentResult(requestKey)

                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingFragment_to_addressListFragment,
                    Bundle().apply { putBoolean("shouldFinishOnDefaultChange", false) },
                    null
                )
            }
            R.id.sbvPaymentMethods -> {
                val requestKey = get<CheckoutInfoFragmentResultContract>().requestKey
                parentFragmentManager.clearFragmentResult(requestKey)

                hideKeyboard()
                // Same clearing as for addresses, because both lists use the same request key.
                findNavController().navigate(
                    R.id.action_settingFragment_to_cardListFragment,
                    Bundle().apply { putBoolean("shouldFinishOnDefaultChange", false) },
                    null
                )
            }
            R.id.sbvOrders -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingFragment_to_orderListFragment,
                    Bundle(),
                    null
                )
            }
            R.id.sbvFaq -> {
                // The FAQ route differs by target: GLOBAL opens the web view with the view model's
                // faqUrl and a localized title, while CHINA opens the FAQ graph with
                // isOnboardingStyle set to false.
                when (targetTypeLazy.value) {
                    ApplicationTargetType.GLOBAL -> {
                        val title = getString(R.string.faq)
                        val url = viewModel.faqUrl
                        hideKeyboard()
                        findNavController().navigate(
                            R.id.action_settingsFragment_to_webViewFragment,
                            Bundle().apply {
                                putString("WebViewFragment_Title", title)
                                putString("WebViewFragment_URL", url)
                            },
                            null
                        )
                    }
                    ApplicationTargetType.CHINA -> {
                        hideKeyboard()
                        findNavController().navigate(
                            R.id.action_settingsFragment_to_faqGraph,
                            Bundle().apply { putBoolean("isOnboardingStyle", false) },
                            null
                        )
                    }
                    else -> {}
                }
            }
            R.id.sbvFirmware -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingsFragment_to_firmwareUpdateGraph,
                    Bundle(),
                    null
                )
            }
            R.id.sbvManageSubscription -> {
                hideKeyboard()
                findNavController().navigate(
                    R.id.action_settingsFragment_to_manageSubscriptionFragment,
                    Bundle(),
                    null
                )
            }
            R.id.sbvContactUs -> {
                // Unlike the navigation branches, this one does not hide the keyboard before
                // handing off to openContactUs.
                openContactUs(requireContext())
            }
            R.id.sbvLogOut -> {
                // Log out only calls the view model. This handler starts no navigation itself.
                viewModel.logOut()
            }
        }
    }

}
