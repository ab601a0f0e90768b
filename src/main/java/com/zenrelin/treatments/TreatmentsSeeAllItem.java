/*
 * Stateless list entry with ID Long.MIN_VALUE plus 7; equals is identity-based, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsSeeAllItem extends TreatmentsListItem {
    
    public static final TreatmentsSeeAllItem instance = new TreatmentsSeeAllItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 7;
    }
}
