package com.zenrelin.ui.adapter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import viewholder.ItemViewHolder

/**
 * Base adapter which adds support to animate recycler view with [RecyclerView.Adapter]
 */
abstract class BaseAdapter<Model : Any, Binding : ViewBinding>
    : RecyclerView.Adapter<ItemViewHolder<Binding>>() {

    protected var recyclerView: RecyclerView? = null
    /**
     * Assigned in onAttachedToRecyclerView, so creating a view holder before the adapter is
     * attached throws.
     */
    private lateinit var layoutInflater: LayoutInflater

    val items = ArrayList<Model>()

    final override fun getItemCount(): Int = items.size

    /**
     * The id comes from the item's hash code, so items with equal hash codes share an id.
     */
    final override fun getItemId(position: Int): Long =
        items[position].hashCode().toLong()

    /**
     * If true, the items will have a scale and fade in animation when they initially appear in the
     * recycler view.
     *
     * Defaults to true.
     */
    @Suppress("LeakingThis")
    var layoutAnimationEnabled: Boolean = true

    @Suppress("UNCHECKED_CAST")
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Binding> {
        // This assumes every subclass is a MultiItemBaseAdapter. Any other subclass throws
        // ClassCastException here on the first view holder.
        val adapter = this as MultiItemBaseAdapter<Model>
        return inflateFactory(layoutInflater, parent, false, viewType)
            .let { binding ->
                val holder = ItemViewHolder(binding as Binding)

                // RecyclerView assigns the holder's view type only after this method returns. This
                // lookup therefore normally falls back to viewType.
                val itemProvider =
                    adapter.itemProviders.get(holder.itemViewType) ?: adapter.itemProviders.get(viewType)
                itemProvider?.onViewHolderCreated(holder as ItemViewHolder<ViewBinding>)
                return@let holder
            }
    }


    /**
     * Factory that inflates the view binding for a view type. Subclasses must override it; the
     * default throws a [NotImplementedError] when it is first used in [onCreateViewHolder].
     *
     * Throwing a [NotImplementedError] here does not cause issues with initialisation because
     * the value is only computed lazily when it is first accessed.
     */
    protected open val inflateFactory: (LayoutInflater, ViewGroup, Boolean, Int) -> Binding
        by lazy {
            throw NotImplementedError("${javaClass.name} must implement factory for view binding (either inflateFactorySimple or inflateFactory)")
        }

    open fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean = false

    protected open fun createDiffCallback(
        oldData: ArrayList<Model>,
        newData: ArrayList<Model>
    ): DiffUtil.Callback = AdapterDiffCallback(oldData, newData, this)

    /**
     * Disables layout animations.
     */
    fun disableLayoutAnimation() {
        // Repeated calls return early and leave the recycler view untouched.
        if (!layoutAnimationEnabled) return

        layoutAnimationEnabled = false
        recyclerView?.layoutAnimation = null
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Stored first, because MultiItemBaseAdapter hands this field to its providers after this
        // call returns.
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        // Inflating through the recycler view's context makes item layouts pick up its theme.
        layoutInflater = LayoutInflater.from(recyclerView.context)
        val animationController = AnimationUtils.loadLayoutAnimation(
            recyclerView.context,
            R.anim.layout_scale_fade_in_fast
        )
        // The flag is checked on every attach, so disabling animations before attaching keeps them
        // off.
        if (layoutAnimationEnabled) {
            recyclerView.layoutAnimation = animationController
            recyclerView.layoutAnimation.interpolator = DecelerateInterpolator()
        } else {
            recyclerView.layoutAnimation = null
        }
        // Without change animations and with zero duration, changed items are rebound in place
        // without a cross-fade.
        recyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            changeDuration = 0L
        }
    }
}
