/*
 * Koin module for support messaging: each request gets a new attachment item provider and adapter,
 * with the adapter taking a new provider through get(), and the message view model receives two
 * schedulers chosen by qualifier.
 */
package com.zenrelin.support

import com.zenrelin.support.adapter.itemprovider.MessageAttachmentItemProvider
import support.attachments.AttachmentListAdapter as MessageAttachmentAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val supportModule = module {
    factory { MessageAttachmentItemProvider() }
    factory { MessageAttachmentAdapter(get()) }
    // Koin cannot create this view model unless both qualified schedulers are registered.
    viewModel {
        SupportMessageViewModel(
            savedStateHandle = get(),
            computationScheduler = get(named("SCHEDULER_COMPUTATION")),
            ioScheduler = get(named("SCHEDULER_WORK")),
            supportRepository = get(),
            nonEmptyOrBlankTextValidator = get()
        )
    }
}
