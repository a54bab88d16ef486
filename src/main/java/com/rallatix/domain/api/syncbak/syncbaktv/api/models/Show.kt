/*
 * Holds one show from the API, lets Android pass it between components as a Parcel, and builds CDN
 * image URLs for list display. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order, and CREATOR calls that constructor. Only scalar fields and the
 * licensee go into the Parcel, so a restored Show has empty images, seasons and content.
 * getImageUrl reads the typed images array, while the small and large URLs come from imageGuid
 * through imageFragmentPath.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

import android.os.Parcel
import android.os.Parcelable
import com.rallatix.utils.ImageType
import com.rallatix.utils.adapter.model.DisplayableItem
import java.util.Locale

/**
 * Show model for API
 */
class Show : ImageProvider, Parcelable, DisplayableItem {
    /**
     * getId returns this as a string, so it identifies the show in adapter lists.
     */
    val showId: Int
    val name: String
    val description: String?
    val seasonCount: Int
    val episodeCount: Int
    val isSeasonBased: Boolean
    val isStandAloneContent: Boolean
    val imageGuid: String?
    val licensee: Licensee?
    var publisherId: Int

    /**
     * gets the list of [Season]s this Show contains
     */
    val seasons: Array<Season>

    /**
     * Gets the collection of [Image]s associated with this Show
     */
    var images: Array<Image>
    var isFavorite: Boolean

    /**
     * gets an array of [Episode]s
     */
    var content: Array<Episode>

    /**
     * Seasons and content are not parameters and always start empty; content is a var and can be
     * set later.
     */
    constructor(showId: Int, name: String, description: String?, seasonCount: Int, episodeCount: Int, imageGuid: String?,
                images: Array<Image>, isSeasonBased: Boolean, isStandAloneContent: Boolean, licensee: Licensee?,
                isFavorite: Boolean, publisherId: Int) {
        seasons = arrayOf()
        content = arrayOf()
        this.showId = showId
        this.name = name
        this.description = description
        this.seasonCount = seasonCount
        this.episodeCount = episodeCount
        this.imageGuid = imageGuid
        this.images = images
        this.isSeasonBased = isSeasonBased
        this.isStandAloneContent = isStandAloneContent
        this.licensee = licensee
        this.isFavorite = isFavorite
        this.publisherId = publisherId
    }

    /**
     * The order of writes here must match the reads in the Parcel constructor field for field, or
     * every later value is read from the wrong place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(showId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(seasonCount)
        dest.writeInt(episodeCount)
        dest.writeByte((if (isSeasonBased) 1 else 0).toByte())
        dest.writeByte((if (isStandAloneContent) 1 else 0).toByte())
        dest.writeParcelable(licensee, flags)
        dest.writeString(imageGuid)
        dest.writeByte((if (isFavorite) 1 else 0).toByte())
        dest.writeInt(publisherId)
    }

    override fun describeContents(): Int {
        return 0
    }

    protected constructor(`in`: Parcel) {
        seasons = arrayOf()
        // Images are not parceled, so a restored Show returns an empty string from getImageUrl.
        images = arrayOf()
        content = arrayOf()
        showId = `in`.readInt()
        // A null name is replaced by an empty string, since name is non-null.
        name = `in`.readString() ?: ""
        description = `in`.readString()
        seasonCount = `in`.readInt()
        episodeCount = `in`.readInt()
        isSeasonBased = `in`.readByte().toInt() != 0
        isStandAloneContent = `in`.readByte().toInt() != 0
        licensee = `in`.readParcelable(Licensee::class.java.classLoader)
        imageGuid = `in`.readString()
        isFavorite = `in`.readByte().toInt() != 0
        publisherId = `in`.readInt()
    }

    override fun getId(): String {
        return showId.toString()
    }

    /**
     * Show does not override equals, so this is true only for the same instance.
     */
    override fun isSameAs(other: DisplayableItem): Boolean {
        return this == other
    }

    override fun getChangePayload(other: DisplayableItem): Any? {
        return null
    }

    override fun getImageUrl(): String {
        // Example: a SHOW-type image with guid AB-12-CD becomes ab12cd, giving the base URL plus
        // ab/12cd/720x405.jpg.
        val typedImage = images.firstOrNull { it.typeId == ImageType.SHOW.typeId }
        val id = typedImage?.imageGuid?.replace("-", "")?.lowercase(Locale.getDefault())
        // If there is no SHOW-type image or the guid is blank, the result is an empty string
        // rather than a URL.
        return if (id.isNullOrBlank()) "" else WEB_BASE_URL+String.format("%s/%s/720x405.jpg",
                id.substring(0, 2), id.substring(2))
    }

    override fun getSmallImageUrl(): String {
        // Index 0 gives the 200x112 size, and getLargeImageUrl uses index 2, 640x360. A null
        // imageGuid leaves the URL as the base plus a slash and the size.
        return String.format("%s%s/%s", WEB_BASE_URL, imageFragmentPath, IMAGE_SIZES[0])
    }

    override fun getLargeImageUrl(): String {
        return String.format("%s%s/%s", WEB_BASE_URL, imageFragmentPath, IMAGE_SIZES[2])
    }

    protected val imageFragmentPath: String
        get() {
            // Example: guid F0-9A-B3 becomes f09ab3 and then f0/9ab3. The split happens before
            // lowercasing, which gives the same result.
            val formattedImageGuid = imageGuid?.replace("-", "")
                    ?: return ""
            val guidPrefix = formattedImageGuid.substring(0, 2)
            val guidSuffix = formattedImageGuid.substring(2)
            return String.format("%s/%s", guidPrefix, guidSuffix)
                    .lowercase(Locale.getDefault())
        }

    override fun toString(): String {
        return "Show{" +
                "showId=" + showId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", seasonCount=" + seasonCount +
                ", episodeCount=" + episodeCount +
                ", isSeasonBased=" + isSeasonBased +
                ", isStandAloneContent=" + isStandAloneContent +
                ", licensee=" + licensee +
                ", imageGuid='" + imageGuid + '\'' +
                ", images=" + images.contentToString() +
                ", content=" + content.contentToString() +
                ", seasons=" + seasons.contentToString() +
                ", isFavorite=" + isFavorite +
                ", publisherId=" + publisherId +
                '}'
    }

    companion object {
        private const val WEB_BASE_URL = "https://cdn.example/img/"

        @JvmField
        val CREATOR: Parcelable.Creator<Show> = object : Parcelable.Creator<Show> {
            override fun createFromParcel(source: Parcel): Show {
                return Show(source)
            }

            override fun newArray(size: Int): Array<Show?> {
                return arrayOfNulls(size)
            }
        }
        private val IMAGE_SIZES = arrayOf(
                "200x112.jpg",
                "400x224.jpg",
                "640x360.jpg"
        )
    }
}
