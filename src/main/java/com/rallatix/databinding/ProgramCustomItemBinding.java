/*
 * Binds the program_custom_item layout: a LinearLayout root plus a channel number, a description
 * and a title text view. bind looks up the three children in order and fails fast on the first one
 * that is absent, so the constructor only ever receives non-null views. The root is exposed twice,
 * through getRoot and as cllEpgInfo, and both are the same object.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class ProgramCustomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cllEpgInfo;

  @NonNull
  public final TextView programChannelNo;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final AppCompatTextView programTitle;

  private ProgramCustomItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cllEpgInfo, @NonNull TextView programChannelNo,
      @NonNull TextView programDescription, @NonNull AppCompatTextView programTitle) {
    this.rootView = rootView;
    this.cllEpgInfo = cllEpgInfo;
    this.programChannelNo = programChannelNo;
    this.programDescription = programDescription;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramCustomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cllEpgInfo is the root view itself, not a child. The cast throws ClassCastException before
      // any lookup if bind is handed a root that is not a LinearLayout.
      LinearLayout cllEpgInfo = (LinearLayout) rootView;
      // id is set before each lookup so that, after a break, it still holds the id that came back
      // null. For example, a missing description leaves id at R.id.program_description for the
      // message below.
      id = R.id.program_channelNo;
      TextView programChannelNo = ViewBindings.findChildViewById(rootView, id);
      if (programChannelNo == null) {
        break missingId;
      }

      id = R.id.program_description;
      TextView programDescription = ViewBindings.findChildViewById(rootView, id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_title;
      AppCompatTextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      return new ProgramCustomItemBinding((LinearLayout) rootView, cllEpgInfo, programChannelNo,
          programDescription, programTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
