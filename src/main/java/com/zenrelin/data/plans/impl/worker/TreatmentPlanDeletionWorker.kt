/*
 * Runs as a WorkManager RxWorker that deletes the current treatment plan only when the user id and
 * treatment id in its input data still match the signed-in user and the current plan. Otherwise it
 * reports success without doing anything. Both repositories are fetched lazily from Koin.
 */
package com.zenrelin.data.plans.impl.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import result.ConfigResultSuccess
import result.Loading
import com.zenrelin.data.user.model.user.UserRepository

class TreatmentPlanDeletionWorker(
    appContext: Context, workerParams: WorkerParameters
) : RxWorker(appContext, workerParams), KoinComponent {

    private val userRepository by lazy {
        getKoin().get<UserRepository>()
    }

    private val treatmentPlanRepository by lazy {
        getKoin().get<TreatmentPlanRepositoryImpl>()
    }

    override fun createWork(): Single<Result> {
        val userId = inputData.getString("KEY_USER_ID")
        val treatmentId = inputData.getString("KEY_TREATMENT_ID")
        val treatmentPlanId = treatmentPlanRepository.getCurrentTreatmentPlan()?.id
        val userRepositoryId = userRepository.getCurrentUser()?.id
        // This also matches when both sides of a comparison are null, for example when there is no
        // signed-in user and no KEY_USER_ID.
        val work: Observable<Result> = if (userRepositoryId == userId && treatmentId == treatmentPlanId) {
            treatmentPlanRepository.deleteTreatmentPlan()
                .filter { it !is Loading }
                .map {
                    when (it) {
                        is ConfigResultSuccess -> Result.success()
                        else -> Result.failure()
                    }
                }
        } else {
            Observable.just(Result.success())
        }
        // singleOrError fails the work if the stream completes without emitting, or if it emits
        // more than one result.
        return work.singleOrError()
    }
}
