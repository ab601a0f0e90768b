/*
 * Stateless list entry whose ID is Long.MIN_VALUE plus 2; equality is by identity, so reuse
 * instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsDividerItem extends TreatmentsListItem {
    
    public static final TreatmentsDividerItem instance = new TreatmentsDividerItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 2;
    }
}
