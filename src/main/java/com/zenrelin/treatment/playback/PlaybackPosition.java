/*
 * Immutable holder pairing a playback position with a duration that may be null.
 */
package com.zenrelin.treatment.playback;

public final class PlaybackPosition {

	public final long position;
	public final Long duration;

	public PlaybackPosition(final long position, final Long duration) {
		this.position = position;
		this.duration = duration;
	}
}
