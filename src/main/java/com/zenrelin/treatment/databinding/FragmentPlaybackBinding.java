/*
 * Holds typed references to a FrameLayout root and four child views: a HudView, a buffering
 * ProgressBar, a PlayerView and a SyncView overlay. Both inflate overloads inflate
 * R.layout.fragment_playback and pass the result to bind. bind looks up every child by id and
 * builds the holder only when all four are found; otherwise it throws before any instance exists.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zenrelin.R;
import com.zenrelin.treatment.playback.view.HudView;
import com.zenrelin.treatment.playback.view.SyncView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlaybackBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final HudView hvPlaybackHud;

  public final ProgressBar playerBuffering;

  public final PlayerView playerView;

  public final SyncView svPlaybackSyncOverlay;

  private FragmentPlaybackBinding(final FrameLayout rootView, final HudView hvPlaybackHud,
      final ProgressBar playerBuffering, final PlayerView playerView,
      final SyncView svPlaybackSyncOverlay) {
    this.rootView = rootView;
    this.hvPlaybackHud = hvPlaybackHud;
    this.playerBuffering = playerBuffering;
    this.playerView = playerView;
    this.svPlaybackSyncOverlay = svPlaybackSyncOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPlaybackBinding bind(final View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out leaves the id of the first
    // missing view. For example, if playerBuffering is absent, the playerView and
    // svPlaybackSyncOverlay lookups are skipped and the message names playerBuffering.
    missingId: {
      id = R.id.hvPlaybackHud;
      HudView hvPlaybackHud = (HudView) ViewBindings.findChildViewById(rootView, id);
      if (hvPlaybackHud == null) {
        break missingId;
      }

      id = R.id.playerBuffering;
      ProgressBar playerBuffering = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (playerBuffering == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.svPlaybackSyncOverlay;
      SyncView svPlaybackSyncOverlay = (SyncView) ViewBindings.findChildViewById(rootView, id);
      if (svPlaybackSyncOverlay == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root must be a FrameLayout or this
      // throws ClassCastException.
      return new FragmentPlaybackBinding((FrameLayout) rootView, hvPlaybackHud, playerBuffering, playerView, svPlaybackSyncOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentPlaybackBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlaybackBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent with attach false gives the view layout params from parent. The
    // view is then added only on request, so parent must be non-null when attachToParent is true.
    final View view = inflater.inflate(R.layout.fragment_playback, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
