/*
 * Compares an adapter's old and new item lists for DiffUtil. Identity comes from a supplied
 * function, usually an adapter's areItemsTheSame, and content comes from equals.
 */
package com.zenrelin.ui.adapter.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two item lists of an adapter: items are the same when the adapter says so
 * (its areItemsTheSame), and their contents are the same when they are equal.
 */
class AdapterDiffCallback<T : Any>(
    private val oldData: List<T>,
    private val newData: List<T>,
    private val sameItems: (T, T) -> Boolean,
) : DiffUtil.Callback() {

    /**
     * Both secondary constructors bind the given adapter's areItemsTheSame as the identity check.
     */
    constructor(oldData: List<T>, newData: List<T>, adapter: BaseItemAdapter) :
        this(oldData, newData, adapter::areItemsTheSame)

    constructor(oldData: List<T>, newData: List<T>, adapter: BaseAdapter<T, *>) :
        this(oldData, newData, adapter::areItemsTheSame)

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        sameItems(oldData[oldItemPosition], newData[newItemPosition])

    /**
     * DiffUtil asks this only for pairs already judged the same item. Unequal contents make the
     * row be rebound rather than removed and inserted.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition] == newData[newItemPosition]
}
