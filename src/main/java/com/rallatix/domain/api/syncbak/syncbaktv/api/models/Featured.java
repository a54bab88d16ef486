/*
 * Model of a featured marquee entry: it exposes three wide banner image URLs built from a private
 * imageGuid with the same two-level path rule as the other image providers, and keeps an untyped
 * data map exactly as the constructor received it.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import java.util.Map;

public final class Featured implements ImageProvider {

  /**
   * Banner renditions, small to large, picked by index 0, 1 and 2 in the getters.
   */
  private static final String[] IMAGE_SIZES = {"320x93.jpg", "640x186.jpg", "1136x330.jpg"};

  public final String marqueeId;
  public final String actionTitle;
  public final String actionLine;
  private final String imageGuid;
  public final Map<String, Object> data;

  @Override
  public String getSmallImageUrl() {
    return String.format("https://images.example/img/%s/%s", getImageFragmentPath(),
        IMAGE_SIZES[0]);
  }

  @Override
  public String getImageUrl() {
    return String.format("https://images.example/img/%s/%s", getImageFragmentPath(),
        IMAGE_SIZES[1]);
  }

  @Override
  public String getLargeImageUrl() {
    return String.format("https://images.example/img/%s/%s", getImageFragmentPath(),
        IMAGE_SIZES[2]);
  }

  /**
   * Null gives an empty fragment; fewer than two characters after hyphen removal makes substring
   * throw.
   */
  protected String getImageFragmentPath() {
    if (imageGuid == null) {
      return "";
    }
    String noHyphen = imageGuid.replace("-", "");
    return String.format("%s/%s", noHyphen.substring(0, 2), noHyphen.substring(2)).toLowerCase();
  }

  public Featured(String marqueeId, String actionTitle, String actionLine, String imageGuid, Map<String, Object> data) {
    this.marqueeId = marqueeId;
    this.actionTitle = actionTitle;
    this.actionLine = actionLine;
    this.imageGuid = imageGuid;
    this.data = data;
  }
}
