/*
 * Named, versioned list of Episode objects that also provides three image URLs from a private
 * imageGuid, using the same two-level path rule as Episode.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public final class Playlist implements ImageProvider {

  /**
   * The trailing comma is legal Java and adds no entry; there are still three sizes, with 640x360
   * as the large one.
   */
  private static final String[] IMAGE_SIZES = {"200x112.jpg", "400x224.jpg", "640x360.jpg",};

  private final String imageGuid;
  public final int id;
  public final String name;
  public final String description;
  public final int version;
  public final Episode[] contentList;

  public Playlist(String imageGuid, int id, String name, String description, int version, Episode[] contentList) {
    this.imageGuid = imageGuid;
    this.id = id;
    this.name = name;
    this.description = description;
    this.version = version;
    this.contentList = contentList;
  }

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
   * Null gives an empty fragment, and fewer than two characters left after dropping hyphens makes
   * substring throw.
   */
  protected String getImageFragmentPath() {
    if (imageGuid == null) {
      return "";
    }
    String noHyphen = imageGuid.replace("-", "");
    return String.format("%s/%s", noHyphen.substring(0, 2), noHyphen.substring(2)).toLowerCase();
  }
}
