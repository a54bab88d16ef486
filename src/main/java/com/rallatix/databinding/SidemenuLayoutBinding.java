/*
 * Binds sidemenu_layout: a ConstraintLayout root holding a login button, close and profile images,
 * two LinearLayout groups, a menu RecyclerView, name, email and login text views, and a divider
 * view. bind resolves the ten children one after another in a fixed order, and the first null
 * result aborts the whole bind, so a holder is only built with all ten present. Callers reach the
 * tree through the public final fields and through getRoot, which returns the root passed to bind.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

public final class SidemenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserProfileIC;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private SidemenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull ImageView ivClose, @NonNull ImageView ivUserProfileIC,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llMenu, @NonNull RecyclerView rvMenu,
      @NonNull TextView tvEmail, @NonNull TextView tvLogin, @NonNull TextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.ivUserProfileIC = ivUserProfileIC;
    this.llLogin = llLogin;
    this.llMenu = llMenu;
    this.rvMenu = rvMenu;
    this.tvEmail = tvEmail;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidemenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens separately so that the
    // inflated root, not parent, reaches bind, and a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.sidemenu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidemenuLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the first missing child.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // viewLine is fetched as a plain View, so a view of any type carrying that id passes the
      // check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups, so a missing child is reported before a wrong
      // root type would throw ClassCastException.
      return new SidemenuLayoutBinding((ConstraintLayout) rootView, btnLogin, ivClose,
          ivUserProfileIC, llLogin, llMenu, rvMenu, tvEmail, tvLogin, tvName, viewLine);
    }
    // For example, if btnLogin and ivClose are found but ivUserProfileIC is not, id equals
    // R.id.ivUserProfileIC and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
