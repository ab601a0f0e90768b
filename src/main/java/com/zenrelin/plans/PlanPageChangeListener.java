/*
 * Relays page events to one target object whose kind is fixed by the mode given at construction.
 * onPageChanged moves a ViewPager in mode 1, or a ViewPager2 with smooth scrolling in any mode
 * other than 0 and 1, to the event's position; mode 0 ignores it. onPlanPageSelected acts only in
 * mode 0, where it turns the position into a plan page entry and sets it on the fragment's view
 * model.
 */
package com.zenrelin.plans;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import collectionutil.ListUtils;

import com.zenrelin.plans.adapter.page.PlanPagerAdapter;

import paging.OnPageEventListener;
import paging.PageEvent;

public final class PlanPageChangeListener implements OnPageEventListener {
    // 0: target is a PlansFragment, 1: target is a ViewPager, otherwise a ViewPager2
    public final int type;
    /**
     * Cast to the mode's class only when an event arrives, so an object that does not match its
     * mode fails then with ClassCastException, not at construction.
     */
    public final Object target;

    public PlanPageChangeListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPageChanged(PageEvent pageEvent) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                ((ViewPager) this.target).setCurrentItem(pageEvent.position);
                break;
            default:
                ((ViewPager2) this.target).setCurrentItem(pageEvent.position, true);
                return;
        }
    }

    @Override
    public final void onPlanPageSelected(PageEvent pageEvent) {
        switch (this.type) {
            case 0:
                if (pageEvent != null) {
                    PlanPagerAdapter.Page page = (PlanPagerAdapter.Page) ListUtils.getOrNull(PlanPagerAdapter.Page.getEntries(), pageEvent.position);
                    // A null lookup result skips the update, leaving the view model's current page
                    // unchanged.
                    if (page != null) {
                        ((PlansFragment) this.target).getViewModel().setCurrentPage(page);
                    }
                }
                return;
            default:
                return;
        }
    }

    private final void onPageScrollStateIgnored(PageEvent pageEvent) {
    }

    private final void onPageScrolledIgnored(PageEvent pageEvent) {
    }

    private final void onPageSelectedIgnored(PageEvent pageEvent) {
    }
}
