package diffcallbacks

import com.zenrelin.ui.adapter.list.itemprovider.BaseItemProvider

/** The provider set of an adapter whose rows are all served by [itemProvider]. */
fun diffCallbacksForSingleItemProvider(itemProvider: BaseItemProvider): Set<BaseItemProvider> = setOf(itemProvider)
