package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.rallatix.R;

/**
 * View binding for R.layout.fragment_favorite: the favorites tabs over their pager, the Group
 * that shows both, and the progress bar, in a ConstraintLayout.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group favoriteGroup;

  @NonNull
  public final TabLayout favoriteTabs;

  @NonNull
  public final ViewPager2 favoriteViewpager;

  @NonNull
  public final ProgressBar progress;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull Group favoriteGroup,
      @NonNull TabLayout favoriteTabs, @NonNull ViewPager2 favoriteViewpager,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.favoriteGroup = favoriteGroup;
    this.favoriteTabs = favoriteTabs;
    this.favoriteViewpager = favoriteViewpager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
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
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favoriteGroup;
      Group favoriteGroup = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGroup == null) {
        break missingId;
      }

      id = R.id.favoriteTabs;
      TabLayout favoriteTabs = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTabs == null) {
        break missingId;
      }

      id = R.id.favoriteViewpager;
      ViewPager2 favoriteViewpager = ViewBindings.findChildViewById(rootView, id);
      if (favoriteViewpager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentFavoriteBinding((ConstraintLayout) rootView,
          favoriteGroup, favoriteTabs, favoriteViewpager, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
