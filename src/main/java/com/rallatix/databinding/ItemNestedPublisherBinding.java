/*
 * Binds the item_nested_publisher layout, exposing four required children of a ConstraintLayout
 * root: an overlay image, an image, a label and a location text. inflate builds the view tree and
 * may attach it to a parent, then passes the root to bind. bind checks each child in order and
 * stops at the first one missing, reporting it by resource name. It has the same fields as the
 * nested group search binding except for the card.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ItemNestedPublisherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardViewChannelOverlay;

  @NonNull
  public final ImageView publisherItemImage;

  @NonNull
  public final MaterialTextView publisherItemLabel;

  @NonNull
  public final AppCompatTextView publisherItemLocation;

  private ItemNestedPublisherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardViewChannelOverlay, @NonNull ImageView publisherItemImage,
      @NonNull MaterialTextView publisherItemLabel,
      @NonNull AppCompatTextView publisherItemLocation) {
    this.rootView = rootView;
    this.cardViewChannelOverlay = cardViewChannelOverlay;
    this.publisherItemImage = publisherItemImage;
    this.publisherItemLabel = publisherItemLabel;
    this.publisherItemLocation = publisherItemLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; attaching happens below so
    // the root view stays what gets bound.
    View root = inflater.inflate(R.layout.item_nested_publisher, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedPublisherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the child that was not found; for example, a
    // missing publisherItemLabel leaves id as R.id.publisherItemLabel and skips the location
    // lookup.
    missingId: {
      id = R.id.card_view_channel_overlay;
      AppCompatImageView cardViewChannelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelOverlay == null) {
        break missingId;
      }

      id = R.id.publisherItemImage;
      ImageView publisherItemImage = ViewBindings.findChildViewById(rootView, id);
      if (publisherItemImage == null) {
        break missingId;
      }

      id = R.id.publisherItemLabel;
      MaterialTextView publisherItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (publisherItemLabel == null) {
        break missingId;
      }

      id = R.id.publisherItemLocation;
      AppCompatTextView publisherItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (publisherItemLocation == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null; the root cast still throws if the
      // root is not a ConstraintLayout.
      return new ItemNestedPublisherBinding((ConstraintLayout) rootView, cardViewChannelOverlay,
          publisherItemImage, publisherItemLabel, publisherItemLocation);
    }
    // Turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
