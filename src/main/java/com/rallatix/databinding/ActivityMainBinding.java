/*
 * Binds the activity_main layout, whose root is a ConstraintLayout. The views under R.id.appBar
 * and R.id.bottomNav are each wrapped in their own binding, while the fragment container is kept
 * as a plain view. inflate feeds bind, which throws and names the first missing id. The private
 * constructor is reached only when all three lookups succeed.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that AppBarBinding.bind built on the view under R.id.appBar, not that view
   * itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BottomNavigationBinding bottomNav;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull BottomNavigationBinding bottomNav,
      @NonNull FragmentContainerView homeFragmentContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.homeFragmentContainer = homeFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View because it is only handed on to AppBarBinding.bind. The null
      // check covers only this outer view; anything the nested bind rejects fails inside that
      // call, not through this method's missing-id message.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.bottomNav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // Same pattern as the app bar. This nested bind runs before homeFragmentContainer is
      // checked, so its errors come first.
      BottomNavigationBinding binding_bottomNav = BottomNavigationBinding.bind(bottomNav);

      id = R.id.homeFragmentContainer;
      FragmentContainerView homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_appBar, binding_bottomNav,
          homeFragmentContainer);
    }
    // id is the last value written before the break; for example, it is R.id.bottomNav when the
    // app bar was found but the bottom navigation was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
