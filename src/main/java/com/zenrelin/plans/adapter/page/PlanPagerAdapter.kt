package com.zenrelin.plans.adapter.page

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenrelin.R

/** The pages of the plans tab; a page's position is its ordinal. */
class PlanPagerAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    enum class Page(@StringRes val titleRes: Int, val fragmentClassName: String) {
        MY_PLAN(R.string.plans_tab_my_plan, "com.zenrelin.plans.myplan.MyPlanFragment"),
        ALL_PLANS(R.string.plans_tab_all_plans, "com.zenrelin.plans.list.PlanListFragment"),
    }

    override fun getItemCount(): Int = Page.values().size

    override fun createFragment(position: Int): Fragment =
        Page.values()[position].let { page ->
            fragmentManager.fragmentFactory.instantiate(Page::class.java.classLoader!!, page.fragmentClassName)
        }
}
