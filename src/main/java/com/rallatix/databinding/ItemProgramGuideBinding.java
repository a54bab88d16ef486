/*
 * Binds the item_program_guide layout, a ConstraintLayout root with eight required descendants
 * plus a field that refers back to the root itself. inflate builds and optionally attaches the
 * tree, then bind resolves each descendant by id in declaration order. It returns a binding only
 * if all are found, and otherwise throws naming the first missing id. The two image fields, two
 * alert indicators and four text fields give callers direct access to one program row without
 * repeated view searches.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ItemProgramGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveAlert;

  @NonNull
  public final LinearLayout programDataContainer;

  @NonNull
  public final MaterialTextView programDay;

  @NonNull
  public final MaterialTextView programDesc;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View programDiv;

  /**
   * The same object as rootView, exposed under its own name; bind does not look it up, it casts
   * the root.
   */
  @NonNull
  public final ConstraintLayout programItemRoot;

  @NonNull
  public final MaterialTextView programName;

  @NonNull
  public final MaterialTextView programTime;

  @NonNull
  public final ImageView replayAlert;

  private ItemProgramGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveAlert, @NonNull LinearLayout programDataContainer,
      @NonNull MaterialTextView programDay, @NonNull MaterialTextView programDesc,
      @NonNull View programDiv, @NonNull ConstraintLayout programItemRoot,
      @NonNull MaterialTextView programName, @NonNull MaterialTextView programTime,
      @NonNull ImageView replayAlert) {
    this.rootView = rootView;
    this.liveAlert = liveAlert;
    this.programDataContainer = programDataContainer;
    this.programDay = programDay;
    this.programDesc = programDesc;
    this.programDiv = programDiv;
    this.programItemRoot = programItemRoot;
    this.programName = programName;
    this.programTime = programTime;
    this.replayAlert = replayAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root even when a parent is given;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_program_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramGuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // On any null lookup control jumps past the return with id holding that view's id, e.g. a
    // missing programDesc stops here before programDiv is checked.
    missingId: {
      id = R.id.liveAlert;
      ImageView liveAlert = ViewBindings.findChildViewById(rootView, id);
      if (liveAlert == null) {
        break missingId;
      }

      id = R.id.programDataContainer;
      LinearLayout programDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (programDataContainer == null) {
        break missingId;
      }

      id = R.id.programDay;
      MaterialTextView programDay = ViewBindings.findChildViewById(rootView, id);
      if (programDay == null) {
        break missingId;
      }

      id = R.id.programDesc;
      MaterialTextView programDesc = ViewBindings.findChildViewById(rootView, id);
      if (programDesc == null) {
        break missingId;
      }

      id = R.id.programDiv;
      View programDiv = ViewBindings.findChildViewById(rootView, id);
      if (programDiv == null) {
        break missingId;
      }

      // No lookup and no id change here: the root doubles as programItemRoot, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout programItemRoot = (ConstraintLayout) rootView;

      id = R.id.programName;
      MaterialTextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.programTime;
      MaterialTextView programTime = ViewBindings.findChildViewById(rootView, id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.replayAlert;
      ImageView replayAlert = ViewBindings.findChildViewById(rootView, id);
      if (replayAlert == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; programItemRoot and rootView are the same
      // view.
      return new ItemProgramGuideBinding((ConstraintLayout) rootView, liveAlert,
          programDataContainer, programDay, programDesc, programDiv, programItemRoot, programName,
          programTime, replayAlert);
    }
    // Reports the failing lookup by resource name rather than by integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
