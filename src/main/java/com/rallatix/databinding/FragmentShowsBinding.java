/*
 * Binds fragment_shows, a ConstraintLayout holding a RecyclerView, a ProgressBar and a title text
 * view, into a holder. inflate builds the views, attaches them when asked, and passes the root to
 * bind. bind returns the holder only after all three children are found by id, and throws
 * otherwise.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class FragmentShowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listShows;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView showTitle;

  private FragmentShowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listShows, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView showTitle) {
    this.rootView = rootView;
    this.listShows = listShows;
    this.progress = progress;
    this.showTitle = showTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only sets layout params.
    // Attaching happens through addView, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks go listShows, progress, showTitle. Example: if listShows and progress resolve but
    // showTitle does not, id is R.id.showTitle when the block breaks, and the message names
    // showTitle.
    missingId: {
      id = R.id.listShows;
      RecyclerView listShows = ViewBindings.findChildViewById(rootView, id);
      if (listShows == null) {
        break missingId;
      }

      id = R.id.progress;
      // The generic lookup casts to ProgressBar on assignment; a different view class under this
      // id throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.showTitle;
      AppCompatTextView showTitle = ViewBindings.findChildViewById(rootView, id);
      if (showTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new FragmentShowsBinding((ConstraintLayout) rootView, listShows, progress, showTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
