package com.zenrelin.treatments;

/**
 * Base class for treatments list items.
 */
public abstract class TreatmentsListItem {
    /**
     * Returns the ID of this item.
     */
    public abstract long getItemId();
}
