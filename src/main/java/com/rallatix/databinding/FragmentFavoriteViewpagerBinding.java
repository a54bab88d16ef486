package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

/**
 * View binding for R.layout.fragment_favorite_viewpager: one favorites tab, a pull-to-refresh
 * list and the no-favorites text, in a FrameLayout.
 */
public final class FragmentFavoriteViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout favoriteSwipeRefreshContainer;

  @NonNull
  public final RecyclerView recyclerFavorite;

  @NonNull
  public final AppCompatTextView txtNoFavoriteData;

  private FragmentFavoriteViewpagerBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout favoriteSwipeRefreshContainer,
      @NonNull RecyclerView recyclerFavorite, @NonNull AppCompatTextView txtNoFavoriteData) {
    this.rootView = rootView;
    this.favoriteSwipeRefreshContainer = favoriteSwipeRefreshContainer;
    this.recyclerFavorite = recyclerFavorite;
    this.txtNoFavoriteData = txtNoFavoriteData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order; the first one missing is named in the thrown
   * NullPointerException.
   */
  @NonNull
  public static FragmentFavoriteViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favoriteSwipeRefreshContainer;
      SwipeRefreshLayout favoriteSwipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSwipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.recyclerFavorite;
      RecyclerView recyclerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFavorite == null) {
        break missingId;
      }

      id = R.id.txtNoFavoriteData;
      AppCompatTextView txtNoFavoriteData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoFavoriteData == null) {
        break missingId;
      }

      return new FragmentFavoriteViewpagerBinding((FrameLayout) rootView,
          favoriteSwipeRefreshContainer, recyclerFavorite, txtNoFavoriteData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
