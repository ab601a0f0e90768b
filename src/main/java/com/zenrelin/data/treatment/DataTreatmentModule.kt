/*
 * Wires the treatment data layer into Koin: Retrofit generates TreatmentService, and one
 * TreatmentRepository combines it with the user repository and analytics from the container.
 */
package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.fragmentresult.TreatmentSyncFragmentResultHandler
import com.zenrelin.data.treatment.fragmentresult.TreatmentSyncFragmentResultHandlerImpl
import mapper.TreatmentModelMapper
import org.koin.dsl.module
import retrofit2.Retrofit

val dataTreatmentModule = module {
    single<TreatmentSyncFragmentResultHandler> { TreatmentSyncFragmentResultHandlerImpl }
    // Treatment service
    single<TreatmentService> { get<Retrofit>().create(TreatmentService::class.java) }
    // Treatment Repository
    single<TreatmentRepository> {
        // The mapper is built here rather than resolved with get(), so it needs no binding of its
        // own.
        TreatmentRepository(
            treatmentService = get(),
            userRepository = get(),
            treatmentModelMapper = TreatmentModelMapper(),
            analytics = get()
        )
    }
}
