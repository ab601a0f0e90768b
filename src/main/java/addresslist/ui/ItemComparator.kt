/*
 * Orders items in one of five ways chosen by itemType. owner supplies what each mode needs: the
 * address or card adapter whose provider holds the selected id, the toggle group holding both
 * buttons, a comparison function, or a key function. If owner's type does not match the mode, the
 * cast throws ClassCastException.
 */
package addresslist.ui

import app.cardlist.CardListAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.user.model.user.AddressRepoModel

class ItemComparator(private val itemType: Int, private val owner: Any) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (itemType) {
            // Selected (or else default) entries sort first
            0 -> {
                val o1Address = (o1 as AddressRepoModel)
                val o2Address = (o2 as AddressRepoModel)
                with(owner as AddressListAdapter) {
                    // The arguments are swapped so that true sorts before false. With selectedId
                    // 5, an address with id 5 against any other gives compareValues(false, true) =
                    // -1, which puts it first. With no selection, isDefault decides.
                    compareValues(
                        addressItemProvider.selectedId?.let { selectedId ->
                            o2Address.id == selectedId
                        } ?: o2Address.isDefault,
                        addressItemProvider.selectedId?.let { selectedId ->
                            o1Address.id == selectedId
                        } ?: o1Address.isDefault
                    )
                }
            }

            1 -> {
                val o1Card = (o1 as CardRepoModel)
                val o2Card = (o2 as CardRepoModel)
                with(owner as CardListAdapter) {
                    compareValues(
                        cardItemProvider.selectedCardId?.let { selectedId ->
                            o2Card.id == selectedId
                        } ?: o2Card.isDefault,
                        cardItemProvider.selectedCardId?.let { selectedId ->
                            o1Card.id == selectedId
                        } ?: o1Card.isDefault
                    )
                }
            }

            2 -> {
                val a = o1 as MaterialButton
                val b = o2 as MaterialButton

                // Booleans compare false before true, so unchecked buttons come first, then
                // unpressed ones. Any remaining tie falls to child order in the group.
                var result = a.isChecked compareTo b.isChecked

                if (result == 0) {
                    result = a.isPressed compareTo b.isPressed

                    if (result == 0) {
                        val tabIndexA = (owner as MaterialButtonToggleGroup).indexOfChild(a)
                        val tabIndexB = (owner as MaterialButtonToggleGroup).indexOfChild(b)
                        result = tabIndexA compareTo tabIndexB
                    }
                }

                result
            }

            3 -> {
                @Suppress("unchecked_cast")
                (owner as Function2<Any, Any, Int>).invoke(o1, o2)
            }

            else -> {
                @Suppress("unchecked_cast")
                (owner as Function1<Any, Any>).let {
                    // Keys are compared as strings, so numeric keys order by text: 10 sorts before
                    // 9.
                    compareValues(it(o1).toString(), it(o2).toString())
                }
            }
        }
    }
}
