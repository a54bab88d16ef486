/*
 * Binds the activity_splash layout to seven view fields under a ConstraintLayout root. Six of them
 * are found by id; splashRoot is the root view itself, so the same object is held in both rootView
 * and splashRoot. inflate feeds bind, which throws and names the first missing id. The private
 * constructor is reached only after every lookup has passed.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.rallatix.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryLaunchButton;

  @NonNull
  public final AppCompatTextView splashCopyright;

  @NonNull
  public final ImageView splashLogo;

  /**
   * The same object as rootView; bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout splashRoot;

  /**
   * This is a MaterialTextView, while splashCopyright is an AppCompatTextView. findChildViewById
   * returns whatever type is asked for, so each declared type must match the layout's class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView splashStatusMessage;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout messageContainer, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton retryLaunchButton, @NonNull AppCompatTextView splashCopyright,
      @NonNull ImageView splashLogo, @NonNull ConstraintLayout splashRoot,
      @NonNull MaterialTextView splashStatusMessage) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.retryLaunchButton = retryLaunchButton;
    this.splashCopyright = splashCopyright;
    this.splashLogo = splashLogo;
    this.splashRoot = splashRoot;
    this.splashStatusMessage = splashStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; when attachToParent is
    // true, parent must be non-null, because the attach is done here by addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup except splashRoot first writes its id, so a break leaves id naming the first
    // missing view in the order listed.
    missingId: {
      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryLaunchButton;
      MaterialButton retryLaunchButton = ViewBindings.findChildViewById(rootView, id);
      if (retryLaunchButton == null) {
        break missingId;
      }

      id = R.id.splash_copyright;
      AppCompatTextView splashCopyright = ViewBindings.findChildViewById(rootView, id);
      if (splashCopyright == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // Takes the root itself, because findChildViewById only searches below rootView. This step
      // leaves id unchanged, so no missing-id message can name this view. If the root is not a
      // ConstraintLayout, it throws ClassCastException here, before splash_status_message is
      // checked.
      ConstraintLayout splashRoot = (ConstraintLayout) rootView;

      id = R.id.splash_status_message;
      MaterialTextView splashStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashStatusMessage == null) {
        break missingId;
      }

      // Passes the same cast root twice, once as rootView and once as splashRoot.
      return new ActivitySplashBinding((ConstraintLayout) rootView, messageContainer, progressBar,
          retryLaunchButton, splashCopyright, splashLogo, splashRoot, splashStatusMessage);
    }
    // For example, if only splash_status_message is missing, id still equals
    // R.id.splash_status_message when the block is left, because the splashRoot step wrote nothing
    // to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
