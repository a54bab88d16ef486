/*
 * Binds weblink_fragment: a FrameLayout root holding an opt-out switch, a progress bar, a
 * ScrollView and a WebView. bind resolves the four children in order, stops at the first one
 * absent and throws with its resource name, so a built holder has every field set. The root is
 * exposed twice, through getRoot and through flRoot, and both are the same object.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallatix.R;

public final class WeblinkFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final SwitchMaterial optOutSwitch;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView webLinkActivityRoot;

  @NonNull
  public final WebView webView;

  private WeblinkFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull SwitchMaterial optOutSwitch, @NonNull ProgressBar progress,
      @NonNull ScrollView webLinkActivityRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.optOutSwitch = optOutSwitch;
    this.progress = progress;
    this.webLinkActivityRoot = webLinkActivityRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeblinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeblinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToParent false returns the layout root itself, which is what bind needs.
    // Attaching afterwards through addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.weblink_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeblinkFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flRoot is the root cast, not a looked-up child. The cast runs first, so a root that is not
      // a FrameLayout throws ClassCastException before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;
      id = R.id.optOutSwitch;
      SwitchMaterial optOutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optOutSwitch == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webLinkActivityRoot;
      ScrollView webLinkActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (webLinkActivityRoot == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WeblinkFragmentBinding((FrameLayout) rootView, flRoot, optOutSwitch, progress,
          webLinkActivityRoot, webView);
    }
    // Only a break reaches here. For example, with the switch and progress present but no
    // ScrollView, id is R.id.webLinkActivityRoot and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
