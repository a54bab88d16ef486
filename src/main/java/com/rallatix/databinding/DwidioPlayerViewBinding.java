/*
 * Binds the video player overlay: the player view, a loading progress bar and an up-next panel
 * with its label, title, countdown and watch-now button. Unlike the other bindings here, it has no
 * root view of its own; inflate adds the layout's contents directly into a caller-supplied parent
 * and then binds against that parent. The parent therefore becomes the root, and all seven
 * children must be found below it or bind throws.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

public final class DwidioPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppCompatTextView upNextCountDown;

  @NonNull
  public final AppCompatTextView upNextLabel;

  @NonNull
  public final AppCompatTextView upNextTitle;

  @NonNull
  public final ConstraintLayout upNextView;

  @NonNull
  public final MaterialButton watchNowButton;

  private DwidioPlayerViewBinding(@NonNull View rootView, @NonNull PlayerView playerView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppCompatTextView upNextCountDown,
      @NonNull AppCompatTextView upNextLabel, @NonNull AppCompatTextView upNextTitle,
      @NonNull ConstraintLayout upNextView, @NonNull MaterialButton watchNowButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.upNextCountDown = upNextCountDown;
    this.upNextLabel = upNextLabel;
    this.upNextTitle = upNextTitle;
    this.upNextView = upNextView;
    this.watchNowButton = watchNowButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DwidioPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated contents are placed straight into it; a null
    // parent is rejected here with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, so no
    // separate addView step is needed.
    inflater.inflate(R.layout.dwidio_player_view, parent);
    // Binding starts from parent, not from the value inflate returns, so any views parent already
    // held are searched too, and a child with a matching id among them could be found first.
    return bind(parent);
  }

  @NonNull
  public static DwidioPlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to the view just sought, so the message names that view;
    // the order runs player, progress bar, the four up-next views, then the button.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upNextCountDown;
      AppCompatTextView upNextCountDown = ViewBindings.findChildViewById(rootView, id);
      if (upNextCountDown == null) {
        break missingId;
      }

      id = R.id.upNextLabel;
      AppCompatTextView upNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (upNextLabel == null) {
        break missingId;
      }

      id = R.id.upNextTitle;
      AppCompatTextView upNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (upNextTitle == null) {
        break missingId;
      }

      id = R.id.upNextView;
      ConstraintLayout upNextView = ViewBindings.findChildViewById(rootView, id);
      if (upNextView == null) {
        break missingId;
      }

      id = R.id.watchNowButton;
      MaterialButton watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so getRoot returns the caller's container
      // itself.
      return new DwidioPlayerViewBinding(rootView, playerView, progressBar, upNextCountDown,
          upNextLabel, upNextTitle, upNextView, watchNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
