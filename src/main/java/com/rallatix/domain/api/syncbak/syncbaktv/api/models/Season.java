/*
 * Model of one season of a show for lists: it carries its episodes, show and licensee details, and
 * builds three image URLs from imageGuid the same way Episode does. Fields are final except the
 * images array; its list id comes from seasonId and it matches other items only by identity.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.rallatix.utils.adapter.model.DisplayableItem;

import java.util.Arrays;

public final class Season implements ImageProvider, DisplayableItem {

  /**
   * Sizes picked by index 0 to 2 in the image getters, small to large.
   */
  private static final String[] IMAGE_SIZES = {"200x112.jpg", "400x224.jpg", "560x315.jpg"};

  public final int seasonId;
  public final String seasonName;
  public final int seasonNumber;
  public final Episode[] episodes;
  public final String imageGuid;
  public Image[] images;
  public final String description;
  public final String name;
  public final int seasonCount;
  public final int episodeCount;
  public final int showId;
  public final Licensee licensee;
  public final boolean isFavorite;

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
   * "AB-CD-EF" becomes "ab/cdef"; null gives an empty fragment, and fewer than two characters left
   * after dropping hyphens makes substring throw.
   */
  protected String getImageFragmentPath() {
    if (imageGuid == null) {
      return "";
    }
    String noHyphen = imageGuid.replace("-", "");
    return String.format("%s/%s", noHyphen.substring(0, 2), noHyphen.substring(2)).toLowerCase();
  }

  /**
   * Stores every argument by reference, including the episodes and images arrays, without checks.
   */
  public Season(int seasonId, String seasonName, int seasonNumber, Episode[] episodes,
      String imageGuid, Image[] images, String description, String name, int seasonCount,
      int episodeCount,
      int showId, Licensee licensee, boolean isFavorite) {
    this.seasonId = seasonId;
    this.seasonName = seasonName;
    this.seasonNumber = seasonNumber;
    this.episodes = episodes;
    this.imageGuid = imageGuid;
    this.images = images;
    this.description = description;
    this.name = name;
    this.seasonCount = seasonCount;
    this.episodeCount = episodeCount;
    this.showId = showId;
    this.licensee = licensee;
    this.isFavorite = isFavorite;
  }

  /**
   * Prints the id, name, number and image guid plus each episode through Arrays.toString, which
   * calls every Episode's own toString.
   */
  @Override public String toString() {
    return "Season{" +
        "seasonId=" + seasonId +
        ", seasonName='" + seasonName + '\'' +
        ", seasonNumber=" + seasonNumber +
        ", episodes=" + Arrays.toString(episodes) +
        ", imageGuid='" + imageGuid + '\'' +
        '}';
  }

  @Override public String getId() {
    return String.valueOf(seasonId);
  }

  /**
   * Reference comparison: a new Season with equal fields is not the same item.
   */
  @Override public boolean isSameAs(DisplayableItem item) {
    return this == item;
  }

  @Override public Object getChangePayload(DisplayableItem item) {
    return null;
  }
}
