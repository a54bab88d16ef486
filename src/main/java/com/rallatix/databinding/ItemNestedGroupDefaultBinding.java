/*
 * Binds the item_nested_group_default layout, a ConstraintLayout root with a MaterialCardView, an
 * overlay image, an item image, a MaterialTextView label and a location text. inflate builds the
 * view tree and calls bind, which runs five lookups by id in field order. Each lookup stores its
 * id in id before searching, so when the labeled block is left early the thrown message names
 * exactly the view that was missing. A returned binding therefore always holds all five views.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ItemNestedGroupDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView cardViewChannelOverlay;

  @NonNull
  public final ImageView publisherItemImage;

  @NonNull
  public final MaterialTextView publisherItemLabel;

  @NonNull
  public final AppCompatTextView publisherItemLocation;

  private ItemNestedGroupDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView cardViewChannelOverlay,
      @NonNull ImageView publisherItemImage, @NonNull MaterialTextView publisherItemLabel,
      @NonNull AppCompatTextView publisherItemLocation) {
    this.rootView = rootView;
    this.card = card;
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
  public static ItemNestedGroupDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false, so the root is detached
    // and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedGroupDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach. addView below attaches the root only when
    // attachToParent is true, and a non-null parent is then a precondition.
    View root = inflater.inflate(R.layout.item_nested_group_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedGroupDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Example: with card found but card_view_channel_overlay absent, the break leaves id equal
      // to R.id.card_view_channel_overlay. The message is then Missing required view with ID:
      // followed by that id's resource name.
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

      // The root is cast to ConstraintLayout only after all five views were found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view error.
      return new ItemNestedGroupDefaultBinding((ConstraintLayout) rootView, card,
          cardViewChannelOverlay, publisherItemImage, publisherItemLabel, publisherItemLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
