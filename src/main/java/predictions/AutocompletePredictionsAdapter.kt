/*
 * Adapter for the autocomplete popup, built on one item provider.
 */
package predictions

import com.zenrelin.checkout.info.adapter.itemprovider.AutocompletePredictionItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter

/** The address autocomplete popup's list: one row per Places prediction. */
class AutocompletePredictionsAdapter(
    val predictionItemProvider: AutocompletePredictionItemProvider
) : MultiItemAdapter(setOf(predictionItemProvider)) {

    /**
     * Every position reports this provider's view type, so that provider draws every row whatever
     * the item is.
     */
    override fun getItemViewType(position: Int): Int = predictionItemProvider.itemViewType
}
