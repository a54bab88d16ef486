/*
 * Binds the item_nested_group_channel layout, a ConstraintLayout root holding a label, a location
 * text and a logo image. Callers get a binding from inflate, which creates the tree and delegates
 * to bind, or from bind on an existing root. bind resolves the three children in the order label,
 * location, logo and throws a NullPointerException naming the first that is missing. The fields
 * are final and public, so the binding is a fixed set of view references.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ItemNestedGroupChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView channelLabel;

  @NonNull
  public final AppCompatTextView channelLocation;

  @NonNull
  public final ImageView channelLogo;

  private ItemNestedGroupChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView channelLabel, @NonNull AppCompatTextView channelLocation,
      @NonNull ImageView channelLogo) {
    this.rootView = rootView;
    this.channelLabel = channelLabel;
    this.channelLocation = channelLocation;
    this.channelLogo = channelLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. When attachToParent is true the root is
    // attached afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nested_group_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedGroupChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.channelLabel;
      AppCompatTextView channelLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelLabel == null) {
        break missingId;
      }

      // channelLabel and channelLocation are both AppCompatTextView, so they are told apart only
      // by id. Swapping the ids would bind each field to the other view without any error.
      id = R.id.channelLocation;
      AppCompatTextView channelLocation = ViewBindings.findChildViewById(rootView, id);
      if (channelLocation == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      return new ItemNestedGroupChannelBinding((ConstraintLayout) rootView, channelLabel,
          channelLocation, channelLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
