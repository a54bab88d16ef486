/*
 * Binds show_category_item: a LinearLayout root with a dropdown ImageView and a text view for a
 * selected category name. bind checks the two children in order and throws with the name of the
 * first one not found; otherwise every field is non-null. clSelectionsPublisher is the root
 * itself, so getRoot and that field return the same view.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ShowCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clSelectionsPublisher;

  @NonNull
  public final ImageView dropdownPublisher;

  @NonNull
  public final AppCompatTextView txtSelectedCategoryNamePublisher;

  private ShowCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clSelectionsPublisher, @NonNull ImageView dropdownPublisher,
      @NonNull AppCompatTextView txtSelectedCategoryNamePublisher) {
    this.rootView = rootView;
    this.clSelectionsPublisher = clSelectionsPublisher;
    this.dropdownPublisher = dropdownPublisher;
    this.txtSelectedCategoryNamePublisher = txtSelectedCategoryNamePublisher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches by hand if
    // asked. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.show_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-id exception.
      LinearLayout clSelectionsPublisher = (LinearLayout) rootView;
      id = R.id.dropdownPublisher;
      ImageView dropdownPublisher = ViewBindings.findChildViewById(rootView, id);
      if (dropdownPublisher == null) {
        break missingId;
      }

      id = R.id.txtSelectedCategoryNamePublisher;
      AppCompatTextView txtSelectedCategoryNamePublisher = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCategoryNamePublisher == null) {
        break missingId;
      }

      return new ShowCategoryItemBinding((LinearLayout) rootView, clSelectionsPublisher,
          dropdownPublisher, txtSelectedCategoryNamePublisher);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // R.id.txtSelectedCategoryNamePublisher when only the dropdown was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
