/*
 * Stateless list entry with ID Long.MIN_VALUE plus 5; equality is by identity, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsErrorItem extends TreatmentsListItem {
    
    public static final TreatmentsErrorItem instance = new TreatmentsErrorItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 5;
    }
}
