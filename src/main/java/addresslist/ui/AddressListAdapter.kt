/*
 * Shows addresses with the selected address, or else the default one, first, and a single
 * placeholder row when there are none. setAddresses sorts and stores the data, getItemViewType
 * picks one of the two providers for each row, and the diff callback matches addresses by id.
 */
package addresslist.ui

import androidx.recyclerview.widget.DiffUtil
import com.zenrelin.addresslist.adapter.itemprovider.AddressItemProvider
import com.zenrelin.addresslist.adapter.itemprovider.AddressListEmptyItemProvider
import com.zenrelin.data.user.model.user.AddressRepoModel
import com.zenrelin.ui.adapter.list.MultiItemAdapter
import listitem.EmptyListItem

class AddressListAdapter(
    val addressListEmptyItemProvider: AddressListEmptyItemProvider,
    val addressItemProvider: AddressItemProvider
) : MultiItemAdapter(setOf(addressListEmptyItemProvider, addressItemProvider)) {

    // The sorted addresses, without the empty placeholder item
    val items2 = arrayListOf<Any?>()

    /**
     * Wraps the parent's callback as the fallback for mismatched pairs.
     */
    override fun createDiffCallback(oldData: ArrayList<Any>?, newData: ArrayList<Any>): DiffUtil.Callback =
        RepoDiffCallback(oldData ?: ArrayList<Any>(), newData, super.createDiffCallback(oldData, newData), 0)

    fun setAddresses(addresses: List<Any>) {
        // ItemComparator type 0 reads addressItemProvider.selectedId, so set the selection before
        // calling this. Ties keep their input order because sortedWith is stable.
        val sortedList = addresses.sortedWith(ItemComparator(0, this))
        items2.clear()
        if (sortedList.isNotEmpty()) {
            items2.addAll(sortedList)
        }
        // An empty input becomes a one-item list holding EmptyListItem, while items2 stays empty.
        val adapterList = arrayListOf<Any>().apply {
            if (sortedList.isNotEmpty()) {
                addAll(sortedList)
            }
        }.ifEmpty { arrayListOf<Any>(EmptyListItem) }
        setData(adapterList)
    }

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AddressRepoModel -> addressItemProvider
        is EmptyListItem -> addressListEmptyItemProvider
        else -> throw NotImplementedError("Must implement other types")
    }.itemViewType
}
