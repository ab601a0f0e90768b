/*
 * Holds a carousel row's ViewPager and page indicator so adapter code can reach them directly; the
 * root passed in becomes the holder's itemView.
 */
package com.zenrelin.treatments.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

/**
 * ViewHolder for the treatments carousel.
 * Contains ViewPager and PageIndicatorView.
 */
public final class TreatmentsCarouselViewHolder extends RecyclerView.ViewHolder {
    public final ViewPager carouselViewPager;
    public final PageIndicatorView indicatorView;

    /**
     * The two views are stored as given; nothing checks that they sit inside root.
     */
    public TreatmentsCarouselViewHolder(ViewGroup root, ViewPager carouselViewPager, PageIndicatorView indicatorView) {
        super(root);

        this.carouselViewPager = carouselViewPager;
        this.indicatorView = indicatorView;
    }
}
