/*
 * Base for the footer row that closes a load-more list, with loading and failure parts whose
 * binding types are given.
 */
package com.zenrelin.ui.adapter.list.itemprovider

import androidx.viewbinding.ViewBinding
import com.zenrelin.ui.adapter.list.MultiItemLoadMoreAdapter

/**
 * The load-more footer row of a [MultiItemLoadMoreAdapter]: the row binding [B] holds a loading
 * part [L] and a failure part [F]. It serves view type -2, under which the adapter looks it up.
 */
abstract class LoadMoreBaseItemProvider<B : ViewBinding, L : ViewBinding, F : ViewBinding> : BaseItemProvider() {

    /** The adapter whose list this footer closes; set when the adapter is attached. */
    abstract var host: MultiItemLoadMoreAdapter?

    /** What the footer row shows. */
    enum class LoadMoreItemState {
        // LoadMoreScrollListener starts the next page when a LOADING entry at the list's end
        // becomes visible.
        LOADING,
        FAILURE,
    }
}
