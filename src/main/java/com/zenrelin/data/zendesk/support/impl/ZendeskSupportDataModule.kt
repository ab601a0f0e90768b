/*
 * Registers the Zendesk support data layer in Koin: two mapper singletons, the Zendesk client and
 * a single repository built from what the graph provides.
 */
package com.zenrelin.data.zendesk.support.impl

import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.mapper.AttachmentDataMapper as ZendeskSupportMapperSource
import app.mapper.UploadResponseMapper as ZendeskSupportMapper
import supportrepository.ZendeskSupportRepository
import zendesk.core.Zendesk

val zendeskSupportDataModule = module {
    single { ZendeskSupportMapperSource() }

    single { ZendeskSupportMapper(get()) }

    factory { Zendesk.INSTANCE }

    single<ZendeskSupportRepository> {
        // The scheduler is resolved by its name qualifier, so injection fails unless a Scheduler
        // is bound under exactly that name.
        ZendeskSupportRepositoryImpl(
            context = get(),
            zendesk = get(),
            mapper = get(),
            ioScheduler = get(named("SCHEDULER_WORK")),
            analytics = get(),
        )
    }
}
