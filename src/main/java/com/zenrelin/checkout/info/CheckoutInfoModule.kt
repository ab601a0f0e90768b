/*
 * Koin wiring for the checkout info screen: the prediction item provider feeds a single shared
 * adapter, the result handler object is bound under its handler type, and the view model is built
 * from injected repositories, schedulers, an API key, Stripe and field validators.
 */
package com.zenrelin.checkout.info

import predictions.AutocompletePredictionsAdapter
import com.zenrelin.checkout.info.adapter.itemprovider.AutocompletePredictionItemProvider
import com.zenrelin.checkout.info.fragmentresult.CheckoutInfoFragmentResultHandlerImpl
import com.zenrelin.checkout.info.fragmentresult.CheckoutInfoFragmentResultHandlerImpl as CheckoutInfoFragmentResultHandler
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val checkoutInfoModule = module {

  // Declared as single, so the adapter below and any other consumer get the same provider
  // instance.
  single { AutocompletePredictionItemProvider() }

  single { AutocompletePredictionsAdapter(get()) }

  // The object itself is registered, so every injection shares one instance.
  single<CheckoutInfoFragmentResultHandler> { CheckoutInfoFragmentResultHandlerImpl }

  // The view model definition yields a new instance per owner, unlike the singles above.
  viewModel {
    CheckoutInfoViewModel(
        context = get(),
        savedStateHandle = get(),
        userRepository = get(),
        cardRepository = get(),
        computationScheduler = get(named("SCHEDULER_COMPUTATION")),
        ioScheduler = get(named("SCHEDULER_WORK")),
        googleApiKey = get(named("GOOGLE_API_KEY")),
        stripe = get(),
        usaZipCodeValidator = get(),
        usaStateCodeLengthValidator = get(),
        phoneValidator = get(),
        nonEmptyOrBlankTextValidator = get(),
        firstNameValidator = get(),
        lastNameValidator = get(),
        creditCardNumberValidator = get(),
        creditCardExpiryDateValidator = get(),
        creditCardSecurityCodeValidator = get()
    )
  }
}
