/*
 * Binds the small now-line bar, a FrameLayout root holding the line view. inflate loads
 * epg_line_bar and calls bind, which needs only one child lookup and takes the indicator frame
 * from the root itself.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class EpgLineBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View epgNowLine;

  @NonNull
  public final FrameLayout flEpgLineIndicator;

  private EpgLineBarBinding(@NonNull FrameLayout rootView, @NonNull View epgNowLine,
      @NonNull FrameLayout flEpgLineIndicator) {
    this.rootView = rootView;
    this.epgNowLine = epgNowLine;
    this.flEpgLineIndicator = flEpgLineIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgLineBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgLineBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epg_line_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgLineBarBinding bind(@NonNull View rootView) {
    // With a single required child, one null check replaces the labelled block the other bindings
    // use, and the error names epg_now_line.
    int id = R.id.epg_now_line;
    View epgNowLine = ViewBindings.findChildViewById(rootView, id);
    if (epgNowLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The indicator is the root, because findChildViewById cannot match the root's own id;
    // rootView and flEpgLineIndicator end up as the same FrameLayout object.
    FrameLayout flEpgLineIndicator = (FrameLayout) rootView;

    return new EpgLineBarBinding((FrameLayout) rootView, epgNowLine, flEpgLineIndicator);
  }
}
