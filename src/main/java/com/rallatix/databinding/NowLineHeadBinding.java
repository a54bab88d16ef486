/*
 * Binds the now_line_head layout, whose root is itself the only view of interest. The root and
 * nowLineHead therefore refer to the same object, and bind does no id lookup at all.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallatix.R;

public final class NowLineHeadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View nowLineHead;

  private NowLineHeadBinding(@NonNull View rootView, @NonNull View nowLineHead) {
    this.rootView = rootView;
    this.nowLineHead = nowLineHead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NowLineHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowLineHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.now_line_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowLineHeadBinding bind(@NonNull View rootView) {
    // The only check bind makes; a null root fails immediately with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed twice, so getRoot() and nowLineHead always return one object.
    return new NowLineHeadBinding(rootView, rootView);
  }
}
