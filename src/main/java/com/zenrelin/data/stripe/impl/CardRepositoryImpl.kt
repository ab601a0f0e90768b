/*
 * Keeps the signed-in user's payment cards in step with the Stripe service and exposes them as
 * streams. Each mutating call (create, delete, set default, update) maps the service response into
 * a CardListResult, replaces the local cache with its cards and pushes the new list through the
 * subject. getCardList either fetches the list or serves the cache. cachedCards and cardsSubject
 * are the shared state: the cache decides whether a fetch is needed, and the subject feeds
 * defaultCardObservable and the cards property. Service errors come back as results built by
 * mapper.toErrorResult through onApiErrorReturn.
 */
package com.zenrelin.data.stripe.impl

import com.zenrelin.analytics.Analytics
import com.zenrelin.data.stripe.model.card.CardRepoModel as Card
import cardlist.CardListResult
import cardmapper.CardMapper
import cards.CardRepository
import com.zenrelin.data.stripe.net.model.request.CardUpdateRequestCardNetModel
import com.zenrelin.data.stripe.net.model.request.CardUpdateRequestNetModel
import com.zenrelin.net.ext.onApiErrorReturn
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import com.zenrelin.data.stripe.net.StripeService
import com.zenrelin.data.user.model.user.UserRepository
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class CardRepositoryImpl(
    private val userRepository: UserRepository,
    private val stripeService: StripeService,
    private val mapper: CardMapper,
    ioScheduler: Scheduler,
    private val analytics: Analytics
) : CardRepository {

    companion object {
        /**
         * Pads the expiry month to two digits, so 3 becomes "03".
         */
        private val TWO_DIGIT_FORMAT = DecimalFormat("00", DecimalFormatSymbols())
    }

    private val cachedCards = mutableListOf<Card>()
    /**
     * Starts with an empty list, so defaultCardObservable emits an empty Card() before any load.
     */
    private val cardsSubject = BehaviorSubject.createDefault<List<Card>>(emptyList())

    /** The card list as last loaded (empty before the first load). */
    val cards: BehaviorSubject<List<Card>> get() = cardsSubject

    private val updateAndCacheCardList: (List<Card>) -> Unit = { cards ->
        // Loads of several screens finish on io threads at once: one at a time, or the list breaks.
        synchronized(cachedCards) {
            cachedCards.clear()
            cachedCards.addAll(cards)
            // Emits a copy, so later clear and addAll calls on the cache never change a list that
            // a subscriber already holds.
            cardsSubject.onNext(cachedCards.toList())
        }
    }

    private val updateAndCacheCardListResponse: (CardListResult) -> Unit = { result ->
        updateAndCacheCardList(result.cards)
    }

    override fun createNewCard(
        paymentMethodId: String
    ) = stripeService.createCard(paymentMethodId)
        .toDefaultCardResponseObservable { it.message }

    override fun deleteCard(
        paymentMethodId: String
    ) = stripeService.deleteCard(paymentMethodId)
        .toDefaultCardResponseObservable { it.message }

    override fun getCardList(
        force: Boolean
    ) = userRepository.userObservable()
        .map { user -> user.stripeCustomerId }
        .flatMap { customerId ->
            // Only hit the service when forced or when nothing is cached yet.
            if (force || cachedCards.isEmpty()) {
                // A fetched list replaces the cache and is emitted through cardsSubject as well as
                // being returned here.
                stripeService.getCards(customerId)
                    .map { response -> mapper.toCards(response) }
                    .doOnSuccess(updateAndCacheCardList)
                    .toObservable()
            } else {
                // Each user emission is checked separately, so a later emission is served from the
                // cache once the first fetch has filled it.
                Observable.just(cachedCards.toList())
            }
        }
        .flatMap { cards -> Observable.just(CardListResult(cards)) }
        .share()
        .onApiErrorReturn { error -> mapper.toErrorResult(error, error.message) }

    /**
     * Picks the first card flagged as default, or an empty Card() when there is none; hide() stops
     * callers from casting the stream back to the subject.
     */
    override fun defaultCardObservable() = cardsSubject
        .map { cards -> cards.firstOrNull { it.isDefault } ?: Card() }
        .hide()

    override fun setCardDefault(
        paymentMethodId: String
    ) = stripeService.setCardDefault(paymentMethodId, true)
        .toDefaultCardResponseObservable { it.message }

    /**
     * This is the shared tail of every mutating call. share() lets several subscribers reuse one
     * service request, and onError chooses the message passed to the error result.
     */
    fun <T : Any> Single<T>.toDefaultCardResponseObservable(
        onError: (Throwable) -> String?
    ) = map { response -> mapper.toCardListResult(response) }
        .doOnSuccess(updateAndCacheCardListResponse)
        .toObservable()
        .share()
        .onApiErrorReturn { error -> mapper.toErrorResult(error, onError(error)) }

    /**
     * A null expiry sends both month and year as null. The month is clamped to 1..12 and padded,
     * so 0 gives "01" and 15 gives "12". The year is raised to at least 2000 and cut to its last
     * two digits, so 2027 gives "27" and 25 gives "00".
     */
    override fun updateCard(
        paymentMethodId: String,
        address: String?,
        expiry: Pair<Int, Int>?,
        city: String?,
        state: String?,
        zip: String?,
        customerName: String?,
        country: String?
    ) = expiry.let { it ?: Pair(null, null) }.let { (month, year) ->
        CardUpdateRequestNetModel(
            paymentMethodId,
            CardUpdateRequestCardNetModel(
                month?.let { TWO_DIGIT_FORMAT.format(it.coerceIn(1, 12)).substring(0, 2) },
                year?.let { it.coerceAtLeast(2000).toString().substring(2, 4) },
                city,
                state,
                zip,
                customerName,
                country,
                null,
                null,
                address
            )
        )
    }.let { request ->
        stripeService.updateCard(request).toDefaultCardResponseObservable { it.message }
    }
}
