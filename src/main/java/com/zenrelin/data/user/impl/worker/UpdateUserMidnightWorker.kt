/*
 * Background job that returns success at once when the repository has no current user. Otherwise
 * it waits on observeUser for the first result that is not Loading, then maps ConfigResultSuccess
 * to success and any other result to retry. The repository is resolved from Koin only on first
 * use.
 */
package com.zenrelin.data.user.impl.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenrelin.data.user.impl.UserRepositoryImpl
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.zenrelin.data.user.model.user.UserRepository
import result.ConfigResultSuccess
import result.Loading

/**
 * Worker which updates the user.
 */
class UpdateUserMidnightWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams), KoinComponent {

    private val userRepository: Lazy<UserRepository> = lazy { get<UserRepository>() }

    override fun createWork(): Single<Result> {
        val user = userRepository.value as UserRepositoryImpl
        return if (user.getCurrentUser() == null) {
            Observable.just(Result.success()).firstOrError()
        } else {
            // firstOrError takes one item and then disposes the stream; if the stream completes
            // before any non-Loading item arrives, the Single fails instead.
            user.observeUser()
                .filter { it !is Loading } // note that we never forward Loading and instead forward Success or Retry
                .map { if (it is ConfigResultSuccess<*>) Result.success() else Result.retry() }
                .firstOrError()
        }
    }
}
