package viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View holder of one list item, holding the item's [binding]; item providers cast it to their own
 * binding type.
 */
class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
