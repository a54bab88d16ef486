/*
 * Binds the user profile screen's layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind, or a
 * caller passes an already inflated root to bind directly. bind looks up each required view by id
 * in a fixed order and builds the object only when every one is found; otherwise it throws, naming
 * the first missing id. The nested app bar is wrapped in its own AppBarBinding, so that binding's
 * checks run as part of this one. All fields are final and are set once in the private
 * constructor.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

/**
 * Instances come only from bind, because the constructor is private, so every field holds a view
 * found under the same root of one inflated layout.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * This is the same object as flRoot, because bind casts the root for both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child binding for the included app bar, built by AppBarBinding.bind on the view found under
   * this id, so its own views are reached as appBarLayout.toolbar and so on.
   */
  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDelAc;

  @NonNull
  public final MaterialButton btnLogOut;

  @NonNull
  public final MaterialButton btnResendVerification;

  @NonNull
  public final MaterialButton btnResetPass;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etUsername;

  /**
   * Not looked up by id: this is the root view itself, so it and getRoot refer to the same layout.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final ConstraintLayout ivRightIc;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivUserProfileIC;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ContentLoadingProgressBar loadProfileProgress;

  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtEmailError;

  @NonNull
  public final AppCompatTextView txtEmailNotVerifiedFor;

  @NonNull
  public final AppCompatTextView txtNameError;

  @NonNull
  public final AppCompatTextView txtProfileManagedBy;

  @NonNull
  public final AppCompatTextView txtUserName;

  @NonNull
  public final AppCompatTextView txtUserProfileTitle;

  /**
   * Only assigns; bind makes every null and type check before it calls this.
   */
  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnDelAc, @NonNull MaterialButton btnLogOut,
      @NonNull MaterialButton btnResendVerification, @NonNull MaterialButton btnResetPass,
      @NonNull MaterialButton btnSave, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etUsername, @NonNull ConstraintLayout flRoot,
      @NonNull ConstraintLayout ivRightIc, @NonNull ImageView ivUpload,
      @NonNull ImageView ivUserProfileIC, @NonNull LinearLayout llLogin,
      @NonNull ContentLoadingProgressBar loadProfileProgress, @NonNull ScrollView profileView,
      @NonNull TextView tvEmail, @NonNull TextView tvName, @NonNull AppCompatTextView txtEmail,
      @NonNull AppCompatTextView txtEmailError, @NonNull AppCompatTextView txtEmailNotVerifiedFor,
      @NonNull AppCompatTextView txtNameError, @NonNull AppCompatTextView txtProfileManagedBy,
      @NonNull AppCompatTextView txtUserName, @NonNull AppCompatTextView txtUserProfileTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnDelAc = btnDelAc;
    this.btnLogOut = btnLogOut;
    this.btnResendVerification = btnResendVerification;
    this.btnResetPass = btnResetPass;
    this.btnSave = btnSave;
    this.etName = etName;
    this.etUsername = etUsername;
    this.flRoot = flRoot;
    this.ivRightIc = ivRightIc;
    this.ivUpload = ivUpload;
    this.ivUserProfileIC = ivUserProfileIC;
    this.llLogin = llLogin;
    this.loadProfileProgress = loadProfileProgress;
    this.profileView = profileView;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.txtEmail = txtEmail;
    this.txtEmailError = txtEmailError;
    this.txtEmailNotVerifiedFor = txtEmailNotVerifiedFor;
    this.txtNameError = txtNameError;
    this.txtProfileManagedBy = txtProfileManagedBy;
    this.txtUserName = txtUserName;
    this.txtUserProfileTitle = txtUserProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout_ attributes from XML are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, while a given parent
    // still supplies layout params; any attaching is done below.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // If attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the earliest
      // one, starting with appBarLayout.
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind can itself throw for a view missing inside the app bar, with that inner id
      // in its message, before any later id here is checked.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.btnCancel;
      // findChildViewById takes its type from the variable, so a view with this id that is not a
      // MaterialButton fails with ClassCastException rather than returning null.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelAc;
      MaterialButton btnDelAc = ViewBindings.findChildViewById(rootView, id);
      if (btnDelAc == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      MaterialButton btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.btnResendVerification;
      MaterialButton btnResendVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnResendVerification == null) {
        break missingId;
      }

      id = R.id.btnResetPass;
      MaterialButton btnResetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPass == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etUsername;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root itself is the view; this value and the
      // cast passed to the constructor are the same object.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.ivRightIc;
      ConstraintLayout ivRightIc = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIc == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.ivUserProfileIC;
      ImageView ivUserProfileIC = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileIC == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.loadProfileProgress;
      ContentLoadingProgressBar loadProfileProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProfileProgress == null) {
        break missingId;
      }

      id = R.id.profileView;
      ScrollView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      AppCompatTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      AppCompatTextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      id = R.id.txtEmailNotVerifiedFor;
      AppCompatTextView txtEmailNotVerifiedFor = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailNotVerifiedFor == null) {
        break missingId;
      }

      id = R.id.txtNameError;
      AppCompatTextView txtNameError = ViewBindings.findChildViewById(rootView, id);
      if (txtNameError == null) {
        break missingId;
      }

      id = R.id.txtProfileManagedBy;
      AppCompatTextView txtProfileManagedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileManagedBy == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.txtUserProfileTitle;
      AppCompatTextView txtUserProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserProfileTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the arguments must follow the
      // constructor's parameter order, since neighbours often share a type and a swap would still
      // compile.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, binding_appBarLayout,
          btnCancel, btnDelAc, btnLogOut, btnResendVerification, btnResetPass, btnSave, etName,
          etUsername, flRoot, ivRightIc, ivUpload, ivUserProfileIC, llLogin, loadProfileProgress,
          profileView, tvEmail, tvName, txtEmail, txtEmailError, txtEmailNotVerifiedFor,
          txtNameError, txtProfileManagedBy, txtUserName, txtUserProfileTitle);
    }
    // getResourceName returns the package:type/entry form, for example "com.rallatix:id/btnCancel".
    // The message then reads "Missing required view with ID: com.rallatix:id/btnCancel".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing and callers need no catch;
    // the binding cannot be built without every listed view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
