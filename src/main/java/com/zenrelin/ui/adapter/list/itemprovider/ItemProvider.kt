/*
 * Base for one view type of a multi-type adapter: it supplies the binding inflater and view type,
 * and receives bind calls. items is a val, so updates must replace its contents, and recyclerView
 * is null while the adapter is detached.
 */
package com.zenrelin.ui.adapter.list.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import viewholder.ItemViewHolder

/**
 * Serves one view type of a MultiItemBaseAdapter: inflates its binding and binds items of type
 * [T] to it. The bind hooks do nothing unless overridden.
 */
abstract class ItemProvider<T, B : ViewBinding> {

    /** Inflates the binding of the item view. */
    abstract fun getInflateFunction(): (LayoutInflater, ViewGroup?, Boolean) -> B

    /** The item view type this provider is responsible for. */
    abstract fun getViewType(): Int

    /** The adapter's whole item list, set on every update. */
    val items: ArrayList<T> = ArrayList()

    /** The adapter's recycler view while the adapter is attached. */
    var recyclerView: RecyclerView? = null

    open fun onViewHolderCreated(holder: ItemViewHolder<B>) {}

    open fun convert(holder: ItemViewHolder<B>, item: T, position: Int) {}

    /**
     * Does nothing by default, so a provider that wants partial rebinds must override this as well
     * as convert.
     */
    open fun convertWithPayloads(holder: ItemViewHolder<B>, item: T, position: Int, payloads: List<Any>) {}
}
