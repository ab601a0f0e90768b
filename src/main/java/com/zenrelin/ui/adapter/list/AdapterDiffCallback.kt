package com.zenrelin.ui.adapter.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of two item lists of [adapter]: items are the same when the adapter says so
 * ([BaseItemAdapter.areItemsTheSame]), and their contents are the same when they are equal.
 */
class AdapterDiffCallback(
    private val oldData: List<Any>,
    private val newData: List<Any>,
    private val adapter: BaseItemAdapter,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData.size

    override fun getNewListSize(): Int = newData.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.areItemsTheSame(oldData[oldItemPosition], newData[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldData[oldItemPosition] == newData[newItemPosition]
}
