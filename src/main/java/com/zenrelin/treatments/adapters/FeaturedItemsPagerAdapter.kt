/*
 * Builds the pages of the featured carousel for a ViewPager. Each page is inflated from
 * item_featured, filled from one FeaturedRepoModel, and returned as its own key. setItems replaces
 * the backing list and notifies. Because getItemPosition reports every page as gone, the pager
 * then destroys all pages and builds them again from the new list. A tap on a page plays selection
 * haptics and passes that page's model to treatmentClickListener.
 */
package com.zenrelin.treatments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.zenrelin.R
import com.zenrelin.data.treatment.model.client.FeaturedRepoModel
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.ext.setOnClick
import com.zenrelin.ui.view.TreatmentIntensityView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.view.ViewCompat

class FeaturedItemsPagerAdapter(
  val treatmentClickListener: (item: FeaturedRepoModel) -> Unit,
  items: List<FeaturedRepoModel>
) : PagerAdapter() {

  /**
   * This list belongs to the adapter. The constructor argument only fills it through setItems and
   * is not kept.
   */
  val items = ArrayList<FeaturedRepoModel>()

  init {
    setItems(items)
  }

  fun setItems(items: List<FeaturedRepoModel>) {
    // List equality compares element by element. An equal list skips the clear and the notify, so
    // rebinding the same data keeps the current pages. It also stops clear() from emptying the
    // list when this.items itself is passed in.
    if (this.items == items) {
      return
    }
    this.items.clear()
    if (items.isNotEmpty()) {
      this.items.addAll(items)
    }
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return items.size
  }

  // Pages are always recreated when the data set changes
  override fun getItemPosition(`object`: Any): Int {
    return POSITION_NONE
  }

  override fun isViewFromObject(view: View, item: Any): Boolean {
    // instantiateItem returns the page view as its key, so an identity check against the view
    // finds the page.
    return view === item
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val inflater = LayoutInflater.from(container.context)
    // The page is inflated unattached and added below, because ViewPager expects instantiateItem
    // to add the page to the container itself.
    val view = inflater.inflate(R.layout.item_featured, container, false)
    val item = items[position]

    val labelView = ViewCompat.requireViewById<View>(view, R.id.label) as TextView
    val titleView = ViewCompat.requireViewById<View>(view, R.id.treatmentName) as TextView
    val durationView = ViewCompat.requireViewById<View>(view, R.id.treatmentDuration) as TextView
    val imageView = ViewCompat.requireViewById<View>(view, R.id.treatmentImage) as ImageView
    val intensityView = ViewCompat.requireViewById<View>(view, R.id.treatmentIntensity) as TreatmentIntensityView

    titleView.text = item.treatment.name
    durationView.text = item.treatment.duration
    labelView.text = item.label
    intensityView.setTreatmentIntensity(item.treatment.intensity.key)

    Glide
      .with(imageView)
      .load(item.treatment.thumbnailUrl)
      .transition(DrawableTransitionOptions.withCrossFade())
      .centerCrop()
      .into(imageView)

    view.setOnClick { v ->
      v.performViewHaptic(HapticFeedbackType.SELECTION)
      // Each page captures its own item. Pages are rebuilt on every data change, so a captured
      // item never outlives the list it came from.
      treatmentClickListener(item)
    }

    container.addView(view)
    return view
  }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    // The key is the view that instantiateItem returned, so this cast always succeeds for this
    // adapter's pages.
    container.removeView((item as View))
  }
}
