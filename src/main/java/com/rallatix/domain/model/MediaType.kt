/*
 * Enumerates fifteen media categories, from publishers and shows through clip headers, marquees
 * and info cards.
 */
package com.rallatix.domain.model

enum class MediaType {
    PUBLISHERS,
    SHOW,
    CHANNEL,
    EVENT,
    EMPTY,
    EPISODE,
    SEASON,
    VOD,
    CLIP,
    VODHEADER,
    CLIPHEADER,
    MARQUEE,
    UNDEFINED,
    STATION_INFO_CARD,
    INFO_CARD
}
