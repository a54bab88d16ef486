/*
 * Holds the views of the login dialog layout, with a FrameLayout root, a container and two text
 * entries for logging in or out and for managing the account. The inflate overloads load
 * dialog_login and delegate to bind. bind looks up the three children in turn and constructs the
 * object only when all exist; the first missing one ends the lookup with a NullPointerException
 * naming its id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class DialogLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView tvLoginLogout;

  @NonNull
  public final TextView tvManageAccount;

  private DialogLoginBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDialog,
      @NonNull TextView tvLoginLogout, @NonNull TextView tvManageAccount) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.tvLoginLogout = tvLoginLogout;
    this.tvManageAccount = tvManageAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout parameters from that parent;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block with id still set sends control to the error path below, so the
    // reported id is always the lookup that just failed.
    missingId: {
      id = R.id.llDialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tvLoginLogout;
      TextView tvLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLogout == null) {
        break missingId;
      }

      id = R.id.tvManageAccount;
      TextView tvManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvManageAccount == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a FrameLayout
      // or construction fails with ClassCastException.
      return new DialogLoginBinding((FrameLayout) rootView, llDialog, tvLoginLogout,
          tvManageAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
