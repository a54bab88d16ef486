/*
 * Binds the player_view layout, whose root is a DefaultVuitPlaybackView. bind null-checks the root
 * and casts it; rootView and playerView hold that same object, so there are no child lookups.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallatix.R;
import com.rallatix.player.view.DefaultVuitPlaybackView;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  private final DefaultVuitPlaybackView rootView;

  @NonNull
  public final DefaultVuitPlaybackView playerView;

  private PlayerViewBinding(@NonNull DefaultVuitPlaybackView rootView,
      @NonNull DefaultVuitPlaybackView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public DefaultVuitPlaybackView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a DefaultVuitPlaybackView;
    // bind performs no other validation.
    DefaultVuitPlaybackView playerView = (DefaultVuitPlaybackView) rootView;

    // Both constructor arguments are the same instance, so getRoot() and playerView are
    // interchangeable.
    return new PlayerViewBinding((DefaultVuitPlaybackView) rootView, playerView);
  }
}
