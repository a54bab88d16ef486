/*
 * Wraps an inflated channel header row and exposes its views as typed final fields, so callers
 * reach the logo, the channel name, the location text and the now indicator without repeated
 * lookups. Both inflate overloads load channels_header_item and pass the resulting root to bind,
 * which also works on a view inflated elsewhere. bind resolves the children by id in a fixed order
 * and constructs the object only when every one is found; otherwise it throws.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ChannelsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final AppCompatTextView epgNowIndicator;

  @NonNull
  public final LinearLayout linCell;

  @NonNull
  public final LinearLayout llEpgChannel;

  @NonNull
  public final AppCompatTextView programguideChannelName;

  @NonNull
  public final AppCompatTextView txtLocation;

  private ChannelsHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelLogo,
      @NonNull AppCompatTextView epgNowIndicator, @NonNull LinearLayout linCell,
      @NonNull LinearLayout llEpgChannel, @NonNull AppCompatTextView programguideChannelName,
      @NonNull AppCompatTextView txtLocation) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.epgNowIndicator = epgNowIndicator;
    this.linCell = linCell;
    this.llEpgChannel = llEpgChannel;
    this.programguideChannelName = programguideChannelName;
    this.txtLocation = txtLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is a separate step,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.channels_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first view not
    // found, and the lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.epg_now_indicator;
      AppCompatTextView epgNowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgNowIndicator == null) {
        break missingId;
      }

      id = R.id.linCell;
      LinearLayout linCell = ViewBindings.findChildViewById(rootView, id);
      if (linCell == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id cannot be found that
      // way; the root is reused as llEpgChannel, making rootView and llEpgChannel the same object,
      // and a non-LinearLayout root fails this cast with ClassCastException.
      LinearLayout llEpgChannel = (LinearLayout) rootView;

      id = R.id.programguide_channel_name;
      AppCompatTextView programguideChannelName = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelName == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      AppCompatTextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      return new ChannelsHeaderItemBinding((LinearLayout) rootView, channelLogo, epgNowIndicator,
          linCell, llEpgChannel, programguideChannelName, txtLocation);
    }
    // getResourceName turns the numeric id into its readable resource name for the message, so a
    // missing logo reports the channel_logo entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
