/*
 * Binds timeline_item: a ConstraintLayout root with a timeline text view and a divider view, both
 * required. Inflation hands the root to bind, which resolves the two children in order and throws
 * with the name of the first absent id, so a returned holder never has a null field.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class TimelineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textTimeline;

  @NonNull
  public final View viewDevider;

  private TimelineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textTimeline, @NonNull View viewDevider) {
    this.rootView = rootView;
    this.textTimeline = textTimeline;
    this.viewDevider = viewDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root view. parent is used only for layout
    // params and for the optional addView, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timeline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_timeline;
      AppCompatTextView textTimeline = ViewBindings.findChildViewById(rootView, id);
      if (textTimeline == null) {
        break missingId;
      }

      id = R.id.viewDevider;
      // The divider is read as a plain View, so its widget type is not checked here.
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout but has both
      // children throws ClassCastException here.
      return new TimelineItemBinding((ConstraintLayout) rootView, textTimeline, viewDevider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
