/*
 * Shows the welcome screen with sign-up and login buttons and, depending on the injected
 * ApplicationTargetType, either starts data collection at once or first asks for agreement through
 * dialogs. For CHINA, onViewReady checks a stored agreement flag and, if it is unset, shows the
 * primary dialog, or the secondary one once the view model's welcomeShown is set.
 * onDialogButtonClicked then uses each dialog's tag to save consent, move on to the secondary
 * dialog or finish the activity. For GLOBAL, the footer text gets two tappable links that open the
 * web view screen with the injected terms or privacy URL. An event from the view model closes the
 * screen through navigateUp.
 */
package com.zenrelin.login

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.common.app.BaseApplication
import com.zenrelin.common.variant.ApplicationTargetType
import com.zenrelin.data.user.impl.UserRepositoryImpl
import com.zenrelin.login.databinding.FragmentWelcomeBinding
import com.zenrelin.ui.dialog.RegularDialogFragment
import com.zenrelin.ui.ext.ViewBindingDelegate
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.hideKeyboard
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.navigateUp
import com.zenrelin.ui.ext.requestApplyInsets
import com.zenrelin.ui.ext.setLightStatusBar
import com.zenrelin.ui.ext.setThrottledClickListeners
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.fragments.BaseViewBindingFragment
import buttons.DialogButton
import buttons.DialogButtonType
import dialogs.DialogConfirmed
import com.zenrelin.ui.dialog.RegularDialogFragment.Companion.newInstance
import dialogs.DialogStateHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class WelcomeFragment : BaseViewBindingFragment<FragmentWelcomeBinding>(), View.OnClickListener {
  override val viewBinding by ViewBindingDelegate(this, FragmentWelcomeBinding::class) { layoutInflater, parent, attachToRoot ->
    FragmentWelcomeBinding.inflate(layoutInflater, parent, attachToRoot)
  }

  /**
   * Holds welcomeShown, which lives in the view model rather than the view, so the dialog choice
   * made in onViewReady survives the view being rebuilt.
   */
  private val viewModel: WelcomeViewModel by viewModel()

  /**
   * The named qualifiers must match the Koin definitions, or the lazy lookup fails the first time
   * the link is tapped.
   */
  private val targetTypeHolder by inject<ApplicationTargetType>()
  private val termsAndConditionsUrlHolder by inject<String>(named("TERM_AND_CONDITIONS_URL"))
  private val privacyPolicyUrlHolder by inject<String>(named("PRIVACY_POLICY_URL"))

  /**
   * Hold the last shown dialogs so they can be dismissed before a new one is shown and in
   * onDestroyView, so the child fragment manager does not pile up copies.
   */
  private var primaryAgreementDialog: RegularDialogFragment<*>? = null
  private var secondaryAgreementDialog: RegularDialogFragment<*>? = null

  /**
   * The tags passed to show are how onDialogButtonClicked tells the two dialogs apart, so they
   * must stay in step.
   */
  private val primaryAgreementDialogTag = "chineseUserPrimaryAgreementDialogTag"
  private val secondaryAgreementDialogTag = "chineseUserSecondaryAgreementDialogTag"

  override fun onViewReadyExtra() {
    with(viewModel.event) {
      // Only a signed-in user is posted here: the login graph closes.
      observe(viewLifecycleOwner) { navigateUp() }
    }
  }

  override fun onViewReady() {
    // Back press finishes the whole activity instead of popping the stack. The callback is tied to
    // viewLifecycleOwner, so it is removed along with the view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
      requireActivity().finish()
    }

    with(viewBinding) {
      setThrottledClickListeners(this@WelcomeFragment, btnSignUp, btnLogin)
      when (targetTypeHolder) {
        ApplicationTargetType.CHINA -> {
          // This needs the injected repository to be UserRepositoryImpl; any other implementation
          // throws ClassCastException here.
          val userRepository = viewModel.userRepository as UserRepositoryImpl
          val localSource = userRepository.userLocalSource
          // The flag is read with a default of false, so a fresh install with no stored value
          // counts as not yet agreed.
          if (localSource.preferenceStore.sharedPreferences.getBoolean(localSource.preferenceStore.dataCollectionKey, false)) {
            // The user already agreed. Start data collection
            val application = activity?.applicationContext
            if (application is BaseApplication) {
              application.startDataCollection()
            }
          } else {
            // welcomeShown is set only when the primary dialog is declined. After the view is
            // rebuilt, the user goes straight back to the secondary dialog.
            if (!viewModel.welcomeShown) {
              // Show primary agreement dialog
              primaryAgreementDialog?.dismissAllowingStateLoss()
              val appName = getString(R.string.app_name)
              // The format string has three placeholders, and the app name fills all of them.
              val description = getString(R.string.format_chinese_user_agreement_description).format(appName, appName, appName)
              val descriptionText = description.obtainClickableLinkCharSequence()
              val dialog = RegularDialogFragment.newInstance {
                this.titleText = getString(R.string.format_chinese_user_agreement_title).format(appName)
                this.descriptionText = descriptionText
                topButtonResId = R.string.agree
                bottomButtonResId = R.string.disagree
                // The dialog cannot be cancelled, so it can only be closed through its buttons,
                // which reach onDialogButtonClicked.
                cancelable = false
                cancelable = false
                paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
              }
              // This runs after the dialog's view exists, since the binding is only available
              // then. Without LinkMovementMethod, the spans in the description would not respond
              // to taps.
              dialog.onPostViewCreated = { dialogBinding ->
                dialogBinding.txtDialogDescription.movementMethod = LinkMovementMethod()
              }
              dialog.show(childFragmentManager, primaryAgreementDialogTag)
              primaryAgreementDialog = dialog
            } else {
              showChineseUserSecondaryAgreementDialog()
            }
          }
        }
        else -> {
          // Targets other than CHINA start data collection without asking. The call is skipped if
          // the activity is gone or the application context is not a BaseApplication.
          val application = activity?.applicationContext
          if (application is BaseApplication) {
            application.startDataCollection()
          }
        }
      }

      when (targetTypeHolder) {
        ApplicationTargetType.CHINA -> {
          // For CHINA the footer is hidden, because the links appear inside the agreement dialogs
          // instead.
          txtTermsAndConditionsAndPrivacyPolicy.hide()
        }
        ApplicationTargetType.GLOBAL -> {
          txtTermsAndConditionsAndPrivacyPolicy.show()

          // Make link clickable
          txtTermsAndConditionsAndPrivacyPolicy.movementMethod = LinkMovementMethod()

          val suffix1 = getString(R.string.terms_and_conditions)
          val suffix2 = getString(R.string.privacy_policy)
          val text = getString(R.string.format_terms_and_conditions).format(suffix1, suffix2)
          val builder = SpannableString(text)

          // This needs the formatted text to contain each label. For example, in "Accept Terms and
          // Privacy" with label "Terms", start1 is 7 and the span covers 7 to 12.
          val start1 = text.indexOf(suffix1)
          // The value the span passes to its callback becomes the web view title, and hideKeyboard
          // runs before navigating.
          builder.setSpan(ClickableLinkSpan({
            val url = termsAndConditionsUrlHolder
            hideKeyboard()

            findNavController().navigate(
              R.id.action_welcomeFragment_to_webViewFragment,
              Bundle().apply {
                putString("WebViewFragment_Title", it)
                putString("WebViewFragment_URL", url)
              },
              null
            )
          }, suffix1, requireContext(), 0), start1,  start1 + suffix1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

          val start2 = text.indexOf(suffix2)
          builder.setSpan(ClickableLinkSpan({
            val url = privacyPolicyUrlHolder
            hideKeyboard()

            findNavController().navigate(
              R.id.action_welcomeFragment_to_webViewFragment,
              Bundle().apply {
                putString("WebViewFragment_Title", it)
                putString("WebViewFragment_URL", url)
              },
              null
            )
          }, suffix2, requireContext(), 0), start2,  start2 + suffix2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

          txtTermsAndConditionsAndPrivacyPolicy.text = builder
        }
        else -> {
        }
      }

      // Apply insets to the navbar placeholder
      this@WelcomeFragment.requestApplyInsets(navBarPlaceholder)
    }
  }

  /**
   * Wraps the receiver in a SpannableString and links the user agreement label to the terms URL
   * and the second privacy label to the privacy URL. Both agreement dialogs use it for their
   * descriptions.
   */
  private fun String.obtainClickableLinkCharSequence(): SpannableString {
    val suffix1 = getString(R.string.user_agreement)
    val suffix2 = getString(R.string.privacy_policy_2)

    return SpannableString(this).apply {
      // lastIndexOf links only the final occurrence. If a label also appears earlier, for example
      // inside a sentence, only the last instance becomes tappable.
      var start3 = this@obtainClickableLinkCharSequence.lastIndexOf(suffix1)
      setSpan(ClickableLinkSpan({
        val url = termsAndConditionsUrlHolder
        hideKeyboard()

        findNavController().navigate(
          R.id.action_welcomeFragment_to_webViewFragment,
          Bundle().apply {
            putString("WebViewFragment_Title", it)
            putString("WebViewFragment_URL", url)
          },
          null
        )
      }, suffix1, requireContext(), 1), start3, start3 + suffix1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

      start3 = this@obtainClickableLinkCharSequence.lastIndexOf(suffix2)
      setSpan(ClickableLinkSpan({
        val url = privacyPolicyUrlHolder
        hideKeyboard()

        findNavController().navigate(
          R.id.action_welcomeFragment_to_webViewFragment,
          Bundle().apply {
            putString("WebViewFragment_Title", it)
            putString("WebViewFragment_URL", url)
          },
          null
        )
      }, suffix2, requireContext(), 1), start3, start3 + suffix2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
  }

  /**
   * Handles the dialogs' button callbacks after the base class. It acts only on confirmed states
   * and on the two agreement tags; any other tag or button type is ignored.
   */
  override fun onDialogButtonClicked(dialogFragment: DialogFragment, dialogType: DialogStateHolder, buttonType: DialogButton, param: Any?) {
    super.onDialogButtonClicked(dialogFragment, dialogType, buttonType, param)
    if (dialogType is DialogConfirmed) {
      when (dialogFragment.tag) {
        primaryAgreementDialogTag -> {
          when (buttonType) {
            DialogButtonType.POSITIVE -> {
              // Agreeing records consent through the view model and starts data collection right
              // away, without waiting for the next onViewReady.
              viewModel.saveWelcomeSeen()

              // Start data collection
              val application = activity?.applicationContext
              if (application is BaseApplication) {
                application.startDataCollection()
              }
            }
            DialogButtonType.NEGATIVE -> {
              // This is set before the secondary dialog is shown, so a rebuilt view shows the
              // secondary dialog instead of the primary one.
              viewModel.welcomeShown = true
              dialogFragment.dismissAllowingStateLoss()
              showChineseUserSecondaryAgreementDialog()
            }
            else -> {
              // Ignore here
            }
          }
        }
        secondaryAgreementDialogTag -> {
          when (buttonType) {
            DialogButtonType.POSITIVE -> {
              viewModel.saveWelcomeSeen()

              // Start data collection
              val application = activity?.applicationContext
              if (application is BaseApplication) {
                application.startDataCollection()
              }
            }
            DialogButtonType.NEGATIVE -> {
              dialogFragment.dismissAllowingStateLoss()
              // Declining a second time closes the activity, so the app cannot be used without
              // agreeing.
              requireActivity().finish()
            }
            else -> {
              // Ignore here
            }
          }
        }
      }
    }
  }

  /**
   * Shows the secondary agreement dialog, with its own description and agree-and-continue or
   * disagree-and-quit buttons. Any earlier secondary dialog is dismissed first, so at most one
   * copy is tracked.
   */
  private fun showChineseUserSecondaryAgreementDialog() {
    secondaryAgreementDialog?.dismissAllowingStateLoss()
    val appName = getString(R.string.app_name)
    val description = getString(R.string.chinese_user_secondary_agreement_description)
    val descriptionText = description.obtainClickableLinkCharSequence()
    val dialog = RegularDialogFragment.newInstance {
      this.titleText = getString(R.string.format_chinese_user_agreement_title).format(appName)
      this.descriptionText = descriptionText
      topButtonResId = R.string.agree_and_continue
      bottomButtonResId = R.string.disagree_and_quit
      cancelable = false
      cancelable = false
      paddingTop = resources.getDimensionPixelOffset(R.dimen.default_margin_2_5x)
    }
    dialog.onPostViewCreated = { dialogBinding ->
      dialogBinding.txtDialogDescription.movementMethod = LinkMovementMethod()
    }
    dialog.show(childFragmentManager, secondaryAgreementDialogTag)
    secondaryAgreementDialog = dialog
  }

  /**
   * Both buttons come through the throttled listener set in onViewReady. A null view or any other
   * id does nothing.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.btnSignUp -> {
        navigateToDirection(
          directions = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_signUpFragment)
        )
      }
      R.id.btnLogin -> {
        navigateToDirection(
          directions = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_loginFragment)
        )
      }
    }
  }

  /**
   * The dialogs are dismissed before the view is torn down, so none is left attached to a fragment
   * whose view is gone.
   */
  override fun onDestroyView() {
    primaryAgreementDialog?.dismissAllowingStateLoss()
    secondaryAgreementDialog?.dismissAllowingStateLoss()
    super.onDestroyView()
  }

  /**
   * The status bar style is set again on every resume, not just when the view is created, so it is
   * restored when this screen returns to the foreground.
   */
  override fun onResume() {
    super.onResume()
    setLightStatusBar(false)
  }
}
