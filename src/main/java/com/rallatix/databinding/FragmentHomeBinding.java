/*
 * Binds fragment_home, rooted at a FrameLayout, into a holder that exposes three RecyclerViews, a
 * ProgressBar and a CircleIndicator2. inflate creates the view tree and hands its root to bind.
 * bind resolves each child id in a fixed order and either returns the holder or throws for the
 * first id it cannot find. The holder only keeps references, so it is tied to the view tree it was
 * built from.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

import me.relex.circleindicator.CircleIndicator2;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView pagerMarquee;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RecyclerView rvPagerButtons;

  @NonNull
  public final CircleIndicator2 wormDotsIndicator;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView pagerMarquee,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvHome,
      @NonNull RecyclerView rvPagerButtons, @NonNull CircleIndicator2 wormDotsIndicator) {
    this.rootView = rootView;
    this.pagerMarquee = pagerMarquee;
    this.progress = progress;
    this.rvHome = rvHome;
    this.rvPagerButtons = rvPagerButtons;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The addView call below does the attaching,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are tried in field order, and id holds the one tried last, so a break leaves the missing
    // one in it. Example: pager_marquee and progress are found but rvHome is not. The exception
    // then reads "Missing required view with ID: " followed by getResourceName's package:id/rvHome
    // form.
    missingId: {
      id = R.id.pager_marquee;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // child with this id but of another type throws ClassCastException rather than returning
      // null.
      RecyclerView pagerMarquee = ViewBindings.findChildViewById(rootView, id);
      if (pagerMarquee == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.rvPagerButtons;
      RecyclerView rvPagerButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvPagerButtons == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      CircleIndicator2 wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Every child is non-null by now; the root itself must be a FrameLayout or the cast throws.
      return new FragmentHomeBinding((FrameLayout) rootView, pagerMarquee, progress, rvHome,
          rvPagerButtons, wormDotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
