/*
 * Binds the app bar layout, either on its own through inflate or as a child of other bindings,
 * such as the user profile screen's, which pass a found view to bind. bind checks five children by
 * id in order and throws NullPointerException on the first missing one. The root itself fills the
 * appbar field.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.rallatix.R;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * This is the root itself, not a child: bind casts rootView to fill it, so appbar and getRoot
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout appbar;

  @NonNull
  public final FrameLayout flLoginLayout;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull FrameLayout appbar, @NonNull FrameLayout flLoginLayout, @NonNull ImageView ivLogin,
      @NonNull ImageView ivSearch, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appbar = appbar;
    this.flLoginLayout = flLoginLayout;
    this.ivLogin = ivLogin;
    this.ivSearch = ivSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true, it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before flLoginLayout is checked; when the profile binding calls bind,
      // the root is the view it found under its appBarLayout id.
      FrameLayout appbar = (FrameLayout) rootView;

      id = R.id.flLoginLayout;
      FrameLayout flLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLoginLayout == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; appLogo, ivLogin and ivSearch share a type,
      // so swapping them would compile and quietly mix up the fields.
      return new AppBarBinding((FrameLayout) rootView, appLogo, appbar, flLoginLayout, ivLogin,
          ivSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
