/*
 * A plain class rather than a data class, so instances compare by reference.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

class ChannelImage(
        val channelId: Int,
        val typeId: Int,
        val url: String)
