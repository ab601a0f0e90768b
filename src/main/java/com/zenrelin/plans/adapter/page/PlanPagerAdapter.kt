/*
 * Supplies the ViewPager2 pages of the plans tab, one fragment per Page value, in enum order.
 */
package com.zenrelin.plans.adapter.page

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrelin.R
import com.zenrelin.plans.list.PlanListFragment
import com.zenrelin.plans.myplan.MyPlanFragment

/** The pages of the plans tab; a page's position is its ordinal. */
class PlanPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * titleRes holds each page's tab label.
     */
    enum class Page(@StringRes val titleRes: Int) {
        MY_PLAN(R.string.plans_tab_my_plan),
        ALL_PLANS(R.string.plans_tab_all_plans),
    }

    /**
     * Adding a Page value adds a page. The exhaustive when in createFragment then fails to compile
     * until the new page is handled.
     */
    override fun getItemCount(): Int = Page.values().size

    override fun createFragment(position: Int): Fragment =
        when (Page.values()[position]) {
            Page.MY_PLAN -> MyPlanFragment()
            Page.ALL_PLANS -> PlanListFragment()
        }
}
