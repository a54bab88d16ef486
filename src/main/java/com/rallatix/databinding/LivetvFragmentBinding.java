/*
 * Wraps the livetv_fragment layout around an EPGView grid and its surrounding controls: a
 * back-to-now button, a category selector with dropdown, a progress bar, an overlay, a divider, a
 * ConstraintLayout Group and a now indicator. bind resolves each child by id in order and throws
 * on the first one missing. The nowLineBar child is not stored as a raw view. bind hands it on to
 * EpgLineBarBinding.bind, and the resulting nested binding is kept, so its children are reached
 * through that object. Inflation and binding always go through bind.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sgerges.epgview.core.EPGView;
import com.rallatix.R;

public final class LivetvFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackToNow;

  @NonNull
  public final ConstraintLayout clSelections;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final AppCompatTextView epgNowIndicator;

  /**
   * Typed as plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View epgOverlay;

  @NonNull
  public final EPGView epgView;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to all the views it references.
   */
  @NonNull
  public final Group grpEpg;

  /**
   * Nested binding rather than a View; getRoot on it gives back the included view found under
   * nowLineBar.
   */
  @NonNull
  public final EpgLineBarBinding nowLineBar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView txtSelectedCategoryName;

  @NonNull
  public final View viewDevider;

  private LivetvFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackToNow, @NonNull ConstraintLayout clSelections,
      @NonNull ImageView dropdown, @NonNull AppCompatTextView epgNowIndicator,
      @NonNull View epgOverlay, @NonNull EPGView epgView, @NonNull Group grpEpg,
      @NonNull EpgLineBarBinding nowLineBar, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView txtSelectedCategoryName, @NonNull View viewDevider) {
    this.rootView = rootView;
    this.btnBackToNow = btnBackToNow;
    this.clSelections = clSelections;
    this.dropdown = dropdown;
    this.epgNowIndicator = epgNowIndicator;
    this.epgOverlay = epgOverlay;
    this.epgView = epgView;
    this.grpEpg = grpEpg;
    this.nowLineBar = nowLineBar;
    this.progress = progress;
    this.txtSelectedCategoryName = txtSelectedCategoryName;
    this.viewDevider = viewDevider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivetvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root stays the ConstraintLayout that bind casts. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.livetv_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetvFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are missing; btnBackToNow is
    // checked first.
    missingId: {
      id = R.id.btnBackToNow;
      ImageView btnBackToNow = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToNow == null) {
        break missingId;
      }

      id = R.id.clSelections;
      ConstraintLayout clSelections = ViewBindings.findChildViewById(rootView, id);
      if (clSelections == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.epg_now_indicator;
      AppCompatTextView epgNowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (epgNowIndicator == null) {
        break missingId;
      }

      id = R.id.epgOverlay;
      View epgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (epgOverlay == null) {
        break missingId;
      }

      id = R.id.epg_view;
      EPGView epgView = ViewBindings.findChildViewById(rootView, id);
      if (epgView == null) {
        break missingId;
      }

      id = R.id.grpEpg;
      Group grpEpg = ViewBindings.findChildViewById(rootView, id);
      if (grpEpg == null) {
        break missingId;
      }

      id = R.id.nowLineBar;
      View nowLineBar = ViewBindings.findChildViewById(rootView, id);
      if (nowLineBar == null) {
        break missingId;
      }
      // The nested bind runs before progress, txtSelectedCategoryName and viewDevider are checked,
      // so anything it throws surfaces ahead of a missing-id error for those three.
      EpgLineBarBinding binding_nowLineBar = EpgLineBarBinding.bind(nowLineBar);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txtSelectedCategoryName;
      AppCompatTextView txtSelectedCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCategoryName == null) {
        break missingId;
      }

      id = R.id.viewDevider;
      View viewDevider = ViewBindings.findChildViewById(rootView, id);
      if (viewDevider == null) {
        break missingId;
      }

      // Root is cast to ConstraintLayout only after all eleven lookups and the nested bind have
      // succeeded.
      return new LivetvFragmentBinding((ConstraintLayout) rootView, btnBackToNow, clSelections,
          dropdown, epgNowIndicator, epgOverlay, epgView, grpEpg, binding_nowLineBar, progress,
          txtSelectedCategoryName, viewDevider);
    }
    // Only the break path gets here. id names the first failed lookup, converted to a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
