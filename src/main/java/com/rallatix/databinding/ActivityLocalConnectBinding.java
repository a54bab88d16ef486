/*
 * Holds typed references to the views of the activity_local_connect layout, so callers can reach
 * them without repeated lookups. Either inflate overload inflates that layout and passes the tree
 * to bind. bind looks up all seventeen child views by id and only then builds the object through
 * the private constructor. A binding exists only when every lookup succeeded; otherwise bind
 * throws an exception that names the first missing id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

/**
 * Instances come only from bind, because the constructor is private; callers get one through
 * inflate or by binding a root view they already inflated.
 */
public final class ActivityLocalConnectBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is typed as FrameLayout because bind casts the root
   * view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contactUsAddress;

  @NonNull
  public final AppCompatTextView contactUsHeader;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Both lcChannelList and surveyList are bare RecyclerViews; this class sets no adapter or data
   * on either.
   */
  @NonNull
  public final RecyclerView lcChannelList;

  @NonNull
  public final ScrollView lcScrollContainer;

  @NonNull
  public final ConstraintLayout localConnectContent;

  @NonNull
  public final ContentLoadingProgressBar localConnectProgress;

  @NonNull
  public final LinearLayout submissionMessage;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView surveyHeader;

  @NonNull
  public final RecyclerView surveyList;

  @NonNull
  public final AppCompatTextView tvHeader1;

  @NonNull
  public final AppCompatTextView tvHeader2;

  @NonNull
  public final AppCompatTextView tvHeader3;

  @NonNull
  public final AppCompatTextView tvHeader4;

  @NonNull
  public final AppCompatTextView tvHeader5;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  /**
   * Stores each argument as given with no checks of its own; bind has already rejected every null
   * before calling it.
   */
  private ActivityLocalConnectBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contactUsAddress, @NonNull AppCompatTextView contactUsHeader,
      @NonNull ConstraintLayout headerContainer, @NonNull RecyclerView lcChannelList,
      @NonNull ScrollView lcScrollContainer, @NonNull ConstraintLayout localConnectContent,
      @NonNull ContentLoadingProgressBar localConnectProgress,
      @NonNull LinearLayout submissionMessage, @NonNull MaterialButton submitButton,
      @NonNull AppCompatTextView surveyHeader, @NonNull RecyclerView surveyList,
      @NonNull AppCompatTextView tvHeader1, @NonNull AppCompatTextView tvHeader2,
      @NonNull AppCompatTextView tvHeader3, @NonNull AppCompatTextView tvHeader4,
      @NonNull AppCompatTextView tvHeader5, @NonNull AppCompatTextView tvSubHeader) {
    this.rootView = rootView;
    this.contactUsAddress = contactUsAddress;
    this.contactUsHeader = contactUsHeader;
    this.headerContainer = headerContainer;
    this.lcChannelList = lcChannelList;
    this.lcScrollContainer = lcScrollContainer;
    this.localConnectContent = localConnectContent;
    this.localConnectProgress = localConnectProgress;
    this.submissionMessage = submissionMessage;
    this.submitButton = submitButton;
    this.surveyHeader = surveyHeader;
    this.surveyList = surveyList;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.tvHeader5 = tvHeader5;
    this.tvSubHeader = tvSubHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, so the root's own layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the attach is
    // done by the next step; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_local_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root may already be added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLocalConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id first, so a break leaves id holding the first view not
    // found, in the order listed; the return inside the block is reached only when all seventeen
    // lookups pass.
    missingId: {
      id = R.id.contactUsAddress;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when no view carries the id.
      AppCompatTextView contactUsAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactUsAddress == null) {
        break missingId;
      }

      id = R.id.contactUsHeader;
      AppCompatTextView contactUsHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactUsHeader == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.lcChannelList;
      RecyclerView lcChannelList = ViewBindings.findChildViewById(rootView, id);
      if (lcChannelList == null) {
        break missingId;
      }

      id = R.id.lcScrollContainer;
      ScrollView lcScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (lcScrollContainer == null) {
        break missingId;
      }

      id = R.id.localConnectContent;
      ConstraintLayout localConnectContent = ViewBindings.findChildViewById(rootView, id);
      if (localConnectContent == null) {
        break missingId;
      }

      id = R.id.localConnectProgress;
      ContentLoadingProgressBar localConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (localConnectProgress == null) {
        break missingId;
      }

      id = R.id.submissionMessage;
      LinearLayout submissionMessage = ViewBindings.findChildViewById(rootView, id);
      if (submissionMessage == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.surveyHeader;
      AppCompatTextView surveyHeader = ViewBindings.findChildViewById(rootView, id);
      if (surveyHeader == null) {
        break missingId;
      }

      id = R.id.surveyList;
      RecyclerView surveyList = ViewBindings.findChildViewById(rootView, id);
      if (surveyList == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      AppCompatTextView tvHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      AppCompatTextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      AppCompatTextView tvHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      id = R.id.tvHeader4;
      AppCompatTextView tvHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.tvHeader5;
      AppCompatTextView tvHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader5 == null) {
        break missingId;
      }

      id = R.id.tvSubHeader;
      AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has passed; a root of another type fails
      // here with ClassCastException, not with the missing-id error.
      return new ActivityLocalConnectBinding((FrameLayout) rootView, contactUsAddress,
          contactUsHeader, headerContainer, lcChannelList, lcScrollContainer, localConnectContent,
          localConnectProgress, submissionMessage, submitButton, surveyHeader, surveyList,
          tvHeader1, tvHeader2, tvHeader3, tvHeader4, tvHeader5, tvSubHeader);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if only
    // submitButton is absent, every earlier lookup passed, id is R.id.submitButton, and the
    // message ends with that name in package:id/submitButton form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
