/*
 * Every change to the card set emits a CardListResult on an Observable, while
 * defaultCardObservable emits the default card itself.
 */
package cards

import cardlist.CardListResult
import com.zenrelin.data.stripe.model.card.CardRepoModel
import io.reactivex.Observable

/** The signed-in customer's payment cards, kept by the backend's Stripe customer. */
interface CardRepository {
    fun createNewCard(paymentMethodId: String): Observable<CardListResult>

    fun deleteCard(paymentMethodId: String): Observable<CardListResult>

    fun getCardList(force: Boolean): Observable<CardListResult>

    fun defaultCardObservable(): Observable<CardRepoModel>

    fun setCardDefault(paymentMethodId: String): Observable<CardListResult>

    /**
     * Every field after paymentMethodId is nullable, and expiry is passed as one pair of Ints.
     */
    fun updateCard(
        paymentMethodId: String,
        address: String?,
        expiry: Pair<Int, Int>?,
        city: String?,
        state: String?,
        zip: String?,
        customerName: String?,
        country: String?
    ): Observable<CardListResult>
}
