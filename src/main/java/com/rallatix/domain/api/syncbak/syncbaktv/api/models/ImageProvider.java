/*
 * Contract for models that offer small, regular and large image URLs.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models;

public interface ImageProvider {
  public String getSmallImageUrl();
  public String getImageUrl();
  public String getLargeImageUrl();
}
