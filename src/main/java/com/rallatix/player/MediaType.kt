/*
 * Enumerates media types, each carrying an integer value: Other 0, Hls 1.
 */
package com.rallatix.player

enum class MediaType(val value: Int) {
    Other(0),
    Hls(1),
}
