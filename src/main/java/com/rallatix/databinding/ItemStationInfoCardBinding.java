/*
 * Wraps the item_station_info_card layout and gives typed access to fourteen of its child views:
 * two lists, text views, images, a chip, a dropdown icon and two containers. Callers either
 * inflate the layout through one of the inflate overloads or hand an already inflated root to
 * bind, and both paths end in bind. bind looks up each child by id in a fixed order and builds the
 * binding only when every required view is found. Otherwise it throws and names the first missing
 * id. The guideline is the one child allowed to be absent.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

/**
 * Immutable holder; every field is assigned once in the private constructor, so a binding always
 * reflects the view tree it was bound from.
 */
public final class ItemStationInfoCardBinding implements ViewBinding {
  /**
   * Same object that was passed to bind. It is exposed through getRoot, which is typed as
   * ConstraintLayout because bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ClChannelLogo;

  @NonNull
  public final LinearLayout clSelectionsPublisher;

  @NonNull
  public final ImageView dropdownPublisher;

  @NonNull
  public final Chip favoriteButtonChip;

  /**
   * Only field that may be null, because bind does not check its lookup; callers must null-check
   * it before use.
   */
  @Nullable
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView headerListPublisher;

  @NonNull
  public final AppCompatTextView nestedGroupLabelPublisher;

  @NonNull
  public final RecyclerView publisherGroupListPublisher;

  @NonNull
  public final MaterialTextView publisherStationCallSign;

  @NonNull
  public final AppCompatTextView publisherStationDescription;

  @NonNull
  public final MaterialTextView publisherStationLocation;

  @NonNull
  public final ImageView publisherStationLogo;

  @NonNull
  public final ImageView stationPosterImage;

  @NonNull
  public final AppCompatTextView txtSelectedCategoryNamePublisher;

  /**
   * Private, so instances come only from bind, after each required lookup has returned a non-null
   * view.
   */
  private ItemStationInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ClChannelLogo, @NonNull LinearLayout clSelectionsPublisher,
      @NonNull ImageView dropdownPublisher, @NonNull Chip favoriteButtonChip,
      @Nullable Guideline guideLine, @NonNull RecyclerView headerListPublisher,
      @NonNull AppCompatTextView nestedGroupLabelPublisher,
      @NonNull RecyclerView publisherGroupListPublisher,
      @NonNull MaterialTextView publisherStationCallSign,
      @NonNull AppCompatTextView publisherStationDescription,
      @NonNull MaterialTextView publisherStationLocation, @NonNull ImageView publisherStationLogo,
      @NonNull ImageView stationPosterImage,
      @NonNull AppCompatTextView txtSelectedCategoryNamePublisher) {
    this.rootView = rootView;
    this.ClChannelLogo = ClChannelLogo;
    this.clSelectionsPublisher = clSelectionsPublisher;
    this.dropdownPublisher = dropdownPublisher;
    this.favoriteButtonChip = favoriteButtonChip;
    this.guideLine = guideLine;
    this.headerListPublisher = headerListPublisher;
    this.nestedGroupLabelPublisher = nestedGroupLabelPublisher;
    this.publisherGroupListPublisher = publisherGroupListPublisher;
    this.publisherStationCallSign = publisherStationCallSign;
    this.publisherStationDescription = publisherStationDescription;
    this.publisherStationLocation = publisherStationLocation;
    this.publisherStationLogo = publisherStationLogo;
    this.stationPosterImage = stationPosterImage;
    this.txtSelectedCategoryNamePublisher = txtSelectedCategoryNamePublisher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no LayoutParams for the root's layout_ attributes, so
    // the caller must size the returned root itself when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the return value the inflated root rather than the
    // parent, which bind needs. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_station_info_card, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so any break out of this block leaves the offending id
    // for the error message below.
    missingId: {
      id = R.id.ClChannelLogo;
      ConstraintLayout ClChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ClChannelLogo == null) {
        break missingId;
      }

      id = R.id.clSelectionsPublisher;
      LinearLayout clSelectionsPublisher = ViewBindings.findChildViewById(rootView, id);
      if (clSelectionsPublisher == null) {
        break missingId;
      }

      id = R.id.dropdownPublisher;
      ImageView dropdownPublisher = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPublisher == null) {
        break missingId;
      }

      id = R.id.favoriteButtonChip;
      Chip favoriteButtonChip = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButtonChip == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      id = R.id.guideLine;
      // No null check here, so an absent guideline is stored as null instead of aborting the bind.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.headerListPublisher;
      RecyclerView headerListPublisher = ViewBindings.findChildViewById(rootView, id);
      if (headerListPublisher == null) {
        break missingId;
      }

      id = R.id.nestedGroupLabelPublisher;
      AppCompatTextView nestedGroupLabelPublisher = ViewBindings.findChildViewById(rootView, id);
      if (nestedGroupLabelPublisher == null) {
        break missingId;
      }

      id = R.id.publisherGroupListPublisher;
      RecyclerView publisherGroupListPublisher = ViewBindings.findChildViewById(rootView, id);
      if (publisherGroupListPublisher == null) {
        break missingId;
      }

      id = R.id.publisherStationCallSign;
      MaterialTextView publisherStationCallSign = ViewBindings.findChildViewById(rootView, id);
      if (publisherStationCallSign == null) {
        break missingId;
      }

      id = R.id.publisherStationDescription;
      AppCompatTextView publisherStationDescription = ViewBindings.findChildViewById(rootView, id);
      if (publisherStationDescription == null) {
        break missingId;
      }

      id = R.id.publisherStationLocation;
      MaterialTextView publisherStationLocation = ViewBindings.findChildViewById(rootView, id);
      if (publisherStationLocation == null) {
        break missingId;
      }

      id = R.id.publisherStationLogo;
      ImageView publisherStationLogo = ViewBindings.findChildViewById(rootView, id);
      if (publisherStationLogo == null) {
        break missingId;
      }

      id = R.id.stationPosterImage;
      ImageView stationPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (stationPosterImage == null) {
        break missingId;
      }

      id = R.id.txtSelectedCategoryNamePublisher;
      AppCompatTextView txtSelectedCategoryNamePublisher = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCategoryNamePublisher == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it only runs once all required
      // lookups have succeeded.
      return new ItemStationInfoCardBinding((ConstraintLayout) rootView, ClChannelLogo,
          clSelectionsPublisher, dropdownPublisher, favoriteButtonChip, guideLine,
          headerListPublisher, nestedGroupLabelPublisher, publisherGroupListPublisher,
          publisherStationCallSign, publisherStationDescription, publisherStationLocation,
          publisherStationLogo, stationPosterImage, txtSelectedCategoryNamePublisher);
    }
    // Reached only via break. For example, if dropdownPublisher is absent, the first two lookups
    // succeed, id is R.id.dropdownPublisher, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
