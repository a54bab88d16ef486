/*
 * Represents one playable episode for both list display and the player: it builds three image URLs
 * from imageGuid, formats its run time as text, and reports contentId as both the list id and the
 * media source id. The constructor sets every field once; only images and isFavorite can change
 * afterwards.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

import com.rallatix.player.DwidioMediaSource;
import com.rallatix.utils.adapter.model.DisplayableItem;

import java.util.Arrays;

public final class Episode implements DisplayableItem, ImageProvider, DwidioMediaSource.Media {

  /**
   * Small, medium and large file names, read by index 0, 1 and 2 in the three image getters; keep
   * them ordered small to large.
   */
  private static final String[] IMAGE_SIZES = {"200x112.jpg", "400x224.jpg", "560x315.jpg"};
  private static final String longDurationFormat = "%d hour %02d min";
  private static final String minShortDurationFormat = "%d min";
  private static final String shortDurationFormat = "%02d min";

  public final int contentId;
  public final int contentTypeId;
  public final String contentTitle;
  public final String description;
  public final int index;
  public final String contentIdentifier;
  public final float runTime;
  public final String showName;
  public final int advisoryFlags;
  public final String videoGuid;
  public final String url;
  public final String imageGuid;
  public Image[] images;
  public final String showdescription;
  public final String name;
  public final int seasonCount;
  public final int episodeCount;
  public final int showId;
  public final Licensee licensee;
  public final int currentSeasonNumber;
  public final int currentEpisodeNumber;
  public final String seasonName;
  public boolean isFavorite;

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
   * Turns imageGuid into a two-level path: hyphens are dropped, the first two characters become a
   * folder and the rest follows, all lower-cased, so "AB-CD-EF" becomes "ABCDEF", then "AB/CDEF",
   * then "ab/cdef".
   */
  protected String getImageFragmentPath() {
    // Null yields an empty fragment so the URL getters still return a string; a non-null guid with
    // fewer than two characters left after removing hyphens makes substring throw
    // StringIndexOutOfBoundsException.
    if (imageGuid == null) {
      return "";
    }
    String noHyphen = imageGuid.replace("-", "");
    return String.format("%s/%s", noHyphen.substring(0, 2), noHyphen.substring(2)).toLowerCase();
  }

 /**
  * Under a minute the raw float seconds are shown, so 45.0 reads "45.0 sec"; from 60 up the
  * seconds are truncated to whole minutes, so 150 gives "2 min" and 3599 gives "59 min", with no
  * hour part.
  */
 public String getFriendlyRuntime() {
    String friendlyRuntime = "";
    if (runTime < 60){
      friendlyRuntime += this.runTime + " sec" ;
    }
    else{
      int minutes = (int)(runTime / 60);
      friendlyRuntime += minutes + " min" ;
    }
    return friendlyRuntime;
  }

  /**
   * Stores every argument by reference, including the images array; isFavorite arrives as a
   * Boolean and is unboxed on assignment, so passing null throws NullPointerException.
   */
  public Episode(int contentId, int contentTypeId, String contentTitle, String description, int index,
      String contentIdentifier, float runTime, String showName, int advisoryFlags, String videoGuid,
      String url, String imageGuid, Image[] images, String showdescription,
      String name, int seasonCount, int episodeCount, int showId, Licensee licensee,
      int currentSeasonNumber, int currentEpisodeNumber, String seasonName, Boolean isFavorite) {
    this.contentId = contentId;
    this.contentTypeId = contentTypeId;
    this.contentTitle = contentTitle;
    this.description = description;
    this.index = index;
    this.contentIdentifier = contentIdentifier;
    this.runTime = runTime;
    this.showName = showName;
    this.advisoryFlags = advisoryFlags;
    this.videoGuid = videoGuid;
    this.url = url;
    this.imageGuid = imageGuid;
    this.images = images;
    this.showdescription = showdescription;
    this.name = name;
    this.seasonCount = seasonCount;
    this.episodeCount = episodeCount;
    this.showId = showId;
    this.licensee = licensee;
    this.currentSeasonNumber = currentSeasonNumber;
    this.currentEpisodeNumber = currentEpisodeNumber;
    this.seasonName = seasonName;
    this.isFavorite = isFavorite;
  }

  /**
   * Arrays.toString prints the image array's elements rather than its identity, and prints "null"
   * when images is null.
   */
  @Override public String toString() {
    return "Episode{" +
        "contentId=" + contentId +
        ", contentTypeId=" + contentTypeId +
        ", contentTitle='" + contentTitle + '\'' +
        ", description='" + description + '\'' +
        ", index=" + index +
        ", contentIdentifier='" + contentIdentifier + '\'' +
        ", runTime=" + runTime +
        ", showName='" + showName + '\'' +
        ", advisoryFlags=" + advisoryFlags +
        ", videoGuid='" + videoGuid + '\'' +
        ", url='" + url + '\'' +
        ", imageGuid='" + imageGuid + '\'' +
        ", images=" + Arrays.toString(images) +
        ", showdescription='" + showdescription + '\'' +
        ", name='" + name + '\'' +
        ", seasonCount=" + seasonCount +
        ", episodeCount=" + episodeCount +
        ", showId=" + showId +
        ", licensee=" + licensee +
        ", currentSeasonNumber=" + currentSeasonNumber +
        ", currentEpisodeNumber=" + currentEpisodeNumber +
        ", seasonName='" + seasonName + '\'' +
        ", isFavorite=" + isFavorite +
        '}';
  }

  @Override public String getId() {
    return String.valueOf(contentId);
  }

  /**
   * Compares by reference, so only the very same instance matches, even if another episode has
   * identical fields.
   */
  @Override public boolean isSameAs(DisplayableItem item) {
    return this == item;
  }

  @Override public Object getChangePayload(DisplayableItem item) {
    return null;
  }

  /**
   * Reuses contentId, so the player and the list refer to an episode by the same number.
   */
  @Override
  public int getMediaSourceId() {
    return contentId;
  }
}
