/*
 * Wraps the pager_item layout and holds ten required views: three text views, five image views, a
 * FrameLayout container and an arrow held as a plain View. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and then call bind. bind resolves each id in
 * declaration order, aborts with the first missing id, and otherwise builds an immutable binding
 * whose root is cast to ConstraintLayout.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class PagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any type-specific API needs a cast by the caller.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView ivChannel;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLive;

  private PagerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View arrow,
      @NonNull TextView description, @NonNull ImageView ivChannel, @NonNull ImageView ivHome,
      @NonNull ImageView ivLike, @NonNull ImageView playPause, @NonNull FrameLayout playerContainer,
      @NonNull ImageView previewImage, @NonNull TextView title, @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.description = description;
    this.ivChannel = ivChannel;
    this.ivHome = ivHome;
    this.ivLike = ivLike;
    this.playPause = playPause;
    this.playerContainer = playerContainer;
    this.previewImage = previewImage;
    this.title = title;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the returned view is the layout root, not the parent.
    // Attaching happens separately and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the error path with id still set to the view that
    // failed. For example, a layout lacking player_container resolves the first six views and then
    // reports player_container.
    missingId: {
      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivChannel;
      ImageView ivChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannel == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. It is reached only when all
      // ten lookups return non-null views.
      return new PagerItemBinding((ConstraintLayout) rootView, arrow, description, ivChannel, ivHome,
          ivLike, playPause, playerContainer, previewImage, title, tvLive);
    }
    // getResourceName turns the failing id into its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
