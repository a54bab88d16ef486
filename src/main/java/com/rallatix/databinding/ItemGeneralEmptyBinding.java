/*
 * Binds the item_general_empty layout, a ConstraintLayout root holding an image view and a message
 * text view. inflate builds the view tree and hands it to bind. bind resolves both children by id
 * in a fixed order and stores them in final public fields, so a binding only exists once every
 * required view was found.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ItemGeneralEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmptyImage;

  @NonNull
  public final TextView tvErrorMessage;

  private ItemGeneralEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmptyImage, @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.ivEmptyImage = ivEmptyImage;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGeneralEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGeneralEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters only. When attachToParent is true the root is added
    // afterwards with addView, so a null parent would fail there.
    View root = inflater.inflate(R.layout.item_general_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGeneralEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_empty_image;
      AppCompatImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImage == null) {
        break missingId;
      }

      // Reached only after the image was found. If the text view is missing, id now holds
      // R.id.tv_error_message, and the exception message names that id rather than the image's.
      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      return new ItemGeneralEmptyBinding((ConstraintLayout) rootView, ivEmptyImage,
          tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
