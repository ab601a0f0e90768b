/*
 * List entry carrying one see-all flag, with a fixed ID of Long.MIN_VALUE plus 1 and value
 * equality on that flag, so two headers with the same flag compare equal.
 */
package com.zenrelin.treatments;

public final class TreatmentsHeaderItem extends TreatmentsListItem {
    
    public final boolean isSeeAllVisible;

    public TreatmentsHeaderItem(boolean isSeeAllVisible) {
        this.isSeeAllVisible = isSeeAllVisible;
    }

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 1;
    }
    
    @Override
    public int hashCode() {
        // Uses the same two constants as Boolean.hashCode, so equal flags always give equal
        // hashes.
        return isSeeAllVisible ? 1231 : 1237;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreatmentsHeaderItem)) return false;
        TreatmentsHeaderItem other = (TreatmentsHeaderItem) o;
        return isSeeAllVisible == other.isSeeAllVisible;
    }
    
    @Override
    public String toString() {
        return "HeaderItem(isSeeAllVisible=" + isSeeAllVisible + ")";
    }
}
