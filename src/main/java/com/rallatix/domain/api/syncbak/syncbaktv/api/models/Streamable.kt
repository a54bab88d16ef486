/*
 * Base for stream items: subclasses override the open properties, and @Transient keeps these
 * backing fields out of serialization.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

abstract class Streamable(@Transient open val stationId: Int,
                          @Transient open val mediaId: Int,
                          @Transient open val description: String?,
                          @Transient open val name: String,
                          @Transient open val images: List<SiteImage>,
                          @Transient open val supportsClosedCaptions: Boolean,
                          @Transient open val authType: Int,
                          @Transient open val token: String,
                          @Transient open val duration: Double
) {
    /**
     * A duration of zero marks a live stream.
     */
    val isLiveStream: Boolean
        get() = duration == 0.0

    /**
     * Any positive authType requires authentication.
     */
    fun requiresAuthentication(): Boolean = authType > 0
}
