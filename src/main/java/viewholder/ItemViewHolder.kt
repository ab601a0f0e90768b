package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View holder of one list item of a BaseAdapter, holding the item's typed [binding].
 */
class ItemViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
