package com.zenrelin.ui.adapter.list.itemprovider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import viewholder.BindingViewHolder

/**
 * Each provider serves one view type. Subclasses supply the binding inflater and override only the
 * bind hooks they need, since the defaults do nothing.
 */
abstract class BaseItemProvider {
    /**
     * Inflates the binding of the item view
     */
    abstract val inflateFactory: (
        inflater: LayoutInflater,
        root: ViewGroup,
        attachToRoot: Boolean,
    ) -> ViewBinding

    /**
     * The item view type the provider is responsible for
     */
    abstract val itemViewType: Int

    /**
     * The items managed by this provider
     */
    val items: ArrayList<Any?> = ArrayList()

    /**
     * Null until assigned; nothing in this class sets it.
     */
    var recyclerView: RecyclerView? = null

    open fun onViewRecycled(holder: BindingViewHolder) {}

    open fun onBindViewHolder(
        holder: BindingViewHolder,
        item: Any,
        position: Int,
    ) {}

    open fun onBindViewHolderWithPayloads(
        holder: BindingViewHolder,
        item: Any,
        position: Int,
        payloads: List<Any?>,
    ) {}
}
