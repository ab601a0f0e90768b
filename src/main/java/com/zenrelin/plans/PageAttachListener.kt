/*
 * Moves the plans pager to the saved or default page on its first attach to a window, then removes
 * itself so it runs only once.
 */
package com.zenrelin.plans

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.zenrelin.plans.databinding.FragmentPlansBinding

class PageAttachListener(
    private val viewPager: ViewPager2,
    private val fragment: PlansFragment,
    private val binding: FragmentPlansBinding
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        viewPager.removeOnAttachStateChangeListener(this)

        // A page held in the view model wins; defaultPage is used only while that value is null.
        val defaultPage = fragment.viewModel.currentPageLiveData.value ?: fragment.viewModel.defaultPage
        binding.vpPlans.setCurrentItem(defaultPage.ordinal, false)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Can ignore
    }

}
