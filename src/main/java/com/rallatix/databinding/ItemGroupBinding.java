/*
 * Binds the item_group layout: a LinearLayout root containing a label and a nested RecyclerView.
 * The binding only holds references; the RecyclerView's adapter and layout manager are not set
 * here and are left for the caller. bind looks up the label, then the list, and throws naming the
 * first missing id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nestedGroupLabel;

  @NonNull
  public final RecyclerView nestedGroupList;

  private ItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView nestedGroupLabel, @NonNull RecyclerView nestedGroupList) {
    this.rootView = rootView;
    this.nestedGroupLabel = nestedGroupLabel;
    this.nestedGroupList = nestedGroupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false. The optional attach happens through
    // addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nestedGroupLabel;
      AppCompatTextView nestedGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (nestedGroupLabel == null) {
        break missingId;
      }

      // If the label was found but the list was not, id is R.id.nestedGroupList when the block is
      // left, so the error names the list.
      id = R.id.nestedGroupList;
      RecyclerView nestedGroupList = ViewBindings.findChildViewById(rootView, id);
      if (nestedGroupList == null) {
        break missingId;
      }

      return new ItemGroupBinding((LinearLayout) rootView, nestedGroupLabel, nestedGroupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
