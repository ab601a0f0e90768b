/*
 * Adds no members, so each instance behaves as a plain TransitionSet.
 */
package com.zenrelin.treatment.playback.view;

import androidx.transition.TransitionSet;

public final class PlaybackFooterItem extends TransitionSet {
}
