/*
 * Binds fragment_setting, a FrameLayout root, into a holder with eighteen required children. Most
 * are AppCompatTextViews; the others are two plain divider Views, a FragmentContainerView and a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * every child by id in a fixed order and either returns a fully populated holder or throws for the
 * first id that is absent. Instances come only from bind, through the private constructor.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView aboutTextView;

  @NonNull
  public final AppCompatTextView caOptOut;

  @NonNull
  public final AppCompatTextView caPrivacy;

  @NonNull
  public final AppCompatTextView chooseEnvironment;

  @NonNull
  public final AppCompatTextView chooseLocation;

  @NonNull
  public final AppCompatTextView closeDemoSettingsButton;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final AppCompatTextView demoTextView;

  /**
   * Typed as plain View, so any kind of view carrying this id is accepted.
   */
  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  /**
   * Binding only resolves this container view; nothing here places a fragment inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout localConnect;

  @NonNull
  public final AppCompatTextView market;

  @NonNull
  public final AppCompatTextView privacy;

  @NonNull
  public final AppCompatTextView resetRecents;

  @NonNull
  public final AppCompatTextView supportTextView;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final AppCompatTextView version;

  /**
   * The parameters repeat the field order. Many share the type AppCompatTextView, so two of them
   * swapped at a call would still compile and bind the wrong views.
   */
  private FragmentSettingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView aboutTextView, @NonNull AppCompatTextView caOptOut,
      @NonNull AppCompatTextView caPrivacy, @NonNull AppCompatTextView chooseEnvironment,
      @NonNull AppCompatTextView chooseLocation,
      @NonNull AppCompatTextView closeDemoSettingsButton, @NonNull AppCompatTextView contactUs,
      @NonNull AppCompatTextView demoTextView, @NonNull View div1, @NonNull View div2,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout localConnect,
      @NonNull AppCompatTextView market, @NonNull AppCompatTextView privacy,
      @NonNull AppCompatTextView resetRecents, @NonNull AppCompatTextView supportTextView,
      @NonNull AppCompatTextView terms, @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.aboutTextView = aboutTextView;
    this.caOptOut = caOptOut;
    this.caPrivacy = caPrivacy;
    this.chooseEnvironment = chooseEnvironment;
    this.chooseLocation = chooseLocation;
    this.closeDemoSettingsButton = closeDemoSettingsButton;
    this.contactUs = contactUs;
    this.demoTextView = demoTextView;
    this.div1 = div1;
    this.div2 = div2;
    this.fragmentContainer = fragmentContainer;
    this.localConnect = localConnect;
    this.market = market;
    this.privacy = privacy;
    this.resetRecents = resetRecents;
    this.supportTextView = supportTextView;
    this.terms = terms;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params. addView then
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run top to bottom and stop at the first absent id. Example: if every text view up to
    // demoTextView resolves but div1 does not, id is R.id.div1 at the break. The message then
    // names div1, even if later ids are missing too.
    missingId: {
      id = R.id.aboutTextView;
      // The generic lookup casts on assignment. A view with this id that is not an
      // AppCompatTextView throws ClassCastException here instead of reaching the missing-id path.
      AppCompatTextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.caOptOut;
      AppCompatTextView caOptOut = ViewBindings.findChildViewById(rootView, id);
      if (caOptOut == null) {
        break missingId;
      }

      id = R.id.caPrivacy;
      AppCompatTextView caPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (caPrivacy == null) {
        break missingId;
      }

      id = R.id.chooseEnvironment;
      AppCompatTextView chooseEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (chooseEnvironment == null) {
        break missingId;
      }

      id = R.id.chooseLocation;
      AppCompatTextView chooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocation == null) {
        break missingId;
      }

      id = R.id.closeDemoSettingsButton;
      AppCompatTextView closeDemoSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDemoSettingsButton == null) {
        break missingId;
      }

      id = R.id.contactUs;
      AppCompatTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.demoTextView;
      AppCompatTextView demoTextView = ViewBindings.findChildViewById(rootView, id);
      if (demoTextView == null) {
        break missingId;
      }

      id = R.id.div1;
      // Because the local is a plain View, this step can fail only on absence, never on type.
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      // Same rule as the text views: a view with this id of another class throws
      // ClassCastException rather than counting as missing.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.localConnect;
      // The local is typed as LinearLayout, so a subclass of LinearLayout passes and an unrelated
      // ViewGroup throws ClassCastException.
      LinearLayout localConnect = ViewBindings.findChildViewById(rootView, id);
      if (localConnect == null) {
        break missingId;
      }

      id = R.id.market;
      AppCompatTextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.privacy;
      AppCompatTextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.resetRecents;
      AppCompatTextView resetRecents = ViewBindings.findChildViewById(rootView, id);
      if (resetRecents == null) {
        break missingId;
      }

      id = R.id.supportTextView;
      AppCompatTextView supportTextView = ViewBindings.findChildViewById(rootView, id);
      if (supportTextView == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All eighteen children were found before this line. The argument order must line up with
      // the constructor's parameter order, and the root cast throws if the layout's root is not a
      // FrameLayout.
      return new FragmentSettingBinding((FrameLayout) rootView, aboutTextView, caOptOut, caPrivacy,
          chooseEnvironment, chooseLocation, closeDemoSettingsButton, contactUs, demoTextView, div1,
          div2, fragmentContainer, localConnect, market, privacy, resetRecents, supportTextView,
          terms, version);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
