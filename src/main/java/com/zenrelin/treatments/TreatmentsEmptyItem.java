/*
 * Stateless list entry with ID Long.MIN_VALUE plus 4; equals is identity-based, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsEmptyItem extends TreatmentsListItem {
    
    public static final TreatmentsEmptyItem instance = new TreatmentsEmptyItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 4;
    }
}
