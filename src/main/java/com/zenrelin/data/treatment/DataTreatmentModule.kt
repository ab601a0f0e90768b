package com.zenrelin.data.treatment

import com.zenrelin.data.treatment.fragmentresult.TreatmentSyncFragmentResultHandlerImpl
import org.koin.dsl.module
import retrofit2.Retrofit
import tf.FragmentResultHandler
import uf.TreatmentSyncState

val dataTreatmentModule = module {
    // Binds the object itself, so every lookup returns the same instance.
    single<FragmentResultHandler> { TreatmentSyncFragmentResultHandlerImpl }
    // Sync state
    single<TreatmentSyncState> { TreatmentSyncState() }
    // Device version
    single<DeviceVersion> { get<Retrofit>().create(DeviceVersion::class.java) }
    // Treatment Repository
    single<TreatmentRepository> {
        // Receives the same TreatmentSyncState singleton as any other injection site.
        TreatmentRepository(
            deviceVersion = get(),
            userRepository = get(),
            treatmentSyncState = get(),
            analytics = get()
        )
    }
}
