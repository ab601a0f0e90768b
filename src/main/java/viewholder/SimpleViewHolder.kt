package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of a row with nothing to bind. */
class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
