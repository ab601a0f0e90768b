/*
 * Shows a grid of treatments, a list of filters and a set of featured items, all drawn from the
 * TreatmentsState that the base fragment passes to showContent. Both recycler views start with
 * ShimmeringAdapter placeholders. Each one is switched to its real adapter only when a state
 * arrives with items for it. Clicks go back to the view model: filter changes run on its
 * computation scheduler, and featured page changes update currentState. A treatment click goes to
 * the parent fragment if it implements TreatmentsContract, and otherwise through navigation.
 */
package com.zenrelin.treatments

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.toLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.treatments.adapters.ShimmeringAdapter
import com.zenrelin.treatments.adapters.TreatmentFilterAdapter
import com.zenrelin.treatments.adapters.TreatmentsAdapter
import com.zenrelin.treatments.databinding.FragmentTreatmentsBinding
import com.zenrelin.ui.ext.hide
import com.zenrelin.ui.ext.navigateToDirection
import com.zenrelin.ui.ext.navigateToDestination
import com.zenrelin.ui.ext.show
import com.zenrelin.ui.ext.viewBindingInflate
import com.zenrelin.ui.fragments.ObservingViewBindingFragment
import decoration.SpacingDecorationBuilder
import app.ui.listeners.TreatmentsScrollListener
import viewstate.ErrorMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import refresh.Refreshable
import com.zenrelin.data.user.model.user.UserRepository
import com.zenrelin.data.user.impl.UserRepositoryImpl
import io.reactivex.BackpressureStrategy

/**
 * Suppresses the lint warning for inflating a layout with a null parent, which filtersView does.
 */
@SuppressLint("InflateParams")
class TreatmentsFragment :
    ObservingViewBindingFragment<TreatmentsState, FragmentTreatmentsBinding>(),
    Refreshable {

    override val viewBinding: FragmentTreatmentsBinding by viewBindingInflate<FragmentTreatmentsBinding>()

    override val viewModel: TreatmentsViewModel by stateViewModel()

    private val service: UserRepository by inject()

    /**
     * Built on first access, which comes from treatmentsAdapter's initializer, and handed to
     * TreatmentsAdapter as a view it hosts.
     */
    val filtersView: RecyclerView by lazy {
        val view = layoutInflater.inflate(R.layout.item_filters, null, false) as RecyclerView

        view.setHasFixedSize(true)
        view.addItemDecoration(
            SpacingDecorationBuilder(view).apply {
                edgeSpacing = view.resources.getDimensionPixelSize(R.dimen.default_margin_0_75x)
                verticalSpacing = view.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
                horizontalSpacing = view.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
            }.build()
        )

        // Placeholder until showContent receives non-empty filter items and installs
        // filtersAdapter.
        view.adapter = ShimmeringAdapter(0)
        view
    }

    /**
     * Lazy, so the filter view is not inflated until showContent first uses this adapter.
     */
    private val treatmentsAdapter: TreatmentsAdapter by lazy {
        TreatmentsAdapter(
            seeAllClickListener = ::seeAllClicked,
            treatmentClickListener = ::onTreatmentItemClick,
            featuredItemClickListener = ::onFeaturedItemClick,
            filterClickListener = ::featuredItemSelected,
            filtersView = filtersView
        )
    }
    /**
     * Created eagerly; its filterItems list is cleared and refilled on each showContent.
     */
    private val filtersAdapter = TreatmentFilterAdapter(::filterClicked)

    private fun seeAllClicked() {
        // The view model's computation scheduler runs this, and the state change comes back
        // through the observed state.
        viewModel.computationScheduler.scheduleDirect(viewModel::clearFilters)
    }

    private fun filterClicked(filter: String) {
        viewModel.computationScheduler.scheduleDirect { viewModel.addOrRemoveFilter(filter) }
    }

    private fun onFeaturedItemClick(model: FeaturedRepoModel) {
        onTreatmentItemClick(model.treatment)
    }

    /**
     * A new state copy is made only when the page differs: selecting 2 while featuredSelection is
     * 2 leaves the state alone. currentFeatureItemPosition is written every time.
     */
    private fun featuredItemSelected(position: Int) {
        with(viewModel) {
            with(currentState) {
                if (position != featuredSelection) {
                    updateState(copy(featuredSelection = position))
                }
            }

            currentFeatureItemPosition = position
        }
    }

    private fun onTreatmentItemClick(model: TreatmentRepoModel) {
        // If the parent fragment implements TreatmentsContract, it opens the details itself; if
        // not, the fragment navigates by treatment id.
        val dashboardFragment = parentFragment as? TreatmentsContract

        if (dashboardFragment == null) {
            navigateToDirection(TreatmentsFragmentDirections.actionTreatmentsFragmentToTreatmentFragment(treatmentId = model.id))
        } else {
            dashboardFragment.openTreatmentDetails(model)
        }
    }

    override fun onViewReadyExtra() {
        observeLaunchDestination(R.id.graph_login)
    }

    override fun onViewReady() {
        with(viewBinding) {
            // Content
            rvTreatments.setHasFixedSize(true)
            rvTreatments.addItemDecoration(
                SpacingDecorationBuilder(rvTreatments).apply {
                    edgeSpacing = rvTreatments.resources.getDimensionPixelSize(R.dimen.default_margin)
                    verticalSpacing = rvTreatments.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
                    horizontalSpacing = rvTreatments.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
                }.build()
            )


            // Placeholder with stable ids until showContent sees non-empty list items.
            rvTreatments.adapter = ShimmeringAdapter(1).apply { setHasStableIds(true) }

            rvTreatments.addOnScrollListener(TreatmentsScrollListener(this@TreatmentsFragment, this))

            // The cast requires the layout to give rvTreatments a GridLayoutManager; any other
            // manager throws ClassCastException here.
            val gridLayoutManager = rvTreatments.layoutManager as GridLayoutManager
            gridLayoutManager.spanSizeLookup =
                GridSpanSizeLookup(gridLayoutManager, rvTreatments)

            // Error
            evTreatmentsError.setOnButtonClickListener { viewModel.fetchTreatments(true) }

            // Reload whenever the device changes
            (service as UserRepositoryImpl).userLocalSource.observeCurrentDevice().toFlowable(BackpressureStrategy.LATEST).toLiveData().observe(viewLifecycleOwner) {
                // toLiveData binds the subscription to viewLifecycleOwner. LATEST keeps only the
                // newest device if emissions come faster than they are observed, and each
                // delivered device forces a fetch.
                viewModel.fetchTreatments(true)
            }
        }
    }

    override fun showLoading() = viewBinding.loading.show()

    /**
     * Lists are refilled in place, followed by notifyDataSetChanged, so every state rebinds every
     * row.
     */
    override fun showContent(content: TreatmentsState) {
        with(viewBinding) {
            // Hide retry buttons
            evTreatmentsError.hide()

            treatmentsAdapter.apply {
                listItems.clear()
                if (content.listItems.isNotEmpty()) {
                    listItems.addAll(content.listItems)
                }
                featuredItems = content.featuredItems
                currentPage = content.featuredSelection
                notifyDataSetChanged()
            }

            // The swap happens once. If a later state has empty list items, the real adapter stays
            // and shows an empty list rather than the placeholder.
            if (content.listItems.isNotEmpty() && rvTreatments.adapter != treatmentsAdapter) {
                rvTreatments.adapter = treatmentsAdapter
            }

            rvTreatments.visibility = View.VISIBLE

            filtersAdapter.apply {
                filterItems.clear()
                if (content.filterItems.isNotEmpty()) {
                    filterItems.addAll(content.filterItems)
                }
                notifyDataSetChanged()
            }

            // Same one-way swap as for the treatments list, applied to the filter view.
            if (content.filterItems.isNotEmpty() && filtersView.adapter != filtersAdapter) {
                filtersView.adapter = filtersAdapter
            }

            vTreatmentsRecyclerViewShutter.visibility = View.GONE
            loading.hide()
        }
    }

    override fun handleError(message: ErrorMessage) =
        with(viewBinding) {
            // INVISIBLE rather than GONE keeps the list's layout space while the error view shows.
            rvTreatments.visibility = View.INVISIBLE
            evTreatmentsError.setTitleText(message.descriptionRes)
            evTreatmentsError.show()
            loading.hide()
        }

    override fun hideLoading() = viewBinding.loading.hide()

    override fun onRefresh() {
        // Pull-to-refresh passes false, while the retry button, device changes and becoming
        // visible pass true.
        viewModel.fetchTreatments(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only becoming visible again triggers a fetch; being hidden does nothing beyond the
        // superclass call.
        if (!hidden) {
            viewModel.fetchTreatments(true)
        }
    }
}
