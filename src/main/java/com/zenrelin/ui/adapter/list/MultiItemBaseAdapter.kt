/*
 * Adapter for a list that mixes item kinds, where each kind is handled by an ItemProvider keyed by
 * its view type. The constructors keep one provider per view type in a SparseArray, and inflation
 * and binding look up the provider by the holder's view type. setItems replaces the list, picks a
 * full refresh or a DiffUtil update, then copies the new list into every provider. Attach and
 * detach pass the RecyclerView reference to the providers or clear it.
 */
package com.zenrelin.ui.adapter.list

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenrelin.ui.adapter.list.itemprovider.ItemProvider
import viewholder.ItemViewHolder

abstract class MultiItemBaseAdapter<T : Any>
    : BaseAdapter<T, ViewBinding> {

    /**
     * Converting to a set means the same provider instance passed twice is registered once.
     */
    constructor(vararg providers: ItemProvider<out T, out ViewBinding>) : this(
        providers.toSet()
    )

    constructor(itemProviders: Set<ItemProvider<out T, out ViewBinding>>) : super() {
        // With no providers there would be nothing to inflate or bind any view type.
        if (itemProviders.isEmpty()) {
            throw IllegalArgumentException("Must provider at least one item provider")
        }

        // Only the first provider for each view type, in the set's iteration order, is kept, and
        // later providers with the same view type are ignored.
        itemProviders.forEach { new ->
            if (this.itemProviders.indexOfKey(new.getViewType()) < 0) {
                @Suppress("UNCHECKED_CAST")
                this.itemProviders.append(new.getViewType(), new as ItemProvider<T, ViewBinding>)
            }
        }
    }

    /**
     * Property initialisers run before the secondary constructor bodies, so this array exists when
     * the constructors fill it.
     */
    internal val itemProviders: SparseArray<ItemProvider<T, ViewBinding>> =
        SparseArray<ItemProvider<T, ViewBinding>>()

    override val inflateFactory: (LayoutInflater, ViewGroup, Boolean, Int) -> ViewBinding
            by lazy {
                { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean, viewType: Int ->
                    itemProviders[viewType].getInflateFunction().invoke(inflater, parent, attachToParent)
                }
            }

    open fun setItems(newItems: List<T>) {
        // A copy is needed because items is cleared and refilled in place, and the diff compares
        // this snapshot with the new contents.
        val oldItems = ArrayList(items)
        val wasEmpty = oldItems.isEmpty()
        val animationsWereEnabled = layoutAnimationEnabled

        if (wasEmpty) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()

            recyclerView?.apply {
                smoothScrollBy(-1, -1)
                val show = items.size > 0 && animationsWereEnabled
                if (show) {
                    scheduleLayoutAnimation()
                }
            }
        } else {
            items.clear()
            newItems.takeUnless { it.isEmpty() }?.also { addItems -> items.addAll(addItems) }

            // diff smaller lists, fully refresh larger ones
            val animationsRequired = items.size < 500

            if (!animationsRequired) {
                notifyDataSetChanged()
                val show = animationsWereEnabled && items.size > 0
                if (show) {
                    recyclerView?.scheduleLayoutAnimation()
                }
            } else {
                // Move detection is on only for 100 items or fewer, so 250 items are diffed
                // without detecting moves.
                DiffUtil.calculateDiff(createDiffCallback(oldItems, items), items.size <= 100)
                    .dispatchUpdatesTo(AdapterListUpdateCallback(this))
            }
        }

        // Every provider receives the full list, not only the items of its own view type.
        itemProviders.forEach { _, value ->
            value.items.clear()
            value.items.addAll(items)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Runs after super has stored this.recyclerView, so providers get the attached view.
        itemProviders.forEach { _, value ->
            value.recyclerView = this.recyclerView
        }
    }

    final override fun onBindViewHolder(holder: ItemViewHolder<ViewBinding>, position: Int) {
        itemProviders[holder.itemViewType].convert(holder, items[position], position)
    }

    final override fun onBindViewHolder(
        holder: ItemViewHolder<ViewBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            itemProviders[holder.itemViewType].convertWithPayloads(
                holder,
                items[position],
                position,
                payloads
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemProviders.forEach { _, value ->
            value.recyclerView = null
        }
    }
}
