/*
 * Turns StripeService card list responses into CardListResult values. toCards maps each card,
 * toCardListResult wraps a successful list, and toErrorResult carries a failure with an empty card
 * list.
 */
package cardmapper

import cardlist.CardListResult
import com.zenrelin.commonKotlin.model.Response
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.stripe.net.model.response.CardListResponseNetModel

/** Reads the card list answers of StripeService, each card through CardRepoMapper. */
class CardMapper(private val cardRepoMapper: CardRepoMapper) {

    /**
     * Throws ClassCastException if the mapper returns anything other than a CardRepoModel.
     */
    fun toCards(response: Response<CardListResponseNetModel>): List<CardRepoModel> =
        response.data.cards.map { cardRepoMapper.mapFrom(it) as CardRepoModel }

    /** [response] is a card list answer of StripeService. */
    @Suppress("UNCHECKED_CAST")
    fun toCardListResult(response: Any): CardListResult =
        CardListResult(toCards(response as Response<CardListResponseNetModel>))

    fun toErrorResult(error: Throwable, message: String?): CardListResult =
        CardListResult(error = error, message = message)
}
