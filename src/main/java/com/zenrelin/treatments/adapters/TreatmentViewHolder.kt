/*
 * Caches the views of one treatment row. They are looked up once at construction with
 * requireViewById, which throws if an id is missing from the layout. TreatmentsAdapter fills these
 * views and treatmentItem on each bind. A tap on the button view reaches onClick through
 * ThrottledClickListener. onClick plays selection haptics and hands the bound item's
 * TreatmentRepoModel to the callback.
 */
package com.zenrelin.treatments.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import clicks.ThrottledClickListener
import com.zenrelin.R
import com.zenrelin.treatments.TreatmentItem
import com.zenrelin.data.treatment.model.client.TreatmentRepoModel
import com.zenrelin.ui.ext.HapticFeedbackType
import com.zenrelin.ui.ext.performViewHaptic
import com.zenrelin.ui.view.TreatmentIntensityView
import androidx.core.view.ViewCompat

class TreatmentViewHolder(
  view: View,
  val treatmentClickListener: (treatment: TreatmentRepoModel) -> Unit
) : RecyclerView.ViewHolder(view), View.OnClickListener {

  val nameView = ViewCompat.requireViewById<View>(view, R.id.treatmentName) as TextView
  val durationView = ViewCompat.requireViewById<View>(view, R.id.treatmentDuration) as TextView
  val captionView = ViewCompat.requireViewById<View>(view, R.id.treatmentCaption) as TextView
  val imageView = ViewCompat.requireViewById<View>(view, R.id.treatmentImage) as ImageView
  val buttonView = ViewCompat.requireViewById<View>(view, R.id.btnItemTreatment)
  val intensityView = ViewCompat.requireViewById<View>(view, R.id.treatmentIntensity) as TreatmentIntensityView
  
  /**
   * This is null until the first bind and replaced on every rebind, so a recycled holder reports
   * its current row.
   */
  var treatmentItem: TreatmentItem? = null

  init {
    // ThrottledClickListener wraps this holder, so onClick runs only when that wrapper passes the
    // event on.
    buttonView.setOnClickListener(ThrottledClickListener(this))
  }

  override fun onClick(v: View) {
    // The item is read before the haptic, so an unbound holder fails with IllegalStateException
    // before giving any feedback.
    val item = checkNotNull(treatmentItem)
    v.performViewHaptic(HapticFeedbackType.SELECTION)
    treatmentClickListener(item.treatment)
  }
}
