/*
 * Binds the activity_search layout under a ConstraintLayout root to five typed fields: a
 * SearchView, a RecyclerView for results, the ImageView ivBack, a not-found text view and a
 * FrameLayout toolbar. The inflate overloads inflate the layout and hand it to bind. bind finds
 * each view by id in a fixed order and throws with the first missing id's name; otherwise it
 * builds the object through the private constructor.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView, so code that casts it or sets
   * listeners on it must use the appcompat type.
   */
  @NonNull
  public final SearchView contentSearch;

  @NonNull
  public final RecyclerView contentSearchResults;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field name is the camel-case form of the layout id search_term_notfound; bind looks it up
   * by the snake_case id, as it does content_search and the others.
   */
  @NonNull
  public final AppCompatTextView searchTermNotfound;

  @NonNull
  public final FrameLayout searchToolbar;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView contentSearch, @NonNull RecyclerView contentSearchResults,
      @NonNull ImageView ivBack, @NonNull AppCompatTextView searchTermNotfound,
      @NonNull FrameLayout searchToolbar) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.contentSearchResults = contentSearchResults;
    this.ivBack = ivBack;
    this.searchTermNotfound = searchTermNotfound;
    this.searchToolbar = searchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params; the attach, if asked
    // for, is done by addView below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported when several views are missing: with both
    // ivBack and search_toolbar absent, the break happens at ivBack and the message names it.
    missingId: {
      id = R.id.content_search;
      SearchView contentSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.content_search_results;
      RecyclerView contentSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (contentSearchResults == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.search_term_notfound;
      AppCompatTextView searchTermNotfound = ViewBindings.findChildViewById(rootView, id);
      if (searchTermNotfound == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      FrameLayout searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups pass; a root of another type
      // throws ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, contentSearch,
          contentSearchResults, ivBack, searchTermNotfound, searchToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
