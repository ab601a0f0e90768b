package com.zenrelin.plans.view;

/**
 * Marker interface without members.
 */
public interface PlanViewTag {
}
