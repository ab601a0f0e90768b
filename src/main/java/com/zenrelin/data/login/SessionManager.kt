/*
 * Wraps LoginRepository.logOut so that local session state is wiped once the logout stream ends or
 * is disposed. The cleared state covers cookies and the stored user, treatment, plan, subscription
 * and shop data. The constructor is internal, so only code in the same module can create the
 * manager.
 */
package com.zenrelin.data.login

import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.zenrelin.data.plans.impl.TreatmentPlanRepositoryImpl
import com.zenrelin.data.shop.impl.ShopRepositoryImpl
import com.zenrelin.net.repositories.SubscriptionRepository
import com.zenrelin.data.treatment.TreatmentRepository
import io.reactivex.Observable
import com.zenrelin.data.user.model.user.UserRepository
import io.reactivex.subjects.PublishSubject
import operation.Operation

class SessionManager internal constructor(
    private val cookieJar: ClearableCookieJar,
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val treatmentRepository: TreatmentRepository,
    private val treatmentPlanRepository: TreatmentPlanRepositoryImpl,
    private val shopRepository: ShopRepositoryImpl
) {
    /**
     * A PublishSubject replays nothing, so subscribers see only events sent after they subscribe.
     */
    val loginEvents = PublishSubject.create<Unit>()

    fun logOut(): Observable<Operation<Unit>> {
        // doFinally runs after onComplete, onError or disposal, so observers get Success or
        // Failure before the clearing happens.
        return loginRepository
            .logOut()
            // Local session data is cleared whether or not the server call succeeds
            .doFinally {
                // If any removal throws, the removals after it in this block are skipped.
                cookieJar.clear()
                userRepository.remove()
                treatmentRepository.removeAll()
                treatmentPlanRepository.removeAll()
                subscriptionRepository.removeAll()
                shopRepository.removeAll()
            }
    }

}
