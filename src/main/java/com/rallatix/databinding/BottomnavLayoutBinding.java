/*
 * Binds a bottom navigation layout that is inflated straight into a caller's container instead of
 * as a standalone root, so the container becomes the binding's root. Its one inflate overload
 * requires a parent, adds the layout's views to it, and then runs bind on that parent to find four
 * icons, four labels and five navigation entries by id. bind throws NullPointerException naming
 * the first id it cannot find. No cast is applied to the root, so any View works as long as it
 * contains every id.
 */
package com.rallatix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallatix.R;

public final class BottomnavLayoutBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate, or whatever view was given to bind; this class does not
   * create it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  /**
   * There are five navigation entries but only four icons and four labels, so the fields do not
   * pair up one to one by number.
   */
  @NonNull
  public final LinearLayout navigationFavorites;

  @NonNull
  public final LinearLayout navigationFlix;

  @NonNull
  public final LinearLayout navigationHome;

  @NonNull
  public final TextView navigationLabel1;

  @NonNull
  public final TextView navigationLabel2;

  @NonNull
  public final TextView navigationLabel3;

  @NonNull
  public final TextView navigationLabel4;

  @NonNull
  public final LinearLayout navigationLive;

  @NonNull
  public final LinearLayout navigationMore;

  private BottomnavLayoutBinding(@NonNull View rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull LinearLayout navigationFavorites, @NonNull LinearLayout navigationFlix,
      @NonNull LinearLayout navigationHome,
      @NonNull TextView navigationLabel1, @NonNull TextView navigationLabel2,
      @NonNull TextView navigationLabel3, @NonNull TextView navigationLabel4,
      @NonNull LinearLayout navigationLive, @NonNull LinearLayout navigationMore) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.navigationFavorites = navigationFavorites;
    this.navigationFlix = navigationFlix;
    this.navigationHome = navigationHome;
    this.navigationLabel1 = navigationLabel1;
    this.navigationLabel2 = navigationLabel2;
    this.navigationLabel3 = navigationLabel3;
    this.navigationLabel4 = navigationLabel4;
    this.navigationLive = navigationLive;
    this.navigationMore = navigationMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the layout always attaches, because the two-argument
   * LayoutInflater.inflate adds the views to a non-null root.
   */
  @NonNull
  public static BottomnavLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result is ignored because, with a non-null root, inflate returns parent itself, and bind
    // then searches parent.
    inflater.inflate(R.layout.bottomnav_layout, parent);
    // The lookups run over all of parent, not only over the views just added.
    return bind(parent);
  }

  @NonNull
  public static BottomnavLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in declaration order, icons first, so when several are missing the error
      // names the earliest one here.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      // These resource ids use underscores, such as navigation_favorites, while the fields are
      // camel case; renaming an id in the layout changes the R.id constant this line needs.
      id = R.id.navigation_favorites;
      LinearLayout navigationFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navigationFavorites == null) {
        break missingId;
      }

      id = R.id.navigation_flix;
      LinearLayout navigationFlix = ViewBindings.findChildViewById(rootView, id);
      if (navigationFlix == null) {
        break missingId;
      }

      id = R.id.navigation_home;
      LinearLayout navigationHome = ViewBindings.findChildViewById(rootView, id);
      if (navigationHome == null) {
        break missingId;
      }

      id = R.id.navigationLabel1;
      TextView navigationLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabel1 == null) {
        break missingId;
      }

      id = R.id.navigationLabel2;
      TextView navigationLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabel2 == null) {
        break missingId;
      }

      id = R.id.navigationLabel3;
      TextView navigationLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabel3 == null) {
        break missingId;
      }

      id = R.id.navigationLabel4;
      TextView navigationLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabel4 == null) {
        break missingId;
      }

      id = R.id.navigation_live;
      LinearLayout navigationLive = ViewBindings.findChildViewById(rootView, id);
      if (navigationLive == null) {
        break missingId;
      }

      id = R.id.navigation_more;
      LinearLayout navigationMore = ViewBindings.findChildViewById(rootView, id);
      if (navigationMore == null) {
        break missingId;
      }

      // rootView is passed uncast as a View, matching the field's type and getRoot's type.
      return new BottomnavLayoutBinding(rootView, icon1, icon2, icon3, icon4, navigationFavorites,
          navigationFlix, navigationHome, navigationLabel1, navigationLabel2, navigationLabel3, navigationLabel4,
          navigationLive, navigationMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
