/*
 * Registers the Koin bindings for dynamic-link handling. The two fragment-result handler objects
 * and the link helper are singletons shared by every consumer. Each DynamicLinkHandlerViewModel is
 * built for its own view-model owner from a treatment repository, the helper, two qualified
 * schedulers and a SavedStateHandle.
 */
package com.zenrelin.common.firebase.dynamiclinks

import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.OpenTreatmentDetailsDeepLinkFragmentResultHandlerImpl
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.UnhandledDeepLinkFragmentResultHandlerImpl
import com.zenrelin.common.firebase.dynamiclinks.helper.impl.DynamicLinkHelperImpl
import com.zenrelin.data.treatment.TreatmentRepository
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.TreatmentDetailsFragmentResultHandler
import com.zenrelin.common.firebase.dynamiclinks.fragmentresult.UnhandledDeepLinkFragmentResultHandler
import com.zenrelin.common.firebase.dynamiclinks.helper.DynamicLinkHelper
import io.reactivex.Scheduler
import androidx.lifecycle.SavedStateHandle
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dynamicLinkModule = module {
    // The binding returns the object itself, so every lookup of this interface gets the same
    // instance.
    single<TreatmentDetailsFragmentResultHandler> {
        OpenTreatmentDetailsDeepLinkFragmentResultHandlerImpl
    }
    single<UnhandledDeepLinkFragmentResultHandler> {
        UnhandledDeepLinkFragmentResultHandlerImpl
    }
    // The helper takes the application Context from androidContext(), so Koin must be started with
    // a context; deepLinkRepository is resolved by type.
    single<DynamicLinkHelper> {
        DynamicLinkHelperImpl(
            context = androidContext(),
            deepLinkRepository = get()
        )
    }
    viewModel {
        // Dependencies are resolved in this order before the view model is built
        val treatmentRepository: TreatmentRepository = get()
        val dynamicLinkHelper: DynamicLinkHelper = get()
        // Both schedulers have the Scheduler type, so only the named qualifier decides which
        // binding each one gets; swapping the two strings would swap the arguments passed below.
        val workScheduler: Scheduler = get(named("SCHEDULER_WORK"))
        val uiScheduler: Scheduler = get(named("SCHEDULER_UI"))
        val savedStateHandle: SavedStateHandle = get()
        // The arguments are positional and must follow the constructor's order: work scheduler,
        // then UI scheduler, then helper.
        DynamicLinkHandlerViewModel(treatmentRepository, workScheduler, uiScheduler, dynamicLinkHelper, savedStateHandle)
    }
}
