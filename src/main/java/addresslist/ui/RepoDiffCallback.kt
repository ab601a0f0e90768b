/*
 * Tells DiffUtil how two lists of repository models line up, with itemType choosing the model: 0
 * addresses, 1 cards, 2 orders, 3 treatment plans. Pairs of the chosen model match by id. Other
 * pairs go to owner as a DiffUtil.Callback. For any other itemType, owner must be a
 * BaseItemAdapter for item identity and a DiffUtil.Callback for contents.
 */
package addresslist.ui

import androidx.recyclerview.widget.DiffUtil
import com.zenrelin.data.shop.model.order.OrderRepoModel
import com.zenrelin.data.stripe.model.card.CardRepoModel
import com.zenrelin.data.user.model.treatmentplan.TreatmentPlanRepoModel
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.ui.adapter.list.BaseItemAdapter

class RepoDiffCallback(
    private val oldList: ArrayList<*>,
    private val newList: ArrayList<*>,
    private val owner: Any,
    private val itemType: Int
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For an itemType outside 0 to 3, the items themselves go to owner's areItemsTheSame, not
        // their positions.
        return when (itemType) {
            0 -> {
                // Positions are passed to owner unchanged, so owner must index the same old and
                // new lists as this callback.
                val a = oldList[oldItemPosition]
                val b = newList[newItemPosition]
                // Same item means same id. A pair that is not both of this type is passed to
                // owner, the adapter's own diff callback.
                if (a is AddressRepoModel && b is AddressRepoModel) {
                    a.id == b.id
                } else {
                    (owner as DiffUtil.Callback).areItemsTheSame(oldItemPosition, newItemPosition)
                }
            }

            1 -> {
                val a = oldList[oldItemPosition]
                val b = newList[newItemPosition]
                if (a is CardRepoModel && b is CardRepoModel) {
                    a.id == b.id
                } else {
                    (owner as DiffUtil.Callback).areItemsTheSame(oldItemPosition, newItemPosition)
                }
            }

            2 -> {
                val a = oldList[oldItemPosition]
                val b = newList[newItemPosition]
                if (a is OrderRepoModel && b is OrderRepoModel) {
                    a.id == b.id
                } else {
                    (owner as DiffUtil.Callback).areItemsTheSame(oldItemPosition, newItemPosition)
                }
            }

            3 -> {
                val a = oldList[oldItemPosition]
                val b = newList[newItemPosition]
                if (a is TreatmentPlanRepoModel && b is TreatmentPlanRepoModel) {
                    a.id == b.id
                } else {
                    (owner as DiffUtil.Callback).areItemsTheSame(oldItemPosition, newItemPosition)
                }
            }

            else -> (owner as BaseItemAdapter).areItemsTheSame(
                oldList[oldItemPosition], newList[newItemPosition]
            )
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (itemType) {
            // For the four known types, every pair DiffUtil matches reports changed contents, so
            // DiffUtil issues a change for each matched pair even if nothing differs.
            0 -> false
            1 -> false
            2 -> false
            3 -> false
            else -> (owner as DiffUtil.Callback).areContentsTheSame(oldItemPosition, newItemPosition)
        }
    }

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
}
