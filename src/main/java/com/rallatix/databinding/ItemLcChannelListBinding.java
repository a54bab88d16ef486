/*
 * Binds item_lc_channel_list, a layout whose root is itself the ImageView, so there are no child
 * lookups. bind checks the root for null, casts it, and uses the same object as both the root and
 * itemLogo.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallatix.R;

public final class ItemLcChannelListBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemLogo;

  private ItemLcChannelListBinding(@NonNull ImageView rootView, @NonNull ImageView itemLogo) {
    this.rootView = rootView;
    this.itemLogo = itemLogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLcChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLcChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lc_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLcChannelListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemLogo and rootView refer to one view, so changes made through either are seen through the
    // other. A root that is not an ImageView makes this cast throw ClassCastException.
    ImageView itemLogo = (ImageView) rootView;

    return new ItemLcChannelListBinding((ImageView) rootView, itemLogo);
  }
}
