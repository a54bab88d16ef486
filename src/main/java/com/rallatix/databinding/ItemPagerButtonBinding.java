/*
 * Binds the item_pager_button layout, whose root is itself the MaterialButton, so no child lookups
 * are needed. inflate produces the root and bind wraps it, exposing the same object as both
 * getRoot and the button field.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

public final class ItemPagerButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton button;

  private ItemPagerButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the button's layout params from the XML unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_pager_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagerButtonBinding bind(@NonNull View rootView) {
    // The explicit check gives a clear message for a null root instead of failing later in the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root view itself, so both constructor arguments below refer to the same
    // object; the cast throws if the root is not a MaterialButton.
    MaterialButton button = (MaterialButton) rootView;

    return new ItemPagerButtonBinding((MaterialButton) rootView, button);
  }
}
