/*
 * Koin module for the treatment screens. It registers one shared label-tag item provider, a new
 * LabelTagAdapter per injection, one connectivity LiveData, and two view models whose schedulers
 * are picked by name qualifiers.
 */
package com.zenrelin.treatment

import app.net.ConnectivityLiveData
import com.zenrelin.treatment.adapter.itemprovider.TreatmentLabelTagItemProvider
import com.zenrelin.treatment.detail.TreatmentViewModel
import com.zenrelin.treatment.playback.PlaybackViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import ui.adapter.labeltag.LabelTagAdapter
import org.koin.core.qualifier.named
import org.koin.dsl.module

val treatmentModule =
    module {
        // This registers the object itself rather than calling a constructor, so every lookup
        // returns that same instance.
        single { TreatmentLabelTagItemProvider }

        // A factory builds a new adapter on each injection, so screens don't share adapter state.
        factory { LabelTagAdapter(get()) }

        // The network state PlaybackViewModel reloads the video on.
        single { ConnectivityLiveData(androidContext()) }

        viewModel {
            // The arguments are positional and unqualified ones resolve by type, so reordering
            // TreatmentViewModel's parameters would move the "SCHEDULER_WORK" qualifier onto
            // another argument.
            TreatmentViewModel(get(), get(), get(), get(named("SCHEDULER_WORK")), get())
        }

        viewModel {
            // Named arguments tie each scheduler qualifier to its parameter whatever the
            // constructor order.
            PlaybackViewModel(
                savedStateHandle = get(),
                applicationTargetType = get(),
                workScheduler = get(named("SCHEDULER_WORK")),
                computationScheduler = get(named("SCHEDULER_COMPUTATION")),
                uiScheduler = get(named("SCHEDULER_UI")),
                bluetoothProxy = get(),
                userRepository = get(),
                treatmentRepository = get(),
                analytics = get(),
                networkConnectivityLiveData = get(),
            )
        }
    }
