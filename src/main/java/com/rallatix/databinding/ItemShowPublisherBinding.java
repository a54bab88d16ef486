/*
 * Binds the item_show_publisher layout, whose ConstraintLayout root holds four required children:
 * a card, an overlay image, an image and a label. The inflate overloads create the tree and
 * optionally attach it, then bind resolves each child by id in field order. It builds the binding
 * when all are present and otherwise throws, naming the first missing id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ItemShowPublisherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, so it is the id reported when the card and other children are all
   * absent.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView cardViewChannelOverlay;

  @NonNull
  public final ImageView publisherItemImage;

  @NonNull
  public final MaterialTextView publisherItemLabel;

  private ItemShowPublisherBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView cardViewChannelOverlay,
      @NonNull ImageView publisherItemImage, @NonNull MaterialTextView publisherItemLabel) {
    this.rootView = rootView;
    this.card = card;
    this.cardViewChannelOverlay = cardViewChannelOverlay;
    this.publisherItemImage = publisherItemImage;
    this.publisherItemLabel = publisherItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the inflated root instead of the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_show_publisher, parent, false);
    // A true flag needs a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowPublisherBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup leaves this block with id set to that lookup's id, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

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

      // All four children exist here; the root cast throws if the root is not a ConstraintLayout.
      return new ItemShowPublisherBinding((ConstraintLayout) rootView, card, cardViewChannelOverlay,
          publisherItemImage, publisherItemLabel);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
