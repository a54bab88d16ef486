/*
 * Binds the item_marquee layout: a ConstraintLayout root with a MaterialButton, a text label and
 * an image. Both inflate overloads end in bind, which resolves the button, the label and the image
 * in that order. The first lookup that returns null ends the labeled block, and the method throws
 * with that view's id name instead of returning a partial binding.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.rallatix.R;

public final class ItemMarqueeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnMoreInfo;

  @NonNull
  public final AppCompatTextView itemLabel;

  @NonNull
  public final ImageView marqueeImage;

  private ItemMarqueeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnMoreInfo, @NonNull AppCompatTextView itemLabel,
      @NonNull ImageView marqueeImage) {
    this.rootView = rootView;
    this.btnMoreInfo = btnMoreInfo;
    this.itemLabel = itemLabel;
    this.marqueeImage = marqueeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the parent's layout params on the root.
    // addView below attaches it when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_marquee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarqueeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnMoreInfo;
      MaterialButton btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      AppCompatTextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // Checked last, so when both the button and the image are absent the error names the button,
      // not the image.
      id = R.id.marqueeImage;
      ImageView marqueeImage = ViewBindings.findChildViewById(rootView, id);
      if (marqueeImage == null) {
        break missingId;
      }

      // All three references are known to be non-null here, matching the @NonNull fields.
      return new ItemMarqueeBinding((ConstraintLayout) rootView, btnMoreInfo, itemLabel, marqueeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
