/*
 * Gives the pager a PlanPagerAdapter, then attaches a TabLayoutMediator that titles each tab from
 * the PlanPagerAdapter.Page entry at the tab's position. Tab count and order therefore follow the
 * declaration order of Page, and all wiring happens once, in the constructor.
 */
package tabs

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrelin.plans.adapter.page.PlanPagerAdapter

/** Gives the plans pager its pages and ties the tab strip to it, one tab per page. */
class PlansTabMediator(
    context: Context,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    pager: ViewPager2,
    tabLayout: TabLayout,
) {
    init {
        // Set before the mediator attaches, because TabLayoutMediator.attach throws when the pager
        // has no adapter.
        pager.adapter = PlanPagerAdapter(fragmentManager, lifecycle)
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = context.getString(PlanPagerAdapter.Page.values()[position].titleRes)
        }.attach()
    }
}
