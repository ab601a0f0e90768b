/*
 * Pager adapter that inflates one static layout per page from the layouts array. The array's size
 * also fixes the page count at four.
 */
package com.zenrelin.ftue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zenrelin.R

internal class WalkThroughPagerAdapter : PagerAdapter() {
	val layouts = intArrayOf(
		R.layout.ftue_page_one,
		R.layout.ftue_page_two,
		R.layout.ftue_page_three,
		R.layout.ftue_page_four
	)

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		return LayoutInflater.from(container.context)
			.inflate(layouts[position], container, false).apply {
				container.addView(this)
			}
	}

	override fun destroyItem(container: ViewGroup, position: Int, view: Any) = container.removeView(view as View)

	override fun getCount() = layouts.size

	override fun isViewFromObject(view: View, view2: Any) = view === view2
}
