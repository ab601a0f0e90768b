package com.zenrelin.treatment.playback.view;

import Z0.B_2;

/**
 * Adds no members; everything comes from the superclass.
 */
public final class PlaybackLoadingItem extends B_2 {
}
