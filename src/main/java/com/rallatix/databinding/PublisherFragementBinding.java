/*
 * Binds the publisher_fragement layout: a ConstraintLayout root holding a progress bar, a
 * RecyclerView, a swipe-refresh container and a no-data text view. Callers get one holder whose
 * fields are all resolved and non-null, either by inflating the layout or by wrapping an existing
 * root through bind. The lookups run in a fixed order and stop at the first missing child, whose
 * resource name goes into the thrown NullPointerException.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class PublisherFragementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView publisherGroupList;

  @NonNull
  public final ConstraintLayout publisherGroupsContent;

  @NonNull
  public final SwipeRefreshLayout publisherSwipeRefreshContainer;

  @NonNull
  public final AppCompatTextView tvNoData;

  private PublisherFragementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView publisherGroupList,
      @NonNull ConstraintLayout publisherGroupsContent,
      @NonNull SwipeRefreshLayout publisherSwipeRefreshContainer,
      @NonNull AppCompatTextView tvNoData) {
    this.rootView = rootView;
    this.progress = progress;
    this.publisherGroupList = publisherGroupList;
    this.publisherGroupsContent = publisherGroupsContent;
    this.publisherSwipeRefreshContainer = publisherSwipeRefreshContainer;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublisherFragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublisherFragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from parent's layout params
    // without attaching it. The explicit addView then attaches only when asked, and with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.publisher_fragement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublisherFragementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publisherGroupList;
      RecyclerView publisherGroupList = ViewBindings.findChildViewById(rootView, id);
      if (publisherGroupList == null) {
        break missingId;
      }

      // publisherGroupsContent is not looked up: it is the root view cast, so it and getRoot
      // return the same ConstraintLayout and need no id check.
      ConstraintLayout publisherGroupsContent = (ConstraintLayout) rootView;

      id = R.id.publisherSwipeRefreshContainer;
      SwipeRefreshLayout publisherSwipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (publisherSwipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new PublisherFragementBinding((ConstraintLayout) rootView, progress,
          publisherGroupList, publisherGroupsContent, publisherSwipeRefreshContainer, tvNoData);
    }
    // Reached only by a break, so id names the first child that was null. For example, if progress
    // is present but publisherGroupList is absent, the message ends with that list's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
