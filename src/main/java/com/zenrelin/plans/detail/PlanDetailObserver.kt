/*
 * Reacts to the first LiveData value it receives and then detaches, so each instance acts once.
 * The line-limit branch waits for the next pre-draw before ReadMoreVisibilityRunnable decides
 * whether the read-more button shows.
 */
package com.zenrelin.plans.detail

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenrelin.R

/**
 * One-shot observer: kind 0 animates the label container in,
 * any other kind applies the description's max lines.
 */
class PlanDetailObserver(
    private val liveData: LiveData<*>,
    private val fragment: PlanDetailFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Removing before the work means a later value never reruns it.
                liveData.removeObserver(this)
                fragment.viewBinding.vgPlanDetailLabel.root.parent?.let {
                    (it as? ViewGroup)?.apply {
                        layoutAnimation = AnimationUtils.loadLayoutAnimation(
                            fragment.requireContext(),
                            R.anim.layout_scale_fade_in_fast
                        )
                        // The animation plays on the parent's next layout; a null or non-ViewGroup
                        // parent skips it.
                        scheduleLayoutAnimation()
                    }
                }
            }
            else -> {
                liveData.removeObserver(this)
                // The value must be an Int; coercion turns 0 or a negative count into 1 line.
                val maxLines = value as Int
                fragment.viewBinding.txtPlanDetailDescription.maxLines = maxLines.coerceAtLeast(1)
                val binding = fragment.viewBinding
                val description = binding.txtPlanDetailDescription
                // Waiting for pre-draw lets the new line limit produce a layout that the runnable
                // can check for an ellipsis.
                OneShotPreDrawListener.add(description, ReadMoreVisibilityRunnable(description, binding))
            }
        }
    }
}
