/*
 * Stateless list entry with ID Long.MIN_VALUE plus 3; equality is by identity, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsLoadingItem extends TreatmentsListItem {
    
    public static final TreatmentsLoadingItem instance = new TreatmentsLoadingItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 3;
    }
}
