/*
 * Wraps the activity_live_event layout, whose FrameLayout root holds an event detail screen: app
 * bar, poster, title, date, description, countdown, action and share buttons, guidelines and a
 * progress bar. inflate creates the view tree and hands it to bind, which resolves every child by
 * id in a fixed order and builds the binding in one constructor call. Two children are included
 * layouts, so bind wraps them with AppBarBinding and LayoutItemCounterBinding and stores those
 * nested bindings rather than raw views. Any missing view aborts with an exception naming it.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

public final class ActivityLiveEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included app bar layout, created by AppBarBinding.bind on the view
   * found under R.id.appBar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialButton eventDetailActionButton;

  @NonNull
  public final ConstraintLayout eventDetailContainer;

  /**
   * Nested binding for the included countdown layout, not the raw view found under
   * R.id.event_detail_count_down.
   */
  @NonNull
  public final LayoutItemCounterBinding eventDetailCountDown;

  @NonNull
  public final AppCompatTextView eventDetailDate;

  @NonNull
  public final AppCompatTextView eventDetailDescription;

  @NonNull
  public final Guideline eventDetailEndGuideline;

  @NonNull
  public final ImageView eventDetailPosterImage;

  @NonNull
  public final ImageButton eventDetailShareButton;

  @NonNull
  public final Guideline eventDetailStartGuideline;

  @NonNull
  public final AppCompatTextView eventDetailTitle;

  @NonNull
  public final ConstraintLayout eventsRootContainer;

  /**
   * Same object as rootView and getRoot(); it comes from a cast, not a lookup.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final Guideline marqueeBottomGuideline;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter after
   * checking it.
   */
  private ActivityLiveEventBinding(@NonNull FrameLayout rootView, @NonNull AppBarBinding appBar,
      @NonNull MaterialButton eventDetailActionButton,
      @NonNull ConstraintLayout eventDetailContainer,
      @NonNull LayoutItemCounterBinding eventDetailCountDown,
      @NonNull AppCompatTextView eventDetailDate, @NonNull AppCompatTextView eventDetailDescription,
      @NonNull Guideline eventDetailEndGuideline, @NonNull ImageView eventDetailPosterImage,
      @NonNull ImageButton eventDetailShareButton, @NonNull Guideline eventDetailStartGuideline,
      @NonNull AppCompatTextView eventDetailTitle,
      @NonNull ConstraintLayout eventsRootContainer, @NonNull FrameLayout flRoot,
      @NonNull Guideline marqueeBottomGuideline, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.eventDetailActionButton = eventDetailActionButton;
    this.eventDetailContainer = eventDetailContainer;
    this.eventDetailCountDown = eventDetailCountDown;
    this.eventDetailDate = eventDetailDate;
    this.eventDetailDescription = eventDetailDescription;
    this.eventDetailEndGuideline = eventDetailEndGuideline;
    this.eventDetailPosterImage = eventDetailPosterImage;
    this.eventDetailShareButton = eventDetailShareButton;
    this.eventDetailStartGuideline = eventDetailStartGuideline;
    this.eventDetailTitle = eventDetailTitle;
    this.eventsRootContainer = eventsRootContainer;
    this.flRoot = flRoot;
    this.marqueeBottomGuideline = marqueeBottomGuideline;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given parent for layout params but told not to attach, so it returns this
    // layout's FrameLayout root rather than parent; the addView below then attaches it, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if event_detail_date is absent, the four lookups before it succeed and id is
    // R.id.event_detail_date when control reaches the throw.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included layout's own bind runs here, before the remaining lookups, on the view found
      // by id.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.event_detail_action_button;
      MaterialButton eventDetailActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailActionButton == null) {
        break missingId;
      }

      id = R.id.event_detail_container;
      ConstraintLayout eventDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailContainer == null) {
        break missingId;
      }

      id = R.id.event_detail_count_down;
      View eventDetailCountDown = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailCountDown == null) {
        break missingId;
      }
      LayoutItemCounterBinding binding_eventDetailCountDown = LayoutItemCounterBinding.bind(eventDetailCountDown);

      id = R.id.event_detail_date;
      AppCompatTextView eventDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDate == null) {
        break missingId;
      }

      id = R.id.event_detail_description;
      AppCompatTextView eventDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailDescription == null) {
        break missingId;
      }

      id = R.id.event_detail_end_guideline;
      Guideline eventDetailEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailEndGuideline == null) {
        break missingId;
      }

      id = R.id.event_detail_poster_image;
      ImageView eventDetailPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailPosterImage == null) {
        break missingId;
      }

      id = R.id.eventDetailShareButton;
      ImageButton eventDetailShareButton = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailShareButton == null) {
        break missingId;
      }

      id = R.id.event_detail_start_guideline;
      Guideline eventDetailStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailStartGuideline == null) {
        break missingId;
      }

      id = R.id.event_detail_title;
      AppCompatTextView eventDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTitle == null) {
        break missingId;
      }

      id = R.id.events_root_container;
      ConstraintLayout eventsRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsRootContainer == null) {
        break missingId;
      }

      // Cast of the root itself; it throws ClassCastException if the root is not a FrameLayout,
      // and sets no id, so it cannot cause the missingId exit.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.marquee_bottom_guideline;
      Guideline marqueeBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marqueeBottomGuideline == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as flRoot, so both fields reference one
      // FrameLayout.
      return new ActivityLiveEventBinding((FrameLayout) rootView, binding_appBar,
          eventDetailActionButton, eventDetailContainer, binding_eventDetailCountDown,
          eventDetailDate, eventDetailDescription, eventDetailEndGuideline, eventDetailPosterImage,
          eventDetailShareButton, eventDetailStartGuideline, eventDetailTitle, eventsRootContainer,
          flRoot, marqueeBottomGuideline, progress);
    }
    // Turns the recorded int id into a resource name of the form package:id/entry so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
