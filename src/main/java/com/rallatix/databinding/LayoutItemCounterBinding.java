/*
 * Wraps the layout_item_counter layout and holds nine text views. Eight of them come in
 * value/label pairs named for days, hours, minutes and seconds, and the ninth is a separate
 * eventStartsIn view. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves every view by id in declaration order and either returns a fully populated binding or
 * throws for the first id it cannot find. No field may be null, and the binding never changes
 * after construction.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

/**
 * Holds only view references; setting text or visibility on them is left entirely to callers.
 */
public final class LayoutItemCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView eventRemainingDays;

  @NonNull
  public final AppCompatTextView eventRemainingDaysLabel;

  @NonNull
  public final AppCompatTextView eventRemainingHours;

  @NonNull
  public final AppCompatTextView eventRemainingHoursLabel;

  @NonNull
  public final AppCompatTextView eventRemainingMinutes;

  @NonNull
  public final AppCompatTextView eventRemainingMinutesLabel;

  @NonNull
  public final AppCompatTextView eventRemainingSeconds;

  @NonNull
  public final AppCompatTextView eventRemainingSecondsLabel;

  @NonNull
  public final AppCompatTextView eventStartsIn;

  /**
   * Reached only from bind once all nine views are resolved, so every non-null annotation holds.
   */
  private LayoutItemCounterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView eventRemainingDays,
      @NonNull AppCompatTextView eventRemainingDaysLabel,
      @NonNull AppCompatTextView eventRemainingHours,
      @NonNull AppCompatTextView eventRemainingHoursLabel,
      @NonNull AppCompatTextView eventRemainingMinutes,
      @NonNull AppCompatTextView eventRemainingMinutesLabel,
      @NonNull AppCompatTextView eventRemainingSeconds,
      @NonNull AppCompatTextView eventRemainingSecondsLabel,
      @NonNull AppCompatTextView eventStartsIn) {
    this.rootView = rootView;
    this.eventRemainingDays = eventRemainingDays;
    this.eventRemainingDaysLabel = eventRemainingDaysLabel;
    this.eventRemainingHours = eventRemainingHours;
    this.eventRemainingHoursLabel = eventRemainingHoursLabel;
    this.eventRemainingMinutes = eventRemainingMinutes;
    this.eventRemainingMinutesLabel = eventRemainingMinutesLabel;
    this.eventRemainingSeconds = eventRemainingSeconds;
    this.eventRemainingSecondsLabel = eventRemainingSecondsLabel;
    this.eventStartsIn = eventStartsIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout's own ConstraintLayout, which bind later casts.
    // Attaching, if requested, happens separately on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCounterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first failure wins. For example, if
    // event_remaining_hours_label is absent, days, days label and hours resolve, then the break
    // leaves id set to that label's id.
    missingId: {
      id = R.id.event_remaining_days;
      AppCompatTextView eventRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingDays == null) {
        break missingId;
      }

      id = R.id.event_remaining_days_label;
      AppCompatTextView eventRemainingDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingDaysLabel == null) {
        break missingId;
      }

      id = R.id.event_remaining_hours;
      AppCompatTextView eventRemainingHours = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingHours == null) {
        break missingId;
      }

      id = R.id.event_remaining_hours_label;
      AppCompatTextView eventRemainingHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingHoursLabel == null) {
        break missingId;
      }

      id = R.id.event_remaining_minutes;
      AppCompatTextView eventRemainingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingMinutes == null) {
        break missingId;
      }

      id = R.id.event_remaining_minutes_label;
      AppCompatTextView eventRemainingMinutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingMinutesLabel == null) {
        break missingId;
      }

      id = R.id.event_remaining_seconds;
      AppCompatTextView eventRemainingSeconds = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingSeconds == null) {
        break missingId;
      }

      id = R.id.event_remaining_seconds_label;
      AppCompatTextView eventRemainingSecondsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventRemainingSecondsLabel == null) {
        break missingId;
      }

      id = R.id.event_starts_in;
      AppCompatTextView eventStartsIn = ViewBindings.findChildViewById(rootView, id);
      if (eventStartsIn == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout. A differently typed root throws
      // ClassCastException here, even though every child was found.
      return new LayoutItemCounterBinding((ConstraintLayout) rootView, eventRemainingDays,
          eventRemainingDaysLabel, eventRemainingHours, eventRemainingHoursLabel,
          eventRemainingMinutes, eventRemainingMinutesLabel, eventRemainingSeconds,
          eventRemainingSecondsLabel, eventStartsIn);
    }
    // The numeric id becomes its resource name, so the NullPointerException message reads "Missing
    // required view with ID: " followed by a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
