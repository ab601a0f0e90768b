/*
 * Binds six views found beneath a caller-supplied container: an artwork ImageView, a buffering
 * ProgressBar, an AspectRatioFrameLayout content frame, an error TextView, a shutter View and a
 * SubtitleView. inflate adds R.layout.view_exo_player to that parent and then calls bind on the
 * parent itself, so the holder's root is the caller's container, not a view the layout creates.
 * bind checks the six ids in order and throws on the first one that is missing.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.zenrelin.R;

import androidx.viewbinding.ViewBindings;

public final class ViewExoPlayerBinding implements ViewBinding {
  private final View rootView;

  public final ImageView exoArtwork;

  public final ProgressBar exoBuffering;

  public final AspectRatioFrameLayout exoContentFrame;

  public final TextView exoErrorMessage;

  public final View exoShutter;

  public final SubtitleView exoSubtitles;

  private ViewExoPlayerBinding(final View rootView, final ImageView exoArtwork,
      final ProgressBar exoBuffering, final AspectRatioFrameLayout exoContentFrame,
      final TextView exoErrorMessage, final View exoShutter, final SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoErrorMessage = exoErrorMessage;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewExoPlayerBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_error_message;
      TextView exoErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoErrorMessage == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      // Held as plain View, so this lookup has no cast and accepts any view type with the id.
      View exoShutter = ViewBindings.findChildViewById(rootView, id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = (SubtitleView) ViewBindings.findChildViewById(rootView, id);
      if (exoSubtitles == null) {
        break missingId;
      }

      // No cast on rootView, so the root may be any View subclass.
      return new ViewExoPlayerBinding(rootView, exoArtwork, exoBuffering, exoContentFrame, exoErrorMessage, exoShutter, exoSubtitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewExoPlayerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // Rejected early because inflating into a null parent would leave nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this inflate call attaches the content to parent. Binding parent
    // afterwards is what lets bind find the six views among its descendants.
    inflater.inflate(R.layout.view_exo_player, parent);
    return bind(parent);
  }
}
