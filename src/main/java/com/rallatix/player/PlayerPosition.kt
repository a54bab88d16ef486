/*
 * Holds a mutable playback position for a resource and makes it Parcelable, so it can pass between
 * Android components. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them.
 */
package com.rallatix.player

import android.os.Parcel
import android.os.Parcelable

data class PlayerPosition(
    var resource: String,
    var startPosition: Long,
    var duration: Long,
    var timestamp: Long,
) : Parcelable {
    fun resetPosition() {
        startPosition = 0L
        duration = 0L
    }

    /**
     * Returns true once the start position reaches the duration. After resetPosition both are 0,
     * so it also returns true.
     */
    fun contentAtEnd() = startPosition >= duration

    /**
     * A null string in the parcel becomes an empty resource.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readLong(),
        source.readLong(),
        source.readLong(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resource)
        dest.writeLong(startPosition)
        dest.writeLong(duration)
        dest.writeLong(timestamp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerPosition> = object : Parcelable.Creator<PlayerPosition> {
            override fun createFromParcel(source: Parcel): PlayerPosition = PlayerPosition(source)

            override fun newArray(size: Int): Array<PlayerPosition?> = arrayOfNulls(size)
        }
    }
}
