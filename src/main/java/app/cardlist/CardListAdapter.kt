/*
 * Keeps the submitted cards in sorted order and hands the multi-item adapter either those cards
 * or, when there are none, a single Unit placeholder. getItemViewType then routes each row by its
 * runtime type: CardRepoModel rows go to the card provider and the Unit row goes to the
 * empty-state provider. Diffing wraps the base callback in RepoDiffCallback.
 */
package app.cardlist

import addresslist.ui.ItemComparator
import addresslist.ui.RepoDiffCallback
import androidx.recyclerview.widget.DiffUtil
import com.zenrelin.cardlist.adapter.itemprovider.CardItemProvider
import com.zenrelin.cardlist.adapter.itemprovider.CardListEmptyItemProvider
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.ui.adapter.list.MultiItemAdapter

class CardListAdapter(
    val cardListEmptyItemProvider: CardListEmptyItemProvider,
    val cardItemProvider: CardItemProvider
) : MultiItemAdapter(setOf(cardListEmptyItemProvider, cardItemProvider)) {

    /**
     * Holds only the sorted cards, never the placeholder, and is fully replaced on every
     * submitCards call.
     */
    val cardItems = ArrayList<Any>()

    override fun createDiffCallback(
        oldList: ArrayList<Any>?,
        newData: ArrayList<Any>
    ): DiffUtil.Callback {
        // A null old list becomes an empty one, so the callback always receives two lists.
        return RepoDiffCallback(oldList ?: ArrayList<Any>(), newData, super.createDiffCallback(oldList, newData), 1)
    }

    fun submitCards(cards: List<Any>) {
        // Sorting happens before storing, so cardItems and the displayed list share the same
        // order.
        val sortedCards = cards.sortedWith(ItemComparator(1, this))
        cardItems.clear()
        cardItems.addAll(sortedCards)

        val newList = ArrayList<Any>()

        // Handle empty state
        if (sortedCards.isEmpty()) {
            // Add a placeholder item for the empty state
            newList.add(Unit)
        } else {
            newList.addAll(sortedCards)
        }

        // For example, an empty input yields the list [Unit], which produces exactly one
        // empty-state row.
        setData(newList)
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = this.items[position]) {
            is CardRepoModel -> {
                cardItemProvider.itemViewType
            }

            is Unit -> {
                cardListEmptyItemProvider.itemViewType
            }

            else -> {
                // Any submitted item that is neither a CardRepoModel nor Unit reaches this branch
                // and throws when its row is laid out.
                throw NotImplementedError("Must implement other types")
            }
        }
    }
}
