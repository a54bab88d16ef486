/*
 * Binds item_channel_trading_layout, a card whose root is a MaterialCardView, into a holder with
 * thirteen public view fields. Twelve of them are children looked up by id. The other,
 * cardViewBrowseChannelContainer, is the root card itself, so it is never searched for. Either
 * inflate overload ends in bind, which resolves the children in a fixed order and throws naming
 * the first absent id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rallatix.R;

public final class ItemChannelTradingLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ConstraintLayout Barrier is still a View with an id, so the layout must give it this id or
   * binding fails.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Always the same object as rootView: bind passes the cast root for this field, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final MaterialCardView cardViewBrowseChannelContainer;

  @NonNull
  public final ImageView cardViewChannelLogo;

  @NonNull
  public final AppCompatImageView cardViewChannelOverlay;

  @NonNull
  public final AppCompatTextView cardViewChannelTitle;

  @NonNull
  public final AppCompatTextView cardViewScheduleDes1;

  @NonNull
  public final AppCompatTextView cardViewScheduleDes2;

  @NonNull
  public final AppCompatTextView cardViewScheduleTime1;

  @NonNull
  public final AppCompatTextView cardViewScheduleTime2;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView txtChannelLocation;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBg1;

  private ItemChannelTradingLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrier, @NonNull MaterialCardView cardViewBrowseChannelContainer,
      @NonNull ImageView cardViewChannelLogo, @NonNull AppCompatImageView cardViewChannelOverlay,
      @NonNull AppCompatTextView cardViewChannelTitle,
      @NonNull AppCompatTextView cardViewScheduleDes1,
      @NonNull AppCompatTextView cardViewScheduleDes2,
      @NonNull AppCompatTextView cardViewScheduleTime1,
      @NonNull AppCompatTextView cardViewScheduleTime2, @NonNull View line,
      @NonNull AppCompatTextView txtChannelLocation, @NonNull View viewBg,
      @NonNull View viewBg1) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardViewBrowseChannelContainer = cardViewBrowseChannelContainer;
    this.cardViewChannelLogo = cardViewChannelLogo;
    this.cardViewChannelOverlay = cardViewChannelOverlay;
    this.cardViewChannelTitle = cardViewChannelTitle;
    this.cardViewScheduleDes1 = cardViewScheduleDes1;
    this.cardViewScheduleDes2 = cardViewScheduleDes2;
    this.cardViewScheduleTime1 = cardViewScheduleTime1;
    this.cardViewScheduleTime2 = cardViewScheduleTime2;
    this.line = line;
    this.txtChannelLocation = txtChannelLocation;
    this.viewBg = viewBg;
    this.viewBg1 = viewBg1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTradingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTradingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater; attaching is done by addView. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_channel_trading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTradingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order matters for error reporting. The barrier is checked, then the root is cast, then the
    // remaining ids are tried one by one. Example: with the barrier and logo present but the
    // overlay absent, id is R.id.card_view_channel_overlay at the break.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // No lookup is made for the container: the root itself is cast here. A missing barrier is
      // reported first. If the barrier is present, a root that is not a MaterialCardView throws
      // ClassCastException before any later child is checked.
      MaterialCardView viewBrowseChannelContainer = (MaterialCardView) rootView;

      id = R.id.card_view_channel_logo;
      // Typed as plain ImageView, unlike the overlay, so an AppCompatImageView or any other
      // ImageView subclass under this id is accepted.
      ImageView cardViewChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelLogo == null) {
        break missingId;
      }

      id = R.id.card_view_channel_overlay;
      AppCompatImageView cardViewChannelOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelOverlay == null) {
        break missingId;
      }

      id = R.id.card_view_channel_title;
      AppCompatTextView cardViewChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewChannelTitle == null) {
        break missingId;
      }

      id = R.id.card_view_schedule_des1;
      AppCompatTextView cardViewScheduleDes1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScheduleDes1 == null) {
        break missingId;
      }

      id = R.id.card_view_schedule_des2;
      AppCompatTextView cardViewScheduleDes2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScheduleDes2 == null) {
        break missingId;
      }

      id = R.id.card_view_schedule_time1;
      AppCompatTextView cardViewScheduleTime1 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScheduleTime1 == null) {
        break missingId;
      }

      id = R.id.card_view_schedule_time2;
      AppCompatTextView cardViewScheduleTime2 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewScheduleTime2 == null) {
        break missingId;
      }

      id = R.id.line;
      // line, viewBg and viewBg1 are plain Views, so their lookups fail only when the id is
      // absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txtChannelLocation;
      AppCompatTextView txtChannelLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelLocation == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewBg1;
      View viewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg1 == null) {
        break missingId;
      }

      // The first argument casts the same root again, and the next argument is that same root cast
      // earlier. Argument order must match the constructor's parameter order.
      return new ItemChannelTradingLayoutBinding((MaterialCardView) rootView, barrier,
          viewBrowseChannelContainer, cardViewChannelLogo, cardViewChannelOverlay,
          cardViewChannelTitle, cardViewScheduleDes1, cardViewScheduleDes2, cardViewScheduleTime1,
          cardViewScheduleTime2, line, txtChannelLocation, viewBg, viewBg1);
    }
    // id still holds the id whose lookup came back null, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
