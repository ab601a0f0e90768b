package cardlist

import com.zenrelin.data.stripe.model.card.CardRepoModel

/** The customer's cards after a card call; a failed call carries its error and message instead. */
data class CardListResult(
    val cards: List<CardRepoModel> = emptyList(),
    val error: Throwable? = null,
    val message: String? = null
)
