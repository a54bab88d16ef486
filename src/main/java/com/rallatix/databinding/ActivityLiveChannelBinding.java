/*
 * Wraps the activity_live_channel layout: a ConstraintLayout root holding a RecyclerView for the
 * schedule and a DefaultVuitPlaybackView player. Callers get an instance from inflate or bind;
 * bind checks each required child in a fixed order and throws on the first one missing, so no
 * field is ever null.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;
import com.rallatix.player.view.DefaultVuitPlaybackView;

public final class ActivityLiveChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it with a cast of the root rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout liveChannelPlaybackRoot;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final DefaultVuitPlaybackView videoPlayer;

  private ActivityLiveChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveChannelPlaybackRoot, @NonNull RecyclerView scheduleList,
      @NonNull DefaultVuitPlaybackView videoPlayer) {
    this.rootView = rootView;
    this.liveChannelPlaybackRoot = liveChannelPlaybackRoot;
    this.scheduleList = scheduleList;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return this layout's root rather than parent, which bind needs; the
    // manual addView requires parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_live_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout liveChannelPlaybackRoot = (ConstraintLayout) rootView;

      id = R.id.scheduleList;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      // Checked after scheduleList, so when both views are missing the exception names
      // scheduleList.
      id = R.id.videoPlayer;
      DefaultVuitPlaybackView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityLiveChannelBinding((ConstraintLayout) rootView, liveChannelPlaybackRoot,
          scheduleList, videoPlayer);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
