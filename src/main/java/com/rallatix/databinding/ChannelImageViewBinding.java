/*
 * Binds a layout made of a RelativeLayout root around one ImageView. inflate creates the root, and
 * bind checks for the channel_image_view id, throwing NullPointerException with the resource name
 * when it is absent.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ChannelImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the layout must contain; apart from a wrong root type, its absence is the one
   * way bind fails.
   */
  @NonNull
  public final ImageView channelImageView;

  private ChannelImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView channelImageView) {
    this.rootView = rootView;
    this.channelImageView = channelImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; if attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.channel_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.channel_image_view;
      ImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a root of that type and throws
      // ClassCastException otherwise.
      return new ChannelImageViewBinding((RelativeLayout) rootView, channelImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
