/*
 * Binds the electronic programme guide screen: three RecyclerViews for channels, the programme
 * grid and the timeline, plus a current-time label, an overlay image and the views that draw the
 * now line and its indicator. inflate loads epg_layout and calls bind, which resolves the nine
 * children in a fixed order before building the object. The now-line views carry the same ids as
 * those in EpgLineBarBinding, and epg_now_indicator is also used in ChannelsHeaderItemBinding, so
 * one id can name different views in different layouts; each binding searches only beneath its own
 * root. A missing child aborts with a NullPointerException naming its id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class EpgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final AppCompatTextView epgNowIndicator;

  @NonNull
  public final View epgNowLine;

  @NonNull
  public final View epgNowLineIndicator;

  @NonNull
  public final ImageView epgOverlay;

  @NonNull
  public final RecyclerView epgRecyclerView;

  @NonNull
  public final FrameLayout flEpgLineIndicator;

  @NonNull
  public final RecyclerView timelineRecyclerView;

  private EpgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView channelsRecyclerView, @NonNull TextView currentTime,
      @NonNull AppCompatTextView epgNowIndicator, @NonNull View epgNowLine,
      @NonNull View epgNowLineIndicator, @NonNull ImageView epgOverlay,
      @NonNull RecyclerView epgRecyclerView, @NonNull FrameLayout flEpgLineIndicator,
      @NonNull RecyclerView timelineRecyclerView) {
    this.rootView = rootView;
    this.channelsRecyclerView = channelsRecyclerView;
    this.currentTime = currentTime;
    this.epgNowIndicator = epgNowIndicator;
    this.epgNowLine = epgNowLine;
    this.epgNowLineIndicator = epgNowLineIndicator;
    this.epgOverlay = epgOverlay;
    this.epgRecyclerView = epgRecyclerView;
    this.flEpgLineIndicator = flEpgLineIndicator;
    this.timelineRecyclerView = timelineRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters on the
    // root; the optional addView below is the only attachment, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.epg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; id always holds
    // the last id tried, which becomes the reported name.
    missingId: {
      id = R.id.channels_recycler_view;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      // epg_now_indicator is searched below this root only, so the view with the same id inside a
      // channel header row is a different object.
      id = R.id.epg_now_indicator;
      AppCompatTextView epgNowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgNowIndicator == null) {
        break missingId;
      }

      // epgNowLine and epgNowLineIndicator are typed as plain View, so any view class in the
      // layout satisfies these lookups.
      id = R.id.epg_now_line;
      View epgNowLine = ViewBindings.findChildViewById(rootView, id);
      if (epgNowLine == null) {
        break missingId;
      }

      id = R.id.epg_now_line_indicator;
      View epgNowLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgNowLineIndicator == null) {
        break missingId;
      }

      id = R.id.epgOverlay;
      ImageView epgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (epgOverlay == null) {
        break missingId;
      }

      id = R.id.epg_recycler_view;
      RecyclerView epgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epgRecyclerView == null) {
        break missingId;
      }

      // flEpgLineIndicator is found as a child here, whereas EpgLineBarBinding takes the same id
      // from its root; both lookups return a FrameLayout with that id, but at different positions
      // in the tree.
      id = R.id.flEpgLineIndicator;
      FrameLayout flEpgLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flEpgLineIndicator == null) {
        break missingId;
      }

      id = R.id.timeline_recycler_view;
      RecyclerView timelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after all nine children have been
      // found, so a missing child is reported before a wrong root type.
      return new EpgLayoutBinding((RelativeLayout) rootView, channelsRecyclerView, currentTime,
          epgNowIndicator, epgNowLine, epgNowLineIndicator, epgOverlay, epgRecyclerView,
          flEpgLineIndicator, timelineRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
