/*
 * Wraps the item_nested_group_live_event layout in a ViewBinding that holds its ConstraintLayout
 * root and four child views as final fields. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order. It builds the binding only when every lookup succeeds, and
 * otherwise throws naming the first id it could not find. Callers then read the public fields
 * instead of searching the view tree themselves.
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

import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ItemNestedGroupLiveEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardViewChannelOverlay;

  @NonNull
  public final MaterialTextView liveAlert;

  @NonNull
  public final MaterialTextView liveEventLabel;

  @NonNull
  public final ImageView liveEventLogo;

  private ItemNestedGroupLiveEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardViewChannelOverlay, @NonNull MaterialTextView liveAlert,
      @NonNull MaterialTextView liveEventLabel, @NonNull ImageView liveEventLogo) {
    this.rootView = rootView;
    this.cardViewChannelOverlay = cardViewChannelOverlay;
    this.liveAlert = liveAlert;
    this.liveEventLabel = liveEventLabel;
    this.liveEventLogo = liveEventLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedGroupLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are not applied, so use the
    // three-argument overload when the container's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedGroupLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build matching layout params without
    // attaching, so the returned view is the inflated root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.item_nested_group_live_event, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedGroupLiveEventBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block is a shared failure exit: a null lookup breaks out with id still holding
    // the view that was not found, so if liveAlert is missing, id equals R.id.liveAlert and the
    // last two lookups never run.
    missingId: {
      id = R.id.card_view_channel_overlay;
      AppCompatImageView cardViewChannelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelOverlay == null) {
        break missingId;
      }

      id = R.id.liveAlert;
      MaterialTextView liveAlert = ViewBindings.findChildViewById(rootView, id);
      if (liveAlert == null) {
        break missingId;
      }

      id = R.id.liveEventLabel;
      MaterialTextView liveEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveEventLabel == null) {
        break missingId;
      }

      id = R.id.liveEventLogo;
      ImageView liveEventLogo = ViewBindings.findChildViewById(rootView, id);
      if (liveEventLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all four children were found.
      return new ItemNestedGroupLiveEventBinding((ConstraintLayout) rootView, cardViewChannelOverlay,
          liveAlert, liveEventLabel, liveEventLogo);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
