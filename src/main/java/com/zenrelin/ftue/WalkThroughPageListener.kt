/*
 * Page-change listener with two modes chosen by the constructor used. For the walkthrough view
 * model it logs one analytics screen per selected page. For a TreatmentsAdapter it passes the
 * selected position to the adapter's filter click listener. Scroll callbacks are ignored.
 */
package com.zenrelin.ftue

import androidx.viewpager.widget.ViewPager
import com.zenrelin.analytics.Analytics
import com.zenrelin.treatments.adapters.TreatmentsAdapter

internal class WalkThroughPageListener private constructor(private val mode: Int, private val target: Any) :
	ViewPager.OnPageChangeListener {
	constructor(viewModel: FtueWalkThroughViewModel) : this(0, viewModel)
	constructor(adapter: TreatmentsAdapter) : this(1, adapter)

	override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

	override fun onPageScrollStateChanged(state: Int) = Unit

	override fun onPageSelected(position: Int) {
		when (mode) {
			0 -> run {
				(target as FtueWalkThroughViewModel).analytics.trackScreen(
					when (position) {
						// Pages 0 to 3 map to the four welcome slides. Any other position throws
						// IllegalArgumentException, so a pager with more pages would fail here.
						0 -> Analytics.Screen.WELCOME_SLIDE_1
						1 -> Analytics.Screen.WELCOME_SLIDE_2
						2 -> Analytics.Screen.WELCOME_SLIDE_3
						3 -> Analytics.Screen.WELCOME_SLIDE_4
						else -> throw IllegalArgumentException("Invalid pageNumber $position")
					}
				)
			}
			else -> run {
				(target as TreatmentsAdapter).filterClickListener.invoke(position)
			}
		}
	}
}
