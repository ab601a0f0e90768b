/*
 * Stateless list entry with ID Long.MIN_VALUE plus 8; equals is identity-based, so reuse instance.
 */
package com.zenrelin.treatments;

public final class TreatmentsFooterItem extends TreatmentsListItem {
    
    public static final TreatmentsFooterItem instance = new TreatmentsFooterItem();

    @Override
    public long getItemId() {
        return Long.MIN_VALUE + 8;
    }
}
