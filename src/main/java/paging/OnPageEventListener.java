/*
 * Turns TabLayout's tab callbacks into page events, so implementers only write the two page
 * methods.
 */
package paging;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection of a TabLayout as page events: a selected tab is both a page change and a page
 * selection at the tab's position; unselected and reselected tabs are ignored.
 */
public interface OnPageEventListener extends TabLayout.OnTabSelectedListener {
    void onPageChanged(PageEvent pageEvent);

    void onPlanPageSelected(PageEvent pageEvent);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        // One PageEvent instance is shared by both calls.
        PageEvent pageEvent = new PageEvent(tab.getPosition());
        // Runs before onPlanPageSelected. Both get the tab's position, for example 2 for the third
        // tab.
        onPageChanged(pageEvent);
        onPlanPageSelected(pageEvent);
    }

    /**
     * Leaving a tab or tapping the current tab again triggers nothing.
     */
    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
