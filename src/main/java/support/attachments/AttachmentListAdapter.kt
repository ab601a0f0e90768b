/*
 * Shows message attachments through a multi-item list adapter whose only provider is the given
 * attachment provider. View types come from that provider, diffing matches attachments by name,
 * and item animations are turned off once attached.
 */
package support.attachments

import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.support.MessageAttachment
import com.zenrelin.support.adapter.itemprovider.MessageAttachmentItemProvider
import com.zenrelin.ui.adapter.list.MultiItemAdapter

class AttachmentListAdapter(
    val itemProvider: MessageAttachmentItemProvider
) : MultiItemAdapter(
    setOf(itemProvider)
) {

    /**
     * Every attachment maps to the provider's view type; any other item type throws
     * NotImplementedError.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is MessageAttachment -> itemProvider.itemViewType
            else -> { throw NotImplementedError("Must implement other types") }
        }

    /**
     * Two attachments count as the same item when their names match; any other pair is reported as
     * different.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is MessageAttachment && newItem is MessageAttachment) {

            val oldAtt = oldItem as? MessageAttachment
            val newAtt = newItem as? MessageAttachment

            return oldAtt?.name == newAtt?.name
        }
        super.areItemsTheSame(oldItem, newItem)
        return false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // With no item animator, list updates appear without animation.
        recyclerView.itemAnimator = null
    }
}
