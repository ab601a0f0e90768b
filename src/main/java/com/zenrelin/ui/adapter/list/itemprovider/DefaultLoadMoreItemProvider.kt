/*
 * Draws the footer row of a load-more list. One inflated layout switches between a loading spinner
 * and a failure view, and tapping the failure view retries the load. Both bind callbacks cast the
 * item to LoadMoreItemState and pass it to bindState. bindState tags the shown sub-view with that
 * state and makes this provider its click listener, and onClick later reads the tag back to decide
 * what to do. Taps only have an effect once host is set. recyclerView must be set before the first
 * loading bind, because the spinner colour is read from its context.
 */
package com.zenrelin.ui.adapter.list.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zenrelin.R
import com.zenrelin.ui.adapter.list.MultiItemLoadMoreAdapter
import com.zenrelin.ui.databinding.ItemLoadMoreFailureComponentBinding
import com.zenrelin.ui.databinding.ItemLoadMoreLoadingComponentBinding
import com.zenrelin.ui.databinding.ItemLoadMoreViewBinding
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.show
import com.scwang.smart.refresh.header.material.MaterialProgressDrawable
import viewholder.BindingViewHolder

class DefaultLoadMoreItemProvider : LoadMoreBaseItemProvider<ItemLoadMoreViewBinding, ItemLoadMoreLoadingComponentBinding, ItemLoadMoreFailureComponentBinding>(), View.OnClickListener {
    override val inflateFactory: (
        inflater: LayoutInflater,
        root: ViewGroup,
        attachToRoot: Boolean,
    ) -> ViewBinding = ItemLoadMoreViewBinding::inflate

    override val itemViewType: Int = -2

    override var host: MultiItemLoadMoreAdapter? = null

    /**
     * Resolved once, on the first loading bind, from the RecyclerView's context, and reused by
     * every later spinner; it throws if recyclerView is still null at that moment.
     */
    private val spinnerColor by lazy {
        with(recyclerView!!.context) {
            getColor(R.color.default_loader_color)
        }
    }

    /**
     * Picks the loading sub-binding out of the whole row binding; bindState calls it with
     * holder.binding, so the holder must carry an ItemLoadMoreViewBinding or the cast throws.
     */
    fun loadingStateBindFactory(): ((Binding: ViewBinding) -> ViewBinding)? {
        return { (it as ItemLoadMoreViewBinding).loading }
    }

    fun failureStateBindFactory(): ((Binding: ViewBinding) -> ViewBinding)? {
        return { (it as ItemLoadMoreViewBinding).failure }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        item: Any,
        position: Int,
    ) {
        // Items of this view type must be LoadMoreItemState values; any other item makes this cast
        // throw.
        val state = item as LoadMoreBaseItemProvider.LoadMoreItemState
        bindState(holder, state, position, emptyList())
    }

    override fun onBindViewHolderWithPayloads(
        holder: BindingViewHolder,
        item: Any,
        position: Int,
        payloads: List<Any?>,
    ) {
        val state = item as LoadMoreBaseItemProvider.LoadMoreItemState
        // Payloads are passed through, but bindState does not read them, so a partial rebind
        // redraws the state in full.
        bindState(holder, state, position, payloads)
    }

    fun bindState(
        holder: BindingViewHolder,
        state: LoadMoreBaseItemProvider.LoadMoreItemState,
        position: Int,
        payloads: List<Any?>,
    ) {
        when (state) {
            LoadMoreBaseItemProvider.LoadMoreItemState.LOADING -> {
                val factory = loadingStateBindFactory()
                if (factory == null) {
                    throw NotImplementedError(
                        """
                        must either implement loadingStateBindFactory & failureStateBindFactory or override this function ("onBindLoadingViewHolder")""".trimIndent(),
                    )
                } else {
                    val loadingBinding = factory.invoke(holder.binding)
                    // This tag is what onClick reads to tell a tap on the loading view from a tap
                    // on the failure view.
                    loadingBinding.root.setTag(R.id.load_more_item_tag, state)
                    loadingBinding.root.setOnClickListener(this@DefaultLoadMoreItemProvider)
                    loadingBinding as ItemLoadMoreLoadingComponentBinding
                    val binding = holder.binding as ItemLoadMoreViewBinding

                    // Both sub-views live in the same row, so the other one is hidden on each bind
                    // to keep just one visible, including when a recycled holder last showed the
                    // failure view.
                    binding.failure.root.hide()
                    binding.loading.root.show()
                    // A new drawable is built, given a single-colour scheme and started on every
                    // loading bind, replacing whatever drawable the indicator held before.
                    MaterialProgressDrawable(binding.loading.root).apply {
                        // single spinner colour, starting at the first colour
                        val colors = intArrayOf(spinnerColor)
                        setColorSchemeColors(*colors)
                        binding.loading.ivItemLoadMoreLoadingIndicator.setImageDrawable(this)
                        start()
                    }
                }
            }

            LoadMoreBaseItemProvider.LoadMoreItemState.FAILURE -> {
                val factory = failureStateBindFactory()
                if (factory == null) {
                    throw NotImplementedError(
                        """
                        must either implement loadingStateBindFactory & failureStateBindFactory or override this function ("onBindLoadingViewHolder")""".trimIndent(),
                    )
                } else {
                    val failureBinding = factory.invoke(holder.binding)
                    // Same tagging as the loading branch, so a tap on this view resolves to
                    // FAILURE in onClick.
                    failureBinding.root.setTag(R.id.load_more_item_tag, state)
                    failureBinding.root.setOnClickListener(this@DefaultLoadMoreItemProvider)
                    failureBinding as ItemLoadMoreFailureComponentBinding
                    val binding = holder.binding as ItemLoadMoreViewBinding
                    binding.failure.root.show()
                    binding.loading.root.hide()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view, or a view without a LoadMoreItemState tag, is ignored.
        val tag = (view?.getTag(R.id.load_more_item_tag)) as? LoadMoreBaseItemProvider.LoadMoreItemState
            ?: return
        when (tag) {
            LoadMoreBaseItemProvider.LoadMoreItemState.LOADING -> {
                /**
                 * Nothing to handle here
                 */
            }

            LoadMoreBaseItemProvider.LoadMoreItemState.FAILURE -> {
                // Retry does nothing when host or its list fragment is null. The pull-to-refresh
                // indicator is finished first, then isFirstPage is set to false before
                // loadPendingPage runs, so the pending load starts with that flag cleared.
                host?.listFragment?.let {
                    it.viewBinding.srlOrderList.finishRefresh()
                    it.viewModel.apply {
                        isFirstPage = false
                        loadPendingPage()
                    }
                }
            }
        }
    }
}
