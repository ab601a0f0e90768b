/*
 * Stateless list entry with ID Long.MIN_VALUE plus 6; equality is by identity, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsShimmerItem extends TreatmentsListItem {
    
    public static final TreatmentsShimmerItem instance = new TreatmentsShimmerItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 6;
    }
}
