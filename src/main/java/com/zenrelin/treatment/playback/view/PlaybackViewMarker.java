package com.zenrelin.treatment.playback.view;

/**
 * Marker interface.
 */
public interface PlaybackViewMarker {
}
