/*
 * Draws the treatments screen as one list of mixed rows, driven by listItems. getItemViewType maps
 * each TreatmentsListItem subtype to a view type, and onCreateViewHolder builds the matching
 * holder and layout. onBindViewHolder fills only the header, treatment, empty and loading rows.
 * Callers change listItems, featuredItems and currentPage directly and must notify afterwards. The
 * loading row holds a FeaturedItemsPagerAdapter built from featuredItems. The filtersView passed
 * in is placed into the empty row when that row is bound.
 */
package com.zenrelin.treatments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.ftue.WalkThroughPageListener
import com.zenrelin.treatments.TreatmentItem
import com.zenrelin.treatments.TreatmentsDividerItem
import com.zenrelin.treatments.TreatmentsEmptyItem
import com.zenrelin.treatments.TreatmentsErrorItem
import com.zenrelin.treatments.TreatmentsFooterItem
import com.zenrelin.treatments.TreatmentsHeaderItem
import com.zenrelin.treatments.TreatmentsListItem
import com.zenrelin.treatments.TreatmentsLoadingItem
import com.zenrelin.treatments.TreatmentsSeeAllItem
import com.zenrelin.treatments.TreatmentsShimmerItem
import recycler.layout.ScrollTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import viewgroups.ViewGroups
import viewholder.SimpleViewHolder

class TreatmentsAdapter(
  val seeAllClickListener: () -> Unit,
  val treatmentClickListener: (treatment: TreatmentRepoModel) -> Unit,
  val featuredItemClickListener: (item: FeaturedRepoModel) -> Unit,
  val filterClickListener: (position: Int) -> Unit,
  val filtersView: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * List order is display order. getItemViewType, onBindViewHolder and getItemId all index this
   * list by adapter position, so every change to it needs the matching notify call.
   */
  val listItems = ArrayList<TreatmentsListItem>()
  /**
   * The carousel is moved to this page, without animation, whenever its row is created or rebound.
   */
  var currentPage = 0
  /**
   * Source for the carousel pages. It is read when the pager adapter is built and again on every
   * bind of the loading row.
   */
  var featuredItems: List<FeaturedRepoModel> = emptyList()

  init {
    setHasStableIds(true)
  }

  override fun getItemViewType(position: Int): Int {
    // A new TreatmentsListItem subtype must be mapped here and in onCreateViewHolder.
    return when (listItems[position]) {
      is TreatmentsHeaderItem -> TYPE_TREATMENTS_HEADER
      is TreatmentsDividerItem -> TYPE_TREATMENTS_DIVIDER
      is TreatmentItem -> TYPE_TREATMENT_ITEM
      is TreatmentsLoadingItem -> TYPE_TREATMENTS_LOADING
      is TreatmentsEmptyItem -> TYPE_TREATMENTS_EMPTY
      is TreatmentsErrorItem -> TYPE_TREATMENTS_ERROR
      is TreatmentsShimmerItem -> TYPE_TREATMENTS_SHIMMER
      is TreatmentsSeeAllItem -> TYPE_TREATMENTS_SEE_ALL
      is TreatmentsFooterItem -> TYPE_TREATMENTS_FOOTER
      else -> throw IllegalArgumentException("unknown item: ${listItems[position]}")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      TYPE_TREATMENTS_HEADER -> {
        val itemView = inflater.inflate(R.layout.item_treatments_header, parent, false)
        TreatmentsHeaderViewHolder(itemView, seeAllClickListener)
      }
      TYPE_TREATMENTS_DIVIDER -> {
        val itemView = inflater.inflate(R.layout.item_no_filter_results, parent, false)
        SimpleViewHolder(itemView)
      }
      TYPE_TREATMENT_ITEM -> {
        val itemView = inflater.inflate(R.layout.item_treatment, parent, false)
        TreatmentViewHolder(itemView, treatmentClickListener)
      }
      TYPE_TREATMENTS_LOADING -> {
        // A loading item is shown as the featured carousel. The ViewPager and its adapter are set
        // up once per holder here, and binding only refreshes their data.
        val itemView = inflater.inflate(R.layout.item_carousel, parent, false) as ViewGroup
        val carouselViewPager = itemView.findViewById<ViewPager>(R.id.carouselViewPager)
        val indicatorView = itemView.findViewById<PageIndicatorView>(R.id.indicatorView)

        carouselViewPager.addOnPageChangeListener(WalkThroughPageListener(this))
        carouselViewPager.adapter = FeaturedItemsPagerAdapter(
          treatmentClickListener = featuredItemClickListener,
          items = featuredItems
        )
        // Passing false skips the scroll animation, so the saved page appears at once.
        carouselViewPager.setCurrentItem(this.currentPage, false)

        TreatmentsCarouselViewHolder(itemView, carouselViewPager, indicatorView)
      }
      TYPE_TREATMENTS_EMPTY -> {
        // An empty item is shown as a frame into which the shared filtersView is attached on bind.
        val itemView = inflater.inflate(R.layout.item_filters_holder, parent, false) as FrameLayout
        FiltersHolderViewHolder(filtersView, itemView)
      }
      TYPE_TREATMENTS_ERROR -> {
        inflater.inflate(R.layout.item_shimmering_carousel, parent, false).let(::SimpleViewHolder)
      }
      TYPE_TREATMENTS_SHIMMER -> {
        // With a null parent, the layout_ attributes of the XML root are dropped. The
        // RecyclerView's layout manager then supplies default layout params when the row is added.
        val itemView = inflater.inflate(R.layout.item_filters, null, false) as RecyclerView
        itemView.setHasFixedSize(true)
        // ScrollTracker is set up with three dimension resources and built into an item decoration
        // on the nested list.
        ScrollTracker(itemView).apply {
          limit = itemView.resources.getDimensionPixelSize(R.dimen.default_margin_0_75x)
          count = itemView.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
          threshold = itemView.resources.getDimensionPixelSize(R.dimen.default_margin_1_5x)
        }.build().also(itemView::addItemDecoration)
        // This row is a nested list showing the six filter placeholders from ShimmeringAdapter.
        itemView.adapter = ShimmeringAdapter(ShimmeringAdapter.TYPE_TREATMENTS_HEADER)
        SimpleViewHolder(itemView)
      }
      TYPE_TREATMENTS_SEE_ALL -> {
        val itemView = inflater.inflate(R.layout.item_shimmering_treatment, parent, false)
        SimpleViewHolder(itemView)
      }
      TYPE_TREATMENTS_FOOTER -> {
        val itemView = inflater.inflate(R.layout.item_shimmering_treatments_header, parent, false)
        SimpleViewHolder(itemView)
      }
      else -> {
        throw IllegalArgumentException("unknown viewType: $viewType")
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Divider, error, shimmer, see-all and footer rows have no branch here, so they show exactly
    // as inflated.
    when (val item = listItems[position]) {
      is TreatmentsHeaderItem -> {
        holder as TreatmentsHeaderViewHolder
        // isGone takes the button out of the layout, so a hidden see-all button leaves no gap.
        holder.seeAllButton.isGone = !item.isSeeAllVisible
      }
      is TreatmentItem -> {
        holder as TreatmentViewHolder
        // The item is stored so the holder's click handler reports this row's treatment even after
        // recycling.
        holder.treatmentItem = item

        val treatment = item.treatment

        holder.nameView.text = treatment.name
        holder.durationView.text = treatment.duration
        holder.captionView.text = treatment.thumbnailDescription
        holder.intensityView.setTreatmentIntensity(treatment.intensity.key)

        Glide
          .with(holder.imageView)
          .load(treatment.thumbnailUrl)
          .transition(DrawableTransitionOptions.withCrossFade())
          .centerCrop()
          .into(holder.imageView)
      }
      is TreatmentsEmptyItem -> {
        holder as FiltersHolderViewHolder
        val root = holder.itemView as ViewGroup
        // Every FiltersHolderViewHolder gets the same filtersView instance, so one filter list,
        // with its own adapter and state, is attached into whichever empty row is bound.
        ViewGroups.attach(holder.filtersRecyclerView, root)
      }
      is TreatmentsLoadingItem -> {
        holder as TreatmentsCarouselViewHolder

        // onCreateViewHolder always sets a FeaturedItemsPagerAdapter on this pager. setItems
        // returns early on an equal list, so rebinding with unchanged featuredItems does not
        // rebuild the pages.
        holder.carouselViewPager.adapter.let { it as FeaturedItemsPagerAdapter }.setItems(featuredItems)
        holder.carouselViewPager.setCurrentItem(currentPage, false)
        holder.carouselViewPager.isVisible = featuredItems.isNotEmpty()
        // For example, with one featured item the pager shows but the indicator hides, and with
        // none both are hidden.
        holder.indicatorView.isVisible = featuredItems.size > 1
      }
    }
  }

  override fun getItemCount(): Int {
    return listItems.size
  }

  override fun getItemId(position: Int): Long {
    // Ids come from each item's itemId, which setHasStableIds(true) needs to be unique within
    // listItems.
    return listItems[position].itemId
  }

  companion object {
    const val TYPE_TREATMENTS_HEADER = 0
    const val TYPE_TREATMENTS_DIVIDER = 1
    const val TYPE_TREATMENT_ITEM = 2
    const val TYPE_TREATMENTS_LOADING = 3
    const val TYPE_TREATMENTS_EMPTY = 4
    const val TYPE_TREATMENTS_ERROR = 5
    const val TYPE_TREATMENTS_SHIMMER = 6
    const val TYPE_TREATMENTS_SEE_ALL = 7
    const val TYPE_TREATMENTS_FOOTER = 8

  }
}
