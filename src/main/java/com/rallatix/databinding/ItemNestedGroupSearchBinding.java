/*
 * Binds the item_nested_group_search layout: a ConstraintLayout root plus five required children,
 * among them a card and an image, a label and a location text. The inflate overloads inflate the
 * layout, optionally attach it, and hand the root to bind. bind resolves each child by id, in
 * declaration order, and either returns a binding that holds them all or throws for the first
 * child it could not find. Field order, constructor order and lookup order match, so adding a view
 * means touching all three in step.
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

public final class ItemNestedGroupSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Listed first because bind looks it up first, so a layout missing both the card and another
   * child reports the card.
   */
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

  private ItemNestedGroupSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemNestedGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root's XML layout parameters
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here even when attaching, because the inflater would otherwise
    // return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_nested_group_search, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedGroupSearchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id left
    // at the failed lookup's value.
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

      id = R.id.publisherItemLocation;
      AppCompatTextView publisherItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (publisherItemLocation == null) {
        break missingId;
      }

      // All five children are non-null here; only the cast of the root can still fail, if the root
      // is not a ConstraintLayout.
      return new ItemNestedGroupSearchBinding((ConstraintLayout) rootView, card,
          cardViewChannelOverlay, publisherItemImage, publisherItemLabel, publisherItemLocation);
    }
    // Because id is overwritten before each lookup, this resolves the name of the last id tried,
    // which is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
