/*
 * Binds the child views of the view_hud layout to typed final fields, so callers can reach them
 * without doing their own lookups. bind looks up each id under a given root view in a fixed order
 * and casts each result to its field's type. The view found for vgHudViewNextOnPlanLabelComponent
 * is wrapped in its own LayoutFloatingLabelComponentBinding. The first id that cannot be found
 * ends the search with a NullPointerException naming that id. inflate adds the layout to a parent
 * and then binds that parent, so both paths end in the one private constructor, and instances hold
 * view references and nothing else.
 */
package com.zenrelin.treatment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.zenrelin.R;
import com.zenrelin.treatment.playback.view.AutoplaySwitch;
import com.zenrelin.treatment.playback.view.ControlCheckBox;
import com.zenrelin.ui.databinding.LayoutFloatingLabelComponentBinding;
import com.zenrelin.ui.view.RoundedFrameLayout;
import com.zenrelin.ui.view.SegmentProgressBar;
import com.zenrelin.ui.view.cb.CheckableImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, and bind reaches the constructor only
 * after every lookup returned non-null, so no field of any instance is null.
 */
public final class ViewHudBinding implements ViewBinding {
  /**
   * The view passed to bind; for an instance built by inflate this is the caller's parent rather
   * than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnHudViewClose;

  @NonNull
  public final Button btnHudViewLeftControlButton;

  @NonNull
  public final CheckableImageView btnHudViewMute;

  @NonNull
  public final ImageButton btnHudViewPause;

  @NonNull
  public final ImageButton btnHudViewPlay;

  @NonNull
  public final Button btnHudViewRightControlButton;

  @NonNull
  public final CheckableImageView cbSubtitles;

  @NonNull
  public final ControlCheckBox ccbHudViewAutoplay;

  @NonNull
  public final ControlCheckBox ccbHudViewSubtitles;

  @NonNull
  public final ImageView ivHudViewAutoplayImage;

  @NonNull
  public final SeekBar seekbarHudView;

  @NonNull
  public final SegmentProgressBar spbHudViewSegments;

  @NonNull
  public final AutoplaySwitch switchAutoplay;

  @NonNull
  public final TextView txtHudViewSegmentName;

  @NonNull
  public final TextView txtHudViewSubtitles;

  @NonNull
  public final TextView txtHudViewTimeElapsed;

  @NonNull
  public final TextView txtHudViewTitle;

  @NonNull
  public final LinearLayout vgHudViewBottomBar;

  @NonNull
  public final LinearLayout vgHudViewButtonsContainer;

  @NonNull
  public final LinearLayout vgHudViewContainer;

  @NonNull
  public final LinearLayout vgHudViewInfoContainer;

  /**
   * Holds the nested binding built from the found view rather than the view itself, so the
   * children of that view are reached through this object.
   */
  @NonNull
  public final LayoutFloatingLabelComponentBinding vgHudViewNextOnPlanLabelComponent;

  @NonNull
  public final FrameLayout vgHudViewSpaceableContent;

  @NonNull
  public final RoundedFrameLayout vgHudViewSubtitles;

  @NonNull
  public final FrameLayout vgHudViewSubtitlesContainer;

  /**
   * Typed as plain View, so bind applies no cast and a view of any class with this id is accepted.
   */
  @NonNull
  public final View vgHudViewTint;

  @NonNull
  public final LinearLayout vgHudViewTopBar;

  /**
   * Private, so bind is the only way to build an instance; it stores its arguments without
   * checking them and relies on bind having rejected nulls. Several parameters share a type (five
   * LinearLayout, four TextView), so swapping two of them would still compile but would put views
   * in the wrong fields.
   */
  private ViewHudBinding(@NonNull View rootView, @NonNull ImageButton btnHudViewClose,
      @NonNull Button btnHudViewLeftControlButton, @NonNull CheckableImageView btnHudViewMute,
      @NonNull ImageButton btnHudViewPause, @NonNull ImageButton btnHudViewPlay,
      @NonNull Button btnHudViewRightControlButton, @NonNull CheckableImageView cbSubtitles,
      @NonNull ControlCheckBox ccbHudViewAutoplay, @NonNull ControlCheckBox ccbHudViewSubtitles,
      @NonNull ImageView ivHudViewAutoplayImage, @NonNull SeekBar seekbarHudView,
      @NonNull SegmentProgressBar spbHudViewSegments, @NonNull AutoplaySwitch switchAutoplay,
      @NonNull TextView txtHudViewSegmentName, @NonNull TextView txtHudViewSubtitles,
      @NonNull TextView txtHudViewTimeElapsed, @NonNull TextView txtHudViewTitle,
      @NonNull LinearLayout vgHudViewBottomBar, @NonNull LinearLayout vgHudViewButtonsContainer,
      @NonNull LinearLayout vgHudViewContainer, @NonNull LinearLayout vgHudViewInfoContainer,
      @NonNull LayoutFloatingLabelComponentBinding vgHudViewNextOnPlanLabelComponent,
      @NonNull FrameLayout vgHudViewSpaceableContent,
      @NonNull RoundedFrameLayout vgHudViewSubtitles,
      @NonNull FrameLayout vgHudViewSubtitlesContainer, @NonNull View vgHudViewTint,
      @NonNull LinearLayout vgHudViewTopBar) {
    this.rootView = rootView;
    this.btnHudViewClose = btnHudViewClose;
    this.btnHudViewLeftControlButton = btnHudViewLeftControlButton;
    this.btnHudViewMute = btnHudViewMute;
    this.btnHudViewPause = btnHudViewPause;
    this.btnHudViewPlay = btnHudViewPlay;
    this.btnHudViewRightControlButton = btnHudViewRightControlButton;
    this.cbSubtitles = cbSubtitles;
    this.ccbHudViewAutoplay = ccbHudViewAutoplay;
    this.ccbHudViewSubtitles = ccbHudViewSubtitles;
    this.ivHudViewAutoplayImage = ivHudViewAutoplayImage;
    this.seekbarHudView = seekbarHudView;
    this.spbHudViewSegments = spbHudViewSegments;
    this.switchAutoplay = switchAutoplay;
    this.txtHudViewSegmentName = txtHudViewSegmentName;
    this.txtHudViewSubtitles = txtHudViewSubtitles;
    this.txtHudViewTimeElapsed = txtHudViewTimeElapsed;
    this.txtHudViewTitle = txtHudViewTitle;
    this.vgHudViewBottomBar = vgHudViewBottomBar;
    this.vgHudViewButtonsContainer = vgHudViewButtonsContainer;
    this.vgHudViewContainer = vgHudViewContainer;
    this.vgHudViewInfoContainer = vgHudViewInfoContainer;
    this.vgHudViewNextOnPlanLabelComponent = vgHudViewNextOnPlanLabelComponent;
    this.vgHudViewSpaceableContent = vgHudViewSpaceableContent;
    this.vgHudViewSubtitles = vgHudViewSubtitles;
    this.vgHudViewSubtitlesContainer = vgHudViewSubtitlesContainer;
    this.vgHudViewTint = vgHudViewTint;
    this.vgHudViewTopBar = vgHudViewTopBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged on every call.
    return rootView;
  }

  /**
   * Looks up every required id in the order listed and returns a binding only if all of them are
   * found; only the first missing id is reported, and the ids after it are never checked. For
   * example, if the close and left-control buttons are found but btnHudViewMute is absent, id
   * still holds R.id.btnHudViewMute when the block is left, so the message names that id. A view
   * that is present but of another class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ViewHudBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break jumps past the return at the end of the block straight to the error path below
    // it. The label and the String declared after the block share a name, which Java allows
    // because labels live in their own namespace.
    missingId: {
      id = R.id.btnHudViewClose;
      // ViewBindings.findChildViewById looks for the id among the descendants of rootView and
      // yields null when nothing matches, which is what each null check tests.
      ImageButton btnHudViewClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewClose == null) {
        break missingId;
      }

      id = R.id.btnHudViewLeftControlButton;
      Button btnHudViewLeftControlButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewLeftControlButton == null) {
        break missingId;
      }

      id = R.id.btnHudViewMute;
      CheckableImageView btnHudViewMute = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewMute == null) {
        break missingId;
      }

      id = R.id.btnHudViewPause;
      ImageButton btnHudViewPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewPause == null) {
        break missingId;
      }

      id = R.id.btnHudViewPlay;
      ImageButton btnHudViewPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewPlay == null) {
        break missingId;
      }

      id = R.id.btnHudViewRightControlButton;
      Button btnHudViewRightControlButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHudViewRightControlButton == null) {
        break missingId;
      }

      id = R.id.cbSubtitles;
      CheckableImageView cbSubtitles = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (cbSubtitles == null) {
        break missingId;
      }

      id = R.id.ccbHudViewAutoplay;
      ControlCheckBox ccbHudViewAutoplay = (ControlCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ccbHudViewAutoplay == null) {
        break missingId;
      }

      id = R.id.ccbHudViewSubtitles;
      ControlCheckBox ccbHudViewSubtitles = (ControlCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ccbHudViewSubtitles == null) {
        break missingId;
      }

      id = R.id.ivHudViewAutoplayImage;
      ImageView ivHudViewAutoplayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHudViewAutoplayImage == null) {
        break missingId;
      }

      id = R.id.seekbarHudView;
      SeekBar seekbarHudView = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarHudView == null) {
        break missingId;
      }

      id = R.id.spbHudViewSegments;
      SegmentProgressBar spbHudViewSegments = (SegmentProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spbHudViewSegments == null) {
        break missingId;
      }

      id = R.id.switchAutoplay;
      AutoplaySwitch switchAutoplay = (AutoplaySwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchAutoplay == null) {
        break missingId;
      }

      id = R.id.txtHudViewSegmentName;
      TextView txtHudViewSegmentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHudViewSegmentName == null) {
        break missingId;
      }

      id = R.id.txtHudViewSubtitles;
      TextView txtHudViewSubtitles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHudViewSubtitles == null) {
        break missingId;
      }

      id = R.id.txtHudViewTimeElapsed;
      TextView txtHudViewTimeElapsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHudViewTimeElapsed == null) {
        break missingId;
      }

      id = R.id.txtHudViewTitle;
      TextView txtHudViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHudViewTitle == null) {
        break missingId;
      }

      id = R.id.vgHudViewBottomBar;
      LinearLayout vgHudViewBottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewBottomBar == null) {
        break missingId;
      }

      id = R.id.vgHudViewButtonsContainer;
      LinearLayout vgHudViewButtonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewButtonsContainer == null) {
        break missingId;
      }

      id = R.id.vgHudViewContainer;
      LinearLayout vgHudViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewContainer == null) {
        break missingId;
      }

      id = R.id.vgHudViewInfoContainer;
      LinearLayout vgHudViewInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewInfoContainer == null) {
        break missingId;
      }

      id = R.id.vgHudViewNextOnPlanLabelComponent;
      // Fetched as a plain View without a cast, because it is only handed on to the nested
      // binding.
      View vgHudViewNextOnPlanLabelComponent = ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewNextOnPlanLabelComponent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if it throws, bind stops here and no
      // later id is looked up.
      LayoutFloatingLabelComponentBinding binding_vgHudViewNextOnPlanLabelComponent = LayoutFloatingLabelComponentBinding.bind(vgHudViewNextOnPlanLabelComponent);

      id = R.id.vgHudViewSpaceableContent;
      FrameLayout vgHudViewSpaceableContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewSpaceableContent == null) {
        break missingId;
      }

      id = R.id.vgHudViewSubtitles;
      RoundedFrameLayout vgHudViewSubtitles = (RoundedFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewSubtitles == null) {
        break missingId;
      }

      id = R.id.vgHudViewSubtitlesContainer;
      FrameLayout vgHudViewSubtitlesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewSubtitlesContainer == null) {
        break missingId;
      }

      id = R.id.vgHudViewTint;
      View vgHudViewTint = ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewTint == null) {
        break missingId;
      }

      id = R.id.vgHudViewTopBar;
      LinearLayout vgHudViewTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgHudViewTopBar == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the arguments must stay in the constructor's
      // parameter order.
      return new ViewHudBinding(rootView, btnHudViewClose, btnHudViewLeftControlButton,
          btnHudViewMute, btnHudViewPause, btnHudViewPlay, btnHudViewRightControlButton, cbSubtitles,
          ccbHudViewAutoplay, ccbHudViewSubtitles, ivHudViewAutoplayImage, seekbarHudView,
          spbHudViewSegments, switchAutoplay, txtHudViewSegmentName, txtHudViewSubtitles,
          txtHudViewTimeElapsed, txtHudViewTitle, vgHudViewBottomBar, vgHudViewButtonsContainer,
          vgHudViewContainer, vgHudViewInfoContainer, binding_vgHudViewNextOnPlanLabelComponent,
          vgHudViewSpaceableContent, vgHudViewSubtitles, vgHudViewSubtitlesContainer, vgHudViewTint,
          vgHudViewTopBar);
    }
    // getResourceName turns the recorded id into its full package:type/entry name, so the message
    // shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind without returning anything, so the caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHudBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message "parent" rather than somewhere inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the new views to it; the
    // return value is ignored because parent is the root that gets bound next.
    inflater.inflate(R.layout.view_hud, parent);
    // Binds parent itself, so the lookups run over all of parent's children and getRoot later
    // returns parent.
    return bind(parent);
  }
}
