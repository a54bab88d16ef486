/*
 * Binds the item_lc_preference_list layout, a ConstraintLayout root with a checkbox and a text
 * label. inflate creates the tree without attaching it inside the inflater, optionally adds it to
 * the parent, then calls bind. bind finds the checkbox and then the label by id, and returns a
 * binding only when both exist.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ItemLcPreferenceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox lcItemCheckBox;

  @NonNull
  public final AppCompatTextView lcItemLabel;

  private ItemLcPreferenceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox lcItemCheckBox, @NonNull AppCompatTextView lcItemLabel) {
    this.rootView = rootView;
    this.lcItemCheckBox = lcItemCheckBox;
    this.lcItemLabel = lcItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLcPreferenceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, giving a detached root whose layout params are not
    // set by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLcPreferenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lc_preference_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLcPreferenceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lcItemCheckBox;
      CheckBox lcItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lcItemCheckBox == null) {
        break missingId;
      }

      id = R.id.lcItemLabel;
      AppCompatTextView lcItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (lcItemLabel == null) {
        break missingId;
      }

      return new ItemLcPreferenceListBinding((ConstraintLayout) rootView, lcItemCheckBox,
          lcItemLabel);
    }
    // Reached only via break. id holds R.id.lcItemCheckBox when the checkbox was missing, or
    // R.id.lcItemLabel when only the label was, and getResourceName turns it into the readable
    // name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
